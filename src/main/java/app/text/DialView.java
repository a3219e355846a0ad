/*
 * Custom view that draws a dial: a ring around the view centre, then 80 straight division lines.
 * The two ends of each line come from a pair of degree values that AngleMath.toRadians converts;
 * WaveMath.cosScaleOffset and GeometryHelper.sinOffset then turn them into coordinates using
 * radius and the centre. All sizes come from unit, one sixtieth of the width. The ring is coloured
 * with "#" ahead of colorHex and the divisions with "#80" ahead of it. Every onDraw recomputes all
 * lines, and angle, startX, startY, endAngle and endX are scratch fields that each line
 * overwrites.
 */
package app.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class DialView extends RelativeLayout implements TypefaceListener {
    public Paint paint;
    public int unit, centerX, centerY, radius;
    public double angle, startX, startY, endAngle, endX;
    public String colorHex;

    public DialView(Context context, String colorHex, int width, int height) {
        super(context);
        // When both sizes are zero every field keeps its default, including a null paint. The
        // integer divisions give unit 10, centre 300,300 and radius 300 for a 600 by 600 view; any
        // width under 60 gives unit 0.
        if(width != 0 || height != 0) {
            unit = width / 60;
            this.colorHex=colorHex;
            centerX = width / 2;
            centerY = height / 2;
            radius = width / 2;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"),colorHex,paint);
        paint.setStrokeWidth(unit / 3f); //ring stroke width
        paint.setStyle(Paint.Style.STROKE); //ring stroke style
        // The radius is pulled in by a quarter unit: radius 300 with unit 10 gives 297.5, drawn
        // with a 3.33 stroke.
        canvas.drawCircle(centerX,centerY, radius - unit / 4f,paint); //dial ring
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"),colorHex,paint);
        paint.setStrokeWidth(unit / 4f); //division stroke width
        int i;
        // Twenty passes of two lines each: the first line pairs degree values -4i and 180+4i, the
        // second pairs 4+4i and 176-4i. With i 0 the pairs are 0/180 and 4/176; with i 19 they are
        // -76/256 and 80/100.
        for(i = 0; i <= 19; i++) { //division arrangement loop
            angle = AngleMath.toRadians(0 - i * 4, 0 - i * 4, 0 - i * 4, 3.141592653589793, 180.0);
            startX = WaveMath.cosScaleOffset(angle, radius, radius, radius, centerX, centerX, centerX);
            startY = GeometryHelper.sinOffset(angle, radius, radius, radius, centerY, centerY, centerY);
            endAngle = AngleMath.toRadians(180 + i * 4, 180 + i * 4, 180 + i * 4, 3.141592653589793, 180.0);
            endX = WaveMath.cosScaleOffset(endAngle, radius, radius, radius, centerX, centerX, centerX);
            // Coordinates are cast to int, so each end is truncated to a whole pixel before
            // drawLine.
            canvas.drawLine((int) (startX), (int) startY, (int) endX, (int) (GeometryHelper.sinOffset(endAngle, radius, radius, radius, centerY, centerY, centerY)), paint);
            angle = AngleMath.toRadians(4 + i * 4, 4 + i * 4, 4 + i * 4, 3.141592653589793, 180.0);
            startX = WaveMath.cosScaleOffset(angle, radius, radius, radius, centerX, centerX, centerX);
            startY = GeometryHelper.sinOffset(angle, radius, radius, radius, centerY, centerY, centerY);
            endAngle = AngleMath.toRadians((176) - i * 4, (176) - i * 4, (176) - i * 4, 3.141592653589793, 180.0);
            endX = WaveMath.cosScaleOffset(endAngle, radius, radius, radius, centerX, centerX, centerX);
            canvas.drawLine((int) startX, (int) startY, (int) endX, (int) (GeometryHelper.sinOffset(endAngle, radius, radius, radius, centerY, centerY, centerY)), paint);
        }
        // Another twenty passes: -90+4i is paired with 90-4i, and -94-4i with 94+4i. With i 0 the
        // pairs are -90/90 and -94/94; with i 19 they are -14/14 and -170/170.
        for(i = 0; i <= 19; i++) { //division arrangement loop
            angle = AngleMath.toRadians(-90 + i * 4, -90 + i * 4, -90 + i * 4, 3.141592653589793, 180.0);
            startX = WaveMath.cosScaleOffset(angle, radius, radius, radius, centerX, centerX, centerX);
            startY = GeometryHelper.sinOffset(angle, radius, radius, radius, centerY, centerY, centerY);
            endAngle = AngleMath.toRadians(90 - i * 4, 90 - i * 4, 90 - i * 4, 3.141592653589793, 180.0);
            endX = WaveMath.cosScaleOffset(endAngle, radius, radius, radius, centerX, centerX, centerX);
            canvas.drawLine((int) (startX), (int) startY, (int) endX, (int) (GeometryHelper.sinOffset(endAngle, radius, radius, radius, centerY, centerY, centerY)), paint);
            angle = AngleMath.toRadians(-94 - i * 4, -94 - i * 4, -94 - i * 4, 3.141592653589793, 180.0);
            startX = WaveMath.cosScaleOffset(angle, radius, radius, radius, centerX, centerX, centerX);
            startY = GeometryHelper.sinOffset(angle, radius, radius, radius, centerY, centerY, centerY);
            endAngle = AngleMath.toRadians(94 + i * 4, 94 + i * 4, 94 + i * 4, 3.141592653589793, 180.0);
            endX = WaveMath.cosScaleOffset(endAngle, radius, radius, radius, centerX, centerX, centerX);
            canvas.drawLine((int) startX, (int) startY, (int) endX, (int) (GeometryHelper.sinOffset(endAngle, radius, radius, radius, centerY, centerY, centerY)), paint);
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) { }

    @Override
    public final void reloadLabels() { }
}
