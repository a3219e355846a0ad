package widgets.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

/**
 * Draws an 86-degree stroked arc in colorHex, starting at 51.5 degrees.
 */
public final class ArcIndicatorView extends RelativeLayout implements TypefaceListener {
    public float startAngle;
    public Paint paint;
    public RectF bounds;
    public final String colorHex;

    public ArcIndicatorView(Context context, int width, int height, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        // Setup is skipped only when both sizes are zero.
        if (!(width == 0 && height == 0)) {
            int unit = width / 60;
            // With width = 600, unit = 10 and radius = 360, giving a 720-wide square centred at x = 300.
            int radius = (width / 2) + (6 * unit);
            // The arc's centre is moved to y = -height, above the view's top. The span 51.5 to 137.5
            // degrees then lies around the bottom of that circle.
            int centerY = -height;
            this.bounds = new RectF();
            this.bounds.set((float) ((width / 2) - radius), (float) (centerY - radius), (float) ((width / 2) + radius), (float) (centerY + radius));
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(((float) unit) / 4.0f);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.startAngle = 51.5f;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        canvas.drawArc(this.bounds, this.startAngle, 86.0f, false, this.paint);
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    @Override
    public final void reloadLabels() {
    }
}
