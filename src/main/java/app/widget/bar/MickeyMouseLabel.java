/*
 * Draws one fixed, centered, white text line along a horizontal baseline near the bottom of the
 * view. The path is built once in the constructor and never changes. Each onDraw reapplies the
 * color, scaled size, alignment and typeface before drawing. Both TypefaceListener callbacks are
 * empty, so the bold default typeface and the fixed text stay as set, whatever typeface or labels
 * are pushed to other views.
 */
package app.widget.bar;

import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;

/**
 * Single Mickey mouse label.
 */
public final class MickeyMouseLabel extends RelativeLayout implements TypefaceListener {

    /**
     * UI members.
     */
    public Path path;
    /**
     * Stays empty for a label built with zero size, since the constructor returns before assigning
     * it.
     */
    public String text = "";
    public TextPaint textPaint;
    public Typeface typeface;
    public float height;

    /**
     * Constructor.
     *
     * @param context The context.
     * @param width   The width.
     * @param height  The height.
     */
    public MickeyMouseLabel(Context context, int width, int height) {
        super(context);

        if (width == 0 && height == 0) {
            return;
        }
        this.height = height;
        path = new Path();
        text = "MICKY MOUSE";
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        // The baseline sits at 90% of the height across the full width, e.g. height 200 gives y =
        // 180 from x = 0 to x = width.
        path.moveTo(0, height * 90 / 100.f);
        path.lineTo(width, height * 90 / 100.f);
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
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

        textPaint.setColor(Color.WHITE);
        // The text size is recomputed every frame from the stored height.
        ViewHelper.setScaledTextSizeForText(height, 59, 100, textPaint);
        textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        canvas.drawTextOnPath(text, path, 0, 0, textPaint);
    }
}
