/*
 * Draws a weekly forecast panel: accent-coloured top and bottom frame lines with four column ticks
 * each, a centre ring, six day names and six temperature ranges in three columns, and min, current
 * and max temperatures with condition and city across the middle. Layout values are final fields
 * computed once from the view size; onDraw only reads them, apart from recomputing secondRowY and
 * thirdRowY. Content sits in public String fields, filled with sample values in preview mode or
 * left to a WeeklyForecastUpdater2 posted 350 ms after construction or refresh, while reloadLabels
 * refreshes day names and min/max strings. One Paint and one Path are reused, switching from
 * accent strokes to white text part way through each frame.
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
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import app.wallpaper.WaveMath;

public final class ForecastView3 extends RelativeLayout implements Refreshable {

    public Typeface typeface;
    public final Context context;
    public boolean longPressed;
    public boolean moved;
    public float touchX;
    public float touchY;
    public int currentTempValue;
    public int minTempValue;
    public int maxTempValue;

    public final AppPrefs dataSource;

    // Forecast data
    public String currentTemp = "";
    public String minTemp = "";
    public String maxTemp = "";
    public String condition = "";
    public String city = "";
    /**
     * Appended to each sample range in the constructor, where it is still empty.
     */
    public String unit2 = "";
    public String day1 = "";
    public String day2 = "";
    public String day3 = "";
    public String day4 = "";
    public String day5 = "";
    public String day6 = "";
    public String range1 = "";
    public String range2 = "";
    public String range3 = "";
    public String range4 = "";
    public String range5 = "";
    public String range6 = "";

    // Label texts
    public String minLabel = "";
    public String maxLabel = "";

    public final String textColor;
    public String colorCode;

    public final float width;
    public final float height;
    /**
     * Base size, the width divided by 60 and truncated: 1080 gives 18; most layout values are
     * multiples or fractions of it.
     */
    public final int unit;

    // Layout positions
    public final float inset;
    public final float rowSpacing;
    public final float halfWidth;
    public final float halfHeight;
    public final float thirdWidth;
    public final float twoThirdsWidth;
    public final float quarterWidth;
    public final float columnTwoX;
    public final float rightColumnX;
    public final float rowOneY;
    public final float rowTwoY;
    public final float lowerRowY;
    /**
     * Not final because onDraw recalculates them every frame.
     */
    public float secondRowY;
    public float thirdRowY;
    public final float doubleUnit;
    public final float tripleUnit;
    public final int rightEdge;

    public final Paint paint;
    public final Path path;
    /**
     * Loaded from an app asset in the constructor; used for the temperature, condition and city
     * text.
     */
    public final Typeface boldTypeface;

    /**
     * isNight selects static sample content and skips both the updater and the touch listener.
     */
    public ForecastView3(Context context,
                         float viewWidth,
                         float viewHeight,
                         String accentColor,
                         Typeface typeface,
                         boolean isNight,
                         AppPrefs prefs) {
        super(context);

        this.context = context;
        this.width = viewWidth;
        this.height = viewHeight;
        this.colorCode = accentColor;
        this.typeface = typeface;
        this.textColor = "#FFFFFF";
        this.dataSource = prefs;

        // For 1080x1920: unit 18, doubleUnit 36, tripleUnit 54, inset 9 and rightEdge (int) 1071.
        unit = (int) (viewWidth / 60.0f);
        doubleUnit = unit * 2.0f;
        tripleUnit = unit * 3.0f;
        inset = unit / 2.0f;
        rightEdge = (int) (viewWidth - inset);

        // Same example: thirdWidth 360, quarterWidth 270, halfWidth 540, halfHeight 960.
        thirdWidth = viewWidth / 3.0f;
        quarterWidth = viewWidth / 4.0f;
        halfWidth = viewWidth / 2.0f;
        halfHeight = viewHeight / 2.0f;

        // Same example: rowSpacing about 274.3 ends the frame ticks; columnTwoX 378 and
        // rightColumnX 1062 pad the text columns by one unit; rowOneY about 106.7, rowTwoY 192 +
        // 36 = 228, lowerRowY 942.
        rowSpacing = viewHeight / 7.0f;
        twoThirdsWidth = thirdWidth * 2.0f;
        columnTwoX = thirdWidth + unit;
        rightColumnX = viewWidth - unit;
        rowOneY = viewHeight / 18.0f;
        rowTwoY = (viewHeight / 10.0f) + doubleUnit;
        lowerRowY = halfHeight - unit;

        // The font is read from assets each time a view is built.
        boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/FjallaOne-Regular.ttf");

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        // Min and max come from string resources, so they follow the current locale.
        minLabel = context.getResources().getString(R.string.min);
        maxLabel = context.getResources().getString(R.string.max);

        if (isNight) {
            currentTemp = "7°C";
            city = "New York";
            condition = "Cloudy";
            minTemp = "5°C";
            maxTemp = "10°C";
            day1 = "Mon";
            day2 = "Tue";
            day3 = "Wed";
            day4 = "Thu";
            day5 = "Fri";
            day6 = "Sat";
            // unit2 is still empty here, so each range is just its digits and degree sign.
            range1 = ViewHelper.newBuilder("2-8°").append(unit2).toString();
            range2 = ViewHelper.newBuilder("5-10°").append(unit2).toString();
            range3 = ViewHelper.newBuilder("11-16°").append(unit2).toString();
            range4 = ViewHelper.newBuilder("4-9°").append(unit2).toString();
            range5 = ViewHelper.newBuilder("7-15°").append(unit2).toString();
            range6 = ViewHelper.newBuilder("3-12°").append(unit2).toString();
        } else {
            // new Handler() binds to the constructing thread's looper; the updater receives this
            // view and runs 350 ms later.
            Handler handler = new Handler();
            WeeklyForecastUpdater2 updater = new WeeklyForecastUpdater2(this);
            handler.postDelayed(updater, 350L);
            // This listener is given the width before the height.
            setOnTouchListener(new ButtonTouchListener(this, context, viewWidth, viewHeight, context));
        }
    }

    /**
     * Only the regular text uses this face; temperature, condition and city keep boldTypeface.
     */
    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    /**
     * Rebuilds the six day names with the 'EEE' abbreviated-weekday pattern at offsets 1 to 6 and
     * re-reads min and max from resources, then invalidates so the next frame shows them.
     */
    @Override
    public void reloadLabels() {
        day1 = LauncherUtils.formatDateOffset("EEE", 1);
        day2 = LauncherUtils.formatDateOffset("EEE", 2);
        day3 = LauncherUtils.formatDateOffset("EEE", 3);
        day4 = LauncherUtils.formatDateOffset("EEE", 4);
        day5 = LauncherUtils.formatDateOffset("EEE", 5);
        day6 = LauncherUtils.formatDateOffset("EEE", 6);
        minLabel = context.getResources().getString(R.string.min);
        maxLabel = context.getResources().getString(R.string.max);
        invalidate();
    }

    /**
     * Each call posts a new updater 350 ms later; calls inside that window queue several.
     */
    @Override
    public void refresh() {
        Handler handler = new Handler();
        WeeklyForecastUpdater2 updater = new WeeklyForecastUpdater2(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Border strokes
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, paint);
        // unit >> 2 is the integer quarter of unit, 18 >> 2 = 4; a unit below 4 gives 0, which
        // Android draws as a hairline.
        paint.setStrokeWidth(unit >> 2);

        // Top and bottom frame lines run from inset to rightEdge, half a unit inside the edges.
        path.reset();
        path.moveTo(inset, inset);
        path.lineTo(rightEdge, inset);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(inset, height - inset);
        path.lineTo(rightEdge, height - inset);
        canvas.drawPath(path, paint);

        // Short vertical ticks at inset, thirdWidth, twoThirdsWidth and rightEdge hang from the
        // top line to rowSpacing and rise from the bottom line to height - rowSpacing.
        path.reset();
        path.moveTo(inset, inset);
        path.lineTo(inset, rowSpacing);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(inset, height - inset);
        path.lineTo(inset, height - rowSpacing);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(thirdWidth, inset);
        path.lineTo(thirdWidth, rowSpacing);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(thirdWidth, height - inset);
        path.lineTo(thirdWidth, height - rowSpacing);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(twoThirdsWidth, inset);
        path.lineTo(twoThirdsWidth, rowSpacing);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(twoThirdsWidth, height - inset);
        path.lineTo(twoThirdsWidth, height - rowSpacing);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(rightEdge, inset);
        path.lineTo(rightEdge, rowSpacing);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(rightEdge, height - inset);
        path.lineTo(rightEdge, height - rowSpacing);
        canvas.drawPath(path, paint);

        // Center circle
        canvas.drawCircle(halfWidth, halfHeight - doubleUnit, tripleUnit * 2.0f, paint);

        // Column dots
        paint.setStyle(Paint.Style.FILL);
        // The ring just drawn, still in STROKE style, has radius 2 * tripleUnit around (halfWidth,
        // halfHeight - doubleUnit), e.g. 108 around (540, 924); these filled dots mark the inner
        // ends of the eight ticks.
        canvas.drawCircle(inset, rowSpacing, inset, paint);
        canvas.drawCircle(thirdWidth, rowSpacing, inset, paint);
        canvas.drawCircle(twoThirdsWidth, rowSpacing, inset, paint);
        canvas.drawCircle(rightEdge, rowSpacing, inset, paint);
        canvas.drawCircle(inset, height - rowSpacing, inset, paint);
        canvas.drawCircle(thirdWidth, height - rowSpacing, inset, paint);
        canvas.drawCircle(twoThirdsWidth, height - rowSpacing, inset, paint);
        canvas.drawCircle(rightEdge, height - rowSpacing, inset, paint);

        // Switching the same Paint to white fill overwrites the accent colour, which is why each
        // frame sets the accent again at its start.
        paint.setColor(Color.parseColor(textColor));
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(tripleUnit);

        // Row 1: day1 / day2 / day3
        path.reset();
        // Each cell is a horizontal path with centred text; columns span unit to thirdWidth,
        // columnTwoX to twoThirdsWidth and twoThirdsWidth + unit to rightColumnX, e.g. 18-360,
        // 378-720 and 738-1062.
        path.moveTo((float) unit, rowOneY);
        path.lineTo(thirdWidth, rowOneY);
        canvas.drawTextOnPath(day1, path, 0.0f, 0.0f, paint);

        path.reset();
        path.moveTo(columnTwoX, rowOneY);
        path.lineTo(twoThirdsWidth, rowOneY);
        canvas.drawTextOnPath(day2, path, 0.0f, 0.0f, paint);

        path.reset();
        path.moveTo(twoThirdsWidth + unit, rowOneY);
        path.lineTo(rightColumnX, rowOneY);
        canvas.drawTextOnPath(day3, path, 0.0f, 0.0f, paint);

        // Second day row sits near the bottom, e.g. 1920 - 228 + 18 = 1710.
        secondRowY = (height - rowTwoY) + unit;

        // Row 2: day4 / day5 / day6
        path.reset();
        path.moveTo((float) unit, secondRowY);
        path.lineTo(thirdWidth, secondRowY);
        canvas.drawTextOnPath(day4, path, 0.0f, 0.0f, paint);

        path.reset();
        path.moveTo(columnTwoX, secondRowY);
        path.lineTo(twoThirdsWidth, secondRowY);
        canvas.drawTextOnPath(day5, path, 0.0f, 0.0f, paint);

        path.reset();
        path.moveTo(twoThirdsWidth + unit, secondRowY);
        path.lineTo(rightColumnX, secondRowY);
        canvas.drawTextOnPath(day6, path, 0.0f, 0.0f, paint);

        // Row 3: weekly ranges day1-3
        path.reset();
        // Ranges for days 1 to 3 sit at rowTwoY, e.g. 228, below the first day names.
        path.moveTo((float) unit, rowTwoY);
        path.lineTo(thirdWidth, rowTwoY);
        canvas.drawTextOnPath(range1, path, 0.0f, 0.0f, paint);

        path.reset();
        path.moveTo(columnTwoX, rowTwoY);
        path.lineTo(twoThirdsWidth, rowTwoY);
        canvas.drawTextOnPath(range2, path, 0.0f, 0.0f, paint);

        path.reset();
        path.moveTo(twoThirdsWidth + unit, rowTwoY);
        path.lineTo(rightColumnX, rowTwoY);
        canvas.drawTextOnPath(range3, path, 0.0f, 0.0f, paint);

        // Ranges for days 4 to 6 go below the second day row, e.g. 1920 - 106.7 + 54 ≈ 1867.3.
        thirdRowY = (height - rowOneY) + tripleUnit;

        // Row 4: weekly ranges day4-6
        path.reset();
        path.moveTo((float) unit, thirdRowY);
        path.lineTo(thirdWidth, thirdRowY);
        canvas.drawTextOnPath(range4, path, 0.0f, 0.0f, paint);

        path.reset();
        path.moveTo(columnTwoX, thirdRowY);
        path.lineTo(twoThirdsWidth, thirdRowY);
        canvas.drawTextOnPath(range5, path, 0.0f, 0.0f, paint);

        path.reset();
        path.moveTo(twoThirdsWidth + unit, thirdRowY);
        path.lineTo(rightColumnX, thirdRowY);
        canvas.drawTextOnPath(range6, path, 0.0f, 0.0f, paint);

        // Temperature row: min/current/max
        paint.setTypeface(boldTypeface);
        paint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        // Min covers the left quarter, e.g. 18 to 270, max runs from three quarters of the width
        // to rightEdge, e.g. 810 to 1071, and current spans the middle half, 270 to 810, so it
        // centres on halfWidth; all sit on lowerRowY, e.g. 942.
        path.moveTo((float) unit, lowerRowY);
        path.lineTo(quarterWidth, lowerRowY);
        canvas.drawTextOnPath(minTemp, path, 0.0f, 0.0f, paint);

        path.reset();
        path.moveTo(halfWidth + quarterWidth, lowerRowY);
        path.lineTo(rightEdge, lowerRowY);
        canvas.drawTextOnPath(maxTemp, path, 0.0f, 0.0f, paint);

        path.reset();
        path.moveTo(quarterWidth, lowerRowY);
        path.lineTo(halfWidth + quarterWidth, lowerRowY);
        canvas.drawTextOnPath(currentTemp, path, 0.0f, 0.0f, paint);

        // Condition and city labels
        path.reset();
        // Condition sits one rowTwoY lower, e.g. 942 + 228 = 1170, centred between the quarter
        // marks.
        path.moveTo(quarterWidth, lowerRowY + rowTwoY);
        path.lineTo(width - quarterWidth, lowerRowY + rowTwoY);
        canvas.drawTextOnPath(condition, path, 0.0f, 0.0f, paint);

        path.reset();
        // The city path is built through WaveMath.moveToRatio and ViewUtils2.lineToQuotientSum
        // from rowTwoY, 2, lowerRowY and the same quarter-mark x values.
        WaveMath.moveToRatio(rowTwoY, 2.0f, lowerRowY, path, quarterWidth);
        ViewUtils2.lineToQuotientSum(rowTwoY, 2.0f, lowerRowY, path, width - quarterWidth);
        canvas.drawTextOnPath(city, path, 0.0f, 0.0f, paint);
    }
}
