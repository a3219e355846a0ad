/*
 * Draws a static landscape: the constructor picks one colour set, builds a vertical gradient from
 * its first three colours and prepares four paints, and onDraw paints back to front. The order is
 * gradient backdrop, four filled leaf shapes, three translucent arc clouds, a two-branch tree with
 * leaf lobes, a circle half covered by the ground band, then a translucent stepped shape and short
 * strokes on the ground. Positions are integer percentages of the constructor's width and height,
 * and linePaint's settings carry over between parts and between frames.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

import paint.AngleMath;

public final class TreeLandscapeView extends ThemedLayout {
    public final String[] colors;
    public int width;
    public int height;
    /**
     * shaderPaint draws only the gradient, leafPaint only the leaf shapes and arcPaint only the
     * arcs; linePaint is reconfigured for every tree and ground part.
     */
    public Paint shaderPaint, linePaint, leafPaint, arcPaint;
    public RectF bounds;
    public CornerPathEffect cornerEffect;
    public LinearGradient gradient;
    public Path path = new Path();

    public TreeLandscapeView(final Context context, final int width, final int height, final int themeIndex) {
        super(context);
        final List<String[]> theme = getPossibleColorList();
        // An index outside the six sets falls back to the first one.
        if (theme!=null && themeIndex>=0 && themeIndex<theme.size()) {
            colors = theme.get(themeIndex);
        } else {
            colors = theme.get(0);
        }
        this.width = width;
        this.height = height;
        // colors[0] sits at the top, colors[1] at 25% of the height and colors[2] at 60%; CLAMP
        // holds colors[2] from there down to the bottom edge.
        gradient = new LinearGradient(width / 2, 0, width / 2, height, new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1]), Color.parseColor(colors[2])}, new float[]{0, 0.25f, 0.6f}, Shader.TileMode.CLAMP);
        bounds = new RectF(0, 0, this.width, this.height);
        // Fixed 10-pixel radius, used only for the stepped ground shape.
        cornerEffect = new CornerPathEffect(10);
        shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leafPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leafPaint.setStyle(Paint.Style.FILL);
        // Whatever the helper set up, the returned paint's style and colour are overwritten on the
        // next two lines, so the arcs fill with translucent white.
        arcPaint = AngleMath.paintWithParsedColor("#BFFFFFFF", leafPaint, Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setColor(Color.parseColor("#26FFFFFF"));
    }

    /**
     * Draws a leaf shape starting at (x, y), sized by scale.
     */
    public final void drawLeaf(Canvas canvas, float x, float y, float scale, Path path) {
        // The leaf spans 2*scale across and scale down from (x, y); with scale 40, scaleFactor is
        // 80 and the outline runs through (x+20, y+30), the tip at y+40, (x+28, y+30), the far
        // corner (x+80, y) and a notch at y+20 before returning to (x, y).
        float scaleFactor = scale * 2;
        path.reset();
        path.moveTo(x, y);
        path.lineTo(x + scaleFactor / 4, y + scale * 3 / 4);
        path.lineTo(x + scaleFactor / 4, y + scale * 3 / 4);
        // tipX serves both the bottom tip and the inner notch, so the two share one x position.
        float tipX = ViewUtils2.productQuotientPlus(scaleFactor, 3, 10, x);
        path.lineTo(tipX, y + scale);
        path.lineTo(x + scaleFactor * 7 / 20, y + scale * 3 / 4);
        path.lineTo(x + scaleFactor, y);
        path.lineTo(tipX, y + scale / 2);
        path.lineTo(x, y);
        canvas.drawPath(path, leafPaint);
    }

    /**
     * Draws a cloud made of four arcs, sized by scale.
     */
    public final void drawArcs(Canvas canvas, float x, float y, float scale) {
        // Sizes are fractions of scale; with scale 216 (a 1080-pixel width over 5), half is 108
        // and unit is 7.2.
        float unit = scale / 30;
        float half = scale / 2;
        float firstX = scale / 5 + x;
        float centerY = y + half;
        float firstY = centerY - unit;
        float radius = half * 2 / 5;
        // The first arc has radius 43.2, centred at x+43.2 and one unit above the rest; starting
        // at 170 and sweeping 200 degrees clockwise it covers the upper half plus a little below
        // on each side.
        bounds.set(firstX - radius, firstY - radius, firstX + radius, firstY + radius);
        // With useCenter false and a fill style, each arc fills the region between its curve and
        // its chord.
        canvas.drawArc(bounds, 170f, 200f, false, arcPaint);

        // The other three are upper half circles on the shared baseline centerY; for scale 216
        // their radii are 21.6, 27 and 32.4, centred at centerX minus 2 units, minus 5 units and
        // plus 5 units.
        radius = half / 5;
        float centerX = x + half;
        float secondX = centerX - 2 * unit;
        bounds.set(secondX - radius, centerY - radius, secondX + radius, radius + centerY);
        canvas.drawArc(bounds, 180f, 180f, false, arcPaint);

        radius = half / 4;
        float offset = unit * 5;
        float thirdX = centerX - offset;
        bounds.set(thirdX - radius, centerY - radius, thirdX + radius, radius + centerY);
        canvas.drawArc(bounds, 180f, 180f, false, arcPaint);

        radius = half * 3 / 10;
        float fourthX = centerX + offset;
        bounds.set(fourthX - radius, centerY - radius, fourthX + radius, centerY + radius);
        canvas.drawArc(bounds, 180f, 180f, false, arcPaint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        final List<String[]> theme = new LinkedList<>();
        // Each set has three gradient stops, the ground colour in colors[3] and, in every set
        // here, the same translucent white for the ground details in colors[4].
        theme.add(new String[] {"#3AB6F1", "#49BCF3", "#70CDF8", "#20D7F3", "#4DFFFFFF"});
        theme.add(new String[] {"#FF0080", "#FF8C00", "#40E0D0", "#11998e", "#4DFFFFFF"});
        theme.add(new String[] {"#D39D38", "#4DA0B0", "#92FE9D", "#00bf8f", "#4DFFFFFF"});
        theme.add(new String[] {"#360033", "#0b8793", "#C779D0", "#1488CC", "#4DFFFFFF"});
        theme.add(new String[] {"#0F2027", "#203A43", "#2C5364", "#200c2e", "#4DFFFFFF"});
        theme.add(new String[] {"#00416A", "#83ccb4", "#799F0C", "#FEAC5E", "#4DFFFFFF"});
        return theme;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        canvas.drawColor(Color.BLACK);

        // bounds is reset to the full view because drawArcs leaves its last arc rectangle there
        // from the previous frame.
        bounds.set(0, 0, width, height);
        shaderPaint.setShader(gradient);
        canvas.drawRect(bounds, shaderPaint);

        drawLeaf(canvas, width * 25 / 100, height * 60 / 100, width / 25, path);
        drawLeaf(canvas, width * 20 / 100, height * 67 / 100, width / 30, path);
        drawLeaf(canvas, width * 30 / 100, height * 70 / 100, width / 20, path);
        drawLeaf(canvas, width * 65 / 100, height * 75 / 100, width / 25, path);

        // A negative x puts the first cloud partly past the left edge, and 96% width puts the
        // third partly past the right edge.
        drawArcs(canvas, -width/15, height*45/100, width/5);
        drawArcs(canvas, width*55/100, height*55/100, width/6);
        drawArcs(canvas, width*96/100, height*43/100, width/7);

        //draw tree
        linePaint.setColor(Color.parseColor("#BF863A"));
        linePaint.setStyle(Paint.Style.STROKE);
        // Clears the cornerEffect, join and cap set near the end of the previous frame. Without
        // this, the trunk would get rounded joins and tips from the second frame on.
        linePaint.setPathEffect(null);
        linePaint.setStrokeJoin(Paint.Join.MITER);
        linePaint.setStrokeCap(Paint.Cap.BUTT);
        // int division: 24 pixels for a 1080-pixel width.
        linePaint.setStrokeWidth(width/45);
        path.reset();
        path.moveTo(width*85/100, height*78/100);
        path.lineTo(width*80/100, height*62/100);
        // The second moveTo starts a new contour at the base, so the two branches form a V with no
        // segment joining their tips.
        path.moveTo(width * 85 / 100, height * 78 / 100);
        path.lineTo(width * 93 / 100, height * 65 / 100);
        canvas.drawPath(path, linePaint);
        linePaint.setColor(Color.parseColor("#98573E"));
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Knot circles of radius width/160 at both branch tips and at one point just right of the
        // left tip.
        canvas.drawCircle(width*80/100, height*62/100, width/160, linePaint);
        canvas.drawCircle(width*83/100, height*61/100, width/160, linePaint);
        canvas.drawCircle(width*93/100, height*65/100, width/160, linePaint);
        linePaint.setStrokeWidth(width/180);
        linePaint.setColor(Color.parseColor("#126C5F"));
        path.reset();
        // Each lobe is a closed path from a branch tip out to a point and back along a quadratic
        // curve, filled and outlined at width/180; six fan out from the left tip, then three from
        // the right tip.
        path.moveTo(width*80/100, height*62/100);
        path.lineTo(width*77/100, height*66/100);
        path.quadTo(width*75/100,height*64/100, width*80/100, height*62/100);
        path.close();
        canvas.drawPath(path, linePaint);
        path.reset();
        path.moveTo(width*80/100, height*62/100);
        path.lineTo(width*70/100, height*65/100);
        path.quadTo(width*72/100,height*62/100, width*80/100, height*62/100);
        path.close();
        canvas.drawPath(path, linePaint);
        path.reset();
        path.moveTo(width*80/100, height*62/100);
        path.lineTo(width*68/100, height*62/100);
        path.quadTo(width*72/100,height*60/100, width*80/100, height*62/100);
        path.close();
        canvas.drawPath(path, linePaint);
        path.reset();
        path.moveTo(width*80/100, height*62/100);
        path.lineTo(width*88/100, height*58/100);
        path.quadTo(width*85/100,height*57/100, width*80/100, height*62/100);
        path.close();
        canvas.drawPath(path, linePaint);
        path.reset();
        path.moveTo(width*80/100, height*62/100);
        path.lineTo(width*89/100, height*62/100);
        path.quadTo(width*85/100,height*60/100, width*80/100, height*62/100);
        path.close();
        canvas.drawPath(path, linePaint);
        path.reset();
        path.moveTo(width*80/100, height*62/100);
        path.lineTo(width*81/100, height*58/100);
        path.quadTo(width*78/100,height*60/100, width*80/100, height*62/100);
        path.close();
        canvas.drawPath(path, linePaint);
        path.reset();
        path.moveTo(width*93/100, height*65/100);
        path.lineTo(width*100/100, height*62/100);
        path.quadTo(width*96/100,height*60/100, width*93/100, height*65/100);
        path.close();
        canvas.drawPath(path, linePaint);
        path.reset();
        path.moveTo(width*93/100, height*65/100);
        path.lineTo(width*100/100, height*65/100);
        path.quadTo(width*96/100,height*63/100, width*93/100, height*65/100);
        path.close();
        canvas.drawPath(path, linePaint);
        path.reset();
        path.moveTo(width*93/100, height*65/100);
        path.lineTo(width*85/100, height*61/100);
        path.quadTo(width*89/100,height*58/100, width*93/100, height*65/100);
        path.close();
        canvas.drawPath(path, linePaint);

        linePaint.setColor(Color.parseColor("#DED3AC"));
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The circle is centred on the ground line at 80% height, so the ground band drawn next
        // covers its lower half.
        canvas.drawCircle(width*85/100, height*80/100, width/10, linePaint);

        //draw ground
        path.reset();
        // Ground band from 80% height to the bottom in colors[3]; the paint is still stroked at
        // width/180, so its edges spread slightly past the outline.
        path.moveTo(0, height*80/100);
        path.lineTo(width, height*80/100);
        path.lineTo(width, height*100/100);
        path.lineTo(0, height*100/100);
        path.close();
        linePaint.setColor(Color.parseColor(colors[3]));
        canvas.drawPath(path, linePaint);

        linePaint.setColor(Color.parseColor(colors[4]));
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The corner effect rounds the stepped outline and stays on linePaint through the strokes
        // below until the next frame clears it.
        linePaint.setPathEffect(cornerEffect);
        path.reset();
        // Outline between 6% and 35% width and 82% to 85% height; the right side cuts in to 30%
        // between 83% and 84%, and the left side steps between 6%, 10% and 8%.
        path.moveTo(width*6/100, height*82/100);
        path.lineTo(width*35/100, height*82/100);

        path.lineTo(width*35/100, height*83/100);

        path.lineTo(width*30/100, height*83/100);

        path.lineTo(width*30/100, height*84/100);

        path.lineTo(width*35/100, height*84/100);

        path.lineTo(width*35/100, height*85/100);

        path.lineTo(width*8/100, height*85/100);

        path.lineTo(width*8/100, height*84/100);

        path.lineTo(width*10/100, height*84/100);

        path.lineTo(width*10/100, height*83/100);

        path.lineTo(width*6/100, height*83/100);
        path.lineTo(width*6/100, height*82/100);
        path.close();
        canvas.drawPath(path, linePaint);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Round joins and caps give the short strokes rounded ends; these settings and the stroke
        // width outlast this frame, which is why the trunk section resets them first.
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(width/60);
        // Five short horizontal strokes in colors[4], two at 88% height on the left and three at
        // 95% and 97% on the right.
        canvas.drawLine(width*12/100, height*88/100, width*15/100, height*88/100, linePaint);
        canvas.drawLine(width*18/100, height*88/100, width*30/100, height*88/100, linePaint);
        canvas.drawLine(width*78/100, height*95/100, width*98/100, height*95/100, linePaint);
        canvas.drawLine(width*74/100, height*97/100, width*76/100, height*97/100, linePaint);
        canvas.drawLine(width*80/100, height*97/100, width*95/100, height*97/100, linePaint);
    }

}
