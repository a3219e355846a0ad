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

/**
 * White rounded box with the word "Google" drawn along a path. A tap opens Google search.
 */
public final class GooglePathView extends RelativeLayout implements TypefaceListener {
    public Path p;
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
     * color and intensity are used as the view's width and height. If both are zero, the
     * constructor returns before the path and paints exist.
     */
    public GooglePathView(Context context, Activity activity, int color, int intensity, boolean disabled) {
        super(context);
        this.disabled = disabled;
        this.context=context;
        this.activity=activity;
        if (color == 0 && intensity == 0)
            return;

        width = color;
        height = intensity;

        // Spacing unit: a width of 700 gives a gap of 20 and a text size of 50 (2.5 × gap).
        gap = width / 35;

        p = new Path();
        // Rounds the box corners with a 7 px radius.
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
    public final void reset2() {

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        p.reset();
        p.moveTo(0, 0);
        p.lineTo(width, 0);
        p.lineTo(width, height);
        p.lineTo(0, height);
        p.lineTo(0, 0);
        p.close();

        // paint keeps its default fill style, so the box is filled rather than outlined.
        paint.setPathEffect(cornerEffect);
        paint.setColor(Color.WHITE);
        canvas.drawPath(p, paint);

        paint.setPathEffect(null);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(gap * 2 + (gap / 2f));
        textPaint.setColor(Color.GRAY);

        // The box is already drawn, so p is cleared and reused as the line the text follows.
        p.reset();
        GeometryHelper.moveToOffset(height, 3f, height, p, (2 * gap));
        WaveMath.lineToDivided(height, 3f, height, p, (width));
        canvas.drawTextOnPath("Google", p, 0, 0, textPaint);
    }
}
