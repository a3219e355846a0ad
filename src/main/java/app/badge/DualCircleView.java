/*
 * Paints two filled circles: a large one centred in the view and a smaller accent circle centred a
 * quarter of the way down. The accent circle is drawn second, so it sits on top. All sizes and
 * both paints are fixed in the constructor.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.RelativeLayout;

import app.wallpaper.ViewUtils;

public final class DualCircleView extends RelativeLayout {
    public int radius;
    public int centerX;
    public int centerY;
    public int topCenterY;
    public Paint mainPaint;
    public int smallRadius;
    public Paint accentPaint;

    public DualCircleView(Context context, int width, int height, String innerHex, String outerHex) {
        super(context);
        int unit = width / 60;
        this.centerX = width / 2;
        this.centerY = height / 2;
        this.topCenterY = height / 4;
        this.radius = (width / 2) - unit;
        int quarterWidth = width / 4;
        // For width 600 and height 800, unit is 10, so the main circle has radius 290 at (300,
        // 400) and the accent circle has radius 140 at (300, 200).
        this.smallRadius = quarterWidth - unit;
        this.mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mainPaint.setStyle(Paint.Style.FILL);
        this.mainPaint.setColor(Color.parseColor("#" + innerHex));
        this.accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.accentPaint.setStyle(Paint.Style.FILL);
        ViewUtils.setPaintColor("#26", outerHex, this.accentPaint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(this.centerX, this.centerY, this.radius, this.mainPaint);
        canvas.drawCircle(this.centerX, this.topCenterY, this.smallRadius, this.accentPaint);
    }
}
