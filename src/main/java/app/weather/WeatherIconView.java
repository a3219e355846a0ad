/*
 * Draws a weather icon on the left and a condition label to its right, such as "7°C" in preview
 * mode. The constructor sizes the paint and a horizontal text path from the view size. In preview
 * mode it shows sample content; otherwise it posts a ConditionRefresher on this view after 350 ms
 * and installs a WidgetTouchHandler3, and refresh posts the same runnable again. onDraw only reads
 * the public weatherIcon and conditionLabel fields.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.AppPrefs;
import app.util.LauncherState;
import paint.AngleMath;

import app.wallpaper.WaveMath;

public final class WeatherIconView extends RelativeLayout implements Refreshable {

    public final Context context;
    public Paint textPaint;
    public Path textPath;
    public Typeface typeface;
    public float textBaseline;

    public float viewWidth;
    public float viewHeight;
    public String conditionLabel = "";
    public String unit = "";

    public Drawable weatherIcon;
    public boolean isNightMode;
    public float iconPaddingY;
    public float iconPaddingX;
    public boolean isLoaded;
    public final AppPrefs listener;

    public WeatherIconView(Context context, int width, int height, Typeface typeface,
                           boolean isPreview, AppPrefs listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // Setup runs when at least one dimension is non-zero. When both are zero, textPaint and
        // textPath stay null.
        if (width != 0 || height != 0) {
            this.viewWidth = (float) width;
            this.viewHeight = (float) height;
            this.typeface = typeface;

            // textBaseline is the text's vertical offset below the path and, doubled, the right
            // margin. For width 300 and height 150 it is 10, the path runs from x 110 to 280 at y
            // 100, and the text size is 60.
            textBaseline = width / 30f;
            float doublePadding = 2 * textBaseline;

            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTextSize(width / 5f);
            textPaint.setColor(Color.BLACK);

            textPath = WaveMath.newAlignedPath(textPaint, Paint.Align.RIGHT);
            textPath.moveTo(textBaseline + (width / 3f), (2 * height) / 3f);
            textPath.lineTo(width - doublePadding, (2 * height) / 3f);

            weatherIcon = context.getResources().getDrawable(R.drawable.cloud_white);

            if (isPreview) {
                conditionLabel = "7°C";
                weatherIcon = LauncherState.widgetCache.get("CLOUD").icon;
            } else {
                // The no-argument Handler binds to the calling thread's Looper, so this view must
                // be built on a thread that has one.
                Handler handler = new Handler();
                Runnable runnable = new ConditionRefresher(this);

                handler.postDelayed(runnable, 350);

                setOnTouchListener(new WidgetTouchHandler3(this, context, width, height));
            }
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    /**
     * Nothing to reload, since this view takes no strings from resources.
     */
    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void refresh() {
        Handler handler = new Handler();
        Runnable runnable = new ConditionRefresher(this);
        handler.postDelayed(runnable, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);

        if (weatherIcon != null) {
            // (int) viewWidth / 8 casts before it divides, so the left edge uses integer division.
            // Width 300 gives horizontal bounds of 37 to 150, at full height.
            weatherIcon.setBounds((int) viewWidth / 8, 0, (int) (viewWidth / 2f), (int) viewHeight);
            weatherIcon.draw(canvas);
        }
        canvas.drawTextOnPath(conditionLabel, textPath, 0.0f, textBaseline, textPaint);
    }
}
