/*
 * Draws a weather card with a short divider, a title, the current temperature in large text, the
 * city and condition below it, and min and max texts along a bottom path. In preview mode fixed
 * sample strings are used. Otherwise a WeatherRefreshTask posted after 350 ms fills the fields
 * from settings and invalidates the view. setTypeface and reloadLabels only update fields and
 * invalidate, while refresh posts the task again.
 */
package app.weather.widget;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.weather.Refreshable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

public final class WeatherWidgetView extends RelativeLayout implements Refreshable {
    public int minTemp;
    public int maxTemp;
    public String unit = "";
    public String city = "";
    public String condition = "";
    public String minText = "";
    public String maxText = "";
    public String currentTemp = "";
    public String title = "";
    public Context context;
    public int width;
    public int height;
    public int padding;
    public String color;
    public Typeface typeface;
    public final AppPrefs settings;
    public int halfHeight;
    public Paint paint;
    public Path path;
    public TextPaint textPaint;
    public String minLabel;
    public String maxLabel;

    public WeatherWidgetView(Context context, String color, int width, int height, Typeface typeface, boolean preview, AppPrefs settings) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        // With width 480 and height 240 these give padding 16 and halfHeight 120.
        this.padding = width / 30;
        this.color = color;
        this.typeface = typeface;
        this.settings = settings;
        this.halfHeight = height / 2;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        title = context.getResources().getString(R.string.weather);
        minLabel = context.getResources().getString(R.string.min);
        maxLabel = context.getResources().getString(R.string.max);

        // Preview never posts the task, so settings are not read and the strings stay as set here,
        // including a title that replaces the resource string.
        if (preview) {
            // sample values shown in the preview
            this.currentTemp = "7\u00b0C";
            this.unit = "C";
            this.city = "New York";
            this.condition = "Clear";
            this.minText = "4\u00b0C";
            this.maxText = "10\u00b0C";
            this.title = "Weather";
        } else {
            // reads the shared entry list so LauncherState is initialized before the refresh runs
            // minLabel and maxLabel are set above, before this task is posted, because the task
            // reads them.
            new Handler().postDelayed(new WeatherRefreshTask(this), 350);
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface=typeface;
        invalidate();
    }


    @Override
    public final void reloadLabels() {
        // minText and maxText embed minLabel and maxLabel when the task builds them, so new labels
        // appear there only after the next refresh.
        title = context.getResources().getString(R.string.weather);
        minLabel = context.getResources().getString(R.string.min);
        maxLabel = context.getResources().getString(R.string.max);
        invalidate();
    }


    @Override
    public final void refresh() {
        // Each call posts another task; nothing removes tasks posted earlier.
        new Handler().postDelayed(new WeatherRefreshTask(this), 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stroke width is padding/4, for example 4 for width 480.
        paint.setStrokeWidth(padding / 4f);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);

        path.reset();
        // Divider across the middle third at a sixth of the height: x 160 to 320 at y 40 for the
        // sizes above.
        path.moveTo(width / 3f, height / 6f);
        path.lineTo(width * 2 / 3f, height / 6f);
        canvas.drawPath(path, paint);

        textPaint.setTypeface(typeface);
        textPaint.setTextSize(padding * 3 / 2f);

        path.reset();
        // This path only guides text and is never stroked. Each text line uses its y (height/6)
        // plus a vertical offset: title at size 24 and offset -24 (baseline 16), city at 144,
        // condition at 176.
        path.moveTo(padding * 4, height / 6f);
        path.lineTo(width - padding * 4, height / 6f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawTextOnPath(title, path, 0, -padding * 3 / 2f, textPaint);
        canvas.drawTextOnPath(city, path, 0, halfHeight - padding, textPaint);
        canvas.drawTextOnPath(condition, path, 0, halfHeight + padding, textPaint);

        // Size padding*4 (64); an offset of halfHeight/2 puts the baseline at y 100, between the
        // title and the city.
        textPaint.setTextSize(padding * 4);
        canvas.drawTextOnPath(currentTemp, path, 0, halfHeight / 2f, textPaint);

        // Text size drops to padding (16) for the min and max texts.
        textPaint.setTextSize(padding);
        path.reset();
        // The bottom path is built by GeometryHelper and WaveMath from the x values width/10 and
        // 9*width/10. LEFT alignment starts minText at the path's start and RIGHT ends maxText at
        // its end, so both share one path at opposite ends.
        GeometryHelper.moveToOffset(height, 10f, height, path, width / 10f);
        WaveMath.lineToDivided(height, 10f, height, path, width - width / 10f);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawTextOnPath(minText, path, 0, 0, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawTextOnPath(maxText, path, 0, 0, textPaint);
    }
}
