/*
 * Fills the view with a light palette color and paints a dark band over the top, whose lower edge
 * is a quadratic curve dipping toward the middle. The palette is a two-color entry picked by index
 * in the constructor, with an out-of-range index falling back to the first entry; width and height
 * come from the constructor.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public final class WaveBannerView extends ThemedLayout {

    public Paint paint;
    public Path path;
    public int width;
    public int height;
    public final String[] palette;

    public WaveBannerView(Context c, int w, int h, int paletteIndex) {
        super(c);
        List<String[]> lst = getPossibleColorList();
        if (lst != null && paletteIndex >= 0 && paletteIndex < lst.size())
            this.palette = lst.get(paletteIndex);
        else
            this.palette = lst.get(0);
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        this.width = w;
        this.height = h;
        new RectF();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Each entry pairs a fill color for the whole view with the band color, which is the same
        // in every entry.
        List<String[]> lst = new LinkedList<>();
        lst.add(new String[]{"#dee0df", "#171518"});
        lst.add(new String[]{"#5FFBF1", "#171518"});
        lst.add(new String[]{"#7282EB", "#171518"});
        lst.add(new String[]{"#ED8E96", "#171518"});
        lst.add(new String[]{"#6CC870", "#171518"});
        lst.add(new String[]{"#C9AD79", "#171518"});
        lst.add(new String[]{"#ED8EAB", "#171518"});
        lst.add(new String[]{"#ED8EAB", "#171518"});
        lst.add(new String[]{"#8E9AED", "#171518"});
        lst.add(new String[]{"#EDBB8E", "#171518"});
        return lst;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawColor(Color.BLACK);

        paint.setColor(Color.parseColor(palette[0]));
        path.reset();
        // This rectangle covers the full view, so only palette[0] shows outside the band.
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        canvas.drawPath(path, paint);
        path.reset();

        // wave across the upper part, dipping towards the middle
        paint.setColor(Color.parseColor(palette[1]));
        // With h=1000 and w=600 the edge starts at (0,450), bends toward the control point
        // (300,600) and ends at (600,450); its lowest point is y=525 at the middle, half-way
        // between the endpoints' level and the control point.
        path.moveTo(0, height*45/100);
        path.quadTo(width/2, height*60/100, width, height*45/100);
        path.lineTo(width, 0);
        path.lineTo(0, 0);
        path.lineTo(0, height*45/100);
        canvas.drawPath(path, paint);

    }
}
