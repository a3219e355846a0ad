/*
 * Draws the weather label string in white, centred on a horizontal line at mid height, and fetches
 * it again from resources whenever the labels are reloaded.
 */
package app.gauge4;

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

public final class WeatherView extends RelativeLayout implements TypefaceListener {

    public TextPaint textPaint;
    public Path path;
    public String text = "";

    //Dimens
    public Context context;
    public int width;
    public int height;
    public int textSize;

    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    /**
     * Fetches the string again from the stored context, and invalidate makes the next onDraw show
     * the new value.
     */
    @Override
    public final void reloadLabels() {
        text = context.getResources().getString(R.string.weather);
        invalidate();
    }

    public WeatherView(Context context, int width, int height, int textSize) {
        super(context);
        // The context is stored before the size check, so reloadLabels can reach the resources in
        // every instance.
        this.context = context;

        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        this.textSize = textSize;

        text = context.getResources().getString(R.string.weather);
        path = new Path();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
        path.reset();
        // The path spans the full width at height / 2, and CENTER alignment puts the middle of the
        // text at the path's midpoint; for width 600 and height 100 the text is centred at x = 300
        // on the baseline y = 50.
        path.moveTo(0, height / 2f);
        path.lineTo(width, height / 2f);
        canvas.drawTextOnPath(text, path, 0, 0, textPaint);
    }
}
