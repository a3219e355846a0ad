/*
 * Draws a black disc and then a thick ring of four colored quarter segments separated by short
 * white gaps. The constructor computes one square bounds rectangle from the width and height.
 * onDraw reuses that rectangle and a single paint, changing style, color and stroke width between
 * arcs. Each later arc paints over the earlier ones, so the order of the draw calls decides which
 * colors show. The typeface callbacks do nothing.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;

public final class ColorWheelView extends RelativeLayout implements TypefaceListener {
    public RectF bounds;
    public int height;
    public Paint paint;

    public ColorWheelView(Context context, int width, int height) {
        super(context);
        // With both sizes zero the constructor stops here and paint and bounds stay null, yet
        // onDraw dereferences both.
        if (width == 0 && height == 0) {
            return;
        }
        this.height = height;
        int padding = width / 40;
        int centerX = width / 2;
        int centerY = height / 2;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStrokeJoin(Join.ROUND);
        this.paint.setStrokeCap(Cap.ROUND);
        this.paint.setPathEffect(new CornerPathEffect(30.0f));
        this.bounds = new RectF();
        // Radius is 75% of the half-width less a fortieth of the width: width 400 gives padding 10
        // and (200 - 10) * 75 / 100 = 142, so bounds span 58..342 horizontally.
        int radius = ((centerX - padding) * 75) / 100;
        this.bounds.set((float) (centerX - radius), (float) (centerY - radius), (float) (centerX + radius), (float) (centerY + radius));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stroke width is a quarter of the height, 100 for height 400, so the ring spreads 50 to
        // each side of the bounds outline.
        this.paint.setStrokeWidth(((float) (this.height * 25)) / 100.0f);
        this.paint.setStyle(Style.FILL);
        this.paint.setColor(Color.parseColor("#000000"));
        // A filled 360-degree arc paints the whole disc inside the bounds.
        canvas.drawArc(this.bounds, 0.0f, 360.0f, false, this.paint);
        this.paint.setStyle(Style.STROKE);
        this.paint.setColor(Color.parseColor("#e35610"));
        // Each white 95-degree arc is overdrawn by a colored 90-degree arc from the same start, so
        // only its last 5 degrees remain as a gap; white 180..275 then gray 180..270 leaves white
        // at 270..275.
        canvas.drawArc(this.bounds, 270.0f, 90.0f, false, this.paint);
        this.paint.setColor(Color.WHITE);
        canvas.drawArc(this.bounds, 180.0f, 95.0f, false, this.paint);
        this.paint.setColor(Color.parseColor("#60665d"));
        canvas.drawArc(this.bounds, 180.0f, 90.0f, false, this.paint);
        this.paint.setColor(Color.WHITE);
        canvas.drawArc(this.bounds, 90.0f, 95.0f, false, this.paint);
        this.paint.setColor(Color.parseColor("#9aa894"));
        canvas.drawArc(this.bounds, 90.0f, 90.0f, false, this.paint);
        this.paint.setColor(Color.WHITE);
        canvas.drawArc(this.bounds, 0.0f, 95.0f, false, this.paint);
        this.paint.setColor(Color.parseColor("#7dbd64"));
        canvas.drawArc(this.bounds, 0.0f, 90.0f, false, this.paint);
        this.paint.setColor(Color.WHITE);
        // These last two arcs are drawn after everything else, so they take the 0..5 and 350..360
        // degree spans.
        canvas.drawArc(this.bounds, 0.0f, 5.0f, false, this.paint);
        this.paint.setColor(Color.parseColor("#e35610"));
        canvas.drawArc(this.bounds, 350.0f, 10.0f, false, this.paint);
    }

    /**
     * Both TypefaceListener callbacks are empty, because this view draws no text.
     */
    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    @Override
    public final void reloadLabels() {
    }
}
