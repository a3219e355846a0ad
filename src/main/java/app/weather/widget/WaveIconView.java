/*
 * Draws three horizontal strokes stacked toward the bottom of the view, each wider than the one
 * above and centered on the view, with a WaveMath segment inserted at the center of each. Sizes
 * derive from width in twelfths and height in thirds, set once in the constructor.
 */
package app.weather.widget;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class WaveIconView extends RelativeLayout implements TypefaceListener {
    public int width;
    public int height;
    public int unit;
    public String color;
    public int halfUnit;
    public int inset;
    public int centerX;
    public int waveGap;
    public Paint paint;
    public Path path;

    public WaveIconView(Context context, String color, int width, int height) {
        super(context);
        if (width == 0 && height == 0) {
        } else {
            this.width = width;
            this.height = height;
            // With width 480 and height 240 these give unit 40, halfUnit 20, inset 30, centerX 240
            // and waveGap 80.
            this.unit = width / 12;
            this.color = color;
            this.halfUnit = unit / 2;
            this.inset = unit * 3 / 4;
            this.centerX = width / 2;
            this.waveGap = height / 3;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A quarter unit, for example 10 for width 480.
        paint.setStrokeWidth(unit / 4f);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);

        path.reset();
        // Top stroke: y = height - 2*waveGap + inset (110 with the sizes above), and x runs from
        // 3/8 to 5/8 of width (180 to 300).
        path.moveTo(width * 3 / 8f, height - 2 * waveGap + inset);
        WaveMath.lineToDivided(height, 10f, height - 2 * waveGap + inset, path, centerX);
        path.lineTo(width - width * 3 / 8f, height - 2 * waveGap + inset);
        canvas.drawPath(path, paint);

        path.reset();
        // Middle stroke: y = height - waveGap + halfUnit (180), and x runs from a quarter to three
        // quarters of width (120 to 360).
        path.moveTo(width / 4f, height - waveGap + halfUnit);
        WaveMath.lineToDivided(height, 6f, height - waveGap + halfUnit, path, centerX);
        path.lineTo(width - width / 4f, height - waveGap + halfUnit);
        canvas.drawPath(path, paint);

        path.reset();
        // Bottom stroke lies on y = height, so half of its stroke width extends past the bottom
        // edge; x spans width/7 to 6*width/7 (about 69 to 411).
        path.moveTo(width / 7f, height);
        WaveMath.lineToDivided(height, 5f, height, path, centerX);
        path.lineTo(width - width / 7f, height);
        canvas.drawPath(path, paint);
    }
}
