/*
 * Draws a fixed line-art emblem in one color, centred in the view: rings, arc pieces, thick tick
 * marks, dots and short bars, nearly all mirrored across the vertical axis. The constructor fixes
 * the geometry from the width and height it is given. Lengths are mostly in step (a hundredth of
 * the height) and stroke widths are in unit (a fiftieth of the width). onDraw restores the shared
 * paint and path, applies the color from colorHex, then runs one long fixed sequence. Each stage
 * changes the single paint's stroke width, style or path effect for the stages after it, so
 * reordering steps changes how later shapes look. The two TypefaceListener callbacks do nothing.
 */
package app.dial5;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class EmblemView2 extends RelativeLayout implements TypefaceListener {
    
    /**
     * Color text that is read again at the start of every onDraw and at each later color step, so
     * assigning a new value changes the next frame drawn, not the current one.
     */
    public String colorHex;
    /**
     * One fiftieth of the width passed to the constructor. It scales the stroke widths and the few
     * horizontal lengths written in unit, so those line up with step-based radii only when width
     * equals height, which makes unit twice step.
     */
    public float unit;
    /**
     * One hundredth of the height passed to the constructor. Nearly every radius, offset and dot
     * size in onDraw is a multiple of it, so the emblem's size follows the height.
     */
    public float step;
    /**
     * The center comes from the size passed at construction, not from layout, so a later resize
     * does not re-center the drawing.
     */
    public float centerX;
    public float centerY;
    public TextPaint textPaint;
    public Paint paint;
    /**
     * Rounds path corners with a fixed radius of 100 px that does not scale with unit or step. It
     * is attached only for the last corner paths.
     */
    public CornerPathEffect cornerEffect;
    /**
     * One oval reused for every ring. Before each arc group it is set to the square of side
     * 2·radius around the center.
     */
    public RectF bounds;
    /**
     * angle, pointX, pointY and radius are scratch values overwritten many times per pass. After
     * onDraw returns, radius holds 52·step, the last ring set.
     */
    public float angle;
    public float pointX;
    public float pointY;
    /**
     * Reused for every line segment and reset before each one, except where the corner segments
     * are appended near the end.
     */
    public Path path;
    public float radius;
    
    public EmblemView2 (final Context context, final float width, final float height, final String labelB) {
        super(context);
        colorHex = labelB;
        // Worked example: width 1080 and height 1920 give unit = 21.6, centerX = 540, centerY =
        // 960 and step = 19.2, so the thin stroke set below is 2.16 px.
        unit = width / 50f;
        centerX = width / 2f;
        centerY = height / 2f;
        step = height / 100f;
        path = new Path();
        bounds = new RectF();
        cornerEffect = new CornerPathEffect(100f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Stroke is the base style. onDraw switches to FILL for each dot group and back to STROKE
        // afterwards, so the arcs that follow stay outlines.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 10f);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(unit / 5f);
        textPaint.setMaskFilter(new BlurMaskFilter(8f, BlurMaskFilter.Blur.NORMAL));
    }
    
    /**
     * Nothing to reload: onDraw draws no text and keeps no label state.
     */
    @Override
    public final void reloadLabels () {
        
    }
    
    /**
     * The typeface is ignored because none of the drawing here uses text.
     */
    @Override
    public final void applyTypeface (final Typeface typeface) {
        
    }
    
    /**
     * A view group such as RelativeLayout calls onDraw only when it is marked to draw
     * (setWillNotDraw(false)) or has a background. The constructor sets neither.
     */
    @Override
    public final void onDraw (final Canvas canvas) {
        super.onDraw(canvas);
        // Each pass starts as the first one does: the last pass left a wider stroke, the corner
        // effect and the corner segments behind.
        paint.setStrokeWidth(unit / 10f);
        paint.setPathEffect(null);
        path.reset();
        
        // The color is reapplied on every pass from colorHex through a builder started with "#",
        // first to the text paint and then to the stroke paint.
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), colorHex, textPaint);
        
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        
        // Innermost ring of radius step/1.5, for example 12.8 px when step is 19.2. A 360° sweep
        // with useCenter false draws a full outline.
        radius = step / 1.5f;
        
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        
        canvas.drawArc(bounds, 0f, 360f, false, paint);

        // Ring at 8 steps. The center bars drawn later run from 4 to 7 steps, so they sit between
        // this ring and the inner one.
        radius = step * 8f;
        
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        
        canvas.drawArc(bounds, 0f, 360f, false, paint);

        // The 9-step radius serves both the four arc pieces and the four dots below. Canvas angles
        // grow clockwise from the positive x axis because y points down, so 300 to 330 lies above
        // and right of center.
        radius = step * 9f;
        
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        
        canvas.drawArc(bounds, 300f, 30f, false, paint);
        
        // The angle 330 equals the end of the arc just drawn (300 + 30). An 8-step bar runs right
        // from the helper's point, with a shorter bar one step higher spanning 1 to 6 steps.
        angle = 330f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        path.moveTo(pointX, pointY);
        path.lineTo(pointX + step * 8f, pointY);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(pointX + step, pointY - step);
        path.lineTo(pointX + step * 6f, pointY - step);
        canvas.drawPath(path, paint);

        // The four arc-and-bar groups mirror across the vertical axis: 330 pairs with 210 (180 −
        // 330 + 360), and 30 pairs with 150. The left groups subtract the offsets the right ones
        // add. The lower groups use 15-step bars, with the second bar one step below and running
        // from 10 to 15 steps.
        canvas.drawArc(bounds, 30f, 30f, false, paint);
        
        angle = 30f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        path.reset();
        path.moveTo(pointX, pointY);
        path.lineTo(pointX + step * 15f, pointY);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(pointX + step * 10f, pointY + step);
        path.lineTo(pointX + step * 15f, pointY + step);
        canvas.drawPath(path, paint);

        canvas.drawArc(bounds, 120f, 30f, false, paint);
        
        angle = 150f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        path.reset();
        path.moveTo(pointX, pointY);
        path.lineTo(pointX - step * 15f, pointY);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(pointX - step * 10f, pointY + step);
        path.lineTo(pointX - step * 15f, pointY + step);
        canvas.drawPath(path, paint);

        canvas.drawArc(bounds, 210f, 30f, false, paint);
        
        angle = 210f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        path.reset();
        path.moveTo(pointX, pointY);
        path.lineTo(pointX - step * 8f, pointY);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(pointX - step, pointY - step);
        path.lineTo(pointX - step * 6f, pointY - step);
        canvas.drawPath(path, paint);
        
        // Horizontal bars on the center line, running from 4 to 7 steps on each side.
        path.reset();
        path.moveTo(centerX + step * 4f, centerY);
        path.lineTo(centerX + step * 7f, centerY);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(centerX - step * 4f, centerY);
        path.lineTo(centerX - step * 7f, centerY);
        canvas.drawPath(path, paint);
        
        // FILL for four dots of radius step/3 on the 9-step ring at 0, 90, 180 and 270. The style
        // returns to STROKE before the next arcs.
        paint.setStyle(Paint.Style.FILL);
        
        angle = 0f;
        pointX = (float) ViewUtils2.shiftedCosine(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY);
        canvas.drawCircle(pointX, pointY, step / 3f, paint);

        angle = 90f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        canvas.drawCircle(pointX, pointY, step / 3f, paint);

        angle = 180f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        canvas.drawCircle(pointX, pointY, step / 3f, paint);

        angle = 270f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        canvas.drawCircle(pointX, pointY, step / 3f, paint);
        
        paint.setStyle(Paint.Style.STROKE);
        
        // Arcs at 23 steps cover 180–240 and 300–360, both in the upper half. The thick 1° ticks
        // at 24.1 steps fall at each arc's start, near its middle and at its end (180, 209, 239
        // and 300, 329, 359).
        radius = step * 23f;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 180f, 60f, false, paint);
        canvas.drawArc(bounds, 300f, 60f, false, paint);
        
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        
        // A stroke of unit/1.2 (18 px when unit is 21.6) turns each 1° sweep into a short block
        // rather than a line.
        paint.setStrokeWidth(unit / 1.2f);
        
        radius = step * 24.1f;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 180f, 1f, false, paint);
        canvas.drawArc(bounds, 209f, 1f, false, paint);
        canvas.drawArc(bounds, 239f, 1f, false, paint);
        canvas.drawArc(bounds, 300f, 1f, false, paint);
        canvas.drawArc(bounds, 329f, 1f, false, paint);
        canvas.drawArc(bounds, 359f, 1f, false, paint);
        
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        
        // Back to the thin stroke for the middle rings.
        paint.setStrokeWidth(unit / 10f);
        
        // Arcs at 39 steps: 20–50, 130–160, 200–230 and 310–340, one per quadrant, each the mirror
        // of its neighbour across an axis.
        radius = step * 39f;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 20f, 30f, false, paint);
        canvas.drawArc(bounds, 130f, 30f, false, paint);
        canvas.drawArc(bounds, 200f, 30f, false, paint);
        canvas.drawArc(bounds, 310f, 30f, false, paint);
        
        // A sweep may pass 360: starting at 310 with sweep 100 ends at 410, which is 50°. These
        // two arcs therefore span 310–50 and 130–230, the second being the first turned by 180°.
        radius = step * 40f;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 310f, 100f, false, paint);
        canvas.drawArc(bounds, 130f, 100f, false, paint);
        
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        
        // The 5° pieces at 44 steps and the 50° arcs at 45 steps both start at 0 and end at 180,
        // mirrored across the vertical axis (180 − 5 = 175, 180 − 50 = 130).
        radius = step * 44f;
        
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        
        canvas.drawArc(bounds, 0f, 5f, false, paint);
        canvas.drawArc(bounds, 175f, 5f, false, paint);
        
        radius = step * 45f;
        
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        
        canvas.drawArc(bounds, 0f, 50f, false, paint);
        canvas.drawArc(bounds, 130f, 50f, false, paint);
        
        // Two 15° arcs at 41 steps meet near the top, 254–269 and 271–286, leaving a 2° gap around
        // 270.
        radius = step * 41f;
        
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        
        canvas.drawArc(bounds, 271f, 15f, false, paint);
        canvas.drawArc(bounds, 254f, 15f, false, paint);
        
        // Sixteen dots on the same 41-step radius. The quadrant group 21, 30, 40, 49 is repeated
        // as 180 − θ, 180 + θ and 360 − θ, so 21 also gives 159, 201 and 339.
        paint.setStyle(Paint.Style.FILL);
        
        angle = 21f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        canvas.drawCircle(pointX, pointY, step / 3f, paint);

        angle = 30f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        canvas.drawCircle(pointX, pointY, step / 3f, paint);

        angle = 40f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        canvas.drawCircle(pointX, pointY, step / 3f, paint);

        angle = 49f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        canvas.drawCircle(pointX, pointY, step / 3f, paint);

        angle = 131f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        canvas.drawCircle(pointX, pointY, step / 3f, paint);

        angle = 140f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        canvas.drawCircle(pointX, pointY, step / 3f, paint);

        angle = 150f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        canvas.drawCircle(pointX, pointY, step / 3f, paint);

        angle = 159f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        canvas.drawCircle(pointX, pointY, step / 3f, paint);

        angle = 201f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        canvas.drawCircle(pointX, pointY, step / 3f, paint);

        angle = 210f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        canvas.drawCircle(pointX, pointY, step / 3f, paint);

        angle = 220f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        canvas.drawCircle(pointX, pointY, step / 3f, paint);

        angle = 229f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        canvas.drawCircle(pointX, pointY, step / 3f, paint);

        angle = 311f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        canvas.drawCircle(pointX, pointY, step / 3f, paint);

        angle = 320f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        canvas.drawCircle(pointX, pointY, step / 3f, paint);

        angle = 330f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        canvas.drawCircle(pointX, pointY, step / 3f, paint);

        angle = 339f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        canvas.drawCircle(pointX, pointY, step / 3f, paint);

        // Outlines on a 35-step radius: large circles of 2.5 steps at 27 and 153, which mirror
        // across the vertical axis, and half-step circles at 311 and 229, also a mirror pair.
        paint.setStyle(Paint.Style.STROKE);
        
        radius = step * 35f;
        
        angle = 27f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        canvas.drawCircle(pointX, pointY, step * 2.5f, paint);

        angle = 153f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        canvas.drawCircle(pointX, pointY, step * 2.5f, paint);

        angle = 311f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        canvas.drawCircle(pointX, pointY, step / 2f, paint);

        angle = 229f;
        pointX = (float) ViewUtils2.shiftedCosineOfDegrees(angle, radius, radius, centerX, centerX);
        pointY = (float) WaveMath.sinScaleOffset(angle, radius, radius, centerY, centerY);
        canvas.drawCircle(pointX, pointY, step / 2f, paint);

        // Two small circles straddle the vertical axis 11 steps below center, one step to either
        // side.
        canvas.drawCircle(centerX - step, centerY + step * 11f, step / 2f, paint);

        canvas.drawCircle(centerX + step, centerY + step * 11f, step / 2f, paint);
        
        // Ticks at 37 and 33 steps share the angles 49, 131, 230 and 310, so each inner tick lines
        // up radially with an outer one. The pairs 49/131 and 230/310 mirror across the vertical
        // axis (180 − 230 + 360 = 310).
        paint.setStrokeWidth(unit / 1.5f);
        
        radius = step * 37f;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 49f, 1f, false, paint);
        canvas.drawArc(bounds, 131f, 1f, false, paint);
        canvas.drawArc(bounds, 230f, 1f, false, paint);
        canvas.drawArc(bounds, 310f, 1f, false, paint);
        
        radius = step * 33f;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 49f, 1f, false, paint);
        canvas.drawArc(bounds, 131f, 1f, false, paint);
        canvas.drawArc(bounds, 230f, 1f, false, paint);
        canvas.drawArc(bounds, 310f, 1f, false, paint);
        
        // Very thin stroke of unit/12. The 36-step arcs stop one degree short of 0 and 180 on each
        // side (349–359, 1–11, 169–179, 181–191), leaving gaps where the horizontal bars below
        // cross.
        paint.setStrokeWidth(unit / 12f);
        
        radius = step * 36f;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 349f, 10f, false, paint);
        canvas.drawArc(bounds, 1f, 10f, false, paint);
        canvas.drawArc(bounds, 169f, 10f, false, paint);
        canvas.drawArc(bounds, 181f, 10f, false, paint);

        // These bars are measured in unit, not step: they span 15 to 18.2 units from center. For a
        // square view, where unit = 2·step, that is 30 to 36.4 steps, reaching just past the
        // 36-step arcs.
        path.reset();
        path.moveTo(centerX - unit * 18.2f, centerY);
        path.lineTo(centerX - unit * 15f, centerY);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(centerX + unit * 18.2f, centerY);
        path.lineTo(centerX + unit * 15f, centerY);
        canvas.drawPath(path, paint);
        // The next two segments are placed entirely by helpers that receive the path, unit, a
        // factor and both center coordinates, so their position is set inside those helpers.
        path.reset();
        AngleMath.moveToInsetY(unit, 18f, centerY, path, centerX);
        ViewHelper.lineToScaledY(unit, 15f, centerY, path, centerX);
        canvas.drawPath(path, paint);
        path.reset();
        ViewUtils2.moveToProductSum(unit, 18f, centerY, path, centerX);
        AngleMath.lineToOffset(unit, 15f, centerY, path, centerX);
        canvas.drawPath(path, paint);

        // Two half-degree specks at 37.5 steps beside the horizontal axis, at 359.5 and 180.5,
        // mirror images across the vertical axis.
        paint.setStrokeWidth(unit / 2f);
        
        radius = step * 37.5f;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 359.5f, 0.5f, false, paint);
        canvas.drawArc(bounds, 180.5f, 0.5f, false, paint);
        
        // A full-unit stroke for the heaviest arcs. On the right they run 315–359 at 34 steps with
        // 339–359 at 32.2 steps inside. On the left they run 181–225 and 181–201, the mirror
        // images (180 + (360 − 359) = 181, 180 + (360 − 315) = 225).
        paint.setStrokeWidth(unit);
        
        radius = step * 34f;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 315f, 44f, false, paint);
        
        radius = step * 32.2f;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 339f, 20f, false, paint);
        
        radius = step * 34f;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 181f, 44f, false, paint);
        
        radius = step * 32.2f;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 181f, 20f, false, paint);

        // Each helper pair gets the same scale and factor and differs only in the x value passed.
        // The left three segments repeat the right three with the step offsets negated. The middle
        // pair uses unit with factor 15, while its neighbours use step with 29 and 31.
        paint.setStrokeWidth(unit / 3f);
        
        path.reset();
        ViewUtils2.moveToProductSum(step, 29f, centerY, path, centerX + step);
        AngleMath.lineToOffset(step, 29f, centerY, path, centerX + step * 15f);
        canvas.drawPath(path, paint);
        path.reset();
        ViewUtils2.moveToProductSum(unit, 15f, centerY, path, centerX + step);
        AngleMath.lineToOffset(unit, 15f, centerY, path, centerX + step * 10f);
        canvas.drawPath(path, paint);
        
        path.reset();
        ViewUtils2.moveToProductSum(step, 31f, centerY, path, centerX + step);
        AngleMath.lineToOffset(step, 31f, centerY, path, centerX + step * 5f);
        canvas.drawPath(path, paint);
        path.reset();
        ViewUtils2.moveToProductSum(step, 29f, centerY, path, centerX - step);
        AngleMath.lineToOffset(step, 29f, centerY, path, centerX - step * 15f);
        canvas.drawPath(path, paint);
        path.reset();
        ViewUtils2.moveToProductSum(unit, 15f, centerY, path, centerX - step);
        AngleMath.lineToOffset(unit, 15f, centerY, path, centerX - step * 10f);
        canvas.drawPath(path, paint);
        path.reset();
        ViewUtils2.moveToProductSum(step, 31f, centerY, path, centerX - step);
        AngleMath.lineToOffset(step, 31f, centerY, path, centerX - step * 5f);
        canvas.drawPath(path, paint);
        
        // Filled half-step dots: four 33 steps below center at ±2 and ±5 steps, and four 33 steps
        // above at ±10 and ±13 steps.
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawCircle(centerX + step * 2f, centerY + step * 33f, step / 2f, paint);
        canvas.drawCircle(centerX - step * 2f, centerY + step * 33f, step / 2f, paint);
        canvas.drawCircle(centerX + step * 5f, centerY + step * 33f, step / 2f, paint);
        canvas.drawCircle(centerX - step * 5f, centerY + step * 33f, step / 2f, paint);
        canvas.drawCircle(centerX - step * 13f, centerY - step * 33f, step / 2f, paint);
        canvas.drawCircle(centerX - step * 10f, centerY - step * 33f, step / 2f, paint);
        canvas.drawCircle(centerX + step * 13f, centerY - step * 33f, step / 2f, paint);
        canvas.drawCircle(centerX + step * 10f, centerY - step * 33f, step / 2f, paint);
        paint.setStyle(Paint.Style.STROKE);
        
        // Back to STROKE for two 10° arcs at 37 steps, 58–68 and 112–122, mirrors across the
        // vertical axis.
        radius = step * 37f;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 58f, 10f, false, paint);
        canvas.drawArc(bounds, 112f, 10f, false, paint);
        
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        
        // Short segments run from 14 to 18 steps on each side of center. The corner paths below
        // start at that same 18-step x value.
        path.reset();
        ViewUtils2.moveToProductSum(step, 28f, centerY, path, centerX + step * 14f);
        AngleMath.lineToOffset(step, 28f, centerY, path, centerX + step * 18f);
        canvas.drawPath(path, paint);
        path.reset();
        ViewUtils2.moveToProductSum(step, 28f, centerY, path, centerX - step * 14f);
        AngleMath.lineToOffset(step, 28f, centerY, path, centerX - step * 18f);
        canvas.drawPath(path, paint);
        // The corner effect stays on the paint for the rest of the pass, including the final arcs.
        paint.setPathEffect(cornerEffect);
        // The path is not reset here: the corner segments are appended to the existing path.
        ViewUtils2.moveToProductSum(step, 28f, centerY, path, centerX + step * 18f);
        AngleMath.lineToOffset(step, 38f, centerY, path, centerX + step * 26f);
        AngleMath.lineToOffset(step, 38f, centerY, path, centerX + step * 35f);
        // Each drawPath strokes everything still in the path. This call therefore also redraws the
        // left segment from above, and the next call redraws the right side as well, all with
        // rounded corners.
        canvas.drawPath(path, paint);
        ViewUtils2.moveToProductSum(step, 28f, centerY, path, centerX - step * 18f);
        AngleMath.lineToOffset(step, 38f, centerY, path, centerX - step * 26f);
        AngleMath.lineToOffset(step, 38f, centerY, path, centerX - step * 35f);
        canvas.drawPath(path, paint);
        
        // Outermost arcs at 52 steps, 40–46 and 134–140, mirrors across the vertical axis (180 −
        // 46 = 134).
        radius = step * 52f;
        
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        
        canvas.drawArc(bounds, 40f, 6f, false, paint);
        
        canvas.drawArc(bounds, 134f, 6f, false, paint);
        
    }
    
}
