/*
 * Draws a localized weather label along a horizontal line at 60 percent of the height, across the
 * left half, and attaches a touch listener unless read-only. Typeface and label changes store the
 * new value and invalidate, so the next onDraw picks them up.
 */
package app.widget2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.callback.TypefaceListener;

public final class WeatherView extends RelativeLayout implements TypefaceListener {

    public Typeface typeface;
    public String label;
    public Paint paint;
    public Path path;
    public int unit;

    public final Context context;
    public boolean readOnly;
    public boolean pressed, scrolled;
    public float touchX, touchY;

    public WeatherView(Context context, int width, int height, Typeface typeface1, boolean readOnly) {
        super(context);
        this.context = context;
        this.readOnly = readOnly;
        // A zero-by-zero view returns early with paint, path and label unset and no listener
        // attached.
        if (width == 0 && height == 0) {
            return;
        }
        typeface = typeface1;
        // unit comes from the width; width 400 gives 10, so the text size is 50 and the label sits
        // one unit below the line.
        unit = width / 40;
        label = context.getResources().getString(R.string.weather);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(unit / 4f);
        paint.setColor(Color.WHITE);
        paint.setTextSize(unit * 5);
        paint.setTextAlign(Paint.Align.LEFT);
        path.reset();
        // The path is built once from the constructor sizes, so it is not rebuilt if the view
        // later changes size.
        path.moveTo(0, (height) * 60 / 100f);
        path.lineTo((width) / 2f, (height) * 60 / 100f);
        if (!this.readOnly) {
            setOnTouchListener(new WeatherTouchListener(this, context, width, height));
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setTypeface(typeface);
        canvas.drawTextOnPath(label, path, 0, unit, paint);
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
        label = context.getResources().getString(R.string.weather);
        invalidate();
    }
}
