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

    public ArcIndicatorView(Context context, int i, int i2, String str) {
        super(context);
        this.colorHex = str;
        // Setup is skipped only when both sizes are zero.
        if (!(i == 0 && i2 == 0)) {
            int i3 = i / 60;
            // With i = 600, i3 = 10 and i4 = 360, giving a 720-wide square centred at x = 300.
            int i4 = (i / 2) + (6 * i3);
            // The arc's centre is moved to y = -i2, above the view's top. The span 51.5 to 137.5
            // degrees then lies around the bottom of that circle.
            i2 = -i2;
            this.bounds = new RectF();
            this.bounds.set((float) ((i / 2) - i4), (float) (i2 - i4), (float) ((i / 2) + i4), (float) (i2 + i4));
            this.paint = new Paint(1);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(((float) i3) / 4.0f);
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
    public final void reset2() {
    }
}
