/*
 * Draws a weather scene: a full background, a large disc, a coloured hill and a dark foreground
 * shape along the bottom, and several clusters of upper half-discs. The constructor selects a
 * palette by index and builds two paints and one reusable RectF. onDraw recolours whitePaint for
 * each layer and paints back to front. drawSmileArcs draws one five-disc cluster through the
 * shared arcBounds and fillPaint and leaves fillPaint white, so onDraw sets fillPaint's colour
 * again before it fills the dark shape.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public final class WeatherIcon extends ThemedLayout {

    public String[] colorPalette;
    public Path path;
    public Paint fillPaint;
    public Paint whitePaint;
    public int width;
    public int height;
    public int unit;
    public WeatherIcon(Context context, int width, int height, int colorIndex) {
        super(context);
        List<String[]> possibleColor = getPossibleColorList();
        // An index outside the list falls back to the first palette rather than failing.
        if(possibleColor != null && colorIndex >= 0 && colorIndex < possibleColor.size()) {
            this.colorPalette = possibleColor.get(colorIndex);
        }else{
            this.colorPalette = possibleColor.get(0);
        }
        this.path = new Path();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.BLACK);
        // Rounds the corners of the dark foreground path that onDraw fills with this paint.
        fillPaint.setPathEffect(new CornerPathEffect(width/8));


        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setColor(Color.WHITE);

        this.width = width;
        this.height = height;
        unit = width/60;
        // The rectangle is allocated once and overwritten with set() before each drawArc, so
        // drawing creates no rectangles.
        arcBounds    = new RectF();

    }

    /**
     * Draws five filled upper half-discs whose centres all lie on centerY, so their flat sides
     * line up into one bumpy silhouette. Each arc starts at 180 degrees (the left side) and sweeps
     * 180 clockwise over the top; with useCenter false and a fill paint it fills up to its chord,
     * giving a half-disc. With r = 30 at the origin the big disc sits at (6,14) with radius 6, the
     * side discs at x = -1 and 13 with radius 3.75, and the outer discs at x = 16.75 and -5 with
     * radius 2.5.
     */
    public final void drawSmileArcs(Canvas canvas, float x, float y, float r){
        // This overrides the caller's colour and is not restored, so fillPaint is still white
        // after the method returns.
        fillPaint.setColor(Color.WHITE);

        float xOffset = r / 30.0f;
        float half = r / 2.0f;
        float centerX = r / 5.0f + x;
        // xOffset, which is r/30, lifts the shared baseline slightly and pulls the side discs
        // left.
        float centerY = y + half - xOffset;
        float bigRadius = half * 2.0f / 5.0f;

        // big arc
        arcBounds.set(
                centerX - bigRadius,
                centerY - bigRadius,
                centerX + bigRadius,
                bigRadius + centerY);
        canvas.drawArc(arcBounds, 180, 180, false, fillPaint);

        // left arc
        float smallRadius = half / 4.0f;
        float leftX = x - xOffset;
        arcBounds.set(
                leftX - smallRadius,
                centerY - smallRadius,
                leftX + smallRadius,
                centerY + smallRadius);
        canvas.drawArc(arcBounds, 180, 180, false, fillPaint);

        // right arc
        float rightX = x + half - xOffset * 2.0f;
        arcBounds.set(
                rightX - smallRadius,
                centerY - smallRadius,
                rightX + smallRadius,
                centerY + smallRadius);
        canvas.drawArc(arcBounds, 180, 180, false, fillPaint);

        // far right arc
        float tinyRadius = half / 6.0f;
        // The far-right disc is centred on the right disc's outer edge, so the two overlap.
        float farRightX = rightX + smallRadius;
        arcBounds.set(
                farRightX - tinyRadius,
                centerY - tinyRadius,
                farRightX + tinyRadius,
                centerY + tinyRadius
        );
        canvas.drawArc(arcBounds, 180, 180, false, fillPaint);

        // far left arc
        float farLeftX = x - r / 6.0f;
        arcBounds.set(
                farLeftX - tinyRadius,
                centerY - tinyRadius,
                farLeftX + tinyRadius,
                centerY + tinyRadius
        );
        canvas.drawArc(arcBounds, 180, 180, false, fillPaint);

    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Returns six palettes of five colours. Eight-digit entries use the #AARRGGBB form that
        // Color.parseColor accepts, so they carry alpha. onDraw reads entries 0 to 2 of the chosen
        // palette.
        List<String[]> colorList = new LinkedList<>();

        colorList.add(new String[]{
                "#064b5e", // shape background
                "#E3DFB0", // sun color
                "#E66C57",
                "#617695",
                "#80ffffff"});

        colorList.add(new String[]{
                "#cf4444", // shape background
                "#E3DFB0", // sun color
                "#b34069",
                "#E3DFB0",
                "#80ffffff"});


        colorList.add(new String[]{
                "#064b5e", // shape background
                "#FFFFFF", // sun color
                "#ED8E96",
                "#80ffffff",
                "#80ffffff"});

        colorList.add(new String[]{
                "#bea644", // shape background
                "#ee5309", // sun color
                "#6CC870",
                "#617695",
                "#80ffffff"});

        colorList.add(new String[]{
                "#bf7451", // shape background
                "#E3DFB0", // sun color
                "#ED8E96",
                "#617695",
                "#80ffffff"});

        colorList.add(new String[]{
                "#064b5e", // shape background
                "#E3DFB0", // sun color
                "#ED8E96",
                "#00617695",
                "#80ffffff"});


        return colorList;
    }
    /**
     * Scratch rectangle shared by every arc in this class; its contents only matter between a
     * set() and the drawArc that follows it.
     */
    public RectF arcBounds;
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // whitePaint is recoloured from palette entries 0, 1 and 2 in turn for the background,
        // disc and hill. Because it is set here first on each pass, the colour left from the
        // previous pass has no effect.
        whitePaint.setColor(Color.parseColor(this.colorPalette[0]));

        // background
        this.path.reset();
        this.path.moveTo(0,0);
        this.path.lineTo(width, 0);
        this.path.lineTo(width, height);
        this.path.lineTo(0, height);
        this.path.lineTo(0, 0);
        canvas.drawPath(this.path, whitePaint);




        whitePaint.setColor(Color.parseColor(this.colorPalette[1]));
        // sun
        canvas.drawCircle(
                width/2,
                height * 70 / 100,
                width /4,
                whitePaint);

        whitePaint.setColor(Color.parseColor(this.colorPalette[2]));
        this.path.reset();
        // The hill begins height/10 above the bottom on the left, rises to a peak about a third of
        // the height above the bottom, then slopes down to height/6 above the bottom at the right
        // edge. It then closes along the bottom edge.
        this.path.moveTo(
                0,
                height - height / 10);
        this.path.lineTo(
                WaveMath.mulDivAdd(unit, 9, 2, width / 3),
                (height - height/3) + height / 60 + height/150);


        this.path.lineTo(
                width / 2,
                height - height / 4);


        this.path.lineTo(
                width * 3/4,
                height - height / 5);

        this.path.lineTo(
                width,
                height - height / 6);
        this.path.lineTo(
                width,
                height);
        this.path.lineTo(
                0,
                height);
        canvas.drawPath(this.path, whitePaint);


        this.path.reset();
        // The dark foreground is an open contour of five points ending at the bottom-left corner;
        // the fill style closes it back to this starting point.
        this.path.moveTo(
                0,
                height - height / 7);
        this.path.lineTo(
                width / 3 + unit * 7,
                height - height / 3);


        this.path.lineTo(
                width / 4,
                height - height / 5);

        this.path.lineTo(
                width * 3/5,
                height - height / 4);
        this.path.lineTo(
                0,
                height);
        // This is needed on every pass, because the drawSmileArcs calls at the end of the previous
        // onDraw leave fillPaint white.
        fillPaint.setColor(Color.BLACK);
        canvas.drawPath(this.path, fillPaint);


        // The largest cluster, with r = width/3, sits right of centre; with width 400 and height
        // 800 it is drawn at (268, 307).
        drawSmileArcs(canvas, width * 67/100, height*2/5 - height/60, width/3 );



        // same as the first three arcs of drawSmileArcs
        float smallX = width * 3/4;
        float smallY = height/15 + height*2/5;
        float smallSize = width/5;
        fillPaint.setColor(Color.WHITE);
        float smallOffset = smallSize / 30.0f;
        float smallHalf = smallSize / 2.0f;
        float smallCenterX = smallSize / 5.0f + smallX;
        float smallCenterY = smallY + smallHalf - smallOffset;
        float smallBigRadius = smallHalf * 2.0f / 5.0f;
        arcBounds.set(
                smallCenterX - smallBigRadius,
                smallCenterY - smallBigRadius,
                smallCenterX + smallBigRadius,
                smallBigRadius + smallCenterY);
        canvas.drawArc(arcBounds, 180, 180, false, fillPaint);

        float smallSideRadius = smallHalf / 4.0f;
        float smallLeftX = smallX - smallOffset;
        arcBounds.set(
                smallLeftX - smallSideRadius,
                smallCenterY - smallSideRadius,
                smallLeftX + smallSideRadius,
                smallCenterY + smallSideRadius);
        canvas.drawArc(arcBounds, 180, 180, false, fillPaint);

        float smallRightX = smallX + smallHalf - smallOffset * 2.0f;
        arcBounds.set(
                smallRightX - smallSideRadius,
                smallCenterY - smallSideRadius,
                smallRightX + smallSideRadius,
                smallCenterY + smallSideRadius);
        canvas.drawArc(arcBounds, 180, 180, false, fillPaint);


        // This cluster uses the same x and size as the inline discs but sits higher, at height/20
        // + height/40, so the two clusters do not share a baseline.
        drawSmileArcs(canvas, width * 3/4, height*1/20 + height/40, width/5 );


        // A left-side cluster at a quarter of the width, with the same radius as the first call.
        drawSmileArcs(canvas, width * 1/4, height*1/5 + height/60, width/3 );
    }

}
