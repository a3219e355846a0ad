/*
 * Draws a white text label centered along a horizontal line three quarters of the way down the
 * view. The geometry and paint are built once in the constructor. onDraw only applies the current
 * typeface and draws, lifting the text above the line by strokeWidth. In overlay mode the text is
 * a fixed English word instead of the string resource, but reloadLabels always replaces it with
 * the resource string.
 */
package app.widget.tile;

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
 * Single Apps Label.
 */
public final class AppsLabel extends RelativeLayout implements TypefaceListener {

    /**
     * UI members.
     */
    public String text = "";
    public TextPaint paint;
    public int strokeWidth;
    public Path path;
    public Typeface typeface;
    public final Context context;

    /**
     * Constructor.
     *
     * @param context  The context.
     * @param width    The width.
     * @param height   The height.
     * @param typeface The typeface.
     * @param overlay  The flag for overlay.
     */
    public AppsLabel(Context context, int width, int height, Typeface typeface, boolean overlay) {
        super(context);

        this.context = context;
        if (width == 0 && height == 0) {
            return;
        }
        // The typeface is kept only for a nonzero size; a zero-size label leaves it and the paint
        // and path unset.
        this.typeface = typeface;

        // Integer math: width 400 gives strokeUnit 10, strokeWidth 5 and text size 80 - 10 = 70;
        // any width under 80 makes strokeWidth 0.
        int strokeUnit = width / 40;
        strokeWidth = strokeUnit / 2;
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize((width / 5.0f) - strokeUnit);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);

        // The path comes from a helper given the paint and center alignment, and the line below is
        // appended to it.
        path = WaveMath.newAlignedPath(paint, Paint.Align.CENTER);

        // The line is inset by strokeWidth at both ends at three quarters of the height, e.g.
        // height 200 and width 400 give a line from (5,150) to (395,150).
        float x1 = strokeWidth;
        float y1 = (height * 3) / 4.0f;
        float x2 = width - strokeWidth;
        float y2 = y1;
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);

        text = context.getResources().getString(R.string.apps);
        if (overlay) {
            text = "Apps";
        }
    }

    @Override
    public void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void reloadLabels() {
        text = context.getResources().getString(R.string.apps);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Apps label
        paint.setTypeface(typeface);
        // A negative vertical offset moves the text above the path, here by strokeWidth pixels.
        canvas.drawTextOnPath(text, path, 0, -strokeWidth, paint);
    }
}
