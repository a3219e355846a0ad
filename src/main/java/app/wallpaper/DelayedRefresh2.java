/*
 * Fills the view with a vertical two-color gradient taken from one of ten fixed palettes. The
 * constructor picks a palette by index and builds the gradient shader once, using only the
 * palette's first two entries. onDraw reuses that shader on every frame to paint one rectangle.
 * The rectangle's size comes from the width and height passed to the constructor, not from the
 * view's laid-out size.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

////////////////////////////////////////////////////////////////////////////////
/**
 * Wallpaper custom View
 */
public final class DelayedRefresh2 extends ThemedLayout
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
     * Colors
     */
    public String[] colors;

    /**
     * Paint
     */
    public Paint paint;

    /**
     * Linear Gradient
     */
    public LinearGradient gradient;

    //--------------------------------------------------------------------------
    /**
     * Constructor
     *
     * @param inContext current context
     * @param inWidth view width
     * @param inHeight view height
     * @param inChosenId id of chosen color
     */
    public DelayedRefresh2(final Context inContext,
                           final int inWidth,
                           final int inHeight,
                           final int inChosenId)
    {
        super(inContext);
        this.width = inWidth;
        this.height = inHeight;
        final List<String[]> colorList = this.getPossibleColorList();

        // An id outside 0 to size - 1 falls back to the first palette. With the ten palettes
        // below, id 10 or -1 both select index 0.
        if ((colorList != null) &&
            (inChosenId >= 0) && (inChosenId < colorList.size()))
        {
            this.colors = colorList.get(inChosenId);
        }
        else
        {
            this.colors = colorList.get(0);
        }

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The gradient runs from y = 0 down to inHeight, with stops at 0.5 and 0.8, and CLAMP
        // extends the end colors. For inHeight 2000, rows above y = 1000 are solid colors[0], rows
        // below y = 1600 are solid colors[1], and only the band between them blends. Only the
        // first two entries of the palette are read here, so each palette needs at least two.
        this.gradient = new LinearGradient(
                0,
                0,
                0,
                inHeight,
                new int[]{Color.parseColor(this.colors[0]),
                          Color.parseColor(this.colors[1])},
                new float[]{0.5f, 0.8f},
                Shader.TileMode.CLAMP);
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
        // Builds a new list on every call, and list order is the id space that inChosenId refers
        // to. Entries go to Color.parseColor, which accepts the #RRGGBB and #AARRGGBB forms and
        // throws IllegalArgumentException for any other form.
        final List<String[]> possibleColor = new LinkedList<>();

        possibleColor.add(new String[]{"#030250","#930583"});
        possibleColor.add(new String[]{"#2641B2A1","#C850C1","#16171c","#A43931","#1D4350"});
        possibleColor.add(new String[]{"#26e52165","#0d1137","#41B2A1","#79003E","#ffedbc"});
        possibleColor.add(new String[]{"#26a2d5c6","#077b8a","#5c3c92","#13547a","#3AFFB9"});
        possibleColor.add(new String[]{"#26e1dd72","#a8c66c","#1b6535","#1B1452","#50c9c3"});
        possibleColor.add(new String[]{"#6e7874","#ab3113","#056e5f","#d4d4d4","#2b2621"});
        possibleColor.add(new String[]{"#2626495c","#c4a35a","#c66b3d","#99B34D","#33001b"});
        possibleColor.add(new String[]{"#26d9a5b3","#1868ae","#c6d7eb","#C38D9E","#6dd5ed"});
        possibleColor.add(new String[]{"#26408ec6","#7a2048","#1e2761","#8D8741","#485563"});
        possibleColor.add(new String[]{"#26e3b448","#cbd18f","#3a6b35","#1e3c72","#5CDB95"});

        return possibleColor;
    }

    //--------------------------------------------------------------------------
    /**
     * Called to draw content
     * @param inCanvas canvas to draw content
     */
    @Override
    public final void onDraw(final Canvas inCanvas)
    {
        // The parent draws first, so the gradient rectangle painted afterwards covers whatever it
        // drew.
        super.onDraw(inCanvas);

        this.paint.setStyle(Paint.Style.FILL);
        // The paint style is FILL, so the rectangle is painted with the shader rather than with
        // the paint's own color.
        this.paint.setShader(this.gradient);
        inCanvas.drawRect(0, 0, this.width, this.height, this.paint);
    }

    //==========================================================================
}
////////////////////////////////////////////////////////////////////////////////
