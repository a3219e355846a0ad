/*
 * Draws a weather panel: three outlined forecast columns with day labels and temperature ranges,
 * plus the current temperature, condition, city, min and max lines and an icon. The constructor
 * derives every position and size from the view width and height and builds the paints, and onDraw
 * then only reads those fields and the text strings. With isLoaded set, the strings hold fixed
 * sample data. Otherwise a ForecastDetailsUpdater is posted after 350 ms and a ClockTouchListener2
 * handles touches. reloadLabels refills the day labels and the min and max text from weatherData,
 * and refresh posts another updater.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;


import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import com.alvaria.hitech.compactlauncher.R;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class WeatherWidgetView5 extends RelativeLayout implements Refreshable {
    /**
     * Filled from weatherData in reloadLabels and written into minText and maxText there.
     */
    public int minTemperature;
    public int maxTemperature;
    public int width;
    /**
     * Base unit of the layout, a fortieth of the width; the constructor derives halfCell,
     * columnWidth, padding and smallTextSize from it.
     */
    public int cellSize;
    public String iconFontName;
    public Typeface typeface;
    public String currentTemp = "";
    public String unit = "";
    public String day1Label = "";
    public String day2Label = "";
    public String day3Label = "";
    public String day1Temps = "";
    public String day2Temps = "";
    public String day3Temps = "";
    public String minText = "";
    public String maxText = "";
    public int halfCell;
    public int columnWidth;
    public int padding;
    public int smallTextSize;
    public int colOffset;
    public int leftMargin;
    public int labelX;
    public int midY;
    public int rowY1;
    public int topY;
    public int labelY;
    public int tempY;
    public int dayY;
    public int bottomY;
    public int iconBottom;
    public boolean longPressed;
    public boolean dragged;
    public String cityName = "";
    public String conditionName = "";
    /**
     * Horizontal step between forecast columns, a fifth of the width; secondColumnOffset is twice
     * this and shifts the third column.
     */
    public int columnSpacing;
    public int secondColumnOffset;
    public int demoTemp;
    /**
     * onDraw reuses this one Path for every outline and text baseline, so it is reset before each
     * shape.
     */
    public Path path;
    public Paint linePaint;
    public Paint textPaint;
    public float touchY;
    public float touchX;
    public String minLabel = "";
    public String maxLabel = "";
    public final Context context;
    public Drawable icon;
    public final AppPrefs weatherData;

    public WeatherWidgetView5(Context context, int viewWidth, int height,
                              String iconFontName, Typeface typeface, boolean isLoaded, AppPrefs prefs) {
        super(context);
        this.context = context;
        this.weatherData = prefs;
        // A zero size returns at once, so only context and weatherData get set; the sizes stay 0,
        // and the path and both paints stay null.
        if (viewWidth == 0 && height == 0) {
            return;
        }
        width = viewWidth;
        // All of these use integer division: for 800 by 300, cellSize is 20, halfCell 10,
        // columnWidth 60, padding 5, smallTextSize 40, colOffset 266, leftMargin 200 and labelX
        // 88.
        cellSize = viewWidth / 40;
        this.iconFontName = iconFontName;
        this.typeface = typeface;
        halfCell = cellSize / 2;
        columnWidth = cellSize * 3;
        padding = cellSize / 4;
        smallTextSize = cellSize * 2;
        colOffset = viewWidth / 3;
        leftMargin = viewWidth / 4;
        labelX = viewWidth / 9;
        // For a height of 300: midY 150, rowY1 100, topY 25, labelY 60, tempY 75, dayY 50, bottomY
        // 42 and iconBottom 200.
        midY = height / 2;
        rowY1 = height / 3;
        topY = height / 12;
        labelY = height / 5;
        tempY = height / 4;
        dayY = height / 6;
        bottomY = height / 7;
        iconBottom = (height * 2) / 3;
        columnSpacing = viewWidth / 5;
        secondColumnOffset = columnSpacing * 2;
        path = new Path();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(android.graphics.Paint.Style.STROKE);
        // Float division keeps thin strokes: a cellSize of 20 gives a stroke width of about 2.22.
        linePaint.setStrokeWidth((float) cellSize / 9F);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        // The initial size is columnWidth minus a third of cellSize, 60 - 6.67 = 53.33 for a
        // cellSize of 20. onDraw sets its own size before each text.
        textPaint.setTextSize((float) columnWidth - (float) cellSize / 3F);
        textPaint.setStyle(android.graphics.Paint.Style.FILL_AND_STROKE);
        unit = "";
        cityName = "";
        conditionName = "";
        currentTemp = "";
        day1Temps = "";
        day2Temps = "";
        day3Temps = "";
        icon = context.getResources().getDrawable(R.drawable.weather_white);
        minLabel = context.getResources().getString(R.string.min);
        maxLabel = context.getResources().getString(R.string.max);
        // Sample content: a fixed temperature of 7, a city, a condition and three day labels. This
        // branch posts no update and attaches no touch listener.
        if (isLoaded) {
            demoTemp = 7;
            currentTemp = ViewUtils.appendIntAndString(new StringBuilder(), demoTemp, "\260C");
            cityName = "New York";
            conditionName = "Cloudy";
            day1Label = "Mon";
            day2Label = "Tue";
            day3Label = "Wed";
            StringBuilder builder1 = new StringBuilder();
            GeometryHelper.appendLowTemp(demoTemp, builder1, "-");
            GeometryHelper.appendHighTemp(demoTemp, builder1, "\260");
            // unit is still empty at this point, so each day string ends with whatever the two
            // GeometryHelper calls appended.
            day1Temps = builder1.append(unit).toString();
            StringBuilder builder2 = new StringBuilder();
            GeometryHelper.appendLowTemp(demoTemp, builder2, "-");
            GeometryHelper.appendHighTemp(demoTemp, builder2, "\260");
            day2Temps = builder2.append(unit).toString();
            StringBuilder builder3 = new StringBuilder();
            GeometryHelper.appendLowTemp(demoTemp, builder3, "-");
            GeometryHelper.appendHighTemp(demoTemp, builder3, "\260");
            day3Temps = builder3.append(unit).toString();
            icon = context.getResources().getDrawable(R.drawable.weather_white);
        } else {
            // Handler() binds to the looper of the constructing thread, so the updater runs there
            // 350 ms later. The touch listener is attached only in this branch.
            Handler handler = new Handler();
            ForecastDetailsUpdater updater = new ForecastDetailsUpdater(this);
            handler.postDelayed(updater, 350L);
            setOnTouchListener(new ClockTouchListener2(this, context, viewWidth));
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        // onDraw applies the stored typeface to textPaint on every draw, so invalidating is
        // enough.
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
        // Labels for offsets 1 to 3, formatted with the pattern EEE, fill the three column
        // headers.
        day1Label = LauncherUtils.formatDateOffset("EEE", 1);
        day2Label = LauncherUtils.formatDateOffset("EEE", 2);
        day3Label = LauncherUtils.formatDateOffset("EEE", 3);
        minLabel = context.getResources().getString(R.string.min);
        maxLabel = context.getResources().getString(R.string.max);
        minTemperature = weatherData.getTempMin();
        maxTemperature = weatherData.getTempMax();
        unit = weatherData.getTempUnit();
        // Only "C", in any case, appends the raw int; every other unit, including an empty one,
        // goes through appendFahrenheit. With label "Min", 3 and "C", minText is "Min : 3°C".
        if ("C".equalsIgnoreCase(unit)) {
            StringBuilder builder = new StringBuilder();
            builder.append(minLabel).append(" : ").append(minTemperature);
            StringBuilder builder1 = builder.append("\260");
            minText = builder1.append(unit).toString();
            StringBuilder builder2 = new StringBuilder();
            builder2.append(maxLabel).append(" : ").append(maxTemperature);
            StringBuilder builder3 = builder2.append("\260");
            maxText = builder3.append(unit).toString();
        } else {
            // Both values go through GeometryHelper.appendFahrenheit with the degree sign, and the
            // unit string is then added as is.
            StringBuilder builder4 = new StringBuilder();
            builder4.append(minLabel).append(" : ");
            GeometryHelper.appendFahrenheit(minTemperature, builder4, "\260");
            minText = builder4.append(unit).toString();
            StringBuilder builder5 = new StringBuilder();
            builder5.append(maxLabel).append(" : ");
            GeometryHelper.appendFahrenheit(maxTemperature, builder5, "\260");
            maxText = builder5.append(unit).toString();
        }
        invalidate();
    }

    @Override
    public final void refresh() {
        // Posts a fresh ForecastDetailsUpdater on the calling thread's looper with the same 350 ms
        // delay as the constructor; each call adds another post.
        Handler handler = new Handler();
        ForecastDetailsUpdater updater = new ForecastDetailsUpdater(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);
        Paint paint = linePaint;
        // The outline colour is set from a string built from a hash sign followed by iconFontName.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), iconFontName, paint);
        path.reset();
        // Each column outline is a closed eight-point shape. It runs down the left edge to
        // bottomY, diagonally by halfCell in both axes, down to rowY1, across, up, through a
        // second diagonal and back along topY. For 800 by 300, the first column spans x 200 to 336
        // and y 25 to 100.
        path.moveTo(leftMargin, topY);
        path.lineTo(leftMargin, bottomY);
        path.lineTo(halfCell + leftMargin, bottomY + halfCell);
        path.lineTo(halfCell + leftMargin, rowY1);
        path.lineTo(colOffset + columnWidth, rowY1);
        path.lineTo(colOffset + columnWidth, bottomY + halfCell);
        path.lineTo(halfCell + columnWidth + colOffset, bottomY);
        path.lineTo(halfCell + columnWidth + colOffset, topY);
        path.lineTo(leftMargin, topY);
        canvas.drawPath(path, linePaint);
        path.reset();
        // The second and third outlines repeat the first, shifted right by columnSpacing and
        // secondColumnOffset.
        path.moveTo(leftMargin + columnSpacing, topY);
        path.lineTo(leftMargin + columnSpacing, bottomY);
        path.lineTo(halfCell + leftMargin + columnSpacing, bottomY + halfCell);
        path.lineTo(halfCell + leftMargin + columnSpacing, rowY1);
        path.lineTo(colOffset + columnWidth + columnSpacing, rowY1);
        path.lineTo(colOffset + columnWidth + columnSpacing, bottomY + halfCell);
        path.lineTo(halfCell + columnWidth + colOffset + columnSpacing, bottomY);
        path.lineTo(halfCell + columnWidth + colOffset + columnSpacing, topY);
        path.lineTo(leftMargin + columnSpacing, topY);
        canvas.drawPath(path, linePaint);
        path.reset();
        path.moveTo(leftMargin + secondColumnOffset, topY);
        path.lineTo(leftMargin + secondColumnOffset, bottomY);
        path.lineTo(halfCell + leftMargin + secondColumnOffset, bottomY + halfCell);
        path.lineTo(halfCell + leftMargin + secondColumnOffset, rowY1);
        path.lineTo(colOffset + columnWidth + secondColumnOffset, rowY1);
        path.lineTo(colOffset + columnWidth + secondColumnOffset, bottomY + halfCell);
        path.lineTo(halfCell + columnWidth + colOffset + secondColumnOffset, bottomY);
        path.lineTo(halfCell + columnWidth + colOffset + secondColumnOffset, topY);
        path.lineTo(leftMargin + secondColumnOffset, topY);
        canvas.drawPath(path, linePaint);
        // Centre alignment is restored here because the end of onDraw switches to left alignment
        // for the min and max text.
        textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        path.reset();
        // A cellSize of 20 and a padding of 5 give a size of 45. The vertical offset of cellSize
        // in the draw call puts the text 20 below labelY.
        textPaint.setTextSize(((float) cellSize * 5F) / 2F - (float) padding);
        path.moveTo(labelX, labelY);
        path.lineTo(leftMargin, labelY);
        canvas.drawTextOnPath(currentTemp, path, 0.0F, cellSize, textPaint);
        path.reset();
        // Day labels and day temperatures share size cellSize. They are centred on segments
        // running from each column's left edge plus padding to its right edge, at dayY and tempY.
        textPaint.setTextSize(cellSize);
        path.moveTo(leftMargin + padding, dayY);
        path.lineTo(colOffset + columnWidth, dayY);
        canvas.drawTextOnPath(day1Label, path, 0.0F, 0.0F, textPaint);
        path.reset();
        path.moveTo(leftMargin + padding + columnSpacing, dayY);
        path.lineTo(colOffset + columnWidth + columnSpacing, dayY);
        canvas.drawTextOnPath(day2Label, path, 0.0F, 0.0F, textPaint);
        path.reset();
        path.moveTo(leftMargin + padding + secondColumnOffset, dayY);
        path.lineTo(colOffset + columnWidth + secondColumnOffset, dayY);
        canvas.drawTextOnPath(day3Label, path, 0.0F, 0.0F, textPaint);
        path.reset();
        path.moveTo(leftMargin + padding, tempY);
        path.lineTo(colOffset + columnWidth, tempY);
        canvas.drawTextOnPath(day1Temps, path, 0.0F, 0.0F, textPaint);
        path.reset();
        path.moveTo(leftMargin + padding + columnSpacing, tempY);
        path.lineTo(colOffset + columnWidth + columnSpacing, tempY);
        canvas.drawTextOnPath(day2Temps, path, 0.0F, 0.0F, textPaint);
        path.reset();
        path.moveTo(leftMargin + padding + secondColumnOffset, tempY);
        path.lineTo(colOffset + columnWidth + secondColumnOffset, tempY);
        canvas.drawTextOnPath(day3Temps, path, 0.0F, 0.0F, textPaint);
        path.reset();
        // Condition and city use smallTextSize and are centred between colOffset and seven eighths
        // of the width, 266 to 700 for a width of 800. The city sits columnWidth lower.
        textPaint.setTextSize(smallTextSize);
        path.moveTo(colOffset, midY);
        path.lineTo((float) width - (float) width / 8F, midY);
        canvas.drawTextOnPath(conditionName, path, 0.0F, 0.0F, textPaint);
        path.reset();
        path.moveTo(colOffset, midY + columnWidth);
        path.lineTo((float) width - (float) width / 8F, midY + columnWidth);
        canvas.drawTextOnPath(cityName, path, 0.0F, 0.0F, textPaint);
        // Max and min text start at columnWidth, left aligned, at smallTextSize minus half a cell,
        // which is 30 for a cellSize of 20. Max sits just above midY and min below iconBottom.
        textPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
        textPaint.setTextSize((float) smallTextSize - (float) cellSize / 2.0F);
        path.reset();
        path.moveTo(columnWidth, midY - halfCell);
        path.lineTo(colOffset, midY - halfCell);
        canvas.drawTextOnPath(maxText, path, 0.0F, 0.0F, textPaint);
        path.reset();
        path.moveTo(columnWidth, iconBottom + cellSize);
        path.lineTo(colOffset, iconBottom + cellSize);
        canvas.drawTextOnPath(minText, path, 0.0F, 0.0F, textPaint);
        if (icon != null) {
            // The top and bottom sit tempY below midY and below iconBottom, 225 and 275 for a
            // height of 300. The left edge is two thirds of the width less smallTextSize.
            icon.setBounds((width * 2) / 3 - smallTextSize, midY + tempY,
                    WaveMath.mulDivAdd(width, 2, 3, smallTextSize), iconBottom + tempY);
            icon.draw(canvas);
        }
    }
}
