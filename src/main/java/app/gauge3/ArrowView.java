/*
 * Draws a fixed arrow in the top-left area of the view: a filled triangle, plus an open stroked
 * outline along the top edge, down a diagonal and along the left edge. All sizes come from the
 * width, and onDraw rebuilds one reused Path twice per frame.
 */
package app.gauge3;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public final class ArrowView extends RelativeLayout implements TypefaceListener {
    public int size;
    public String colorName;
    public Paint paint;
    public Path path;
    public int strokeUnit;

    public ArrowView(Context context, int width, int height, String colorName) {
        super(context);
        // If both dimensions are zero, no field is set. Otherwise height is never read.
        if (width == 0 && height == 0) {
            return;
        }
        this.size = width;
        this.colorName = colorName;
        // Integer division: a width of 400 gives 10. The same value also insets each corner point.
        // Any width under 40 gives 0.
        this.strokeUnit = width / 40;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setStrokeWidth((float)this.strokeUnit * 2.0f);
        this.paint.setStyle(Paint.Style.STROKE);
        Paint paint = this.paint;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorName, paint);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.path.reset();
        // At width 400 the triangle is (10,10), (200,10), (10,200). It is closed, then filled and
        // stroked 20 px wide.
        this.path.moveTo((float)this.strokeUnit, (float)this.strokeUnit);
        this.path.lineTo((float)this.size / 2.0f, (float)this.strokeUnit);
        this.path.lineTo((float)this.strokeUnit, (float)this.size / 2.0f);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.path.reset();
        // This path is not closed, so only the polyline (400,10) → (200,10) → (10,200) → (10,400)
        // is drawn. It follows two sides of the triangle and extends them to the view edges.
        this.path.moveTo((float)this.size, (float)this.strokeUnit);
        this.path.lineTo((float)this.size / 2.0f, (float)this.strokeUnit);
        this.path.lineTo((float)this.strokeUnit, (float)this.size / 2.0f);
        this.path.lineTo((float)this.strokeUnit, (float)this.size);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * onDraw draws no text, so these TypefaceListener callbacks do nothing.
     */
    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
    }
}
