/*
 * Draws a still pattern of glowing, stepped circuit-like lines on black in a single palette color.
 * The constructor selects a palette and computes a grid unit and fractional anchor positions from
 * the width and height. It sets up a blurred stroke paint and builds every line into the one path
 * field. onDraw only fills the background and strokes that path through setWallPaper18. The path
 * is built once, so its coordinates stay tied to the sizes given to the constructor.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.LinkedList;
import java.util.List;

/**
 * Draws a fixed set of glowing, stepped line tracks scaled to the view size.
 */
public final class PathWallpaper extends ThemedLayout {
    /**
     * Every palette here holds one color, and only index 0 is read.
     */
    public String[] palette;
    public Paint  paint;
    public Path   path;

    public PathWallpaper(Context context, int width, int height, int paletteIndex) {
        super(context);
        System.currentTimeMillis();
        List<String[]> possibleColorList = getPossibleColorList();
        // A negative or out-of-range paletteIndex falls back to the first palette.
        if (possibleColorList != null && paletteIndex >= 0 && paletteIndex < possibleColorList.size()) {
            palette = possibleColorList.get(paletteIndex);
        } else {
            palette = possibleColorList.get(0);
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        // Grid unit for the step offsets; the aN values are its multiples. With width 1080, a is
        // 30, so a3 is 90, a7 is 210 and a10 is 300.
        int a = width / 35;
        int a2 = 2 * a;
        int a3 = 3 * a;
        int a4 = 4 * a;
        int a5 = 5 * a;
        int a6 = 6 * a;
        int a7 = 7 * a;
        int a10 = 10 * a;
        // Anchor positions are fractions of the view, each truncated by integer division. For 1080
        // by 1920: one_sixth_width 180, half_width 540, one_thirteenth_height 147,
        // one_fourth_height 480 and ten_eleventh_height 1745.
        int half_width = width / 2;
        int one_third_width = width / 3;
        int one_fifth_width = width / 5;
        int one_sixth_width = width / 6;
        int one_eighth_width = width / 8;
        int four_fifth_width = 4 * width / 5;
        int five_sixth_width = 5 * width / 6;
        int seven_eighth_width = 7 * width / 8;
        int half_height = height / 2;
        int two_third_height = 2 * height / 3;
        int one_third_height = height / 3;
        int one_fourth_height = height / 4;
        int one_fifth_height = height / 5;
        int one_sixth_height = height / 6;
        int one_eighth_height = height / 8;
        int one_eleventh_height = height / 11;
        int one_thirteenth_height = height / 13;
        int three_fourth_height = 3 * height / 4;
        int four_fifth_height = 4 * height / 5;
        int seven_eighth_height = 7 * height / 8;
        int ten_eleventh_height = 10 * height / 11;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor(palette[0]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5.0f);
        // Round joins and caps soften the right-angle corners and open ends of the stepped tracks.
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // With Blur.OUTER, radius 5, only a fuzzy halo outside the stroke's shape is painted and
        // the inside is left empty, which gives the lines their glow. The filter applies to every
        // draw with this paint.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(5.0f, BlurMaskFilter.Blur.OUTER);
        paint.setMaskFilter(blurMaskFilter);
        path = new Path();
        // First track, from the top edge at one sixth of the width. It zigzags between
        // one_sixth_width - a and one_sixth_width + a5 and ends at two thirds of the height. For
        // 1080 by 1920 it turns at y 147, 320, 540, 690 and 840 and stops at 1160.
        path.moveTo(one_sixth_width, 0.0f);
        path.lineTo(one_sixth_width, one_thirteenth_height);
        path.lineTo(one_sixth_width + a3, one_thirteenth_height);
        path.lineTo(one_sixth_width + a3, one_sixth_height);
        path.lineTo(one_sixth_width + a5, one_sixth_height);
        path.lineTo(one_sixth_width + a5, one_fourth_height + a2);
        path.lineTo(one_sixth_width + a2, one_fourth_height + a2);
        path.lineTo(one_sixth_width + a2, one_fourth_height + a7);
        path.lineTo(one_sixth_width - a, one_fourth_height + a7);
        path.lineTo(one_sixth_width - a, half_height - a4);
        path.lineTo(one_sixth_width + a, half_height - a4);
        path.lineTo(one_sixth_width + a, two_third_height - a4);
        // Each moveTo opens a new contour, so the tracks are not joined to one another. This
        // second track starts at the top center and ends just below half height, at half_height +
        // a.
        path.moveTo(half_width, 0.0f);
        path.lineTo(half_width, one_eleventh_height);
        path.lineTo(half_width + a5, one_eleventh_height);
        path.lineTo(half_width + a5, one_fourth_height);
        path.lineTo(half_width + a2, one_fourth_height);
        path.lineTo(half_width + a2, one_fourth_height + a7);
        path.lineTo(half_width, one_fourth_height + a7);
        path.lineTo(half_width, half_height - a4);
        path.lineTo(half_width, half_height + a);
        // Third track, down from the top near the right edge, between width - a7 and width - a,
        // ending at two thirds of the height.
        path.moveTo(width - a3, 0.0f);
        path.lineTo(width - a3, one_eleventh_height);
        path.lineTo(width - a, one_eleventh_height);
        path.lineTo(width - a, one_fourth_height - a4);
        path.lineTo(width - a4, one_fourth_height - a4);
        path.lineTo(width - a4, one_fourth_height);
        path.lineTo(width - a7, one_fourth_height);
        path.lineTo(width - a7, one_fourth_height + a6);
        path.lineTo(width - a5, one_fourth_height + a6);
        path.lineTo(width - a5, one_fourth_height + a10);
        path.lineTo(width - a3, one_fourth_height + a10);
        path.lineTo(width - a3, two_third_height);
        // Fourth track, rising from the bottom edge at five sixths of the width up to half height.
        path.moveTo(five_sixth_width, height);
        path.lineTo(five_sixth_width, height - a3);
        path.lineTo(five_sixth_width - a4, height - a3);
        path.lineTo(five_sixth_width - a4, four_fifth_height);
        path.lineTo(five_sixth_width - a2, four_fifth_height);
        path.lineTo(five_sixth_width - a2, two_third_height);
        path.lineTo(five_sixth_width, two_third_height);
        path.lineTo(five_sixth_width, half_height);
        // Fifth track, rising from the bottom left of center to one third of the height. Its
        // offsets repeat the third track's pattern (a3, a, a4, a7, a5, a3), measured from
        // half_width and flipped vertically around three_fourth_height.
        path.moveTo(half_width - a3, height);
        path.lineTo(half_width - a3, ten_eleventh_height);
        path.lineTo(half_width - a, ten_eleventh_height);
        path.lineTo(half_width - a, three_fourth_height + a4);
        path.lineTo(half_width - a4, three_fourth_height + a4);
        path.lineTo(half_width - a4, three_fourth_height);
        path.lineTo(half_width - a7, three_fourth_height);
        path.lineTo(half_width - a7, three_fourth_height - a6);
        path.lineTo(half_width - a5, three_fourth_height - a6);
        path.lineTo(half_width - a5, three_fourth_height - a10);
        path.lineTo(half_width - a3, three_fourth_height - a10);
        path.lineTo(half_width - a3, one_third_height);
        new PathMeasure(path, false).getLength();
        // The rest are six single straight segments, each starting on an edge of the view and
        // running inward.
        path.moveTo(0.0f, one_fifth_height);
        path.lineTo(one_fifth_width, one_fifth_height);
        path.moveTo(width, seven_eighth_height);
        path.lineTo(four_fifth_width, seven_eighth_height);
        path.moveTo(one_eighth_width, height);
        path.lineTo(one_eighth_width, half_height + a);
        path.moveTo(width, one_third_height - a2);
        path.lineTo(seven_eighth_width, one_third_height - a2);
        path.moveTo(0.0f, seven_eighth_height);
        path.lineTo(one_third_width, seven_eighth_height);
        path.moveTo(four_fifth_width, 0.0f);
        path.lineTo(four_fifth_width, one_eighth_height);
    }

    /**
     * Strokes the path built in the constructor; nothing is recomputed, so every frame draws the
     * same pattern.
     */
    private void setWallPaper18(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#400BD318"});
        colorList.add(new String[]{"#40FFCD02"});
        colorList.add(new String[]{"#40FF0000"});
        colorList.add(new String[]{"#4087CEFA"});
        colorList.add(new String[]{"#4001FDD7"});
        colorList.add(new String[]{"#40FF2D55"});
        colorList.add(new String[]{"#40C86EDF"});
        colorList.add(new String[]{"#40808000"});
        colorList.add(new String[]{"#40F0A30A"});
        colorList.add(new String[]{"#40A04000"});
        colorList.add(new String[]{"#40CCCCCC"});
        colorList.add(new String[]{"#4076608A"});
        colorList.add(new String[]{"#4087794E"});
        colorList.add(new String[]{"#40D80073"});
        colorList.add(new String[]{"#406D8764"});
        colorList.add(new String[]{"#40825A2C"});
        colorList.add(new String[]{"#404d79ff"});
        colorList.add(new String[]{"#40ff6600"});
        colorList.add(new String[]{"#406A00FF"});
        colorList.add(new String[]{"#401BA1E2"});
        return colorList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The opaque fill covers the whole canvas before the path is stroked, so only the blurred
        // halo shows against black.
        canvas.drawColor(Color.BLACK);
        setWallPaper18(canvas);
    }
}
