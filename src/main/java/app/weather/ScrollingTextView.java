/*
 * A layout that draws the word "TEMP " plus a suffix along a straight slanted path. All sizes
 * derive from a unit of width/35. In preview mode the suffix is fixed to "20 " and nothing is
 * scheduled. Otherwise a UnitTextUpdater is posted 350 ms after construction and after each
 * refresh call, and a DayTouchHandler receives touches. onDraw rebuilds the path on every pass
 * from the stored view size.
 */
package app.weather;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import app.wallpaper.WaveMath;

/** View that draws the temperature text along a slanted path. */
public final class ScrollingTextView extends RelativeLayout implements Refreshable {
    public final AppPrefs callback;
    public float viewWidth;
    public float viewHeight;
    public String tempUnit;
    public String suffix;
    public float unit;
    public Path path;
    public Paint paint;
    public float touchY;
    public float touchX;
    public boolean moved;
    public boolean pressed;
    public Typeface typeface;

    public ScrollingTextView(final Context context, final int width, final int height, final Typeface typeface, final Activity activity, final boolean preview, final AppPrefs callback) {
        super(context);
        this.tempUnit = "";
        this.suffix = "";
        this.typeface = typeface;
        this.viewWidth = (float)width;
        this.viewHeight = (float)height;
        // Width 700 gives a unit of 20 px. It scales the text size through setScaledTextSize, the
        // path start and the text's offset from the path.
        this.unit = width / 35.0f;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setScaledTextSize(this.unit, 3.0f, 2.0f, this.paint);
        this.paint.setTextAlign(Paint.Align.LEFT);
        this.callback = callback;
        this.path = new Path();
        if (preview) {
            this.suffix = "20 ";
        } else {
            // The no-argument Handler binds to the calling thread's Looper. The constructor must
            // therefore run on a thread that has one, normally the UI thread.
            Handler handler = new Handler();
            UnitTextUpdater updater = new UnitTextUpdater(this);
            handler.postDelayed(updater, 350L);
            this.setOnTouchListener((OnTouchListener)new DayTouchHandler(this, context, width, height, context, activity));
        }
    }

    @Override
    public final void refresh() {
        // Each call posts a new updater and nothing is merged, so two refreshes within 350 ms make
        // the updater run twice.
        Handler handler = new Handler();
        UnitTextUpdater updater = new UnitTextUpdater(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setTypeface(this.typeface);
        // Reset before each draw so repeated draws do not keep adding segments to the previous
        // line.
        this.path.reset();
        WaveMath.moveToRatio(this.viewHeight, 5.0f, this.viewHeight / 2.0f, this.path, this.unit * 5.0f);
        // Ends at x = 3/5 of the width and y = height/5 + height/2. With a height of 200 that is y
        // 140, so the text runs along a slope.
        this.path.lineTo(3 * this.viewWidth / 5.0f, this.viewHeight / 5.0f + this.viewHeight / 2.0f);
        // The vertical offset of one unit pushes the glyphs below the path line rather than
        // centring them on it.
        canvas.drawTextOnPath(new StringBuilder("TEMP ").append(this.suffix).toString(), this.path, 0.0f, this.unit, this.paint);
    }

    @Override
    public final void setTypeface(final Typeface typeface) {
        // Only stored here; onDraw applies it to the paint on the next draw, which invalidate
        // triggers.
        this.typeface = typeface;
        this.invalidate();
    }
}
