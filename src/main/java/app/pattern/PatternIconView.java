/*
 * Draws a banded pattern icon in three passes over one reused Path: a black filled silhouette, a
 * stroked outline in colorHex through the same inner points, and a filled center strip whose color
 * is built from colorHex with another prefix. Positions are measured in a unit of one sixtieth of
 * the width. The height passed to the constructor is never stored, so the vertical extent comes
 * only from the unit and the helper arguments. Each pass sets its own paint style and color
 * because the single Paint keeps whatever the previous pass left.
 */
package app.pattern;

import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.WaveMath;

public final class PatternIconView extends RelativeLayout implements TypefaceListener {
    public int viewWidth;
    public String colorHex;
    public Paint paint;
    public Path path;
    public int unit;

    public PatternIconView(Context context, int width, int height, String colorHex) {
        super(context);
        // With both sizes zero nothing is stored, colorHex included.
        if(width==0&&height==0) return;
        this.viewWidth = width;
        this.colorHex = colorHex;
        // Integer division: a width of 600 gives unit 10, which makes the stroke width set in
        // onDraw 2.0.
        this.unit = viewWidth / 60;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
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
        paint.setStrokeWidth(unit / 5f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.BLACK);

        // The silhouette starts at the origin. The last argument of each call steps across the
        // width and mirrors about the center: 0, u/2, u/2, 3u, w/2−7u, w/2−5u, w/2+5u, w/2+7u,
        // w−3u, w−u/2, w−u/2, w.
        path.reset();
        path.moveTo(0, 0);
        ViewUtils2.lineToQuotientSum(unit, 2, unit * 5, path, 0);

        ViewUtils2.lineToQuotientSum(unit, 2, unit * 5, path, (float) unit / 2.0f);
        ViewUtils2.lineToQuotientSum(unit, 2, unit * 3, path, (float) unit / 2.0f);
        ViewUtils2.lineToQuotientSum(unit, 2, unit / 8f, path, unit * 3);
        ViewUtils2.lineToQuotientSum(unit, 2, unit / 8f, path, (float) viewWidth / 2.0f - unit * 7);
        ViewUtils2.lineToQuotientSum(unit, 2, unit * 2, path, (float) viewWidth / 2.0f - unit * 5);
        ViewUtils2.lineToQuotientSum(unit, 2, unit * 2, path, (float) viewWidth / 2.0f + unit * 5);
        ViewUtils2.lineToQuotientSum(unit, 2, unit / 8f, path, (float) viewWidth / 2.0f + unit * 7);
        ViewUtils2.lineToQuotientSum(unit, 2, unit / 8f, path, viewWidth - unit * 3);
        ViewUtils2.lineToQuotientSum(unit, 2, unit * 3, path, viewWidth - (float) unit / 2.0f);
        ViewUtils2.lineToQuotientSum(unit, 2, unit * 5, path, viewWidth - (float) unit / 2.0f);
        ViewUtils2.lineToQuotientSum(unit, 2, unit * 5, path, viewWidth);
        // The final point returns to the top edge. A fill closes the contour back to (0, 0), so
        // the top edge bounds the silhouette.
        path.lineTo(viewWidth, 0);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        path.reset();
        // The outline starts at the second silhouette point and stops before the edge points at 0
        // and w. Only the inner profile is stroked, on top of the black fill.
        WaveMath.moveToRatio(unit, 2, unit * 5, path, (float) unit / 2.0f);
        ViewUtils2.lineToQuotientSum(unit, 2, unit * 3, path, (float) unit / 2.0f);
        ViewUtils2.lineToQuotientSum(unit, 2, unit / 8f, path, unit * 3);
        ViewUtils2.lineToQuotientSum(unit, 2, unit / 8f, path, (float) viewWidth / 2.0f - unit * 7);
        ViewUtils2.lineToQuotientSum(unit, 2, unit * 2, path, (float) viewWidth / 2.0f - unit * 5);
        ViewUtils2.lineToQuotientSum(unit, 2, unit * 2, path, (float) viewWidth / 2.0f + unit * 5);
        ViewUtils2.lineToQuotientSum(unit, 2, unit / 8f, path, (float) viewWidth / 2.0f + unit * 7);
        ViewUtils2.lineToQuotientSum(unit, 2, unit / 8f, path, viewWidth - unit * 3);
        ViewUtils2.lineToQuotientSum(unit, 2, unit * 3, path, viewWidth - (float) unit / 2.0f);
        ViewUtils2.lineToQuotientSum(unit, 2, unit * 5, path, viewWidth - (float) unit / 2.0f);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#66"), colorHex, paint);
        path.reset();
        // A closed strip between w/2−5u and w/2+5u, whose return side is pulled in by u/2 at each
        // end. With width 600 and unit 10, the x arguments run 250, 350, 345, 255, 250.
        WaveMath.moveToRatio(unit, 2, unit * 2, path, (float) viewWidth / 2.0f - unit * 5);
        ViewUtils2.lineToQuotientSum(unit, 2, unit * 2, path, (float) viewWidth / 2.0f + unit * 5);
        ViewUtils2.lineToQuotientSum(unit, 2, unit * 2 + (float) unit / 2.0f, path, (float) viewWidth / 2.0f + unit * 5 - unit / 2.0f);
        ViewUtils2.lineToQuotientSum(unit, 2, unit * 2 + (float) unit / 2.0f, path, unit / 2.0f + ((float) viewWidth / 2.0f - unit * 5));
        ViewUtils2.lineToQuotientSum(unit, 2, unit * 2, path, (float) viewWidth / 2.0f - unit * 5);
        canvas.drawPath(path, paint);
    }
}
