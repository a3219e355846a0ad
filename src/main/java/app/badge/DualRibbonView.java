package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.WaveMath;

/**
 * Two overlapping rounded triangles with separately coloured paints.
 */
public final class DualRibbonView extends RelativeLayout {
    public Paint bottomPaint;
    public Path bottomPath;
    public int strokeUnit;
    public Paint topPaint;
    public Path topPath;

    public DualRibbonView(Context context, int i, int i2, String str, String str2) {
        super(context);
        this.strokeUnit = i / 60;
        int i3 = i / 2;
        int i4 = i2 / 2;
        int i5 = i2 / 4;
        int i6 = i / 4;
        this.topPaint = new Paint(1);
        this.topPaint.setStyle(Paint.Style.FILL);
        ViewUtils.setPaintColor("#", str, this.topPaint);
        this.topPaint.setPathEffect(new CornerPathEffect(i6));
        this.topPaint.setStrokeJoin(Paint.Join.ROUND);
        this.topPaint.setStrokeCap(Paint.Cap.ROUND);
        this.bottomPaint = new Paint(1);
        this.bottomPaint.setStyle(Paint.Style.FILL);
        ViewUtils.setPaintColor("#26", str2, this.bottomPaint);
        this.bottomPaint.setPathEffect(new CornerPathEffect(i6));
        int i7 = i / 5;
        this.topPath = new Path();
        // The apex is width/5 right of centre. The other triangle's apex is the same distance
        // left.
        this.topPath.moveTo(i3 + i7, this.strokeUnit);
        int i8 = WaveMath.mulDivAdd(i, 2, 5, i2);
        this.topPath.lineTo(this.strokeUnit, i8 - this.strokeUnit);
        // Height minus width/15; for 300×300 that is 280.
        int i9 = i2 - (i / 15);
        this.topPath.lineTo((i - (i / 6)) - this.strokeUnit, i9 - this.strokeUnit);
        this.topPath.lineTo(i3 + i7, this.strokeUnit);
        this.topPath.close();
        this.bottomPath = new Path();
        this.bottomPath.moveTo(i3 - i7, this.strokeUnit);
        this.bottomPath.lineTo((this.strokeUnit * 3) + i7, i9 - this.strokeUnit);
        // This vertex sits on the right edge itself, with no unit inset.
        this.bottomPath.lineTo(i, i8 - (this.strokeUnit * 3));
        this.bottomPath.lineTo(i3 - i7, this.strokeUnit);
        this.bottomPath.close();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // topPath is filled with bottomPaint and drawn first. bottomPath in topPaint covers it
        // where they overlap.
        canvas.drawPath(this.topPath, this.bottomPaint);
        canvas.drawPath(this.bottomPath, this.topPaint);
    }
}
