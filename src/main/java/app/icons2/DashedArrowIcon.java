/*
 * Draws a yellow dashed horizontal shaft across the middle of the view, with a solid arrowhead
 * just past two thirds of the width. Every coordinate is scaled from the constructor's width and
 * height. The shared path and paint are reset and reconfigured for each of the three strokes in
 * onDraw.
 */
package app.icons2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.WaveMath;

public final class DashedArrowIcon extends RelativeLayout implements TypefaceListener {
    public float strokeWidth;
    public float width;
    public float height;
    public String color;
    public Paint paint;
    public Path path;
    public DashPathEffect dashEffect;

    public DashedArrowIcon(Context context, int width, int height) {
        super(context);
        // When width and height are both zero, nothing is set, leaving the paint, path and dash
        // effect null.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            this.color = "fad110";
            // Width 300 gives strokeWidth 10, so the shaft is drawn 2 px wide and the arrowhead
            // 1.25 px wide.
            this.strokeWidth = width / 30.0f;
            this.path = new Path();
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.strokeWidth / 5.0f);
            // Dashes are 5 px long with 10 px gaps, starting 2 px into the pattern.
            this.dashEffect = new DashPathEffect(new float[]{5.0f, 10.0f}, 2.0f);
        }
    }

    @Override
    public void applyTypeface(Typeface typeface) {

    }

    @Override
    public void reloadLabels() {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
        this.paint.setPathEffect(this.dashEffect);
        this.paint.setStrokeWidth(this.strokeWidth / 5.0f);
        this.path.reset();
        // For width 300 and height 100, the shaft runs from (25, 50) to (200, 50).
        this.path.moveTo(this.width / 12.0f, this.height / 2.0f);
        this.path.lineTo((this.width * 2.0f) / 3.0f, this.height / 2.0f);
        canvas.drawPath(this.path, this.paint);
        // Clearing the effect keeps the arrowhead strokes solid; without it they would be dashed
        // too.
        this.paint.setPathEffect(null);
        this.paint.setStrokeWidth(this.strokeWidth / 8.0f);
        this.path.reset();
        // First arrowhead stroke: with width 300 it starts at (220, 40) and meets the mid-line at
        // (210, 50) before WaveMath adds its last point.
        this.path.moveTo(((this.width * 2.0f) / 3.0f) + (this.strokeWidth * 2.0f), (this.height / 2.0f) - this.strokeWidth);
        this.path.lineTo(((this.width * 2.0f) / 3.0f) + this.strokeWidth, this.height / 2.0f);
        WaveMath.lineToDivided(this.height, 2.0f, this.strokeWidth, this.path, ((this.width * 2.0f) / 3.0f) + (this.strokeWidth * 2.0f));
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        WaveMath.moveToInsetY(this.strokeWidth, 3.0f, 2.0f, this.height / 2.0f, this.path, (((this.width * 2.0f) / 3.0f) + (4.0f * this.strokeWidth)) - (this.strokeWidth / 2.0f));
        this.path.lineTo(((this.width * 2.0f) / 3.0f) + (this.strokeWidth * 2.0f), this.height / 2.0f);
        WaveMath.addPointDown(this.strokeWidth, 3.0f, 2.0f, this.height / 2.0f, this.path, (((this.width * 2.0f) / 3.0f) + (4.0f * this.strokeWidth)) - (this.strokeWidth / 2.0f));
        canvas.drawPath(this.path, this.paint);
    }
}
