/*
 * Paints a tiled pattern of stroked ellipses on a solid background in two passes, one tilted 45°
 * and one tilted -45°, so the rows cross. The constructor picks a two-color pair from
 * getPossibleColorList by index and falls back to the first pair when the index is out of range.
 * It also derives the stroke width and cell size from the width. onDraw reads those fields and
 * calls drawArc once per tile, reusing one RectF, then passes its start time to
 * ViewUtils.logElapsed.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

/**
 * arc like wallpaper
 */
public final class ArcPatternWallpaper extends ThemedLayout
{
    
    /**
     * One sixtieth of the width, for example 18 px at a 1080-px width; it is both the paint's
     * stroke width and the inset applied to each ellipse.
     */
    public int strokeWidth;
    
    public String[] colors;
    
    public Paint paint;
    
    /**
     * One sixth of the width (180 px at 1080); it sets the column spacing and each ellipse's
     * horizontal half-extent.
     */
    public int cellSize;
    
    public int width, height;
    
    /**
     * Reused by drawArc for every ellipse, so onDraw allocates no rectangle per tile.
     */
    public RectF temp;
    
    /**
     * Set at the start of each onDraw and handed to the elapsed-time log at its end.
     */
    public long lastDrawTime;
    
    public ArcPatternWallpaper(Context context, int width, int height, int index)
    {
        super(context);
        // When both dimensions are zero nothing is initialised, so colors, paint and temp stay
        // null.
        if (width == 0 && height == 0)
        {
            
        }
        else
        {
            List<String[]> colorList = getPossibleColorList();
            if (colorList == null || index < 0 || index >= colorList.size())
            {
                colors = colorList.get(0);
            }
            else
            {
                colors = colorList.get(index);
            }
            
            this.width = width;
            this.height = height;
            
            strokeWidth = width / 60;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(strokeWidth);
            // colors[1] is the stroke color; colors[0] fills the background in onDraw.
            paint.setColor(Color.parseColor(colors[1]));
            paint.setStyle(Paint.Style.STROKE);
            
            cellSize = width / 6;
            
            temp = new RectF();
        }
    }
    
    @Override
    public List<String[]> getPossibleColorList()
    {
        LinkedList<String[]> colorList = new LinkedList<>();
        // colors
        colorList.add(new String[] {"#FF000000", "#1DFFFFFF"});
        colorList.add(new String[] {"#dedede", "#80000000"});
        colorList.add(new String[] {"#71bda9", "#f7bf92"});
        colorList.add(new String[] {"#ff666b", "#f1b8ff"});
        colorList.add(new String[] {"#a342c7", "#fcff69"});
        return colorList;
    }
    
    /**
     * Strokes a whole ellipse centred on (x, y): radius sets the horizontal half-extent and
     * startAngle the vertical one, each shrunk by the stroke. With radius 180, startAngle 90 and
     * stroke 18, the box spans x±144 by y±72.
     */
    public final void drawArc(Canvas canvas, int x, int y, int radius, int startAngle)
    {
        temp.set(x - radius + strokeWidth * 2, y - startAngle + strokeWidth, x + radius - strokeWidth * 2,
            y + startAngle - strokeWidth);
        
        // A 360° sweep with useCenter false draws a closed outline rather than a wedge.
        canvas.drawArc(temp, 0, 360, false, paint);
    }
    
    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        lastDrawTime = System.currentTimeMillis();
        int oX, oY;
        oX = 0;
        oY = 0;
        int startX;
        int startY;
        canvas.drawColor(Color.parseColor(colors[0]));
        
        final int centerHalfX = cellSize / 2;
        final int centerHalfY = cellSize / 2;
        
        startX = oX + cellSize;
        startY = oY + centerHalfY;
        
        // Vertical gap between rows is 2*18 + 180 = 216 at width 1080; the row loops step twice
        // that, 432.
        int space = 2 * strokeWidth + centerHalfX * 2;
        
        // In the first pass, columns fall at 180, 540 and 900 at width 1080, and rows start at y =
        // 90. Each ellipse is turned 45° about its own centre.
        for (int i = startY; i <= height; i += space * 2)
        {
            for (int j = startX; j <= width; j += cellSize * 2)
            {
                
                // save/restore confine the rotation to this one ellipse; without them, the
                // rotations would pile up across tiles.
                canvas.save();
                canvas.rotate(45, oX + j, oY + i);
                drawArc(canvas, oX + j, oY + i, cellSize, centerHalfY);
                
                canvas.restore();
            }
        }
        
        startX = oX;
        // The second pass is shifted half a column step left and starts above the top edge (y =
        // -108 at width 1080). This makes its -45° ellipses interleave with the first set and
        // still reach the top.
        startY = oY - 2 * strokeWidth - centerHalfY;
        
        for (int i = startY; i <= height; i += space * 2)
        {
            for (int j = startX; j <= width; j += cellSize * 2)
            {
                canvas.save();
                
                canvas.rotate(-45, oX + j, oY + i);
                drawArc(canvas, oX + j, oY + i, cellSize, centerHalfY);
                
                canvas.restore();
            }
        }
        
        Class<ArcPatternWallpaper> c = ArcPatternWallpaper.class;
        StringBuilder builder = new StringBuilder();
        // Passes lastDrawTime and the builder holding the class name to ViewUtils.logElapsed under
        // the wallpaperTime key.
        ViewUtils.logElapsed(ViewHelper.appendClassNameAndTime(c, builder, "-"), lastDrawTime, builder, "wallpaperTime");
    }
}
