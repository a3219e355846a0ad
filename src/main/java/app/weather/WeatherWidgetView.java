/*
 * Draws a weather panel with six forecast columns in two rows of three. The center holds the
 * current temperature, with the city above and the condition below, and rows of angled strokes
 * ending in dots run along the top and bottom edges. The constructor turns the size into float
 * layout values and sets up the paints. In live mode it posts a WeatherDataUpdater2 350 ms later
 * and attaches a SlideTouchListener2; in sample mode it fills every text field with preview values
 * at once. onDraw only reads the fields, and refresh posts another delayed update.
 */
package app.weather;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.wallpaper.WaveMath;

public final class WeatherWidgetView extends RelativeLayout implements Refreshable {

    /**
     * Text fields start as empty strings, which draw nothing until an update or the sample values
     * fill them.
     */
    public String colorHex = "";
    public float width;
    public float height;
    public float unit;
    public final AppPrefs callback;
    public float smallTextSize;
    public float largeTextSize;
    public float hugeTextSize;
    public float dotRadius;
    public float centerX;
    public float sideInset;
    public float arrowSpacing;
    public float arrowWidth;
    public float topInset;
    public float arrowHeight;
    public float centerY;
    public Paint paint;
    public Path path;
    public TextPaint textPaint;
    public String monLabel = "";
    public String tueLabel = "";
    public String wedLabel = "";
    public String thuLabel = "";
    public String friLabel = "";
    public String satLabel = "";
    public float leftMargin;
    public float columnGap;
    public float dayWidth;
    public String monTemp = "";
    public String tueTemp = "";
    public String wedTemp = "";
    public String thuTemp = "";
    public String friTemp = "";
    public String satTemp = "";
    public float rowTop;
    public float rowBottom;
    public String unitLabel = "";
    public String currentTemp = "";
    public String cityName = "";
    public String conditionText = "";
    public float labelOffset;
    public float lineOffset;
    public final Context context;
    public Typeface typeface;
    public boolean isLoading;
    public boolean hasData;
    public float density;
    public float scale;
    public int currentTempValue;

    public WeatherWidgetView(Context context, int width, int height, String colorHex, Typeface typeface, boolean useSample, AppPrefs callback) {
        super(context);
        this.callback = callback;
        this.context = context;
        this.typeface = typeface;
        // Layout values, paints and path are set only when width or height is nonzero; onDraw uses
        // them, so drawing needs a nonzero size.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;

            // Width and height are floats here, so unit keeps its fraction; width 600 gives unit
            // 10, text sizes 20, 30 and 40, and dotRadius 5.
            unit = this.width / 60f;

            this.colorHex = colorHex;
            this.typeface = typeface;

            smallTextSize = unit * 2;
            largeTextSize = unit * 3;
            hugeTextSize = unit * 4;
            dotRadius = unit / 2f;
            // For width 600: centerX 300, sideInset 120, arrowSpacing 66.7 and arrowWidth 50.
            centerX = this.width / 2f;
            sideInset = this.width / 5f;
            arrowSpacing = this.width / 9f;
            arrowWidth = this.width / 12f;

            // For height 360: centerY 180, arrowHeight 72, lineOffset 40, topInset 22.5 and
            // labelOffset 20.
            centerY = this.height / 2f;
            arrowHeight = this.height / 5f;
            lineOffset = this.height / 9f;
            topInset = this.height / 16f;
            labelOffset = this.height / 18f;

            // The column step is a third of the width less the small text size. For 600 by 360
            // this gives columnGap 180, dayWidth 85.7, leftMargin 75, rowTop 46.4 and rowBottom
            // 270 + 40 - 10 = 300.
            columnGap = (this.width / 3f) - smallTextSize;
            dayWidth = this.width / 7f;
            leftMargin = this.width / 8f;
            rowTop = (this.height / 7f) - dotRadius;
            rowBottom = (3f * this.height / 4f) + lineOffset - unit;

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);


            textPaint.setColor(Color.WHITE);
            textPaint.setStyle(Paint.Style.FILL);
            // Center alignment makes drawTextOnPath center each string on the midpoint of its
            // path, so every text path below is placed by its middle.
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(largeTextSize);

            if (!useSample) {
                // A no-argument Handler binds to the calling thread's Looper, so the constructor
                // must run on a thread that has one, normally the UI thread.
                Handler handler = new Handler();
                handler.postDelayed(new WeatherDataUpdater2(this), 350);
                setOnTouchListener(new SlideTouchListener2(this, context, this.width, this.height));
            } else {
                // Preview data shown in place of live weather
                monLabel = "Mon";
                tueLabel = "Tue";
                wedLabel = "Wed";
                thuLabel = "Thu";
                friLabel = "Fri";
                satLabel = "Sat";
                unitLabel = "C";
                cityName = "New York";
                conditionText = "Clear";

                // Each sample temperature is built by a helper from the fixed value 7 and '°', and
                // unitLabel is appended afterwards.
                StringBuilder builder1 = WaveMath.newBuilderWith(7, "°");
                builder1.append(unitLabel);
                currentTemp = builder1.toString();

                StringBuilder builder2 = new StringBuilder();
                // The six forecast strings use the same appendTempRange inputs, so every day shows
                // the same preview range.
                ViewUtils.appendTempRange(7, builder2, "-", 7, "°");
                builder2.append(unitLabel);
                monTemp = builder2.toString();

                StringBuilder builder3 = new StringBuilder();
                ViewUtils.appendTempRange(7, builder3, "-", 7, "°");
                builder3.append(unitLabel);
                tueTemp = builder3.toString();

                StringBuilder builder4 = new StringBuilder();
                ViewUtils.appendTempRange(7, builder4, "-", 7, "°");
                builder4.append(unitLabel);
                wedTemp = builder4.toString();

                StringBuilder builder5 = new StringBuilder();
                ViewUtils.appendTempRange(7, builder5, "-", 7, "°");
                builder5.append(unitLabel);
                thuTemp = builder5.toString();

                StringBuilder builder6 = new StringBuilder();
                ViewUtils.appendTempRange(7, builder6, "-", 7, "°");
                builder6.append(unitLabel);
                friTemp = builder6.toString();

                StringBuilder builder7 = new StringBuilder();
                ViewUtils.appendTempRange(7, builder7, "-", 7, "°");
                builder7.append(unitLabel);
                satTemp = builder7.toString();
            }
        }

    }

    @Override
    public final void setTypeface(Typeface typeface) {
        // The new typeface reaches textPaint at the next onDraw, which the invalidate schedules.
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void refresh() {
        // Each call posts its own WeatherDataUpdater2, so calls less than 350 ms apart queue more
        // than one update.
        Handler handler = new Handler();
        handler.postDelayed(new WeatherDataUpdater2(this), 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Style, width and color are set again on each draw because the dots below leave the paint
        // in FILL style.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 3);
        StringBuilder colorBuilder = ViewHelper.newBuilder("#");
        ViewHelper.setColorFromBuilder(colorBuilder, colorHex, paint);

        // Top row of angled strokes
        path.reset();
        // Each stroke runs from a shared start point sideways by arrowWidth, then slants out to
        // arrowSpacing and down to arrowHeight. For 600 by 360 this first one goes (120,22.5) to
        // (170,22.5) to (186.7,72). The six strokes are pairs pointing right and left from x =
        // sideInset, centerX and width - sideInset.
        path.moveTo(sideInset, topInset);
        path.lineTo(sideInset + arrowWidth, topInset);
        path.lineTo(sideInset + arrowSpacing, arrowHeight);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(sideInset, topInset);
        path.lineTo(sideInset - arrowWidth, topInset);
        path.lineTo(sideInset - arrowSpacing, arrowHeight);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(centerX, topInset);
        path.lineTo(centerX - arrowWidth, topInset);
        path.lineTo(centerX - arrowSpacing, arrowHeight);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(centerX, topInset);
        path.lineTo(centerX + arrowWidth, topInset);
        path.lineTo(centerX + arrowSpacing, arrowHeight);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(width - sideInset, topInset);
        path.lineTo((width - sideInset) - arrowWidth, topInset);
        path.lineTo((width - sideInset) - arrowSpacing, arrowHeight);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(width - sideInset, topInset);
        path.lineTo((width - sideInset) + arrowWidth, topInset);
        path.lineTo((width - sideInset) + arrowSpacing, arrowHeight);
        canvas.drawPath(path, paint);


        // Bottom row, mirrored vertically
        path.reset();
        // These are the same strokes reflected about the horizontal center: y becomes height -
        // topInset and height - arrowHeight, which is 337.5 and 288 for height 360.
        path.moveTo(sideInset, height - topInset);
        path.lineTo(sideInset + arrowWidth, height - topInset);
        path.lineTo(sideInset + arrowSpacing, (height - arrowHeight));
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(sideInset, height - topInset);
        path.lineTo(sideInset - arrowWidth, height - topInset);
        path.lineTo(sideInset - arrowSpacing, (height - arrowHeight));
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(centerX, height - topInset);
        path.lineTo(centerX - arrowWidth, height - topInset);
        path.lineTo(centerX - arrowSpacing, (height - arrowHeight));
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(centerX, height - topInset);
        path.lineTo(centerX + arrowWidth, height - topInset);
        path.lineTo(centerX + arrowSpacing, (height - arrowHeight));
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(width - sideInset, height - topInset);
        path.lineTo((width - sideInset) - arrowWidth, height - topInset);
        path.lineTo((width - sideInset) - arrowSpacing, (height - arrowHeight));
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(width - sideInset, height - topInset);
        path.lineTo((width - sideInset) + arrowWidth, height - topInset);
        path.lineTo((width - sideInset) + arrowSpacing, (height - arrowHeight));
        canvas.drawPath(path, paint);

        // Dots at the stroke ends
        paint.setStyle(Paint.Style.FILL);
        // Each dot sits on the slanted end of one stroke, at the start x plus or minus
        // arrowSpacing and y at arrowHeight or height - arrowHeight.
        canvas.drawCircle((width - sideInset) + arrowSpacing, height - arrowHeight, dotRadius, paint);
        canvas.drawCircle((width - sideInset) - arrowSpacing, height - arrowHeight, dotRadius, paint);
        canvas.drawCircle(centerX + arrowSpacing, height - arrowHeight, dotRadius, paint);
        canvas.drawCircle(centerX - arrowSpacing, height - arrowHeight, dotRadius, paint);
        canvas.drawCircle(sideInset - arrowSpacing, height - arrowHeight, dotRadius, paint);
        canvas.drawCircle(sideInset + arrowSpacing, height - arrowHeight, dotRadius, paint);

        canvas.drawCircle((width - sideInset) + arrowSpacing, arrowHeight, dotRadius, paint);
        canvas.drawCircle((width - sideInset) - arrowSpacing, arrowHeight, dotRadius, paint);
        canvas.drawCircle(centerX + arrowSpacing, arrowHeight, dotRadius, paint);
        canvas.drawCircle(centerX - arrowSpacing, arrowHeight, dotRadius, paint);
        canvas.drawCircle(sideInset - arrowSpacing, arrowHeight, dotRadius, paint);
        canvas.drawCircle(sideInset + arrowSpacing, arrowHeight, dotRadius, paint);


        textPaint.setColor(Color.WHITE);
        // Forecast text uses the small size and the typeface last set by setTypeface or the
        // constructor.
        textPaint.setTextSize(smallTextSize);
        textPaint.setTypeface(typeface);


        // Forecast: day label with its temperature range below
        path.reset();
        // Column k (0 to 2) has a path from leftMargin + k * columnGap over dayWidth. With center
        // alignment its middle falls at 117.9, 297.9 and 477.9 for width 600, and the temperature
        // sits largeTextSize (30) below the label.
        path.moveTo(leftMargin, rowTop);
        path.lineTo(leftMargin + dayWidth, rowTop);
        canvas.drawTextOnPath(monLabel, path, 0, 0, textPaint);
        canvas.drawTextOnPath(monTemp, path, 0, largeTextSize, textPaint);

        path.reset();
        path.moveTo(leftMargin + columnGap, rowTop);
        path.lineTo(leftMargin + columnGap + dayWidth, rowTop);
        canvas.drawTextOnPath(tueLabel, path, 0, 0, textPaint);
        canvas.drawTextOnPath(tueTemp, path, 0, largeTextSize, textPaint);


        path.reset();
        path.moveTo(leftMargin + columnGap * 2, rowTop);
        path.lineTo(leftMargin + columnGap * 2 + dayWidth, rowTop);
        canvas.drawTextOnPath(wedLabel, path, 0, 0, textPaint);
        canvas.drawTextOnPath(wedTemp, path, 0, largeTextSize, textPaint);


        path.reset();
        // The second row repeats the three columns at rowBottom instead of rowTop.
        path.moveTo(leftMargin, rowBottom);
        path.lineTo(leftMargin + dayWidth, rowBottom);
        canvas.drawTextOnPath(thuLabel, path, 0, 0, textPaint);
        canvas.drawTextOnPath(thuTemp, path, 0, largeTextSize, textPaint);

        path.reset();
        path.moveTo(leftMargin + columnGap, rowBottom);
        path.lineTo(leftMargin + columnGap + dayWidth, rowBottom);
        canvas.drawTextOnPath(friLabel, path, 0, 0, textPaint);
        canvas.drawTextOnPath(friTemp, path, 0, largeTextSize, textPaint);


        path.reset();
        path.moveTo(leftMargin + columnGap * 2, rowBottom);
        path.lineTo(leftMargin + columnGap * 2 + dayWidth, rowBottom);
        canvas.drawTextOnPath(satLabel, path, 0, 0, textPaint);
        canvas.drawTextOnPath(satTemp, path, 0, largeTextSize, textPaint);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(hugeTextSize);


        // Current temperature, city and condition in the center
        path.reset();
        // This path spans centerX plus or minus sideInset, 180 to 420 for width 600, so the text
        // centers on centerX; the vertical offset moves the baseline down by unit, to 190 for
        // height 360.
        path.moveTo(centerX - sideInset, centerY);
        path.lineTo(centerX + sideInset, centerY);
        canvas.drawTextOnPath(currentTemp, path, 0, unit, textPaint);

        textPaint.setTextSize(largeTextSize);

        path.reset();
        path.moveTo(centerX - sideInset, centerY - lineOffset);
        path.lineTo(centerX + sideInset, centerY - lineOffset);
        // The city baseline is centerY - lineOffset - labelOffset + unit, which is 180 - 40 - 20 +
        // 10 = 130 for 600 by 360.
        canvas.drawTextOnPath(cityName, path, 0, -labelOffset + unit, textPaint);

        path.reset();
        path.moveTo(centerX - sideInset, centerY + lineOffset);
        path.lineTo(centerX + sideInset, centerY + lineOffset);
        // The condition baseline is centerY + lineOffset + labelOffset + unit, which is 180 + 40 +
        // 20 + 10 = 250 for the same size.
        canvas.drawTextOnPath(conditionText, path, 0, labelOffset + unit, textPaint);


    }
}
