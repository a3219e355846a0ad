/*
 * Draws a weather strip: a tinted icon at the left edge and one line of text to its right, with
 * condition, temperature and city joined by " , ". The constructor fixes all sizes from the given
 * width and height. A sized real instance then posts a CurrentWeatherUpdater2 holding this view to
 * run after 350 ms and attaches a DayTouchListener. A preview instance gets sample text and a
 * cached icon instead. onDraw copies the typeface field, which setTypeface replaces, onto the
 * paint on every pass.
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
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;


import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewStyler;
import app.wallpaper.WaveMath;

public final class CloudWeatherView7 extends RelativeLayout implements Refreshable {
    public float height;
    public String temperatureText = "";
    public String conditionText = "";
    public String cityName = "";
    public String unit = "";
    public final Context context;
    public Drawable icon;
    public boolean hasContent;
    public TextPaint textPaint;
    public Typeface typeface;
    public float width;
    public Path textPath;
    public final AppPrefs listener;
    public boolean hasIcon;
    public float offsetY;
    public float offsetX;

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void setTypeface(Typeface typeface2) {
        this.typeface = typeface2;
        invalidate();
    }

    @Override
    public final void refresh() {
        // Posts a new CurrentWeatherUpdater2 to run 350 ms later on the calling thread's looper;
        // each call schedules one more, and a pending one is not cancelled.
        Handler handler = new Handler();
        CurrentWeatherUpdater2 screen = new CurrentWeatherUpdater2(this);
        handler.postDelayed(screen, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setTypeface(this.typeface);
        if (this.icon != null) {
            // The icon is a square of side width/5 that touches the left edge and is centred
            // vertically. f is half the side, so left is always 0. With width 600 and height 200,
            // f is 60 and f2 is 100, giving bounds (0, 40, 120, 160).
            float f = this.width / 10.0f;
            float f2 = this.height / 2.0f;
            this.icon.setBounds((int) (f - f), (int) (f2 - f), (int) (f + f), (int) (f2 + f));
            androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(this.icon), Color.parseColor("#000000"));
            this.icon.draw(canvas);
        }
        canvas.drawTextOnPath(new StringBuilder().append((Object) this.conditionText).append(" , ").toString() + this.temperatureText + " , " + this.cityName, this.textPath, 0.0f, 0.0f, this.textPaint);
    }

    public CloudWeatherView7(Context context2, int width2, int height2, Typeface typeface2, boolean preview, AppPrefs appPrefs) {
        super(context2);
        this.context = context2;
        this.listener = appPrefs;
        // The paint, path and icon are set up only when at least one size is nonzero; otherwise
        // the fields keep their defaults.
        if (width2 != 0 || height2 != 0) {
            this.width = (float) width2;
            this.height = (float) height2;
            this.typeface = typeface2;
            this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setTextAlign(Paint.Align.LEFT);
            this.textPaint.setTextSize(this.width / 12.0f);
            this.textPaint.setColor(Color.WHITE);
            this.textPath = WaveMath.newAlignedPath(this.textPaint, Paint.Align.LEFT);
            // The text line starts at width/30 + width/5, just right of the icon, and runs to the
            // right edge at 2/3 of the height less height/40. With width 600 and height 200 it
            // runs from x 140 to 600 at y about 128.3.
            this.textPath.moveTo(((this.width / 30.0f) + (((float) (width2 * 2)) / 10.0f)), ((((float) (height2 * 2)) / 3.0f) - (this.height / 40.0f)));
            this.textPath.lineTo(this.width, ((((float) (height2 * 2)) / 3.0f) - (this.height / 40.0f)));
            this.icon = context2.getResources().getDrawable(R.drawable.cloud_white);
            if (preview) {
                this.conditionText = "Cloudy";
                this.temperatureText = "7\u00b0C";
                this.cityName = "New York";
                this.icon = LauncherState.widgetCache.get("CLOUD").icon;
                return;
            }
            Handler handler = new Handler();
            CurrentWeatherUpdater2 screen = new CurrentWeatherUpdater2(this);
            handler.postDelayed(screen, 350);
            setOnTouchListener(new DayTouchListener(this, context2, width2, height2));
        }
    }
}
