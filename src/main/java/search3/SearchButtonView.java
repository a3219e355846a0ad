/*
 * Draws a search button, a black panel partly covered by a white rounded panel with a tinted
 * search icon, and opens an app when the button is tapped. The constructor sizes the stroke,
 * corner effect and icon bounds from the given width and height, and attaches a SearchTapListener
 * only when readOnly is false. That listener records each gesture's start point and flags in the
 * public fields here and reads them back when the finger lifts.
 */
package search3;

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
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;

import com.alvaria.hitech.compactlauncher.R;

public final class SearchButtonView extends RelativeLayout implements TypefaceListener {

    public Context context;
    public Paint paint;
    public Path path;
    public Drawable icon;
    public int width;
    public int height;
    public int stroke;
    /**
     * The press position recorded by SearchTapListener on ACTION_DOWN and read again on ACTION_UP.
     */
    public float downX;
    public float downY;
    public Activity activity;
    public boolean readOnly;
    /**
     * Set by the listener on long press and refresh, cleared on each ACTION_DOWN; together they
     * block a tap.
     */
    public boolean longPressed;
    public boolean cancelled;
    public CornerPathEffect effect;

    public SearchButtonView(Context context, Activity activity, int width, int height, boolean readOnly) {
        super(context);

        this.readOnly = readOnly;
        this.context = context;
        this.activity = activity;
        // Nothing is set up when no size is given
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        // For width 350 the stroke is 10 and the corner radius is 350 / 12, about 29.2.
        stroke = width / 35;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        effect = new CornerPathEffect(width / 12f);

        icon = this.context.getResources().getDrawable(R.drawable.search);
        int radius = height / 3;
        int spot = width * 7 / 10;
        int flat = height / 2;
        // The icon is a square of side 2·radius centered at 70% of the width and half the height;
        // height 90 and width 350 give bounds (215, 15, 275, 75).
        icon.setBounds(spot - radius, flat - radius, spot + radius, flat + radius);
        String colorHex = "#BC0013";
        int pixel = Color.parseColor(colorHex);
        // SRC_ATOP tints only the icon's opaque pixels with the parsed color and keeps its shape.
        icon.setColorFilter(pixel, PorterDuff.Mode.SRC_ATOP);

        // A read-only button is drawn but gets no touch handling.
        if (!this.readOnly) {
            this.setOnTouchListener(new SearchTapListener(this, this.context, width, height));
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        path.reset();
        // The black panel stops stroke pixels short of the right edge.
        path.moveTo(0, 0);
        path.lineTo(width - stroke, 0);
        path.lineTo(width - stroke, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        path.close();

        String color = "#000000";
        int c = Color.parseColor(color);
        paint.setColor(c);

        paint.setStyle(Paint.Style.FILL);

        canvas.drawPath(path, paint);
        icon.draw(canvas);

        path.reset();
        // The white panel spans from a third of the width to the right edge, so it covers the icon
        // drawn just before it.
        path.moveTo(width / 3f, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(width / 3f, height);
        path.lineTo(width / 3f, 0);
        path.close();

        // Only this panel gets the corner effect, so its corners are rounded while the black
        // panel's are not.
        paint.setPathEffect(effect);

        String color2 = "#ffffff";
        int c2 = Color.parseColor(color2);
        paint.setColor(c2);

        paint.setStyle(Paint.Style.FILL);

        canvas.drawPath(path, paint);
        paint.setPathEffect(null);

        if (icon != null) {
            // The icon is drawn again after the white panel so that it appears on top of it.
            icon.draw(canvas);
        }
    }

    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }
}
