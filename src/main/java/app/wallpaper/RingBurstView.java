/*
 * Paints filled concentric circles centered above the top edge of the view, each in the next shade
 * of one palette. The constructor picks the palette by shapeType and stores the size. onDraw
 * derives the outer radius from that size and shrinks it by a fixed step. It draws the largest
 * circle first, so each smaller one covers the middle of the one before and leaves a ring.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public final class RingBurstView extends ThemedLayout {
    public final String[] colors;

    public Paint fillPaint;

    public int width, height;

    public RingBurstView(final Context context, final int width, final int height, final int shapeType) {
        super(context);
        // shapeType indexes the four palettes; a value outside 0..3 falls back to palette 0.
        final List<String[]> colorList = this.getPossibleColorList();
        if (colorList != null && shapeType >= 0 && shapeType < colorList.size()) {
            this.colors = colorList.get(shapeType);
        } else {
            this.colors = colorList.get(0);
        }

        new Path();
        new Paint(Paint.ANTI_ALIAS_FLAG);

        this.width = width;
        this.height = height;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        final List<String[]> result = new LinkedList<String[]>();

        // Entries have no leading '#', so onDraw prepends one before Color.parseColor.
        result.add(new String[]{"7f0f32", "94123b", "aa1443", "bf174c", "d41954", "d83065", "dd4776", "e15e87", "e57598", "ea8caa", "eea3bb", "f2bacc", "f6d1dd", "fbe8ee"});
        result.add(new String[]{"002808", "004B0F", "09621B", "13872A", "1B9A35", "2FB74A", "3AD459", "4CE56B", "5BF57A", "76FF92", "8AFFA2", "90FFA6", "ACFFBD", "C4FFD0"});
        result.add(new String[]{"170022", "240940", "330066", "4C0099", "6600CC", "7F00FF", "8E69AF", "9933FF", "AA54FF", "B870FF", "C992FF", "DDBAFF", "E5CCFF", "F2E5FF"});
        result.add(new String[]{"2F2F00", "555505", "6E6E00", "959501", "B6B603", "D1D100", "E2E200", "F3F300", "FFFF41", "FFFF7D", "FFFFB2", "FFFFD1", "FFFFE2", "FFFFEB"});

        return result;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int x = 0;
        System.currentTimeMillis();
        // For a 1080x1920 view the center is (540, -240) and the start radius is 18*6 + 240 + 1920
        // = 2268; stepping by 1920/9 = 213 gives 11 circles using colors 0 to 10.
        int centerX = this.width / 2, centerY = -this.height / 8;
        int radius = (this.width / 60) * 6 + (this.height / 8 + this.height);

        this.fillPaint = new Paint();
        this.fillPaint.setDither(true);
        this.fillPaint.setStyle(Paint.Style.FILL);

        while (radius > 0) {
            this.fillPaint.setColor(Color.parseColor("#" + this.colors[x]));
            canvas.drawCircle(centerX, centerY, radius, this.fillPaint);
            x++;
            radius -= this.height / 9;
        }
    }
}
