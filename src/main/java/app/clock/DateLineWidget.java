/*
 * Draws the weekday and date as one white line of text at two thirds of the view height. The
 * strings start empty and are filled by a StatusRefreshTask, posted 350 ms after construction or
 * after scheduleRefresh, or immediately by refresh, which also invalidates the view. Preview mode
 * uses fixed text and attaches no touch listener.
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
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import app.wallpaper.WaveMath;

public final class DateLineWidget extends RelativeLayout implements DateWidgetView {
    public final Context context;
    public final Activity activity;
    public Path path;
    public TextPaint textPaint;
    public Typeface typeface;

    public int width, height;

    public float touchX;
    public float touchY;
    public boolean moved;
    public boolean longPressed;

    public String weekdayText = "";
    public String dateText = "";

    public DateLineWidget(Context context, Activity activity, int width, int height, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.activity = activity;

        // When both sizes are zero, construction stops here, leaving the paint and path unset and
        // registering nothing.
        if(width == 0 && height == 0) {
            return;
        }

        this.width = width;
        this.height = height;

        this.typeface = typeface;

        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();

        if (preview) {
            this.weekdayText = "Thursday";
            this.dateText = "27 June";
        } else {
            // The Handler binds to the calling thread's Looper, so the widget must be built on a
            // thread that has one.
            Handler handler = new Handler();
            final Runnable runnable = new StatusRefreshTask(this);
            handler.postDelayed(runnable, 350L);
            this.setOnTouchListener(new SwappedAxisTouchListener(this, context, width, height));
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface){
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refresh(){
        // Unlike scheduleRefresh, this updates both strings right away and redraws without a
        // delay.
        this.weekdayText = LauncherUtils.getFullDayName();
        this.dateText = LauncherUtils.getCurrentDateLong();
        this.invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        final Runnable runnable = new StatusRefreshTask(this);
        handler.postDelayed(runnable, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        // The text size is a twelfth of the width, which is 30 px for a 360 px wide view.
        this.textPaint.setTextSize(this.width / 12f);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTypeface(typeface);
        // RIGHT is the alignment set last, so the text ends at the far end of the path and longer
        // strings extend to the left.
        this.textPaint.setTextAlign(Paint.Align.RIGHT);
        this.path.reset();
        // The baseline sits at two thirds of the height. The helper gets height * 2 and 3 for that
        // y, the path, and the full width as its end, and returns a builder. The weekday and a
        // comma are appended to it before appendTwo receives the date text and " | ".
        this.path.moveTo(0.0f, this.height * 2 / 3.0f);
        canvas.drawTextOnPath(WaveMath.appendTwo(AngleMath.lineToAndBuilder(this.height * 2, 3.0f, this.path, this.width).append(this.weekdayText).append(", "), this.dateText, " | "), this.path, 0.0f, 0.0f, this.textPaint);
    }
}
