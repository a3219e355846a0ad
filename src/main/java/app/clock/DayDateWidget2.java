/*
 * Draws two lines of centred white text across a view: the upper-cased day name and a date line. A
 * Paint and a Path are reused each frame. Outside preview, a DateTextRefresher2 is posted 350 ms
 * after construction and after each scheduleRefresh, and touches go to a WeekSlotTouchListener.
 * refresh sets both strings from LauncherUtils and invalidates, and onDraw reads them with the
 * current typeface.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import app.wallpaper.WaveMath;

public final class DayDateWidget2 extends RelativeLayout implements Refreshable {
    public float unit;
    public float width;
    public String dayName = "";
    public String dateText = "";
    public float touchX;
    public float touchY;
    public Path path;
    public final Context context;
    public final Activity activity;
    public boolean moved, longPressed;
    public float height;
    public float margin;
    public Paint paint;
    public Typeface typeface;
    /**
     * Sizes come from the view. A width of 600 gives unit 20 and margin 40. When both sizes are
     * zero, only context and activity are set.
     */
    public DayDateWidget2(Context context, final int viewWidth, final int viewHeight, final Typeface fontTypeface, final Activity activity, final boolean isPreview) {
        super(context);
        this.context = context;
        this.activity = activity;
        if (viewWidth == 0 && viewHeight == 0) {
            return;
        }
        this.width = viewWidth;
        this.height = viewHeight;
        this.typeface = fontTypeface;
        this.unit = this.width / 30.0f;
        this.margin = this.unit * 2.0f;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setStrokeWidth(1.0f);
        this.path = new Path();
        // Preview uses fixed sample strings and skips the refresher and the touch listener.
        if (isPreview) {
            this.dayName = "Monday";
            this.dateText = "22 | Nov 2018";
        } else {
            // The Handler binds to the constructing thread's looper, and the strings stay empty
            // until refresher work updates them.
            final Handler handler = new Handler();
            final DateTextRefresher2 refresher = new DateTextRefresher2(this);
            handler.postDelayed(refresher, 350L);
            this.setOnTouchListener(new WeekSlotTouchListener(this, context, viewWidth, viewHeight));
        }
    }

    @Override
    public final void setTypeface2(final Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    /**
     * "EEEE" is the full weekday name. "dd | MMM yyyy" yields text shaped like the preview's "22 |
     * Nov 2018".
     */
    @Override
    public final void refresh() {
        this.dayName = LauncherUtils.formatDateOffset("EEEE", 0);
        this.dateText = LauncherUtils.formatDateOffset("dd | MMM yyyy", 0);
        this.invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        final Handler handler = new Handler();
        final DateTextRefresher2 refresher = new DateTextRefresher2(this);
        handler.postDelayed(refresher, 350L);
    }

    /**
     * The typeface is applied on every draw, so setTypeface2 needs only an invalidate.
     */
    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setTypeface(this.typeface);
        // The day name is a fifth of the height tall. It sits on a horizontal path at a quarter of
        // the height spanning the full width, so centre alignment puts it mid-view.
        this.paint.setTextSize(this.height / 5.0f);
        this.path.reset();
        this.path.moveTo(0.0f, this.height / 4.0f);
        this.path.lineTo(this.width, this.height / 4.0f);
        canvas.drawTextOnPath(this.dayName.toUpperCase(), this.path, 0.0f, 0.0f, this.paint);
        // The date line is unit * 3, which is a tenth of the width. Its path is rebuilt by
        // ViewHelper and WaveMath from height with factors 3 and 4, running from x 0 to width.
        this.paint.setTextSize(this.unit * 3.0f);
        this.paint.setStrokeWidth(1.0f);
        this.path.reset();
        final Path path = this.path;
        ViewHelper.moveToScaledY(this.height, 3.0f, 4.0f, path, 0.0f);
        final Path path2 = this.path;
        final float n2 = 3.0f;
        final float n3 = 4.0f;
        final float width = this.width;
        WaveMath.lineToDivided(this.height, n2, n3, path2, width);
        canvas.drawTextOnPath(this.dateText, this.path, 0.0f, 0.0f, this.paint);
    }
}
