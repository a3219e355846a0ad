/*
 * Draws a white box with rounded corners that fills the view, then the gray word "Google" along a
 * line built by GeometryHelper and WaveMath. One Path is reused: it is filled as the box first and
 * then reset into the text's line, so the order of steps in onDraw matters. SearchTouchListener
 * reads and writes touchX, touchY, tapped and moved, and uses context and activity when a tap
 * opens an app.
 */
package app.gauge4;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.WaveMath;

public final class GooglePathView extends RelativeLayout implements TypefaceListener {
    public Path path;
    public int width, height;
    public Paint paint;
    public TextPaint textPaint;
    public Context context;
    public Activity activity;
    public int gap;
    public CornerPathEffect cornerEffect;
    public float touchX, touchY;
    public boolean tapped, moved;
    public boolean disabled;

    /**
     * If viewWidth and viewHeight are both zero, the
     * constructor returns before the path and paints exist.
     */
    public GooglePathView(Context context, Activity activity, int viewWidth, int viewHeight, boolean disabled) {
        super(context);
        this.disabled = disabled;
        this.context=context;
        this.activity=activity;
        // Returning here also skips the touch listener, so a zero-sized view never reacts to
        // touches even when it is not disabled.
        if (viewWidth == 0 && viewHeight == 0)
            return;

        width = viewWidth;
        height = viewHeight;

        // This is integer division: width 700 gives a gap of 20. The gap sets both the text size
        // and the start offset of the text line.
        gap = width / 35;

        path = new Path();
        // The radius-7 effect rounds the corners of the box when the path is drawn with it.
        cornerEffect = new CornerPathEffect(7);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        if (!disabled) {
            setOnTouchListener(new SearchTouchListener(this, context, width, height));
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }

    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        path.close();

        paint.setPathEffect(cornerEffect);
        paint.setColor(Color.WHITE);
        canvas.drawPath(path, paint);

        paint.setPathEffect(null);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // The size is 2.5×gap, so a gap of 20 gives a text size of 50.
        textPaint.setTextSize(gap * 2 + (gap / 2f));
        textPaint.setColor(Color.GRAY);

        // The box is already drawn, so path is cleared and reused as the line the text follows.
        path.reset();
        GeometryHelper.moveToOffset(height, 3f, height, path, (2 * gap));
        WaveMath.lineToDivided(height, 3f, height, path, (width));
        canvas.drawTextOnPath("Google", path, 0, 0, textPaint);
    }
}
