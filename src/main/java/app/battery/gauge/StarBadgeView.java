/*
 * Draws a badge whose outline has a zig-zag top edge, cut corners and side notches, filled with a
 * sweep gradient and then stroked in a solid colour. The constructor derives every size from
 * `width` through `unit` and builds the gradient once. `onDraw` rebuilds the path on every frame,
 * fills it through the shader, then strokes the same path. When width and height are both zero,
 * the constructor stores only `colorHex`.
 */
package app.battery.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.SweepGradient;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;

public final class StarBadgeView extends RelativeLayout {
    public int width;
    public int height;
    public int unit;
    public String colorHex;
    public Paint paint;
    public Path path;
    public SweepGradient gradient;

    public StarBadgeView(Context context, int width, int height, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        // Integer division: width 300 gives unit 10, and any width under 30 gives 0.
        unit = width / 30;
        this.colorHex = colorHex;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Prefixing two hex digits to `colorHex` gives the same colour at rising alpha levels.
        // `Color.parseColor` throws on strings it cannot read, so `colorHex` must be bare hex
        // digits with no leading '#'.
        final int[] colors = {
                Color.parseColor("#" + colorHex),
                Color.parseColor("#1A" + colorHex),
                Color.parseColor("#59" + colorHex),
                Color.parseColor("#8C" + colorHex),
                Color.parseColor("#D9" + colorHex),
                Color.parseColor("#D9" + colorHex),
        };
        // Six colours are paired with six positions. The first colour runs from angle 0 to 0.75 of
        // the sweep, and the alpha ramp fills the last quarter. The centre uses integer halves, so
        // 301x201 gives (150, 100).
        gradient = new SweepGradient(width / 2, height / 2, colors, new float[]{ 0, .75f, .8055556f, .8611111f, .9166667f, 1f });
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // Integer division again: unit 10 gives stroke width 2. The colour set just above only
        // shows in the stroke pass, after the shader is cleared.
        paint.setStrokeWidth(unit / 4);
        path.reset();
        path.moveTo(unit, unit * 2);
        path.lineTo(unit * 2, unit);
        path.lineTo(30 * width / 100, unit);
        path.lineTo(35 * width / 100, 25 * height / 100);
        path.lineTo(40 * width / 100, 1 * height / 100);
        path.lineTo(40 * width / 100, 1 * height / 100);
        path.lineTo(45 * width / 100, 20 * height / 100);
        path.lineTo(50 * width / 100, 5 * height / 100);
        path.lineTo(55 * width / 100, 15 * height / 100);
        path.lineTo(60 * width / 100, 5 * height / 100);
        path.lineTo(65 * width / 100, 15 * height / 100);
        path.lineTo(70 * width / 100, 5 * height / 100);
        path.lineTo(75 * width / 100, 15 * height / 100);
        path.lineTo(80 * width / 100, 5 * height / 100);
        path.lineTo((width - unit * 2), 5 * height / 100);
        path.lineTo((width - unit), unit * 2);
        path.lineTo((width - unit), 30 * height / 100);
        path.lineTo((width - unit * 3), 40 * height / 100);
        path.lineTo((width - unit * 3), 60 * height / 100);
        path.lineTo((width - unit), 70 * height / 100);
        path.lineTo((width - unit), (height - unit * 2));
        path.lineTo((width - unit * 2), (height - unit / 2));
        path.lineTo((unit * 2), (height - unit / 2));
        path.lineTo(unit, (height - unit * 2));
        path.lineTo(unit, 70 * height / 100);
        path.lineTo(unit * 3, 60 * height / 100);
        path.lineTo(unit * 3, 40 * height / 100);
        path.lineTo(unit, 30 * height / 100);
        path.close();
        paint.setShader(gradient);
        canvas.drawPath(path, paint);
        // The shader has to be cleared first, or the stroke would also be painted with the
        // gradient.
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }
}
