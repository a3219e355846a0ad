/*
 * Paints a still two-colour wallpaper: the whole area in the palette's first colour, then a band
 * along the top whose lower edge is a quadratic curve, in the second colour. The constructor fixes
 * the palette and the size. onDraw rebuilds the one shared Path from those stored dimensions, not
 * from the view's measured size.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public final class CurvedShapeView extends ThemedLayout {

    public Paint paint;
    public final String[] colors;
    public int width;
    public int height;
    public Path shapePath;

    public CurvedShapeView(Context context, int width, int height, int colorIndex) {
        super(context);

        this.shapePath = new Path();
        List<String[]> colorList = getPossibleColorList();
        // Any index outside 0..9 falls back to the first pair.
        if (colorList != null && colorIndex >= 0 && colorIndex < colorList.size()) {
            this.colors = colorList.get(colorIndex);
        } else {
            this.colors = colorList.get(0);
        }
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);

        this.width = width;
        this.height = height;


    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Ten pairs, each an accent fill followed by the same dark colour for the top band;
        // entries 6 and 7 are identical, so those indexes look the same.
        List<String[]> colors = new LinkedList<>();

        colors.add(new String[]{"#CE7273", "#171518"});
        colors.add(new String[]{"#5FFBF1", "#171518"});
        colors.add(new String[]{"#7282EB", "#171518"});
        colors.add(new String[]{"#ED8E96", "#171518"});
        colors.add(new String[]{"#6CC870", "#171518"});
        colors.add(new String[]{"#C9AD79", "#171518"});
        colors.add(new String[]{"#ED8EAB", "#171518"});
        colors.add(new String[]{"#ED8EAB", "#171518"});
        colors.add(new String[]{"#8E9AED", "#171518"});
        colors.add(new String[]{"#EDBB8E", "#171518"});


        return colors;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.BLACK);

        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.FILL);
        // The path is reused on every frame, so it must be cleared or the previous frame's
        // segments would pile up.
        this.shapePath.reset();
        this.shapePath.moveTo(0, 0);
        this.shapePath.lineTo(this.width, 0);
        this.shapePath.lineTo(this.width, this.height);
        this.shapePath.lineTo(0, this.height);
        this.shapePath.lineTo(0, 0);
        canvas.drawPath(this.shapePath, paint);

        this.shapePath.reset();

        paint.setColor(Color.parseColor(colors[1]));
        // With width 1080 and height 1920 the curve runs from (0,384) toward control point
        // (432,864) and ends at (1080,480). It then goes up the right edge and back along the top,
        // so the fill covers the region above the curve.
        this.shapePath.moveTo(0, this.height / 5);
        this.shapePath.quadTo(this.width * 2 / 5, this.height * 9 / 20, this.width, this.height/4);
        this.shapePath.lineTo(this.width, 0);
        this.shapePath.lineTo(0, 0);
        this.shapePath.lineTo(0, this.height / 5);
        canvas.drawPath(this.shapePath, paint);

    }
}
