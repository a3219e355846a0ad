/*
 * Draws a bar that fills its whole constructed area with one solid color and writes a string
 * resource along a second path traced by the shared geometry helpers. The constructor fixes the
 * size, the derived unit and the paints. Each onDraw reuses one Path object twice: first for the
 * background rectangle, then as the text baseline. The public touch position and flag fields are
 * written and read by GoogleSearchTouchListener, which is attached only when the bar is not an
 * overlay. applyTypeface and reloadLabels swap the typeface or the text and call invalidate so the
 * next draw uses them.
 */
package app.widget.bar;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;

import android.app.Activity;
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
 * Google search bar.
 */
public final class GoogleSearchBar extends RelativeLayout implements TypefaceListener {

    /**
     * Touch position X and Y.
     */
    public float touchX;
    public float touchY;

    /**
     * Tap gesture detection flags.
     */
    public boolean fired;
    public boolean cancelled;
    /**
     * Size the bar was built with; onDraw uses these stored values rather than the view's measured
     * size.
     */
    public int width;
    public int height;
    /**
     * Integer division, so for example width 700 gives unit 20 and a start value of 40 for the
     * text path; any width under 35 gives 0.
     */
    public int unit;
    public String text;
    public Path path;
    public android.graphics.Paint fillPaint;
    public TextPaint textPaint;

    public Typeface typeface;
    public final Context context;
    public final Activity activity;

    /**
     * Constructor.
     *
     * @param context  The activity context.
     * @param activity The activity.
     * @param width    The width.
     * @param height   The height.
     * @param typeface The typeface.
     * @param overlay  The flag for overlay.
     */
    public GoogleSearchBar(Context context, Activity activity, int width, int height, Typeface typeface, boolean overlay) {
        super(context);

        this.context = context;
        this.typeface = typeface;
        this.activity = activity;
        // A zero-by-zero bar returns here with path, paints and text unset, so only a bar built
        // with a nonzero size can be drawn.
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;

        unit = width / 35;
        path = new Path();
        text = context.getResources().getString(R.string.google);
        fillPaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#c82f39"));
        textPaint = new TextPaint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
        // Text height is two thirds of the bar height, e.g. height 60 gives size 40.
        textPaint.setTextSize((height * 2 / 3.0f));
        textPaint.setFakeBoldText(true);
        textPaint.setColor(Color.BLACK);
        // Overlay copies get no touch handling at all.
        if (!overlay) {
            setOnTouchListener(new GoogleSearchTouchListener(this, context, width, height));
        }
    }

    @Override
    public void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void reloadLabels() {
        text = context.getResources().getString(R.string.google);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Google text.
        textPaint.setTypeface(typeface);

        // The Path still holds the previous text baseline, so it must be reset before the
        // background rectangle is traced.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        path.close();
        canvas.drawPath(path, fillPaint);

        // Reset again so the rectangle does not become part of the text path; left alignment with
        // zero offsets lays the text from the start of this path.
        path.reset();
        GeometryHelper.moveToOffset(height, 4.0f, height, path, unit * 2);
        WaveMath.lineToDivided(height, 4.0f, height, path, width);
        canvas.drawTextOnPath(text, path, 0, 0, textPaint);
    }
}
