/*
 * Draws a weather widget straight onto the canvas: a header and a footer banner, two forecast
 * panels with day labels and range text, a ring around the current temperature, and two mirrored
 * horizontal gauges with tick marks and numeric scales. Every coordinate comes from the width and
 * height given to the constructor, mostly as multiples of unitSize (width / 60), and is computed
 * once into final fields. Outside preview mode, the constructor and refresh() each post a
 * DailyForecastUpdater2 holding this view after 350 ms, and onDraw renders whatever the public
 * string fields hold at that moment. A touch listener records where a press starts and opens the
 * weather screen when a tap began inside one of three regions.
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
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

/**
  Straight-line layout weather widget.
  Displays current conditions, 4-day forecast, temperature gauges
  using a linear style with ticks.
 */
public final class WeatherView4 extends RelativeLayout implements Refreshable {

    public final AppPrefs host;
    public final Context context;
    public String colorHex;
    public Typeface typeface;

    /**
     * Horizontal length in pixels of the translucent bar that onDraw draws over one gauge box; at
     * 0 the bar path has no width and nothing shows.
     */
    public int slideOffset;
    /**
     * Any positive value draws the bar growing rightwards from the right gauge's inner edge; zero
     * or negative draws it growing leftwards from the left gauge's inner edge.
     */
    public int slideDirection;
    /**
     * Reset to false on each ACTION_DOWN and set to true by onLongPressed, then passed to
     * LauncherUtils.isTapGesture on release.
     */
    public boolean tapped;
    /**
     * Reset to false on each ACTION_DOWN and set to true by the listener's refresh(), then passed
     * to isTapGesture alongside tapped.
     */
    public boolean longPressed;
    public float touchX;
    public float touchY;
    public int minTemp;
    public int maxTemp;
    /**
     * All integer divisions truncate. For width 600 and height 400: unitSize 10, thirdWidth 200,
     * fifteenthWidth 40, centerX 300, centerY 170, innerRadius 37, outerRadius 50, dotRadius 3,
     * strokeWidth 2. Any width below 60 makes unitSize 0, and every unit-based size collapses to
     * 0.
     */
    public final int width, height, thirdWidth, quarterWidth, sixthWidth, fifteenthWidth,
            halfHeight, thirdHeight, quarterHeight, doubleUnit, tripleUnit, unitSize,
            sevenUnit, elevenUnit, fourteenUnit, tenUnit, quintupleUnit, centerX,
            centerY, smallRadius, innerRadius, outerRadius, tickStep, doubleTickStep,
            tripleTickStep, quadTickStep, baseline, dotRadius, strokeWidth;
    public final float curveInset, leftArcX, leftArcY, rightArcX, rightArcY;
    /**
     * Shared by every shape in onDraw, so each new shape must call path.reset() first or it will
     * be appended to the previous one.
     */
    public final Path path;
    public final Paint paint;
    public final RectF arcBounds;
    public final TextPaint textPaint;
    /**
     * Every string field below starts empty and is drawn as-is by onDraw, so a field that is never
     * set draws nothing.
     */
    public String title = "";
    public String unit = "";
    public String city = "";
    public String condition = "";
    public String temperature = "";
    public String mondayLabel = "";
    public String tuesdayLabel = "";
    public String wednesdayLabel = "";
    public String thursdayLabel = "";
    /**
     * The same range string is drawn in all four forecast slots.
     */
    public String range = "";


    /**
     * colorHex must be hex digits without a leading '#', because "#" is prepended before
     * Color.parseColor, which throws IllegalArgumentException on a malformed colour.
     */
    public WeatherView4(Context context, int width, int height, String colorHex, Typeface typeface, boolean preview, AppPrefs callback) {
        super(context);
        this.context = context;
        host = callback;
        this.width = width;
        this.thirdWidth = width / 3;
        this.quarterWidth = width / 4;
        this.sixthWidth = width / 6;
        this.fifteenthWidth = width / 15;
        this.height = height;
        this.halfHeight = height / 2;
        this.thirdHeight = height / 3;
        this.quarterHeight = height / 4;
        this.colorHex = colorHex;
        this.typeface = typeface;
        unitSize = width / 60;
        dotRadius = unitSize / 3;
        strokeWidth = unitSize / 4;
        doubleUnit = unitSize * 2;
        tripleUnit = unitSize * 3;
        quintupleUnit = unitSize * 5;
        sevenUnit = unitSize * 7;
        tenUnit = unitSize * 10;
        elevenUnit = unitSize * 11;
        fourteenUnit = unitSize * 14;
        // Kept as a float so the header banner can mirror the x of width / 3 + 3 units exactly;
        // for width 600 it is 230, putting the mirrored vertex at 370.
        curveInset = (width / 3.0f) + (unitSize * 3);
        centerX = width / 2;
        // The ring centre sits three units above the vertical middle, e.g. 200 - 30 = 170 for
        // height 400.
        centerY = halfHeight - tripleUnit;
        smallRadius = centerX / 8;
        arcBounds = new RectF();
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerRadius = centerX / 8;
        outerRadius = centerX / 6;
        // The two angle constants passed with smallRadius around (centerX, centerY) give the
        // points where the two connector lines in onDraw begin.
        leftArcX = (float) ViewUtils2.shiftedCosine(2.443460952792061, smallRadius, smallRadius, centerX, centerX);
        leftArcY = (float) WaveMath.sinScaleOffsetRad(2.443460952792061, smallRadius, smallRadius, centerY, centerY);
        rightArcX = (float) ViewUtils2.shiftedCosine(0.6981317007977318, smallRadius, smallRadius, centerX, centerX);
        rightArcY = (float) WaveMath.sinScaleOffsetRad(0.6981317007977318, smallRadius, smallRadius, centerY, centerY);
        // Spacing of the gauge ticks: each gauge box spans fifteenthWidth to thirdWidth +
        // unitSize, split into four. For width 600: (200 + 10 - 40) / 4 = 42 after truncation, so
        // quadTickStep is 168, not the box width of 170.
        tickStep = (thirdWidth + unitSize - fifteenthWidth) / 4;
        doubleTickStep = tickStep * 2;
        tripleTickStep = tickStep * 3;
        quadTickStep = tickStep * 4;
        baseline = thirdWidth + unitSize - fifteenthWidth;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // This colour stays on textPaint only until the first onDraw, which sets the text colour
        // to white.
        textPaint.setColor(Color.parseColor("#" + colorHex));
        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Preview mode overwrites this with a fixed English title a few lines below.
        title = context.getResources().getString(R.string.weather);
        if (preview) {
            unit = "C";
            mondayLabel = "Mon";
            tuesdayLabel = "Tue";
            wednesdayLabel = "Wed";
            thursdayLabel = "Thu";
            // Produces "2-8°C" from the preview unit.
            range = ViewHelper.newBuilder("2-8°").append(unit).toString();
            title = "Weather";
            temperature = "7°C";
            city = "New York";
            condition = "Cloudy";
        } else {
            // The no-argument Handler binds to the Looper of the constructing thread, so the view
            // has to be built on a thread that has one.
            Handler handler = new Handler();
            DailyForecastUpdater2 updater = new DailyForecastUpdater2(this);
            handler.postDelayed(updater, 350);
			this.setOnTouchListener(new GestureTouchListener(context) {
				@Override
				public void onPreTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							// The press position is stored here, and the hit regions on release
							// are tested against these down coordinates, not the release point.
							touchX = event.getX();
							touchY = event.getY();
							tapped = false;
							longPressed = false;
							break;
						case MotionEvent.ACTION_UP:
							// These hold the absolute release coordinates, not differences;
							// isTapGesture receives both points along with the two flags.
							float diffX = event.getX();
							float diffY = event.getY();
							if (LauncherUtils.isTapGesture(touchX, diffX, touchY, diffY, tapped, longPressed)) {
								// First region: the full width, with y strictly between a quarter
								// and a half of the height (100 to 200 for height 400).
								if (touchX > 0 && touchX < width && touchY > height / 4.0f && touchY < height / 2.0f) {
									LauncherUtils.showWeather(context);
								}
								// Second region: the full width, with y from two thirds of the
								// height to three units below that (266.67 to 296.67 for height
								// 400 and unitSize 10).
								if (touchX > 0 && touchX < width && touchY > (height * 2 / 3.0f) && touchY < ((height * 2 / 3.0f) + (unitSize * 3))) {
									LauncherUtils.showWeather(context);
								}
								// Third region: the bottom quarter of the height, within four
								// units either side of the centre (x 260 to 340 for width 600).
								// The three checks are independent ifs, so a point inside several
								// regions calls showWeather once for each region.
								if (touchX > (width / 2.0f) - (unitSize * 4) && touchX < (width / 2.0f) + (unitSize * 4) && touchY > (height * 3 / 4.0f) && touchY < height) {
									LauncherUtils.showWeather(context);
								}
							}
							break;
					}
				}

				@Override
				public void onLongPressed() {
					tapped = true;
					Launcher.showOverlay();
				}

				@Override
				public void refresh() {
					longPressed = true;
				}
			});
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void reloadLabels() {
        title = context.getResources().getString(R.string.weather);
        invalidate();
    }

    @Override
    public void refresh() {
        Handler handler = new Handler();
        DailyForecastUpdater2 updater = new DailyForecastUpdater2(this);
        handler.postDelayed(updater, 350);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Applied on every draw so that a typeface changed through setTypeface takes effect
        // without rebuilding the paints.
        textPaint.setTypeface(typeface);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeface);
        // The bar is filled using the "#80" prefix with colorHex, while the strokes after it use
        // "#".
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        path.reset();

        // Example with width 600, height 400, unitSize 10: a positive direction fills x 390 to 390
        // + slideOffset, otherwise x 210 - slideOffset to 210, both over y 310 to 340, which is
        // the band of the gauge boxes.
        if (slideDirection > 0) {
            path.moveTo(width - (thirdWidth + unitSize), halfHeight + elevenUnit);
            path.lineTo(width - (thirdWidth + unitSize) + slideOffset, halfHeight + elevenUnit);
            path.lineTo(width - (thirdWidth + unitSize) + slideOffset, halfHeight + fourteenUnit);
            path.lineTo(width - (thirdWidth + unitSize), halfHeight + fourteenUnit);
            path.lineTo(width - (thirdWidth + unitSize), halfHeight + elevenUnit);
        } else {
            path.moveTo(thirdWidth + unitSize, halfHeight + elevenUnit);
            path.lineTo(thirdWidth + unitSize - slideOffset, halfHeight + elevenUnit);
            path.lineTo(thirdWidth + unitSize - slideOffset, halfHeight + fourteenUnit);
            path.lineTo(thirdWidth + unitSize, halfHeight + fourteenUnit);
            path.lineTo(thirdWidth + unitSize, halfHeight + elevenUnit);
        }
        canvas.drawPath(path, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        // Frame strokes: two mirrored brackets run from each side edge inwards along thirdHeight -
        // unitSize, then drop at thirdWidth + unitSize to halfHeight + 3 units, where a dot is
        // drawn later. Vertical dividers at sixthWidth split each panel into two day slots.
        path.reset();
        path.moveTo(0, thirdHeight - doubleUnit);
        path.lineTo(doubleUnit, thirdHeight - unitSize);
        path.lineTo(thirdWidth, thirdHeight - unitSize);
        path.lineTo(thirdWidth + unitSize, thirdHeight);
        path.lineTo(thirdWidth + unitSize, halfHeight + tripleUnit);
        path.moveTo(sixthWidth, thirdHeight - unitSize);
        path.lineTo(sixthWidth, halfHeight);
        path.moveTo(width, thirdHeight - doubleUnit);
        path.lineTo(width - doubleUnit, thirdHeight - unitSize);
        path.lineTo(width - thirdWidth, thirdHeight - unitSize);
        path.lineTo(width - (thirdWidth + unitSize), thirdHeight);
        path.lineTo(width - (thirdWidth + unitSize), halfHeight + tripleUnit);
        path.moveTo(width - sixthWidth, thirdHeight - unitSize);
        path.lineTo(width - sixthWidth, halfHeight);
        // Connectors run from the points derived from the ring down to the gauge top line
        // (halfHeight + 7 units) and then outwards to fifteenthWidth, where dots mark their ends.
        path.moveTo(leftArcX, leftArcY);
        path.lineTo(thirdWidth + unitSize, halfHeight + sevenUnit);
        path.lineTo(fifteenthWidth, halfHeight + sevenUnit);
        path.moveTo(rightArcX, rightArcY);
        path.lineTo(width - (thirdWidth + unitSize), halfHeight + sevenUnit);
        path.lineTo(width - fifteenthWidth, halfHeight + sevenUnit);
        // The right gauge box spans x from width - fifteenthWidth to width - (thirdWidth +
        // unitSize), and y from 11 to 14 units below halfHeight; the left box mirrors it.
        path.moveTo(width - fifteenthWidth, halfHeight + elevenUnit);
        path.lineTo(width - (thirdWidth + unitSize), halfHeight + elevenUnit);
        path.lineTo(width - (thirdWidth + unitSize), halfHeight + fourteenUnit);
        path.lineTo(width - fifteenthWidth, halfHeight + fourteenUnit);
        path.lineTo(width - fifteenthWidth, halfHeight + elevenUnit);
        path.moveTo(fifteenthWidth, halfHeight + elevenUnit);
        path.lineTo(thirdWidth + unitSize, halfHeight + elevenUnit);
        path.lineTo(thirdWidth + unitSize, halfHeight + fourteenUnit);
        path.lineTo(fifteenthWidth, halfHeight + fourteenUnit);
        path.lineTo(fifteenthWidth, halfHeight + elevenUnit);
        // Ticks are measured from the outer edge of each box inwards. Example: the left ticks sit
        // at 82, 124, 166 and 208, while the inner edge of the box is at 210 because tickStep was
        // truncated.
        path.moveTo(fifteenthWidth + tickStep, halfHeight + elevenUnit);
        path.lineTo(fifteenthWidth + tickStep, halfHeight + fourteenUnit);
        path.moveTo(width - fifteenthWidth - tickStep, halfHeight + elevenUnit);
        path.lineTo(width - fifteenthWidth - tickStep, halfHeight + fourteenUnit);
        path.moveTo(fifteenthWidth + doubleTickStep, halfHeight + elevenUnit);
        path.lineTo(fifteenthWidth + doubleTickStep, halfHeight + fourteenUnit);
        path.moveTo(width - fifteenthWidth - doubleTickStep, halfHeight + elevenUnit);
        path.lineTo(width - fifteenthWidth - doubleTickStep, halfHeight + fourteenUnit);
        path.moveTo(fifteenthWidth + tripleTickStep, halfHeight + elevenUnit);
        path.lineTo(fifteenthWidth + tripleTickStep, halfHeight + fourteenUnit);
        path.moveTo(width - fifteenthWidth - tripleTickStep, halfHeight + elevenUnit);
        path.lineTo(width - fifteenthWidth - tripleTickStep, halfHeight + fourteenUnit);
        path.moveTo(fifteenthWidth + quadTickStep, halfHeight + elevenUnit);
        path.lineTo(fifteenthWidth + quadTickStep, halfHeight + fourteenUnit);
        path.moveTo(width - fifteenthWidth - quadTickStep, halfHeight + elevenUnit);
        path.lineTo(width - fifteenthWidth - quadTickStep, halfHeight + fourteenUnit);
        canvas.drawPath(path, paint);

        // Inner full circle of innerRadius around (centerX, centerY).
        arcBounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        canvas.drawArc(arcBounds, 0, 360, false, paint);
        arcBounds.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        // The outer ring is made of two arcs: 160° sweeping 220° clockwise to 20°, and 140°
        // sweeping back 100° to 40°. Android measures angles clockwise from the positive x axis,
        // so gaps remain at 20°–40° and 140°–160°.
        canvas.drawArc(arcBounds, 160, 220, false, paint);
        canvas.drawArc(arcBounds, 140, -100, false, paint);

        // Dots mark the connector ends, the divider ends and the two bracket ends.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(fifteenthWidth, halfHeight + sevenUnit, dotRadius, paint);
        canvas.drawCircle(width - fifteenthWidth, halfHeight + sevenUnit, dotRadius, paint);
        canvas.drawCircle(sixthWidth, halfHeight, dotRadius, paint);
        canvas.drawCircle(width - sixthWidth, halfHeight, dotRadius, paint);
        canvas.drawCircle(width - (thirdWidth + unitSize), halfHeight + tripleUnit, dotRadius, paint);
        canvas.drawCircle(thirdWidth + unitSize, halfHeight + tripleUnit, dotRadius, paint);
        // All text from here on is white, whatever colorHex is.
        textPaint.setColor(Color.WHITE);

        // With Align.CENTER, drawTextOnPath centres each string on its path segment, so the
        // segments below act as centred slots. The vOffset moves text below the line when positive
        // and above it when negative.
        textPaint.setTextSize(tripleUnit);
        path.reset();
        path.moveTo(thirdWidth, quarterHeight + unitSize);
        path.lineTo(width - thirdWidth, quarterHeight + unitSize);
        canvas.drawTextOnPath(title, path, 0, unitSize, textPaint);
        // 1.75 units is used for the temperature, the day labels and the ranges.
        textPaint.setTextSize((unitSize * 7) / 4.0f);
        path.reset();
        path.moveTo(centerX - smallRadius, centerY);
        path.lineTo(centerX + smallRadius, centerY);
        canvas.drawTextOnPath(temperature, path, 0, tripleUnit / 4.0f, textPaint);
        path.reset();
        // The four day slots are [0, sixthWidth], [sixthWidth, thirdWidth + unitSize] and their
        // mirror images on the right.
        path.moveTo(0, thirdHeight + doubleUnit);
        path.lineTo(sixthWidth, thirdHeight + doubleUnit);
        canvas.drawTextOnPath(mondayLabel, path, 0, 0, textPaint);
        path.reset();
        path.moveTo(sixthWidth, thirdHeight + doubleUnit);
        path.lineTo(thirdWidth + unitSize, thirdHeight + doubleUnit);
        canvas.drawTextOnPath(tuesdayLabel, path, 0, 0, textPaint);
        path.reset();
        path.moveTo(width - thirdWidth - unitSize, thirdHeight + doubleUnit);
        path.lineTo(width - sixthWidth, thirdHeight + doubleUnit);
        canvas.drawTextOnPath(wednesdayLabel, path, 0, 0, textPaint);
        path.reset();
        path.moveTo(width - sixthWidth, thirdHeight + doubleUnit);
        path.lineTo(width, thirdHeight + doubleUnit);
        canvas.drawTextOnPath(thursdayLabel, path, 0, 0, textPaint);
        path.reset();
        // The range row sits three units below the day labels and reuses the same four slots.
        path.moveTo(0, thirdHeight + quintupleUnit);
        path.lineTo(sixthWidth, thirdHeight + quintupleUnit);
        canvas.drawTextOnPath(range, path, 0, 0, textPaint);
        path.reset();
        path.moveTo(sixthWidth, thirdHeight + quintupleUnit);
        path.lineTo(thirdWidth + unitSize, thirdHeight + quintupleUnit);
        canvas.drawTextOnPath(range, path, 0, 0, textPaint);
        path.reset();
        path.moveTo(width - thirdWidth - unitSize, thirdHeight + quintupleUnit);
        path.lineTo(width - sixthWidth, thirdHeight + quintupleUnit);
        canvas.drawTextOnPath(range, path, 0, 0, textPaint);
        path.reset();
        path.moveTo(width - sixthWidth, thirdHeight + quintupleUnit);
        path.lineTo(width, thirdHeight + quintupleUnit);
        canvas.drawTextOnPath(range, path, 0, 0, textPaint);
        ViewHelper.setScaledTextSizeForText(unitSize, 5, 2, textPaint);
        path.reset();
        path.moveTo(quarterWidth, height - tenUnit);
        path.lineTo(width - quarterWidth, height - tenUnit);
        // The city is raised two units above the line at height - 10 units; the condition below it
        // is lowered one unit from the line at height - 7 units.
        canvas.drawTextOnPath(city, path, 0, -doubleUnit, textPaint);
        path.reset();
        path.moveTo(quarterWidth, height - sevenUnit);
        path.lineTo(width - quarterWidth, height - sevenUnit);
        canvas.drawTextOnPath(condition, path, 0, unitSize, textPaint);
        ViewHelper.setScaledTextSizeForText(unitSize, 3, 2, textPaint);

        // This is an exact, case-sensitive match: only "C" gets the 15-per-step scale, and any
        // other value, including the empty default, gets 30 per step.
        if ("C".equals(unit)) {
            // Scale labels start at each box's inner edge and step outwards by tickStep. For width
            // 600 the left labels land at x 210, 168, 126, 84 and 42, while the tick lines are at
            // 82, 124, 166 and 208.
            canvas.drawText("0", thirdWidth + unitSize, halfHeight + tenUnit, textPaint);
            canvas.drawText("-15", thirdWidth + unitSize - tickStep, halfHeight + tenUnit, textPaint);
            canvas.drawText("-30", thirdWidth + unitSize - doubleTickStep, halfHeight + tenUnit, textPaint);
            canvas.drawText("-45", thirdWidth + unitSize - tripleTickStep, halfHeight + tenUnit, textPaint);
            canvas.drawText("-60", thirdWidth + unitSize - quadTickStep, halfHeight + tenUnit, textPaint);
            canvas.drawText("0", width - thirdWidth - unitSize, halfHeight + tenUnit, textPaint);
            canvas.drawText("15", width - thirdWidth - unitSize + tickStep, halfHeight + tenUnit, textPaint);
            canvas.drawText("30", width - thirdWidth - unitSize + doubleTickStep, halfHeight + tenUnit, textPaint);
            canvas.drawText("45", width - thirdWidth - unitSize + tripleTickStep, halfHeight + tenUnit, textPaint);
            canvas.drawText("60", width - thirdWidth - unitSize + quadTickStep, halfHeight + tenUnit, textPaint);
        } else {
            canvas.drawText("0", thirdWidth + unitSize, halfHeight + tenUnit, textPaint);
            canvas.drawText("-30", thirdWidth + unitSize - tickStep, halfHeight + tenUnit, textPaint);
            canvas.drawText("-60", thirdWidth + unitSize - doubleTickStep, halfHeight + tenUnit, textPaint);
            canvas.drawText("-90", thirdWidth + unitSize - tripleTickStep, halfHeight + tenUnit, textPaint);
            canvas.drawText("-120", thirdWidth + unitSize - quadTickStep, halfHeight + tenUnit, textPaint);
            canvas.drawText("0", width - thirdWidth - unitSize, halfHeight + tenUnit, textPaint);
            canvas.drawText("30", width - thirdWidth - unitSize + tickStep, halfHeight + tenUnit, textPaint);
            canvas.drawText("60", width - thirdWidth - unitSize + doubleTickStep, halfHeight + tenUnit, textPaint);
            canvas.drawText("90", width - thirdWidth - unitSize + tripleTickStep, halfHeight + tenUnit, textPaint);
            canvas.drawText("120", width - thirdWidth - unitSize + quadTickStep, halfHeight + tenUnit, textPaint);
        }

        // Header banner: a closed outline is filled with the "#4D" prefix and then stroked again
        // with the solid "#" colour over the same path.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(unitSize / 6.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
        path.reset();
        path.moveTo(unitSize * 2, unitSize * 4);
        path.lineTo(width / 6.0f, unitSize * 4);
        path.lineTo(width / 6.0f + (unitSize * 2), unitSize);
        path.lineTo(width / 3.0f + (unitSize * 2), unitSize);
        path.lineTo(width / 3.0f + (unitSize * 3), unitSize * 2);
        path.lineTo(width - curveInset, unitSize * 2);
        path.lineTo(width - (width / 3.0f + (unitSize * 2)), unitSize);
        path.lineTo(width - (width / 6.0f + (unitSize * 2)), unitSize);
        path.lineTo(width - (width / 6.0f), unitSize * 4);
        path.lineTo(width - (unitSize * 2), unitSize * 4);
        path.lineTo(width - ((unitSize * 5) / 2.0f), (unitSize * 9) / 2.0f);
        path.lineTo(width - ((width / 3.0f) - (unitSize * 2)), (unitSize * 9) / 2.0f);
        path.lineTo(width - ((width / 3.0f) - unitSize), (unitSize * 5) / 2.0f);
        path.lineTo(width / 3.0f - unitSize, (unitSize * 5) / 2.0f);
        path.lineTo(width / 3.0f - (unitSize * 2), (unitSize * 9) / 2.0f);
        path.lineTo((unitSize * 5) / 2.0f, (unitSize * 9) / 2.0f);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(unitSize / 6.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
        path.reset();
        // The footer banner mirrors the header vertically; each y here is height minus the
        // matching header y.
        path.moveTo(unitSize * 2, height - (unitSize * 4));
        path.lineTo(width / 6.0f, height - (unitSize * 4));
        path.lineTo(width / 6.0f + (unitSize * 2), height - unitSize);
        path.lineTo(width / 3.0f + (unitSize * 2), height - unitSize);
        path.lineTo(width / 3.0f + (unitSize * 3), height - (unitSize * 2));
        path.lineTo(width - ((width / 3.0f) + (unitSize * 3)), height - (unitSize * 2));
        path.lineTo(width - ((width / 3.0f) + (unitSize * 2)), height - unitSize);
        path.lineTo(width - ((width / 6.0f) + (unitSize * 2)), height - unitSize);
        path.lineTo(width - (width / 6.0f), height - (unitSize * 4));
        path.lineTo(width - (unitSize * 2), height - (unitSize * 4));
        // The remaining footer vertices go through WaveMath.lineToDivided, using the same
        // numerators and divisor of 2 that gave the header's y values (9 units / 2 and 5 units /
        // 2).
        WaveMath.lineToDivided(unitSize * 9, 2.0f, height, path, width - (unitSize * 5) / 2.0f);
        WaveMath.lineToDivided(unitSize * 9, 2.0f, height, path, width - ((width / 3.0f) - (unitSize * 2)));
        WaveMath.lineToDivided(unitSize * 5, 2.0f, height, path, width - ((width / 3.0f) - unitSize));
        WaveMath.lineToDivided(unitSize * 5, 2.0f, height, path, (width / 3.0f) - unitSize);
        WaveMath.lineToDivided(unitSize * 9, 2.0f, height, path, (width / 3.0f) - (unitSize * 2));
        WaveMath.lineToDivided(unitSize * 9, 2.0f, height, path, (unitSize * 5) / 2.0f);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawPath(path, paint);

        // A thin open outline above the title band: an upper polyline at height / 5 and height /
        // 6, then a second polyline started by GeometryHelper.moveToOffset with matching x values,
        // and both are stroked in one call.
        paint.setStrokeWidth(unitSize / 10.0f);
        path.reset();
        path.moveTo(width / 6.0f, height / 5.0f);
        path.lineTo(width / 4.0f, height / 5.0f);
        path.lineTo((width / 4.0f) + (unitSize * 2), height / 6.0f);
        path.lineTo(width - ((width / 4.0f) + (unitSize * 2)), height / 6.0f);
        path.lineTo(width - (width / 4.0f), height / 5.0f);
        path.lineTo(width - (width / 6.0f), height / 5.0f);
        GeometryHelper.moveToOffset(height, 5.0f, height, path, width / 6.0f);
        WaveMath.lineToDivided(height, 5.0f, height, path, width / 4.0f);
        WaveMath.lineToDivided(height, 6.0f, height, path, (width / 4.0f) + (unitSize * 2));
        WaveMath.lineToDivided(height, 6.0f, height, path, width - ((width / 4.0f) + (unitSize * 2)));
        WaveMath.lineToDivided(height, 5.0f, height, path, width - (width / 4.0f));
        WaveMath.lineToDivided(height, 5.0f, height, path, width - (width / 6.0f));
        canvas.drawPath(path, paint);
    }
}
