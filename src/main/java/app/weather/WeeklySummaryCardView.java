/*
 * Draws a weekly summary card: an uppercase title, then today's temperature, the minimum and the
 * maximum on three lines, with a white cloud icon to the left. Label text comes from string
 * resources, both in the constructor and again in reloadLabels. The numbers and unit arrive from a
 * TemperatureUpdateTask, posted 350 ms after construction or after each refresh. Preview mode
 * instead fills sample min and max text and installs no touch handler. setTypeface stores a font
 * that the next onDraw applies.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

public final class WeeklySummaryCardView extends RelativeLayout implements Refreshable {

    public final AppPrefs callbacks;
    public final Drawable iconDrawable;
    public final Context context;

    public float height;
    public Paint textPaint;
    public float width;
    public Typeface typeface;
    public Path path;

    public float textSizeF;
    public float iconSizeF;
    public boolean isLoaded;
    public boolean isCelsius;

    public String temperatureLabel = "";
    public String weatherTitle = "";
    public String todayLabel = "";
    public String minText = "";
    public String maxText = "";
    public String minLabel = "";
    public String maxLabel = "";
    public String unitText = "";

    /**
     * Starts at 0 and nothing in this class sets it, so the today line shows 0° until other code
     * does.
     */
    public int currentTemp = 0;

    public WeeklySummaryCardView(Context context,
                                 int width,
                                 int height,
                                 Typeface typeface,
                                 boolean preview,
                                 AppPrefs callbacks) {
        super(context);

        this.context = context;
        this.typeface = typeface;
        this.callbacks = callbacks;

        // The path and paint are only created when either dimension is nonzero, and onDraw uses
        // both. The icon and labels below load regardless of size.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            this.path = new Path();
            this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.textPaint.setColor(Color.BLACK);
        }

        this.iconDrawable = context.getResources().getDrawable(R.drawable.cloud_white);
        // -1 with SRC_ATOP paints the icon's visible pixels opaque white while keeping its alpha,
        // so the shape stays.
        this.iconDrawable.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        this.weatherTitle = context.getResources().getString(R.string.weather);
        this.minLabel = context.getResources().getString(R.string.min_temp);
        this.maxLabel = context.getResources().getString(R.string.max_temp);
        this.todayLabel = context.getResources().getString(R.string.today);
        this.temperatureLabel = context.getResources().getString(R.string.temperature);

        if (preview) {
            // unitText has not been assigned by this point, so only its initial value follows the
            // degree sign.
            this.minText = ViewHelper.newBuilder("4 - 13°").append(unitText).toString();
            this.maxText = ViewHelper.newBuilder("1 - 15°").append(unitText).toString();
        } else {
            Handler handler = new Handler();
            TemperatureUpdateTask task = new TemperatureUpdateTask(this);
            handler.postDelayed(task, 350L);
            this.setOnTouchListener(
                new IntTapHandler(this, context, width, height, context));
        }
    }

    @Override
    public void reloadLabels() {
        // Re-reads all five labels and invalidates, so the next draw shows the new text.
        this.weatherTitle = context.getResources().getString(R.string.weather);
        this.minLabel = context.getResources().getString(R.string.min_temp);
        this.maxLabel = context.getResources().getString(R.string.max_temp);
        this.todayLabel = this.context.getResources().getString(R.string.today);
        this.temperatureLabel = this.context.getResources().getString(R.string.temperature);
        invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public void refresh() {
        Handler handler = new Handler();
        TemperatureUpdateTask task = new TemperatureUpdateTask(this);
        handler.postDelayed(task, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.textPaint.setTextSize(this.width / 8.0f);
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setTextSize(this.width / 10.0f);
        this.textPaint.setTextSize(this.width / 20.0f);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setColor(Color.WHITE);

        this.path.reset();
        // The title runs from x 0 to 2/5 of the width, on a path whose y the helpers derive from
        // height, 20 and height / 4.
        WaveMath.moveToRatio(this.height, 20.0f, this.height / 4.0f, this.path, 0.0f);
        ViewUtils2.lineToQuotientSum(
            this.height,
            20.0f,
            this.height / 4.0f,
            this.path,
            (this.width * 2.0f) / 5.0f);
        canvas.drawTextOnPath(this.weatherTitle.toUpperCase(), this.path, 0.0f, 0.0f, this.textPaint);

        this.textPaint.setTextSize(this.width / 25.0f);
        // Set once for all three lines below. Nothing changes the paint between them, so they
        // share size width / 25, left alignment and white.
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setColor(Color.WHITE);

        this.path.reset();
        // Each of the three lines starts at 40% of the width, with its start point from the same
        // helper, and ends at the right edge height / 20 below its base row. Width 400 and height
        // 200 put the end points at (400, 60), (400, 110) and (400, 160).
        WaveMath.moveToRatio(
            this.height,
            20.0f,
            this.height / 4.0f,
            this.path,
            (this.width * 40.0f) / 100.0f);
        this.path.lineTo(this.width, (this.height / 4.0f) + (this.height / 20.0f));
        // The unit follows the degree sign directly, so currentTemp 21 with unitText "C" reads
        // 21°C.
        canvas.drawTextOnPath(
            this.todayLabel + " " + this.temperatureLabel + " :  " + this.currentTemp + "°" + this.unitText,
            this.path,
            0.0f,
            0.0f,
            this.textPaint);

        this.path.reset();
        WaveMath.moveToRatio(
            this.height,
            20.0f,
            this.height / 2.0f,
            this.path,
            (this.width * 40.0f) / 100.0f);
        this.path.lineTo(this.width, (this.height / 2.0f) + (this.height / 20.0f));
        canvas.drawTextOnPath(
            this.minLabel + " :  " + this.minText,
            this.path,
            0.0f,
            0.0f,
            this.textPaint);

        this.path.reset();
        WaveMath.moveToRatio(
            this.height,
            20.0f,
            (this.height * 3.0f) / 4.0f,
            this.path,
            (this.width * 40.0f) / 100.0f);
        this.path.lineTo(this.width, ((this.height * 3.0f) / 4.0f) + (this.height / 20.0f));
        canvas.drawTextOnPath(
            this.maxLabel + " :  " + this.maxText,
            this.path,
            0.0f,
            0.0f,
            this.textPaint);

        this.textPaint.setTextSize(this.width / 30.0f);
        // The icon is a square of side height / 2 centered at (width / 5, 3 / 5 of the height);
        // width 400 and height 200 give bounds (30, 70, 130, 170).
        float centerX = this.width / 5.0f;
        float centerY = (this.height * 3.0f) / 5.0f;
        int halfIcon = (int) (this.height / 4.0f);
        if (this.iconDrawable != null) {
            this.iconDrawable.setBounds(
                (int) centerX - halfIcon,
                (int) centerY - halfIcon,
                (int) centerX + halfIcon,
                (int) centerY + halfIcon);
            this.iconDrawable.draw(canvas);
        }
    }
}
