/*
 * Draws a weather strip in white: one stroked line across the top, one stroke through path
 * helpers, and two lines of centred text. The text is the condition and temperature on one line
 * and the location on the other. Every size comes from the constructor's width and height. Outside
 * preview mode, the constructor and refresh each post a CurrentWeatherUpdater3 that gets this
 * view, and onDraw paints whatever strings the fields then hold.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;


import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.WaveMath;

public final class CurrentWeatherView4 extends RelativeLayout implements Refreshable {

    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;

    public String currentTemperature;
    public String conditionLine;
    public String currentLocation;
    public String unit;

    public final AppPrefs listener;

    public final float width;
    public final float height;

    public final Typeface typeface;
    public final Paint paint;
    public final Path path;

    /**
     * Set in the constructor as width/30, three times that, and height/2. For a 600x200 view they
     * are 20, 60 and 100.
     */
    public final float YOffset1;
    public final float YOffset2;
    public final float textSpacing;

    public CurrentWeatherView4(Context context, float width, float height, boolean preview, AppPrefs listener) {
        super(context);
        this.currentTemperature = "";
        this.conditionLine = "";
        this.currentLocation = "";
        this.unit = "";
        this.width = width;
        this.height = height;
        this.YOffset1 = width / 30.0f;
        this.YOffset2 = this.YOffset1 * 3.0f;
        this.textSpacing = height / 2.0f;
        this.listener = listener;
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Metropolis-Light.otf");
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();

        // Preview fills in sample strings and returns early, so no update is scheduled and no
        // touch listener is attached.
        if (preview) {
            this.currentTemperature = "7\u00b0C";
            this.currentLocation = "New York";
            this.conditionLine = "Cloudy";
            return;
        }

        // The no-argument Handler binds to the calling thread's Looper, so the updater runs on
        // that thread 350 ms later.
        Handler handler = new Handler();
        CurrentWeatherUpdater3 updater = new CurrentWeatherUpdater3(this);
        handler.postDelayed(updater, 350L);
        setOnTouchListener(new TouchRegionListener(this, context, width, height, context));
    }

    /**
     * Ignores the argument, so the font stays the asset font loaded in the constructor.
     */
    @Override
    public final void setTypeface(Typeface typeface) { }

    @Override
    public final void reloadLabels() { }

    /**
     * Each call posts a fresh updater, so rapid calls queue several runs.
     */
    @Override
    public final void refresh() {
        Handler handler = new Handler();
        CurrentWeatherUpdater3 updater = new CurrentWeatherUpdater3(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // These are set again on every draw because the one Paint is switched from stroke to fill
        // further down. For width 600 the stroke is about 3.3 and the text size 50.
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.YOffset1 / 6.0f);
        this.paint.setTextSize(this.width / 12.0f);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTypeface(this.typeface);

        this.path.reset();
        this.path.moveTo(0.0f, this.YOffset1 / 2.0f);
        this.path.lineTo(this.width, this.YOffset1 / 2.0f);
        canvas.drawPath(this.path, this.paint);

        this.path.reset();
        GeometryHelper.moveToOffset(this.YOffset1, 2.0f, this.height, this.path, 0.0f);
        WaveMath.lineToDivided(this.YOffset1, 2.0f, this.height, this.path, this.width);
        canvas.drawPath(this.path, this.paint);

        this.paint.setStyle(Paint.Style.FILL);
        this.path.reset();
        this.path.moveTo(0.0f, this.textSpacing);
        // With centre alignment the text is centred along the path. This string sits 1.2 x
        // YOffset1 above it (24 px for width 600), and the location sits YOffset2 below it (60
        // px).
        canvas.drawTextOnPath(WaveMath.lineToNewBuilder(this.path, this.width, this.textSpacing).append(this.conditionLine).append("  ").append(this.currentTemperature).toString(), this.path, 0.0f, ((-this.YOffset1) * 120.0f) / 100.0f, this.paint);
        canvas.drawTextOnPath(this.currentLocation, this.path, 0.0f, this.YOffset2, this.paint);
    }
}
