/*
 * Builds a single Path of straight, branching segments once, in the constructor. Its endpoints are
 * fractions of the width and height or steps of a unit u equal to width / 35. Every onDraw strokes
 * this path over a black background. The palette index picks one single-color entry from
 * getPossibleColorList, or the first entry when the index is out of range, and both paints use
 * that color. Each frame draws a thin anti-aliased pass, then a thick pass, then the thin pass
 * again.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public final class LinePatternView extends ThemedLayout {
    public Path path;
    public Paint fillPaint;
    public Paint strokePaint;
    public String[] colors;
    
    public LinePatternView(Context context, int width, int height, int index) {
        super(context);
        System.currentTimeMillis();
        final List<String[]> possibleColorList = getPossibleColorList();
        if (possibleColorList == null || index < 0 || index >= possibleColorList.size()) {
            colors = possibleColorList.get(0);
        } else {
            colors = possibleColorList.get(index);
        }
        
        // With width 1050, u is 30, so u2 is 60 and um is 15; each division truncates.
        int u = width / 35;
        int u2 = u * 2;
        int um = u / 2;
        
        int dw2 = width / 2;
        int dw3 = width / 3;
        int dw4 = width / 4;
        int dw5 = width / 5;
        int dw7 = width / 7;
        int dw15 = width / 15;
        
        // With height 2000 these are 1000, 666, 500 and 400.
        int dh2 = height / 2;
        int dh3 = height / 3;
        int dh4 = height / 4;
        int dh5 = height / 5;

        path = new Path();
        // fillPaint strokes rather than fills: it draws the thin um-wide line with anti-aliasing,
        // while strokePaint draws the wide u2 line without it.
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor(colors[0]));
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(um);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setStrokeWidth(u2);
        
        path.reset();
        
        // Each moveTo starts a new subpath at a junction already reached, such as (dw7, dh4),
        // (dw2, dh2) or (width - 2 * u, dh3), so the lines branch from shared points instead of
        // forming one chain.
        path.moveTo(0, dh2);
        path.lineTo(dw7, dh4);
        path.lineTo(dw15, 0);
        
        path.moveTo(dw7, dh4);
        path.lineTo(0, dh5);
        
        path.moveTo(dw7, dh4);
        path.lineTo(dw2, dh2);
        path.lineTo(dw3, 0);
        
        path.moveTo(dw2, dh2); 
        path.lineTo(dw3 + 2 * u, 0);
        
        path.moveTo(dw2, dh2);
        path.lineTo(width - 2 * u, 0);
        
        path.moveTo(dw2, dh2);
        path.lineTo(width - 2 * u, dh3);
        path.lineTo(width, dh3 - 2 * u);
        
        path.moveTo(width - 2 * u, dh3);
        path.lineTo(width - 2 * u, dh3 + 4 * u);
        
        path.moveTo(width - 2 * u, dh3);
        path.lineTo(dw7, dh4);
        
        path.moveTo(width - 2 * u, dh3 + 4 * u);
        path.lineTo(dw3, dh4 + u);
        path.lineTo(dw2, dh2);
        
        path.moveTo(width - 2 * u, dh3 + 4 * u);
        path.lineTo(dw2 - 2 * u, dh2);
        path.lineTo(0, height - dh3);
        
        path.moveTo(dw2 - 2 * u, dh2);
        path.lineTo(0, height - dh4);
        
        // This subpath runs back through earlier junctions to (0, dh2) and then out to the right
        // edge, so several segments are drawn twice.
        path.moveTo(dw2 - 2 * u, dh2);
        path.lineTo(dw5, height);
        path.lineTo(width - dw4, height - dh4);
        path.lineTo(dw2 - 2 * u, dh2);
        path.lineTo(dw7, dh4);
        path.lineTo(0, dh2);
        path.lineTo(width - dw4, height - dh4);
        path.lineTo(width, dh2);
        
        path.moveTo(width - dw4, height - dh4);
        path.lineTo(width, height);
        
        path.moveTo(width, dh2);
        path.lineTo(width - 2 * u, dh2 - 2 * u);
        
        path.moveTo(0, dh2);
        path.lineTo(dw7, dh4);
        
        // close joins only the last subpath, running from (dw7, dh4) back to (0, dh2) and
        // retracing the segment just drawn.
        path.close();
    }
    
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[] { "#2600FFFF" });
        list.add(new String[] { "#26FF0000" });
        list.add(new String[] { "#26FFCD02" });
        list.add(new String[] { "#260BD318" });
        list.add(new String[] { "#2687CEFA" });
        list.add(new String[] { "#26b3ffb3" });
        list.add(new String[] { "#26C86EDF" });
        list.add(new String[] { "#26808000" });
        list.add(new String[] { "#26F0A30A" });
        list.add(new String[] { "#26A04000" });
        list.add(new String[] { "#26CCCCCC" });
        list.add(new String[] { "#2676608A" });
        list.add(new String[] { "#2687794E" });
        list.add(new String[] { "#26D80073" });
        list.add(new String[] { "#266D8764" });
        list.add(new String[] { "#26825A2C" });
        list.add(new String[] { "#264d79ff" });
        list.add(new String[] { "#26ff6600" });
        list.add(new String[] { "#266A00FF" });
        list.add(new String[] { "#261BA1E2" });
        return list;
    }

    @Override
    public final void onDraw(Canvas c) {
        super.onDraw(c);
        // The black fill covers the whole canvas after super.onDraw, replacing whatever it painted
        // before the path is drawn.
        c.drawColor(Color.BLACK);
        c.drawPath(path, fillPaint);
        c.drawPath(path, strokePaint);
        // Repeating the thin pass puts its line over the wide one, so the anti-aliased core stays
        // visible on top.
        c.drawPath(path, fillPaint);
    }
    
}
