/*
 * Draws a weather strip as two horizontal lines plus condition, temperature and city text laid
 * along a path at mid-height, with all sizes scaled from the width. When constructed with
 * hasWeather true it shows fixed sample text and gets no touch listener. Otherwise it schedules a
 * refresh task 350 ms later and installs a touch listener. Each refresh call schedules another
 * such task.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;


import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.WaveMath;

public final class WeatherWidget6 extends RelativeLayout implements Refreshable {

    public final float width;
    public final float height;
    public final float strokeUnit;
    public final float textOffset;
    public final float midY;
    public final Paint paint;
    public final Path path;
    public final Typeface typeface;
    /**
     * Empty defaults give onDraw non-null text to draw before any data arrives.
     */
    public String temperature = "";
    public String condition = "";
    public String city = "";
    public final AppPrefs listener;
    public boolean hasWeather;
    public boolean showDetails;
    public float touchY;
    public float touchX;
    public String unit = "";

    public WeatherWidget6(Context context, float width, float height, boolean hasWeather, AppPrefs listener) {
        super(context);

        this.width = width;
        this.height = height;
        // All drawing sizes derive from this unit. With width 300 it is 10, giving textOffset 30,
        // a stroke width of about 1.67, a text size of 25 and a top line at y 5.
        this.strokeUnit = width / 30;
        this.textOffset = this.strokeUnit * 3;
        this.midY = height / 2;
        this.listener = listener;

        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/ShadowsIntoLight-Regular.ttf");
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();

        if (hasWeather) {
            this.temperature = "7°C";
            this.city = "New York";
            this.condition = "Cloudy";
        } else {
            Handler handler = new Handler();
            HumidityRefresher refreshTask = new HumidityRefresher(this);
            // reads the shared item list before scheduling the refresh
            handler.postDelayed(refreshTask, 350L);
            setOnTouchListener(new TileTouchListener2(this, context, width, height, context));
        }
    }

    /**
     * The argument is ignored; onDraw always uses the font loaded from assets in the constructor.
     */
    @Override
    public final void setTypeface(Typeface typeface) {}

    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void refresh() {
        Handler handler = new Handler();
        HumidityRefresher refreshTask = new HumidityRefresher(this);
        // reads the shared item list before scheduling the refresh
        // Each call posts a new task and never removes earlier ones, so rapid refreshes run the
        // task more than once.
        handler.postDelayed(refreshTask, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.WHITE);
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(this.strokeUnit / 6);
        paint.setTextSize(this.width / 12);
        paint.setTextAlign(Align.CENTER);
        paint.setTypeface(typeface);

        path.reset();
        path.moveTo(0, this.strokeUnit / 2);
        path.lineTo(this.width, this.strokeUnit / 2);
        canvas.drawPath(path, paint);

        path.reset();
        GeometryHelper.moveToOffset(this.strokeUnit, 2, this.height, path, 0);
        WaveMath.lineToDivided(this.strokeUnit, 2, this.height, path, this.width);
        canvas.drawPath(path, paint);

        paint.setStyle(Style.FILL);
        path.reset();
        path.moveTo(0, this.midY);

        // The helper receives the path, width and midY, and the builder it returns gets the
        // condition, two spaces and the temperature. A vertical offset of -1.2 strokeUnit (-12 at
        // width 300) places this line above the path.
        canvas.drawTextOnPath(WaveMath.lineToNewBuilder(path, this.width, this.midY).append(condition).append("  ").append(temperature).toString(), path, 0, -this.strokeUnit * 120 / 100, paint);
        // A positive offset of textOffset puts the city below the same path, 30 pixels at width
        // 300.
        canvas.drawTextOnPath(city, path, 0, textOffset, paint);
    }
}
