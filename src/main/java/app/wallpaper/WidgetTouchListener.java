/*
 * Paints a fixed backdrop color and a fine square grid, then seven horizontal rows of jagged line
 * segments, some of which carry small two-lobed arc decorations. The constructor picks a
 * four-color palette and derives spacing, unit and step from the width. onDraw picks each row
 * offset, segment shape and decoration afresh through nextRandom on every call, so successive
 * frames differ. One Path, two RectF bounds and the arc paint are reused throughout onDraw, so
 * every use first resets the path and sets style and color. The draw's start time goes to the
 * shared elapsed-time logger at the end.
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
import java.util.Random;

////////////////////////////////////////////////////////////////////////////////
/**
 * Wallpaper custom View
 */
public final class WidgetTouchListener extends ThemedLayout
{
    //==========================================================================
    /**
     * Width of view
     */
    public float width;

    /**
     * Height of view
     */
    public float height;

    /**
     * Path for drawing
     */
    public Path path;

    /**
     * Paints for drawing
     */
    public Paint gridPaint;
    /**
     * Strokes the jagged row segments in the first palette color.
     */
    public Paint wavePaint;
    /**
     * This paint has no fixed style or color. Each decoration case sets both before drawing,
     * because the previous case may have left FILL or a different color.
     */
    public Paint arcPaint;

    /**
     * Bounds for arcs
     */
    public RectF bounds;
    /**
     * bounds holds the left lobe's oval and bounds2 the right lobe's. Both are overwritten for
     * every decoration.
     */
    public RectF bounds2;

    /**
     * Space
     */
    public float spacing;

    /**
     * Unit
     */
    public float unit;

    /**
     * Step
     */
    public float step;

    /**
     * Variation
     */
    public int variation;

    /**
     * Random horizontal offset of a row
     */
    public float amplitude;

    /**
     * Shape size in steps
     */
    public int bandCount = 4;

    /**
     * Colors
     */
    public String[] colors;

    /**
     * Last draw time
     */
    public long lastDrawTime;

    //--------------------------------------------------------------------------
    /**
     * Constructor
     *
     * @param inContext current context
     * @param inWidth view width
     * @param inHeight view height
     * @param inChosenId id of chosen color
     */
    public WidgetTouchListener(final Context inContext,
                               final int inWidth,
                               final int inHeight,
                               final int inChosenId)
    {
        super(inContext);
        final List<String[]> colorList = this.getPossibleColorList();

        // An id outside 0 to size - 1 falls back to the first palette, so id 3 selects index 0.
        if ((colorList != null) &&
            (inChosenId >= 0) && (inChosenId < colorList.size()))
        {
            this.colors = colorList.get(inChosenId);
        }
        else
        {
            this.colors = colorList.get(0);
        }

        // When both dimensions are zero, construction stops right after the palette is chosen. The
        // size fields stay 0, and the paints, path and bounds are never created.
        if ((inWidth == 0) && (inHeight == 0))
        {
            return;
        }

        this.width = (float)inWidth;
        this.height = (float)inHeight;

        // For width 1080 this gives spacing 216, unit 12 and step 13.5.
        this.spacing = this.width / 5;
        this.unit = this.spacing / (float)18;
        this.step = this.width / (float)80;

        this.arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arcPaint.setDither(true);
        this.arcPaint.setStrokeWidth(2);
        this.arcPaint.setStrokeJoin(Paint.Join.ROUND);
        this.arcPaint.setStrokeCap(Paint.Cap.ROUND);
        this.arcPaint.setPathEffect(new CornerPathEffect(15));

        this.gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.gridPaint.setStyle(Paint.Style.STROKE);
        this.gridPaint.setColor(Color.parseColor(this.colors[1]));
        this.gridPaint.setStrokeWidth((float)0.4);

        this.wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.wavePaint.setStyle(Paint.Style.STROKE);
        this.wavePaint.setDither(true);
        this.wavePaint.setColor(Color.parseColor(this.colors[0]));
        this.wavePaint.setStrokeWidth((float)2);
        this.wavePaint.setStrokeJoin(Paint.Join.ROUND);
        this.wavePaint.setStrokeCap(Paint.Cap.ROUND);
        this.wavePaint.setPathEffect(new CornerPathEffect(1));

        this.path = new Path();
        this.bounds = new RectF();
        this.bounds2 = new RectF();
    }

    //--------------------------------------------------------------------------
    /**
     * Next random
     *
     * @param inRange rand range
     * @return rand value
     */
    public final int nextRandom(final int inRange)
    {
        // Returns a value from 0 to inRange - 1. inRange must be positive, or Random.nextInt
        // throws IllegalArgumentException.
        final Random random = new Random();
        return random.nextInt(inRange);
    }

    //--------------------------------------------------------------------------
    /**
     * Get possible color list
     *
     * @return possible colors list
     */
    @Override
    public List<String[]> getPossibleColorList()
    {
        // Each palette has four entries: the wave and first outline color, the grid color, the
        // decoration fill color, and the outline color used by case 2. List order is the id space.
        final List<String[]> possibleColor = new LinkedList<>();

        possibleColor.add(new String[]{
                                       "#4DFFFFFF",
                                       "#66FFFFFF",
                                       "#80FF0000",
                                       "#800000",
                                      });
        possibleColor.add(new String[]{
                                       "#4DF9E00A",
                                       "#66F9E00A",
                                       "#80FF0000",
                                       "#800000",
                                      });
        possibleColor.add(new String[]{
                                       "#4DD16BA5",
                                       "#6686A8E7",
                                       "#805FFBF1",
                                       "#F9E00A",
                                      });

        return possibleColor;
    }

    //--------------------------------------------------------------------------
    /**
     * Called to draw content
     *
     * @param inCanvas canvas to draw content
     */
    @Override
    public final void onDraw(final Canvas inCanvas)
    {
        super.onDraw(inCanvas);
        // The class is captured for the log call at the end of the draw.
        Class<?> cls = WidgetTouchListener.class;
        this.lastDrawTime = System.currentTimeMillis();

        inCanvas.drawColor(Color.parseColor("#000d1A"));

        this.path.reset();

        for (float i = 0; i < this.height; i += (this.height / 100))
        {
            this.path.moveTo(0,i);
            this.path.lineTo(this.width,i);
        }

        inCanvas.drawPath(this.path, this.gridPaint);
        // The path must be reset here, or the horizontal lines would be drawn again together with
        // the vertical ones.
        this.path.reset();

        // Vertical lines also step by height/100 rather than width/100, which keeps the grid cells
        // square. At width 1080 that is about 57 columns 19.2 px apart.
        for (float i = 0; i < this.width; i += (this.height / 100))
        {
            this.path.moveTo(i, 0);
            this.path.lineTo(i, this.height);
        }

        inCanvas.drawPath(this.path, this.gridPaint);

        // Rows start at height/20 and advance by height/7, which yields seven rows. For height
        // 1920 they fall at y = 96, 370.3, 644.6 and so on up to 1741.7.
        for (float j = this.height / 20; j < this.height; j += (this.height / 7))
        {
            // Each row gets a random shift of 0 to 15 units, which is 0 to 180 px at width 1080.
            // The shift moves all six segments of the row left, so the first segment can start
            // off-screen.
            this.amplitude = this.unit * (this.nextRandom(16));

            // Six segments are placed one spacing apart. At width 1080, even with the largest
            // shift, the last segment ends at x = 1114 or beyond, past the right edge.
            for (int i = 0; i < 6; i++)
            {
                final float a1 = (0 - this.amplitude) + (this.spacing * i);
                // The variation, 0 to 2, delays where this segment's jagged middle starts by that
                // many units.
                this.variation = this.nextRandom(3);

                // Each segment runs flat to 4 + variation units, then takes seven helper calls at
                // x = 5 through 11 + variation units. It then runs flat to 12 + variation units
                // and on to 2 px short of the next segment. With variation 1 and unit 12, the flat
                // run ends at a1 + 60, the helpers get x from a1 + 72 to a1 + 144, and the segment
                // ends at a1 + 214.
                this.path.reset();
                this.path.moveTo(a1, j);
                this.path.lineTo(a1 + (this.unit * (4 + this.variation)), j);

                int q5 = this.nextRandom(7);
                // Calls alternate between paint.AngleMath.lineToOffset and
                // ViewHelper.lineToScaledY. Each gets its own random value, with ranges 7, 9, 6,
                // 8, 10, 6 and 8, plus the step, the row y, the path to extend and the x shown.
                paint.AngleMath.lineToOffset(q5,this.step, j, this.path, a1 + (this.unit * (5 + this.variation)));

                q5 = this.nextRandom(9);
                ViewHelper.lineToScaledY(q5,this.step, j, this.path, a1 + (this.unit * (6 + this.variation)));

                q5 = this.nextRandom(6);
                paint.AngleMath.lineToOffset(q5,this.step, j, this.path, a1 + (this.unit * (7 + this.variation)));

                q5 = this.nextRandom(8);
                ViewHelper.lineToScaledY(q5,this.step, j, this.path, a1 + (this.unit * (8 + this.variation)));

                q5 = this.nextRandom(10);
                paint.AngleMath.lineToOffset(q5,this.step, j, this.path, a1 + (this.unit * (9 + this.variation)));

                q5 = this.nextRandom(6);
                ViewHelper.lineToScaledY(q5,this.step, j, this.path, a1 + (this.unit * (10 + this.variation)));

                q5 = this.nextRandom(8);
                paint.AngleMath.lineToOffset(q5,this.step, j, this.path, a1 + (this.unit * (11 + this.variation)));
                this.path.lineTo(a1 + (this.unit * (12 + this.variation)), j);
                // Stopping 2 px short leaves a gap between neighbouring segments.
                this.path.lineTo(a1 + spacing - 2, j);
                inCanvas.drawPath(this.path, this.wavePaint);

                // Only the values 0, 2 and 4 match a case, so each segment gets a decoration with
                // probability one half. The values 1, 3 and 5 leave the switch with nothing drawn.
                switch (this.nextRandom(6))
                {
                    //----------------------------------------------------------
                    case 0:

                        final float a = (0 - this.amplitude) + (this.spacing * i);
                        // a equals the segment start a1. r is 4 * 13.5 = 54 px at width 1080, and
                        // h3 lies 10.125 px below the row.
                        final float r = this.bandCount * this.step;

                        this.arcPaint.setStyle(Paint.Style.STROKE);
                        this.arcPaint.setColor(Color.parseColor(this.colors[0]));

                        float h3 = j + this.step - (this.step / 4);

                        this.path.reset();
                        // The left lobe is an r-by-r square that ends at x = a and lies between r
                        // and 2r above h3.
                        this.bounds.set(
                                a - r,
                                h3 - (r * 2),
                                a,
                                h3 - r);

                        // forceMoveTo true starts a new contour at the arc's start rather than
                        // joining the just-reset path. Angles run clockwise from the positive x
                        // axis because y points down, so this arc goes from 150 to 350 degrees
                        // over the top of the left oval.
                        this.path.arcTo(this.bounds, 210 - 60, 200, true);

                        this.bounds2.set(
                                a,
                                h3 - (r * 2),
                                a + r,
                                h3 - r);

                        // A straight line joins the right lobe's arc to the end of the left one,
                        // and the arc runs from 190 to 30 degrees over the top of its oval. lineTo
                        // then draws down to the point (a, h3), and close returns to the contour
                        // start, giving two lobes above a point.
                        this.path.arcTo(this.bounds2,190,200);
                        this.path.lineTo(a,h3);
                        this.path.close();
                        inCanvas.drawPath(this.path, this.arcPaint);
                        // The second shape of this case is filled, raised by one step and one step
                        // smaller in radius (40.5 px at width 1080), so it lies inside the
                        // outline. Its right arc starts at 180 degrees instead of 190.
                        this.arcPaint.setColor(Color.parseColor(this.colors[2]));
                        this.arcPaint.setStyle(Paint.Style.FILL);
                        h3 = h3 - this.step;
                        float r2 = (this.bandCount - 1) * this.step;
                        this.path.reset();
                        this.bounds.set(
                                a - r2,
                                h3 - (r2 * 2),
                                a,
                                h3 - r2);
                        this.path.arcTo(this.bounds, 210 - 60, 200, true);
                        this.bounds2.set(
                                a,
                                h3 - (r2 * 2),
                                a + r2,
                                h3 - r2);
                        this.path.arcTo(this.bounds2,180,200);
                        this.path.lineTo(a,h3);
                        this.path.close();
                        inCanvas.drawPath(this.path, this.arcPaint);

                        break;

                    //----------------------------------------------------------
                    case 2:

                        // This case repeats the outline geometry of case 0's first shape, drawn in
                        // the fourth palette color with no fill.
                        final float b = (0 - this.amplitude) + (this.spacing * i);
                        final float r3 = this.bandCount * this.step;
                        final float h5 = j + this.step - (this.step / 4);

                        this.arcPaint.setStyle(Paint.Style.STROKE);
                        this.arcPaint.setColor(Color.parseColor(this.colors[3]));

                        this.path.reset();
                        this.bounds.set(
                                b - r3,
                                h5 - (r3 * 2),
                                b,
                                h5 - r3);

                        this.path.arcTo(this.bounds, 210 - 60, 200, true);

                        this.bounds2.set(
                                b,
                                h5 - (r3 * 2),
                                b + r3,
                                h5 - r3);

                        this.path.arcTo(this.bounds2,190,200);
                        this.path.lineTo(b, h5);
                        this.path.close();
                        inCanvas.drawPath(this.path, this.arcPaint);

                        break;

                    //----------------------------------------------------------
                    case 4:

                        // This case draws only a filled shape with radius bandCount - 1 steps. Its
                        // point is placed lower, at two steps below the row, which is 27 px at
                        // width 1080.
                        final float c = (0 - this.amplitude) + (this.spacing * i);
                        final float r4 = (this.bandCount - 1) * this.step;
                        final float h6 = j + this.step * 2;
                        this.arcPaint.setStyle(Paint.Style.FILL);
                        this.arcPaint.setColor(Color.parseColor(this.colors[2]));
                        this.path.reset();
                        this.bounds.set(
                                c - r4,
                                h6 - (r4 * 2),
                                c,
                                h6 - r4);

                        this.path.arcTo(this.bounds, 210 - 60, 200, true);

                        this.bounds2.set(
                                c,
                                h6 - (r4 * 2),
                                c + r4,
                                h6 - r4);

                        this.path.arcTo(this.bounds2,190,200);
                        this.path.lineTo(c,h6);
                        this.path.close();
                        inCanvas.drawPath(this.path, this.arcPaint);

                        break;

                    //----------------------------------------------------------
                }//end switch
            }//end for
        }//end for

        // The builder is prefixed with the class and passed, together with the start time stamped
        // at the top of onDraw, to ViewUtils.logElapsed under the tag wallpaperTime.
        final StringBuilder builder = new StringBuilder();
        ViewUtils.logElapsed(ViewHelper.appendClassNameAndTime(cls, builder, "-"), this.lastDrawTime, builder, "wallpaperTime");
    }

    //==========================================================================
}
////////////////////////////////////////////////////////////////////////////////
