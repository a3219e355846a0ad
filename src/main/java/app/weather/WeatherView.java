/*
 * RelativeLayout that draws a two-line weather sentence under an upper-cased title, all as text
 * along one horizontal path. Label words come from string resources, or from fixed English samples
 * in preview mode. Outside preview, this class does not set the temperature, condition and city
 * text; it posts a ConditionUpdater task 350 ms after construction and on each refresh call.
 * setTypeface and reloadLabels update fields and invalidate, and onDraw reads those fields on
 * every draw.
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

import com.alvaria.hitech.compactlauncher.R;


import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class WeatherView extends RelativeLayout implements Refreshable {
    public final Context context;
    public final AppPrefs callback;
    public float height;
    public float iconSize;
    public boolean isDayMode;
    public boolean loaded;
    public Paint paint;
    public Path path;
    public float padding;
    public Typeface typeface;
    public String temperatureText = "";
    public String tempUnit = "";
    public String cityName = "";
    public String conditionText = "";
    public String weatherLabel = "";
    public String todayLabel = "";
    public String temperatureLabel = "";
    public String inCityLabel = "";
    public String isLabel = "";
    public float unit;
    public float width;


    public WeatherView(Context cx, int width, int height, Typeface face, boolean dayMode, AppPrefs prefs) {
        super(cx);
        context = cx;
        callback = prefs;
        // When both sizes are zero the constructor returns before anything else is built. Paint,
        // path and typeface stay null, the labels stay empty, and no update task or touch listener
        // is set.
        if(width==0 && height==0){
            return;
        }
        this.width = width;
        this.height = height;
        typeface = face;
        // unit scales all drawing: for a width of 400 it is 10, which gives a title size of 30 and
        // a body size of 20.
        unit = width / 40.0f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        path = WaveMath.newAlignedPath(paint, Paint.Align.CENTER);
        weatherLabel = cx.getResources().getString(R.string.weather);
        todayLabel = cx.getResources().getString(R.string.todays);
        isLabel = cx.getString(R.string.is);
        inCityLabel = cx.getResources().getString(R.string.in_the_city);
        temperatureLabel =  cx.getString(R.string.temperature);
        // Preview: show sample values instead of live weather data
        if (dayMode) {
            temperatureText = "7\u00B0C";
            cityName = "New York";
            conditionText = "Clear";
            todayLabel = "Today's";
            isLabel = "is";
            inCityLabel = "in the city";
            temperatureLabel = "Temperature";
            weatherLabel = "weather";
            return;
        }
        Handler handler = new Handler();
        ConditionUpdater KtConditionUpdatorTask = new ConditionUpdater(this);
        handler.postDelayed(KtConditionUpdatorTask, 350);
        setOnTouchListener(new LauncherSwipeListener(this, context, width, height));
    }

    @Override
    public final void setTypeface(Typeface face) {
        typeface = face;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
        weatherLabel = context.getResources().getString(R.string.weather);
        todayLabel = context.getResources().getString(R.string.todays);
        isLabel = context.getString(R.string.is);
        inCityLabel = context.getResources().getString(R.string.in_the_city);
        temperatureLabel =  context.getString(R.string.temperature);
        invalidate();
    }

    @Override
    public final void refresh() {
        Handler handler = new Handler();
        ConditionUpdater KtConditionUpdatorTask = new ConditionUpdater(this);
        handler.postDelayed(KtConditionUpdatorTask, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        // Typeface and color are set on the shared paint at each draw, because the same paint is
        // reconfigured for the body text below.
        paint.setColor(Color.parseColor("#3ca797"));
        paint.setTextSize(unit * 3.0f);
        paint.setStrokeWidth(unit / 4);
        path.reset();
        path.moveTo(0.0f, 0.0f);
        path.lineTo(width, 0.0f);
        // The title's vertical offset is 5 * unit + unit / 8 below the path at y = 0, for example
        // 51.25 when unit is 10.
        canvas.drawTextOnPath(weatherLabel.toUpperCase(), path, 0.0f, 5 * unit + (unit / 8.0f), paint);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setTextSize(unit * 2.0f);
        paint.setStrokeWidth(unit / 6);
        path.reset();
        ViewUtils2.moveToProductSum(unit, 5.0f, height / 4.0f, path, 0.0f);
        path.lineTo(width, 5 * unit + height / 4.0f);
        canvas.drawTextOnPath(todayLabel + " " + temperatureLabel + " " + isLabel + " " + temperatureText, path, 0.0f, 0.0f, paint);
        // The second line reuses the same path and is pushed down by height / 4 through the
        // vOffset argument.
        canvas.drawTextOnPath(conditionText + " " + inCityLabel + " " + "-" + " " + cityName, path, 0.0f, height / 4.0f, paint);
    }
}
