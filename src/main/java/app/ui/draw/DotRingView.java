/*
 * Draws, in the given colour code, a chevron at each side edge and a row of seven dots stepping
 * inward from each side along the horizontal centre line. It also draws eighteen dots whose
 * positions come from AngleMath and the two offset helpers, using the centre and radius cy - unit.
 * Sizes come from unit, one fortieth of the width. The single paint switches between stroke and
 * fill during onDraw.
 */
package app.ui.draw;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class DotRingView extends RelativeLayout implements TypefaceListener {

    public int width; public int height; public int unit; public int cx; public int cy;
    public Paint paint;
    public String colorCode = "";
    public double angle; public float dotX;
    public int radius;
    public int incrStep;

    public DotRingView(Context context, int width, int height, String colorCode) {
        super(context);
        // With both sizes zero the constructor returns before paint exists and colorCode stays
        // empty.
        if (width == 0 && height == 0) return;
        this.width = width; this.height = height;
        this.unit = width / 40;
        this.colorCode = colorCode;
        this.cx = width / 2; this.cy = height / 2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(unit / 4f); paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void applyTypeface(Typeface typeface) {}

    @Override
    public void reloadLabels() {}

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, paint);
        // Each chevron runs from the bottom edge at 5% (95%) of the width, in to 10% (90%) at
        // mid-height, and back out to the top edge.
        canvas.drawLine(width * 5 / 100f, height, width * 10 / 100f, height * 50 / 100f, paint);
        canvas.drawLine(width * 10 / 100f, height * 50 / 100f, width * 5 / 100f, 0f, paint);
        canvas.drawLine(width * 95 / 100f, height, width * 90 / 100f, height * 50 / 100f, paint);
        canvas.drawLine(width * 90 / 100f, height * 50 / 100f, width * 95 / 100f, 0f, paint);
        paint.setStyle(Paint.Style.FILL);
        // incrStep is 1.5 units in integer arithmetic. Width 400 gives unit 10 and step 15, so the
        // left dots sit at x 60 to 150 and the right dots at x 340 down to 250.
        incrStep = unit * 3 / 2;
        for (int i = 0; i < 7; i++) {
            canvas.drawCircle(width * 15 / 100f + incrStep * i, height * 50 / 100f, unit / 3f, paint);
            canvas.drawCircle(width * 85 / 100f - incrStep * i, height * 50 / 100f, unit / 3f, paint);
        }
        radius = cy - unit;
        // i takes 0, 20, ..., 340, giving 18 dots. angle and dotX are fields that are overwritten
        // on every pass.
        for (int i = 0; i < 360; i += 20) {
            angle = AngleMath.toRadians(i, i, i, Math.PI, 180.0);
            dotX = (float) GeometryHelper.sinOffset(angle, radius, radius, radius, cx, cx, cx);
            float dotY = (float) WaveMath.cosScaleOffset(angle, radius, radius, radius, cy, cy, cy);
            canvas.drawCircle(dotX, dotY, unit / 3f, paint);
        }
    }
}
