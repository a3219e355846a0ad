/*
 * Draws two lines of white text in the FjallaOne font asset. The upper line is built from
 * itsLabel, the condition, timeText and a closing " ."; the lower line from the temperature label,
 * isLabel, the temperature text, the in-the-city label and the city. The five labels come from
 * string resources in the constructor and again in reloadLabels(). In preview mode the values are
 * fixed samples and nothing else is set up. Otherwise a CurrentWeatherRefresher is posted 350 ms
 * later and on each refresh(), and a WidgetTouchListener2 takes the touches.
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
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

public final class WeatherWidgetView2 extends RelativeLayout implements Refreshable {

    /**
     * This holds the colour string "#FFFFFF", which onDraw parses for the paint. It is not a
     * temperature.
     */
    public final String temperature;
    public String temperatureText;
    public String unit;
    public String cityText;
    public String conditionText;
    public String temperatureLabel;
    public String isLabel;
    public String itsLabel;
    /**
     * Loaded from R.string.outside; it is the last word of the upper line, not a time.
     */
    public String timeText;
    public String inCityLabel;
    public final float width;
    public final float height;
    public final Paint paint;
    public final Typeface typeface;
    public final Context context;
    public final AppPrefs weatherData;
    public boolean longPressed;
    public final float strokeSize;
    public final Path path;
    public float touchY;
    public float touchX;
    public boolean moved;

    public WeatherWidgetView2(Context context, float fontScale, float widgetScale, boolean previewMode, AppPrefs caretConfig) {
        super(context);
        this.temperatureText = "";
        this.unit = "";
        this.cityText = "";
        this.conditionText = "";
        this.temperatureLabel = "";
        this.isLabel = "";
        this.itsLabel = "";
        this.timeText = "";
        this.inCityLabel = "";
        this.context = context;
        this.width = fontScale;
        this.height = widgetScale;
        this.temperature = "#FFFFFF";
        // A thirtieth of the width, used as the stroke width, as the lower line's left inset and
        // as the distance the text is lifted above each path.
        this.strokeSize = fontScale / 30.0f;
        this.weatherData = caretConfig;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/FjallaOne-Regular.ttf");
        this.path = new Path();
        this.temperatureLabel = context.getResources().getString(R.string.temperature);
        this.inCityLabel = context.getResources().getString(R.string.in_the_city);
        this.isLabel = context.getResources().getString(R.string.is);
        this.itsLabel = context.getResources().getString(R.string.its);
        this.timeText = context.getResources().getString(R.string.outside);
        // Preview returns after the labels are loaded, so it shows the resource labels with sample
        // values, and it has no refresher or touch listener.
        if (previewMode) {
            this.temperatureText = "7°C";
            this.cityText = "New York";
            this.conditionText = "Cloudy";
            return;
        }
        Handler handler = new Handler();
        CurrentWeatherRefresher refresher = new CurrentWeatherRefresher(this);
        handler.postDelayed(refresher, 350L);
        setOnTouchListener(new WidgetTouchListener2(this, context, fontScale, widgetScale, context));
    }

    /**
     * Ignored, so the FjallaOne typeface chosen in the constructor stays in use.
     */
    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void reloadLabels() {
        // Re-reads the same five strings as the constructor and invalidates so the next draw uses
        // them. Values set by the refresher are kept.
        this.temperatureLabel = this.context.getResources().getString(R.string.temperature);
        this.inCityLabel = this.context.getResources().getString(R.string.in_the_city);
        this.isLabel = this.context.getResources().getString(R.string.is);
        this.itsLabel = this.context.getResources().getString(R.string.its);
        this.timeText = this.context.getResources().getString(R.string.outside);
        invalidate();
    }

    @Override
    public final void refresh() {
        // Each call queues a fresh refresher, so rapid calls run it several times.
        Handler handler = new Handler();
        CurrentWeatherRefresher refresher = new CurrentWeatherRefresher(this);
        handler.postDelayed(refresher, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Parsing "#FFFFFF" gives opaque white, and this is repeated on every draw.
        this.paint.setColor(Color.parseColor(this.temperature));
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(this.strokeSize);
        this.paint.setTextAlign(Paint.Align.LEFT);
        // The text size is a twenty-fifth of the width: 500 gives 20.
        this.paint.setTextSize(this.width / 25.0f);
        this.paint.setTypeface(this.typeface);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 3.0f, 5.0f, this.path, this.strokeSize);
        // GeometryHelper.lineToScaled finishes the path and returns the StringBuilder that the
        // upper sentence is appended to. WaveMath.appendTwo adds timeText and " .". A vertical
        // offset of minus strokeSize lifts the text above the path.
        canvas.drawTextOnPath(WaveMath.appendTwo(GeometryHelper.lineToScaled(this.height, 3.0f, 5.0f, this.path, this.width).append(itsLabel).append(" ").append(conditionText).append(" "), this.timeText, " ."), this.path, 0.0f, -this.strokeSize, this.paint);
        this.path.reset();
        GeometryHelper.moveToOffset(this.height, 60.0f, this.height / 2.0f, this.path, this.strokeSize);
        WaveMath.lineToDivided(this.height, 60.0f, this.height / 2.0f, this.path, this.width);
        this.path.reset();
        // The lower path starts strokeSize in from the left on the bottom edge. With the preview
        // values it reads: temperature label, is-label, "7°C", in-the-city label, " - New York".
        this.path.moveTo(this.strokeSize, this.height);
        canvas.drawTextOnPath(WaveMath.lineToNewBuilder(this.path, this.width, this.height).append(temperatureLabel).append(" ").append(isLabel).append(" ").append(temperatureText).append(" ").append(inCityLabel).append(" - ").append(cityText).toString(), this.path, 0.0f, -this.strokeSize, this.paint);
    }
}
