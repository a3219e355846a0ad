/*
 * Draws a white weather label centered along a line three quarters of the way down the view,
 * lifted above the line by strokeWidth. The geometry and paint are built once in the constructor,
 * and onDraw only applies the typeface and draws. Outside overlay mode it attaches a
 * WeatherTouchListener, which writes and reads the public touch position and flag fields. In
 * overlay mode it uses a fixed English word and gets no listener. reloadLabels always switches
 * back to the string resource.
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
 * Weather label.
 */
public final class WeatherLabel extends RelativeLayout implements TypefaceListener {

    /**
     * Touch position X and Y.
     */
    public float touchY;
    /**
     * Set by WeatherTouchListener on ACTION_DOWN and read back on ACTION_UP; the label itself
     * never reads these or the flags.
     */
    public float touchX;

    /**
     * Tap gesture detection flags.
     */
    public boolean fired;
    public boolean cancelled;

    /**
     * Weather label.
     */
    public String label = "";
    /**
     * label stays empty for a zero-size view, which also leaves path and paint unset.
     */
    public Path path;
    public TextPaint paint;
    public int unit;
    public int strokeWidth;
    public Typeface typeface;
    public final Context context;

    /**
     * Constructor.
     *
     * @param context  The activity context.
     * @param width    The width.
     * @param height   The height.
     * @param typeface The typeface.
     * @param overlay  The flag for overlay.
     */
    public WeatherLabel(Context context, int width, int height, Typeface typeface, boolean overlay) {
        super(context);

        this.context = context;
        if (width == 0 && height == 0) {
            return;
        }
        this.typeface = typeface;

        // Width 400 gives unit 10, strokeWidth 5 and text size 80 - 30 = 50; any width under 80
        // makes strokeWidth 0.
        unit = width / 40;
        strokeWidth = unit / 2;
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize((width / 5.0f) - unit * 3);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);

        path = WaveMath.newAlignedPath(paint, Paint.Align.CENTER);

        // The baseline runs from strokeWidth to width - strokeWidth at three quarters of the
        // height, e.g. (5,150) to (395,150) for a 400×200 label.
        float x1 = strokeWidth;
        float y1 = (height * 3) / 4.0f;
        float x2 = width - strokeWidth;
        float y2 = y1;
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);

        label = context.getResources().getString(R.string.weather);
        // The overlay text is fixed, but a later reloadLabels call replaces it with the resource
        // string.
        if (overlay) {
            label = "Weather";
        } else {
            setOnTouchListener(new WeatherTouchListener(this, context, width, height));
        }
    }

    @Override
    public void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void reloadLabels() {
        label = context.getResources().getString(R.string.weather);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Weather label
        paint.setTypeface(typeface);
        // A negative vertical offset lifts the text strokeWidth pixels above the baseline.
        canvas.drawTextOnPath(label, path, 0, -strokeWidth, paint);
    }
}
