/*
 * Paints a fixed layered picture scaled to the given width and height: a background fill, a
 * stepped band along the top, a slanted block on the right, a circle, and a wavy shape across the
 * bottom. The constructor picks one palette by index, falling back to the first, and precomputes
 * anchor coordinates as integer percentages of the size. onDraw reuses one Path and one Paint for
 * every shape. Before each shape it resets the path and switches colour and corner effect, and
 * each later shape covers the earlier ones.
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

public final class CurveView extends ThemedLayout {
    public int width;
    public int height;
    /**
     * x1/x2 and y1/y2 are anchor coordinates shared by several shapes in onDraw; they are fixed at
     * construction from the sizes passed in.
     */
    public int x2;
    public int y2;
    public int x1;
    public int y1;
    public String[] palette;
    public Path path;
    public Paint paint;
    public CornerPathEffect roundEffect;
    public CornerPathEffect tightEffect;

    public CurveView(Context context, int w, int h, int colorIndex) {
        super(context);

        List<String[]> colorList = getPossibleColorList();
        // Any index outside 0..size-1 falls back to the first palette; every palette has at least
        // five entries, which covers indices 0 to 4 read by onDraw.
        if (colorList != null && colorIndex >= 0 && colorIndex < colorList.size()) {
            this.palette = colorList.get(colorIndex);
        } else {
            this.palette = colorList.get(0);
        }

        this.path = new Path();
        new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Corner radii scale with the width: for w = 1080 the round effect uses 72 px and the
        // tight one 216 px.
        this.roundEffect = new CornerPathEffect(w / 15F);
        this.tightEffect = new CornerPathEffect(w / 5F);

        this.width = w;
        this.height = h;
        int margin = this.width / 60; // UNUSED
        // Int math multiplies before dividing, so fractions truncate: w = 1080 gives x1 = 594 and
        // x2 = 216, and h = 1920 gives y1 = 729 (from 729.6) and y2 = 576.
        this.x1 = this.width * 55 / 100;
        this.x2 = this.width * 20 / 100;
        this.y1 = this.height * 38 / 100;
        this.y2 = this.height * 30 / 100;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#ebead5", "#7471a0", "#e6a8b5", "#6d6f7e", "#998ca0"});
        colorList.add(new String[]{"#F4874B", "#F3B05A", "#A3586D", "#5C4A72", "#0A4295", "#4De34b1d", "#80e34b1d", "#e34b1d"});
        colorList.add(new String[]{"#7360bd", "#948abe", "#77a5a7", "#4ce0e6", "#0A4295", "#4Dffffff", "#80ffffff", "#ffffff"});
        colorList.add(new String[]{"#d03c58", "#e8aab6", "#e099d3", "#cb2dad", "#0A4295", "#4Dd1de68", "#80d1de68", "#d1de68"});
        colorList.add(new String[]{"#7360bd", "#948abe", "#DBB4DA", "#DAA2DA", "#0A4295", "#4De34b1d", "#80e34b1d", "#e34b1d"});
        return colorList;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // The paint is shared across shapes and frames, so style and path effect are reset here;
        // the last shape of the previous frame left the tight corner effect set.
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setPathEffect(null);
        this.paint.setColor(Color.parseColor(this.palette[0]));
        canvas.drawRect(0, 0, this.width, this.height, this.paint);

        this.paint.setPathEffect(this.roundEffect);
        this.paint.setColor(Color.parseColor(this.palette[1]));
        this.path.reset();
        // Stepped band hugging the top edge: it runs from the top-right corner down through x1 and
        // x2 to y1 near the left edge, then back along the top, with each step softened by the
        // round effect.
        this.path.moveTo(this.width, 0);
        this.path.lineTo(this.width * 99 / 100F, this.height * 5 / 100F);
        this.path.lineTo(this.width * 95 / 100F, this.height * 8 / 100F);
        this.path.lineTo(this.x1, this.height * 10 / 100F);
        this.path.lineTo(this.x1, this.height * 20 / 100F);
        this.path.lineTo(this.x2, this.height * 20 / 100F);
        this.path.lineTo(this.x2, this.y1);
        this.path.lineTo(this.width / 100F, this.y1);
        this.path.lineTo(0, 0);
        this.path.lineTo(this.width, 0);
        canvas.drawPath(this.path, this.paint);

        this.paint.setPathEffect(this.tightEffect);
        this.paint.setColor(Color.parseColor(this.palette[2]));
        this.path.reset();
        this.path.moveTo(this.width, this.y2);
        this.path.lineTo(this.width * 75 / 100F, this.y2);
        this.path.lineTo(this.width * 75 / 100F, this.height * 70 / 100F);
        // This vertex lies 15 % of the width beyond the left edge, so the slanted lower side
        // leaves the view instead of ending in a visible corner.
        this.path.lineTo(-this.width * 15 / 100F, this.height);
        this.path.lineTo(this.width, this.height);
        this.path.lineTo(this.width, this.y2);
        canvas.drawPath(this.path, this.paint);

        this.paint.setPathEffect(null);
        this.paint.setColor(Color.parseColor(this.palette[3]));
        // No corner effect here; the centre sits 21 % of the width below y1 and the radius is 15 %
        // of the width.
        canvas.drawCircle(this.width * 5 / 100F, this.y1 + this.width * 21 / 100F, this.width * 15 / 100F, this.paint);

        this.paint.setPathEffect(this.tightEffect);
        this.paint.setColor(Color.parseColor(this.palette[4]));
        this.path.reset();
        // The outline starts left of the view and ends at the bottom-left corner without close();
        // a fill treats it as closed, covering the lower parts of the earlier shapes.
        this.path.moveTo(-this.width * 15 / 100F, this.height * 77 / 100F);
        this.path.lineTo(this.x2, this.height * 55 / 100F);
        this.path.lineTo(this.x1, this.height * 70 / 100F);
        this.path.lineTo(this.width * 80 / 100F, this.height * 75 / 100F);
        this.path.lineTo(this.width, this.height * 75 / 100F);
        this.path.lineTo(this.width, this.height);
        this.path.lineTo(0, this.height);
        canvas.drawPath(this.path, this.paint);
    }
}
