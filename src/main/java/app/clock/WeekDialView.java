/*
 * Draws a week dial as the lower parts of rings centred on the view's top edge at (centerX, 0). A
 * band from 40° to 140° is split into seven 14.28° day segments, each labelled with an abbreviated
 * weekday. Canvas angles run clockwise from 3 o'clock, so that range lies below the centre.
 * Today's segment gets an extra tint and its day number, and the dial also shows the month on an
 * inner arc, end lines and dots. Every length comes from the width given to the constructor. Live
 * views post a StatusRefreshTask2 and attach a TapGestureListener, while preview views show fixed
 * sample text.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.WaveMath;

public final class WeekDialView extends RelativeLayout implements Refreshable {

    public Context context;
    public Activity activity;

    public String label;
    public Typeface typeface;
    /**
     * onDraw matches dayName against three-letter English abbreviations, ignoring case; the empty
     * defaults draw the dial with no highlighted segment and no day number.
     */
    public String monthText = "", dayName = "", dayNumberText = "";

    /**
     * Pixel sizes, each an integer division of the width so that the dial scales with it; radii
     * are built by summing radiusStep, gapSize, innerStep and outerStep.
     */
    public int centerX, ringWidth, radiusStep, gapSize, innerStep, outerStep;
    public int textSize, textOffset, textStrokeWidth, smallTextSize, smallTextOffset;
    public int dotRadius, dotStrokeWidth, lineStrokeWidth, halfLineStrokeWidth;

    public RectF bounds;
    public Paint paint;
    public Path path;
    public float touchX;
    public float touchY;

    public boolean longPressed, moved, preview;
    public int dayIndex;

    /**
     * Scratch values that every draw overwrites; the angles are in radians.
     */
    public double pointX, pointY, endPointX, endPointY, angle, endAngle;

    public WeekDialView(Context context, Activity activity, int width, int height, String label, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;
        this.label = label;
        this.typeface = typeface;
        this.activity = activity;
        this.preview = isPreview;

        // Sizes and drawing objects are set only when both dimensions are nonzero. For width 700:
        // centerX 350, ringWidth 100, radiusStep 175, gapSize 14, innerStep 53, outerStep 58,
        // textOffset 11, textSize 31, smallTextSize 36, dotRadius 5 and dotStrokeWidth 2.
        if (width != 0 && height != 0) {
            textOffset = width / 60;
            centerX = width / 2;
            ringWidth = width / 7;
            radiusStep = width / 4;
            gapSize = width / 50;
            innerStep = width / 13;
            outerStep = width / 12;
            textSize = width / 22;
            textStrokeWidth = textOffset / 6;
            smallTextSize = width / 19;
            dotRadius = textOffset / 2;
            // This is negative, so the day number sits on the centre side of the band's middle
            // line, half a ring width plus a dot radius away: -50 - 5 = -55 at width 700.
            smallTextOffset = -ringWidth / 2 - dotRadius;
            dotStrokeWidth = textOffset / 4;
            // At width 700 this is 87 - 11 = 76, and halving it gives the 38 used to place the
            // dots at both ends of the thick end marks.
            lineStrokeWidth = width / 8 - textOffset;
            halfLineStrokeWidth = lineStrokeWidth / 2;
            bounds = new RectF();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
            // Preview views get fixed sample text and neither the delayed refresh nor the touch
            // listener.
            if (this.preview) {
                monthText = "Jun";
                dayName = "Sun";
                dayNumberText = "27";
            } else {
                // The no-argument Handler binds to the calling thread's Looper, so the task runs
                // on the thread that built the view, 350 ms later.
                Handler h = new Handler();
                h.postDelayed(new StatusRefreshTask2(this), 350);
                setOnTouchListener(new TapGestureListener(this, this.context, width, height));
            }
        }
    }

    @Override
    public final void setTypeface2(Typeface tf) {
        // Invalidating makes the next onDraw use the new face for both the ring labels and the
        // month.
        typeface = tf;
        invalidate();
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void scheduleRefresh() {
        // Each call creates a new handler and posts a new task, so repeated calls queue several
        // tasks.
        Handler h = new Handler();
        h.postDelayed(new StatusRefreshTask2(this), 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);

        // Reset on every draw because the field keeps its old value. It becomes the number of days
        // from dayName forward to Sunday (Mon 6 down to Sat 1), and Sunday and any unmatched name
        // stay at 0.
        dayIndex = 0;

        if (dayName.equalsIgnoreCase("mon")) {
            dayIndex = 6;
        } else if (dayName.equalsIgnoreCase("tue")) {
            dayIndex = 5;
        } else if (dayName.equalsIgnoreCase("wed")) {
            dayIndex = 4;
        } else if (dayName.equalsIgnoreCase("thu")) {
            dayIndex = 3;
        } else if (dayName.equalsIgnoreCase("fri")) {
            dayIndex = 2;
        } else if (dayName.equalsIgnoreCase("sat")) {
            dayIndex = 1;
        }

        /********* Day Color Draw Start *********/

        paint.setStrokeWidth(ringWidth);
        // The black pass lays a base under the tinted pass that is drawn over the same arc next.
        paint.setColor(Color.BLACK);
        // At width 700 this is 175+14+53+58+50 = 350, the middle of a 100 px stroke covering radii
        // 300..400; only the part below the top edge is visible.
        int radius = radiusStep + gapSize + innerStep + outerStep + ringWidth / 2;
        bounds.set(centerX - radius, 0 - radius, centerX + radius, 0 + radius);
        canvas.drawArc(bounds, 40, 100.0f, false, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), label, paint);
        canvas.drawArc(bounds, 40, 100.0f, false, paint);
        // Full label colour for the separators drawn next.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), label, paint);

        int dayArcIndex = 1;
        double dayArcAngle = 40.0;
        // 100° / 7 ≈ 14.28, the width of one day segment; separators sit at 40 + k·14.28 for k
        // from 1 to 6.
        double dayArcStep = 14.28;
        // A half-degree arc stroked ringWidth thick shows up as a thin radial bar across the band.
        float dayArcSweep = 0.5f;

        // Separators between the seven day segments
        while (dayArcIndex <= 6) {
            canvas.drawArc(bounds, (float) (dayArcIndex * dayArcStep + dayArcAngle), dayArcSweep, false, paint);
            dayArcIndex++;
        }

        // Selected day
        paint.setStyle(Paint.Style.STROKE);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), label, paint);
        // Segment k, Sunday 0 to Saturday 6, starts at 140 - k·14.28 and sweeps 14.28° back;
        // Tuesday, for example, runs from 111.44 to 97.16.
        if (dayName.equalsIgnoreCase("Sun")) {
            canvas.drawArc(bounds, 140, -14.28f, false, paint);
        } else if (dayName.equalsIgnoreCase("Mon")) {
            canvas.drawArc(bounds, 125.72f, -14.28f, false, paint);
        } else if (dayName.equalsIgnoreCase("Tue")) {
            canvas.drawArc(bounds, 111.44f, -14.28f, false, paint);
        } else if (dayName.equalsIgnoreCase("wed")) {
            canvas.drawArc(bounds, 97.16f, -14.28f, false, paint);
        } else if (dayName.equalsIgnoreCase("Thu")) {
            canvas.drawArc(bounds, 82.88f, -14.28f, false, paint);
        } else if (dayName.equalsIgnoreCase("Fri")) {
            canvas.drawArc(bounds, 68.6f, -14.28f, false, paint);
        } else if (dayName.equalsIgnoreCase("Sat")) {
            canvas.drawArc(bounds, 54.32f, -14.28f, false, paint);
        }

        /********* Ring Text *********/

        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextSize(textSize);
        paint.setStrokeWidth(textStrokeWidth);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);

        // Same radius as the band, so the labels follow its middle line.
        int textRadius = radiusStep + gapSize + innerStep + outerStep + ringWidth / 2;
        bounds.set(centerX - textRadius, 0 - textRadius, centerX + textRadius, 0 + textRadius);

        path.reset();
        // The negative sweep makes the path run left to right along the bottom, keeping the text
        // upright. Positive vOffset then moves text away from the centre and negative toward it.
        path.addArc(bounds, 140.0f, -14.28f);
        paint.setStyle(Paint.Style.FILL);
        // Segment k is given offset dayIndex + k, so on a Tuesday (dayIndex 5) the seven segments
        // receive offsets 5 to 11.
        canvas.drawTextOnPath(LauncherUtils.formatDateOffset("EEE", dayIndex), path, 0, textOffset, paint);
        if (dayName.equalsIgnoreCase("Sun")) {
            paint.setTextSize(smallTextSize);
            // Only the segment that matches dayName gets the day number, drawn in the larger size.
            canvas.drawTextOnPath(dayNumberText, path, 0, smallTextOffset, paint);
        }

        // Restores the label size, since the previous segment may have enlarged it for the day
        // number.
        paint.setTextSize(textSize);
        path.reset();
        path.addArc(bounds, 125.72f, -14.28f);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawTextOnPath(LauncherUtils.formatDateOffset("EEE", dayIndex + 1), path, 0, textOffset, paint);
        if (dayName.equalsIgnoreCase("Mon")) {
            paint.setTextSize(smallTextSize);
            canvas.drawTextOnPath(dayNumberText, path, 0, smallTextOffset, paint);
        }

        paint.setTextSize(textSize);
        path.reset();
        path.addArc(bounds, 111.44f, -14.28f);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawTextOnPath(LauncherUtils.formatDateOffset("EEE", dayIndex + 2), path, 0, textOffset, paint);
        if (dayName.equalsIgnoreCase("Tue")) {
            paint.setTextSize(smallTextSize);
            canvas.drawTextOnPath(dayNumberText, path, 0, smallTextOffset, paint);
        }

        paint.setTextSize(textSize);
        path.reset();
        path.addArc(bounds, 97.16f, -14.28f);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawTextOnPath(LauncherUtils.formatDateOffset("EEE", dayIndex + 3), path, 0, textOffset, paint);
        if (dayName.equalsIgnoreCase("Wed")) {
            paint.setTextSize(smallTextSize);
            canvas.drawTextOnPath(dayNumberText, path, 0, smallTextOffset, paint);
        }

        paint.setTextSize(textSize);
        path.reset();
        path.addArc(bounds, 82.88f, -14.28f);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawTextOnPath(LauncherUtils.formatDateOffset("EEE", dayIndex + 4), path, 0, textOffset, paint);
        if (dayName.equalsIgnoreCase("Thu")) {
            paint.setTextSize(smallTextSize);
            canvas.drawTextOnPath(dayNumberText, path, 0, smallTextOffset, paint);
        }

        paint.setTextSize(textSize);
        path.reset();
        path.addArc(bounds, 68.6f, -14.28f);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawTextOnPath(LauncherUtils.formatDateOffset("EEE", dayIndex + 5), path, 0, textOffset, paint);
        if (dayName.equalsIgnoreCase("Fri")) {
            paint.setTextSize(smallTextSize);
            canvas.drawTextOnPath(dayNumberText, path, 0, smallTextOffset, paint);
        }

        paint.setTextSize(textSize);
        path.reset();
        path.addArc(bounds, 54.32f, -14.28f);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawTextOnPath(LauncherUtils.formatDateOffset("EEE", dayIndex + 6), path, 0, textOffset, paint);
        if (dayName.equalsIgnoreCase("Sat")) {
            paint.setTextSize(smallTextSize);
            canvas.drawTextOnPath(dayNumberText, path, 0, smallTextOffset, paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dotStrokeWidth);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), label, paint);
        radius = radiusStep + gapSize + innerStep;
        bounds.set(centerX - radius, 0 - radius, centerX + radius, 0 + radius);
        radius = radiusStep + gapSize + innerStep + outerStep;
        // The month follows the band's inner edge, radius 300 at width 700.
        bounds.set(centerX - radius, 0 - radius, centerX + radius, 0 + radius);

        paint.setColor(Color.WHITE);
        paint.setTextSize(smallTextSize);

        path.reset();
        // The path spans 127.5° to 52.5° and is centred on 90°, straight below the centre, so
        // centred text lands at the bottom of the dial.
        path.addArc(bounds, 127.5f, -75.0f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawTextOnPath(monthText, path, 0, 2 * textOffset, paint);

        paint.setStyle(Paint.Style.STROKE);
        // Back to the label colour after the white month text, for outlines on both band edges
        // (radii 300 and 400 at width 700).
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), label, paint);
        radius = radiusStep + gapSize + innerStep + outerStep;
        bounds.set(centerX - radius, 0 - radius, centerX + radius, 0 + radius);
        canvas.drawArc(bounds, 40, 100.0f, false, paint);
        radius = radiusStep + gapSize + innerStep + outerStep + ringWidth;
        bounds.set(centerX - radius, 0 - radius, centerX + radius, 0 + radius);
        canvas.drawArc(bounds, 40, 100.0f, false, paint);

        // Radial lines closing both ends of the day ring
        double armStart = radiusStep + gapSize + innerStep + outerStep;
        double armEnd = radiusStep + gapSize + innerStep + outerStep + ringWidth;

        // 0.6981… rad equals 40°·π/180, the band's right end; the line runs from the inner-edge
        // radius armStart out to armEnd.
        angle = 0.6981317007977318;
        pointX = WaveMath.cosScaleOffset(0.6981317007977318, armStart, armStart, armStart, centerX, centerX, centerX);
        pointY = GeometryHelper.sinOffset(angle, armStart, armStart, armStart, 0, 0, 0);
        endAngle = 0.6981317007977318;
        endPointX = WaveMath.cosScaleOffset(0.6981317007977318, armEnd, armEnd, armEnd, centerX, centerX, centerX);
        endPointY = GeometryHelper.sinOffset(endAngle, armEnd, armEnd, armEnd, 0, 0, 0);
        path.reset();
        path.moveTo(((int) pointX), (int) pointY);
        path.lineTo(((int) endPointX), (int) endPointY);
        canvas.drawPath(path, paint);

        // 2.43997… rad is about 139.8°, just inside the band's left end at 140°.
        angle = 2.4399702942880728;
        pointX = WaveMath.cosScaleOffset(2.4399702942880728, armStart, armStart, armStart, centerX, centerX, centerX);
        pointY = GeometryHelper.sinOffset(angle, armStart, armStart, armStart, 0, 0, 0);
        endAngle = 2.4399702942880728;
        endPointX = WaveMath.cosScaleOffset(2.4399702942880728, armEnd, armEnd, armEnd, centerX, centerX, centerX);
        endPointY = GeometryHelper.sinOffset(endAngle, armEnd, armEnd, armEnd, 0, 0, 0);
        path.reset();
        path.moveTo(((int) pointX), (int) pointY);
        path.lineTo(((int) endPointX), (int) endPointY);
        canvas.drawPath(path, paint);

        // Stroked 76 wide at width 700 around radius 175+14+53 = 242, these half-degree marks
        // reach from 204 to 280 at 140° and 40°.
        paint.setStrokeWidth(lineStrokeWidth);
        radius = radiusStep + gapSize + innerStep;
        bounds.set(centerX - radius, 0 - radius, centerX + radius, 0 + radius);
        canvas.drawArc(bounds, 140, 0.5f, false, paint);
        canvas.drawArc(bounds, 40, 0.5f, false, paint);

        paint.setStyle(Paint.Style.FILL);
        // The dots sit half the mark width either side of its radius (242 ± 38 at width 700),
        // capping each end of the marks at 140° (2.4435 rad) and 40°.
        double dotOrbit = radiusStep + gapSize + innerStep - halfLineStrokeWidth;
        angle = 2.443460952792061;
        pointX = WaveMath.cosScaleOffset(2.443460952792061, dotOrbit, dotOrbit, dotOrbit, centerX, centerX, centerX);
        pointY = GeometryHelper.sinOffset(angle, dotOrbit, dotOrbit, dotOrbit, 0, 0, 0);
        canvas.drawCircle(((int) pointX), (int) pointY, dotStrokeWidth, paint);
        dotOrbit = radiusStep + gapSize + innerStep + halfLineStrokeWidth;
        angle = 2.443460952792061;
        pointX = WaveMath.cosScaleOffset(2.443460952792061, dotOrbit, dotOrbit, dotOrbit, centerX, centerX, centerX);
        pointY = GeometryHelper.sinOffset(angle, dotOrbit, dotOrbit, dotOrbit, 0, 0, 0);
        canvas.drawCircle(((int) pointX), (int) pointY, dotStrokeWidth, paint);

        dotOrbit = radiusStep + gapSize + innerStep - halfLineStrokeWidth;
        angle = 0.6981317007977318;
        pointX = WaveMath.cosScaleOffset(0.6981317007977318, dotOrbit, dotOrbit, dotOrbit, centerX, centerX, centerX);
        pointY = GeometryHelper.sinOffset(angle, dotOrbit, dotOrbit, dotOrbit, 0, 0, 0);
        canvas.drawCircle(((int) pointX), (int) pointY, dotStrokeWidth, paint);
        dotOrbit = radiusStep + gapSize + innerStep + halfLineStrokeWidth;
        angle = 0.6981317007977318;
        pointX = WaveMath.cosScaleOffset(0.6981317007977318, dotOrbit, dotOrbit, dotOrbit, centerX, centerX, centerX);
        pointY = GeometryHelper.sinOffset(angle, dotOrbit, dotOrbit, dotOrbit, 0, 0, 0);
        canvas.drawCircle(((int) pointX), (int) pointY, dotStrokeWidth, paint);

        dotOrbit = radiusStep + gapSize + innerStep;
        // 0.9163 rad is 52.5° and 2.2253 rad is 127.5°, the two ends of the month arc, marked by
        // dotRadius dots on the mark radius.
        angle = 0.9162978572970231;
        pointX = WaveMath.cosScaleOffset(0.9162978572970231, dotOrbit, dotOrbit, dotOrbit, centerX, centerX, centerX);
        pointY = GeometryHelper.sinOffset(angle, dotOrbit, dotOrbit, dotOrbit, 0, 0, 0);
        canvas.drawCircle(((int) pointX), (int) pointY, dotRadius, paint);
        angle = 2.2252947962927703;
        pointX = WaveMath.cosScaleOffset(2.2252947962927703, dotOrbit, dotOrbit, dotOrbit, centerX, centerX, centerX);
        pointY = GeometryHelper.sinOffset(angle, dotOrbit, dotOrbit, dotOrbit, 0, 0, 0);
        canvas.drawCircle(((int) pointX), (int) pointY, dotRadius, paint);

    }
}
