/*
 * Draws a clock face: an icon near the top and, stacked upward from one baseline near the bottom,
 * a cancel label, a day label, the time, an am/pm text and a time label. A live view posts a
 * GreetingUpdater after 350 ms and takes a ButtonTouchListener2; a preview shows a fixed 09:26
 * instead. Apart from the preview, this class never sets the time strings.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;

import com.alvaria.hitech.compactlauncher.R;

import java.util.Calendar;

// Clock icon at the top, time and labels drawn upward from a bottom baseline

public final class ClockFaceView2 extends RelativeLayout implements TimeWidget {

    /**
     * Set from outside this file and not read here. onDraw reads hours, minutes, amPmText and
     * dayLabel.
     */
    public Calendar calendar;
    public final Context context;
    public int viewWidth;
    public int viewHeight;
    public boolean longPressed;
    public boolean cancelled;
    public float downX;
    public float downY;
    public int tickUnit;
    public int hourOfDay;
    public Paint paint;
    public String hours = "";
    public String minutes = "";
    public String hourPattern = "";
    public String amPmText = "";
    public String cancelLabel = "";
    public String timeLabel = "";
    public String dayLabel = "";
    public Typeface typeface;
    public Path path;
    public Drawable clockIcon;
    public int iconRadius;

    @Override
    public void setTypeface3(Typeface tf) {
        typeface = tf;
        invalidate();
    }

    /**
     * Reloads cancelLabel and timeLabel from resources and redraws; hours, minutes and the other
     * strings are left as they are.
     */
    @Override
    public void refreshTime() {
        cancelLabel = context.getResources().getString(R.string.cancel);
        timeLabel = context.getResources().getString(R.string.time);
        invalidate();
    }

    /**
     * Each call posts another GreetingUpdater after 350 ms; a no-argument Handler binds to the
     * calling thread's Looper.
     */
    @Override
    public void startUpdates() {
        Handler handler = new Handler();
        GreetingUpdater updater = new GreetingUpdater(this);
        handler.postDelayed(updater, 350);
    }

    public ClockFaceView2(Context ctx, int w, int h, Typeface tf, boolean preview) {
        super(ctx);
        context = ctx;
        // With both sizes zero the constructor stops here, leaving paint, path, icon and touch
        // listener unset.
        if (w == 0 && h == 0) return;
        viewWidth = w;
        viewHeight = h;
        typeface = tf;
        // Integer division: a width of 300 gives tickUnit 10 and, below, iconRadius 100.
        tickUnit = viewWidth / 30;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize((float) viewHeight / 4);
        paint.setColor(Color.WHITE);
        path = new Path();
        clockIcon = getResources().getDrawable(R.drawable.clock);
        cancelLabel = ctx.getResources().getString(R.string.cancel);
        timeLabel = ctx.getResources().getString(R.string.time);
        if (preview) {
            hours = "09";
            minutes = "26";
            // A preview uses the "CLOUD" icon from LauncherState.widgetCache.
            clockIcon = LauncherState.widgetCache.get("CLOUD").icon;
            cancelLabel = ctx.getResources().getString(R.string.cancel);
            timeLabel = ctx.getResources().getString(R.string.time);
        } else {
            Handler handler = new Handler();
            GreetingUpdater updater = new GreetingUpdater(this);
            handler.postDelayed(updater, 350);
            setOnTouchListener(new ButtonTouchListener2(this, ctx, w, h));
        }
        iconRadius = viewWidth / 3;
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);

        if (clockIcon != null) {
            // The icon is a square of side 2 * iconRadius centered at (width / 2, height / 8); at
            // 300 by 400 its bounds are (50, -50, 250, 150), so it starts above the top edge.
            clockIcon.setBounds(viewWidth / 2 - iconRadius, viewHeight / 8 - iconRadius, viewWidth / 2 + iconRadius, viewHeight / 8 + iconRadius);
            clockIcon.draw(c);
        }

        paint.setTypeface(typeface);
        // cancelLabel and dayLabel use tickUnit * 4 and timeLabel tickUnit * 7, which is 40 and 70
        // at width 300.
        paint.setTextSize(tickUnit * 4);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        // Every text is centered on this one baseline at 95% of the height. A negative vOffset
        // lifts it. At height 400, cancelLabel sits at 380, dayLabel at 280, amPmText at about
        // 247, the time at about 207 and timeLabel at about 147.
        path.moveTo(tickUnit, (float) viewHeight * 95 / 100);
        // The path runs from tickUnit to width - tickUnit, so centered text lands at width / 2.
        path.lineTo(viewWidth - tickUnit, (float) viewHeight * 95 / 100);
        c.drawTextOnPath(cancelLabel, path, 0.0F, 0.0F, paint);

        c.drawTextOnPath(dayLabel, path, 0.0F, -viewHeight / 4.0F, paint);

        // Set before the time and kept for amPmText, so both use width/4.
        paint.setTextSize(viewWidth / 4.0F);
        c.drawTextOnPath(hours + ":" + minutes, path, 0.0F, -viewHeight / 3.0F - viewHeight / 10.0F, paint);

        c.drawTextOnPath(amPmText, path, 0.0F, -viewHeight / 3.0F, paint);

        paint.setTextSize(tickUnit * 7);
        c.drawTextOnPath(timeLabel, path, 0.0F, -viewHeight / 2.0F - viewHeight / 12.0F, paint);
    }
}
