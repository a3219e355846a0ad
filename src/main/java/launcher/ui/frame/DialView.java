/*
 * Draws a full-screen decorative frame sized from the screen dimensions given to the constructor.
 * The constructor derives a horizontal unit of width/80, a vertical unit of height/50 and the dial
 * radii from them, and onDraw rebuilds every shape from those fields on each call. One Paint, one
 * Path and one RectF are shared and reconfigured stage by stage, so each stage depends on the
 * colour, style, stroke width and path effect that earlier stages set or reset. The stages run in
 * this order: border rectangle, four filled corner ornaments, dashed and filled dial arcs, ten
 * ring panels, and four lines from the border corners to the dial.
 */
package launcher.ui.frame;

import paint.AngleMath;
import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

/**
 * Decorative frame with corner ornaments and a segmented dial in the centre.
 */
public final class DialView extends RelativeLayout implements TypefaceListener {
    /**
     * Theme colour string handed to the colour helpers with a "#" prefix builder on every draw, so
     * a new value takes effect at the next onDraw.
     */
    public String colorHex;
    /**
     * Scratch rectangle, set first for the dial arcs and then, inside each panel, for the outer
     * and then the inner circle; its contents matter only until the next set call.
     */
    public RectF bounds;
    /**
     * Five on, three off, starting one into the pattern; it is applied only to the two white arcs.
     */
    public DashPathEffect dashEffect;
    public int width;
    public int height;
    public int unit;
    public int unitHeight;
    public int centerX;
    public int centerY;
    public int arcSize;
    public int radius;
    public Paint paint;
    public Path path;
    /**
     * Radii are whole multiples of unit, e.g. unit 13 gives outer 78, mid 52 and inner 39;
     * ringRadius equals outerRadius and is read only in the panel angle formula.
     */
    public int outerRadius;
    public int midRadius;
    public int innerRadius;
    public int ringRadius;
    public float sweepAngle;
    public float sweepStep;
    /**
     * Degrees taken off the start of the mid-radius corners x2 and x4 of each panel, which moves
     * those corners back from the outer arc's ends.
     */
    public float gap;
    /**
     * Scratch values for the corner lines, overwritten four times per draw; only the last
     * assignment remains between draws.
     */
    public float lineEndX;
    public double angle;

    /**
     * When both sizes are zero it returns right after storing the colour, before paint, path and
     * bounds are created, so every size stays 0 and those objects stay null.
     */
    public DialView(Context context, int screenWidth, int screenHeight, String hexColor) {
        super(context);
        this.colorHex = hexColor;
        if (screenWidth == 0 && screenHeight == 0) return;
        this.width = screenWidth;
        this.height = screenHeight;
        // Integer division: width 1080 gives unit 13 and height 1920 gives unitHeight 38; any
        // width under 80 gives unit 0 and collapses every width-based shape.
        this.unit = width / 80;
        this.unitHeight = height / 50;
        this.centerX = width / 2;
        this.centerY = height / 2;
        // Reaches from the centre to one unit inside the left edge, e.g. 540 − 13 = 527; onDraw
        // uses a third of it for the dial circle.
        this.radius = centerX - unit;
        this.bounds = new RectF();
        this.path = new Path();
        this.ringRadius = unit * 6;
        this.outerRadius = unit * 6;
        this.midRadius = unit * 4;
        this.innerRadius = unit * 3;
        // With a 33.5-degree panel and a 2.5-degree step, each panel starts 36 degrees after the
        // last, so ten panels cover exactly 360.
        this.sweepStep = 2.5f;
        this.sweepAngle = 33.5f;
        this.gap = 10f;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        // Quarter-unit stroke, e.g. 13/4 = 3.25, used for the border and ornaments.
        this.paint.setStrokeWidth(unit / 4.0f);
        this.dashEffect = new DashPathEffect(new float[]{5.0f, 3.0f}, 1.0f);
    }

    /**
     * Nothing is cached between calls except the shared Paint, Path and RectF objects, which are
     * reset before each stage.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Colour, style and width are restored first because the previous draw leaves the paint
        // stroked at full unit width for the corner lines.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.unit / 4.0f);

        // Border rectangle
        this.path.reset();
        // Border inset 4 units and 4 unitHeights from the edges; at 1080×1920 its corners are
        // (52,152) and (1028,1768), the same corners the final lines start from.
        this.path.moveTo(this.unit * 4, this.unitHeight * 4);
        this.path.lineTo(this.unit * 4, this.height - this.unitHeight * 4);
        this.path.lineTo(this.width - this.unit * 4, this.height - this.unitHeight * 4);
        this.path.lineTo(this.width - this.unit * 4, this.unitHeight * 4);
        this.path.close();
        canvas.drawPath(this.path, this.paint);

        // Top-left ornament
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // FILL_AND_STROKE stays in force for all four ornaments, with the quarter-unit stroke set
        // above.
        this.path.reset();
        // Starts at 20% of the width near the top edge, e.g. (216,19), runs down the left side to
        // unitHeight*20, e.g. (6.5,760), and returns near the corner at (52,19) before closing.
        this.path.moveTo((this.width * 20) / 100.0f, this.unitHeight / 2.0f);
        this.path.lineTo(((this.width * 20) / 100.0f) + this.unit, this.unitHeight * 3);
        this.path.lineTo(this.unit * 4, this.unitHeight * 3);
        this.path.lineTo(this.unit * 2, this.unitHeight * 6);
        this.path.lineTo(this.unit * 2, this.unitHeight * 8);
        this.path.lineTo(this.unit * 3, this.unitHeight * 8);
        this.path.lineTo(this.unit * 3, this.unitHeight * 10);
        this.path.lineTo(this.unit * 2, this.unitHeight * 10);
        this.path.lineTo(this.unit * 2, this.unitHeight * 12);
        this.path.lineTo((this.unit * 7) / 2.0f, this.unitHeight * 12);
        this.path.lineTo((this.unit * 7) / 2.0f, this.unitHeight * 18);
        this.path.lineTo(this.unit * 2, this.unitHeight * 18);
        this.path.lineTo(this.unit / 2.0f, this.unitHeight * 20);
        this.path.lineTo(this.unit / 2.0f, this.unitHeight * 5);
        this.path.lineTo(this.unit * 4, this.unitHeight / 2.0f);
        this.path.close();
        canvas.drawPath(this.path, this.paint);

        // Bottom-left ornament
        this.path.reset();
        // Repeats the top-left vertices with each y taken as height minus the same offset; the
        // first and last points come from helpers given unitHeight, 2, height and the x value.
        GeometryHelper.moveToOffset(this.unitHeight, 2.0f, this.height, this.path, (this.width * 20) / 100.0f);
        this.path.lineTo(((this.width * 20) / 100.0f) + this.unit, this.height - (this.unitHeight * 3));
        this.path.lineTo(this.unit * 4, this.height - (this.unitHeight * 3));
        this.path.lineTo(this.unit * 2, this.height - (this.unitHeight * 6));
        this.path.lineTo(this.unit * 2, this.height - (this.unitHeight * 8));
        this.path.lineTo(this.unit * 3, this.height - (this.unitHeight * 8));
        this.path.lineTo(this.unit * 3, this.height - (this.unitHeight * 10));
        this.path.lineTo(this.unit * 2, this.height - (this.unitHeight * 10));
        this.path.lineTo(this.unit * 2, this.height - (this.unitHeight * 12));
        this.path.lineTo((this.unit * 7) / 2.0f, this.height - (this.unitHeight * 12));
        this.path.lineTo((this.unit * 7) / 2.0f, this.height - (this.unitHeight * 18));
        this.path.lineTo(this.unit * 2, this.height - (this.unitHeight * 18));
        this.path.lineTo(this.unit / 2.0f, this.height - (this.unitHeight * 20));
        this.path.lineTo(this.unit / 2.0f, this.height - (this.unitHeight * 5));
        WaveMath.lineToDivided(this.unitHeight, 2.0f, this.height, this.path, this.unit * 4);
        this.path.close();
        canvas.drawPath(this.path, this.paint);

        // Top-right ornament
        this.path.reset();
        // Mirrors the top-left ornament by using width minus each of its x values while keeping
        // the same y values.
        this.path.moveTo(this.width - ((this.width * 20) / 100.0f), this.unitHeight / 2.0f);
        this.path.lineTo(this.width - (((this.width * 20) / 100.0f) + this.unit), this.unitHeight * 3);
        this.path.lineTo(this.width - (this.unit * 4), this.unitHeight * 3);
        this.path.lineTo(this.width - (this.unit * 2), this.unitHeight * 6);
        this.path.lineTo(this.width - (this.unit * 2), this.unitHeight * 8);
        this.path.lineTo(this.width - (this.unit * 3), this.unitHeight * 8);
        this.path.lineTo(this.width - (this.unit * 3), this.unitHeight * 10);
        this.path.lineTo(this.width - (this.unit * 2), this.unitHeight * 10);
        this.path.lineTo(this.width - (this.unit * 2), this.unitHeight * 12);
        this.path.lineTo(this.width - ((this.unit * 7) / 2.0f), this.unitHeight * 12);
        this.path.lineTo(this.width - ((this.unit * 7) / 2.0f), this.unitHeight * 18);
        this.path.lineTo(this.width - (this.unit * 2), this.unitHeight * 18);
        this.path.lineTo(this.width - (this.unit / 2.0f), this.unitHeight * 20);
        this.path.lineTo(this.width - (this.unit / 2.0f), this.unitHeight * 5);
        this.path.lineTo(this.width - (this.unit * 4), this.unitHeight / 2.0f);
        this.path.close();
        canvas.drawPath(this.path, this.paint);

        // Bottom-right ornament
        this.path.reset();
        // The bottom-left outline mirrored in x the same way, with the helper calls given
        // width-based x values.
        GeometryHelper.moveToOffset(this.unitHeight, 2.0f, this.height, this.path, this.width - ((this.width * 20) / 100.0f));
        this.path.lineTo(this.width - (((this.width * 20) / 100.0f) + this.unit), this.height - (this.unitHeight * 3));
        this.path.lineTo(this.width - (this.unit * 4), this.height - (this.unitHeight * 3));
        this.path.lineTo(this.width - (this.unit * 2), this.height - (this.unitHeight * 6));
        this.path.lineTo(this.width - (this.unit * 2), this.height - (this.unitHeight * 8));
        this.path.lineTo(this.width - (this.unit * 3), this.height - (this.unitHeight * 8));
        this.path.lineTo(this.width - (this.unit * 3), this.height - (this.unitHeight * 10));
        this.path.lineTo(this.width - (this.unit * 2), this.height - (this.unitHeight * 10));
        this.path.lineTo(this.width - (this.unit * 2), this.height - (this.unitHeight * 12));
        this.path.lineTo(this.width - ((this.unit * 7) / 2.0f), this.height - (this.unitHeight * 12));
        this.path.lineTo(this.width - ((this.unit * 7) / 2.0f), this.height - (this.unitHeight * 18));
        this.path.lineTo(this.width - (this.unit * 2), this.height - (this.unitHeight * 18));
        this.path.lineTo(this.width - (this.unit / 2.0f), this.height - (this.unitHeight * 20));
        this.path.lineTo(this.width - (this.unit / 2.0f), this.height - (this.unitHeight * 5));
        WaveMath.lineToDivided(this.unitHeight, 2.0f, this.height, this.path, this.width - (this.unit * 4));
        this.path.close();
        canvas.drawPath(this.path, this.paint);

        // Dial arcs
        this.paint.setStrokeWidth(this.unit);
        // White dashed stroke for the top and bottom arcs; the theme colour is set again before
        // the filled arcs.
        this.paint.setColor(Color.parseColor("#FFFFFF"));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.unit / 2.0f);
        this.paint.setPathEffect(this.dashEffect);

        // Integer third of the radius, e.g. 527/3 = 175; the corner lines also end on a circle of
        // this size around the centre.
        this.arcSize = this.radius / 3;
        this.bounds.set(this.centerX - arcSize, this.centerY - arcSize, this.centerX + arcSize, this.centerY + arcSize);
        // Android measures arc angles clockwise from the positive x-axis with y pointing down, so
        // 230–310 is centred on the top and 50–130 on the bottom.
        canvas.drawArc(this.bounds, 230.0f, 80.0f, false, this.paint);
        canvas.drawArc(this.bounds, 50.0f, 80.0f, false, this.paint);

        // Clearing the dash here keeps the filled arcs, panels and corner lines solid.
        this.paint.setPathEffect(null);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(this.unit / 2.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, this.paint);
        // With FILL style and useCenter false, each call fills the segment between the arc and its
        // chord, centred on the left (140–220) and on the right (320–40, wrapping past 0).
        canvas.drawArc(this.bounds, 140.0f, 80.0f, false, this.paint);
        canvas.drawArc(this.bounds, 320.0f, 80.0f, false, this.paint);

        // Sweep panels
        for (int i = 0; i < 10; i++) {
            // i = 0 starts at −20 and i = 9 at 9 × 36 − 20 = 304.
            float startAngle = 0.0f + ((i * this.sweepAngle) + (i * this.sweepStep));
            startAngle = startAngle - 20.0f;
            String hex = this.colorHex;
            double circumference = 6.28d * this.ringRadius;
            double stepFraction = this.sweepStep / 360.0f;
            // The circumference cancels, so ang is just sweepStep: 2.5/360 × C / C × 360 = 2.5
            // degrees.
            float ang = (float) (stepFraction * circumference / circumference * 360.0d);
            // Corner angles are given as 90 minus the canvas angle; for i = 0 the value is 110.
            float complement = 90.0f - startAngle;

            double degrees = complement;
            double radAngle = ViewStyler.degreesToRadians(degrees, degrees, degrees, degrees, 3.141592653589793d, 180.0d);
            float x1 = (float) AngleMath.sinScaled(radAngle, this.outerRadius, this.outerRadius, this.outerRadius, this.outerRadius, this.centerX, this.centerX, this.centerX, this.centerX);
            float y1 = (float) GeometryHelper.cosOffset(radAngle, this.outerRadius, this.outerRadius, this.outerRadius, this.outerRadius, this.centerY, this.centerY, this.centerY, this.centerY);

            // For i = 0 the four corner angles are 110 (outer, x1), 66.5 (mid, x2), 76.5 (inner,
            // x3) and 110 − 10 − 1.25 = 98.75 (mid, x4); each goes through the radians helper and
            // then to the x and y helpers with its radius and the centre.
            degrees = complement - this.sweepAngle - this.gap;
            radAngle = ViewStyler.degreesToRadians(degrees, degrees, degrees, degrees, 3.141592653589793d, 180.0d);
            float x2 = (float) AngleMath.sinScaled(radAngle, this.midRadius, this.midRadius, this.midRadius, this.midRadius, this.centerX, this.centerX, this.centerX, this.centerX);
            float y2 = (float) GeometryHelper.cosOffset(radAngle, this.midRadius, this.midRadius, this.midRadius, this.midRadius, this.centerY, this.centerY, this.centerY, this.centerY);

            degrees = complement - this.sweepAngle;
            radAngle = ViewStyler.degreesToRadians(degrees, degrees, degrees, degrees, 3.141592653589793d, 180.0d);
            float x3 = (float) AngleMath.sinScaled(radAngle, this.innerRadius, this.innerRadius, this.innerRadius, this.innerRadius, this.centerX, this.centerX, this.centerX, this.centerX);
            float y3 = (float) GeometryHelper.cosOffset(radAngle, this.innerRadius, this.innerRadius, this.innerRadius, this.innerRadius, this.centerY, this.centerY, this.centerY, this.centerY);

            degrees = complement - this.gap - ang / 2.0f;
            radAngle = ViewStyler.degreesToRadians(degrees, degrees, degrees, degrees, 3.141592653589793d, 180.0d);
            float x4 = (float) AngleMath.sinScaled(radAngle, this.midRadius, this.midRadius, this.midRadius, this.midRadius, this.centerX, this.centerX, this.centerX, this.centerX);
            float y4 = (float) GeometryHelper.cosOffset(radAngle, this.midRadius, this.midRadius, this.midRadius, this.midRadius, this.centerY, this.centerY, this.centerY, this.centerY);

            // The colour helper runs for every panel; the style is still FILL from the arc stage.
            ViewUtils.setPaintColor("#", hex, this.paint);
            this.bounds.set(this.centerX - this.outerRadius, this.centerY - this.outerRadius, this.centerX + this.outerRadius, this.centerY + this.outerRadius);
            this.path.reset();
            // forceMoveTo true starts a fresh contour at the outer arc's start instead of joining
            // the reset path's origin.
            this.path.arcTo(this.bounds, startAngle, this.sweepAngle, true);
            this.path.lineTo(x2, y2);
            this.path.lineTo(x3, y3);
            this.bounds.set(this.centerX - this.innerRadius, this.centerY - this.innerRadius, this.centerX + this.innerRadius, this.centerY + this.innerRadius);
            // The inner arc starts at the outer arc's end angle and runs back −33.5 + 2.5 = −31
            // degrees; without forceMoveTo, Path joins it to x3 with a straight line.
            this.path.arcTo(this.bounds, startAngle + this.sweepAngle, -this.sweepAngle + ang);
            this.path.lineTo(x4, y4);
            // The contour ends at x1 without close(); filling still closes it when painted.
            this.path.lineTo(x1, y1);
            canvas.drawPath(this.path, this.paint);
        }

        // Lines from the border corners to the dial (220, 140, 320 and 40 degrees in radians)
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        // Full-unit stroke for the corner lines.
        this.paint.setStrokeWidth(this.unit);
        // Each line starts at a corner of the border rectangle and ends at the point the helpers
        // compute from angle, arcSize and the centre.
        this.angle = 3.839724354387525d;
        this.lineEndX = (float) WaveMath.cosScaleOffset(this.angle, this.arcSize, this.arcSize, this.arcSize, this.centerX, this.centerX, this.centerX);
        float lineEndY = (float) GeometryHelper.sinOffset(this.angle, this.arcSize, this.arcSize, this.arcSize, this.centerY, this.centerY, this.centerY);
        canvas.drawLine(this.unit * 4, this.unitHeight * 4, this.lineEndX, lineEndY, this.paint);

        this.angle = 2.443460952792061d;
        this.lineEndX = (float) WaveMath.cosScaleOffset(this.angle, this.arcSize, this.arcSize, this.arcSize, this.centerX, this.centerX, this.centerX);
        lineEndY = (float) GeometryHelper.sinOffset(this.angle, this.arcSize, this.arcSize, this.arcSize, this.centerY, this.centerY, this.centerY);
        canvas.drawLine(this.unit * 4, this.height - (this.unitHeight * 4), this.lineEndX, lineEndY, this.paint);

        this.angle = 5.585053606381854d;
        this.lineEndX = (float) WaveMath.cosScaleOffset(this.angle, this.arcSize, this.arcSize, this.arcSize, this.centerX, this.centerX, this.centerX);
        lineEndY = (float) GeometryHelper.sinOffset(this.angle, this.arcSize, this.arcSize, this.arcSize, this.centerY, this.centerY, this.centerY);
        canvas.drawLine(this.width - (this.unit * 4), this.unitHeight * 4, this.lineEndX, lineEndY, this.paint);

        this.angle = 0.6981317007977318d;
        this.lineEndX = (float) WaveMath.cosScaleOffset(this.angle, this.arcSize, this.arcSize, this.arcSize, this.centerX, this.centerX, this.centerX);
        lineEndY = (float) GeometryHelper.sinOffset(this.angle, this.arcSize, this.arcSize, this.arcSize, this.centerY, this.centerY, this.centerY);
        canvas.drawLine(this.width - (this.unit * 4), this.height - (this.unitHeight * 4), this.lineEndX, lineEndY, this.paint);
    }

    /**
     * Both callbacks are empty; onDraw draws no text and reads no typeface.
     */
    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void applyTypeface(Typeface tf) {
    }
}
