/*
 * Draws a current-weather panel of colored guide lines with text laid along them: a range, a
 * condition, a city, a status heading and a large temperature, plus three accent dots at the right
 * edge. strokeSize, which is width/40, drives every stroke, text size and offset. In animated mode
 * the text fields hold fixed sample values. Otherwise a ForecastUpdater2 for this view is posted
 * after 350 ms and a DualRegionTouchListener is attached. refresh posts the updater again, and
 * reloadLabels reloads the status string from resources.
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
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class CurrentWeatherView extends RelativeLayout implements Refreshable {

    public final Context context;
    public final AppPrefs callback;

    public String statusText = "";
    public String suffix = "";
    public String tempText = "";
    public String tempRange = "";
    public String conditionLabel = "";
    public String cityName = "";

    public String colorHex;

    public float width;
    public float height;
    public float strokeSize;

    public Paint textPaint;
    public Path path;
    public Typeface typeface;
    public Paint strokePaint;
    public boolean loaded;
    public boolean pressed;

    public int minTemp;

    public int maxTemp;

    public float unitHeight, unitWidth;
    public int currentTemp;

    public CurrentWeatherView(Context context, int width, int height, String colorHex, Typeface typeface, boolean animated, AppPrefs callback) {
        super(context);

        this.context = context;
        this.colorHex = colorHex;
        this.typeface = typeface;
        this.callback = callback;
        // Either dimension being zero stops setup, so the paints and path stay null.
        if (width == 0 || height == 0) {
            return;
        }

        this.width = width;
        this.height = height;
        // For width 400 this is 10. Lines are then 10/3 wide, label text is 20 and the heading and
        // temperature are 30.
        strokeSize = this.width / 40;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(strokeSize / 3);
        // The path returned here is reused and reset for every segment that onDraw draws.
        path = AngleMath.setStyleAndCreatePath(strokePaint, Paint.Style.STROKE);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(strokeSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        if(animated)
        {
            tempText = "7°C";
            cityName = "New York";
            conditionLabel = "Cloudy";
            // suffix is still empty at this point, so the sample range reads just "1 / 9°".
            tempRange = ViewHelper.newBuilder("1 / 9°").append(suffix).toString();
        }
        else
        {
            statusText = context.getResources().getString(R.string.weather);
            Handler handler = new Handler();
            ForecastUpdater2 updater = new ForecastUpdater2(this);
            handler.postDelayed(updater,350);   
            setOnTouchListener(new DualRegionTouchListener(this, context, this.width, this.height));       
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void reloadLabels() {
        statusText = context.getResources().getString(R.string.weather);
        this.invalidate();
    }

    @Override
    public final void refresh() {
        Handler handler = new Handler();
        ForecastUpdater2 updater = new ForecastUpdater2(this);
        handler.postDelayed(updater,350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // colorHex is stored without a leading '#', and the builder supplies one before the color
        // is parsed into the stroke paint.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, strokePaint);
        strokePaint.setTypeface(typeface);

        textPaint.setTypeface(typeface);

        // All four line groups go into one path, each begun with its own move, so a single
        // drawPath call strokes them all.
        path.reset();
        GeometryHelper.moveToOffset(height, 6, height, path, (width / 2) + (width/21));
        WaveMath.lineToDivided(height, 12, height, path, width - (width / 3));
        WaveMath.lineToDivided(height, 12, height, path, width - (width / 40));

        GeometryHelper.moveToOffset(height, 3, height, path, (width / 2) + (width/11));
        WaveMath.lineToDivided(height, 3, height, path, width - (width / 40));

        GeometryHelper.moveToOffset(height, 2, height, path, (width / 2) - strokeSize);
        WaveMath.lineToDivided(height, 15, height - (height/2), path, width - (width / 3) - (strokeSize * 4));
        WaveMath.lineToDivided(height, 15, height - (height/2), path, width - (width / 40));

        GeometryHelper.moveToOffset(height, 45, (height/2), path, (width / 4));
        path.lineTo(width / 3, height / 4);
        path.lineTo(width - (width / 40), height/ 4);
        canvas.drawPath(path, strokePaint);

        textPaint.setTextSize(strokeSize * 2);
        // Resetting to white each frame matters because the end of onDraw recolors textPaint for
        // the dots.
        textPaint.setColor(Color.WHITE);

        path.reset();
        // Each label path repeats the start and end arguments of one guide segment above, so the
        // label sits on that line; the -strokeSize vertical offset lifts it just above the stroke.
        GeometryHelper.moveToOffset(height, 12, height, path, width - (width / 3));
        WaveMath.lineToDivided(height, 12, height, path, width - (width / 40));
        canvas.drawTextOnPath(tempRange, path, 0, -strokeSize, textPaint);

        path.reset();
        GeometryHelper.moveToOffset(height, 3, height, path, (width / 2) + (width/11));
        WaveMath.lineToDivided(height, 3, height, path, width - (width / 40));
        canvas.drawTextOnPath(conditionLabel, path, 0, -strokeSize, textPaint);

        path.reset();
        GeometryHelper.moveToOffset(height, 15, height - (height/2), path, width - (width / 3) - (strokeSize * 4));
        WaveMath.lineToDivided(height, 15, height - (height/2), path, width - (width / 40));
        canvas.drawTextOnPath(cityName, path, 0, -strokeSize, textPaint);

        textPaint.setTextSize(strokeSize * 3);

        path.reset();
        // This path is the same height/4 line drawn above, from x = width/3 to the right margin.
        // For width 400 and height 200 it runs at y 50 from about 133 to 390.
        path.moveTo(width / 3, height/ 4);
        path.lineTo(width - (width / 40), height/ 4);
        canvas.drawTextOnPath(statusText, path, 0, -strokeSize, textPaint);

        textPaint.setTextSize(strokeSize * 3);

        path.reset();
        path.moveTo((width / 4) - (strokeSize * 3), height - (height / 3) + strokeSize);
        path.lineTo((width / 2) + strokeSize, height - (height / 3) + strokeSize);
        // The positive offset of 1.25 × strokeSize places the temperature below its path instead
        // of above. For width 400 and height 200 the path runs at y ≈ 143 from x 70 to 210.
        canvas.drawTextOnPath(tempText, path, 0, (strokeSize / 4) + strokeSize, textPaint);

        // The dots reuse textPaint in the accent color, so they have to be drawn after all the
        // text.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, textPaint);
        // The dots share x = width − width/40, the right end of the guide lines, and each has
        // radius strokeSize/2.
        canvas.drawCircle(width - (width/40), height / 4, strokeSize / 2, textPaint);
        canvas.drawCircle(width - (width/40), height - (height / 2) - (height / 15), strokeSize / 2, textPaint);
        canvas.drawCircle(width - (width/40), height - (height / 12), strokeSize / 2, textPaint);
    }
}
