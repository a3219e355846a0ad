/*
 * Draws a six-day forecast panel with a header, the city and condition, and six rows that each
 * pair a day label and a temperature range with a bracket-shaped connector line. Every coordinate
 * comes from integer fractions of width and height, set once in the constructor, and from
 * unitSize, which is width/35. In animated mode the labels and temperatures hold fixed sample
 * values. Otherwise a WeeklyForecastUpdater for this view is posted after 350 ms and a
 * GridTouchListener is attached. refresh posts the updater again. onDraw redraws every field on
 * each pass.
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


import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.WaveMath;

public final class WeekForecastView extends RelativeLayout implements Refreshable {

    public String city = "";
    public String condition = "";
    public String headerText = "";
    public String unit = "";

    public String colorHex;

    public String mondayLabel = "";
    public String tuesdayLabel = "";
    public String wednesdayLabel = "";
    public String thursdayLabel = "";
    public String fridayLabel = "";
    public String saturdayLabel = "";

    public String mondayTemp = "";
    public String tuesdayTemp = "";
    public String wednesdayTemp = "";
    public String thursdayTemp = "";
    public String fridayTemp = "";
    public String saturdayTemp = "";

    public int width;
    public int height;
    public int unitSize;

    public int circleRadius;
    public int thirdWidth;
    public int quarterWidth;
    public int fifthWidth;
    public int sixthWidth;
    public int thirdHeight;
    public int quarterHeight;
    public int fifthHeight;

    public Typeface typeface;
    public Path linePath;
    public Path textPath;
    public Paint strokePaint;
    public TextPaint textPaint;
    public boolean loaded;
    public boolean pressed;

    public int rowHeight;

    public int currentTemp;
    public float cellWidth, cellHeight;
    public final Context context;
    public int rowGap;

    public final AppPrefs callback;

    public WeekForecastView(Context context, String colorHex, int width, int height, Typeface typeface, boolean animated, AppPrefs callback) {
        super(context);

        this.context = context;
        this.callback = callback;
        // Setup is skipped only when both dimensions are zero. If just one is zero, everything
        // still gets built, with zero-sized fractions.
        if (width == 0 && height == 0) {
            return;
        }

        this.width = width;
        this.height = height;
        // Everything is int, so division truncates. For width 350 and height 400: unitSize 10,
        // circleRadius 1, thirds 116/133, quarters 87/100, fifths 70/80, sixthWidth 58, rowHeight
        // 50 and rowGap 20. A width under 35 makes unitSize 0 and collapses every size built from
        // it.
        unitSize = this.width / 35;
        this.colorHex = colorHex;
        this.typeface = typeface;
        circleRadius = unitSize / 6;

        thirdWidth = width / 3;
        quarterWidth = width / 4;
        fifthWidth = width / 5;
        sixthWidth = width / 6;

        thirdHeight = height / 3;
        quarterHeight = height / 4;
        fifthHeight = height / 5;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePath = new Path();
        textPath = new Path();
        // Each of the six forecast rows sits one rowHeight lower than the one before.
        rowHeight = height / 8;

        rowGap = 2 * unitSize;

        // The cast keeps the fraction, so unitSize 10 gives a stroke width of about 1.43 rather
        // than 1.
        strokePaint.setStrokeWidth((float) unitSize / 7);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        // onDraw sets its own text sizes before every draw, so this starting size never reaches
        // the canvas.
        textPaint.setTextSize(5 * unitSize / 2.0f);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        if(animated)
        {
            mondayLabel = "Mon";
            tuesdayLabel = "Tue";
            wednesdayLabel = "Wed";
            thursdayLabel = "Thu";
            fridayLabel = "Fri";
            saturdayLabel = "Sat";
            unit = "C";
            city = "New York";
            condition = "Clear";

            // The unit is appended to each range, so the first sample reads "2-8°C". unit has to
            // be assigned before these lines.
            mondayTemp = ViewHelper.newBuilder("2-8°").append(unit).toString();
            tuesdayTemp = ViewHelper.newBuilder("5-10°").append(unit).toString();
            wednesdayTemp = ViewHelper.newBuilder("11-16°").append(unit).toString();
            thursdayTemp = ViewHelper.newBuilder("4-9°").append(unit).toString();
            fridayTemp = ViewHelper.newBuilder("7-15°").append(unit).toString();
            saturdayTemp = ViewHelper.newBuilder("3-12°").append(unit).toString();
        }
        else
        {
            Handler handler = new Handler();
            WeeklyForecastUpdater updater = new WeeklyForecastUpdater(this);
            handler.postDelayed(updater,350);       
            // The listener takes height before width, which is the reverse of this constructor's
            // order.
            setOnTouchListener(new GridTouchListener(this, context, height, width));
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void refresh() {
        Handler handler = new Handler();
        WeeklyForecastUpdater updater = new WeeklyForecastUpdater(this);
        handler.postDelayed(updater,350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // header
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The header is the largest text, five units high.
        textPaint.setTextSize((5 * unitSize));

        textPath.reset();
        GeometryHelper.moveToOffset(height, 8, height, textPath, width - (3 * unitSize));
        WaveMath.lineToDivided(height, 8, height, textPath, (width - thirdWidth));
        // The vertical offset of one unitSize moves the header below the path that the helpers
        // build.
        canvas.drawTextOnPath(headerText, textPath, 0, (unitSize), textPaint);

        // City and condition share one path, which runs from x = width − 3·unitSize down to 0.
        // Left alignment starts their text at the path's start point.
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize((3 * unitSize) / 2.0f);
        textPath.reset();
        GeometryHelper.moveToOffset(height, 8, height, textPath, width - (3 * unitSize));
        WaveMath.lineToDivided(height, 8, height, textPath, 0);
        canvas.drawTextOnPath(city, textPath, 0, height / 7.0f, textPaint);
        // The condition sits two units below the city. For height 400 and unitSize 10 the offsets
        // are about 57 and 77.
        canvas.drawTextOnPath(condition, textPath, 0, height / 7.0f + (2 * unitSize), textPaint);

        // grid
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);

        textPaint.setTextAlign(Paint.Align.CENTER);

        // The loop draws six connectors, one per row, each shifted down by i × rowHeight.
        for (int i = 0; i < 6; i++) {
            // Color and STROKE style are set again on every pass because the end of the previous
            // pass left the paint in FILL_AND_STROKE mode for the dots.
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, strokePaint);
            strokePaint.setStyle(Paint.Style.STROKE);

            linePath.reset();
            // The polyline runs left along the row top, drops, steps one unit further left and
            // drops again. For i = 0 at 350×400 the points are (70,80), (20,80), (20,110),
            // (10,115) and (10,143).
            linePath.moveTo(fifthWidth, fifthHeight + (i * rowHeight));
            linePath.lineTo(2 * unitSize, fifthHeight + (i * rowHeight));
            linePath.lineTo(2 * unitSize, quarterHeight + unitSize + (i * rowHeight));
            linePath.lineTo(unitSize, quarterHeight + (float) (3 * unitSize) / 2 + (i * rowHeight));
            linePath.lineTo(unitSize, thirdHeight + unitSize + (i * rowHeight));
            canvas.drawPath(linePath, strokePaint);

            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, strokePaint);
            // Dots cap both ends of the connector, at its start and at its bottom end.
            canvas.drawCircle(fifthWidth, fifthHeight + (i * rowHeight), circleRadius, strokePaint);
            canvas.drawCircle(unitSize, thirdHeight + unitSize + (i * rowHeight), circleRadius, strokePaint);
        }

        // weekdays
        textPaint.setTextSize((3 * unitSize) / 2.0f);

        textPath.reset();
        // Each label path runs leftward from x = sixthWidth + 2·unitSize to 0, with baseline
        // quarterHeight + unitSize + i·rowHeight: 110, 160 … 360 for 350×400. That is the same y
        // as the connector's first bend. Canvas lays text along the path's direction, so swapping
        // these endpoints changes how the labels are oriented.
        textPath.moveTo(sixthWidth + 2 * unitSize, quarterHeight + unitSize);
        textPath.lineTo(0, quarterHeight + unitSize);
        // With center alignment and a negative horizontal offset, the text is centered one unit
        // before the path's midpoint, measured along the path's direction.
        canvas.drawTextOnPath(mondayLabel, textPath, -unitSize, 0, textPaint);

        textPath.reset();
        textPath.moveTo(sixthWidth + 2 * unitSize, quarterHeight + unitSize + rowHeight);
        textPath.lineTo(0, quarterHeight + unitSize + rowHeight);
        canvas.drawTextOnPath(tuesdayLabel, textPath, -unitSize, 0, textPaint);

        textPath.reset();
        textPath.moveTo(sixthWidth + 2 * unitSize, quarterHeight + unitSize + 2 * rowHeight);
        textPath.lineTo(0, quarterHeight + unitSize + 2 * rowHeight);
        canvas.drawTextOnPath(wednesdayLabel, textPath, -unitSize, 0, textPaint);

        textPath.reset();
        textPath.moveTo(sixthWidth + 2 * unitSize, quarterHeight + unitSize + 3 * rowHeight);
        textPath.lineTo(0, quarterHeight + unitSize + 3 * rowHeight);
        canvas.drawTextOnPath(thursdayLabel, textPath, -unitSize, 0, textPaint);

        textPath.reset();
        textPath.moveTo(sixthWidth + 2 * unitSize, quarterHeight + unitSize + 4 * rowHeight);
        textPath.lineTo(0, quarterHeight + unitSize + 4 * rowHeight);
        canvas.drawTextOnPath(fridayLabel, textPath, -unitSize, 0, textPaint);

        textPath.reset();
        textPath.moveTo(sixthWidth + 2 * unitSize, quarterHeight + unitSize + 5 * rowHeight);
        textPath.lineTo(0, quarterHeight + unitSize + 5 * rowHeight);
        canvas.drawTextOnPath(saturdayLabel, textPath, -unitSize, 0, textPaint);

        // temperatures
        textPaint.setTextSize((unitSize));

        textPath.reset();
        // Each temperature path is its label's path moved down by rowGap, and drawing adds another
        // 4·unitSize of vertical offset. For unitSize 10 the range sits 60 px below its day label.
        textPath.moveTo(sixthWidth + 2 * unitSize, quarterHeight + unitSize + rowGap);
        textPath.lineTo(0, quarterHeight + unitSize + rowGap);
        canvas.drawTextOnPath(mondayTemp, textPath, -unitSize, 4 * unitSize, textPaint);

        textPath.reset();
        textPath.moveTo(sixthWidth + 2 * unitSize, quarterHeight + unitSize + rowGap + rowHeight);
        textPath.lineTo(0, quarterHeight + unitSize + rowGap + rowHeight);
        canvas.drawTextOnPath(tuesdayTemp, textPath, -unitSize, 4 * unitSize, textPaint);

        textPath.reset();
        textPath.moveTo(sixthWidth + 2 * unitSize, quarterHeight + unitSize + rowGap + 2 * rowHeight);
        textPath.lineTo(0, quarterHeight + unitSize + rowGap + 2 * rowHeight);
        canvas.drawTextOnPath(wednesdayTemp, textPath, -unitSize, 4 * unitSize, textPaint);

        textPath.reset();
        textPath.moveTo(sixthWidth + 2 * unitSize, quarterHeight + unitSize + rowGap + 3 * rowHeight);
        textPath.lineTo(0, quarterHeight + unitSize + rowGap + 3 * rowHeight);
        canvas.drawTextOnPath(thursdayTemp, textPath, -unitSize, 4 * unitSize, textPaint);

        textPath.reset();
        textPath.moveTo(sixthWidth + 2 * unitSize, quarterHeight + unitSize + rowGap + 4 * rowHeight);
        textPath.lineTo(0, quarterHeight + unitSize + rowGap + 4 * rowHeight);
        canvas.drawTextOnPath(fridayTemp, textPath, -unitSize, 4 * unitSize, textPaint);

        textPath.reset();
        textPath.moveTo(sixthWidth + 2 * unitSize, quarterHeight + unitSize + rowGap + 5 * rowHeight);
        textPath.lineTo(0, quarterHeight + unitSize + rowGap + 5 * rowHeight);
        canvas.drawTextOnPath(saturdayTemp, textPath, -unitSize, 4 * unitSize, textPaint);
    }
}
