/*
 * Draws a layered picture over a vertical two-colour gradient: rings, arcs, filled ovals and
 * radial segments rotated 20 degrees about the centre, a caption along a horizontal line, and 80
 * randomly placed dots that move on every draw. The constructor derives sizes from the width and
 * sets up strokePaint and the gradient fillPaint once. onDraw reuses strokePaint for every figure,
 * changing style, width and colour before each, and uses arcBounds and linePath as scratch. It
 * records the start time and hands it with the end time to ViewUtils.logElapsed.
 */
package app.wallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;


import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import util.LayoutHelper;

public final class Wallpaper3View extends ThemedLayout {

    public float width;
    public float height;

    /**
     * All unit fields derive from width / 80 as float: at width 1080, unit 13.5, unit2 27, unit3
     * 40.5, unit4 54, and spanUnit (unit * 11 / 4) 37.125.
     */
    public float unit;
    public float unit2;
    public float unit3;
    public float unit4;
    public float spanUnit;

    /**
     * unit3 / 2 (20.25 at width 1080), used as the main ring's line width and as the horizontal
     * radius of the two filled ovals.
     */
    public float strokeWidth;
    public float quarterWidth;
    public float sixthWidth;
    public float fourteenthWidth;
    public float halfUnit;
    public float quarterHeight;
    /**
     * Reset at the start of each onDraw, because the random-dot loops overwrite these fields with
     * dot positions.
     */
    public float centerX;
    public float centerY;

    public float pointX;
    public float pointY;
    public float radiusX;
    public float radiusY;
    public float pathDistance;
    public float radius;
    public double angleRadians;

    public Paint strokePaint;
    public Paint fillPaint;
    public RectF arcBounds;
    public Path linePath;

    public long lastTimeMillis;

    /**
     * Seven colours: 1 for lines and caption, 2 and 3 for dots, 4 for the small inner arcs, 5 and
     * 6 for the gradient's top and bottom; 0 only seeds strokePaint's first colour.
     */
    public String[] colors;

    public Wallpaper3View(Context context, int width, int height, int colorIndex) {
        super(context);
        // A zero by zero size returns before any palette, paint or path is created, leaving those
        // fields null.
        if (width == 0 && height == 0) {
            return;
        }
        List<String[]> paletteList = getPossibleColorList();
        // An index outside the list's range falls back to the first palette.
        if (paletteList == null || colorIndex < 0 || colorIndex >= paletteList.size()) {
            colors = paletteList.get(0);
        } else {
            colors = paletteList.get(colorIndex);
        }
        this.width = width;
        this.height = height;
        unit = width / 80f;
        unit2 = unit * 2;
        unit3 = unit * 3;
        unit4 = unit * 4;
        spanUnit = unit * 11f / 4;

        strokeWidth = unit3 / 2;
        quarterWidth = width / 4f;
        sixthWidth = width / 6f;
        fourteenthWidth = width / 14f;
        halfUnit = unit / 2;
        quarterHeight = height / 4f;
        centerX = width / 2f;
        centerY = height / 2f;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setDither(true);
        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setStrokeWidth(2);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setTextAlign(Paint.Align.CENTER);
        // This call repeats at the start of every onDraw, since the caption step there sets
        // strokePaint's path effect to null.
        LayoutHelper.applyCornerEffect(20, strokePaint);
        strokePaint.setTextSize(unit * 8);

        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);
        // The gradient runs top to bottom, colors[5] at y 0 to colors[6] at y height, clamped, so
        // fillPaint shades the whole background.
        LinearGradient lg = new LinearGradient(centerX, 0, centerX, height,
                new int[]{Color.parseColor(colors[5]),
                        Color.parseColor(colors[6])},
                new float[]{0f, 1f}, Shader.TileMode.CLAMP);
        fillPaint.setShader(lg);
        arcBounds = new RectF();
        linePath = new Path();
    }


    /**
     * A new Random per call returns 0 to max - 1. Random.nextInt throws IllegalArgumentException
     * for max of zero or less, which a width or height below 1 produces.
     */
    public final int randomInt(int max) {
        Random r = new Random();
        return r.nextInt(max);
    }


    @Override
    public List<String[]> getPossibleColorList() {
        // Four palettes that share their first five entries and differ only in the two gradient
        // colours.
        List<String[]> paletteList = new LinkedList<>();
        paletteList.add(new String[]{
                "#FF0065",
                "#000000",
                "#368FD5",
                "#80FF0065",
                "#00000000",
                "#FFDBE6F6",
                "#FFC5796D"
        });
        paletteList.add(new String[]{
                "#FF0065",
                "#000000",
                "#368FD5",
                "#80FF0065",
                "#00000000",
                "#43cea2",
                "#185a9d",
        });
        paletteList.add(new String[]{
                "#FF0065",
                "#000000",
                "#368FD5",
                "#80FF0065",
                "#00000000",
                "#F9D423",
                "#FF4E50",
        });
        paletteList.add(new String[]{
                "#FF0065",
                "#000000",
                "#368FD5",
                "#80FF0065",
                "#00000000",
                "#F8CDDA",
                "#1D2B64",
        });
        return paletteList;
    }

    /**
     * DrawAllocation is suppressed because onDraw allocates a RectF and a StringBuilder on every
     * call.
     */
    @SuppressLint("DrawAllocation")
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        lastTimeMillis = System.currentTimeMillis();
        LayoutHelper.applyCornerEffect(20, strokePaint);
        this.centerX = width / 2f;
        this.centerY = height / 2f;

        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor(colors[1]));
        canvas.drawRect(new RectF(0, 0, width, height), fillPaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Matched by the restore after the radial segments, so the 20-degree turn about the centre
        // applies to every figure until then; the caption and dots are drawn unrotated.
        canvas.save();
        canvas.rotate(20, centerX, centerY);

        float centerX = this.centerX, centerY = this.centerY;

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        strokePaint.setColor(Color.parseColor(colors[1]));
        // A 360-degree sweep over a square box draws a full circle of radius quarterWidth, 270 at
        // width 1080, centred on the view.
        radiusX = radiusY = quarterWidth;
        arcBounds.set(centerX - radiusX, centerY - radiusY,
                centerX + radiusX, centerY + radiusY);
        canvas.drawArc(arcBounds, 0, 360, false, strokePaint);


        strokePaint.setStrokeWidth(2);
        pointX = centerX - sixthWidth + halfUnit;
        pointY = centerY - unit3;

        // A nested save and restore tilts this pair of arcs 70 degrees about a point sixthWidth -
        // halfUnit left of centre and unit3 above. The mirrored pair below uses -70 degrees about
        // the matching point on the right.
        canvas.save();
        canvas.rotate(70, pointX, pointY);
        radiusX = radiusY = unit2;
        strokePaint.setStrokeWidth(unit);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor(colors[1]));
        arcBounds.set(pointX - radiusX, pointY - radiusY,
                pointX + radiusX, pointY + radiusY);
        canvas.drawArc(arcBounds, 120, 120, false, strokePaint);

        // A narrower ellipse, unit by unit2 in radii, centred halfUnit further left; pointY keeps
        // its value from above.
        pointX = centerX - sixthWidth;
        radiusX = unit;
        radiusY = unit2;
        strokePaint.setColor(Color.parseColor(colors[4]));
        arcBounds.set(pointX - radiusX, pointY - radiusY,
                pointX + radiusX, pointY + radiusY);
        canvas.drawArc(arcBounds, 140, 360, false, strokePaint);
        canvas.restore();

        pointX = centerX + sixthWidth - halfUnit;
        pointY = centerY - unit3;
        canvas.save();
        canvas.rotate(-70, pointX, pointY);
        radiusX = radiusY = unit2;
        strokePaint.setColor(Color.parseColor(colors[1]));
        arcBounds.set(pointX - radiusX, pointY - radiusY,
                pointX + radiusX, pointY + radiusY);
        canvas.drawArc(arcBounds, -60, 120, false, strokePaint);

        pointX = centerX + sixthWidth;
        radiusX = unit;
        radiusY = unit2;
        strokePaint.setColor(Color.parseColor(colors[4]));
        arcBounds.set(pointX - radiusX, pointY - radiusY,
                pointX + radiusX, pointY + radiusY);
        canvas.drawArc(arcBounds, -40, 180, false, strokePaint);
        canvas.restore();


        // Two filled ovals with radii strokeWidth by spanUnit, placed unit4 either side of centre
        // and fourteenthWidth above it (77.1 at width 1080).
        pointX = centerX - unit4;
        pointY = centerY - fourteenthWidth;
        radiusX = strokeWidth;
        radiusY = spanUnit;
        strokePaint.setStyle(Paint.Style.FILL);

        strokePaint.setColor(Color.parseColor(colors[1]));
        arcBounds.set(pointX - radiusX, pointY - radiusY,
                pointX + radiusX, pointY + radiusY);
        canvas.drawArc(arcBounds, 0, 360, false, strokePaint);

        pointX = centerX + unit4;
        strokePaint.setColor(Color.parseColor(colors[1]));
        arcBounds.set(pointX - radiusX, pointY - radiusY,
                pointX + radiusX, pointY + radiusY);
        canvas.drawArc(arcBounds, 0, 360, false, strokePaint);


        // Android measures arc angles clockwise from the positive x axis, so a 0 to 180 sweep
        // draws the lower half of a circle of radius sixthWidth centred unit4 above the view
        // centre.
        pointX = centerX;
        pointY = centerY - unit4;
        radiusX = sixthWidth;
        radiusY = radiusX;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(unit);
        strokePaint.setColor(Color.parseColor(colors[1]));
        arcBounds.set(pointX - radiusX, pointY - radiusY,
                pointX + radiusX, pointY + radiusY);
        canvas.drawArc(arcBounds, 0, 180, false, strokePaint);

        // This second lower half has a box unit shorter at the bottom, so the two curves read as a
        // double line. arcBounds keeps these bounds for the addArc calls below.
        arcBounds.set(pointX - radiusX, pointY - radiusY,
                pointX + radiusX, pointY + radiusY - unit);
        canvas.drawArc(arcBounds, 0, 180, false, strokePaint);

        pathDistance = sixthWidth;
        linePath.reset();

        linePath.addArc(arcBounds, 30, 0);
        linePath.addArc(arcBounds, 60, 0);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Points at an angle (radians) and distance from (pointX, pointY)
        angleRadians = 0.5235987755982988;
        // radius is used as the x coordinate and radius2 as the y, both from angleRadians,
        // pathDistance and the half-circle centre (pointX, pointY). The polyline visits distances
        // sixthWidth, quarterWidth - unit2, quarterWidth, quarterWidth - unit2 and sixthWidth at
        // 30, 32, 45, 57 and 60 degrees. It therefore bulges out to quarterWidth, 270 at width
        // 1080, at the middle angle.
        radius = (float) GeometryHelper.cosOffset(angleRadians, pathDistance, pathDistance, pathDistance, pathDistance,
                pointX, pointX, pointX, pointX);
        float radius2 = (float) paint.AngleMath.sinScaled(angleRadians, pathDistance, pathDistance, pathDistance, pathDistance,
                pointY, pointY, pointY, pointY);
        linePath.moveTo(radius, radius2);

        pathDistance = quarterWidth - unit2;
        angleRadians = 0.5585053606381855;
        radius = (float) GeometryHelper.cosOffset(angleRadians, pathDistance, pathDistance, pathDistance, pathDistance,
                pointX, pointX, pointX, pointX);
        radius2 = (float) paint.AngleMath.sinScaled(angleRadians, pathDistance, pathDistance, pathDistance, pathDistance,
                pointY, pointY, pointY, pointY);
        linePath.lineTo(radius, radius2);

        pathDistance = quarterWidth;
        angleRadians = 0.7853981633974483;
        radius = (float) GeometryHelper.cosOffset(angleRadians, pathDistance, pathDistance, pathDistance, pathDistance,
                pointX, pointX, pointX, pointX);
        radius2 = (float) paint.AngleMath.sinScaled(angleRadians, pathDistance, pathDistance, pathDistance, pathDistance,
                pointY, pointY, pointY, pointY);
        linePath.lineTo(radius, radius2);

        pathDistance = quarterWidth - unit2;
        angleRadians = 0.9948376736367678;
        radius = (float) GeometryHelper.cosOffset(angleRadians, pathDistance, pathDistance, pathDistance, pathDistance,
                pointX, pointX, pointX, pointX);
        radius2 = (float) paint.AngleMath.sinScaled(angleRadians, pathDistance, pathDistance, pathDistance, pathDistance,
                pointY, pointY, pointY, pointY);
        linePath.lineTo(radius, radius2);

        pathDistance = sixthWidth;
        angleRadians = 1.0471975511965976;
        radius = (float) GeometryHelper.cosOffset(angleRadians, pathDistance, pathDistance, pathDistance, pathDistance,
                pointX, pointX, pointX, pointX);
        radius2 = (float) paint.AngleMath.sinScaled(angleRadians, pathDistance, pathDistance, pathDistance, pathDistance,
                pointY, pointY, pointY, pointY);
        linePath.lineTo(radius, radius2);

        // The moveTo starts a separate segment at 45 degrees, from distance sixthWidth to
        // sixthWidth + unit3, 180 to 220.5 at width 1080.
        pathDistance = sixthWidth;
        angleRadians = 0.7853981633974483;
        radius = (float) GeometryHelper.cosOffset(angleRadians, pathDistance, pathDistance, pathDistance, pathDistance,
                pointX, pointX, pointX, pointX);
        radius2 = (float) paint.AngleMath.sinScaled(angleRadians, pathDistance, pathDistance, pathDistance, pathDistance,
                pointY, pointY, pointY, pointY);
        linePath.moveTo(radius, radius2);


        pathDistance = sixthWidth + unit3;
        angleRadians = 0.7853981633974483;
        radius = (float) GeometryHelper.cosOffset(angleRadians, pathDistance, pathDistance, pathDistance, pathDistance,
                pointX, pointX, pointX, pointX);
        radius2 = (float) paint.AngleMath.sinScaled(angleRadians, pathDistance, pathDistance, pathDistance, pathDistance,
                pointY, pointY, pointY, pointY);

        linePath.lineTo(radius, radius2);

        // linePath is stroked only here, with STROKE style and unit width, so every contour above
        // shares one draw call.
        canvas.drawPath(linePath, strokePaint);
        // Pops the 20-degree rotation saved before the main ring.
        canvas.restore();

        // Clearing the path effect and switching to FILL readies the paint for text; the colour is
        // still colors[1] from the half-circle step.
        strokePaint.setPathEffect(null);
        strokePaint.setStrokeWidth(4);
        strokePaint.setStyle(Paint.Style.FILL);
        linePath.reset();
        // A horizontal line across the full width at a quarter of the height, 480 at height 1920.
        // The CENTER alignment set in the constructor centres the caption along it.
        linePath.moveTo(0, quarterHeight);
        linePath.lineTo(width, quarterHeight);
        canvas.drawTextOnPath("Be happy", linePath, 0, 0, strokePaint);


        // Scatter 40 one-pixel dots in each accent color
        linePath.reset();
        // Each dot is a one-pixel vertical segment stroked at width 4 with the constructor's round
        // caps, so it shows as a small round spot. New random positions are chosen on every draw.
        strokePaint.setColor(Color.parseColor(colors[2]));
        strokePaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < 40; i++) {
            this.centerX = randomInt((int) width);
            this.centerY = randomInt((int) height);
            linePath.moveTo(this.centerX, this.centerY);
            linePath.lineTo(this.centerX, this.centerY + 1);
        }
        canvas.drawPath(linePath, strokePaint);

        linePath.reset();
        strokePaint.setColor(Color.parseColor(colors[3]));
        for (int i = 0; i < 40; i++) {
            this.centerX = randomInt((int) width);
            this.centerY = randomInt((int) height);
            linePath.moveTo(this.centerX, this.centerY);
            linePath.lineTo(this.centerX, this.centerY + 1);
        }
        canvas.drawPath(linePath, strokePaint);


        // The label and the start time from the top of onDraw go to ViewUtils.logElapsed with the
        // current time.
        StringBuilder builder = new StringBuilder();
        builder.append("WallPaper3_Time: ");

        ViewUtils.logElapsed(System.currentTimeMillis(),
                lastTimeMillis,
                builder,
                "time");
    }
}
