/*
 * Renders a static landscape onto a canvas from a size and palette index fixed at construction.
 * The constructor picks one five-color palette from getPossibleColorList, builds the sky and
 * ground gradients from it and prepares the paints. onDraw then paints back to front: sky, clouds,
 * sparkle shapes, a pale disc, a tapered figure with dunes, the ground band, and a faint copy of
 * the figure mirrored below the horizon at 70% of the height. drawCloud and drawGem share the
 * bounds rectangle and path with onDraw, so onDraw sets bounds before each rectangle it draws and
 * resets path before each shape.
 */
package app.wallpaper;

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

/**
 * Overrides the parent's palette list and onDraw; all geometry is computed at draw time from the
 * width and height fields, so the scene scales with the size given to the constructor.
 */
public final class LandscapeView7 extends ThemedLayout {

    /**
     * The chosen palette: entries 0 to 2 feed the sky gradient and 3 and 4 the ground gradient, so
     * each palette needs at least five strings that Color.parseColor accepts.
     */
    public final String[] colors;

    public int width, height, unit;

    public Paint backgroundPaint, shapePaint, fillPaint, strokePaint;

    public LinearGradient skyGradient, groundGradient;

    public RectF bounds;

    public Path path = new Path();

    /**
     * An index outside 0 to size - 1 falls back to the first palette, so index 7 with five
     * palettes draws palette 0.
     */
    public LandscapeView7(Context context, int w, int h, int index) {
        super(context);
        List<String[]> list = getPossibleColorList();

        if (list != null && index >= 0 && index < list.size()) {
            colors = list.get(index);
        } else {
            colors = list.get(0);
        }

        width = w;
        height = h;

        // Integer division: width 1080 gives 13, and any width under 80 gives 0, which flattens
        // the band curves, removes the brim overhang and shrinks the small cap disc to nothing.
        // Later uses such as unit / 2 also truncate, so 13 / 2 gives 6.
        unit = width / 80;

        // Runs from the top to 70% of the height. With stops 0, 0.4 and 0.7, the third color is
        // reached at 49% of the height (0.7 × 70%), and CLAMP holds it below that, so the lower
        // sky is flat.
        skyGradient = new LinearGradient(width / 2, 0, width / 2, height * 70 / 100,
                new int[]{
                        Color.parseColor(colors[0]),
                        Color.parseColor(colors[1]),
                        Color.parseColor(colors[2])
                },
                new float[]{0, 0.4f, 0.7f},
                Shader.TileMode.CLAMP);

        // Spans the lower 30% of the height; the second color is reached 40% of the way down that
        // band, at 82% of the height, and is clamped beyond.
        groundGradient = new LinearGradient(width / 2, height * 70 / 100, width / 2, height,
                new int[]{
                        Color.parseColor(colors[3]),
                        Color.parseColor(colors[4]),
                },
                new float[]{0, 0.4f},
                Shader.TileMode.CLAMP);

        // Scratch rectangle shared by onDraw and drawCloud; each user sets it before drawing with
        // it.
        bounds = new RectF(0, 0, width, height);


        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#BFFFFFFF"));

        // Set to FILL, so the cloud arcs drawn with it come out as filled segments rather than
        // outlines.
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor("#26FFFFFF"));
    }

    /**
     * Resets the given path, traces a closed six-point outline from (left, top) and fills it with
     * fillPaint. With radius 54 (diameter 108), the points relative to (left, top) are (0,0),
     * (27,40.5), (32.4,54), (37.8,40.5), (108,0) and (32.4,27): a lower tip at (0.3d, r) with a
     * long arm reaching right.
     */
    public final void drawGem(Canvas canvas, float left, float top, float radius, Path clipPath) {
        float diameter = 2 * radius;

        clipPath.reset();
        clipPath.moveTo(left, top);
        clipPath.lineTo(left + diameter / 4, top + 3 * radius / 4);
        clipPath.lineTo(left + diameter / 4, top + 3 * radius / 4);
        clipPath.lineTo(left + 3.0f * diameter / 10, top + radius);

        clipPath.lineTo(left + 7.0f * diameter / 20, top + 3 * radius / 4);
        clipPath.lineTo(left + diameter, top);

        clipPath.lineTo(left + 3.0f * diameter / 10, top + radius / 2);
        clipPath.lineTo(left, top);

        canvas.drawPath(clipPath, fillPaint);
    }

    /**
     * 画云
     */
    public final void drawCloud(Canvas canvas, float left, float top, float w) {
        // This local unit shadows the field of the same name and sets the small offsets of the
        // puffs.
        float unit = w / 30.0f;
        float maxArcRadius = w / 2.0f;
        float r1 = w / 5f;

        float r;
        float x = left + r1;
        float y = top + maxArcRadius;
        // For w = 300: unit is 10, maxArcRadius 150 and r1 60, so the first puff is a radius-60
        // oval centered 60 right of left and lifted 10 above the baseline at top + 150.
        bounds.set(x - (r = maxArcRadius * 2 / 5f),
                y - r - unit,
                x + r,
                y + r - unit);
        // Sweeping 200 degrees from 170 passes over the top and ends 10 degrees below horizontal
        // on each side; with useCenter false and a fill style, the arc is closed by its chord.
        canvas.drawArc(bounds, 170, 200, false, strokePaint);

        // The remaining three puffs share this center x and the baseline y. They are shifted by
        // -2, -5 and +5 units, with radii of 1/5, 1/4 and 3/10 of maxArcRadius, which is 30, 37.5
        // and 45 for w = 300.
        x = left + maxArcRadius;
        bounds.set(x - (r = maxArcRadius / 5f) - 2 * unit,
                y - r,
                x + r - 2 * unit,
                y + r);
        // 180 to 360 degrees is the upper half, since Android angles run clockwise from the
        // positive x axis with y pointing down.
        canvas.drawArc(bounds, 180, 180, false, strokePaint);

        bounds.set(x - (r = maxArcRadius / 4f) - 5 * unit,
                y - r,
                x + r - 5 * unit,
                y + r);
        canvas.drawArc(bounds, 180, 180, false, strokePaint);

        bounds.set(x - (r = maxArcRadius * 3f / 10f) + 5 * unit,
                y - r,
                x + r + 5 * unit,
                y + r);
        canvas.drawArc(bounds, 180, 180, false, strokePaint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> list = new LinkedList<>();

        list.add(new String[]{"#5D1521", "#B32D36", "#D17C63", "#79605A", "#193D4B"});

        list.add(new String[]{ "#1f636e", "#2f8f9e", "#276652", "#948E99", "#85527a" });

        list.add(new String[]{"#0F2027", "#203A43", "#2C5364", "#316ea3", "#003869"});

        list.add(new String[]{"#1a2a6c", "#b21f1f", "#fdbb2d", "#ffa67a", "#eb7a44"});
        list.add(new String[]{"#E684AE", "#79CBCA", "#77A1D3", "#b8b8b8", "#ff5c6f"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        System.currentTimeMillis();
        canvas.drawColor(Color.BLACK);

        /*
         * 天空
         */
        bounds.set(0, 0, width, height);
        // The sky shader is set here and swapped for the ground shader further down, so
        // backgroundPaint must be set again in this order on every frame.
        backgroundPaint.setShader(skyGradient);
        canvas.drawRect(bounds, backgroundPaint);

        //画云
        drawCloud(canvas, - width / 15, height * 20 / 100, width / 3);
        drawCloud(canvas, width * 10 / 100, height * 40 / 100, width / 4);
        drawCloud(canvas, width * 80 / 100, height * 33 / 100, width / 5);
        drawCloud(canvas, width * 52 / 100, height * 50 / 100, width / 4);
        drawCloud(canvas, width * 2 / 100, height * 55 / 100, width / 6);
        drawCloud(canvas, width * 90 / 100, height * 55 / 100, width / 6);

        // Four gems near the right edge, all of radius width/20, reusing the shared path; for 1080
        // × 1920 the first one's top is 768 - 360 + 32 = 440.
        drawGem(canvas, width - width / 5, height * 2 / 5 - width / 3 + height / 60, width / 20, path);
        drawGem(canvas, width - width / 5 - height / 15, height / 7 + height / 50, width / 20, path);
        drawGem(canvas, width - width / 5, height / 10 + height / 50, width / 20, path);
        drawGem(canvas, width - width / 5 + width / 15, height / 10 + height / 40, width / 20, path);

        // Pale disc behind the figure, centered at 67% of the height; its lower part dips past 70%
        // and is hidden when the ground rectangle is painted over it.
        shapePaint.setColor(Color.parseColor("#4DFFFFFF"));
        shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Resets the stroke to a hairline, because the steps below leave width / 180 on shapePaint
        // from the previous frame.
        shapePaint.setStrokeWidth(0);
        canvas.drawCircle(width * 50 / 100, height * 67 / 100, width / 5, shapePaint);

        //画神像
        shapePaint.setColor(Color.parseColor("#892D2A"));
        // Base slab from 43% to 57% of the width between 66% and 68% of the height, partly covered
        // by the stepped pedestal drawn next.
        shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        path.reset();
        path.moveTo(width * 43 / 100, height * 68 / 100);
        path.lineTo(width * 43 / 100, height * 66 / 100);
        path.lineTo(width * 57 / 100, height * 66 / 100);
        path.lineTo(width * 57 / 100, height * 68 / 100);
        path.close();
        canvas.drawPath(path, shapePaint);

        shapePaint.setColor(Color.parseColor("#152E2F"));
        // With FILL_AND_STROKE, the stroke widens each shape by half its width on every side;
        // width 1080 gives a stroke of 6. This width persists on shapePaint for every later shape.
        shapePaint.setStrokeWidth(width / 180);
        // Stepped pedestal, symmetric about 50% of the width: 40% to 60% wide along the horizon,
        // rising to a 48% to 52% top at 66%.
        path.reset();
        path.moveTo(width * 40 / 100, height * 70 / 100);
        path.lineTo(width * 40 / 100, height * 69 / 100);
        path.lineTo(width * 42 / 100, height * 68 / 100);
        path.lineTo(width * 46 / 100, height * 68 / 100);

        path.lineTo(width * 48 / 100, height * 66 / 100);
        path.lineTo(width * 52 / 100, height * 66 / 100);
        path.lineTo(width * 54 / 100, height * 68 / 100);
        path.lineTo(width * 58 / 100, height * 68 / 100);
        path.lineTo(width * 60 / 100, height * 69 / 100);

        path.lineTo(width * 60 / 100, height * 70 / 100);
        path.close();
        canvas.drawPath(path, shapePaint);

        shapePaint.setColor(Color.parseColor("#DDB39A"));
        path.reset();
        // Tapered body from 44% to 56% wide at 66% of the height up to 48% to 52% at 35%; the
        // darker pieces below are drawn over it, so it must come first.
        path.moveTo(width * 44 / 100, height * 66 / 100);
        path.lineTo(width * 48 / 100, height * 35 / 100);
        path.lineTo(width * 52 / 100, height * 35 / 100);
        path.lineTo(width * 56 / 100, height * 66 / 100);
        path.close();
        canvas.drawPath(path, shapePaint);

        shapePaint.setColor(Color.parseColor("#815A3F"));
        path.reset();
        // The first of three arched openings 49% to 51% wide. With each quadTo control 1% of the
        // height above the sides, the curve rises half that, peaking at 63.5%, 49.5% and 37.5%.
        path.moveTo(width * 49 / 100, height * 66 / 100);
        path.lineTo(width * 51 / 100, height * 66 / 100);
        path.lineTo(width * 51 / 100, height * 64 / 100);
        path.quadTo(width * 50 / 100, height * 63 / 100, width * 49 / 100, height * 64 / 100);
        path.lineTo(width * 49 / 100, height * 66 / 100);
        path.close();
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(width * 49 / 100, height * 52 / 100);
        path.lineTo(width * 51 / 100, height * 52 / 100);
        path.lineTo(width * 51 / 100, height * 50 / 100);
        path.quadTo(width * 50 / 100, height * 49 / 100, width * 49 / 100, height * 50 / 100);
        path.lineTo(width * 49 / 100, height * 52 / 100);
        path.close();
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(width * 49 / 100, height * 40 / 100);
        path.lineTo(width * 51 / 100, height * 40 / 100);
        path.lineTo(width * 51 / 100, height * 38 / 100);
        path.quadTo(width * 50 / 100, height * 37 / 100, width * 49 / 100, height * 38 / 100);
        path.lineTo(width * 49 / 100, height * 40 / 100);
        path.close();
        canvas.drawPath(path, shapePaint);

        shapePaint.setColor(Color.parseColor("#892D2A"));
        path.reset();
        // The first of two bands across the body, at 54% to 60% and at 42% to 48%. The controls
        // sit unit * 2 below the ends, so each edge sags by unit at the center (13 px for width
        // 1080), and the right side slants out by unit / 2.
        path.moveTo(width * 45 / 100, height * 60 / 100);
        path.lineTo(width * 45 / 100 + unit / 2, height * 54 / 100);
        path.quadTo(width * 50 / 100, height * 54 / 100 + unit * 2, width * 55 / 100, height * 54 / 100);
        path.lineTo(width * 55 / 100 + unit / 2, height * 60 / 100);
        path.quadTo(width * 50 / 100, height * 60 / 100 + unit * 2, width * 45 / 100, height * 60 / 100);
        path.close();
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(width * 46 / 100, height * 48 / 100);
        path.lineTo(width * 46 / 100 + unit / 2, height * 42 / 100);
        path.quadTo(width * 50 / 100, height * 42 / 100 + unit * 2, width * 54 / 100, height * 42 / 100);
        path.lineTo(width * 54 / 100 + unit / 2, height * 48 / 100);
        path.quadTo(width * 50 / 100, height * 48 / 100 + unit * 2, width * 46 / 100, height * 48 / 100);
        path.close();
        canvas.drawPath(path, shapePaint);

        // Head
        path.reset();
        // Pointed cap from 35% of the height up to an apex at 30%, in the same color as the bands.
        path.moveTo(width * 48 / 100, height * 35 / 100);
        path.lineTo(width * 48 / 100, height * 32 / 100);
        path.lineTo(width * 50 / 100, height * 30 / 100);
        path.lineTo(width * 52 / 100, height * 32 / 100);
        path.lineTo(width * 52 / 100, height * 35 / 100);
        path.close();
        canvas.drawPath(path, shapePaint);

        shapePaint.setColor(Color.parseColor("#DDB39A"));
        path.reset();
        // Light collar at 35% to 36%, wider than the body top; the next path is a brim of height
        // unit that overhangs the cap by unit on each side just above 32%.
        path.moveTo(width * 46 / 100, height * 36 / 100);
        path.lineTo(width * 46 / 100, height * 35 / 100);
        path.lineTo(width * 54 / 100, height * 35 / 100);
        path.lineTo(width * 54 / 100, height * 36 / 100);
        path.close();
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(width * 48 / 100 - unit, height * 32 / 100);
        path.lineTo(width * 48 / 100 - unit, height * 32 / 100 - unit);
        path.lineTo(width * 52 / 100 + unit, height * 32 / 100 - unit);
        path.lineTo(width * 52 / 100 + unit, height * 32 / 100);
        path.close();
        canvas.drawPath(path, shapePaint);

        // Small disc of radius unit / 2 on the cap (6 px for width 1080), with its center raised
        // by unit / 4.
        canvas.drawCircle(width * 50 / 100, height * 34 / 100 - unit / 4, unit / 2, shapePaint);

        shapePaint.setColor(Color.parseColor("#1AFFFFFF"));
        path.reset();
        // Faint wedge from the cap at (50%, 34%) out to x = 15%, opening between 32% and 36% of
        // the height.
        path.moveTo(width * 50 / 100, height * 34 / 100);
        path.lineTo(width * 15 / 100, height * 32 / 100);
        path.lineTo(width * 15 / 100, height * 36 / 100);
        path.lineTo(width * 50 / 100, height * 34 / 100);
        path.close();
        canvas.drawPath(path, shapePaint);

        shapePaint.setColor(Color.parseColor("#152E2F"));
        path.reset();
        // Left dune from x = 0 to 35% along the horizon at 70%, topped by three curves bulging up
        // toward 67%. The next path mirrors it on the right, with each x replaced by its
        // complement, such as 3% to 97% and 21% to 79%.
        path.moveTo(width * 35 / 100, height * 70 / 100);
        path.lineTo(0, height * 70 / 100);
        path.quadTo(width * 3 / 100, height * 67 / 100, width * 10 / 100, height * 69 / 100);
        path.quadTo(width * 15 / 100, height * 67 / 100, width * 21 / 100, height * 69 / 100);
        path.quadTo(width * 25 / 100, height * 67 / 100, width * 35 / 100, height * 70 / 100);
        path.close();
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(width * 65 / 100, height * 70 / 100);
        path.lineTo(width, height * 70 / 100);
        path.quadTo(width * 97 / 100, height * 67 / 100, width * 90 / 100, height * 69 / 100);
        path.quadTo(width * 85 / 100, height * 67 / 100, width * 79 / 100, height * 69 / 100);
        path.quadTo(width * 75 / 100, height * 67 / 100, width * 65 / 100, height * 70 / 100);
        path.close();
        canvas.drawPath(path, shapePaint);

        /*
         * 沙滩
         */
        bounds.set(0, height * 70 / 100, width, height);
        // Painted after the figure and dunes, so any of their parts below 70% of the height are
        // covered, such as the half-stroke outset of the pedestal base.
        backgroundPaint.setShader(groundGradient);
        canvas.drawRect(bounds, backgroundPaint);

        //画神像影子
        shapePaint.setColor(Color.parseColor("#1A892D2A"));
        // Faint copy of the figure reflected about the horizon: each y maps to 140% minus y, so
        // the slab at 66% to 68% lands at 72% to 74%. It uses the same colors with alpha prefix
        // 1A.
        path.reset();
        path.moveTo(width * 43 / 100, height * 72 / 100);
        path.lineTo(width * 43 / 100, height * 74 / 100);
        path.lineTo(width * 57 / 100, height * 74 / 100);
        path.lineTo(width * 57 / 100, height * 72 / 100);
        path.close();
        canvas.drawPath(path, shapePaint);

        shapePaint.setColor(Color.parseColor("#1A152E2F"));
        // The reflected pedestal gets the same width / 180 outset as the upright one.
        shapePaint.setStrokeWidth(width / 180);
        path.reset();
        path.moveTo(width * 40 / 100, height * 70 / 100);
        path.lineTo(width * 40 / 100, height * 71 / 100);
        path.lineTo(width * 42 / 100, height * 72 / 100);
        path.lineTo(width * 46 / 100, height * 72 / 100);

        path.lineTo(width * 48 / 100, height * 74 / 100);
        path.lineTo(width * 52 / 100, height * 74 / 100);
        path.lineTo(width * 54 / 100, height * 72 / 100);
        path.lineTo(width * 58 / 100, height * 72 / 100);
        path.lineTo(width * 60 / 100, height * 71 / 100);

        path.lineTo(width * 60 / 100, height * 70 / 100);
        path.close();
        canvas.drawPath(path, shapePaint);

        shapePaint.setColor(Color.parseColor("#1ADDB39A"));
        path.reset();
        // The body maps from 35% to 105% of the height, so it runs past the bottom edge and the
        // canvas clips it.
        path.moveTo(width * 44 / 100, height * 74 / 100);
        path.lineTo(width * 48 / 100, height * 105 / 100);
        path.lineTo(width * 52 / 100, height * 105 / 100);
        path.lineTo(width * 56 / 100, height * 74 / 100);
        path.close();
        canvas.drawPath(path, shapePaint);

        shapePaint.setColor(Color.parseColor("#1A892D2A"));
        path.reset();
        // The bands map to 80% to 86% and 92% to 98%. The controls stay unit * 2 below the ends,
        // so these edges sag downward as the upright ones do.
        path.moveTo(width * 45 / 100, height * 80 / 100);
        path.lineTo(width * 45 / 100 + unit / 2, height * 86 / 100);
        path.quadTo(width * 50 / 100, height * 86 / 100 + unit * 2, width * 55 / 100, height * 86 / 100);
        path.lineTo(width * 55 / 100 + unit / 2, height * 80 / 100);
        path.quadTo(width * 50 / 100, height * 80 / 100 + unit * 2, width * 45 / 100, height * 80 / 100);
        path.close();
        canvas.drawPath(path, shapePaint);

        path.reset();
        path.moveTo(width * 46 / 100, height * 92 / 100);
        path.lineTo(width * 46 / 100 + unit / 2, height * 98 / 100);
        path.quadTo(width * 50 / 100, height * 98 / 100 + unit * 2, width * 54 / 100, height * 98 / 100);
        path.lineTo(width * 54 / 100 + unit / 2, height * 92 / 100);
        path.quadTo(width * 50 / 100, height * 92 / 100 + unit * 2, width * 46 / 100, height * 92 / 100);
        path.close();
        canvas.drawPath(path, shapePaint);

        shapePaint.setColor(Color.parseColor("#1A815A3F"));
        path.reset();
        // The lowest opening is reflected to 74% to 77%; its control lies 1% below, so it bulges
        // downward.
        path.moveTo(width * 49 / 100, height * 74 / 100);
        path.lineTo(width * 51 / 100, height * 74 / 100);
        path.lineTo(width * 51 / 100, height * 76 / 100);
        path.quadTo(width * 50 / 100, height * 77 / 100, width * 49 / 100, height * 76 / 100);
        path.lineTo(width * 49 / 100, height * 74 / 100);
        path.close();
        canvas.drawPath(path, shapePaint);

        shapePaint.setColor(Color.parseColor("#0DFFFFFF"));
        shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Very faint arc on the ground, centered at (50%, 72%) with the disc's radius width / 5.
        bounds.set(width * 50 / 100 - width / 5, height * 72 / 100 - width / 5,
                width * 50 / 100 + width / 5, height * 72 / 100 + width / 5);
        // The negative sweep runs counterclockwise from 190 to -10 degrees, covering the lower
        // half plus 10 degrees above horizontal on each side, closed by its chord and widened by
        // the width / 180 stroke still on shapePaint.
        canvas.drawArc(bounds, 190, -200, false, shapePaint);
    }
}
