/*
 * Fills the view with two flat color blocks: the row's first color over the whole area and the
 * second from 17% of the width to the right edge. The constructor picks the palette row, falling
 * back to row 0 for an index outside the list, and onDraw reads only the stored size and inset.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public final class StripeBannerView extends ThemedLayout {
    public String[] colors;
    public int width;
    public int height;
    public int inset;
    public Paint paint;

    public StripeBannerView(Context context, int width, int height, int idx) {
        super(context);
        List<String[]> possibleColorList = getPossibleColorList();
        if (possibleColorList != null && idx >= 0 && idx < possibleColorList.size()) {
            colors = possibleColorList.get(idx);
        } else {
            colors = possibleColorList.get(0);
        }
        this.width = width;
        this.height = height;
        // width / 60 in integer math; width 1080 gives 18.
        inset = width / 60;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        new Path();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colors = new LinkedList<>();
        colors.add(new String[] {"#000000", "#ffa401"});
        colors.add(new String[] {"#1DFFFFFF",  "#50c9c3"});
        colors.add(new String[] {"#52591F",  "#A3765D"});
        colors.add(new String[] {"#C2185B",  "#26A69A"});
        colors.add(new String[] {"#276652", "#83ccb4"});
        colors.add(new String[] {"#85527a", "#ebabdd"});
        colors.add(new String[] {"#E53B00", "#009FBC"});
        return colors;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colors[0]));
        // Both rectangles reach inset past the view on each side they touch, so the colors run
        // past every edge of the view.
        canvas.drawRect(-inset, -inset, width + inset, height + inset, paint);
        paint.setColor(Color.parseColor(colors[1]));
        // width * 17 is an int product divided by 100f, so the split keeps its fraction: width
        // 1080 places it at 183.6.
        canvas.drawRect(width * 17 / 100f, -inset, width + inset,
                height + inset, paint);
    }
    
}
