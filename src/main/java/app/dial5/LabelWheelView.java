/*
 * Paints a wheel of segmentCount coloured slices around the view's center. Each slice outline is
 * an arc of the outer circle plus straight edges to points at several smaller radii, and when
 * showLabels is set a darker band is added with an app label written across it. onDraw makes two
 * passes, even slice indices first and then odd ones, each with its own outline shape, so odd
 * slices paint over even ones wherever they overlap. The path, rect, paint, angle and vertex
 * fields are scratch state reused by every slice, and the label band reads vertex values left by
 * the outline steps, so the order of steps matters.
 */
package app.dial5;

import app.callback.TypefaceListener;
import layout.LayoutHelper;
import app.model.ListEntry;
import paint.AngleMath;
import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

public final class LabelWheelView extends RelativeLayout implements TypefaceListener {

    /**
     * Bounding square of the outer circle for arcTo, refilled for each slice.
     */
    public RectF rect;
    public Paint paint;
    public TextPaint labelPaint;
    public Path path;
    /**
     * Scratch angle for the vertex being placed, overwritten before each vertex is computed.
     */
    public double angle;
    public float outerTipRadius;
    public float midRadius;
    public float labelRadius;
    public float innerRadius;
    public float lowerRadius;
    public float textRadius;
    public float radius;
    /**
     * Scratch vertex coordinates shared by both passes; the label band reuses vertex 0 and vertex
     * 1 as the outline code leaves them.
     */
    public float vertexX4, vertexY4, vertexY2, vertexY3, vertexX3, vertexY1, vertexX1, vertexX2, vertexY0, vertexX0;
    public float vertexX7, vertexY7, vertexX5, vertexY5, vertexX6, vertexY6;
    /**
     * Outline vertex angles are computed as startAngle minus a slice angle, while the arcs take
     * the slice angle itself.
     */
    public float startAngle;
    public float sweepAngle;
    /**
     * Rotates the whole wheel: added to every slice angle.
     */
    public float offset;
    public boolean filled;
    public int segmentCount = 8; // slices around the wheel; even and odd ones are drawn in separate passes
    public String[] colors;
    public int centerX;
    public int centerY;
    public int unit;
    public boolean showLabels = false;
    /**
     * Extra degrees added per slice index, so slice i begins at offset + i * (sweepAngle +
     * spacing).
     */
    public float spacing = 2.5f;


    public LabelWheelView(Context context, int width, int height, float sweepAngle, String[] colors) {
        super(context);
        this.sweepAngle = sweepAngle;
        this.offset = 0;
        this.colors = colors;
        this.filled = true;
        unit = width / 60;
        centerX = width / 2;
        centerY = height / 2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        rect = new RectF();
        startAngle = 90f;
        // With width 1080, unit is 18 and the radii come out as radius 522, midRadius 486,
        // lowerRadius 468, textRadius 418.5, innerRadius 414 and outerTipRadius = labelRadius 324.
        // Because unit is the integer width/60, any width under 60 collapses every radius to
        // width/2.
        radius = width / 2.0f - unit;
        midRadius = radius - unit * 2;
        innerRadius = radius - unit * 6;
        outerTipRadius = labelRadius = radius - unit * 11;
        lowerRadius = radius - unit * 3;
        // unit * 3 is an int, but the division by 4f is done in float, so 54 / 4f gives 13.5 with
        // no truncation.
        textRadius = radius - unit * 5 - unit * 3 / 4f;
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ListEntry entry;
        float stepAngle;

        // Example with sweepAngle 40: slice 0 starts at 0 degrees, slice 2 at 80 + 5 = 85, slice 4
        // at 170 and slice 6 at 255.
        for (int slice = 0; slice < segmentCount; slice = slice + 2) {
            float angle = (offset + sweepAngle * (float) slice + spacing * slice);
            // colors and LauncherState.apps are both indexed by slice, so each must hold an entry
            // for every index below segmentCount.
            String hex = colors[slice];
            entry = LauncherState.apps.get(slice);
            // Join, cap and the corner effect are set only in this pass; the odd pass below keeps
            // whatever the paint holds from here.
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            util.LayoutHelper.applyCornerEffect(30.0f, paint);
            // filled starts true; when false the outline is stroked at unit/5, which is 3.6 for
            // unit 18. The style is reset for each slice because the label band switches the paint
            // to FILL.
            if (this.filled) {
                paint.setStyle(Paint.Style.FILL);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unit / 5.0f);
            }
            path.reset();
            // First vertex: on the outer circle, 4 degrees past the slice's vertex angle. For
            // slice 2 with sweepAngle 40 that is 90 - 85 + 4 = 9.
            stepAngle = startAngle - angle;
            stepAngle = (stepAngle + 4);

            this.angle = AngleMath.toRadians(stepAngle, stepAngle, stepAngle, Math.PI, 180);

            vertexX0 = (float) GeometryHelper.sinOffset(this.angle, radius, radius, radius, centerX, centerX, centerX);
            vertexY0 = (float) WaveMath.cosScaleOffset(this.angle, radius, radius, radius, centerY, centerY, centerY);

            path.moveTo(vertexX0, vertexY0);

            rect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            // arcTo takes degrees in the Canvas convention: here it starts at the slice angle plus
            // 5 and sweeps sweepAngle/2 - 8.5, which is 11.5 degrees for a sweep of 40. Without
            // forceMoveTo, it first joins the current point to the arc's start with a line.
            path.arcTo(rect, angle + 5, sweepAngle / 2f - 8.5f);

            stepAngle = startAngle - angle - sweepAngle / 2f;

            // This step converts degrees directly, pulled back half a degree, and places the point
            // half a unit inside the outer circle.
            this.angle = (stepAngle - 0.5) * Math.PI / 180;

            vertexX0 = (float) GeometryHelper.sinOffset(this.angle, radius - unit/2, radius - unit/2, radius - unit/2, centerX, centerX, centerX);
            vertexY0 = (float) WaveMath.cosScaleOffset(this.angle, radius - unit/2, radius - unit/2, radius - unit/2, centerY, centerY, centerY);
            path.lineTo(vertexX0, vertexY0);

            stepAngle = startAngle - angle - sweepAngle / 2f;

            // Same mid-slice angle taken 6.5 degrees further, placed on lowerRadius.
            this.angle = (stepAngle - 6.5) * Math.PI / 180;
            vertexX0 = (float) GeometryHelper.sinOffset(this.angle, lowerRadius, lowerRadius, lowerRadius, centerX, centerX, centerX);
            vertexY0 = (float) WaveMath.cosScaleOffset(this.angle, lowerRadius, lowerRadius, lowerRadius, centerY, centerY, centerY);
            path.lineTo(vertexX0, vertexY0);

            // vertex 0 ends on textRadius here, and the label band later starts from this point.
            stepAngle = startAngle - angle - sweepAngle / 2f - 13;
            this.angle = AngleMath.toRadians(stepAngle, stepAngle, stepAngle, Math.PI, 180);

            vertexX0 = (float) GeometryHelper.sinOffset(this.angle, textRadius, textRadius, textRadius, centerX, centerX, centerX);
            vertexY0 = (float) WaveMath.cosScaleOffset(this.angle, textRadius, textRadius, textRadius, centerY, centerY, centerY);
            path.lineTo(vertexX0, vertexY0);

            // Deepest point of the slice: on outerTipRadius, 12 degrees beyond the slice's full
            // sweep.
            stepAngle = startAngle - angle - sweepAngle - 12;
            this.angle = AngleMath.toRadians(stepAngle, stepAngle, stepAngle, Math.PI, 180);

            vertexX1 = (float) GeometryHelper.sinOffset(this.angle, outerTipRadius, outerTipRadius, outerTipRadius, centerX, centerX, centerX);
            vertexY1 = (float) WaveMath.cosScaleOffset(this.angle, outerTipRadius, outerTipRadius, outerTipRadius, centerY, centerY, centerY);
            path.lineTo(vertexX1, vertexY1);
            path.lineTo(vertexX1, vertexY1);
            stepAngle = startAngle - angle - sweepAngle + 14;
            this.angle = AngleMath.toRadians(stepAngle, stepAngle, stepAngle, Math.PI, 180);
            // Innermost point of the outline, at 324 - 144 = 180 for width 1080.
            vertexX2 = (float) GeometryHelper.sinOffset(this.angle, outerTipRadius - 8 * unit, outerTipRadius - 8 * unit, outerTipRadius - 8 * unit, centerX, centerX, centerX);
            vertexY2 = (float) WaveMath.cosScaleOffset(this.angle, outerTipRadius - 8 * unit, outerTipRadius - 8 * unit, outerTipRadius - 8 * unit, centerY, centerY, centerY);
            path.lineTo(vertexX2, vertexY2);
            path.lineTo(vertexX2, vertexY2);
            // From here the outline climbs back out along the slice's start edge, through
            // labelRadius, innerRadius and midRadius, to the outer circle 4 degrees past the
            // start. That final point has the same angle and radius as the first vertex.
            stepAngle = startAngle - angle - 11;
            this.angle = AngleMath.toRadians(stepAngle, stepAngle, stepAngle, Math.PI, 180);

            vertexX4 = (float) GeometryHelper.sinOffset(this.angle, labelRadius, labelRadius, labelRadius, centerX, centerX, centerX);
            vertexY4 = (float) WaveMath.cosScaleOffset(this.angle, labelRadius, labelRadius, labelRadius, centerY, centerY, centerY);
            path.lineTo(vertexX4, vertexY4);
            stepAngle = startAngle - angle - 6;
            this.angle = AngleMath.toRadians(stepAngle, stepAngle, stepAngle, Math.PI, 180);

            vertexX3 = (float) GeometryHelper.sinOffset(this.angle, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX);
            vertexY3 = (float) WaveMath.cosScaleOffset(this.angle, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY);
            path.lineTo(vertexX3, vertexY3);
            stepAngle = startAngle - angle;
            this.angle = (stepAngle - 0.7) * Math.PI / 180;

            vertexX2 = (float) GeometryHelper.sinOffset(this.angle, midRadius, midRadius, midRadius, centerX, centerX, centerX);
            vertexY2 = (float) WaveMath.cosScaleOffset(this.angle, midRadius, midRadius, midRadius, centerY, centerY, centerY);
            path.lineTo(vertexX2, vertexY2);
            stepAngle = startAngle - angle + 4;
            this.angle = AngleMath.toRadians(stepAngle, stepAngle, stepAngle, Math.PI, 180);

            vertexX1 = (float) GeometryHelper.sinOffset(this.angle, radius, radius, radius, centerX, centerX, centerX);
            vertexY1 = (float) WaveMath.cosScaleOffset(this.angle, radius, radius, radius, centerY, centerY, centerY);
            path.lineTo(vertexX1, vertexY1);

            // Color.parseColor throws IllegalArgumentException on an unparseable string, so each
            // colors entry used must be a valid colour.
            paint.setColor(Color.parseColor(hex));
            canvas.drawPath(path, paint);

            // darker band along the slice with its label written on it
            if (showLabels) {
                // very_short equals lowerRadius and radius - unit * 6 equals innerRadius, so the
                // band spans 468 down to 414 for width 1080.
                float very_short = radius - unit * 3;
                // Uses a literal 90 rather than startAngle; the two agree only while startAngle
                // keeps its constructor value. Corners 2, 3 and 4 share the slice-end angle and 3
                // and 4 coincide, as do 5 and 6 at the slice start.
                stepAngle = (90 - angle - sweepAngle);
                this.angle = AngleMath.toRadians(stepAngle, stepAngle, stepAngle, Math.PI, 180);

                vertexX2 = (float) GeometryHelper.sinOffset(this.angle, radius - unit * 6, radius - unit * 6, radius - unit * 6, centerX, centerX, centerX);
                vertexY2 = (float) WaveMath.cosScaleOffset(this.angle, radius - unit * 6, radius - unit * 6, radius - unit * 6, centerY, centerY, centerY);
                stepAngle = (90 - angle - sweepAngle);
                this.angle = AngleMath.toRadians(stepAngle, stepAngle, stepAngle, Math.PI, 180);

                vertexX3 = (float) GeometryHelper.sinOffset(this.angle, very_short, very_short, very_short, centerX, centerX, centerX);
                vertexY3 = (float) WaveMath.cosScaleOffset(this.angle, very_short, very_short, very_short, centerY, centerY, centerY);
                stepAngle = (90 - angle - sweepAngle);
                this.angle = AngleMath.toRadians(stepAngle, stepAngle, stepAngle, Math.PI, 180);

                vertexX4 = (float) GeometryHelper.sinOffset(this.angle, very_short, very_short, very_short, centerX, centerX, centerX);
                vertexY4 = (float) WaveMath.cosScaleOffset(this.angle, very_short, very_short, very_short, centerY, centerY, centerY);
                stepAngle = (90 - angle);
                this.angle = AngleMath.toRadians(stepAngle, stepAngle, stepAngle, Math.PI, 180);
                vertexX5 = (float) GeometryHelper.sinOffset(this.angle, very_short, very_short, very_short, centerX, centerX, centerX);
                vertexY5 = (float) WaveMath.cosScaleOffset(this.angle, very_short, very_short, very_short, centerY, centerY, centerY);
                vertexX6 = (float) GeometryHelper.sinOffset(this.angle, very_short, very_short, very_short, centerX, centerX, centerX);
                vertexY6 = (float) WaveMath.cosScaleOffset(this.angle, very_short, very_short, very_short, centerY, centerY, centerY);
                vertexX7 = (float) GeometryHelper.sinOffset(this.angle, radius - unit * 6, radius - unit * 6, radius - unit * 6, centerX, centerX, centerX);
                vertexY7 = (float) WaveMath.cosScaleOffset(this.angle, radius - unit * 6, radius - unit * 6, radius - unit * 6, centerY, centerY, centerY);

                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#26000000")); // 15% black
                path.reset();
                // Band corners 0 and 1 are the textRadius point and the outer-circle point left by
                // the outline steps, so moving those steps changes the band's shape.
                path.moveTo(vertexX0, vertexY0);
                path.lineTo(vertexX1, vertexY1);
                path.lineTo(vertexX2, vertexY2);
                path.lineTo(vertexX3, vertexY3);
                path.lineTo(vertexX4, vertexY4);
                path.lineTo(vertexX5, vertexY5);
                path.lineTo(vertexX6, vertexY6);
                path.lineTo(vertexX7, vertexY7);
                path.close();
                canvas.drawPath(path, paint);
                ViewHelper.setScaledTextSize(unit, 3.0f, 2.0f, labelPaint);
                labelPaint.setColor(Color.WHITE);
                labelPaint.setTextAlign(Paint.Align.CENTER);
                // The text baseline is the chord from the slice-start corner 5 to the slice-end
                // corner 4, both on very_short.
                path.reset();
                path.moveTo(vertexX5, vertexY5);
                // In the draw below, the int product -unit * 6 is divided in float, so for unit 18
                // the label sits -108 / 7 ≈ -15.43 pixels off the chord, with hOffset 0.
                path.lineTo(vertexX4, vertexY4);
                // The label text comes from LauncherState.apps at the same slice index; colors
                // holds only colours.
                canvas.drawTextOnPath(entry.label, path, 0, -unit * 6 / 7.0f, this.labelPaint);
            }
        }

        // Odd pass: each odd slice's arc begins half a sweep before its own angle, reaching back
        // into the preceding even slice's range. For sweepAngle 40, slice 1 has angle 40 + 2.5 =
        // 42.5.
        for (int slice = 1; slice < segmentCount; slice = slice + 2) {
            float angle = (offset + sweepAngle * (float) slice + spacing * slice);
            String hex = colors[slice];
            entry = LauncherState.apps.get(slice);
            if (this.filled) {
                paint.setStyle(Paint.Style.FILL);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unit / 5.0f);
            }
            path.reset();

            // First vertex sits on the outer circle half a sweep before the slice angle: 90 -
            // (42.5 - 20) = 67.5 for slice 1.
            stepAngle = startAngle - (angle - sweepAngle / 2f);

            this.angle = AngleMath.toRadians(stepAngle, stepAngle, stepAngle, Math.PI, 180);

            vertexX0 = (float) GeometryHelper.sinOffset(this.angle, radius, radius, radius, centerX, centerX, centerX);
            vertexY0 = (float) WaveMath.cosScaleOffset(this.angle, radius, radius, radius, centerY, centerY, centerY);

            path.moveTo(vertexX0, vertexY0);

            rect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            // Arc from angle - sweepAngle/2 for 1.5 * sweepAngle - 7 degrees, which is a start of
            // 22.5 and a sweep of 53 for slice 1 with sweepAngle 40.
            path.arcTo(rect, angle - sweepAngle / 2f, (sweepAngle * 3) / 2f - 7);

            // Vertex 1 is kept for the label band: the outer-circle point 4 degrees inside the
            // slice's end, 90 - 42.5 - 40 + 4 = 11.5 here.
            stepAngle = startAngle - angle - sweepAngle + 4;
            this.angle = AngleMath.toRadians(stepAngle, stepAngle, stepAngle, Math.PI, 180);

            vertexX1 = (float) GeometryHelper.sinOffset(this.angle, radius, radius, radius, centerX, centerX, centerX);
            vertexY1 = (float) WaveMath.cosScaleOffset(this.angle, radius, radius, radius, centerY, centerY, centerY);
            path.lineTo(vertexX1, vertexY1);

            stepAngle = startAngle - angle - sweepAngle;
            this.angle = (stepAngle - 0.7) * Math.PI / 180;

            vertexX2 = (float) GeometryHelper.sinOffset(this.angle, midRadius, midRadius, midRadius, centerX, centerX, centerX);
            vertexY2 = (float) WaveMath.cosScaleOffset(this.angle, midRadius, midRadius, midRadius, centerY, centerY, centerY);
            path.lineTo(vertexX2, vertexY2);

            // The inner edge steps down through innerRadius and labelRadius, 6 and then 10 degrees
            // past the slice's end.
            stepAngle = (startAngle - angle - sweepAngle - 6);
            this.angle = AngleMath.toRadians(stepAngle, stepAngle, stepAngle, Math.PI, 180);

            vertexX3 = (float) GeometryHelper.sinOffset(this.angle, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX);
            vertexY3 = (float) WaveMath.cosScaleOffset(this.angle, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY);
            path.lineTo(vertexX3, vertexY3);

            stepAngle = (startAngle - angle - sweepAngle - 10);
            this.angle = AngleMath.toRadians(stepAngle, stepAngle, stepAngle, Math.PI, 180);
            vertexX4 = (float) GeometryHelper.sinOffset(this.angle, labelRadius, labelRadius, labelRadius, centerX, centerX, centerX);
            vertexY4 = (float) WaveMath.cosScaleOffset(this.angle, labelRadius, labelRadius, labelRadius, centerY, centerY, centerY);
            path.lineTo(vertexX4, vertexY4);
            path.lineTo(vertexX4, vertexY4);
            // Back toward the middle through textRadius and lowerRadius points. vertex 0 ends on
            // lowerRadius and becomes the band's first corner, unlike the even pass, where it ends
            // on textRadius.
            stepAngle = startAngle - (angle - sweepAngle / 2f + 14);
            this.angle = AngleMath.toRadians(stepAngle, stepAngle, stepAngle, Math.PI, 180);
            vertexX0 = (float) GeometryHelper.sinOffset(this.angle, textRadius, textRadius, textRadius, centerX, centerX, centerX);
            vertexY0 = (float) WaveMath.cosScaleOffset(this.angle, textRadius, textRadius, textRadius, centerY, centerY, centerY);
            path.lineTo(vertexX0, vertexY0);
            stepAngle = (startAngle - (angle - sweepAngle / 2f + 7));
            this.angle = AngleMath.toRadians(stepAngle, stepAngle, stepAngle, Math.PI, 180);
            vertexX0 = (float) GeometryHelper.sinOffset(this.angle, lowerRadius, lowerRadius, lowerRadius, centerX, centerX, centerX);
            vertexY0 = (float) WaveMath.cosScaleOffset(this.angle, lowerRadius, lowerRadius, lowerRadius, centerY, centerY, centerY);
            path.lineTo(vertexX0, vertexY0);
            // close() joins the lowerRadius point back to the first outer-circle vertex.
            path.close();

            paint.setColor(Color.parseColor(hex));
            canvas.drawPath(path, paint);

            if (showLabels) {
                float very_short = radius - unit * 3;
                // Band corners follow the even pass but use startAngle: corners 2, 3 and 4 at the
                // slice end, corners 5, 6 and 7 at its start.
                stepAngle = (startAngle - angle - sweepAngle);
                this.angle = AngleMath.toRadians(stepAngle, stepAngle, stepAngle, Math.PI, 180);
                vertexX2 = (float) GeometryHelper.sinOffset(this.angle, radius - unit * 6, radius - unit * 6, radius - unit * 6, centerX, centerX, centerX);
                vertexY2 = (float) WaveMath.cosScaleOffset(this.angle, radius - unit * 6, radius - unit * 6, radius - unit * 6, centerY, centerY, centerY);
                stepAngle = (startAngle - angle - sweepAngle);
                this.angle = AngleMath.toRadians(stepAngle, stepAngle, stepAngle, Math.PI, 180);
                vertexX3 = (float) GeometryHelper.sinOffset(this.angle, very_short, very_short, very_short, centerX, centerX, centerX);
                vertexY3 = (float) WaveMath.cosScaleOffset(this.angle, very_short, very_short, very_short, centerY, centerY, centerY);
                stepAngle = (startAngle - angle - sweepAngle);
                this.angle = AngleMath.toRadians(stepAngle, stepAngle, stepAngle, Math.PI, 180);
                vertexX4 = (float) GeometryHelper.sinOffset(this.angle, very_short, very_short, very_short, centerX, centerX, centerX);
                vertexY4 = (float) WaveMath.cosScaleOffset(this.angle, very_short, very_short, very_short, centerY, centerY, centerY);
                stepAngle = (startAngle - angle);
                this.angle = AngleMath.toRadians(stepAngle, stepAngle, stepAngle, Math.PI, 180);
                vertexX5 = (float) GeometryHelper.sinOffset(this.angle, very_short, very_short, very_short, centerX, centerX, centerX);
                vertexY5 = (float) WaveMath.cosScaleOffset(this.angle, very_short, very_short, very_short, centerY, centerY, centerY);
                stepAngle = (startAngle - angle);
                this.angle = AngleMath.toRadians(stepAngle, stepAngle, stepAngle, Math.PI, 180);

                vertexX6 = (float) GeometryHelper.sinOffset(this.angle, very_short, very_short, very_short, centerX, centerX, centerX);
                vertexY6 = (float) WaveMath.cosScaleOffset(this.angle, very_short, very_short, very_short, centerY, centerY, centerY);
                stepAngle = (startAngle - angle);
                this.angle = AngleMath.toRadians(stepAngle, stepAngle, stepAngle, Math.PI, 180);

                vertexX7 = (float) GeometryHelper.sinOffset(this.angle, radius - unit * 6, radius - unit * 6, radius - unit * 6, centerX, centerX, centerX);
                vertexY7 = (float) WaveMath.cosScaleOffset(this.angle, radius - unit * 6, radius - unit * 6, radius - unit * 6, centerY, centerY, centerY);

                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#26000000")); // 15% black
                path.reset();
                path.moveTo(vertexX0, vertexY0);
                path.lineTo(vertexX1, vertexY1);
                path.lineTo(vertexX2, vertexY2);
                path.lineTo(vertexX3, vertexY3);
                path.lineTo(vertexX4, vertexY4);
                path.lineTo(vertexX5, vertexY5);
                path.lineTo(vertexX6, vertexY6);
                path.lineTo(vertexX7, vertexY7);
                path.close();
                canvas.drawPath(path, paint);
                ViewHelper.setScaledTextSize(unit, 3.0f, 2.0f, labelPaint);
                labelPaint.setColor(Color.WHITE);
                labelPaint.setTextAlign(Paint.Align.CENTER);
                path.reset();
                // As in the even pass, the label runs along the chord from corner 5 to corner 4,
                // so LauncherState.apps needs an entry at this odd index too.
                path.moveTo(vertexX5, vertexY5);
                path.lineTo(vertexX4, vertexY4);
                canvas.drawTextOnPath(entry.label, path, 0, -unit * 6 / 7.0f, labelPaint);
            }
        }
    }
}
