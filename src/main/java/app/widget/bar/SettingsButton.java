/*
 * Draws a solid filled rectangle over its constructed size, with a string resource right-aligned
 * along a baseline path. The constructor fixes the size, the unit and the paints. onDraw reuses
 * one Path, first for the rectangle and then for the text baseline. No touch listener is attached
 * here. applyTypeface and reloadLabels replace the typeface or the text and call invalidate.
 */
package app.widget.bar;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;

import com.alvaria.hitech.compactlauncher.R;
import app.wallpaper.WaveMath;

/**
 * Settings button.
 */
public final class SettingsButton extends RelativeLayout implements TypefaceListener {

    /**
     * UI members.
     */
    public int width;
    public int height;
    public int unit;
    public Path path;
    public android.graphics.Paint fillPaint;
    public TextPaint textPaint;
    public Typeface typeface;
    /**
     * Kept so reloadLabels can read the string resource again later.
     */
    public final Context context;
    public String text;

    /**
     * Constructor.
     *
     * @param context  The context.
     * @param width    The width.
     * @param height   The height.
     * @param typeface The typeface.
     */
    public SettingsButton(Context context, int width, int height, Typeface typeface) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        // Typeface and context are still stored for a zero-size button, but the paints, path and
        // text stay unset, so it cannot be drawn.
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        // Integer division: width 350 gives unit 10, and width under 35 gives 0.
        unit = width / 35;
        path = new Path();
        fillPaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#c82f39"));
        text = context.getResources().getString(R.string.settings);
        textPaint = new TextPaint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        // With right alignment, drawTextOnPath ends the text at the end of the path, so the path's
        // end value decides the right inset.
        textPaint.setTextAlign(android.graphics.Paint.Align.RIGHT);
        textPaint.setTextSize((height * 2 / 3.0f));
        textPaint.setFakeBoldText(true);
        textPaint.setColor(Color.BLACK);
    }

    @Override
    public void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void reloadLabels() {
        text = context.getResources().getString(R.string.settings);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Settings text.
        textPaint.setTypeface(typeface);

        // Reset clears the baseline from the previous frame before the rectangle is traced.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        path.close();
        canvas.drawPath(path, fillPaint);

        path.reset();
        GeometryHelper.moveToOffset(height, 4.0f, height, path, 0);
        // The end value is pulled in by two units, e.g. width 350 and unit 10 give 330, which
        // leaves the text short of the right edge.
        WaveMath.lineToDivided(height, 4.0f, height, path, width - unit * 2);
        canvas.drawTextOnPath(text, path, 0, 0, textPaint);
    }
}
