/*
 * Draws a wheel of labelCount coloured badges around the view centre. onDraw loops once per index
 * and derives that index's angle from angleStep, rotationRate and angleOffset. It then strokes a
 * circle on ringRadius and builds one closed filled shape that follows part of that circle, passes
 * two small dots and curves around the ring position of index plus labelCount minus one. With
 * highlightEnabled it also fills a shaded sector and writes an app label along it. The coordinate
 * fields are overwritten in a fixed order during each iteration, so later steps depend on what
 * earlier steps left in them.
 */
package app.dial5;

import paint.AngleMath;
import app.model.ListEntry;
import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import app.callback.TypefaceListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class LabelWheelView2 extends RelativeLayout implements TypefaceListener {
    public String[] colors;
    public int strokeWidth;
    public int centerX;
    public int centerY;
    public Paint strokePaint, fillPaint;
    public TextPaint textPaint;
    public Path textPath;
    public int themeIndex;
    public int labelCount = 8;
    public boolean highlightEnabled = false;
    /**
     * The per-index angle offset in degrees is angleStep*i + rotationRate*i + angleOffset, so
     * consecutive indices sit angleStep + rotationRate apart; with rotationRate 42.5 that gap is
     * 45, and eight indices fill a full turn.
     */
    public float angleStep = 2.5f;
    public float rotationRate;
    public float angleOffset;

    public float outerRadius;
    public float ringRadius;
    public float labelRadius;
    public float midRadius;
    public float outerRingRadius;
    public float highlightRadius;
    public float startX, startY, pointX, pointY;
    public float midX, midY;
    public float tipX, tipY;
    public float rimX, rimY;
    public float baseAX, baseAY;
    public float baseBX, baseBY;
    public float baseCX, baseCY;
    public double angleRadians;

    /**
     * colors must hold at least labelCount (8) colour strings that Color.parseColor accepts; they
     * are read on every onDraw.
     */
    public LabelWheelView2(Context context, int width, int height, float rotationRate, String[] colors) {
        super(context);
        this.rotationRate = rotationRate;
        angleOffset = 0;
        this.colors = colors;
        themeIndex = 1;
        // Every size scales with width: width 1200 gives strokeWidth 20, centerX 600, outerRadius
        // 580, innerRadius 300 and labelRadius 140; the integer division makes strokeWidth 0 for
        // widths under 60.
        strokeWidth = width / 60;
        centerX = width / 2;
        centerY = height / 2;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth/2f);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setPathEffect(new CornerPathEffect(20));
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setScaledTextSizeForText(strokeWidth, 3f, 2f, textPaint);
        textPaint.setColor(Color.WHITE);
        textPath = WaveMath.newAlignedPath(textPaint, Paint.Align.CENTER);
        outerRadius = centerX - strokeWidth;
        float innerRadius = outerRadius - strokeWidth * 14;
        ringRadius = ViewUtils2.scaledDifferencePlus(outerRadius, innerRadius, 2f, innerRadius);
        labelRadius = strokeWidth * 7f;
    }

    /**
     * Both callbacks are empty: nothing here changes textPaint's typeface, and labels are read
     * from LauncherState on every draw.
     */
    @Override
    public void applyTypeface(Typeface typeface) {
    }

    @Override
    public void reloadLabels() {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        // entryIndex stays at themeIndex on every iteration, so every highlight shows the same
        // entry's label; LauncherState.apps must hold that index even when highlightEnabled is
        // false, because the lookup always runs.
        int entryIndex = themeIndex;
        for (int index = 0; index < labelCount; index++) {
            float position = index;
            float offset = angleStep * position + (rotationRate * position + angleOffset);
            String color = colors[index];
            ListEntry appEntry = LauncherState.apps.get(entryIndex);
            // Index labelCount - 1 + index lies seven steps further on. When eight steps make a
            // full turn, that is 315 degrees, the same direction as one step back. For example,
            // with steps of 45 and angleOffset 0, index 2 uses previous 9 and start 405, so
            // previousAngle is -315, matching index 1's angle of 45.
            int previous = labelCount - 1 + index;
            float start = angleStep * previous + (rotationRate * previous + angleOffset);
            // Colour is set on both paints each iteration, which also undoes the translucent fill
            // colour the previous highlight left on strokePaint.
            strokePaint.setColor(Color.parseColor(color));
            fillPaint.setColor(Color.parseColor(color));
            float angle = 90.0f - offset;
            double normalized = AngleMath.toRadians(angle, angle, angle, Math.PI, 180.0d);
            angleRadians = normalized;
            rimX = (float) GeometryHelper.sinOffset(normalized, ringRadius, ringRadius, ringRadius, centerX, centerX, centerX);
            rimY = (float) WaveMath.cosScaleOffset(angleRadians, ringRadius, ringRadius, ringRadius, centerY, centerY, centerY);
            // The outline radius is labelRadius - strokeWidth/4 with integer division: strokeWidth
            // 20 gives 135.
            canvas.drawCircle(rimX, rimY, labelRadius - strokeWidth / 4, strokePaint);
            angleRadians = normalized;
            // startX/startY repeat the rim computation because the highlight block overwrites
            // rimX/rimY, while the start point is still needed there.
            startX = (float) GeometryHelper.sinOffset(normalized, ringRadius, ringRadius, ringRadius, centerX, centerX, centerX);
            startY = (float) WaveMath.cosScaleOffset(angleRadians, ringRadius, ringRadius, ringRadius, centerY, centerY, centerY);

            // shape around this label's circle, extended toward the previous label's circle
            textPath.reset();
            // The first point sits 60 degrees past angle at labelRadius from the start point; the
            // loop then adds twelve more points, every 10 degrees from 70 through 180, tracing
            // that stretch of the circle.
            double firstAngle = 60.0f + angle;
            angleRadians = AngleMath.toRadians(firstAngle, firstAngle, firstAngle, Math.PI, 180.0d);
            pointX = (float) GeometryHelper.sinOffset(angleRadians, labelRadius, labelRadius, labelRadius, startX, startX, startX);
            pointY = (float) WaveMath.cosScaleOffset(angleRadians, labelRadius, labelRadius, labelRadius, startY, startY, startY);
            textPath.moveTo(pointX, pointY);
            for (int step = 70; step < 190; step += 10) {
                double stepAngle = step + angle;
                angleRadians = AngleMath.toRadians(stepAngle, stepAngle, stepAngle, Math.PI, 180.0d);
                pointX = (float) GeometryHelper.sinOffset(angleRadians, labelRadius, labelRadius, labelRadius, startX, startX, startX);
                pointY = (float) WaveMath.cosScaleOffset(angleRadians, labelRadius, labelRadius, labelRadius, startY, startY, startY);
                textPath.lineTo(pointX, pointY);
            }
            // This dot sits 130 degrees past angle and strokeWidth*2 outside the badge circle, and
            // it is both drawn and used as a path vertex; its radius strokeWidth/4 uses integer
            // division, so it is 0 for strokeWidth below 4.
            double dotAngle = 130.0f + angle;
            double dotDistance = labelRadius + strokeWidth * 2;
            angleRadians = AngleMath.toRadians(dotAngle, dotAngle, dotAngle, Math.PI, 180.0d);
            pointX = (float) GeometryHelper.sinOffset(angleRadians, dotDistance, dotDistance, dotDistance, startX, startX, startX);
            pointY = (float) WaveMath.cosScaleOffset(angleRadians, dotDistance, dotDistance, dotDistance, startY, startY, startY);
            canvas.drawCircle(pointX, pointY, strokeWidth / 4, fillPaint);
            textPath.lineTo(pointX, pointY);
            // Here midX/midY hold the ring position of the wrapped-around index; the next loop
            // traces 240 through 350 degrees of a labelRadius circle around it, so the shape
            // reaches over to that neighbour.
            double previousAngle = 90.0f - start;
            angleRadians = AngleMath.toRadians(previousAngle, previousAngle, previousAngle, Math.PI, 180.0d);
            midX = (float) GeometryHelper.sinOffset(angleRadians, ringRadius, ringRadius, ringRadius, centerX, centerX, centerX);
            midY = (float) WaveMath.cosScaleOffset(angleRadians, ringRadius, ringRadius, ringRadius, centerY, centerY, centerY);
            for (int step = 240; step < 360; step += 10) {
                double stepAngle = step + angle;
                angleRadians = AngleMath.toRadians(stepAngle, stepAngle, stepAngle, Math.PI, 180.0d);
                pointX = (float) GeometryHelper.sinOffset(angleRadians, labelRadius, labelRadius, labelRadius, midX, midX, midX);
                pointY = (float) WaveMath.cosScaleOffset(angleRadians, labelRadius, labelRadius, labelRadius, midY, midY, midY);
                textPath.lineTo(pointX, pointY);
            }
            // The second dot sits 95 degrees past angle, at the same distance and size; it is the
            // last vertex before closing, and pointX/pointY keep its position for the highlight
            // polygon below.
            double lastDotAngle = 95.0f + angle;
            double lastDotDistance = labelRadius + strokeWidth * 2;
            angleRadians = AngleMath.toRadians(lastDotAngle, lastDotAngle, lastDotAngle, Math.PI, 180.0d);
            pointX = (float) GeometryHelper.sinOffset(angleRadians, lastDotDistance, lastDotDistance, lastDotDistance, startX, startX, startX);
            pointY = (float) WaveMath.cosScaleOffset(angleRadians, lastDotDistance, lastDotDistance, lastDotDistance, startY, startY, startY);
            canvas.drawCircle(pointX, pointY, strokeWidth / 4, fillPaint);
            textPath.lineTo(pointX, pointY);
            textPath.close();
            canvas.drawPath(textPath, fillPaint);

            if (highlightEnabled) {
                // shaded sector with the app label drawn along its edge
                outerRingRadius = outerRadius - strokeWidth * 3;
                midRadius = outerRingRadius;
                highlightRadius = outerRadius - strokeWidth * 6;
                // The sector's far edge lies rotationRate before angle, which is angleStep short
                // of the next index's direction; with rotationRate 42.5 the sector covers 42.5
                // degrees.
                double shiftedAngle = angle - rotationRate;
                angleRadians = AngleMath.toRadians(shiftedAngle, shiftedAngle, shiftedAngle, Math.PI, 180.0d);
                midX = (float) GeometryHelper.sinOffset(angleRadians, highlightRadius, highlightRadius, highlightRadius, centerX, centerX, centerX);
                midY = (float) WaveMath.cosScaleOffset(angleRadians, highlightRadius, highlightRadius, highlightRadius, centerY, centerY, centerY);
                double shiftedAngle2 = angle - rotationRate;
                angleRadians = AngleMath.toRadians(shiftedAngle2, shiftedAngle2, shiftedAngle2, Math.PI, 180.0d);
                rimX = (float) GeometryHelper.sinOffset(angleRadians, midRadius, midRadius, midRadius, centerX, centerX, centerX);
                rimY = (float) WaveMath.cosScaleOffset(angleRadians, midRadius, midRadius, midRadius, centerY, centerY, centerY);
                double shiftedAngle3 = angle - rotationRate;
                angleRadians = AngleMath.toRadians(shiftedAngle3, shiftedAngle3, shiftedAngle3, Math.PI, 180.0d);
                tipX = (float) GeometryHelper.sinOffset(angleRadians, outerRingRadius, outerRingRadius, outerRingRadius, centerX, centerX, centerX);
                tipY = (float) WaveMath.cosScaleOffset(angleRadians, outerRingRadius, outerRingRadius, outerRingRadius, centerY, centerY, centerY);
                angleRadians = normalized;
                baseAX = (float) GeometryHelper.sinOffset(normalized, outerRingRadius, outerRingRadius, outerRingRadius, centerX, centerX, centerX);
                baseAY = (float) WaveMath.cosScaleOffset(angleRadians, outerRingRadius, outerRingRadius, outerRingRadius, centerY, centerY, centerY);
                angleRadians = normalized;
                baseBX = (float) GeometryHelper.sinOffset(normalized, midRadius, midRadius, midRadius, centerX, centerX, centerX);
                baseBY = (float) WaveMath.cosScaleOffset(angleRadians, midRadius, midRadius, midRadius, centerY, centerY, centerY);
                angleRadians = normalized;
                baseCX = (float) GeometryHelper.sinOffset(normalized, highlightRadius, highlightRadius, highlightRadius, centerX, centerX, centerX);
                baseCY = (float) WaveMath.cosScaleOffset(angleRadians, highlightRadius, highlightRadius, highlightRadius, centerY, centerY, centerY);
                // strokePaint is switched to FILL only for the sector and back to STROKE
                // afterwards, so the next outline circle is stroked again.
                strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setColor(Color.parseColor("#26000000"));
                textPath.reset();
                // The polygon starts at the badge centre and the last dot, runs out through the
                // shifted-angle points and returns along the badge's own direction, using only
                // values computed earlier in this iteration.
                textPath.moveTo(startX, startY);
                textPath.lineTo(pointX, pointY);
                textPath.lineTo(midX, midY);
                textPath.lineTo(rimX, rimY);
                textPath.lineTo(tipX, tipY);
                textPath.lineTo(baseAX, baseAY);
                textPath.lineTo(baseBX, baseBY);
                textPath.lineTo(baseCX, baseCY);
                textPath.close();
                canvas.drawPath(textPath, strokePaint);
                strokePaint.setStyle(Paint.Style.STROKE);
                textPath.reset();
                // textPath becomes a straight baseline from baseA to tip on outerRingRadius; the
                // vertical offset -strokeWidth*6/7, about -17.1 for strokeWidth 20, moves the
                // label off that line.
                textPath.moveTo(baseAX, baseAY);
                textPath.lineTo(tipX, tipY);
                canvas.drawTextOnPath(appEntry.label, textPath, 0.0f, -strokeWidth * 6.0f / 7.0f, textPaint);
            }
        }
    }

}
