/*
 * Draws a rectangular badge inset from the view edges: a translucent fill over the whole inset
 * area, then a black lower half outlined in the badge color. The geometry comes from the width and
 * height given to the constructor, not from the laid-out size. onDraw reuses one Paint and one
 * Path, setting color and style before each draw.
 */
package app.view.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class BadgeView extends RelativeLayout implements TypefaceListener {
    public final int margin;
    public final int halfHeight;
    public final int height;
    public final int width;
    public String hexColor;
    public final Paint strokePaint;
    public final Path outlinePath;

    public BadgeView(Context context, int width, int height, String hexColor) {
        super(context);

        this.hexColor = hexColor;
        this.width = width;
        this.height = height;
        halfHeight = height / 2;
        // Margin is one sixtieth of the width using integer division, so a width of 600 gives 10
        // and any width under 60 gives 0, which draws the shapes flush with the edges.
        margin = width / 60;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Stroke width follows the margin, so a margin of 10 gives about 3.33.
        strokePaint.setStrokeWidth(margin / 3.0F);
        // Rounds the corners of every path drawn with this paint, filled shapes as well as
        // outlines.
        strokePaint.setPathEffect(new CornerPathEffect(50.0F));
        outlinePath = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The shared path must be reset before each shape, or its segments would build up across
        // shapes and frames.
        outlinePath.reset();
        outlinePath.moveTo(margin, margin);
        outlinePath.lineTo(width - margin, margin);
        outlinePath.lineTo(width - margin, height - margin);
        outlinePath.lineTo(margin, height - margin);
        outlinePath.lineTo(margin, margin);
        outlinePath.close();

        strokePaint.setColor(Color.parseColor("#1DFFFFFF"));
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(outlinePath, strokePaint);

        outlinePath.reset();
        outlinePath.moveTo(margin, halfHeight);
        outlinePath.lineTo(width - margin, halfHeight);
        outlinePath.lineTo(width - margin, height - margin);
        outlinePath.lineTo(margin, height - margin);
        outlinePath.lineTo(margin, halfHeight);
        outlinePath.close();

        strokePaint.setColor(Color.BLACK);
        canvas.drawPath(outlinePath, strokePaint);

        // The color comes from hexColor only after the black fill, and the style turns to STROKE
        // last, so the outline lands on top of the black half; the next onDraw sets FILL again
        // before its first draw.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), hexColor, strokePaint);

        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(outlinePath, strokePaint);
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void applyTypeface(Typeface font) {
    }
}
