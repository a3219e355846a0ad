/*
 * Paints a left-to-right three-color linear gradient across the whole surface, then lays three
 * filled triangles over it. One triangle hangs from the top edge at the right; the other two are
 * stacked in the bottom-left corner. The constructor picks a color triple by index, using the
 * first triple when the index is out of range, and builds the gradient once for the given size.
 * onDraw reuses that shader, the bounds rectangle and a single Path for every shape.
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

public final class GradientShapeWallpaper extends ThemedLayout
{
    
    /**
     * gradientPaint carries only the shader; overlayPaint is recoloured before each triangle.
     */
    public Paint gradientPaint, overlayPaint;
    
    public LinearGradient gradient;
    
    public RectF bounds;
    
    public int width;
    
    public int height;
    
    /**
     * Shared by all three triangles and reset before each one, so earlier contours are not drawn
     * again.
     */
    public Path path = new Path();
    
    public final String[] colors;
    
    public GradientShapeWallpaper(Context context, int width, int height, int index)
    {
        super(context);
        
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
        
        // The gradient runs along mid-height with stops at 0, 40% and 90% of the width, and CLAMP
        // holds the third color over the last 10%. It is built once, so it does not follow a width
        // or height changed after construction.
        gradient = new LinearGradient(0, height / 2, width, height / 2, new int[] {Color.parseColor(colors[0]),
            Color.parseColor(colors[1]), Color.parseColor(colors[2])}, new float[] {0, .4f, 0.9f}, Shader.TileMode.CLAMP);
        bounds = new RectF(0, 0, width, height);
        
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }
    
    @Override
    public List<String[]> getPossibleColorList()
    {
        LinkedList<String[]> colorList = new LinkedList<>();
        // one
        colorList.add(new String[] {"#9A8290", "#A29284", "#3E3839"});
        // two
        colorList.add(new String[] {"#f57e7e", "#efb5a3", "#3E3839"});
        // three
        colorList.add(new String[] {"#A43820", "#BA5526", "#3E3839"});
        // four
        colorList.add(new String[] {"#66A5AD", "#C4DFE6", "#3E3839"});
        // five
        colorList.add(new String[] {"#486B00", "#A2C523", "#3E3839"});
        // six
        colorList.add(new String[] {"#5BC8AC", "#98DBC6", "#3E3839"});
        // seven
        colorList.add(new String[] {"#5D535E", "#9A9EAB", "#3E3839"});
        return colorList;
    }
    
    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        
        canvas.drawColor(Color.BLACK);
        // Reset each draw to the stored size, which is the span the gradient was built for.
        bounds.set(0, 0, width, height);
        
        // bounds = surface size
        gradientPaint.setShader(gradient);
        canvas.drawRect(bounds, gradientPaint);
        
        overlayPaint.setColor(Color.parseColor("#4DFFFFFF"));
        overlayPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        
        path.reset();
        // Multiplying before dividing keeps precision: at width 1080, 1080*20/100 gives 216, where
        // 1080/100*20 would give 200. At 1080x1920 this triangle spans (216,0), (1080,921),
        // (1080,0).
        path.moveTo(width * 20 / 100, 0);// 1
        path.lineTo(width, height * 48 / 100);// 2
        path.lineTo(width, 0);// 3
        path.close();
        canvas.drawPath(path, overlayPaint);
        
        overlayPaint.setColor(Color.parseColor("#1AFFFFFF"));
        
        path.reset();
        // This bottom-left triangle runs from 52% of the height down to the corner and across 80%
        // of the width: (0,998), (0,1920), (864,1920) at 1080x1920.
        path.moveTo(0, height * 52 / 100);// 1
        path.lineTo(0, height * 100 / 100);// 2
        path.lineTo(width * 80 / 100, height * 100 / 100);// 3
        path.close();
        canvas.drawPath(path, overlayPaint);
        
        // A smaller triangle inside the previous one, at (0,1305), (0,1920), (594,1920) for
        // 1080x1920; where the two overlap, both fills apply.
        overlayPaint.setColor(Color.parseColor("#26FFFFFF"));
        path.reset();
        path.moveTo(0, height * 68 / 100);// 1
        path.lineTo(0, height * 100 / 100);// 2
        path.lineTo(width * 55 / 100, height * 100 / 100);// 3
        path.close();
        canvas.drawPath(path, overlayPaint);
        
    }
    
}
