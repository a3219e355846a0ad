/*
 * Draws a translucent dark disc, an accent-colored ring, four inward wedges at 0, 90, 180 and 270
 * degrees, and four heavy outer arcs that each end at one of those directions. The constructor
 * takes the ring radius from the shorter side. onDraw reuses two rectangles, one path and one
 * paint, setting each before use. The backdrop disc and the outer arcs follow the full width and
 * height, while the ring and the wedges use the circle of that radius.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;

public final class PetalRingView extends RelativeLayout {
    public String colorHex;
    public int height;
    public int width;
    public int strokeWidth;
    public int inset;
    public int centerX;
    public int centerY;
    public int radius;
    public Paint paint;
    public RectF outerBounds;
    public RectF innerBounds;
    public Path petalPath;

    public PetalRingView(Context context, int width, int height, String color) {
        super(context);
        // A ViewGroup skips onDraw by default; this call turns drawing on so the shapes appear.
        setWillNotDraw(false);
        colorHex = color;
        // With both sizes zero, colorHex is set but paint, the rectangles and the path stay null.
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        this.strokeWidth = width / 40;
        this.inset = this.strokeWidth * 2;
        this.centerX = width / 2;
        this.centerY = height / 2;
        // Radius is the shorter half minus half a stroke: a 400 by 400 view gives strokeWidth 10
        // and radius 200 - 5 = 195, and equal sides take the else branch with the same result.
        if (width < height) {
            this.radius = this.centerX - (this.strokeWidth / 2);
        } else {
            this.radius = this.centerY - (this.strokeWidth / 2);
        }
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.outerBounds = new RectF();
        this.innerBounds = new RectF();
        this.petalPath = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setStyle(Style.FILL);
        this.paint.setColor(Color.parseColor("#99000000"));
        this.outerBounds.set((float) this.inset, (float) this.inset, (float) (this.width - this.inset), (float) (this.height - this.inset));
        canvas.drawArc(this.outerBounds, 0.0f, 360.0f, false, this.paint);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, this.paint);
        this.paint.setStyle(Style.STROKE);
        // Ring bounds are center ± (radius - inset), 200 ± 175 or 25..375 in the example; the
        // rectangle is kept for the outer edges of the wedges below.
        this.outerBounds.set((float) ((this.centerX - this.radius) + this.inset), (float) ((this.centerY - this.radius) + this.inset), (float) ((this.centerX + this.radius) - this.inset), (float) ((this.centerY + this.radius) - this.inset));
        canvas.drawArc(this.outerBounds, 0.0f, 360.0f, false, this.paint);
        // The inner edge of each wedge is at radius - 4 strokes, 200 ± 155 or 45..355.
        this.innerBounds.set((float) ((this.centerX - this.radius) + (this.strokeWidth * 4)), (float) ((this.centerY - this.radius) + (this.strokeWidth * 4)), (float) ((this.centerX + this.radius) - (this.strokeWidth * 4)),
                (float) ((this.centerY + this.radius) - (this.strokeWidth * 4)));
        this.paint.setStrokeWidth((float) this.strokeWidth);
        this.paint.setStyle(Style.FILL);
        this.petalPath.reset();
        // Each wedge is a 30-degree arc on the ring (345..15) followed by a reversed 20-degree arc
        // on the inner circle (10..350). arcTo joins the two with a straight line and close
        // returns to the start, so the wedge is narrower on the inside.
        this.petalPath.arcTo(this.outerBounds, 345.0f, 30.0f);
        this.petalPath.arcTo(this.innerBounds, 10.0f, -20.0f);
        this.petalPath.close();
        canvas.drawPath(this.petalPath, this.paint);
        // The path is reset before each wedge so every wedge is its own contour and is not joined
        // to the previous one by a line.
        this.petalPath.reset();
        this.petalPath.arcTo(this.outerBounds, 75.0f, 30.0f);
        this.petalPath.arcTo(this.innerBounds, 100.0f, -20.0f);
        this.petalPath.close();
        canvas.drawPath(this.petalPath, this.paint);
        this.petalPath.reset();
        this.petalPath.arcTo(this.outerBounds, 165.0f, 30.0f);
        this.petalPath.arcTo(this.innerBounds, 190.0f, -20.0f);
        this.petalPath.close();
        canvas.drawPath(this.petalPath, this.paint);
        this.petalPath.reset();
        this.petalPath.arcTo(this.outerBounds, 255.0f, 30.0f);
        this.petalPath.arcTo(this.innerBounds, 280.0f, -20.0f);
        this.petalPath.close();
        canvas.drawPath(this.petalPath, this.paint);
        this.paint.setStyle(Style.STROKE);
        // The stroke doubles in width, on bounds one stroke in from the edges (10..390 for a 400
        // square).
        this.paint.setStrokeWidth((float) (this.strokeWidth * 2));
        this.outerBounds.set((float) this.strokeWidth, (float) this.strokeWidth, (float) (this.width - this.strokeWidth), (float) (this.height - this.strokeWidth));
        // Negative sweeps run counterclockwise, so each arc ends on a cardinal angle: 270 back to
        // 230, 360 back to 320, and so on.
        canvas.drawArc(this.outerBounds, 270.0f, -40.0f, false, this.paint);
        canvas.drawArc(this.outerBounds, 360.0f, -40.0f, false, this.paint);
        canvas.drawArc(this.outerBounds, 90.0f, -40.0f, false, this.paint);
        canvas.drawArc(this.outerBounds, 180.0f, -40.0f, false, this.paint);
    }
}
