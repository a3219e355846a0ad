/*
 * Paints a flat illustration over the whole view: a background, two overlapping diagonal bands, a
 * large disc with an inner ring, and three small discs, each in a fixed slot of a five-colour
 * palette. The constructor picks the palette by index and stores the size and a unit of width /
 * 60. onDraw reuses one Path and one Paint for every shape, switching colour and style between
 * draws, so call order decides what covers what.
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

public final class FlatIconView extends ThemedLayout {
    public Path path;

    /**
     * width / 60 with integer division: 18 at width 1080, and zero below width 60, which collapses
     * the band offset and the ring inset.
     */
    public int unit;

    public Paint paint;

    public String[] colors;

    public int viewWidth;
    public int viewHeight;

    public FlatIconView(Context context, int width, int height, int colorIndex) {
        super(context);

        List<String[]> paletteList = getPossibleColorList();
        // An index outside the list's range falls back to the first palette.
        if (paletteList == null || colorIndex < 0 || colorIndex >= paletteList.size()) {
            colors = paletteList.get(0);
        } else {
            colors = paletteList.get(colorIndex);
        }

        path = new Path();
        new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        viewWidth = width;
        viewHeight = height;
        unit = width / 60;

        new RectF();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Seven palettes of five colours each; onDraw reads indices 0 to 4, so any palette needs
        // all five entries.
        List<String[]> paletteList = new LinkedList<>();
        paletteList.add(new String[]{
                "#252A5E",
                "#e6e6e6",
                "#299CCE",
                "#DEB420",
                "#63BDBA"});
        paletteList.add(new String[]{
                "#2a9d8f",
                "#f4a261",
                "#e9c46a",
                "#264653",
                "#e76f51"});
        paletteList.add(new String[]{
                "#3c6e71",
                "#d9d9d9",
                "#ffffff",
                "#284b63",
                "#353535"});
        paletteList.add(new String[]{
                "#00afb9",
                "#fed9b7",
                "#fdfcdc",
                "#f07167",
                "#0081a7"});
        paletteList.add(new String[]{
                "#f5cb5c",
                "#333533",
                "#e8eddf",
                "#242423",
                "#e8eddf"});
        paletteList.add(new String[]{
                "#6a994e",
                "#bc4749",
                "#f2e8cf",
                "#386641",
                "#a7c957"});
        paletteList.add(new String[]{
                "#7209b7",
                "#4361ee",
                "#f72585",
                "#4cc9f0",
                "#3a0ca3"});
        return paletteList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor(colors[0]));
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(viewWidth, 0);
        path.lineTo(viewWidth, viewHeight);
        path.lineTo(0, viewHeight);
        path.lineTo(0, 0);
        canvas.drawPath(path, paint);
        // The colors[2] region lies right of a diagonal that runs from near the top-right corner
        // through the 2/5, 1/2 and 3/5 points to the bottom-left, closed along the bottom and
        // right edges.
        paint.setColor(Color.parseColor(colors[2]));
        path.reset();
        path.moveTo(viewWidth - unit * 4, 0);
        path.lineTo(viewWidth * 2 / 5, viewHeight * 2 / 5);
        path.lineTo(viewWidth / 2, viewHeight / 2);
        path.lineTo(viewWidth * 3 / 5, viewHeight * 3 / 5);
        path.lineTo(0, viewHeight - unit);
        path.lineTo(0, viewHeight - unit);
        path.lineTo(viewWidth, viewHeight);
        path.lineTo(viewWidth, 0);
        path.lineTo(viewWidth - unit * 4, 0);
        canvas.drawPath(path, paint);
        // This band repeats the diagonal shifted right by unit * 4 (72 at width 1080) and reaches
        // past the right edge. It covers most of the previous region, leaving a colors[2] strip
        // unit * 4 wide along the diagonal.
        paint.setColor(Color.parseColor(colors[1]));
        path.reset();
        path.moveTo(viewWidth, 0);
        path.lineTo(viewWidth, 0);
        path.lineTo(viewWidth * 2 / 5 + unit * 4, viewHeight * 2 / 5);
        path.lineTo(viewWidth / 2 + unit * 4, viewHeight / 2);
        path.lineTo(viewWidth * 3 / 5 + unit * 4, viewHeight * 3 / 5);
        path.lineTo(unit * 4, viewHeight - unit);
        path.lineTo(unit * 4, viewHeight - unit);
        path.lineTo(viewWidth + unit * 4, viewHeight);
        path.lineTo(viewWidth, 0);
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor(colors[3]));
        // Disc of radius width / 3 (360 at width 1080) centred in the view, drawn over both bands.
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 3, paint);
        paint.setColor(Color.parseColor(colors[1]));
        // The ring is stroked with width unit / 2 (9 at width 1080) at radius width / 3 - unit * 3
        // (306), inside the disc. Style returns to FILL right after, which the discs below and the
        // next draw's background rely on.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 2);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, (viewWidth / 3 - unit * 3), paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(viewWidth * 2 / 5, viewHeight / 7, viewWidth / 35, paint);
        paint.setColor(Color.parseColor(colors[2]));
        canvas.drawCircle(viewWidth / 5, viewHeight / 7, viewWidth / 15, paint);
        paint.setColor(Color.parseColor(colors[4]));
        canvas.drawCircle(viewWidth - viewWidth / 5, viewHeight - viewHeight / 7, viewWidth / 14, paint);
    }
}
