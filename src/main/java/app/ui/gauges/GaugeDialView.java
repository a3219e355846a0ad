/*
 * Draws a dial face made of two arcs of one circle, left and right. Each arc is painted first as a
 * filled segment and then as an outline in colorHex, and the two vertical chords join their ends.
 * Ten short horizontal strokes sit inside each arc, and the labels "12" and "6" are drawn near the
 * top and bottom. The constructor derives every size from the given width and height, using
 * strokeUnit (width / 35) as the scale for stroke widths, the radius inset and the text size.
 * onDraw reuses angle, startX, endX, endY and path as scratch for each point it places, so their
 * values only hold meaning inside one draw pass. applyTypeface stores the face used by the labels
 * and requests a redraw.
 */
package app.ui.gauges;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class GaugeDialView extends RelativeLayout implements TypefaceListener {

    /**
     * Colour text passed to ViewHelper.setColorFromBuilder, together with a prefix builder, for
     * every painted part except the white labels.
     */
    public String colorHex;
    public int height;
    /**
     * Scale for the whole dial, width / 35 with integer division, so a width under 35 gives 0 and
     * with it zero-width strokes, radius inset and text size.
     */
    public int strokeUnit;
    public int centerX;
    public int centerY;
    /**
     * Radius the arcs are inset from; arcRadius is taken a further two strokeUnits inside it.
     */
    public int outerRadius;
    public int arcRadius;
    /**
     * Degrees measured clockwise from the positive x axis, since canvas y grows downward; it is
     * overwritten before each point is computed.
     */
    public int angle;
    public float startX;
    public float endX;
    public float endY;
    public Typeface typeface;
    public RectF arcBounds;
    public Paint strokePaint;
    public Paint textPaint;
    public Path path;

    public GaugeDialView(Context context, String colorInput, int widthInput, int heightInput) {
        super(context);
        typeface = typeface;
        // The early return needs both sizes to be zero, and it leaves arcBounds, both paints and
        // path null; a single zero size still runs the rest.
        if (widthInput == 0 && heightInput == 0) return;
        height = heightInput;
        strokeUnit = widthInput / 35;
        colorHex = colorInput;
        centerX = widthInput / 2;
        centerY = heightInput / 2;
        // Radius comes from half of whichever side is shorter, less one strokeUnit. Width 700 and
        // height 500 give strokeUnit 20, centerX 350, centerY 250, outerRadius 230.
        if (widthInput < heightInput) {
            outerRadius = centerX - strokeUnit;
        } else {
            outerRadius = centerY - strokeUnit;
        }
        arcBounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Centre alignment makes drawTextOnPath centre each label on its short path instead of
        // starting it at the path's left end.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Outline width is strokeUnit / 5; it is raised to strokeUnit / 4 further down, before the
        // strokes and chords are drawn.
        strokePaint.setStrokeWidth(strokeUnit / 5f);
        // With FILL and useCenter false, each drawArc fills the region between the arc and its
        // chord, giving the two shaded halves that the outline pass then traces.
        strokePaint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#33"), colorHex, strokePaint);
        // Example: outerRadius 230 and strokeUnit 20 give arcRadius 190, so with centre (350, 250)
        // the bounds run from 160 to 540 across and from 60 to 440 down.
        arcRadius = outerRadius - strokeUnit * 2;
        arcBounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        // The left arc sweeps 160 degrees, from 100 to 260. The right arc starts at 280 and wraps
        // through 0 to 80, leaving 20-degree gaps at the bottom (80 to 100) and at the top (260 to
        // 280).
        canvas.drawArc(arcBounds, 100, 160, false, strokePaint);
        arcBounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(arcBounds, 280, 160, false, strokePaint);
        // The second pass draws the same two arcs as outlines with the "#" prefix, over the filled
        // segments.
        strokePaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, strokePaint);
        arcRadius = outerRadius - strokeUnit * 2;
        arcBounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(arcBounds, 100, 160, false, strokePaint);
        arcBounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(arcBounds, 280, 160, false, strokePaint);
        strokePaint.setStrokeWidth(strokeUnit / 4f);
        // Left-side strokes: each runs at the height of its angle's point on the arc, from startX to that point
        angle = 100;
        // path is reset only here and at the label step, so every drawPath below repaints all
        // segments added since this reset, not just the newest one.
        path.reset();
        // cos 100 is about -0.17, so every left stroke starts about 0.17 arcRadius left of centre;
        // with arcRadius 190 and centerX 350 that is x ≈ 317.
        startX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        float startNextY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        path.moveTo(startX, startNextY);
        angle = 140;
        endX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        endY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        // Each stroke is horizontal at endY and runs from startX out to the arc point. For angle
        // 180, endX is centerX - arcRadius, giving a stroke from (317, 250) to (160, 250). The
        // angles come in pairs 4 degrees apart (140/144 up to 220/224), so the strokes appear as
        // close pairs.
        path.moveTo(startX, endY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, strokePaint);
        angle = 144;
        endX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        endY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        path.moveTo(startX, endY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, strokePaint);
        angle = 160;
        endX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        endY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        path.moveTo(startX, endY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, strokePaint);
        angle = 164;
        endX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        endY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        path.moveTo(startX, endY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, strokePaint);
        angle = 180;
        endX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        endY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        path.moveTo(startX, endY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, strokePaint);
        angle = 184;
        endX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        endY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        path.moveTo(startX, endY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, strokePaint);
        angle = 200;
        endX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        endY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        path.moveTo(startX, endY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, strokePaint);
        angle = 204;
        endX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        endY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        path.moveTo(startX, endY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, strokePaint);
        angle = 220;
        endX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        endY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        path.moveTo(startX, endY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, strokePaint);
        angle = 224;
        endX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        endY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        path.moveTo(startX, endY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, strokePaint);
        // Right-side strokes, mirrored from the point at 80 degrees
        angle = 80;
        // cos 80 is about +0.17, so this startX mirrors the left one across centerX. Each right
        // angle equals 180 minus a left one (20 for 160, 36 for 144, -44 for 224), so the right
        // strokes sit at the same heights as the left ones.
        startX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        startNextY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        path.moveTo(startX, startNextY);
        angle = 20;
        endX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        endY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        path.moveTo(startX, endY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, strokePaint);
        angle = 16;
        endX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        endY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        path.moveTo(startX, endY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, strokePaint);
        angle = 40;
        endX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        endY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        path.moveTo(startX, endY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, strokePaint);
        angle = 36;
        endX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        endY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        path.moveTo(startX, endY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, strokePaint);
        angle = 0;
        endX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        endY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        path.moveTo(startX, endY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, strokePaint);
        angle = -4;
        endX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        endY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        path.moveTo(startX, endY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, strokePaint);
        angle = -20;
        endX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        endY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        path.moveTo(startX, endY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, strokePaint);
        angle = -24;
        endX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        endY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        path.moveTo(startX, endY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, strokePaint);
        angle = -40;
        endX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        endY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        path.moveTo(startX, endY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, strokePaint);
        angle = -44;
        endX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        endY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        path.moveTo(startX, endY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, strokePaint);
        // Vertical chords joining the ends of the two arcs
        angle = 100;
        // cos 100 equals cos 260, so this chord is vertical at the left start x and joins the two
        // ends of the left arc; the next chord does the same at the 80-degree x on the right.
        startX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        startNextY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        path.moveTo(startX, startNextY);
        angle = 260;
        endX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        endY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        path.lineTo(endX, endY);
        canvas.drawPath(path, strokePaint);
        angle = 280;
        startX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        startNextY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        path.moveTo(startX, startNextY);
        angle = 80;
        endX = centerX + arcRadius * (float) Math.cos(Math.toRadians(angle));
        endY = centerY + arcRadius * (float) Math.sin(Math.toRadians(angle));
        path.lineTo(endX, endY);
        canvas.drawPath(path, strokePaint);
        // Labels use the typeface last handed to applyTypeface, painted white at three
        // strokeUnits; the text size is 60 when strokeUnit is 20.
        textPaint.setTypeface(typeface);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(strokeUnit * 3);
        path.reset();
        // "12" sits on a path two strokeUnits long, centred on centerX at an eighth of the height;
        // a height of 500 puts that path at y 62.5.
        path.moveTo(centerX - strokeUnit, height / 8f);
        path.lineTo(centerX + strokeUnit, height / 8f);
        canvas.drawTextOnPath("12", path, 0, 0, textPaint);
        path.reset();
        // The "6" path is built by GeometryHelper and WaveMath from height and 9 over the same x
        // span. The vertical offset of strokeUnit in the draw call shifts the text that far below
        // the path.
        GeometryHelper.moveToOffset(height, 9, height, path, centerX - strokeUnit);
        WaveMath.lineToDivided(height, 9, height, path, centerX + strokeUnit);
        canvas.drawTextOnPath("6", path, 0, strokeUnit, textPaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, textPaint);
        textPaint.setTextSize(strokeUnit * 5);
    }

    /**
     * Storing the face and calling invalidate schedules onDraw, which applies the face to
     * textPaint on the next frame.
     */
    @Override
    public final void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    /**
     * The labels are fixed strings, so this has nothing to reload.
     */
    @Override
    public final void reloadLabels() {}
}
