/*
 * Draws a weather panel with two framed blocks of three columns, day names over temperatures. City
 * and condition sit to either side, and the current temperature sits inside two rings, all sized
 * from the width and height given at construction. Preview mode fills fixed sample strings.
 * Otherwise a WeeklyLayoutUpdater for this view is posted 350 ms later and again on each refresh,
 * and onDraw reads whatever string fields are current. Column positions are recomputed on every
 * draw from the cached sizes.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;


import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.WaveMath;

public final class ForecastView extends RelativeLayout implements Refreshable {

    public final Context context;
    public final AppPrefs prefs;
    /**
     * The sizes below are set once in the constructor from width and height, and onDraw only reads
     * them, except columnWidth, xPoint and innerSize, which it reassigns.
     */
    public int width, height;
    public int centerX, centerY, innerSize, sidePadding, dotSpacing;
    public int dayPoint, currentTemp, unit;
    public int iconSize;
    public int xPoint, topY, labelY, labelYMin, columnWidth, bottomMargin;

    public float lastX = 0f;
    public float lastY = 0f;

    public Paint paint, textPaint;

    public RectF rectArcOuter;
    public Path path;
    public Typeface typeface;

    public boolean isLoaded;
    public boolean isNight;
    public String colorHex = "";

    public String dayTwo = "";
    public String temperatureDayOne = "";
    public String temperatureDayTwo = "";

    public String dayThree = "";
    public String temperatureDayThree = "";

    public String dayFour = "";
    public String dayFive = "";
    public String temperatureDayFive = "";
    public String currentCity = "";
    public String currentTemperature = "";
    public String condition = "";

    public String unitC = "";

    public String dayOffOne = "";
    public String temperatureDayOffOne = "";

    public String dayOffTwo = "";
    public String temperatureDayOffTwo = "";

    public int topHeight;
    public int middleHeight;

    public ForecastView(Context context, int width, int height, Typeface typeface, boolean isPreview, AppPrefs prefs) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.prefs = prefs;

        // All sizing, paints and listeners are set up only when at least one dimension is
        // non-zero; with both zero, the fields keep their defaults.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;

            colorHex = "FFFFFF";

            // Worked for 600 × 300: unit 10, centre 300,150, iconSize 40, dotSpacing 20,
            // sidePadding 60, bottomMargin 30, dayPoint 5, topHeight 50, middleHeight 37 (integer
            // division), labelY 60 and labelYMin 75.
            unit = width / 60;
            centerX = width / 2;
            centerY = height / 2;
            iconSize = unit * 4;
            dotSpacing = width / 30;
            sidePadding = width / 10;
            bottomMargin = height / 10;
            dayPoint = unit / 2;
            topHeight = height / 6;
            middleHeight = height / 8;
            topY = topHeight;
            labelY = height / 5;
            labelYMin = height / 4;

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(unit / 4f);

            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setStrokeWidth(iconSize / 6f);
            textPaint.setColor(Color.WHITE);
            // Centre alignment places each label at the middle of the path segment it is drawn on,
            // which is how onDraw centres text within a column.
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(unit * 5 / 2f);

            rectArcOuter = new RectF();
            path = new Path();

            // Preview mode only sets sample strings; it neither posts an updater nor installs a
            // touch listener.
            if (isPreview) {
                currentTemperature = "7°C";
                currentCity = "New York";
                condition = "Cloudy";
                dayOffOne = "Mon";
                dayOffTwo = "Tue";
                dayTwo = "Wed";
                dayThree = "Thu";
                dayFour = "Fri";
                dayFive = "Sun";
                temperatureDayOffOne = ViewHelper.newBuilder("2-8°").append(unitC).toString();
                temperatureDayOffTwo = ViewHelper.newBuilder("5-10°").append(unitC).toString();
                temperatureDayOne = ViewHelper.newBuilder("11-16°").append(unitC).toString();
                temperatureDayTwo = ViewHelper.newBuilder("4-9°").append(unitC).toString();
                temperatureDayThree = ViewHelper.newBuilder("7-15°").append(unitC).toString();
                temperatureDayFive = ViewHelper.newBuilder("3-12°").append(unitC).toString();
            } else {
                // new Handler() attaches to the looper of the constructing thread, so the updater
                // runs on that thread 350 ms later.
                new Handler().postDelayed(new WeeklyLayoutUpdater(this), 350);
                this.setOnTouchListener(new ActionTouchListener2(this, context, height, width));
            }
        }
    }

    @Override
    public final void refresh() {
        // Each call posts another delayed updater; calls made within 350 ms of each other are not
        // merged, so every one of them runs.
        new Handler().postDelayed(new WeeklyLayoutUpdater(this), 350);
    }

    /**
     * There are no labels to reload; an updater already posted still runs.
     */
    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        // The lines span from sidePadding to width minus sidePadding; at 600 × 300 that is 60 to
        // 540, at y 50 and y 270.
        int maxWidth = width - sidePadding;
        int maxHeight = height;
        // columnWidth is recomputed on every draw from unit and the usable width, and the column
        // loop and every text segment below depend on it.
        columnWidth = ViewHelper.computeIntRatio(unit, 4, maxWidth - sidePadding, 3);
        canvas.drawLine(sidePadding, topY, maxWidth, topY, paint);
        canvas.drawLine(sidePadding, maxHeight - bottomMargin, maxWidth, maxHeight - bottomMargin, paint);

        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(sidePadding, topY, dayPoint, paint);
        canvas.drawCircle(maxWidth, topY, dayPoint, paint);
        canvas.drawCircle(sidePadding, maxHeight - bottomMargin, dayPoint, paint);
        canvas.drawCircle(maxWidth, maxHeight - bottomMargin, dayPoint, paint);

        paint.setStyle(Paint.Style.STROKE);
        xPoint = sidePadding + unit * 2;

        // Column separators with dots at their ends
        for (int i = 0; i < 4; i++) {
            canvas.drawLine(xPoint, topY, xPoint, maxHeight / 40f + labelYMin, paint);
            canvas.drawLine(xPoint, maxHeight - bottomMargin, xPoint, maxHeight - labelY, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(xPoint, maxHeight / 40f + labelYMin, dayPoint, paint);
            canvas.drawCircle(xPoint, maxHeight - labelY, dayPoint, paint);
            paint.setStyle(Paint.Style.STROKE);
            xPoint += columnWidth;
        }

        // The loop advanced xPoint by four columns, so it must be reset before the text segments
        // use it as the first column's left edge.
        xPoint = sidePadding + unit * 2;
        textPaint.setTypeface(typeface);

        // The shared path is reset before each label, otherwise it would keep the earlier segments
        // and later text would follow them.
        path.reset();
        // The top row at labelY holds day names and the second row at labelYMin holds their
        // temperatures, in column order dayFive, dayOffOne, dayOffTwo.
        path.moveTo(xPoint, labelY);
        path.lineTo(xPoint + columnWidth, labelY);
        canvas.drawTextOnPath(dayFive, path, 0, 0, textPaint);

        path.reset();
        path.moveTo(xPoint + columnWidth, labelY);
        path.lineTo(xPoint + columnWidth * 2, labelY);
        canvas.drawTextOnPath(dayOffOne, path, 0, 0, textPaint);

        path.reset();
        path.moveTo(xPoint + columnWidth * 2, labelY);
        path.lineTo(xPoint + columnWidth * 3, labelY);
        canvas.drawTextOnPath(dayOffTwo, path, 0, 0, textPaint);

        path.reset();
        path.moveTo(xPoint, labelYMin);
        path.lineTo(xPoint + columnWidth, labelYMin);
        canvas.drawTextOnPath(temperatureDayFive, path, 0, 0, textPaint);

        path.reset();
        path.moveTo(xPoint + columnWidth, labelYMin);
        path.lineTo(xPoint + columnWidth * 2, labelYMin);
        canvas.drawTextOnPath(temperatureDayOffOne, path, 0, 0, textPaint);

        path.reset();
        path.moveTo(xPoint + columnWidth * 2, labelYMin);
        path.lineTo(xPoint + columnWidth * 3, labelYMin);
        canvas.drawTextOnPath(temperatureDayOffTwo, path, 0, 0, textPaint);

        path.reset();
        // The bottom block mirrors the top one: names at height - topHeight and temperatures at
        // height - middleHeight, in column order dayTwo, dayThree, dayFour and temperatureDayOne
        // to temperatureDayThree.
        path.moveTo(xPoint, maxHeight - topHeight);
        path.lineTo(xPoint + columnWidth, maxHeight - topHeight);
        canvas.drawTextOnPath(dayTwo, path, 0, 0, textPaint);

        path.reset();
        path.moveTo(xPoint + columnWidth, maxHeight - topHeight);
        path.lineTo(xPoint + columnWidth * 2, maxHeight - topHeight);
        canvas.drawTextOnPath(dayThree, path, 0, 0, textPaint);

        path.reset();
        path.moveTo(xPoint + columnWidth * 2, maxHeight - topHeight);
        path.lineTo(xPoint + columnWidth * 3, maxHeight - topHeight);
        canvas.drawTextOnPath(dayFour, path, 0, 0, textPaint);

        path.reset();
        path.moveTo(xPoint, maxHeight - middleHeight);
        path.lineTo(xPoint + columnWidth, maxHeight - middleHeight);
        canvas.drawTextOnPath(temperatureDayOne, path, 0, 0, textPaint);

        path.reset();
        path.moveTo(xPoint + columnWidth, maxHeight - middleHeight);
        path.lineTo(xPoint + columnWidth * 2, maxHeight - middleHeight);
        canvas.drawTextOnPath(temperatureDayTwo, path, 0, 0, textPaint);

        path.reset();
        path.moveTo(xPoint + columnWidth * 2, maxHeight - middleHeight);
        WaveMath.lineToDivided((float) maxHeight, 8.0F, (float) maxHeight, path, (float) (xPoint + columnWidth * 3));
        canvas.drawTextOnPath(temperatureDayThree, path, 0, 0, textPaint);

        path.reset();

        innerSize = centerX;
        rectArcOuter.set(centerX - (centerX - (dotSpacing * 4)), centerY - (centerX - (dotSpacing * 4)),
                centerX + (centerX - (dotSpacing * 4)), centerY + (centerX - (dotSpacing * 4)));
        rectArcOuter.set(centerX - (innerSize - (dotSpacing)), centerY - (innerSize - (dotSpacing)),
                centerX + (innerSize - (dotSpacing)), centerY + (innerSize - (dotSpacing)));

        path.reset();
        // City and condition share one baseline at height - labelYMin - iconSize (185 for 600 ×
        // 300). The city runs from iconSize to width / 3, and the condition from width - width / 3
        // to width - iconSize.
        path.moveTo(iconSize, maxHeight - labelYMin - iconSize);
        path.lineTo(width / 3f, maxHeight - labelYMin - iconSize);
        canvas.drawTextOnPath(currentCity, path, 0, 0, textPaint);

        path.reset();
        path.moveTo(width - width / 3f, maxHeight - labelYMin - iconSize);
        path.lineTo(width - iconSize, maxHeight - labelYMin - iconSize);
        canvas.drawTextOnPath(condition, path, 0, 0, textPaint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        // The two rings share centre x and y = height - labelYMin - iconSize / 2, with radii
        // iconSize + unit and iconSize; at 600 × 300 that is y 205 with radii 50 and 40.
        canvas.drawCircle(centerX, (maxHeight - labelYMin) - iconSize / 2f, iconSize + unit, paint);
        canvas.drawCircle(centerX, (maxHeight - labelYMin) - iconSize / 2f, iconSize, paint);

        path.reset();

        path.moveTo(centerX - iconSize / 2f, (maxHeight - labelYMin) - iconSize / 2f);
        path.lineTo(centerX + iconSize / 2f, (maxHeight - labelYMin) - iconSize / 2f);
        // The current temperature runs along a segment one iconSize wide through the ring centre,
        // pushed down by unit through the vertical offset.
        canvas.drawTextOnPath(currentTemperature, path, 0, unit, textPaint);

        path.reset();
    }

}
