/*
 * Draws a search bar: a translucent gray rounded rectangle filling the view, a tinted search icon
 * near the right end, and the label followed by "..." written along a baseline path. Sizes,
 * paints, the icon and the default label are set once in the constructor, while onDraw rebuilds
 * the shared path twice per draw, first as the background outline and then as the text baseline.
 * Unless readOnly, a SearchBarTouchListener is attached that keeps press state in the public touch
 * fields below.
 */
package app.widget.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.WaveMath;

public final class SearchBarView extends RelativeLayout implements TypefaceListener {

    public Paint paint;

    public TextPaint textPaint;

    public Path path;

    public CornerPathEffect cornerEffect;

    public int unit;

    public int width;

    public int height;

    public Drawable iconDrawable;

    public String label = "";

    public Context context;

    public Typeface typeface;

    public Activity activity;

    /**
     * Written by the touch listener: whether the current press was long or moved, and where it
     * went down.
     */
    public boolean longPressed;

    public boolean moved;

    public float touchX;

    public float touchY;

    public boolean readOnly;

    public SearchBarView(Context context, Activity activity, int width, int height, Typeface typeface, boolean readOnly) {
        super(context);
        this.readOnly = readOnly;
        this.context = context;
        this.typeface = typeface;
        this.activity = activity;
        // context, typeface, activity and readOnly are kept even when both sizes are zero, but
        // then no paints, path or icon are created and label stays empty.
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        // With width 700 and height 90, unit is 20, the text size 30 and the corner radius 35.
        unit = width / 35;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerEffect = new CornerPathEffect(width / 20.0f);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(3 * unit / 2.0f);
        textPaint.setColor(Color.WHITE);

        iconDrawable = this.context.getResources().getDrawable(R.drawable.search);
        // A square of side 2*height/3 centered at (9*width/10, height/2): for 700 by 90 the bounds
        // run from (600,15) to (660,75).
        iconDrawable.setBounds(9 * width / 10 - (height / 3), height / 2
                - (height / 3), 9 * width / 10 + (height / 3), height / 2
                + (height / 3));
        // SRC_ATOP tints only the icon's drawn pixels and leaves its transparent area clear.
        iconDrawable.setColorFilter(Color.parseColor("#BC0013"),
                PorterDuff.Mode.SRC_ATOP);

        // reloadLabels restores this same default label.
        label = this.context.getResources().getString(R.string.search);
        if(!this.readOnly) {
            setOnTouchListener(new SearchBarTouchListener(this, this.context, width, height));
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Set the points
        path.reset();
        // The rectangle covers the whole view; the corner effect rounds its corners when it is
        // filled.
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        path.close();
        paint.setColor(Color.parseColor("#4D696969"));
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(cornerEffect);
        canvas.drawPath(path, paint);

        if (iconDrawable != null) {
            iconDrawable.draw(canvas);
        }

        paint.setStrokeWidth(unit);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#696969"));


        paint.setPathEffect(cornerEffect);
        textPaint.setTypeface(typeface);

        // The path is reused as the text baseline, so the rectangle must be cleared first; the
        // baseline ends at the right edge two thirds of the way down, y 60 for height 90.
        path.reset();
        // Set the path points
        GeometryHelper.moveToOffset(height, 3f, height, path
                , 2 * unit);
        path.lineTo(width, height
                - (height / 3f));

        // The text is built from label and "..." in a fresh builder on each draw.
        canvas.drawTextOnPath(WaveMath.appendTwo(
                new StringBuilder(), label, "..."), path, 0, 0,
                textPaint);
    }

    @Override
    public void reloadLabels() {
        // Reading the resource again picks up its current value, and invalidate redraws the bar
        // with it.
        label = this.context.getResources().getString(R.string.search);
        invalidate();
    }

    @Override
    public void applyTypeface(Typeface font) {
        // The typeface reaches textPaint only in onDraw, so storing it and invalidating is enough.
        this.typeface = font;
        invalidate();
    }

}
