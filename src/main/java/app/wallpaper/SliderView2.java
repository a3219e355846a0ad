/*
 * Paints a diagonal gradient background and covers it with two interleaved lattices of elliptical
 * ring outlines, one tilted +45 degrees and the other -45 degrees. The constructor picks a
 * palette, derives the stroke width and cell size from the view width, and prepares a ring paint
 * and a background paint. onDraw computes the lattice points and calls drawRing for each one
 * inside a save/rotate/restore block. drawRing refills the single bounds rectangle the view owns
 * on every call. Each draw stamps lastDrawTime first and passes it to the shared elapsed-time
 * logger at the end.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

////////////////////////////////////////////////////////////////////////////////
/**
 * Wallpaper custom View
 */
public final class SliderView2 extends ThemedLayout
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
     * Paint for drawing
     */
    public Paint ringPaint;

    /**
     * Background paint
     */
    public Paint backgroundPaint;

    /**
     * Shape for fill
     */
    public RectF bounds;

    /**
     * Cell size
     */
    public int cellSize;

    /**
     * Stroke width
     */
    public int strokeWidth;

    /**
     * Colors
     */
    public String[] colors;

    /**
     * Last draw time
     */
    public long lastDrawTime = System.currentTimeMillis();

    //--------------------------------------------------------------------------
    /**
     * Constructor
     *
     * @param inContext current context
     * @param inWidth view width
     * @param inHeight view height
     * @param inChosenId id of chosen color
     */
    public SliderView2(final Context inContext,
                       final int inWidth,
                       final int inHeight,
                       final int inChosenId)
    {
        super(inContext);
        final List<String[]> colorList = this.getPossibleColorList();

        // An id outside 0 to size - 1 falls back to the first palette, so id 10 selects index 0.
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
        // These are integer divisions. For width 1080 the stroke is 18 px and the cell size set
        // below is 180 px. Widths under 60 give a stroke of 0, which Paint draws as a hairline.
        this.strokeWidth = inWidth / 60;

        this.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.ringPaint.setStrokeWidth(this.strokeWidth);
        // The ring color is the first palette entry, which is the same string in every palette
        // below. The chosen id therefore changes only the start color of the background gradient.
        this.ringPaint.setColor(Color.parseColor(this.colors[0]));
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.cellSize = inWidth / 6;
        this.bounds = new RectF();

        // The gradient runs diagonally from the top-left corner to the bottom-right corner, from
        // colors[1] to a fixed ARGB constant.
        final LinearGradient gradient = new LinearGradient(0,
                                                           0,
                                                           inWidth,
                                                           inHeight,
                                                           new int[]
                                                           {
                                                               Color.parseColor(this.colors[1]),
                                                               0xFFBFE9FF,
                                                           },
                                                           new float[]{0f,1f},
                                                           Shader.TileMode.CLAMP);

        this.backgroundPaint = new Paint();
        this.backgroundPaint.setDither(true);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setShader(gradient);
    }

    //--------------------------------------------------------------------------
    /**
     * Draw ring
     */
    public final void drawRing(final Canvas inCanvas,
                               final int inPointX,
                               final int inPointY,
                               final int inRing,
                               final int inGap)
    {
        // The ellipse is a box of 2*inRing by 2*inGap centered on the point, inset by two strokes
        // horizontally and one stroke vertically. With cellSize 180 and stroke 18, as onDraw
        // passes them, the ellipse is 288 by 144 px, and the 18 px stroke straddles its outline.
        // Callers rotate the canvas beforehand, so the ellipse axes follow that rotation.
        this.bounds.set(inPointX - inRing + this.strokeWidth * 2,
                        inPointY - inGap + this.strokeWidth,
                        inPointX + inRing - this.strokeWidth * 2,
                        inPointY + inGap - this.strokeWidth);

        // A 360-degree sweep with useCenter false strokes the whole ellipse outline and adds no
        // wedge lines to the center.
        inCanvas.drawArc(this.bounds, 0, 360, false, this.ringPaint);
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
        // Each palette holds the ring color first and the background gradient start second. List
        // order is the id space.
        final List<String[]> possibleColor = new LinkedList<>();

        possibleColor.add(new String[]{"#1DFFFFFF","#ff6e7f"});
        possibleColor.add(new String[]{"#1DFFFFFF","#50c9c3"});
        possibleColor.add(new String[]{"#1DFFFFFF","#245E18"});
        possibleColor.add(new String[]{"#1DFFFFFF","#753a88"});
        possibleColor.add(new String[]{"#1DFFFFFF","#1e847f"});
        possibleColor.add(new String[]{"#1DFFFFFF","#e3b448"});
        possibleColor.add(new String[]{"#1DFFFFFF","#3a6b35"});
        possibleColor.add(new String[]{"#1DFFFFFF","#b85042"});
        possibleColor.add(new String[]{"#1DFFFFFF","#185E50"});
        possibleColor.add(new String[]{"#1DFFFFFF","#FF000F"});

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

        // The timestamp is taken before any drawing, so the value handed to the logger at the end
        // covers the whole draw.
        this.lastDrawTime = System.currentTimeMillis();

        final int space = this.strokeWidth * 2;

        inCanvas.drawRect(
                new RectF(0,0,this.width, this.height),
                this.backgroundPaint);

        // Rows advance by twice (space + cellSize rounded down to even). For width 1080 that is
        // (36 + 180) * 2 = 432, so this lattice's rows fall at y = 90, 522, 954 and so on. Its
        // rings sit at x = 180, 540 and 900, 360 px apart.
        for (int y = this.cellSize / 2; y <= this.height; y += (space + this.cellSize / 2 * 2) * 2)
        {
            for (int x = this.cellSize; x <= this.width; x += this.cellSize * 2)
            {
                // The rotation is about the ring's own center. restore undoes it so the next ring
                // starts from an unrotated canvas; otherwise the 45-degree turns would accumulate
                // from ring to ring.
                inCanvas.save();
                inCanvas.rotate(45, x, y);
                this.drawRing(inCanvas, x, y, this.cellSize, this.cellSize / 2);
                inCanvas.restore();
            }
        }

        // The second lattice starts half a cell plus one space above the top, at y = -126 for
        // width 1080. Its rows at -126, 306, 738 and so on sit 216 px off the first lattice's
        // rows. Its columns start at x = 0, halfway between the first lattice's columns, and its
        // rings tilt the opposite way.
        for (int y = -this.cellSize / 2 - space; y <= this.height; y += (space + this.cellSize / 2 * 2) * 2)
        {
            for (int x = 0; x <= this.width; x += this.cellSize * 2)
            {
                inCanvas.save();
                inCanvas.rotate(-45, x, y);
                this.drawRing(inCanvas, x, y, this.cellSize, this.cellSize / 2);
                inCanvas.restore();
            }
        }

        // ViewHelper.appendClassNameAndTime prefixes the builder, which ViewUtils.logElapsed then
        // receives together with the start time and the tag wallpaperTime.
        final StringBuilder builder = new StringBuilder();
        ViewUtils.logElapsed(ViewHelper.appendClassNameAndTime(SliderView2.class, builder, "-"), this.lastDrawTime, builder, "wallpaperTime");
    }

    //==========================================================================
}
////////////////////////////////////////////////////////////////////////////////
