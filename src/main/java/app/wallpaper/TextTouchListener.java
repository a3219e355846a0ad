/*
 * Draws a black background, a square grid of thin lines that runs past the view, and one very
 * thick oval outline whose band lies along the view's borders. The constructor picks a palette and
 * precomputes the grid extent, the step sizes and both paints. onDraw only reads those values and
 * resets the arc bounds from the step before drawing. No value changes between draws, so each
 * frame is the same.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

////////////////////////////////////////////////////////////////////////////////
/**
 * Wallpaper custom View
 */
public final class TextTouchListener extends ThemedLayout
{
    //==========================================================================
    /**
     * Width of view
     */
    public int width;

    /**
     * Height of view
     */
    public int height;

    /**
     * Paints for drawing
     */
    public Paint linePaint;
    /**
     * Strokes the oval band. Its stroke width is ten grid steps, and its color is the second
     * palette entry.
     */
    public Paint arcPaint;

    /**
     * Bounds for the arc
     */
    public RectF bounds;

    /**
     * Grid bounds
     */
    public float startX;
    /**
     * The grid extent is a square of side 2 * rad centered on the view center.
     */
    public float endX;
    public float startY;
    public float endY;

    /**
     * Steps
     */
    public float stepX;
    /**
     * Both steps divide the same 2 * rad span by 34, so they are always equal and the grid cells
     * are square.
     */
    public float stepY;

    /**
     * Stroke unit
     */
    public float strokeUnit;

    /**
     * Colors
     */
    public String[] colors;

    //--------------------------------------------------------------------------
    /**
     * Constructor
     *
     * @param inContext current context
     * @param inWidth view width
     * @param inHeight view height
     * @param inChosenId id of chosen color
     */
    public TextTouchListener(final Context inContext,
                             final int inWidth,
                             final int inHeight,
                             final int inChosenId)
    {
        super(inContext);
        final List<String[]> colorList = this.getPossibleColorList();

        // An id outside 0 to size - 1 falls back to the first palette, so id 20 selects index 0.
        if ((colorList != null) &&
            (inChosenId >= 0) && (inChosenId < colorList.size()))
        {
            this.colors = colorList.get(inChosenId);
        }
        else
        {
            this.colors = colorList.get(0);
        }

        this.width = inWidth;
        this.height = inHeight;

        // The integer division happens before widening, so width 1080 gives 30 rather than 30.86.
        // The grid line stroke set below is a fifth of this value, 6 px.
        this.strokeUnit = this.width / 35;

        int centerX = this.width / 2;
        int centerY = this.height / 2;
        // For a 1080 by 1920 view the center is (540, 960) and rad = 1080 + 480 = 1560. The grid
        // then spans x from -1020 to 2100 and y from -600 to 2520, well past every edge of the
        // view.
        int rad = this.width + centerY / 2;

        this.startX = (float)(centerX - rad);
        this.endX = (float)(centerX + rad);
        this.startY = (float)(centerY - rad);
        this.endY = (float)(centerY + rad);

        // In that example each step is 3120 / 34, about 91.76 px, which gives roughly 34 lines in
        // each direction.
        this.stepX = (this.endX - this.startX) / (float)34;
        this.stepY = (this.endY - this.startY) / (float)34;

        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bounds = new RectF();
        this.linePaint.setStrokeWidth(this.strokeUnit / (float)5);
        this.linePaint.setColor(Color.parseColor(this.colors[0]));
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setDither(true);
        this.linePaint.setStrokeJoin(Paint.Join.ROUND);
        this.linePaint.setStrokeCap(Paint.Cap.ROUND);
        this.linePaint.setPathEffect(new CornerPathEffect(0));

        this.arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The stroke is ten steps wide, about 918 px in the example, and half of it lies on each
        // side of the oval outline.
        this.arcPaint.setStrokeWidth(this.stepY * 10);
        this.arcPaint.setColor(Color.parseColor(this.colors[1]));
        this.arcPaint.setStyle(Paint.Style.STROKE);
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
        final List<String[]> possibleColor = new LinkedList<>();

        // Each palette holds the grid line color first and the oval color second. The second entry
        // is the same in every palette, so the id changes only the grid color.
        possibleColor.add(new String[]{"#3387CEFA","#80000000"});
        possibleColor.add(new String[]{"#33FFCD02","#80000000"});
        possibleColor.add(new String[]{"#330BD318","#80000000"});
        possibleColor.add(new String[]{"#33FF0000","#80000000"});
        possibleColor.add(new String[]{"#3301FDD7","#80000000"});
        possibleColor.add(new String[]{"#33FF2D55","#80000000"});
        possibleColor.add(new String[]{"#33C86EDF","#80000000"});
        possibleColor.add(new String[]{"#33808000","#80000000"});
        possibleColor.add(new String[]{"#33F0A30A","#80000000"});
        possibleColor.add(new String[]{"#33A04000","#80000000"});
        possibleColor.add(new String[]{"#33CCCCCC","#80000000"});
        possibleColor.add(new String[]{"#3376608A","#80000000"});
        possibleColor.add(new String[]{"#3387794E","#80000000"});
        possibleColor.add(new String[]{"#33D80073","#80000000"});
        possibleColor.add(new String[]{"#336D8764","#80000000"});
        possibleColor.add(new String[]{"#33825A2C","#80000000"});
        possibleColor.add(new String[]{"#334d79ff","#80000000"});
        possibleColor.add(new String[]{"#33ff6600","#80000000"});
        possibleColor.add(new String[]{"#336A00FF","#80000000"});
        possibleColor.add(new String[]{"#331BA1E2","#80000000"});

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
        System.currentTimeMillis();

        // The canvas is filled with opaque black on every draw, so nothing the parent drew shows
        // beneath the grid.
        inCanvas.drawColor(Color.BLACK);

        // The oval extends five steps past the view on the left, top and right, and four and a
        // half steps past the bottom. The stroke's half-width is also five steps, so the band's
        // inner edge comes back to about the view's borders. The band therefore covers the edges
        // and corners of the view and leaves its middle uncovered.
        this.bounds.set(
                -this.stepX * 5,
                -this.stepX * 5,
                this.width + this.stepX * 5,
                this.height + this.stepX * 9 / 2);

        // Because the steps are accumulated in floating point, the last line may land just under
        // endX. Parts of lines outside the view are clipped by the canvas.
        for (float i = this.startX; i < this.endX; i += this.stepX)
        {
            inCanvas.drawLine(i, this.startY, i, this.endY, this.linePaint);
        }

        for (float i = this.startY; i < this.endY; i += this.stepY)
        {
            inCanvas.drawLine(this.startX, i, this.endX, i, this.linePaint);
        }

        // A -360 sweep draws the full oval outline counterclockwise, and with useCenter false no
        // lines are drawn to the center.
        inCanvas.drawArc(this.bounds, 0, -360, false, this.arcPaint);
    }

    //==========================================================================
}
////////////////////////////////////////////////////////////////////////////////
