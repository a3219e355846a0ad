/*
 * Draws an upper-cased label from the `google` string resource in black, right-aligned 4 units
 * from the right edge, with text size two fifths of the height. The vertical position comes from
 * `ViewUtils.baselineY`, given the half-height and the paint's descent. The view also holds the
 * touch-gesture state that `GoogleSearchTouchHandler` reads and writes, and that handler is
 * attached only outside preview mode. When width and height are both zero, the constructor returns
 * early: no label or handler is set, and `label` stays empty.
 */
package widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.callback.TypefaceListener;
import app.wallpaper.ViewUtils;

public final class SearchBarView extends RelativeLayout implements TypefaceListener {
    public Typeface typeface;
    public int width;
    public int height;
    public int unit;
    public Paint paint;
    public String label = "";

    public final Context context;
    public final Activity activity;

    /**
     * Written by the touch handler on each `ACTION_DOWN` and by its callbacks; nothing in this
     * class reads them.
     */
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean cancelled;

    public SearchBarView(Context context, Activity activity, int width, int height, Typeface typeface, boolean previewMode) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.activity = activity;
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        // Integer division: width 350 gives unit 10, which puts the text's right edge at x 310.
        unit = width / 35;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        label = context.getResources().getString(R.string.google);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (!previewMode) {
            this.setOnTouchListener(new GoogleSearchTouchHandler(this, context, width, height));
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
        // `invalidate` schedules a redraw, so the new typeface shows on the next frame.
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
        label = context.getResources().getString(R.string.google);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setStyle(Paint.Style.FILL);
        // Height 100 gives text size 40.
        paint.setTextSize(height * 2 / 5.0f);
        paint.setColor(Color.BLACK);
        paint.setTypeface(typeface);
        // `toUpperCase()` uses the default locale, so casing can differ between device languages.
        String text = label.toUpperCase();
        int xPos = width - unit * 4;
        int yPos = (height / 2);
        // With `Align.RIGHT`, xPos is where the text ends. The float returned by `baselineY` is
        // truncated to an int before drawing.
        canvas.drawText(text, xPos, (int) ViewUtils.baselineY(paint, paint.descent(), 2.0f, yPos), paint);
    }
}
