/*
 * Draws a text-only forecast on the canvas. A header holds city, condition and current
 * temperature, three columns show the next three days with a label above a range, and a footer
 * shows the high and low. The string fields are filled either by the preview samples in the
 * constructor or by WeatherRefreshTask2, which the constructor and refresh post 350 ms later.
 * reloadLabels recomputes only the day labels and the temperature title. All geometry comes from
 * the width and height given to the constructor.
 */
package app.weather;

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

import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;


public final class ForecastView6 extends RelativeLayout implements Refreshable {
    public ForecastView6(Context context, int width, int height, String tagColor, Typeface typeface, boolean preview, AppPrefs appPrefs) {
        super(context);
        // Strings start empty so a draw before the first refresh shows nothing instead of "null",
        // which both concatenation and StringBuilder would print.
        this.tagText = "";
        this.cityText = "";
        this.conditionText = "";
        this.cityName = "";
        this.highText = "";
        this.lowText = "";
        this.unitText = "";
        this.tempUnit = "";
        this.dayTwoLabel = "";
        this.dayThreeLabel = "";
        this.rangeOne = "";
        this.rangeTwo = "";
        this.rangeThree = "";
        this.rangeFour = "";
        this.context = context;
        this.typeface = typeface;
        this.listener = appPrefs;
        // When both sizes are zero the constructor stops here, leaving the paints, the path and
        // all sizes unset and posting no refresh.
        if (width == 0 && height == 0) {
            return;
        }
        this.viewWidth = width;
        this.viewHeight = height;
        this.tagText = tagColor;
        // Integer division: width 600 gives cellUnit 10, padding 20 and columnWidth 200; a width
        // below 60 makes cellUnit and padding 0.
        int unit = viewWidth / 60;
        this.cellUnit = unit;
        this.padding = 2 * unit;
        this.columnWidth = width / 3;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = paint;
        paint.setStrokeWidth(cellUnit / 4f);
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.labelPaint = textPaint;
        textPaint.setStyle(Paint.Style.FILL);
        labelPaint.setStrokeWidth(padding / 6f);
        labelPaint.setColor(Color.WHITE);
        // Text size is a tenth of the height, for example 30 px at height 300.
        labelPaint.setTextSize(height / 10f);
        path = new Path();
        unitText = context.getResources().getString(R.string.temperature);
        // rangeThree holds the third day label, not a range; the third column shows rangeFour
        // below it.
        if (preview) {
            dayTwoLabel = "Mon";
            dayThreeLabel = "Tue";
            rangeThree = "Wed";
            rangeOne = "-4-7°C";
            rangeTwo = "7-10°C";
            rangeFour = "-4-7°C";
            cityText = "7°C";
            cityName = "New York";
            conditionText = "Cloudy";
            highText = "10°C";
            lowText = "5°C";
        } else {
            // The no-argument Handler posts to the looper of the thread running the constructor.
            Handler handler = new Handler();
            Runnable runnable = new WeatherRefreshTask2(this);
            handler.postDelayed(runnable, 350);

            TouchHandler onTouchListener = new TouchHandler(this, context, width, height);
            setOnTouchListener(onTouchListener);
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void reloadLabels() {
        // Offsets 1 to 3 fill the three column labels with tomorrow and the two days after it.
        dayTwoLabel = LauncherUtils.formatDateOffset("EEE", 1);
        dayThreeLabel = LauncherUtils.formatDateOffset("EEE", 2);
        rangeThree = LauncherUtils.formatDateOffset("EEE", 3);
        unitText = context.getResources().getString(R.string.temperature);
        invalidate();
    }

    @Override
    public void refresh() {
        // Each call posts a new WeatherRefreshTask2, so several calls within 350 ms queue several
        // runs.
        Handler handler = new Handler();
        Runnable runnable = new WeatherRefreshTask2(this);
        handler.postDelayed(runnable, 350);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // The typeface is applied on every draw, so setTypeface needs only invalidate to take
        // effect.
        labelPaint.setTypeface(typeface);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.tagText, this.textPaint);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        this.path.reset();
        // The header baseline sits at 15% of the height, 45 px for height 300, starting at
        // padding; in preview the text reads "New York, Cloudy  - 7°C".
        this.path.moveTo(this.padding, this.viewHeight * 15 / 100f);
        StringBuilder sb = paint.AngleMath.lineToAndBuilder(this.viewHeight * 15, 100f, this.path, this.viewWidth).append(this.cityName);
        sb.append(", ");
        sb.append(this.conditionText);
        sb.append("  - ");
        String result = sb.append(this.cityText).toString();
        canvas.drawTextOnPath(result, this.path, 0, 0, labelPaint);

        labelPaint.setTextAlign(Paint.Align.CENTER);
        this.path.reset();
        // Each column draws its label and its range on the same horizontal path at 40% of the
        // height, centered in one columnWidth. The range's vertical offset of padding*2, 40 px at
        // width 600, puts it below the label.
        this.path.moveTo(0, this.viewHeight * 40 / 100f);
        this.path.lineTo(columnWidth, this.viewHeight * 40 / 100f);
        canvas.drawTextOnPath(this.dayTwoLabel, this.path, 0, 0, labelPaint);
        this.path.reset();
        this.path.moveTo(0, this.viewHeight * 40 / 100f);
        this.path.lineTo(columnWidth, this.viewHeight * 40 / 100f);
        canvas.drawTextOnPath(this.rangeOne, this.path, 0, padding*2, labelPaint);

        this.path.reset();
        this.path.moveTo(columnWidth, this.viewHeight * 40 / 100f);
        this.path.lineTo(columnWidth * 2, this.viewHeight * 40 / 100f);
        canvas.drawTextOnPath(this.dayThreeLabel, this.path, 0, 0, labelPaint);
        this.path.reset();
        this.path.moveTo(columnWidth, this.viewHeight * 40 / 100f);
        this.path.lineTo(columnWidth * 2, this.viewHeight * 40 / 100f);
        canvas.drawTextOnPath(this.rangeTwo, this.path, 0, padding*2, labelPaint);

        this.path.reset();
        this.path.moveTo(columnWidth * 2, this.viewHeight * 40 / 100f);
        this.path.lineTo(columnWidth * 3, this.viewHeight * 40 / 100f);
        canvas.drawTextOnPath(this.rangeThree, this.path, 0, 0, labelPaint);
        this.path.reset();
        this.path.moveTo(columnWidth * 2, this.viewHeight * 40 / 100f);
        this.path.lineTo(columnWidth * 3, this.viewHeight * 40 / 100f);
        canvas.drawTextOnPath(this.rangeFour, this.path, 0, padding*2, labelPaint);

        labelPaint.setTextAlign(Paint.Align.LEFT);
        this.path.reset();
        // The footer sits at 85% of the height; in preview it reads the temperature string
        // followed by " : 10°C / 5°C".
        this.path.moveTo(padding, this.viewHeight * 85 / 100f);
        sb = paint.AngleMath.lineToAndBuilder(this.viewHeight * 85, 100f, this.path, this.viewWidth).append(this.unitText).append(" : ");
        sb.append(this.highText);
        sb.append(" / ");
        result = sb.append(this.lowText).toString();
        canvas.drawTextOnPath(result, this.path, 0, 0, labelPaint);
    }

    public final Context context;
    public Typeface typeface;
    public String cityText;
    public int viewWidth;
    public int viewHeight;
    public final AppPrefs listener;
    public int cellUnit;
    public int padding;
    public int columnWidth;
    public int currentTemp;
    public int lowTemp;
    public int highTemp;
    public Paint textPaint;
    public TextPaint labelPaint;
    public String tagText;
    public String highText;
    public String lowText;
    public String unitText;
    public String dayThreeLabel;
    public String tempUnit;
    public String dayTwoLabel;
    public String rangeOne;
    public String rangeTwo;
    public String rangeThree;
    public String rangeFour;
    public String conditionText;
    public String cityName;
    public Path path;
    public boolean moved;
    public boolean longPressed;
    public float touchX;
    public float touchY;
}
