/*
 * Draws a weather dial inside a RelativeLayout. The dial has a ring of hand shapes carrying six
 * day and temperature labels, ten arrow-shaped segments around the center, the current
 * temperature, condition and city, and a lower gauge whose scale depends on unit2. The constructor
 * derives every radius and length from the width passed to it, so all the geometry scales with
 * that width. onDraw reads the string fields and colorHex afresh on each pass. Outside preview
 * mode the constructor posts an HourlyForecastUpdater built with this view after 350 ms, and
 * refresh posts another one. drawHand, drawDayLabel and drawTickSegment share one Paint, one Path
 * and one RectF, so onDraw must set radius and the hand coordinates before it calls them.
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
import android.widget.RelativeLayout;


import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;
import app.wallpaper.WaveMath;

/**
 * Drawing state is kept in public mutable fields. Many of them (radius, innerX to outerY, tipX,
 * tipY, handAngle, labelRadius, tickAngle, tickStartX, tickEndX) are scratch values that are
 * overwritten many times within one onDraw pass, so their values between calls carry no meaning.
 */
public final class WeatherDialView extends RelativeLayout implements Refreshable {
    public final AppPrefs host;
    public final Context context;
    public Typeface typeface;
    public TextPaint textPaint;
    public int centerX;
    public int centerY;
    public int height;
    public RectF arcBounds;
    public Paint strokePaint;
    public Path arcPath;
    public Path labelPath;
    /**
     * Base length, equal to width / 40 with integer truncation. For a width of 400 it is 10, and
     * the worked numbers below use that width.
     */
    public int unit;
    /**
     * Radius of the outer dial: half the width minus one unit. For width 400 this is 200 - 10 =
     * 190.
     */
    public int dialRadius;
    public int labelRadius;
    public int outerTickRadius;
    public int innerTickRadius;
    /**
     * Set equal to outerTickRadius (6 units). It is also passed three times to
     * AngleMath.stepToRadians in drawTickSegment.
     */
    public int hourHandLength;
    public int minuteHandLength;
    public float innerX;
    public float innerY;
    public float outerX;
    public float outerY;
    public float tipX;
    public float tipY;
    /**
     * Set in onDraw. Each hand's third point uses handAngle plus or minus this value, and
     * drawDayLabel always adds it to the label angle.
     */
    public double handOffset;
    public double handAngle;
    /**
     * Scratch radius that onDraw changes between drawing steps. drawDayLabel reads it as the inner
     * end of the label line, so its value at call time matters.
     */
    public int radius;
    public boolean animating;
    public float tickEndX;
    public float tickStartX;
    public float sweepScale;
    /**
     * arcGap and arcSweep are in degrees. drawTickSegment uses them to place the corners of each
     * segment and the length of its outer arc.
     */
    public float arcGap;
    public float arcSweep;
    public float baseAngle;
    /**
     * Gap in degrees between neighbouring segments. With arcSweep of 33.5, each segment plus its
     * gap spans exactly 36 degrees, so ten segments fill a full circle.
     */
    public float tickSpacing;
    public double tickAngle;
    /**
     * Sweep in degrees of the final gauge arc. It is drawn as a negative sweep starting at the
     * bottom (90 degrees).
     */
    public float redSweep;
    /**
     * Gauge tick radii are dialRadius minus these offsets. For width 400 the big offset is 47 and
     * the small one is 31, which gives circles of 143 and 159.
     */
    public int bigTickOffset;
    public int smallTickOffset;
    public int currentTempValue;
    public boolean attached;

    /**
     * Day names and their temperature strings start empty and are drawn exactly as stored, so an
     * empty field leaves its label blank.
     */
    public String day1 = "";
    public String day2 = "";
    public String day3 = "";
    public String day4 = "";
    public String day5 = "";
    public String day6 = "";
    public String temp1 = "";
    public String temp2 = "";
    public String temp3 = "";
    public String temp4 = "";
    public String temp5 = "";
    public String temp6 = "";
    /**
     * Compared case-insensitively with "C" in onDraw to choose between the two gauge scales. In
     * preview it is also appended to every temperature string.
     */
    public String unit2 = "";
    public String currentTemp = "";
    public String city = "";
    public String condition = "";
    /**
     * Hex digits passed, together with a builder seeded with a prefix such as "#" or "#BF", to
     * ViewHelper.setColorFromBuilder each time a stroke color is set.
     */
    public String colorHex = "01FDD7";

    @Override
    public final void setTypeface(Typeface tf) {
        // Stores the typeface and invalidates the view. onDraw and drawDayLabel apply
        // this.typeface to textPaint on every draw, so the change appears on the next pass.
        this.typeface = tf;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
    }

    /**
     * All sizes come from the two layout values. If both are zero the body is skipped and the
     * paints, paths and bounds stay null, so a nonzero size must be passed before the view is
     * drawn; onDraw uses strokePaint straight away.
     */
    public WeatherDialView(Context context, int layoutParamsWidth, int layoutParamsHeight,
                           Typeface typeface, boolean previewMode, AppPrefs host) {
        super(context);
        this.context = context;
        this.host = host;

        // One nonzero dimension is enough to proceed. A zero height with a nonzero width puts
        // centerY and every height-based position at the top edge.
        if (layoutParamsWidth != 0 || layoutParamsHeight != 0) {
            this.height = layoutParamsHeight;
            this.typeface = typeface;

            this.unit = layoutParamsWidth / 40;
            // centerX is assigned inside this expression and then reused, so dialRadius = centerX
            // - unit. For width 400 this is 200 - 10 = 190.
            this.dialRadius = (centerX = layoutParamsWidth / 2) - unit;
            this.centerY = layoutParamsHeight / 2;
            // Chained assignment: hourHandLength and outerTickRadius are both 6 units (60 for
            // width 400). innerTickRadius is 30 and minuteHandLength is 40.
            this.hourHandLength = outerTickRadius = unit * 6;
            this.innerTickRadius = unit * 3;
            this.minuteHandLength = unit * 4;
            // Integer division. For dialRadius 190, smallTickOffset is 31 and bigTickOffset is 47.
            this.smallTickOffset = dialRadius / 6;
            this.bigTickOffset = dialRadius / 4;
            this.tickSpacing = 2.5F;
            this.arcSweep = 33.5F;
            this.arcGap = 10.0F;
            this.arcBounds = new RectF();
            this.arcPath = new Path();
            this.labelPath = new Path();
            this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

            // Preview fills fixed sample strings. It posts no updater and installs no touch
            // listener, so the dial never changes.
            if (previewMode) {
                day1 = "Mon";
                day2 = "Tue";
                day3 = "Wed";
                day4 = "Thu";
                day5 = "Fri";
                day6 = "Sat";
                unit2 = "C";
                city = "New York";
                condition = "Clear";
                // unit2 is appended to each value, so currentTemp becomes "7°C" and temp1 becomes
                // "2-8°C".
                currentTemp = ViewHelper.newBuilder("7°").append(unit2).toString();
                temp1 = ViewHelper.newBuilder("2-8°").append(unit2).toString();
                temp2 = ViewHelper.newBuilder("5-10°").append(unit2).toString();
                temp3 = ViewHelper.newBuilder("11-16°").append(unit2).toString();
                temp4 = ViewHelper.newBuilder("4-9°").append(unit2).toString();
                temp5 = ViewHelper.newBuilder("7-15°").append(unit2).toString();
                temp6 = ViewHelper.newBuilder("3-12°").append(unit2).toString();
            } else {
                // The no-argument Handler binds to the Looper of the constructing thread. The view
                // must therefore be built on a thread that has a Looper, normally the UI thread.
                Handler h = new Handler();
                HourlyForecastUpdater hu = new HourlyForecastUpdater(this);
                h.postDelayed(hu, 350L);

                // Touch handling is attached only outside preview. It receives this view, the
                // context and the layout size.
                setOnTouchListener(new SlideTouchListener3(this, context, layoutParamsWidth, layoutParamsHeight));
            }
        }
    }

    @Override
    public final void refresh() {
        // Repeats the constructor's delayed post, so each call schedules one more updater run 350
        // ms later.
        Handler h = new Handler();
        HourlyForecastUpdater hu = new HourlyForecastUpdater(this);
        h.postDelayed(hu, 350L);
    }

    /**
     * Writes two lines of text along a straight line that runs between the circle of the current
     * radius field and the circle of radius dialRadius / 2 + unit. The line's direction is angle +
     * handOffset.
     */
    public final void drawDayLabel(Canvas canvas, String labelA, String labelB,
                                   double angle, boolean reversed) {
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        // Integer shift halves 3 units, giving a text size of 15 for unit 10.
        textPaint.setTextSize(unit * 3 >> 1);

        // Reset so the label line from the previous call does not stay in the shared path.
        labelPath.reset();

        double cx = centerX;
        // Reads the radius field that onDraw sets beforehand. When the labels are drawn it is
        // dialRadius - dialRadius / 15, which is 178 for width 400.
        double innerR = radius;
        // This overwrites the shared innerX, innerY, outerX and outerY. That does no harm in
        // onDraw, because each hand block recomputes them before its drawHand call.
        innerX = (float) (cx + (innerR * Math.cos(angle + handOffset)));
        double cy = centerY;
        innerR = radius;
        innerY = (float) (cy + (innerR * Math.sin(angle + handOffset)));

        // Outer end at dialRadius / 2 + unit, which is 105 for width 400.
        outerX = (float) (centerX + ((double) (dialRadius / 2 + unit) * Math.cos(angle + handOffset)));
        outerY = (float) (centerY + ((double) (dialRadius / 2 + unit) * Math.sin(angle + handOffset)));

        // Unreversed, the path runs from the 178 circle inward toward the 105 circle. Reversed, it
        // runs outward. Text follows the path direction, so the labels at angles near π (left
        // side) pass false and those near 2π (right side) pass true, and both read left to right.
        if (reversed) {
            labelPath.moveTo(outerX, outerY);
            labelPath.lineTo(innerX, innerY);
        } else {
            labelPath.moveTo(innerX, innerY);
            labelPath.lineTo(outerX, outerY);
        }

        // The vertical offsets are -(3u)/4 and 7u/4, which for unit 10 are -7.5 and 17.5. The
        // negative offset puts labelA above the line and the positive one puts labelB below it.
        canvas.drawTextOnPath(labelA, labelPath, 0.0F, (float) (-(unit * 3) / 4.0), textPaint);
        canvas.drawTextOnPath(labelB, labelPath, 0.0F, (float) ((unit * 7) / 4.0), textPaint);
    }

    /**
     * Strokes an open polyline through the three given points. It is not closed, so the segment
     * from (x3, y3) back to (x1, y1) is never drawn.
     */
    public final void drawHand(Canvas canvas, float x1, float y1, float x2, float y2, float x3, float y3) {
        StringBuilder colored = ViewHelper.newBuilder("#");
        ViewHelper.setColorFromBuilder(colored, colorHex, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Integer shift, so the stroke width is unit / 4 truncated. Unit 10 gives 2.
        strokePaint.setStrokeWidth(unit >> 2);

        arcPath.reset();
        arcPath.moveTo(x1, y1);
        arcPath.lineTo(x2, y2);
        arcPath.lineTo(x3, y3);
        canvas.drawPath(arcPath, strokePaint);
    }

    /**
     * Strokes one arrow-shaped outline. It has an arc on the outerTickRadius circle, a line to a
     * corner on the minuteHandLength circle, a line to the innerTickRadius circle, a shorter inner
     * arc back toward the start, and two lines back to the outer start.
     */
    public final void drawTickSegment(Canvas canvas, float startAngle) {
        // wrapped appears only in the next ratio, where it is both multiplied and divided, so its
        // value cancels whenever it is finite and nonzero.
        double wrapped = AngleMath.stepToRadians(hourHandLength, hourHandLength, hourHandLength, 6.28);

        double ratio = (double) (tickSpacing / 360.0F);
        // The result reduces to tickSpacing / 360 * 360, which is 2.5 degrees.
        float adjustedSpan = (float) (ratio * wrapped / wrapped * 360.0);

        // The four corner angles below are taken from this value, minus arcSweep, arcGap or half
        // of adjustedSpan, and converted with AngleMath.toRadians before the point helpers get
        // them.
        float center = 90.0F - startAngle;

        double arcHighAngle = AngleMath.toRadians(center, center, center, Math.PI, 180.0);
        float arcHighX = (float) GeometryHelper.sinOffset(arcHighAngle, outerTickRadius, outerTickRadius, outerTickRadius, centerX, centerX, centerX);
        float arcHighY = (float) WaveMath.cosScaleOffset(arcHighAngle, outerTickRadius, outerTickRadius, outerTickRadius, centerY, centerY, centerY);

        // Outer corner angle is center - 43.5 (arcSweep 33.5 plus arcGap 10), placed on the
        // minuteHandLength circle.
        double arcOutAngle = AngleMath.toRadians(center - arcSweep - arcGap, center - arcSweep - arcGap, center - arcSweep - arcGap, Math.PI, 180.0);
        float arcOutX = (float) GeometryHelper.sinOffset(arcOutAngle, minuteHandLength, minuteHandLength, minuteHandLength, centerX, centerX, centerX);
        float arcOutY = (float) WaveMath.cosScaleOffset(arcOutAngle, minuteHandLength, minuteHandLength, minuteHandLength, centerY, centerY, centerY);

        // Inner corner angle is center - 33.5, placed on the innerTickRadius circle.
        double arcInAngle = AngleMath.toRadians(center - arcSweep, center - arcSweep, center - arcSweep, Math.PI, 180.0);
        float arcInX = (float) GeometryHelper.sinOffset(arcInAngle, innerTickRadius, innerTickRadius, innerTickRadius, centerX, centerX, centerX);
        float arcInY = (float) WaveMath.cosScaleOffset(arcInAngle, innerTickRadius, innerTickRadius, innerTickRadius, centerY, centerY, centerY);

        // Low corner angle is center - 11.25 (arcGap 10 plus half of 2.5), again on the
        // minuteHandLength circle.
        double arcLowAngle = AngleMath.toRadians(center - arcGap - adjustedSpan / 2, center - arcGap - adjustedSpan / 2, center - arcGap - adjustedSpan / 2, Math.PI, 180.0);
        float arcLowX = (float) GeometryHelper.sinOffset(arcLowAngle, minuteHandLength, minuteHandLength, minuteHandLength, centerX, centerX, centerX);
        float arcLowY = (float) WaveMath.cosScaleOffset(arcLowAngle, minuteHandLength, minuteHandLength, minuteHandLength, centerY, centerY, centerY);

        StringBuilder b = ViewHelper.newBuilder("#");
        ViewHelper.setColorFromBuilder(b, colorHex, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Float division keeps a fractional width: 10 / 6 is about 1.67.
        strokePaint.setStrokeWidth((float) unit / 6.0F);

        arcPath.reset();

        arcBounds.set(centerX - outerTickRadius, centerY - outerTickRadius,
                centerX + outerTickRadius, centerY + outerTickRadius);
        // forceMoveTo true starts the contour at the arc's first point, which runs from startAngle
        // for 33.5 degrees on the 60-radius circle.
        arcPath.arcTo(arcBounds, startAngle, arcSweep, true);
        arcPath.lineTo(arcOutX, arcOutY);
        arcPath.lineTo(arcInX, arcInY);

        arcBounds.set(centerX - innerTickRadius, centerY - innerTickRadius,
                centerX + innerTickRadius, centerY + innerTickRadius);
        // The sweep is -33.5 + 2.5 = -31, so the inner arc runs backwards from startAngle + 33.5
        // on the 30-radius circle and stops 2.5 degrees short of startAngle.
        arcPath.arcTo(arcBounds, startAngle + arcSweep, -arcSweep + adjustedSpan);
        arcPath.lineTo(arcLowX, arcLowY);
        arcPath.lineTo(arcHighX, arcHighY);

        canvas.drawPath(arcPath, strokePaint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Three rings around the center at dialRadius / 3, plus unit / 4, and plus unit. For 190
        // these are about 63.3, 65.8 and 73.3. The third ring uses the "#BF" prefix instead of
        // "#".
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(unit >> 2);
        StringBuilder b = ViewHelper.newBuilder("#");
        ViewHelper.setColorFromBuilder(b, colorHex, strokePaint);
        canvas.drawCircle(centerX, centerY, (float) dialRadius / 3.0F, strokePaint);
        canvas.drawCircle(centerX, centerY, (float) dialRadius / 3.0F + (float) unit / 4.0F, strokePaint);
        b = ViewHelper.newBuilder("#BF");
        ViewHelper.setColorFromBuilder(b, colorHex, strokePaint);
        canvas.drawCircle(centerX, centerY, (float) dialRadius / 3.0F + (float) unit, strokePaint);
        b = ViewHelper.newBuilder("#");
        ViewHelper.setColorFromBuilder(b, colorHex, strokePaint);
        strokePaint.setStrokeWidth((float) unit / 6.0F);
        // Radius 105 for width 400. It is the same circle that the hand tips and the label outer
        // ends use.
        radius = dialRadius / 2 + unit;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        // Canvas angles run clockwise from the positive x axis, so 139–164, 167–192 and 195–221
        // form three left-side arcs separated by 3-degree gaps.
        canvas.drawArc(arcBounds, 139, 25, false, strokePaint);
        canvas.drawArc(arcBounds, 167, 25, false, strokePaint);
        canvas.drawArc(arcBounds, 195, 26, false, strokePaint);

        // Radius 178. It stays in force for the six left-side hands and for the drawDayLabel calls
        // that read it.
        radius = dialRadius - dialRadius / 15;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(arcBounds, 139, 25, false, strokePaint);
        canvas.drawArc(arcBounds, 167, 25, false, strokePaint);
        canvas.drawArc(arcBounds, 195, 26, false, strokePaint);

        // Each block below places one hand. The tip is on the 105 circle, the inner point is on
        // the current radius circle, and the third point sits at distance mulDivAdd(unit, 3, 2,
        // radius / 2) along handAngle plus or minus handOffset. The sign alternates from block to
        // block, and only the plus blocks draw a day label.
        handOffset = 0.22689280275926285;
        handAngle = 2.426007660272118;

        tipX = (float) WaveMath.cosScaleOffset(handAngle, dialRadius / 2 + unit, dialRadius / 2 + unit, dialRadius / 2 + unit, centerX, centerX, centerX);
        tipY = (float) GeometryHelper.sinOffset(handAngle, dialRadius / 2 + unit, dialRadius / 2 + unit, dialRadius / 2 + unit, centerY, centerY, centerY);
        innerX = (float) WaveMath.cosScaleOffset(handAngle, radius, radius, radius, centerX, centerX, centerX);
        innerY = (float) GeometryHelper.sinOffset(handAngle, radius, radius, radius, centerY, centerY, centerY);

        // The same mulDivAdd value is computed once for x and once for y. Only the cosine or sine
        // factor differs.
        double offset = WaveMath.mulDivAdd(unit, 3, 2, radius / 2);
        offset = offset * Math.cos(handAngle + handOffset) + (double) centerX;
        outerX = (float) offset;
        double offset2 = WaveMath.mulDivAdd(unit, 3, 2, radius / 2);
        offset2 = offset2 * Math.sin(handAngle + handOffset) + (double) centerY;
        outerY = (float) offset2;

        drawHand(canvas, innerX, innerY, tipX, tipY, outerX, outerY);
        // Must follow drawHand: drawDayLabel overwrites innerX, innerY, outerX and outerY, which
        // drawHand has already consumed.
        drawDayLabel(canvas, day3, temp3, handAngle, false);

        handAngle = 2.8623399732707;
        tipX = (float) WaveMath.cosScaleOffset(handAngle, dialRadius / 2 + unit, dialRadius / 2 + unit, dialRadius / 2 + unit, centerX, centerX, centerX);
        tipY = (float) GeometryHelper.sinOffset(handAngle, dialRadius / 2 + unit, dialRadius / 2 + unit, dialRadius / 2 + unit, centerY, centerY, centerY);
        innerX = (float) WaveMath.cosScaleOffset(handAngle, radius, radius, radius, centerX, centerX, centerX);
        innerY = (float) GeometryHelper.sinOffset(handAngle, radius, radius, radius, centerY, centerY, centerY);

        offset = WaveMath.mulDivAdd(unit, 3, 2, radius / 2);
        offset = offset * Math.cos(handAngle - handOffset) + (double) centerX;
        outerX = (float) offset;
        offset2 = WaveMath.mulDivAdd(unit, 3, 2, radius / 2);
        offset2 = offset2 * Math.sin(handAngle - handOffset) + (double) centerY;
        outerY = (float) offset2;

        drawHand(canvas, innerX, innerY, tipX, tipY, outerX, outerY);

        handAngle = 2.9146998508305306;
        tipX = (float) WaveMath.cosScaleOffset(handAngle, dialRadius / 2 + unit, dialRadius / 2 + unit, dialRadius / 2 + unit, centerX, centerX, centerX);
        tipY = (float) GeometryHelper.sinOffset(handAngle, dialRadius / 2 + unit, dialRadius / 2 + unit, dialRadius / 2 + unit, centerY, centerY, centerY);
        innerX = (float) WaveMath.cosScaleOffset(handAngle, radius, radius, radius, centerX, centerX, centerX);
        innerY = (float) GeometryHelper.sinOffset(handAngle, radius, radius, radius, centerY, centerY, centerY);

        offset = WaveMath.mulDivAdd(unit, 3, 2, radius / 2);
        offset = offset * Math.cos(handAngle + handOffset) + (double) centerX;
        outerX = (float) offset;
        offset2 = WaveMath.mulDivAdd(unit, 3, 2, radius / 2);
        offset2 = offset2 * Math.sin(handAngle + handOffset) + (double) centerY;
        outerY = (float) offset2;

        drawHand(canvas, innerX, innerY, tipX, tipY, outerX, outerY);
        // Middle of the left-side labels. day3, day2 and day1 are placed at increasing angles.
        drawDayLabel(canvas, day2, temp2, handAngle, false);

        handAngle = 3.3510321638291125;
        tipX = (float) WaveMath.cosScaleOffset(handAngle, dialRadius / 2 + unit, dialRadius / 2 + unit, dialRadius / 2 + unit, centerX, centerX, centerX);
        tipY = (float) GeometryHelper.sinOffset(handAngle, dialRadius / 2 + unit, dialRadius / 2 + unit, dialRadius / 2 + unit, centerY, centerY, centerY);
        innerX = (float) WaveMath.cosScaleOffset(handAngle, radius, radius, radius, centerX, centerX, centerX);
        innerY = (float) GeometryHelper.sinOffset(handAngle, radius, radius, radius, centerY, centerY, centerY);

        offset = WaveMath.mulDivAdd(unit, 3, 2, radius / 2);
        offset = offset * Math.cos(handAngle - handOffset) + (double) centerX;
        outerX = (float) offset;
        offset2 = WaveMath.mulDivAdd(unit, 3, 2, radius / 2);
        offset2 = offset2 * Math.sin(handAngle - handOffset) + (double) centerY;
        outerY = (float) offset2;

        drawHand(canvas, innerX, innerY, tipX, tipY, outerX, outerY);

        handAngle = 3.4033920413889422;
        tipX = (float) WaveMath.cosScaleOffset(handAngle, dialRadius / 2 + unit, dialRadius / 2 + unit, dialRadius / 2 + unit, centerX, centerX, centerX);
        tipY = (float) GeometryHelper.sinOffset(handAngle, dialRadius / 2 + unit, dialRadius / 2 + unit, dialRadius / 2 + unit, centerY, centerY, centerY);
        innerX = (float) WaveMath.cosScaleOffset(handAngle, radius, radius, radius, centerX, centerX, centerX);
        innerY = (float) GeometryHelper.sinOffset(handAngle, radius, radius, radius, centerY, centerY, centerY);

        offset = WaveMath.mulDivAdd(unit, 3, 2, radius / 2);
        offset = offset * Math.cos(handAngle + handOffset) + (double) centerX;
        outerX = (float) offset;
        offset2 = WaveMath.mulDivAdd(unit, 3, 2, radius / 2);
        offset2 = offset2 * Math.sin(handAngle + handOffset) + (double) centerY;
        outerY = (float) offset2;

        drawHand(canvas, innerX, innerY, tipX, tipY, outerX, outerY);
        drawDayLabel(canvas, day1, temp1, handAngle, false);

        handAngle = 3.8571776469074686;
        tipX = (float) WaveMath.cosScaleOffset(handAngle, dialRadius / 2 + unit, dialRadius / 2 + unit, dialRadius / 2 + unit, centerX, centerX, centerX);
        tipY = (float) GeometryHelper.sinOffset(handAngle, dialRadius / 2 + unit, dialRadius / 2 + unit, dialRadius / 2 + unit, centerY, centerY, centerY);
        innerX = (float) WaveMath.cosScaleOffset(handAngle, radius, radius, radius, centerX, centerX, centerX);
        innerY = (float) GeometryHelper.sinOffset(handAngle, radius, radius, radius, centerY, centerY, centerY);

        offset = WaveMath.mulDivAdd(unit, 3, 2, radius / 2);
        offset = offset * Math.cos(handAngle - handOffset) + (double) centerX;
        outerX = (float) offset;
        offset2 = WaveMath.mulDivAdd(unit, 3, 2, radius / 2);
        offset2 = offset2 * Math.sin(handAngle - handOffset) + (double) centerY;
        outerY = (float) offset2;

        drawHand(canvas, innerX, innerY, tipX, tipY, outerX, outerY);

        // Right-side arcs use the left-side starts shifted by 180 degrees. The last one starts at
        // 375, past 360, which Canvas treats as the same direction as 15.
        radius = dialRadius / 2 + unit;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        canvas.drawArc(arcBounds, 319, 25, false, strokePaint);
        canvas.drawArc(arcBounds, 347, 25, false, strokePaint);
        canvas.drawArc(arcBounds, 375, 26, false, strokePaint);

        // Radius 178 again, set before the right-side hands and labels because the line above
        // changed it to 105.
        radius = dialRadius - dialRadius / 15;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        canvas.drawArc(arcBounds, 319, 25, false, strokePaint);
        canvas.drawArc(arcBounds, 347, 25, false, strokePaint);
        canvas.drawArc(arcBounds, 375, 26, false, strokePaint);

        // Right-side angles lie near or beyond 2π. 6.998... is past a full turn, and the cos and
        // sin calls handle that through periodicity.
        handAngle = 5.567600313861911;
        tipX = (float) WaveMath.cosScaleOffset(handAngle, dialRadius / 2 + unit, dialRadius / 2 + unit, dialRadius / 2 + unit, centerX, centerX, centerX);
        tipY = (float) GeometryHelper.sinOffset(handAngle, dialRadius / 2 + unit, dialRadius / 2 + unit, dialRadius / 2 + unit, centerY, centerY, centerY);
        innerX = (float) WaveMath.cosScaleOffset(handAngle, radius, radius, radius, centerX, centerX, centerX);
        innerY = (float) GeometryHelper.sinOffset(handAngle, radius, radius, radius, centerY, centerY, centerY);

        offset = WaveMath.mulDivAdd(unit, 3, 2, radius / 2);
        offset = offset * Math.cos(handAngle + handOffset) + (double) centerX;
        outerX = (float) offset;
        offset2 = WaveMath.mulDivAdd(unit, 3, 2, radius / 2);
        offset2 = offset2 * Math.sin(handAngle + handOffset) + (double) centerY;
        outerY = (float) offset2;

        drawHand(canvas, innerX, innerY, tipX, tipY, outerX, outerY);
        // Right-side labels pass reversed = true so their text runs outward, matching the
        // left-to-right reading of the left side.
        drawDayLabel(canvas, day4, temp4, handAngle, true);

        handAngle = 6.003932626860493;
        tipX = (float) WaveMath.cosScaleOffset(handAngle, dialRadius / 2 + unit, dialRadius / 2 + unit, dialRadius / 2 + unit, centerX, centerX, centerX);
        tipY = (float) GeometryHelper.sinOffset(handAngle, dialRadius / 2 + unit, dialRadius / 2 + unit, dialRadius / 2 + unit, centerY, centerY, centerY);
        innerX = (float) WaveMath.cosScaleOffset(handAngle, radius, radius, radius, centerX, centerX, centerX);
        innerY = (float) GeometryHelper.sinOffset(handAngle, radius, radius, radius, centerY, centerY, centerY);

        offset = WaveMath.mulDivAdd(unit, 3, 2, radius / 2);
        offset = offset * Math.cos(handAngle - handOffset) + (double) centerX;
        outerX = (float) offset;
        offset2 = WaveMath.mulDivAdd(unit, 3, 2, radius / 2);
        offset2 = offset2 * Math.sin(handAngle - handOffset) + (double) centerY;
        outerY = (float) offset2;

        drawHand(canvas, innerX, innerY, tipX, tipY, outerX, outerY);

        handAngle = 6.056292504420323;
        tipX = (float) WaveMath.cosScaleOffset(handAngle, dialRadius / 2 + unit, dialRadius / 2 + unit, dialRadius / 2 + unit, centerX, centerX, centerX);
        tipY = (float) GeometryHelper.sinOffset(handAngle, dialRadius / 2 + unit, dialRadius / 2 + unit, dialRadius / 2 + unit, centerY, centerY, centerY);
        innerX = (float) WaveMath.cosScaleOffset(handAngle, radius, radius, radius, centerX, centerX, centerX);
        innerY = (float) GeometryHelper.sinOffset(handAngle, radius, radius, radius, centerY, centerY, centerY);

        offset = WaveMath.mulDivAdd(unit, 3, 2, radius / 2);
        offset = offset * Math.cos(handAngle + handOffset) + (double) centerX;
        outerX = (float) offset;
        offset2 = WaveMath.mulDivAdd(unit, 3, 2, radius / 2);
        offset2 = offset2 * Math.sin(handAngle + handOffset) + (double) centerY;
        outerY = (float) offset2;

        drawHand(canvas, innerX, innerY, tipX, tipY, outerX, outerY);
        drawDayLabel(canvas, day5, temp5, handAngle, true);

        handAngle = 6.492624817418905;
        tipX = (float) WaveMath.cosScaleOffset(handAngle, dialRadius / 2 + unit, dialRadius / 2 + unit, dialRadius / 2 + unit, centerX, centerX, centerX);
        tipY = (float) GeometryHelper.sinOffset(handAngle, dialRadius / 2 + unit, dialRadius / 2 + unit, dialRadius / 2 + unit, centerY, centerY, centerY);
        innerX = (float) WaveMath.cosScaleOffset(handAngle, radius, radius, radius, centerX, centerX, centerX);
        innerY = (float) GeometryHelper.sinOffset(handAngle, radius, radius, radius, centerY, centerY, centerY);

        offset = WaveMath.mulDivAdd(unit, 3, 2, radius / 2);
        offset = offset * Math.cos(handAngle - handOffset) + (double) centerX;
        outerX = (float) offset;
        offset2 = WaveMath.mulDivAdd(unit, 3, 2, radius / 2);
        offset2 = offset2 * Math.sin(handAngle - handOffset) + (double) centerY;
        outerY = (float) offset2;

        drawHand(canvas, innerX, innerY, tipX, tipY, outerX, outerY);

        handAngle = 6.544984694978735;
        tipX = (float) WaveMath.cosScaleOffset(handAngle, dialRadius / 2 + unit, dialRadius / 2 + unit, dialRadius / 2 + unit, centerX, centerX, centerX);
        tipY = (float) GeometryHelper.sinOffset(handAngle, dialRadius / 2 + unit, dialRadius / 2 + unit, dialRadius / 2 + unit, centerY, centerY, centerY);
        innerX = (float) WaveMath.cosScaleOffset(handAngle, radius, radius, radius, centerX, centerX, centerX);
        innerY = (float) GeometryHelper.sinOffset(handAngle, radius, radius, radius, centerY, centerY, centerY);

        offset = WaveMath.mulDivAdd(unit, 3, 2, radius / 2);
        offset = offset * Math.cos(handAngle + handOffset) + (double) centerX;
        outerX = (float) offset;
        offset2 = WaveMath.mulDivAdd(unit, 3, 2, radius / 2);
        offset2 = offset2 * Math.sin(handAngle + handOffset) + (double) centerY;
        outerY = (float) offset2;

        drawHand(canvas, innerX, innerY, tipX, tipY, outerX, outerY);
        drawDayLabel(canvas, day6, temp6, handAngle, true);

        handAngle = 6.998770300497261;
        tipX = (float) WaveMath.cosScaleOffset(handAngle, dialRadius / 2 + unit, dialRadius / 2 + unit, dialRadius / 2 + unit, centerX, centerX, centerX);
        tipY = (float) GeometryHelper.sinOffset(handAngle, dialRadius / 2 + unit, dialRadius / 2 + unit, dialRadius / 2 + unit, centerY, centerY, centerY);
        innerX = (float) WaveMath.cosScaleOffset(handAngle, radius, radius, radius, centerX, centerX, centerX);
        innerY = (float) GeometryHelper.sinOffset(handAngle, radius, radius, radius, centerY, centerY, centerY);

        offset = WaveMath.mulDivAdd(unit, 3, 2, radius / 2);
        offset = offset * Math.cos(handAngle - handOffset) + (double) centerX;
        outerX = (float) offset;
        offset2 = WaveMath.mulDivAdd(unit, 3, 2, radius / 2);
        offset2 = offset2 * Math.sin(handAngle - handOffset) + (double) centerY;
        outerY = (float) offset2;

        drawHand(canvas, innerX, innerY, tipX, tipY, outerX, outerY);

        // Radius 190 - 47 = 143. The arcs cover 230–310 degrees (top) and 50–130 degrees (bottom).
        radius = dialRadius - dialRadius / 4;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        canvas.drawArc(arcBounds, 230, 80, false, strokePaint);
        canvas.drawArc(arcBounds, 50, 80, false, strokePaint);
        // The width grows to a full unit and the radius to 153, giving thick arcs just outside the
        // thin ones.
        strokePaint.setStrokeWidth(unit);
        radius = dialRadius - dialRadius / 4 + unit;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        canvas.drawArc(arcBounds, 230, 80, false, strokePaint);
        canvas.drawArc(arcBounds, 50, 80, false, strokePaint);

        // Ten arrow-shaped segments spaced evenly around the center
        for (int i = 0; i < 10; i++) {
            // The start angle is 36·i - 20, so i = 0 gives -20 and i = 9 gives 304. Each segment
            // fills 33.5 of its 36 degrees.
            float segmentAngle = 0.0F + (float) i * arcSweep + (float) i * tickSpacing;
            segmentAngle -= 20.0F;
            drawTickSegment(canvas, segmentAngle);
        }

        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(unit * 3 >> 1);
        // Overrides the size set on the line above, so the current temperature is drawn at 2.5
        // units (25 for unit 10).
        textPaint.setTextSize(unit * 5 >> 1);

        // Centered horizontally, with its baseline one unit below the dial center.
        canvas.drawText(currentTemp, (float) centerX, (float) (centerY + unit), textPaint);
        textPaint.setTextSize((float) unit * 5.0F / 2.0F);
        // Condition and city baselines sit at height / 16 and height / 7; for height 800 these are
        // 50 and about 114.3.
        canvas.drawText(condition, (float) centerX, (float) height / 16.0F, textPaint);
        canvas.drawText(city, (float) centerX, (float) height / 7.0F, textPaint);

        // Temperature gauge in the lower part of the view
        strokePaint.setStrokeWidth((float) unit / 7.0F);
        strokePaint.setStyle(Paint.Style.STROKE);
        b = ViewHelper.newBuilder("#");
        ViewHelper.setColorFromBuilder(b, colorHex, strokePaint);

        // Center of the gauge circles. For height 800 it is 533 - 50 = 483. Canvas y grows
        // downward, so the arcs between 40 and 140 degrees lie below this point.
        int arcTopY = (height * 2) / 3 - height / 16;
        labelRadius = dialRadius - bigTickOffset;
        // Inner gauge arc: radius 143, from 45 to 135 degrees.
        arcBounds.set(centerX - labelRadius, arcTopY - labelRadius, centerX + labelRadius, arcTopY + labelRadius);
        canvas.drawArc(arcBounds, 45.0F, 90.0F, false, strokePaint);

        labelRadius = dialRadius - smallTickOffset;
        arcBounds.set(centerX - labelRadius, arcTopY - labelRadius, centerX + labelRadius, arcTopY + labelRadius);
        // Outer gauge arc: radius 159, from 40 to 140 degrees, which is 5 degrees wider on each
        // side.
        canvas.drawArc(arcBounds, 40.0F, 100.0F, false, strokePaint);

        // Each tick runs from the 159 circle inward to the 143 circle. arcPath is not reset
        // between ticks, so each drawPath strokes every segment added so far.
        tickAngle = 140.0D;
        arcPath.reset();

        labelRadius = dialRadius - smallTickOffset;
        tickStartX = (float) Math.cos(Math.toRadians(tickAngle)) * labelRadius + centerX;
        float tickStartY = (float) Math.sin(Math.toRadians(tickAngle)) * labelRadius;
        arcPath.moveTo(tickStartX, (float) arcTopY + tickStartY);
        // The path holds only a moveTo at this point, so this draw adds nothing visible.
        canvas.drawPath(arcPath, strokePaint);
        tickAngle = 135.0D;
        labelRadius = dialRadius - bigTickOffset;
        tickEndX = (float) Math.cos(Math.toRadians(135.0D)) * labelRadius + centerX;
        tickStartY = (float) Math.sin(Math.toRadians(tickAngle)) * labelRadius;
        arcPath.lineTo(tickEndX, (float) arcTopY + tickStartY);
        // The 140 to 135 segment joins the left ends of the outer and inner gauge arcs.
        canvas.drawPath(arcPath, strokePaint);

        tickAngle = 40.0D;
        labelRadius = dialRadius - smallTickOffset;
        tickStartX = (float) Math.cos(Math.toRadians(40.0D)) * labelRadius + centerX;
        tickStartY = (float) Math.sin(Math.toRadians(tickAngle)) * labelRadius;
        arcPath.moveTo(tickStartX, (float) arcTopY + tickStartY);
        canvas.drawPath(arcPath, strokePaint);

        tickAngle = 45.0D;
        labelRadius = dialRadius - bigTickOffset;
        tickEndX = (float) Math.cos(Math.toRadians(45.0D)) * labelRadius + centerX;
        tickStartY = (float) Math.sin(Math.toRadians(tickAngle)) * labelRadius;
        arcPath.lineTo(tickEndX, (float) arcTopY + tickStartY);
        // The 40 to 45 segment joins the right ends of the two arcs.
        canvas.drawPath(arcPath, strokePaint);

        // Adds the same 40 to 45 segment a second time.
        tickAngle = 40.0D;
        labelRadius = dialRadius - smallTickOffset;
        tickStartX = (float) Math.cos(Math.toRadians(40.0D)) * labelRadius + centerX;
        tickStartY = (float) Math.sin(Math.toRadians(tickAngle)) * labelRadius;
        arcPath.moveTo(tickStartX, (float) arcTopY + tickStartY);
        canvas.drawPath(arcPath, strokePaint);

        tickAngle = 45.0D;
        labelRadius = dialRadius - bigTickOffset;
        tickEndX = (float) Math.cos(Math.toRadians(45.0D)) * labelRadius + centerX;
        tickStartY = (float) Math.sin(Math.toRadians(tickAngle)) * labelRadius;
        arcPath.lineTo(tickEndX, (float) arcTopY + tickStartY);
        canvas.drawPath(arcPath, strokePaint);

        // Straight radial tick at 90 degrees, the bottom of the gauge.
        tickAngle = 90.0D;
        labelRadius = dialRadius - smallTickOffset;
        tickStartX = (float) Math.cos(Math.toRadians(90.0D)) * labelRadius + centerX;
        tickStartY = (float) Math.sin(Math.toRadians(tickAngle)) * labelRadius;
        arcPath.moveTo(tickStartX, (float) arcTopY + tickStartY);
        canvas.drawPath(arcPath, strokePaint);

        tickAngle = 90.0D;
        labelRadius = dialRadius - bigTickOffset;
        tickEndX = (float) Math.cos(Math.toRadians(90.0D)) * labelRadius + centerX;
        tickStartY = (float) Math.sin(Math.toRadians(tickAngle)) * labelRadius;
        arcPath.lineTo(tickEndX, (float) arcTopY + tickStartY);
        canvas.drawPath(arcPath, strokePaint);

        // Ticks at 46, 57, 68 and 79 degrees on the right half of the gauge.
        for (int angle = 46; angle < 90; angle += 11) {
            tickAngle = (double) angle;
            labelRadius = dialRadius - smallTickOffset;
            tickStartX = (float) Math.cos(Math.toRadians(tickAngle)) * labelRadius + centerX;
            tickStartY = (float) Math.sin(Math.toRadians(tickAngle)) * labelRadius;
            arcPath.moveTo(tickStartX, (float) arcTopY + tickStartY);
            canvas.drawPath(arcPath, strokePaint);
            labelRadius = dialRadius - bigTickOffset;
            tickEndX = (float) Math.cos(Math.toRadians(tickAngle)) * labelRadius + centerX;
            tickStartY = (float) Math.sin(Math.toRadians(tickAngle)) * labelRadius;
            arcPath.lineTo(tickEndX, (float) arcTopY + tickStartY);
        }

        // Ticks at 135, 124, 113, 102 and 91 degrees on the left half. The 135 tick repeats the
        // end line drawn earlier.
        for (int angle = 135; angle >= 90; angle -= 11) {
            tickAngle = (double) angle;
            labelRadius = dialRadius - smallTickOffset;
            tickStartX = (float) Math.cos(Math.toRadians(tickAngle)) * labelRadius + centerX;
            tickStartY = (float) Math.sin(Math.toRadians(tickAngle)) * labelRadius;
            arcPath.moveTo(tickStartX, (float) arcTopY + tickStartY);
            canvas.drawPath(arcPath, strokePaint);
            labelRadius = dialRadius - bigTickOffset;
            tickEndX = (float) Math.cos(Math.toRadians(tickAngle)) * labelRadius + centerX;
            tickStartY = (float) Math.sin(Math.toRadians(tickAngle)) * labelRadius;
            arcPath.lineTo(tickEndX, (float) arcTopY + tickStartY);
        }
        // Strokes the whole accumulated path once more, including the ticks added by the last loop
        // pass.
        canvas.drawPath(arcPath, strokePaint);

        // Radius 190 - 38 - 1 = 151, midway between the tick circles. It is used for the final
        // gauge arc.
        labelRadius = dialRadius - dialRadius / 5 - unit / 6;
        textPaint.setTextSize((float) (unit * 3) / 2.0F);
        // Both branches set STROKE again before strokePaint is used, so this FILL setting never
        // reaches a draw.
        strokePaint.setStyle(Paint.Style.FILL);

        // "C" or "c" selects the 15-step scale. Any other value, including the empty default,
        // selects the 30-step scale.
        if (unit2.equalsIgnoreCase("C")) {
            textPaint.setColor(Color.WHITE);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(typeface);
            textPaint.setTextSize((unit * 3) >> 1);
            // Labels sit on the 178 circle around the gauge center, outside the 159 tick circle.
            int arcRadius = dialRadius - dialRadius / 15;
            arcBounds.set(centerX - arcRadius, arcTopY - arcRadius, centerX + arcRadius, arcTopY + arcRadius);

            arcPath.reset();
            // A -16 sweep runs counterclockwise from 55 to 39 degrees, and the center-aligned text
            // lands at the midpoint, 47, beside the 46 tick. The same rule puts the other labels
            // at 58, 69, 79 and 90 on the right and at 136, 124, 114 and 103 on the left.
            arcPath.addArc(arcBounds, 55.0F, -16.0F);
            canvas.drawTextOnPath("60", arcPath, 0.0F, 0.0F, textPaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 66.0F, -16.0F);
            canvas.drawTextOnPath("45", arcPath, 0.0F, 0.0F, textPaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 77.0F, -16.0F);
            canvas.drawTextOnPath("30", arcPath, 0.0F, 0.0F, textPaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 87.0F, -16.0F);
            canvas.drawTextOnPath("15", arcPath, 0.0F, 0.0F, textPaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 98.0F, -16.0F);
            // Centered at 98 - 8 = 90 degrees, level with the bottom tick.
            canvas.drawTextOnPath("0", arcPath, 0.0F, 0.0F, textPaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 144.0F, -16.0F);
            canvas.drawTextOnPath("-60", arcPath, 0.0F, 0.0F, textPaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 132.0F, -16.0F);
            canvas.drawTextOnPath("-45", arcPath, 0.0F, 0.0F, textPaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 122.0F, -16.0F);
            canvas.drawTextOnPath("-30", arcPath, 0.0F, 0.0F, textPaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 111.0F, -16.0F);
            canvas.drawTextOnPath("-15", arcPath, 0.0F, 0.0F, textPaint);
            arcPath.reset();

            // The value arc is 1.5 units wide (15 for unit 10). The "#66" prefix here differs from
            // the "#4D" prefix in the other branch.
            strokePaint.setStrokeWidth((float) (unit * 3) / 2.0F);
            strokePaint.setStyle(Paint.Style.STROKE);
            b = ViewHelper.newBuilder("#66");
            ViewHelper.setColorFromBuilder(b, colorHex, strokePaint);
        } else {
            textPaint.setColor(Color.WHITE);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(typeface);
            textPaint.setTextSize((unit * 3) >> 1);
            int arcRadius = dialRadius - dialRadius / 15;
            arcBounds.set(centerX - arcRadius, arcTopY - arcRadius, centerX + arcRadius, arcTopY + arcRadius);

            arcPath.reset();
            arcPath.addArc(arcBounds, 55.0F, -16.0F);
            canvas.drawTextOnPath("120", arcPath, 0.0F, 0.0F, textPaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 66.0F, -16.0F);
            canvas.drawTextOnPath("90", arcPath, 0.0F, 0.0F, textPaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 77.0F, -16.0F);
            canvas.drawTextOnPath("60", arcPath, 0.0F, 0.0F, textPaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 87.0F, -16.0F);
            canvas.drawTextOnPath("30", arcPath, 0.0F, 0.0F, textPaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 98.0F, -16.0F);
            canvas.drawTextOnPath("0", arcPath, 0.0F, 0.0F, textPaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 144.0F, -16.0F);
            canvas.drawTextOnPath("-120", arcPath, 0.0F, 0.0F, textPaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 132.0F, -16.0F);
            canvas.drawTextOnPath("-90", arcPath, 0.0F, 0.0F, textPaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 122.0F, -16.0F);
            canvas.drawTextOnPath("-60", arcPath, 0.0F, 0.0F, textPaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 111.0F, -16.0F);
            canvas.drawTextOnPath("-30", arcPath, 0.0F, 0.0F, textPaint);
            arcPath.reset();

            strokePaint.setStrokeWidth((float) (unit * 3) / 2.0F);
            strokePaint.setStyle(Paint.Style.STROKE);
            b = ViewHelper.newBuilder("#4D");
            ViewHelper.setColorFromBuilder(b, colorHex, strokePaint);
        }

        // A negative sweep from 90 runs counterclockwise toward the smaller angles, where the
        // positive labels sit. A negative redSweep would run the arc toward the minus labels
        // instead.
        arcBounds.set(centerX - labelRadius, arcTopY - labelRadius, centerX + labelRadius, arcTopY + labelRadius);
        canvas.drawArc(arcBounds, 90.0F, -redSweep, false, strokePaint);
    }
}
