/*
 * Draws one line of black text, the temperature and condition separated by a space, along a
 * horizontal path two thirds of the way down the view, using the Alata font asset. In preview mode
 * the text is a fixed sample, and no refresh or touch handling is set up. Otherwise a
 * WeatherSummaryRefresher is posted 350 ms after construction, and again on each refresh() call. A
 * WidgetTapListener receives the touches.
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


public final class AlataWeatherView extends RelativeLayout implements Refreshable {

    public final Paint paint;
    public final float width;
    public final float height;
    public String temperatureText;
    public String conditionText;
    public String unitText;
    public final float strokeSize;
    public final AppPrefs weatherData;
    public boolean longPressed;
    public boolean dragged;
    public float touchY;
    public float touchX;
    public final Path path;
    public final float lineOffset;

    public AlataWeatherView(Context context, float fontScale, float widgetScale, boolean previewMode, AppPrefs caretConfig) {
        super(context);
        this.temperatureText = "";
        this.conditionText = "";
        this.unitText = "";
        this.width = fontScale;
        this.height = widgetScale;
        // The stroke size is a thirtieth of the width, so a width of 300 gives 10.
        this.strokeSize = fontScale / 30.0f;
        // The baseline is drawn at height minus lineOffset, which is two thirds of the height: a
        // height of 90 puts it at y 60.
        this.lineOffset = widgetScale / 3.0f;
        this.weatherData = caretConfig;
        Typeface alata = Typeface.createFromAsset(context.getAssets(), "fonts/Alata-Regular.ttf");
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setTypeface(alata);
        this.path = new Path();
        // Preview returns before the refresher and touch listener are created, so its sample text
        // never changes and it ignores touches.
        if (previewMode) {
            this.temperatureText = "7°C";
            this.conditionText = "Cloudy";
            return;
        }
        Handler handler = new Handler();
        WeatherSummaryRefresher refresher = new WeatherSummaryRefresher(this);
        // The Handler posts to the looper of the thread that runs this constructor.
        handler.postDelayed(refresher, 350L);
        setOnTouchListener(new WidgetTapListener(this, context, fontScale, widgetScale, context));
    }

    /**
     * Does nothing, so the Alata typeface set in the constructor stays on the paint.
     */
    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void refresh() {
        // Each call makes a new Handler and refresher, so calls made close together queue several
        // runs.
        Handler handler = new Handler();
        WeatherSummaryRefresher refresher = new WeatherSummaryRefresher(this);
        handler.postDelayed(refresher, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(this.strokeSize);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.path.reset();
        this.path.moveTo(0.0f, this.height - this.lineOffset);
        this.path.lineTo(this.width, this.height - this.lineOffset);
        // The text size is 40 percent of the height: a height of 90 gives 36.
        this.paint.setTextSize((this.height * 40.0f) / 100.0f);
        // A vertical offset of 0 puts the text baseline on the path.
        canvas.drawTextOnPath(new StringBuilder().append(this.temperatureText).append(" ").append(this.conditionText).toString(), this.path, 0.0f, 0.0f, this.paint);
    }
}
