/*
 * Paints a static layered backdrop: the constructor picks one colour set and fixes the drawing
 * size, then each onDraw fills the canvas with colors[0] and fills seven polygons in order,
 * colors[1] to colors[7]. Each later polygon reaches less far down and right than the one before,
 * so earlier colours show only as bands along the jagged edge of the next. Coordinates are
 * fractions of the constructor's width and height, and every layer reuses one Paint and one Path.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public final class LeafPatternView extends ThemedLayout {
    public Paint paint;
    public Path path;
    public int width;
    public int height;
    public int unit;
    public final String[] colors;
    public CornerPathEffect cornerEffect;

    public LeafPatternView(final Context context, final int width, final int height, final int themeIndex) {
        super(context);
        final List<String[]> theme = getPossibleColorList();
        // An index outside the list falls back to the first set; the list built here holds a
        // single set, so every index ends up with the same colours.
        if (theme!=null && themeIndex>=0 && themeIndex<theme.size()) {
            colors = theme.get(themeIndex);
        } else {
            colors = theme.get(0);
        }
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.width = width;
        this.height = height;
        // Integer division: a 1080-pixel width gives unit 13, giving a 130-pixel corner radius
        // below, while any width under 80 gives 0 and leaves corners sharp.
        unit = width / 80;
        cornerEffect = new CornerPathEffect(10*unit);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        final List<String[]> theme = new LinkedList<>();
        theme.add(new String[] {"#aa3c43", "#c04f41", "#c5664a", "#d19773", "#b6c6bb", "#007d7f", "#0f576d", "#1b3037"});
        return theme;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        {
            // Colours are parsed from their strings on every frame; an entry Color.parseColor
            // cannot read throws IllegalArgumentException during drawing.
            int color = Color.parseColor(colors[0]);
            canvas.drawColor(color);
        }
        {
            // Set only here, the corner effect stays on the shared paint, so all seven layers get
            // the same rounded corners.
            paint.setPathEffect(cornerEffect);
            int color = Color.parseColor(colors[1]);
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(unit / 2f);
            // The path is shared across layers and frames, so it is emptied before each shape;
            // otherwise the new outline would be added to the old contours and both filled.
            path.reset();
            // The first layer covers everything above a line from the right edge at 80% height to
            // the bottom edge at 65% width; with a 1920-pixel height that right-edge point sits at
            // y 1536.
            path.moveTo(width, 80 * height / 100f);
            path.lineTo(70 * width / 100f, 82 * height / 100f);
            path.lineTo(65 * width / 100f, height);
            path.lineTo(0, height);
            path.lineTo(0, 0);
            path.lineTo(width, 0);
            path.lineTo(width, 80 * height / 100f);
            canvas.drawPath(path, paint);
        }

        {
            int color = Color.parseColor(colors[2]);
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            path.reset();
            // Same pattern as above, a stepped edge from the right side down to the bottom closed
            // back along the left and top edges, but starting higher at 55% height so the previous
            // colour shows below it.
            path.moveTo(width, 55 * height / 100f);
            path.lineTo(85 * width / 100f, 57 * height / 100f);
            path.lineTo(85 * width / 100f, 70 * height / 100f);
            path.lineTo(55 * width / 100f, 72 * height / 100f);
            path.lineTo(52 * width / 100f, 85 * height / 100f);
            path.lineTo(40 * width / 100f, 85 * height / 100f);
            path.lineTo(35 * width / 100f, height);
            path.lineTo(0, height);
            path.lineTo(0, 0);
            path.lineTo(width, 0);
            path.lineTo(width, 55 * height / 100f);
            canvas.drawPath(path, paint);
        }

        {
            int color = Color.parseColor(colors[3]);
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            path.reset();
            // From here the stepped edge ends on the left side (at 85% height) instead of the
            // bottom, so the lower-left corner keeps the earlier colours.
            path.moveTo(width, 30 * height / 100f);
            path.lineTo(95 * width / 100f, 32 * height / 100f);
            path.lineTo(90 * width / 100f, 40 * height / 100f);
            path.lineTo(70 * width / 100f, 42 * height / 100f);
            path.lineTo(65 * width / 100f, 56 * height / 100f);
            path.lineTo(40 * width / 100f, 58 * height / 100f);
            path.lineTo(35 * width / 100f, 63 * height / 100f);
            path.lineTo(25 * width / 100f, 80 * height / 100f);
            path.lineTo(0 * width / 100f, 85 * height / 100f);
            path.lineTo(0 * width / 100f, 85 * height / 100f);
            path.lineTo(0, 0);
            path.lineTo(width, 0);
            path.lineTo(width, 30 * height / 100f);
            canvas.drawPath(path, paint);
        }

        {
            int color = Color.parseColor(colors[4]);
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            path.reset();
            path.moveTo(width, 10 * height / 100f);
            path.lineTo(80 * width / 100f, 12 * height / 100f);
            path.lineTo(78 * width / 100f, 30 * height / 100f);
            path.lineTo(50 * width / 100f, 32 * height / 100f);
            path.lineTo(51 * width / 100f, 50 * height / 100f);
            path.lineTo(18 * width / 100f, 52 * height / 100f);
            path.lineTo(16 * width / 100f, 70 * height / 100f);
            path.lineTo(0 * width / 100f, 75 * height / 100f);
            path.lineTo(0 * width / 100f, 75 * height / 100f);
            path.lineTo(0, 0);
            path.lineTo(width, 0);
            path.lineTo(width, 10 * height / 100f);
            canvas.drawPath(path, paint);
        }

        {
            int color = Color.parseColor(colors[5]);
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            path.reset();
            // The last three layers no longer touch the right edge; they start on the top edge
            // (here at 70% width), so they sit as nested patches in the top-left corner.
            path.moveTo(70 * width / 100f, 0);
            path.lineTo(60 * width / 100f, 8 * height / 100f);
            path.lineTo(60 * width / 100f, 20 * height / 100f);
            path.lineTo(30 * width / 100f, 25 * height / 100f);
            path.lineTo(32 * width / 100f, 40 * height / 100f);
            path.lineTo(0, 45 * height / 100f);
            path.lineTo(0, 45 * height / 100f);
            path.lineTo(0, 0);
            path.lineTo(70 * width / 100f, 0);
            canvas.drawPath(path, paint);
        }

        {
            int color = Color.parseColor(colors[6]);
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            path.reset();
            path.moveTo(40 * width / 100f, 0);
            path.lineTo(40 * width / 100f, 15 * height / 100f);
            path.lineTo(10 * width / 100f, 17 * height / 100f);
            path.lineTo(10 * width / 100f, 30 * height / 100f);
            path.lineTo(0 * width / 100f, 32 * height / 100f);
            path.lineTo(0 * width / 100f, 32 * height / 100f);
            path.lineTo(0, 0);
            path.lineTo(40 * width / 100f, 0);
            canvas.drawPath(path, paint);
        }

        {
            int color = Color.parseColor(colors[7]);
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            path.reset();
            path.moveTo(12 * width / 100f, 0);
            path.lineTo(12 * width / 100f, 12 * height / 100f);
            // These points use -unit, one unit beyond the left and top edges, so the fill extends
            // past the canvas boundary there.
            path.lineTo(-unit, 14 * height / 100f);
            path.lineTo(-unit, 14 * height / 100f);
            path.lineTo(-unit, -unit);
            path.lineTo(-unit, -unit);
            // The path ends at 15% width rather than its 12% start and is never closed; filling
            // closes it with a straight edge back to the start point.
            path.lineTo(15 * width / 100f, 0);
            canvas.drawPath(path, paint);
        }
    }
}
