/*
 * Draws a six-point polygon filled grey and outlined in the given colour. The constructor stores
 * only the sizes, the colour and a paint/path pair. onDraw rebuilds the path each frame from the
 * centre and half the width, then draws it twice, switching the shared paint from FILL to STROKE
 * between the calls.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import paint.AngleMath;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

public final class HexagonRingView2 extends RelativeLayout {
    public final String colorHex;
    public final int halfHeight;
    public final int halfWidth;
    public final Path hexPath;
    public final Paint paint;
    public final int viewWidth;

    public HexagonRingView2(Context context, int width, int height, String colorHex) {
        super(context);
        this.viewWidth = width;
        this.colorHex = colorHex;
        this.halfWidth = width / 2;
        this.halfHeight = height / 2;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.hexPath = AngleMath.setStyleAndCreatePath(this.paint, Paint.Style.STROKE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The colour string is built and parsed on every draw. An unparseable colorHex therefore
        // throws IllegalArgumentException from Color.parseColor during drawing, not in the
        // constructor.
        String color = ViewHelper.newBuilder("#").append(this.colorHex).toString();
        int cx = this.halfWidth;
        int cy = this.halfHeight;
        float radius = this.viewWidth / 2.0f;
        this.hexPath.reset();
        // The first point uses 0. The loop adds points for vertex values 1 to 5, passing vertex *
        // 60 with π and 180 to AngleMath.toRadians. close() then joins the sixth point back here.
        this.hexPath.moveTo((float) GeometryHelper.sinOffset(0.0d, radius, radius, radius, cx, cx, cx), (float) WaveMath.cosScaleOffset(0.0d, radius, radius, radius, cy, cy, cy));
        int vertex = 1;
        while (true) {
            if (vertex >= 6) {
                break;
            }
            double angle = AngleMath.toRadians(vertex * 60, vertex * 60, vertex * 60, 3.141592653589793d, 180.0d);
            this.hexPath.lineTo((float) GeometryHelper.sinOffset(angle, radius, radius, radius, cx, cx, cx), (float) WaveMath.cosScaleOffset(angle, radius, radius, radius, cy, cy, cy));
            vertex++;
        }
        this.hexPath.close();
        // The width is viewWidth / 30, for example 20 for a 600-wide view. It only affects the
        // STROKE pass below.
        this.paint.setStrokeWidth(this.viewWidth / 30.0f);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor("#444444"));
        canvas.drawPath(this.hexPath, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.parseColor(color));
        canvas.drawPath(this.hexPath, this.paint);
    }
}
