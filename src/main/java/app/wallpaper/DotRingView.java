/*
 * Draws a wallpaper of concentric filled discs centred above the top edge. Each disc shrinks by a
 * ninth of the height and takes the next palette colour, so the visible result is a set of curved
 * bands. The constructor fixes the palette by index. onDraw records its start time in lastDrawTime
 * and hands it to ViewUtils.logElapsed after drawing.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.LinkedList;
import java.util.List;

public final class DotRingView extends ThemedLayout {
    public int width;// 画布宽度
    public int height;// 画布高度

    public Paint dotPaint;
    public long lastDrawTime;

    public final String[] palette;

    public DotRingView(Context context, int width, int height, int colorIndex) {
        super(context);
        List<String[]> list = getPossibleColorList();
        palette = (list != null && colorIndex >= 0 && colorIndex < list.size()) ? list.get(colorIndex) : list.get(0);
        this.width = width;
        this.height = height;
        dotPaint = new Paint();
        dotPaint.setDither(true);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        // Each palette has fourteen entries without '#', which caps how many discs onDraw can
        // draw.
        list.add(new String[]{"82321c", "983b21", "ae4326", "c34c2a", "d9542f", "dd6544", "e17659", "e4876d", "e89882", "ecaa97", "f0bbac", "f4ccc1", "f7ddd5", "fbeeea"});
        list.add(new String[]{"400000", "660000", "890000", "B30000", "CE0000", "E80404", "EB1212", "F04343", "FF6C6C", "F98585", "FFA1A1", "FFB9B9", "FAD1D1", "FFE4E4"});
        list.add(new String[]{"006666", "008080", "008E8E", "009B9B", "00AEAE", "00B9B9", "00C9C9", "00D5D5", "00E2E2", "00EFEF", "00FAFA", "33FFFF", "70FFFF", "B6FFFF"});
        list.add(new String[]{"202020", "404040", "505050", "616161", "696969", "7A7A7A", "909090", "A5A5A5", "B2B2B2", "C1C1C1", "D0D0D0", "E1E1E1", "EEEEEE", "FDFDFD"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        lastDrawTime = System.currentTimeMillis();
        int step = width / 60;
        int cx = width / 2;
        int cy = -height / 8;
        // With width 540 and height 900, step is 9 and the first radius is 900 + 112 + 54 = 1066.
        // It then falls to 966, 866 and so on down to 66, giving eleven discs and indices 0 to 10.
        // The decrement height / 9 must be positive, so height must be at least 9 for the loop to
        // end.
        int radius = height + height / 8 + step * 6;
        // The largest disc is drawn first, so each smaller one covers the centre of the previous
        // one and leaves a ring of it visible.
        for (int i = 0; radius > 0; i++, radius -= height / 9) {
            // Palette entries lack '#', so the builder starts with it.
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), palette[i], dotPaint);
            canvas.drawCircle(cx, cy, radius, dotPaint);
        }
        StringBuilder builder = new StringBuilder();
        ViewUtils.logElapsed(ViewHelper.appendClassNameAndTime(DotRingView.class, builder, "-"), lastDrawTime, builder, "wallpaperTime");
    }

}
