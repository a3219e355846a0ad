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

/**
 * Hexagon with a dark grey fill and a coloured outline. The path is rebuilt on every draw.
 */
public final class HexagonRingView2 extends RelativeLayout {
    public final String colorHex;
    public final int halfHeight;
    public final int halfWidth;
    public final Path hexPath;
    public final Paint paint;
    public final int viewWidth;

    public HexagonRingView2(Context context, int i, int i2, String str) {
        super(context);
        this.viewWidth = i;
        this.colorHex = str;
        this.halfWidth = i / 2;
        this.halfHeight = i2 / 2;
        this.paint = new Paint(1);
        this.hexPath = AngleMath.createPath(this.paint, Paint.Style.STROKE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String str = ViewHelper.newBuilder("#").append(this.colorHex).toString();
        int i2 = this.halfWidth;
        int i3 = this.halfHeight;
        // Half the view width is passed as the radius. Half-width and half-height are passed as
        // the centre.
        float f = this.viewWidth / 2.0f;
        this.hexPath.reset();
        this.hexPath.moveTo((float) GeometryHelper.sinOffset(0.0d, f, f, f, i2, i2, i2), (float) WaveMath.cosScaleOffset(0.0d, f, f, f, i3, i3, i3));
        // moveTo places vertex 0. The loop adds vertices 1–5 at 60-degree multiples, and close()
        // joins back to vertex 0, giving six sides.
        int i4 = 1;
        while (true) {
            if (i4 >= 6) {
                break;
            }
            double angle = AngleMath.toRadians(i4 * 60, i4 * 60, i4 * 60, 3.141592653589793d, 180.0d);
            this.hexPath.lineTo((float) GeometryHelper.sinOffset(angle, f, f, f, i2, i2, i2), (float) WaveMath.cosScaleOffset(angle, f, f, f, i3, i3, i3));
            i4++;
        }
        this.hexPath.close();
        // The stroke width only matters for the stroke pass. The fill is drawn first so the
        // outline sits on top of it.
        this.paint.setStrokeWidth(this.viewWidth / 30.0f);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor("#444444"));
        canvas.drawPath(this.hexPath, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.parseColor(str));
        canvas.drawPath(this.hexPath, this.paint);
    }
}
