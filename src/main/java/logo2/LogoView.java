/*
 * Draws a fixed four-colored logo made of four three-quarter arcs and two short tails, all sized
 * from the width given to the constructor. The constructor turns that width into stroke, positions
 * and a corner effect, and onDraw reuses one Paint, one Path and one RectF for every shape. The
 * corner-rounding effect is set only around the two tail paths and cleared straight after each, so
 * the arcs keep plain stroke ends.
 */
package logo2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import paint.AngleMath;

public final class LogoView extends RelativeLayout implements TypefaceListener {

    public Paint paint;
    public Path path;

    public int centerX;
    public int top;
    public int left;
    public int right;
    public int arcHeight;
    public int arcBottom;
    public int lineY;
    public int tailY;
    public int stroke;
    public int width;
    public int halfStroke;
    public int tipInset;
    public RectF arcRect;
    public CornerPathEffect effect;

    public LogoView(Context context, int width, int height) {
        super(context);

        // Nothing is set up when no size is given
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        // For width 300: stroke 10, halfStroke 5, centerX 150, top 15, right 240, arcHeight 90,
        // lineY 75, arcBottom 180, left 60, tailY 210, and tipInset 10 / 20 = 0 through integer
        // division.
        stroke = width / 30;
        halfStroke = stroke / 2;
        centerX = width / 2;
        top = stroke * 3 / 2;
        right = width * 4 / 5;
        arcHeight = width * 3 / 10;
        lineY = width / 4;
        arcBottom = width * 3 / 5;
        left = width * 1 / 5;
        tailY = width * 7 / 10;
        tipInset = stroke / 20;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcRect = new RectF();
        path = new Path();
        // Rounds path corners with a radius of three strokes, 30 for width 300.
        effect = new CornerPathEffect(stroke * 3);

    }


    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        int color = Color.parseColor("#0192b1");
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);

        arcRect.set(centerX, top, right, top + arcHeight);
        // A 270-degree sweep that starts at 90 leaves the bottom-right quarter open; for width 300
        // the bounds are (150, 15, 240, 105).
        canvas.drawArc(arcRect, 90, 270, false, paint);

        paint.setPathEffect(effect);

        path.reset();
        // The upper tail starts just left of the first arc's right edge, goes down to stroke +
        // lineY, then runs out to the right edge; for width 300 it runs (240, 50) to (240, 85) to
        // (300, 85).
        path.moveTo(right - tipInset, halfStroke + width * 3 / 20f);
        path.lineTo(right, stroke + lineY);
        path.lineTo(width, stroke + lineY);
        canvas.drawPath(path, paint);

        // The effect is cleared so later drawArc calls are drawn without corner rounding.
        paint.setPathEffect(null);


        color = Color.parseColor("#53eab2");
        paint.setColor(color);
        arcRect.set(centerX, top + arcHeight, right, top + arcBottom);
        // Sits directly below the first arc and starts at 270, so its open quarter is top-left,
        // where it meets the first arc.
        canvas.drawArc(arcRect, 270, 270, false, paint);

        color = Color.parseColor("#f55d53");
        paint.setColor(color);
        // The mirror arc, to the left of centerX and at the same height, with the bottom-right
        // quarter open like the first arc.
        arcRect.set(left, top + arcHeight, centerX, top + arcBottom);
        canvas.drawArc(arcRect, 90, 270, false, paint);

        color = Color.parseColor("#fab024");
        paint.setColor(color);
        // AngleMath.setScaledRect fills arcRect for the fourth arc from the width and the left,
        // centerX and top values.
        AngleMath.setScaledRect(width * 9, 10, top, arcRect, left, top + arcBottom, centerX);
        canvas.drawArc(arcRect, 270, 270, false, paint);

        paint.setPathEffect(effect);

        path.reset();
        // The lower tail takes its starting y from right plus halfStroke, which is 245 for width
        // 300, and ends at x 0 on halfStroke + tailY.
        path.moveTo(left - tipInset, halfStroke + right);
        path.lineTo(left, halfStroke + tailY);
        path.lineTo(0, halfStroke + tailY);
        canvas.drawPath(path, paint);

        paint.setPathEffect(null);

    }

    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }

}
