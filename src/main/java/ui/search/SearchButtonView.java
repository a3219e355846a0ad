/*
 * Draws a white rectangle of the given width and height, with a gray label laid along a path
 * inside it. Unless the view is read-only, it attaches a SearchTouchListener, which reads and
 * writes this view's touch fields to tell taps from long presses. The TypefaceListener callbacks
 * swap the font or refetch the label text, and each one invalidates the view so it redraws.
 */
package ui.search;

import app.callback.TypefaceListener;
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

import com.alvaria.hitech.compactlauncher.R;
import app.wallpaper.WaveMath;

public final class SearchButtonView extends RelativeLayout implements TypefaceListener {
    public Context context;
    public boolean readOnly;
    public Activity activity;
    public int width;
    public int height;
    public Paint backgroundPaint;
    public TextPaint textPaint;
    public Path path;
    public CornerPathEffect cornerEffect;

    public String googleText = "";

    public int padding;
    public Typeface typeface;

    /**
     * SearchTouchListener writes these: the touch-down position and the two press flags it checks
     * on touch-up.
     */
    public float touchX;
    public float touchY;
    public boolean pressed;
    public boolean longPressed;

    public SearchButtonView(Context context, Activity activity, int width, int height, Typeface typeface, boolean readOnly) {
        super(context);
        this.readOnly = readOnly;
        this.context = context;
        this.typeface = typeface;
        this.activity = activity;
        // When both sizes are zero, the constructor stops here. Only the context, activity,
        // typeface and read-only flag are set, and no paints, path or touch listener are created.
        if (width == 0 && height == 0) return;
        this.width = width;
        this.height = height;
        // Padding is width / 35 using integer division. For example, 700 px gives 20, and the text
        // size below becomes 20 × 2 + 10 = 50 px.
        padding = width / 35;

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        path = new Path();
        // The corner effect rounds the rectangle's corners with a 7 px radius when the background
        // is drawn.
        cornerEffect = new CornerPathEffect(7);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setPathEffect(cornerEffect);
        backgroundPaint.setColor(Color.WHITE);

        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(padding * 2 + padding / 2f);
        textPaint.setColor(Color.GRAY);

        googleText = this.context.getResources().getString(R.string.google);

        if (!readOnly) setOnTouchListener(new SearchTouchListener(this, this.context, width, height));
    }

    @Override
    public void applyTypeface(Typeface font) {
        typeface = font;
        invalidate();
    }

    @Override
    public void reloadLabels() {
        googleText = context.getResources().getString(R.string.google);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The same Path object is reused, so it is reset first to keep the last frame's shapes
        // from being drawn again.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        path.close();
        canvas.drawPath(path, backgroundPaint);
        // The typeface is applied at draw time, so applyTypeface only needs to store it and
        // invalidate.
        textPaint.setTypeface(typeface);
        // The path is reset again so that it holds only the text baseline built by the two helper
        // calls, with padding × 2 and the width passed in.
        path.reset();
        GeometryHelper.moveToOffset(height, 3, height, path, padding * 2);
        WaveMath.lineToDivided(height, 3, height, path, width);
        canvas.drawTextOnPath(googleText, path, 0, 0, textPaint);
    }
}
