/*
 * Draws the date as "weekday, month day", for example "Thursday, June 27", in black text along a
 * straight line at two thirds of the height. Outside preview mode, updateDate fills the strings
 * 350 ms after construction or after any refresh or scheduleRefresh call. A DateCardTouchListener
 * handles touches.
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
import paint.AngleMath;

import app.wallpaper.WaveMath;

public final class DateTextView2 extends RelativeLayout implements DateWidgetView {
    public Typeface typeface;
    public final Context context;
    public final Activity activity;
    public Paint paint;
    public Path path;
    public String dayName = "";
    public String monthName = "";
    public String dayNumber = "";
    public boolean scrolled;
    public boolean longPressed;
    public float touchX;
    public float touchY;

    public DateTextView2(final Context context, Activity activity, int width, int height, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        this.activity = activity;
        // With both dimensions zero the constructor stops here, so paint, path, typeface and the
        // touch listener are never set.
        if (width == 0 && height == 0) {
            return;
        }
        // Uses integer division. Width 600 gives pad 10 and text size 60, and with height 300 the
        // line runs from x 0 to 580 at y 200.
        final int pad = width / 60;
        this.typeface = typeface;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(width / 10.0f);
        paint.setColor(Color.BLACK);
        // The path comes from WaveMath.newAlignedPath, and the moveTo and lineTo below add the
        // baseline segment to it.
        path = WaveMath.newAlignedPath(paint, Paint.Align.RIGHT);
        final float baselineY = height * 2 / 3.0f;
        path.moveTo(0.0f, baselineY);
        path.lineTo(width - pad * 2, baselineY);
        if (preview) {
            dayName = "Thursday";
            monthName = "June";
            dayNumber = "27";
        } else {
            updateDate();
            setOnTouchListener(new DateCardTouchListener(this, context, width, height));
        }
    }

    public final void updateDate() {
        // The Handler binds to the calling thread's Looper, and each call queues one more delayed
        // update.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                dayNumber = LauncherUtils.getCurrentDayOfMonth();
                dayName = LauncherUtils.formatDateOffset("EEEE", 0);
                monthName = LauncherUtils.formatDateOffset("MMMM", 0);
                invalidate();
            }
        };
        handler.postDelayed(runnable, 350L);
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        updateDate();
    }

    @Override
    public final void scheduleRefresh() {
        updateDate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        // The text is rebuilt from the three fields on every draw, so a field change shows after
        // the next invalidate.
        String text = dayName +
                ", " +
                monthName +
                " " +
                dayNumber;
        canvas.drawTextOnPath(
                text,
                path,
                0.0f,
                0.0f,
                paint);
    }
}
