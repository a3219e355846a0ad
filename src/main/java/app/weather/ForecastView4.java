/*
 * Custom RelativeLayout that paints a full weather card: current temperature, min and max labels,
 * condition and city text, a C/F toggle drawn as two ringed letters, six bracket-shaped icons, and
 * a two-row, three-column grid of day names with their temperature strings. The constructor
 * derives most sizes from the width it is given. It then either fills fixed sample strings (demo)
 * or schedules a ForecastRefreshTask and installs a SliderTouchListener3. onDraw recomputes row
 * positions from the current height and draws with one shared Path and Paint, which it resets and
 * restyles step by step, so the order of style changes decides how each element looks.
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

import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.R;


public final class ForecastView4 extends RelativeLayout implements Refreshable {
    public int minTemp;
    public int maxTemp;
    public int lowRowY;
    public int highRowY;
    public boolean hasData;
    public float padding;
    public float lineSpacing;
    public Path path;
    public Paint paint;
    public final AppPrefs callback;
    public Typeface typeface;
    public float viewWidth;
    public float viewHeight;
    public float unitSize;
    public float halfWidth;
    public float halfHeight;
    /**
     * Color string from the constructor; onDraw passes it to ViewHelper.setColorFromBuilder for
     * the rings, the highlighted unit letter and the icons.
     */
    public String description;
    public String cityName = "";
    public String conditionLabel = "";
    public float smallGap;
    public float xxLarge;
    public float centerX;
    public float leftX;
    public boolean isCelsius;
    public int columnWidth;
    public int currentTemp;
    public int columnStart;
    public float conditionY;
    public float tinyGap;
    public int lowLabelY;
    public int highLabelY;
    public int columnGap;
    public float mediumGap;
    public float xLarge;
    public float dividerY;
    public String minLabel = "";
    public String maxLabel = "";
    public String lowTempLabel = "";
    public String highTempLabel = "";
    public String unit = "";
    public String currentTempText = "";
    public float largeGap;
    public String dayOneName = "";
    public String dayTwoName = "";
    public String dayThreeName = "";
    public String dayFourName = "";
    public String dayFiveName = "";
    public String daySixName = "";
    public float rightX;
    public String dayOneTemp = "";
    public String dayTwoTemp = "";
    public String dayThreeTemp = "";
    public String dayFourTemp = "";
    public String dayFiveTemp = "";
    public String daySixTemp = "";
    public float iconRadius;
    public float iconInset;
    public float rowOffset;
    /**
     * True in demo mode: sample strings are filled in, and no refresh task or touch listener is
     * set up.
     */
    public final boolean showDefaults;
    public final Context context;

    public ForecastView4(Context c, String hex, int w, int h, Typeface tf, boolean demo, AppPrefs cb) {
        super(c);
        showDefaults = demo;
        typeface = tf;
        context = c;
        callback = cb;
        // A zero width or height returns here, before path, paint and the size fields are set; the
        // label strings, minLabel and maxLabel included, then keep their empty defaults.
        if (w == 0 || h == 0) {
            return;
        }
        viewWidth = w;
        viewHeight = h;
        // Every gap and text size below is a multiple of this sixtieth of the width. For example,
        // width 600 gives 10, so smallGap is 20, mediumGap 30, largeGap 40, xLarge 50, xxLarge 60
        // and tinyGap 5.
        unitSize = w / 60f;
        halfWidth = w / 2f;
        // Vertical midpoint moved down by a fiftieth of the height, e.g. h 500 gives 250 + 10 =
        // 260; onDraw uses it to place the unit toggle.
        halfHeight = h / 2f + h / 50f;
        description = hex;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallGap = unitSize * 2;
        mediumGap = unitSize * 3;
        largeGap = unitSize * 4;
        xLarge = unitSize * 5;
        xxLarge = unitSize * 6;
        centerX = w / 2f;
        leftX = w / 4f;
        // rightX, a fifth of the width (120 at width 600), is the x of the left ring and the left
        // icon column; viewWidth - rightX mirrors it on the right.
        rightX = w / 5f;
        iconRadius = w / 9f;
        iconInset = w / 12f;
        tinyGap = unitSize / 2;
        dividerY = h * 3.0f / 5.0f;
        conditionY = (h) / 7f;
        // Column k of the day grid starts at columnStart + k * columnGap and spans columnWidth. At
        // width 600 the columns are 600/3 - 20 = 180 apart and 85 wide (85.7 truncated), starting
        // at 75, so they begin at 75, 255 and 435.
        columnGap = (int) (w / 3f - smallGap);
        columnWidth = (int) (w / 7f);
        columnStart = (int) (w / 8f);
        minLabel = context.getResources().getString(R.string.min);
        maxLabel = context.getResources().getString(R.string.max);
        if (showDefaults) {
            dayOneName = "Mon";
            dayTwoName = "Tue";
            dayThreeName = "Wed";
            dayFourName = "Thu";
            dayFiveName = "Fri";
            daySixName = "Sat";
            // In demo mode currentTemp serves as the sample value for all six day temperatures.
            currentTemp = 7;
            unit = "C";
            cityName = "New York";
            conditionLabel = "Clear";

            // Each sample day string is built by the GeometryHelper helpers with "-" and
            // degree-sign separators, then the unit letter is appended.
            StringBuilder dayOneBuilder = new StringBuilder();
            GeometryHelper.appendLowTemp(currentTemp, dayOneBuilder, "-");
            GeometryHelper.appendHighTemp(currentTemp, dayOneBuilder, "\u00b0");
            dayOneBuilder.append(unit);
            dayOneTemp = dayOneBuilder.toString();

            StringBuilder dayTwoBuilder = new StringBuilder();
            GeometryHelper.appendLowTemp(currentTemp, dayTwoBuilder, "-");
            GeometryHelper.appendHighTemp(currentTemp, dayTwoBuilder, "\u00b0");
            dayTwoBuilder.append(unit);
            dayTwoTemp = dayTwoBuilder.toString();

            StringBuilder dayThreeBuilder = new StringBuilder();
            GeometryHelper.appendLowTemp(currentTemp, dayThreeBuilder, "-");
            GeometryHelper.appendHighTemp(currentTemp, dayThreeBuilder, "\u00b0");
            dayThreeBuilder.append(unit);
            dayThreeTemp = dayThreeBuilder.toString();

            StringBuilder dayFourBuilder = new StringBuilder();
            GeometryHelper.appendLowTemp(currentTemp, dayFourBuilder, "-");
            GeometryHelper.appendHighTemp(currentTemp, dayFourBuilder, "\u00b0");
            dayFourBuilder.append(unit);
            dayFourTemp = dayFourBuilder.toString();

            StringBuilder dayFiveBuilder = new StringBuilder();
            GeometryHelper.appendLowTemp(currentTemp, dayFiveBuilder, "-");
            GeometryHelper.appendHighTemp(currentTemp, dayFiveBuilder, "\u00b0");
            dayFiveBuilder.append(unit);
            dayFiveTemp = dayFiveBuilder.toString();

            StringBuilder daySixBuilder = new StringBuilder();
            GeometryHelper.appendLowTemp(currentTemp, daySixBuilder, "-");
            GeometryHelper.appendHighTemp(currentTemp, daySixBuilder, "\u00b0");
            daySixBuilder.append(unit);
            daySixTemp = daySixBuilder.toString();

            currentTempText = "7\u00b0C";
            lowTempLabel = "MIN5\u00b0C";
            highTempLabel = "MAX10\u00b0C";
        } else {
            // The no-argument Handler binds to the calling thread's Looper, so the refresh task
            // runs on that thread 350 ms later, after construction has finished.
            Handler handler = new Handler();
            handler.postDelayed(new ForecastRefreshTask(this), 350);
            setOnTouchListener(new SliderTouchListener3(this, c, w, h));
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        typeface = tf;
        invalidate();
    }

    @Override
    public void reloadLabels() {
        // Re-reads the min/max labels from resources and asks LauncherUtils.formatDateOffset for
        // the six day names at offsets 1 to 6; temperature strings are left to the refresh task.
        minLabel = context.getResources().getString(R.string.min);
        maxLabel = context.getResources().getString(R.string.max);
        dayOneName = LauncherUtils.formatDateOffset("EEE", 1);
        dayTwoName = LauncherUtils.formatDateOffset("EEE", 2);
        dayThreeName = LauncherUtils.formatDateOffset("EEE", 3);
        dayFourName = LauncherUtils.formatDateOffset("EEE", 4);
        dayFiveName = LauncherUtils.formatDateOffset("EEE", 5);
        daySixName = LauncherUtils.formatDateOffset("EEE", 6);
        invalidate();
    }

    @Override
    public void refresh() {
        // Each call queues its own ForecastRefreshTask, so several quick calls produce several
        // delayed updates.
        Handler handler = new Handler();
        handler.postDelayed(new ForecastRefreshTask(this), 350);
    }

    /**
     * Draws two mirrored open polylines around startX, each bowing out from iconInset to
     * iconRadius over a height of 2 * lineHeight from y. With lineHeight 40 and width 600, the
     * right one runs from (x+50, y) out to x+66.7 between y+20 and y+60 and back to (x+50, y+80).
     * The paint is used as the caller left it, so callers must set STROKE and the color first.
     */
    public void drawIcon(Canvas canvas, float lineHeight, float startX, int y) {
        path.reset();
        path.moveTo(startX + iconInset, y);
        path.lineTo(startX + iconRadius, y + lineHeight / 2);
        path.lineTo(startX + iconRadius, y + lineHeight);
        path.lineTo(startX + iconRadius, y + lineHeight * 3 / 2);
        path.lineTo(startX + iconInset, y + 2 * lineHeight);
        // moveTo starts a second, unconnected contour, so the left half is not joined to the end
        // of the right half.
        path.moveTo(startX - iconInset, y + 2 * lineHeight);
        path.lineTo(startX - iconRadius, y + lineHeight * 3 / 2);
        path.lineTo(startX - iconRadius, y + lineHeight);
        path.lineTo(startX - iconRadius, y + lineHeight / 2);
        path.lineTo(startX - iconInset, y);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Height is re-read from the layout on each draw, while viewWidth and the other sizes keep
        // their constructor values.
        viewHeight = getHeight();
        // The int cast applies before * 68 / 100, so this is integer math, while lowRowY uses
        // float math. With height 500, highRowY is 340, lowRowY 410, lowLabelY 370 and highLabelY
        // 440.
        highRowY = (int) viewHeight * 68 / 100;
        lowRowY = (int) (viewHeight * 82.0f / 100.0f);
        lowLabelY = (int) (highRowY + mediumGap);
        highLabelY = (int) (lowRowY + mediumGap);
        // Moves the unit toggle down by w/13 + tinyGap, about 46.2 + 5 = 51.2 at width 600.
        rowOffset = viewWidth / 13 + tinyGap;

        paint.setStyle(Paint.Style.FILL);
        paint.setMaskFilter(null);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeface);
        ViewHelper.setScaledTextSize(unitSize, 5, 2, paint);

        // With CENTER alignment, drawTextOnPath centers each label on its segment's length; this
        // segment spans smallGap to rightX + unitSize at height xLarge, in the top-left corner.
        path.reset();
        path.moveTo(smallGap, xLarge);
        path.lineTo(rightX + unitSize, xLarge);
        canvas.drawTextOnPath(lowTempLabel, path, 0, 0, paint);

        path.reset();
        path.moveTo(viewWidth - rightX - unitSize, viewHeight - mediumGap);
        path.lineTo(viewWidth - smallGap, viewHeight - mediumGap);
        // The tinyGap vertical offset pushes this bottom-right label slightly below its segment.
        canvas.drawTextOnPath(highTempLabel, path, 0, tinyGap, paint);

        paint.setTextSize(mediumGap);
        paint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        path.moveTo(0, dividerY);
        path.lineTo(viewWidth, dividerY);
        canvas.drawTextOnPath(conditionLabel, path, 0, 0, paint);

        path.reset();
        path.moveTo(leftX, viewHeight - unitSize);
        path.lineTo(viewWidth * 3 / 4.0f, viewHeight - unitSize);
        canvas.drawTextOnPath(cityName, path, 0, 0, paint);

        paint.setTextSize(xxLarge);
        paint.setTextAlign(Paint.Align.CENTER);
        // The current temperature is drawn directly at three quarters of the width (halfWidth +
        // leftX), with its baseline at unitSize + conditionY from the top.
        canvas.drawText(currentTempText, halfWidth + leftX, unitSize + conditionY, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), description, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unitSize / 4.0f);
        // Both rings share one center height and radius mediumGap; the C and F letters below are
        // drawn at the same two x positions.
        canvas.drawCircle(rightX, ViewUtils2.productQuotientPlus(unitSize, 3.0f, 4.0f, halfHeight + rowOffset), mediumGap, paint);
        canvas.drawCircle(viewWidth - rightX, ViewUtils2.productQuotientPlus(unitSize, 3.0f, 4.0f, halfHeight + rowOffset), mediumGap, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(mediumGap);
        paint.setStyle(Paint.Style.FILL);
        // The letter matching unit gets the accent color and the other stays white; the test
        // ignores case, and any other unit, including an empty one, highlights F.
        if ("C".equalsIgnoreCase(unit)) {
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), description, paint);
            canvas.drawText("C", rightX, halfHeight + rowOffset + smallGap, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText("F", viewWidth - rightX, halfHeight + rowOffset + smallGap, paint);
        } else {
            paint.setColor(Color.WHITE);
            canvas.drawText("C", rightX, halfHeight + rowOffset + smallGap, paint);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), description, paint);
            canvas.drawText("F", viewWidth - rightX, halfHeight + rowOffset + smallGap, paint);
        }

        // STROKE style and the accent color are set here because drawIcon does not change the
        // paint.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unitSize / 3.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), description, paint);
        // Icons sit at the left, center and right x positions on two rows whose tops are highRowY
        // and lowRowY.
        drawIcon(canvas, largeGap, rightX, highRowY);
        drawIcon(canvas, largeGap, centerX, highRowY);
        drawIcon(canvas, largeGap, viewWidth - rightX, highRowY);
        drawIcon(canvas, largeGap, rightX, lowRowY);
        drawIcon(canvas, largeGap, centerX, lowRowY);
        drawIcon(canvas, largeGap, viewWidth - rightX, lowRowY);

        paint.setColor(Color.WHITE);
        paint.setTextSize(smallGap);
        paint.setStyle(Paint.Style.FILL);

        // In each day cell the name is drawn on the segment and the temperature string mediumGap
        // lower. The first three days use lowLabelY (highRowY + mediumGap) and the last three use
        // highLabelY (lowRowY + mediumGap).
        path.reset();
        path.moveTo(columnStart, lowLabelY);
        path.lineTo(columnStart + columnWidth, lowLabelY);
        canvas.drawTextOnPath(dayOneName, path, 0, 0, paint);
        canvas.drawTextOnPath(dayOneTemp, path, 0, mediumGap, paint);

        path.reset();
        path.moveTo(columnStart + columnGap, lowLabelY);
        path.lineTo(columnStart + columnGap + columnWidth, lowLabelY);
        canvas.drawTextOnPath(dayTwoName, path, 0, 0, paint);
        canvas.drawTextOnPath(dayTwoTemp, path, 0, mediumGap, paint);

        path.reset();
        path.moveTo(columnStart + 2 * columnGap, lowLabelY);
        path.lineTo(columnStart + 2 * columnGap + columnWidth, lowLabelY);
        canvas.drawTextOnPath(dayThreeName, path, 0, 0, paint);
        canvas.drawTextOnPath(dayThreeTemp, path, 0, mediumGap, paint);

        path.reset();
        path.moveTo(columnStart, highLabelY);
        path.lineTo(columnStart + columnWidth, highLabelY);
        canvas.drawTextOnPath(dayFourName, path, 0, 0, paint);
        canvas.drawTextOnPath(dayFourTemp, path, 0, mediumGap, paint);

        path.reset();
        path.moveTo(columnStart + columnGap, highLabelY);
        path.lineTo(columnStart + columnGap + columnWidth, highLabelY);
        canvas.drawTextOnPath(dayFiveName, path, 0, 0, paint);
        canvas.drawTextOnPath(dayFiveTemp, path, 0, mediumGap, paint);

        path.reset();
        path.moveTo(columnStart + 2 * columnGap, highLabelY);
        path.lineTo(columnStart + 2 * columnGap + columnWidth, highLabelY);
        canvas.drawTextOnPath(daySixName, path, 0, 0, paint);
        canvas.drawTextOnPath(daySixTemp, path, 0, mediumGap, paint);
    }
}
