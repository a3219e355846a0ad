/*
 * Draws a weather card: a white-tinted cloud icon, the city and condition text along one
 * horizontal path, and a temperature string at the right. In preview the constructor fills sample
 * strings and a cached icon. Otherwise it posts a SummaryUpdateTask 350 ms later and installs a
 * ScaledTouchListener. refresh posts the same task again, and setTypeface stores a font that the
 * next onDraw applies.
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

import app.util.AppPrefs;
import app.util.LauncherState;

import com.alvaria.hitech.compactlauncher.R;


public final class ForecastCardView extends RelativeLayout implements Refreshable {

    public final AppPrefs weatherData;
    public final Context context;

    public int height;
    public int width;

    public Path textPath;
    public Typeface typeface;
    public Paint textPaint;
    public int padding;

    public Drawable iconDrawable;
    public float iconSizeF;
    public float textSizeF;
    public boolean isLoaded;
    public boolean isCelsius;

    /**
     * Holds the temperature text, drawn black at the right; the preview sets it to "7°C".
     */
    public String city = "";
    public String conditionText = "";
    public String cityText = "";
    public String unit = "";

    public ForecastCardView(Context context,
                            int width,
                            int height,
                            Typeface typeface,
                            boolean preview,
                            AppPrefs weatherData) {
        super(context);

        this.context = context;
        this.typeface = typeface;
        this.weatherData = weatherData;

        // The paint and path are only created here when either dimension is nonzero, and onDraw
        // uses both.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            // Integer math: width 300 gives 300 / 30 * 2 = 20, and width 59 gives 1 * 2 = 2. The
            // result is the icon's half size.
            this.padding = width / 30 * 2;

            this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setTextSize(height / 4.0f);
            this.textPaint.setColor(Color.WHITE);
            this.textPath = new Path();

            if (preview) {
                this.city = "7°C";
                this.cityText = "New York";
                this.conditionText = "Cloudy";
                this.iconDrawable = LauncherState.widgetCache.get("CLOUD").icon;
            } else {
                this.iconDrawable = context.getResources().getDrawable(R.drawable.cloud_white);

                Handler handler = new Handler();
                SummaryUpdateTask task = new SummaryUpdateTask(this);
                handler.postDelayed(task, 350L);
                this.setOnTouchListener(new ScaledTouchListener(this, context, width, height));
            }

            // -1 is opaque white, the same value as Color.WHITE.
            androidx.core.graphics.drawable.DrawableCompat.setTint(
                androidx.core.graphics.drawable.DrawableCompat.wrap(this.iconDrawable),
                -1);
        }
    }

    @Override
    public void reloadLabels() {

    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public void refresh() {
        Handler handler = new Handler();
        SummaryUpdateTask task = new SummaryUpdateTask(this);
        handler.postDelayed(task, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.textPaint.setTypeface(this.typeface);
        if (this.iconDrawable != null) {
            // A square of side 2 * padding centered at (width / 10, height / 2); width 300 and
            // height 100 give bounds (10, 30, 50, 70).
            this.iconDrawable.setBounds(
                (this.width / 10) - this.padding,
                (this.height / 2) - this.padding,
                (this.width / 10) + this.padding,
                (this.height / 2) + this.padding);
            this.iconDrawable.draw(canvas);
        }

        // Size and color are set again on every draw because the previous draw ended with size
        // height / 3 and black.
        this.textPaint.setTextSize(this.height / 4.0f);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextAlign(Paint.Align.LEFT);

        this.textPath.reset();
        this.textPath.moveTo(this.width / 5.0f, this.height * 47 / 100.0f);
        this.textPath.lineTo(this.width * 3 / 4.0f, this.height * 47 / 100.0f);

        this.textPaint.setFakeBoldText(false);
        // cityText sits height / 3 below the path at size height / 4. conditionText then goes on
        // the path itself, larger and bold.
        canvas.drawTextOnPath(this.cityText, this.textPath, 0.0f, this.height / 3.0f, this.textPaint);
        this.textPaint.setTextSize(this.height / 3.0f);
        this.textPaint.setFakeBoldText(true);
        canvas.drawTextOnPath(this.conditionText, this.textPath, 0.0f, 0.0f, this.textPaint);

        this.textPaint.setColor(Color.BLACK);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(this.city, this.width * 85 / 100.0f, this.height * 66 / 100.0f, this.textPaint);
    }
}
