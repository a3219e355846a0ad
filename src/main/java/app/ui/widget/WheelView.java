/*
 * Draws a fixed, single-colour dial of concentric rings, wedges and arcs, sized from the width and
 * height given at construction. The constructor works out the shared geometry (centre, stroke
 * width, radius) and creates one Paint, Path, RectF and dash effect. onDraw reuses those same
 * objects for every layer, so each layer sets its own style, stroke width, colour and path effect,
 * and the order of these steps matters. Each colour is set by passing ViewHelper a builder that
 * starts with a '#' prefix, together with colorHex. Unless touch is disabled, a TouchZoneView is
 * attached as the touch listener, and the typeface callbacks do nothing.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

final public class WheelView extends RelativeLayout implements TypefaceListener {
    final public Context context;

    /**
     * Taken from the width alone. onDraw uses it for the outer wedge rim and the size / 4, size /
     * 7 and size / 8 rings, while radius follows the smaller side.
     */
    public int size;
    /**
     * Set to width / 30 with integer division, so 300 px gives 10 and any width under 30 gives 0.
     * Most measurements in onDraw are multiples or fractions of it.
     */
    public int strokeWidth;
    public Paint paint;

    public Path path;

    public RectF rect;

    /**
     * Half the smaller side minus half a stroke. For example, 300 x 400 with stroke 10 gives 150 -
     * 5 = 145.
     */
    public int radius;

    public float centerX;
    public float centerY;

    public DashPathEffect dashEffect;

    public float progress;
    public float speed;
    public boolean dirty;
    public boolean enabled;

    /**
     * Hex digits without a '#'. Each colour call in onDraw supplies its own prefix in front of
     * them.
     */
    public String colorHex = "00FF00";

    /**
     * Recomputed in onDraw as radius - strokeWidth - strokeWidth / 2. With radius 145 and stroke
     * 10 it is 130, and the ring radii of the later layers are derived from it.
     */
    public int inSize;

    public WheelView(final Context context, final int width, final int height, final String color, final boolean disableTouchEvent) {
        super(context);
        this.context = context;

        // With both sizes zero nothing below runs, so paint, rect, path and dashEffect stay null
        // and colorHex keeps its default.
        if (width == 0 && height == 0) {
            return;
        }

        size = width;
        colorHex = color;
        strokeWidth = width / 30;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();

        centerX = width / 2.0f;
        centerY = height / 2.0f;

        if (width < height) {
            radius = (width / 2) - (strokeWidth / 2);
        } else {
            radius = (height / 2) - (strokeWidth / 2);
        }

        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Dashes 3 px long with 16 px gaps, starting 5 px into the pattern. Only the two rings in
        // layer 0 use it.
        dashEffect = new DashPathEffect(new float[]{3.0f, 16.0f}, 5.0f);

        if (!disableTouchEvent) {
            setOnTouchListener(new TouchZoneView(this, context, width, height));
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        // Every layer below changes the one shared paint, rect and path, so each layer sets its
        // style, stroke width and colour itself before drawing.
        super.onDraw(canvas);

        // 6. outer part arc stroke onto canvas
		paint.setStrokeWidth(strokeWidth / 3.0f);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
		paint.setStyle(Paint.Style.STROKE);
        inSize = radius - strokeWidth - (strokeWidth / 2);
		// A ring of radius inSize + strokeWidth / 2, which is 130 + 5 = 135 in the example.
		rect.set(centerX - inSize - strokeWidth + strokeWidth / 2.0f, centerY - inSize - strokeWidth + strokeWidth / 2.0f, centerX + inSize - strokeWidth / 2.0f + strokeWidth, centerY + inSize - strokeWidth / 2.0f + strokeWidth);
		canvas.drawArc(rect, 0, 360, false, paint);

        // 5. inner part arc sector stroke onto canvas
        rect.set(centerX - (size / 2.0f) + (strokeWidth / 2.0f), centerY - (size / 2.0f)
                + (strokeWidth / 2.0f), centerX + (size / 2.0f) - (strokeWidth / 2.0f), centerY
                + (size / 2.0f) - (strokeWidth / 2.0f));
        rect.set(centerX - inSize - strokeWidth + strokeWidth / 2.0f, centerY - inSize - strokeWidth + strokeWidth / 2.0f, centerX + inSize - strokeWidth / 2.0f + strokeWidth, centerY + inSize - strokeWidth / 2.0f + strokeWidth);
		paint.setStrokeWidth(strokeWidth / 2.0f);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
		paint.setStyle(Paint.Style.FILL);
		path.reset();
        // Outer rim of radius size / 2 - strokeWidth / 2, which is 145 for width 300. Each wedge
        // runs along this rim, then connects by a line to the 135 px ring traced backwards, and
        // close() returns to the start.
        rect.set(centerX - (size / 2.0f) + strokeWidth / 2.0f, centerY - (size / 2.0f) + strokeWidth / 2.0f, centerX + (size / 2f) - strokeWidth / 2.0f, centerY + (size / 2f) - strokeWidth / 2.0f);
		// The first arcTo on an empty path starts the path at the arc. This arc spans 340 to 20
		// degrees, measured clockwise from the positive x axis, so the wedge points right.
		path.arcTo(rect,  340f, 40f);
        rect.set(centerX - inSize - strokeWidth + strokeWidth / 2.0f, centerY - inSize - strokeWidth + strokeWidth / 2.0f, centerX + inSize - strokeWidth / 2.0f + strokeWidth, centerY + inSize - strokeWidth / 2.0f + strokeWidth);
		// The inner edge runs from 30 back to 330 degrees. It is wider than the 40-degree outer
		// edge, so the filled shape widens inward.
		path.arcTo(rect, 30f, -60f);
		path.close();
		canvas.drawPath(path, paint);
		path.reset();
        rect.set(centerX - (size / 2f) + strokeWidth / 2.0f, centerY - (size / 2f) + strokeWidth / 2.0f, centerX + (size / 2f) - strokeWidth / 2.0f, centerY + (size / 2f) - strokeWidth / 2.0f);
		// The wedges at 90 and 270 degrees are narrower: 20 degrees outside and 40 inside, against
		// 40 and 60 for the wedges at 0 and 180.
		path.arcTo(rect, 80f, 20f);
        rect.set(centerX - inSize - strokeWidth + strokeWidth / 2.0f, centerY - inSize - strokeWidth + strokeWidth / 2.0f, centerX + inSize - strokeWidth / 2.0f + strokeWidth, centerY + inSize - strokeWidth / 2.0f + strokeWidth);
		path.arcTo(rect, 110f, -40f);
		path.close();
		canvas.drawPath(path, paint);
		path.reset();
        rect.set(centerX - (size / 2f) + strokeWidth / 2.0f, centerY - (size / 2f) + strokeWidth / 2.0f, centerX + (size / 2f) - strokeWidth / 2.0f, centerY + (size / 2f) - strokeWidth / 2.0f);
		path.arcTo(rect, 160f, 40f);
        rect.set(centerX - inSize - strokeWidth + strokeWidth / 2.0f, centerY - inSize - strokeWidth + strokeWidth / 2.0f, centerX + inSize - strokeWidth / 2.0f + strokeWidth, centerY + inSize - strokeWidth / 2.0f + strokeWidth);
		path.arcTo(rect,  210f, -60f);
		path.close();
		canvas.drawPath(path, paint);
		path.reset();
        rect.set(centerX - (size / 2f) + strokeWidth / 2.0f, centerY - (size / 2f) + strokeWidth / 2.0f, centerX + (size / 2f) - strokeWidth / 2.0f, centerY + (size / 2f) - strokeWidth / 2.0f);
		path.arcTo(rect, 260f, 20f);
        rect.set(centerX - inSize - strokeWidth + strokeWidth / 2.0f, centerY - inSize - strokeWidth + strokeWidth / 2.0f, centerX + inSize - strokeWidth / 2.0f + strokeWidth, centerY + inSize - strokeWidth / 2.0f + strokeWidth);
		path.arcTo(rect, 290f, -40f);
		path.close();
		canvas.drawPath(path, paint);

        // 4. inner part arc stroke onto canvas
	    paint.setStrokeWidth(strokeWidth / 7.0f);
	    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        inSize = radius - strokeWidth - (strokeWidth / 2);
        rect.set(centerX - inSize, centerY - inSize, centerX + inSize, centerY + inSize);
        canvas.drawArc(rect, 0, 360, false, paint);

        // 3. arc stroke onto canvas
        paint.setStrokeWidth(strokeWidth / 7.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);

        inSize = radius - strokeWidth - (strokeWidth / 2);

        // Radius inSize - strokeWidth / 2, which is 125 in the example, just inside the layer 4
        // circle at 130.
        rect.set(centerX - inSize + strokeWidth / 2.0f, centerY - inSize + strokeWidth / 2.0f, centerX + inSize - strokeWidth / 2.0f, centerY + inSize - strokeWidth / 2.0f);
        canvas.drawArc(rect, 0, 360, false, paint);

        rect.set(centerX - inSize + strokeWidth * 2 - strokeWidth / 2.0f, centerY - inSize + strokeWidth * 2 - strokeWidth / 2.0f, strokeWidth / 2.0f + centerX + inSize - strokeWidth * 2, centerY + inSize - strokeWidth * 2 + strokeWidth / 2.0f);

        rect.set(centerX - inSize + strokeWidth / 2.0f, centerY - inSize + strokeWidth / 2.0f, centerX + inSize - strokeWidth / 2.0f, centerY + inSize - strokeWidth / 2.0f);

        // 2. arc chunks onto canvas
        paint.setStrokeWidth(strokeWidth / 2.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        path.reset();

        // Radius inSize - 2 * strokeWidth + strokeWidth / 2, which is 115 in the example. Each
        // chunk runs 60 degrees along this circle and back 70 degrees along the 125 px one, giving
        // four equal pieces centred at 0, 90, 180 and 270 degrees.
        rect.set(centerX - inSize + strokeWidth * 2 - strokeWidth / 2.0f, centerY - inSize + strokeWidth * 2 - strokeWidth / 2.0f, strokeWidth / 2.0f + centerX + inSize - strokeWidth * 2, centerY + inSize - strokeWidth * 2 + strokeWidth / 2.0f);

        path.arcTo(rect,  330f, 60f);
        rect.set(centerX - inSize + strokeWidth / 2.0f, centerY - inSize + strokeWidth / 2.0f, centerX + inSize - strokeWidth / 2.0f, centerY + inSize - strokeWidth / 2.0f);
        path.arcTo(rect,  35f, -70f);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();

        rect.set(centerX - inSize + strokeWidth * 2 - strokeWidth / 2.0f, centerY - inSize + strokeWidth * 2 - strokeWidth / 2.0f, strokeWidth / 2.0f + centerX + inSize - strokeWidth * 2, centerY + inSize - strokeWidth * 2 + strokeWidth / 2.0f);

        path.arcTo(rect,  60f, 60f);
        rect.set(centerX - inSize + strokeWidth / 2.0f, centerY - inSize + strokeWidth / 2.0f, centerX + inSize - strokeWidth / 2.0f, centerY + inSize - strokeWidth / 2.0f);
        path.arcTo(rect,  125f, -70f);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();

        rect.set(centerX - inSize + strokeWidth * 2 - strokeWidth / 2.0f, centerY - inSize + strokeWidth * 2 - strokeWidth / 2.0f, strokeWidth / 2.0f + centerX + inSize - strokeWidth * 2, centerY + inSize - strokeWidth * 2 + strokeWidth / 2.0f);

        path.arcTo(rect,  150f, 60f);
        rect.set(centerX - inSize + strokeWidth / 2.0f, centerY - inSize + strokeWidth / 2.0f, centerX + inSize - strokeWidth / 2.0f, centerY + inSize - strokeWidth / 2.0f);
        path.arcTo(rect,  215f, -70f);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();

        rect.set(centerX - inSize + strokeWidth * 2 - strokeWidth / 2.0f, centerY - inSize + strokeWidth * 2 - strokeWidth / 2.0f, strokeWidth / 2.0f + centerX + inSize - strokeWidth * 2, centerY + inSize - strokeWidth * 2 + strokeWidth / 2.0f);

        path.arcTo(rect,  240f, 60f);
        rect.set(centerX - inSize + strokeWidth / 2.0f, centerY - inSize + strokeWidth / 2.0f, centerX + inSize - strokeWidth / 2.0f, centerY + inSize - strokeWidth / 2.0f);
        path.arcTo(rect,  305f, -70f);
        path.close();
        canvas.drawPath(path, paint);

        // 1. circular ring segments onto canvas
        paint.setStrokeWidth(strokeWidth / 3.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);

        // Radius size / 7, about 42.9 for width 300. The 310-degree sweep from 10 degrees leaves a
        // gap from 320 to 10 degrees.
        rect.set(centerX - size / 7f, centerY - size / 7f, centerX + size / 7f, centerY + size / 7f);

        canvas.drawArc(rect, 10, 310, false, paint);

        paint.setStrokeWidth(strokeWidth / 2.0f);

        // Radius size / 8 + strokeWidth / 4, which is 40 in the example. The four arcs below cover
        // 300-60, 170-240, 260-280 and 90-130 degrees.
        rect.set(centerX - size / 8f - strokeWidth / 4.0f, centerY - size / 8f - strokeWidth / 4.0f, centerX + size / 8f + strokeWidth / 4.0f, centerY + size / 8f + strokeWidth / 4.0f);

        canvas.drawArc(rect, 300, 120, false, paint);
        canvas.drawArc(rect, 170, 70, false, paint);
        canvas.drawArc(rect, 260, 20, false, paint);
        canvas.drawArc(rect, 90, 40, false, paint);

        // 0. circle onto canvas
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#26"), colorHex, paint);

        // Three filled discs of radius 1, 2 and 3 strokes share one centre and colour, so the
        // smallest area is painted three times over.
        rect.set(centerX - strokeWidth, centerY - strokeWidth, centerX + strokeWidth, centerY + strokeWidth);
        canvas.drawArc(rect, 0, 360, false, paint);
        rect.set(centerX - strokeWidth * 2, centerY - strokeWidth * 2, centerX + strokeWidth * 2, centerY + strokeWidth * 2);
        canvas.drawArc(rect, 0, 360, false, paint);
        rect.set(centerX - strokeWidth * 3, centerY - strokeWidth * 3, centerX + strokeWidth * 3, centerY + strokeWidth * 3);
        canvas.drawArc(rect, 0, 360, false, paint);

        paint.setStrokeWidth(strokeWidth / 2.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);

        paint.setPathEffect(dashEffect);
        paint.setStrokeWidth(strokeWidth);

        // Radius inSize / 2, which is 65 in the example. This circle is drawn dashed first, then
        // again solid with the '#59' prefix on the same rect.
        rect.set(centerX - inSize / 2f, centerY - inSize / 2f, centerX + inSize / 2f, centerY + inSize / 2f);

        canvas.drawArc(rect, 0, 360, false, paint);

        paint.setPathEffect(null);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#59"), colorHex, paint);
        canvas.drawArc(rect, 0, 360, false, paint);
        // The dash effect is turned back on, and the '#59' colour from above is still in force.
        // The thick size / 4 ring below is therefore drawn dashed in that colour before its solid
        // pass.
        paint.setPathEffect(dashEffect);

        paint.setStrokeWidth(strokeWidth * 3);

        rect.set(centerX - size / 4f, centerY - size / 4f, centerX + size / 4f, centerY + size / 4f);
        canvas.drawArc(rect, 0, 360, false, paint);
        // Layer 6 at the start of onDraw never clears the path effect. It must therefore be null
        // when onDraw ends, or the first rings of the next draw would come out dashed.
        paint.setPathEffect(null);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#59"), colorHex, paint);
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setPathEffect(null);
        paint.setStrokeWidth(strokeWidth);

        // Radius size / 4 + strokeWidth, which is 85 in the example. Only the half from 50 to 230
        // degrees is drawn.
        rect.set(centerX - size / 4f - strokeWidth, centerY - size / 4f - strokeWidth, centerX + size / 4f + strokeWidth, centerY + size / 4f + strokeWidth);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawArc(rect, 50, 180, false, paint);
    }

    @Override
    public final void applyTypeface(Typeface tf) {
    }

    @Override
    public final void reloadLabels() {
    }
}
