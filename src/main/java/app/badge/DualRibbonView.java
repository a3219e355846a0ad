/*
 * Draws two overlapping triangles with rounded corners, each filled with a paint built from one of
 * the two colour strings. The constructor fixes both paths and both paints. onDraw paints topPath
 * first with bottomPaint, then bottomPath on top with topPaint, so the paint names do not match
 * the paths they colour.
 */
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

public final class DualRibbonView extends RelativeLayout {
    public Paint bottomPaint;
    public Path bottomPath;
    public int strokeUnit;
    public Paint topPaint;
    public Path topPath;

    public DualRibbonView(Context context, int width, int height, String colorHex, String overlayColorHex) {
        super(context);
        // For width and height 600: strokeUnit is 10, centerX is 300, cornerRadius is 150,
        // apexOffset is 120 and baseY is 560.
        this.strokeUnit = width / 60;
        int centerX = width / 2;
        int cornerRadius = width / 4;
        this.topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.topPaint.setStyle(Paint.Style.FILL);
        ViewUtils.setPaintColor("#", colorHex, this.topPaint);
        this.topPaint.setPathEffect(new CornerPathEffect(cornerRadius));
        this.topPaint.setStrokeJoin(Paint.Join.ROUND);
        this.topPaint.setStrokeCap(Paint.Cap.ROUND);
        this.bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bottomPaint.setStyle(Paint.Style.FILL);
        ViewUtils.setPaintColor("#26", overlayColorHex, this.bottomPaint);
        this.bottomPaint.setPathEffect(new CornerPathEffect(cornerRadius));
        int apexOffset = width / 5;
        this.topPath = new Path();
        // The apex sits apexOffset right of centre, one unit below the top. lowVertexY comes from
        // WaveMath.mulDivAdd and is reused for bottomPath's right vertex, raised by one unit here
        // and by three there.
        this.topPath.moveTo(centerX + apexOffset, this.strokeUnit);
        int lowVertexY = WaveMath.mulDivAdd(width, 2, 5, height);
        this.topPath.lineTo(this.strokeUnit, lowVertexY - this.strokeUnit);
        int baseY = height - (width / 15);
        // With the sizes above, this vertex lands at (490, 550).
        this.topPath.lineTo((width - (width / 6)) - this.strokeUnit, baseY - this.strokeUnit);
        this.topPath.lineTo(centerX + apexOffset, this.strokeUnit);
        this.topPath.close();
        this.bottomPath = new Path();
        this.bottomPath.moveTo(centerX - apexOffset, this.strokeUnit);
        // The mirrored apex is at x 180, followed by (150, 550) and (600, lowVertexY - 30). The
        // last lineTo returns to the apex before close.
        this.bottomPath.lineTo((this.strokeUnit * 3) + apexOffset, baseY - this.strokeUnit);
        this.bottomPath.lineTo(width, lowVertexY - (this.strokeUnit * 3));
        this.bottomPath.lineTo(centerX - apexOffset, this.strokeUnit);
        this.bottomPath.close();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(this.topPath, this.bottomPaint);
        canvas.drawPath(this.bottomPath, this.topPaint);
    }
}
