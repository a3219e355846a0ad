/*
 * Draws a rounded search bar. It fills the whole view with a translucent colour, writes the search
 * label in dark gray, and places one icon in a square at the left and another in a square at the
 * right, both sized from the height. Its public touch fields are written by SearchTouchHandler,
 * which the constructor attaches only outside preview mode. applyTypeface and reloadLabels update
 * the typeface or label, then invalidate so onDraw picks the change up.
 */
package app.search3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.R;

public final class SearchWidget extends RelativeLayout implements TypefaceListener {

    /**
     * Colour string passed to ViewHelper with a "#" prefix builder for the background fill.
     */
    public final String defaultColor = "80FFFFFF";

    /**
     * Gesture state owned by SearchTouchHandler: the start point of the current touch plus the
     * long-press and movement flags.
     */
    public boolean pressed;
    public boolean moved;
    public float touchX;
    public float touchY;
    public final Activity activity;
    public final Context context;


    public CornerPathEffect cornerEffect;
    public Drawable searchDrawable;
    public Drawable googleDrawable;
    public Paint paint;
    public Path clipPath;
    public Typeface typeface;
    public int height;
    public int width;
    /**
     * iconPadding is width / 40; iconInset is recomputed in each onDraw as 1.25 times iconPadding.
     */
    public int iconPadding;
    public int iconInset;

    public String label = "";

    public SearchWidget(Context context, Activity activity, int width, int height, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        this.activity = activity;
        // A 0x0 widget keeps only context and activity; paint, path, drawables and touch handler
        // stay unset.
        if (width == 0 && height == 0) return;
        this.width = width;
        this.height = height;
        iconPadding = width / 40;
        this.typeface = typeface;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFakeBoldText(true);
        cornerEffect = new CornerPathEffect(60);
        clipPath = new Path();
        label = context.getResources().getString(R.string.search);

        searchDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.search, context.getTheme());
        googleDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.com_google_android_googlequicksearchbox, context.getTheme());
        if (preview) {
            label = context.getResources().getString(R.string.search);

            searchDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.search, context.getTheme());
            googleDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.com_google_android_googlequicksearchbox, context.getTheme());
        } else {
            // Preview instances get no touch listener, so they never launch anything.
            this.setOnTouchListener(new SearchTouchHandler(this, context, width, height));
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
        label = context.getResources().getString(R.string.search);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), defaultColor, paint);
        paint.setTypeface(typeface);

        paint.setPathEffect(cornerEffect);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        // The path covers the full view, and the 60 px corner effect rounds its corners; the
        // effect is cleared afterwards so it does not apply to later drawing.
        clipPath.reset();
        clipPath.moveTo(0, 0);
        clipPath.lineTo(width, 0);
        clipPath.lineTo(width, height);
        clipPath.lineTo(0, height);
        clipPath.close();
        canvas.drawPath(clipPath, paint);
        paint.setPathEffect(null);

        // For width 800 and height 120: text size is 40 and textX = 120 + 20 / 2 = 130, just right
        // of the left icon square; the baseline comes from ViewUtils.baselineY around y = 60.
        paint.setTextSize(height / 3.0F);
        paint.setColor(Color.DKGRAY);
        int textX = height + iconPadding / 2;
        int textY = height / 2;
        textY = (int) ViewUtils.baselineY(paint, paint.descent(), 2, textY);
        canvas.drawText(label, textX, textY, paint);

        // With iconPadding 20, iconInset is 25, so the search icon spans (25,25) to (95,95) and
        // the right icon (705,25) to (775,95) in an 800x120 view; a null drawable is skipped.
        iconInset = (int) (iconPadding * 1.25);
        if (searchDrawable != null) {
            searchDrawable.setBounds(iconInset, iconInset,
                                     height - iconInset, height - iconInset);
            Drawable wrapped =  DrawableCompat.wrap(searchDrawable);
            DrawableCompat.setTint(wrapped, Color.WHITE);
            searchDrawable.draw(canvas);
        }
        if (googleDrawable != null) {
            googleDrawable.setBounds(width - height + iconInset, iconInset,
                                     width - iconInset, height - iconInset);
            Drawable wrapped =  DrawableCompat.wrap(googleDrawable);
            DrawableCompat.setTint(wrapped, Color.WHITE);
            googleDrawable.draw(canvas);
        }
    }
}
