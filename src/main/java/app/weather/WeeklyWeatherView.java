/*
 * Draws a weekly weather view: the city at the top, four day label and temperature pairs in equal
 * columns across the middle, and a temperature summary line lower down. All sizes come from the
 * width in the constructor, and onDraw resets one shared Paint and Path for each piece of text. A
 * sized real instance posts a ClockTickTask holding this view after 350 ms, as refresh does, and
 * attaches a ChartTouchListener. reloadLabels refills the day labels and the temperature caption.
 * A preview instance gets fixed sample strings.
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
import app.util.LauncherUtils;
import paint.AngleMath;

public final class WeeklyWeatherView extends RelativeLayout implements Refreshable {
    public int bottomPadding;
    public int columnWidth;
    public String currentTemp = "";
    public String highTemp = "";
    public final Context context;
    public String cityName = "";
    public String conditionIcon = "";
    public String mondayLabel = "";
    public String tuesdayLabel = "";
    public String wednesdayLabel = "";
    public String thursdayLabel = "";
    public String mondayTemp = "";
    public String tuesdayTemp = "";
    public String wednesdayTemp = "";
    public String thursdayTemp = "";
    public boolean isAnimating;
    public String temperatureLabel = "";
    public boolean isDark;
    public Paint textPaint;
    public int sidePadding;
    public final AppPrefs listener;
    public Typeface typeface;
    public int topPadding;
    public int height;
    public int unit;
    public Path textPath;
    public int spacing;
    public float touchX;
    public float touchY;
    public int width;

    @Override
    public final void setTypeface(Typeface typeface2) {
        this.typeface = typeface2;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
        // The four day fields take formatDateOffset results for offsets 1 to 4 with the pattern
        // "EEE", so what they hold follows those offsets rather than the weekday their names
        // suggest.
        this.mondayLabel = LauncherUtils.formatDateOffset("EEE", 1);
        this.tuesdayLabel = LauncherUtils.formatDateOffset("EEE", 2);
        this.wednesdayLabel = LauncherUtils.formatDateOffset("EEE", 3);
        this.thursdayLabel = LauncherUtils.formatDateOffset("EEE", 4);
        this.temperatureLabel = this.context.getResources().getString(R.string.temperature);
        invalidate();
    }

    @Override
    public final void refresh() {
        // Posts a new ClockTickTask 350 ms later on the calling thread's looper; repeated calls
        // each schedule one more.
        Handler handler = new Handler();
        ClockTickTask task = new ClockTickTask(this);
        handler.postDelayed(task, 350);
    }

    public WeeklyWeatherView(Context context2, int width2, int height2, Typeface typeface2, boolean preview, AppPrefs appPrefs) {
        super(context2);
        this.context = context2;
        this.typeface = typeface2;
        this.listener = appPrefs;
        // The paint, path, scheduling and listener are set up only when width or height is
        // nonzero; with both zero the view keeps default fields.
        if (width2 != 0 || height2 != 0) {
            this.width = width2;
            this.height = height2;
            // All sizes come from the width: with width 600, unit is 10, spacing 40, columnWidth
            // 120, text size 30 and stroke width about 6.7.
            this.unit = width2 / 60;
            this.spacing = this.unit * 4;
            this.columnWidth = width2 / 5;
            this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setStrokeWidth(((float) this.spacing) / 6.0f);
            this.textPaint.setColor(Color.WHITE);
            this.textPaint.setTypeface(this.typeface);
            this.textPaint.setTextSize((float) (this.unit * 3));
            this.textPath = new Path();
            this.temperatureLabel = context2.getResources().getString(R.string.temperature);
            // With preview set, fixed sample text is used. No refresh is scheduled and no touch listener
            // is attached.
            if (preview) {
                this.mondayLabel = "Mon";
                this.tuesdayLabel = "Tue";
                this.wednesdayLabel = "Wed";
                this.thursdayLabel = "Thu";
                this.mondayTemp = "-4-7\u00b0C";
                this.tuesdayTemp = "7-10\u00b0C";
                this.wednesdayTemp = "-4-7\u00b0C";
                this.thursdayTemp = "-3-8\u00b0C";
                this.cityName = "New York";
                this.currentTemp = "5\u00b0C";
                this.highTemp = "10\u00b0C";
                return;
            }
            Handler handler = new Handler();
            ClockTickTask task = new ClockTickTask(this);
            handler.postDelayed(task, 350);
            setOnTouchListener(new ChartTouchListener(this, context2, width2, height2));
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every paint property is set again here because the alignment switches between left and
        // centre during the pass and must start each frame the same way.
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setStrokeWidth(((float) this.spacing) / 6.0f);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setTextSize((float) (this.unit * 3));
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPath.reset();
        this.textPath.moveTo(0.0f, ((float) (this.height * 8)) / 100.0f);
        this.textPath.lineTo(((float) (this.width * 2)) / 3.0f, ((float) (this.height * 8)) / 100.0f);
        // The city is left aligned one spacing below a line at 8% of the height that spans two
        // thirds of the width. With height 300 and width 600 the baseline is y 24 + 40 = 64.
        canvas.drawTextOnPath(this.cityName, this.textPath, 0.0f, (float) this.spacing, this.textPaint);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPath.reset();
        this.textPath.moveTo(0.0f, ((float) (this.height * 40)) / 100.0f);
        this.textPath.lineTo((float) this.columnWidth, ((float) (this.height * 40)) / 100.0f);
        // Each day is centred in its own columnWidth slot on the line at 40% of the height, with
        // the label on the line and its temperature two spacings below. The four slots fill x 0 to
        // 4 × columnWidth, so the last fifth of the width stays empty. With height 300 and width
        // 600, labels sit at y 120 and temperatures at 200 in slots 120 px wide.
        canvas.drawTextOnPath(this.mondayLabel, this.textPath, 0.0f, 0.0f, this.textPaint);
        this.textPath.reset();
        this.textPath.moveTo(0.0f, ((float) (this.height * 40)) / 100.0f);
        this.textPath.lineTo((float) this.columnWidth, ((float) (this.height * 40)) / 100.0f);
        canvas.drawTextOnPath(this.mondayTemp, this.textPath, 0.0f, (float) (this.spacing * 2), this.textPaint);
        this.textPath.reset();
        float f = (float) this.columnWidth;
        this.textPath.moveTo(f, ((float) (this.height * 40)) / 100.0f);
        this.textPath.lineTo(f * 2.0f, ((float) (this.height * 40)) / 100.0f);
        canvas.drawTextOnPath(this.tuesdayLabel, this.textPath, 0.0f, 0.0f, this.textPaint);
        this.textPath.reset();
        float f2 = (float) this.columnWidth;
        this.textPath.moveTo(f2, ((float) (this.height * 40)) / 100.0f);
        this.textPath.lineTo(f2 * 2.0f, ((float) (this.height * 40)) / 100.0f);
        canvas.drawTextOnPath(this.tuesdayTemp, this.textPath, 0.0f, (float) (this.spacing * 2), this.textPaint);
        this.textPath.reset();
        float f3 = (float) this.columnWidth;
        this.textPath.moveTo(f3 * 2.0f, ((float) (this.height * 40)) / 100.0f);
        this.textPath.lineTo(f3 * 3.0f, ((float) (this.height * 40)) / 100.0f);
        canvas.drawTextOnPath(this.wednesdayLabel, this.textPath, 0.0f, 0.0f, this.textPaint);
        this.textPath.reset();
        float f4 = (float) this.columnWidth;
        this.textPath.moveTo(f4 * 2.0f, ((float) (this.height * 40)) / 100.0f);
        this.textPath.lineTo(f4 * 3.0f, ((float) (this.height * 40)) / 100.0f);
        canvas.drawTextOnPath(this.wednesdayTemp, this.textPath, 0.0f, (float) (this.spacing * 2), this.textPaint);
        this.textPath.reset();
        float f5 = (float) this.columnWidth;
        this.textPath.moveTo(f5 * 3.0f, ((float) (this.height * 40)) / 100.0f);
        this.textPath.lineTo(f5 * 4.0f, ((float) (this.height * 40)) / 100.0f);
        canvas.drawTextOnPath(this.thursdayLabel, this.textPath, 0.0f, 0.0f, this.textPaint);
        this.textPath.reset();
        float f6 = (float) this.columnWidth;
        this.textPath.moveTo(f6 * 3.0f, ((float) (this.height * 40)) / 100.0f);
        this.textPath.lineTo(4.0f * f6, ((float) (this.height * 40)) / 100.0f);
        canvas.drawTextOnPath(this.thursdayTemp, this.textPath, 0.0f, (float) (this.spacing * 2), this.textPaint);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPath.reset();
        // The summary path starts at the left edge at 60% of the height.
        // AngleMath.lineToAndBuilder gets that height term, the path and the width, and returns a
        // builder to which "caption: current/high" is appended, such as ": 5°C/10°C" after the
        // caption in preview. The text sits two spacings below the line.
        this.textPath.moveTo(0.0f, ((float) (this.height * 60)) / 100.0f);
        canvas.drawTextOnPath(AngleMath.lineToAndBuilder(this.height * 60, 100.0f, this.textPath, (float) this.width).append(this.temperatureLabel).append(": ").append(this.currentTemp).append("/").append(this.highTemp).toString(), this.textPath, 0.0f, (float) (this.spacing * 2), this.textPaint);
    }
}
