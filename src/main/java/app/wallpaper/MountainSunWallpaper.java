/*
 * Paints five overlapping triangular ridges along the bottom, 35 randomly placed dots in the top
 * third, and a crescent-shaped disk. The constructor chooses an eight-color palette by index,
 * using the first palette when the index is out of range. It also fixes the disk's centre, radius
 * and crescent offset from the size. onDraw paints back to front with one reused Paint and Path,
 * recolouring before each shape. Dot positions come from a new Random on every call, so they move
 * on each redraw.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * solar wallpaper
 */

public final class MountainSunWallpaper extends ThemedLayout
{
    
    public String[] colors;
    
    /**
     * Crescent shift of width/60 (18 at width 1080); the covering disk in onDraw moves up and left
     * by half of it.
     */
    public int offset;
    
    public int width;
    
    public int height;
    
    /**
     * Reused for all five ridges and reset before each one.
     */
    public Path ridgePath;
    
    /**
     * The centre sits at two thirds of the width and 38% of the height, with radius width/8. At
     * 1080x1920 that gives (720, 729) and a radius of 135.
     */
    public int sunX;
    
    public int sunY;
    
    public int radius;
    
    public Paint paint;
    
    public MountainSunWallpaper(Context context, int width, int height, int index)
    {
        super(context);
        this.width = width;
        this.height = height;
        
        this.offset = width / 60;
        List<String[]> colorList = getPossibleColorList();
        if (colorList == null || index < 0 || index >= colorList.size())
        {
            colors = colorList.get(0);
        }
        else
        {
            colors = colorList.get(index);
        }
        sunX = 2 * width / 3;
        sunY = height * 38 / 100;
        radius = width / 8;
        ridgePath = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }
    
    // random value in [0, second argument); the first argument is ignored
    
    public final int randomX(int x0x, int x0y)
    {
        return new Random().nextInt(x0y);
    }
    
    /**
     * Like randomX, this returns a value in [0, y0x) and ignores y0y. Random.nextInt throws
     * IllegalArgumentException for a bound of 0 or less, so onDraw's height/3 argument needs a
     * height of at least 3.
     */
    public final int randomY(int y0y, int y0x)
    {
        return new Random().nextInt(y0x);
    }
    
    @Override
    public List<String[]> getPossibleColorList()
    {
        // Index roles as onDraw uses them: 0 is the background and the covering disk, 1 to 5 are
        // the ridges from front to back, 6 is the dots and 7 is the sun disk.
        LinkedList<String[]> colorList = new LinkedList<>();
        // c1
        colorList.add(new String[] {"#000000", "#FF2b2621", "#292929", "#575757", "#7d7d7d", "#cccccc", "#ffffff",
            "#f2db0f"});
        // c2
        colorList.add(new String[] {"#213970", "#222A3A", "#292929", "#2F583B", "#3E6761", "#575757", "#ffffff",
            "#f2db0f"});
        // c3
        colorList.add(new String[] {"#846F86", "#556187", "#364469", "#252D54", "#0c142b", "#292929", "#ffffff",
            "#f2db0f"});
        // c4
        colorList.add(new String[] {"#ED8EAB", "#423643", "#575757", "#73545F", "#422630", "#292929", "#ffffff",
            "#f2db0f"});
        // c5
        colorList.add(new String[] {"#720017", "#7d7d7d", "#575757", "#2F583B", "#422630", "#292929", "#ffffff",
            "#f2db0f"});
        // c6
        colorList.add(new String[] {"#C66296", "#556187", "#364469", "#252D54", "#0c142b", "#292929", "#ffffff",
            "#f2db0f"});
        
        return colorList;
    }
    
    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.drawColor(Color.parseColor(colors[0]));
        
        // left 1
        paint.setColor(Color.parseColor(colors[5]));
        // Ridges are painted back to front, each covering the earlier ones where they overlap.
        // Vertices outside the canvas, at negative x or past the width, are clipped, which widens
        // the slopes.
        ridgePath.reset();
        // At 1080x1920 this ridge starts at x = -180, peaks at (399, 1152) and ends at x = 993.
        ridgePath.moveTo(-width / 6, height);
        ridgePath.lineTo(width * 37 / 100, height * 60 / 100);
        ridgePath.lineTo(width * 92 / 100, height);
        ridgePath.close();
        canvas.drawPath(ridgePath, paint);
        
        // left 2
        paint.setColor(Color.parseColor(colors[4]));
        ridgePath.reset();
        ridgePath.moveTo(-width / 2, height);
        ridgePath.lineTo(width * 17 / 100, height * 54 / 100);
        ridgePath.lineTo(width * 81 / 100, height);
        ridgePath.close();
        canvas.drawPath(ridgePath, paint);
        
        // right 1
        paint.setColor(Color.parseColor(colors[3]));
        ridgePath.reset();
        ridgePath.moveTo(-width / 7, height);
        ridgePath.lineTo(width * 30 / 100, height * 67 / 100);
        ridgePath.lineTo(width * 3 / 4, height);
        ridgePath.close();
        canvas.drawPath(ridgePath, paint);
        
        // left 3
        paint.setColor(Color.parseColor(colors[2]));
        ridgePath.reset();
        ridgePath.moveTo(0, height);
        ridgePath.lineTo(width * 60 / 100, height * 57 / 100);
        ridgePath.lineTo(width * 120 / 100, height);
        ridgePath.close();
        canvas.drawPath(ridgePath, paint);
        
        // right big
        paint.setColor(Color.parseColor(colors[1]));
        ridgePath.reset();
        ridgePath.moveTo(width / 6, height);
        // The front ridge peaks highest, at half the height: (945, 960) for 1080x1920. Its base
        // runs out to 1.5 times the width.
        ridgePath.lineTo(width - width / 8, height / 2);
        ridgePath.lineTo(width * 3 / 2, height);
        ridgePath.close();
        canvas.drawPath(ridgePath, paint);
        
        int i;
        paint.setColor(Color.parseColor(colors[6]));
        
        // points
        
        for (i = 0; i < 25; i++)
        {
            float radius1 = 2;
            // Each dot gets x in [0, width) and y in [0, height/3), chosen anew on every onDraw.
            canvas.drawCircle(randomX(0, width), randomY(0, height / 3), radius1, paint);
        }
        
        // Three dots of radius 8 and then seven of radius 4 use the same ranges, for 35 dots in
        // all.
        for (i = 0; i < 3; i++)
        {
            float radius1 = 8;
            canvas.drawCircle(randomX(0, width), randomY(0, height / 3), radius1, paint);
        }
        for (i = 0; i < 7; i++)
        {
            float radius1 = 4;
            canvas.drawCircle(randomX(0, width), randomY(0, height / 3), radius1, paint);
        }
        
        // sun
        paint.setColor(Color.parseColor(colors[7]));
        
        // Drawn after the dots, so this disk hides any dot beneath it.
        canvas.drawCircle(sunX, sunY, radius, paint);
        
        paint.setColor(Color.parseColor(colors[0]));
        // A background-colored disk of equal radius, shifted up-left by offset/2 (9 px at width
        // 1080), covers all of the sun disk except a thin crescent on its lower-right edge. It
        // also hides any dots inside it.
        canvas.drawCircle(sunX - offset / 2, sunY - offset / 2, radius, paint);
    }
}
