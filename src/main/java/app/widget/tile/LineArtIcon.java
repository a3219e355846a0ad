/*
 * Draws a decorative line-art frame with notched edges, two corner marks and a row of six
 * chevrons, all colored from the stroke string. Unlike the other views, onDraw reads the measured
 * size each frame and overwrites width and height. unit and gap keep the values derived from the
 * constructor width. One Path is reset and reused for each shape, and the shared Paint's style,
 * stroke width and color are switched between draws, so each draw sets the state it needs first.
 * The typeface callbacks are empty because nothing here draws text.
 */
package app.widget.tile;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.WaveMath;

/**
 * The single Line-art icon.
 */
public final class LineArtIcon extends RelativeLayout implements TypefaceListener {

    // UI members.
    public Paint paint;
    public Path path;
    public int width;
    public int height;
    /**
     * Color text that each draw passes to ViewHelper together with a prefix builder.
     */
    public String stroke;
    public int unit;
    public int gap;

    /**
     * Constructor.
     *
     * @param context  The context.
     * @param width    The width.
     * @param height   The height.
     * @param stroke   The stroke color.
     */
    public LineArtIcon(Context context, int width, int height, String stroke) {
        super(context);
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        this.stroke = stroke;
        // Width 600 gives unit 10, gap 30 and an outline stroke of 2.5; a width under 60 makes
        // unit and gap 0, which collapses the notches and chevrons.
        unit = width / 60;
        gap = unit * 3;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(unit / 4.0f);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void applyTypeface(Typeface typeface) {
    }

    @Override
    public void reloadLabels() {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // WIDTH, HEIGHT
        width = getWidth();
        height = getHeight();

        // Outer frame path.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), stroke, paint);
        // The stroke width must be reset here because the chevron loop leaves it at unit; without
        // this, later frames would draw the outline thicker.
        paint.setStrokeWidth(unit / 4.0f);
        path.reset();
        path.moveTo(0, 0);
        // The top edge dips by width/10 between the quarter and three-quarter points, with sloped
        // sides one unit wide; width 600 gives a dip 60 deep from x 150 to 450.
        path.lineTo(width / 4.0f, 0);
        path.lineTo((width / 4.0f) + unit, width / 10.0f);
        path.lineTo((width * 3 / 4.0f) - unit, width / 10.0f);
        path.lineTo(width * 3 / 4.0f, 0);
        path.lineTo(width, 0);
        // The right edge has two inward notches, each gap deep and gap tall, separated by gap;
        // height 400 and gap 30 put them at y 300–330 and 360–390.
        path.lineTo(width, height * 3 / 4.0f);
        path.lineTo(width - (gap), height * 3 / 4.0f);
        path.lineTo(width - gap, (height * 3 / 4.0f) + gap);
        path.lineTo(width, (height * 3 / 4.0f) + gap);
        path.lineTo(width, (height * 3 / 4.0f) + gap * 2);
        path.lineTo(width - gap, (height * 3 / 4.0f) + gap * 2);
        path.lineTo(width - gap, (height * 3 / 4.0f) + gap * 3);
        path.lineTo(width, (height * 3 / 4.0f) + gap * 3);
        path.lineTo(width, height);
        path.lineTo(width * 3 / 4.0f, height);
        WaveMath.lineToDivided(width, 10.0f, height, path, (width * 3 / 4.0f) - unit);
        WaveMath.lineToDivided(width, 10.0f, height, path, (width / 4.0f) + unit);
        path.lineTo((width / 4.0f), height);
        path.lineTo((width / 8.0f), height);
        WaveMath.lineToDivided(width, 8.0f, height, path, 0);
        // The left edge has one notch gap deep and two gaps tall, ending at a quarter of the
        // height, e.g. y 40–100 for height 400; close then returns to the origin.
        path.lineTo(0, (height / 4.0f));
        path.lineTo(gap, (height / 4.0f));
        path.lineTo(gap, (height / 4.0f) - gap * 2);
        path.lineTo(0, (height / 4.0f) - gap * 2);
        path.close();

        canvas.drawPath(path, paint);

        // Corner marks, filled and then stroked.
        path.reset();
        // A small triangle in the top-right corner; the second moveTo starts a separate subpath,
        // so both corner marks are filled and stroked by the same two draws.
        path.moveTo(width - gap * 2, unit);
        path.lineTo(width - unit, unit);
        path.lineTo(width - unit, gap * 2);
        path.lineTo(width - gap * 2, unit);

        path.moveTo(width / 10.0f, height);
        path.lineTo(0, height);
        WaveMath.lineToDivided(width, 10.0f, height, path, 0);
        path.lineTo(width / 10.0f, height);

        // The same shapes are filled with the "#80"-prefixed color and then outlined with the
        // "#"-prefixed color, so fill and outline can differ while both come from stroke.
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), stroke, paint);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), stroke, paint);
        canvas.drawPath(path, paint);

        // i runs from 1 to 6, so x = gap + 2·i·gap; with gap 30 the chevron tips sit at x 90, 150
        // … 390, one gap above the quarter-height line, with arms 3/4 gap long.
        for (int i = 1; i < 7; i++) {
            float x = gap + i * 2 * gap;
            float y = height / 4.0f - gap;
            float size = gap * 3 / 4.0f;
            paint.setStrokeWidth(unit);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), stroke, paint);
            paint.setStyle(Paint.Style.STROKE);
            path.reset();
            path.moveTo(x - size, y - size);
            path.lineTo(x, y);
            path.lineTo(x - size, y + size);
            canvas.drawPath(path, paint);
        }
    }
}
