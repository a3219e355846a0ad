/*
 * Draws a fixed icon as two closed paths, each painted three times with the same Paint: a black
 * fill, then a fill colored through ViewHelper from the "#4D" or "#BF" prefix plus color, then a
 * stroke colored from "#" plus color. All geometry comes from the width and height passed to the
 * constructor, not from layout measurement, and the two TypefaceListener callbacks do nothing.
 */
package app.view;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class HexIconView extends RelativeLayout implements TypefaceListener {
    public int width;
    public int height;
    public int unit;
    public String color;
    public Paint paint;
    public Path path;
    public int leftX;
    public int rightX;
    public int halfHeight;

    public HexIconView(Context context, int w, int h, String color) {
        super(context);
        this.color = color;
        // Fields, paint and path are set only when at least one size is nonzero; with w=600 and
        // h=1000 this gives unit=10, leftX=200, halfHeight=500 and rightX=450, all by integer
        // division.
        if (w != 0 || h != 0) {
            this.width = w;
            this.height = h;
            this.unit = w / 60;
            this.leftX = w / 3;
            this.halfHeight = h / 2;
            this.rightX = w * 3 / 4;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
        }
    }


    @Override
    public void reloadLabels() {

    }

    @Override
    public void applyTypeface(Typeface icon) {

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        path.moveTo(unit, unit);
        // width>>1 is half the width used as a y value, so w=600 puts this vertex at (200, 300);
        // the matching vertex further on mirrors it to height-300.
        path.lineTo(leftX, width >> 1);
        path.lineTo(leftX, height / 5f);
        path.lineTo(width - 5 * unit / 2f, height / 3f);
        path.lineTo(width - 5 * unit / 2f, 2 * height / 3f);
        WaveMath.lineToDivided(height, 5.0f, height, path, leftX);
        path.lineTo(leftX, height - (width >> 1));
        path.lineTo(unit, height - unit);
        path.close();
        canvas.drawPath(path, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), color, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width scales with the view: unit=10 gives a 40-pixel outline.
        paint.setStrokeWidth(4 * unit);
        canvas.drawPath(path, paint);


        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        // The second path starts at the vertical middle on leftX and gets its remaining points
        // toward rightX from the two helper calls, before close joins it back to this start.
        path.moveTo(leftX, halfHeight);

        WaveMath.lineToDivided(height, 10.0f, halfHeight, path, rightX);
        ViewUtils2.lineToQuotientSum(height, 10.0f, halfHeight, path, rightX);
        path.close();
        canvas.drawPath(path, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), color, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * unit);
        canvas.drawPath(path, paint);
    }

}
