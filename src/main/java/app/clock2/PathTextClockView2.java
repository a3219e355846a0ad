/*
 * Shows hours and minutes in black along a diagonal from the top-left to the bottom-right corner,
 * and draws that line as well. updateTime reads the clock into the hours and minutes fields, and
 * refreshTime runs it and then redraws. Live instances and startUpdates post a ClockRefreshTask
 * 350 ms later. Preview instances get fixed sample text and no touch listener.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import java.util.Calendar;

import app.util.LauncherState;

public final class PathTextClockView2 extends RelativeLayout implements TimeWidget {
    public String hours = "";
    public String minutes = "";
    public float downX;
    public float downY;
    public boolean moved;
    public boolean pressed;
    public Path textPath;
    public Paint textPaint;
    public final Calendar calendar;
    public final Context context;
    public String hourFormat;

    public PathTextClockView2(Context context, int width, int height, boolean preview) {
        super(context);
        this.context = context;

        calendar = Calendar.getInstance();
        // Setup is skipped only when both dimensions are zero, which leaves textPaint and textPath
        // null.
        if (width == 0 && height == 0) {
            return;
        }

        // Integer division: width 400 gives 400 / 40 / 2 = 5, and any width under 80 gives 0, a
        // hairline stroke.
        int strokeWidth = width / 40 / 2;

        // Black paint for the text (fill) and the path (stroke)
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Alata-Regular.ttf"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size is a fifth of the width, for example 80 for width 400.
        textPaint.setTextSize(width / 5f);
        textPath = new Path();
        // The diagonal both carries the text and is stroked in onDraw. With CENTER alignment and
        // zero offset, the text is centered on the diagonal's midpoint.
        textPath.moveTo(0.0F, 0.0F);
        textPath.lineTo(width, height);

        if (preview) {
            hours = "09";
            minutes = "26";
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new ClockRefreshTask(this), 350L);
            setOnTouchListener(new AnalogTouchListener2(this, context, width, height));
        }
    }

    @Override
    public final void setTypeface3(Typeface tf) {
    }

    @Override
    public final void refreshTime() {
        // Reads the clock synchronously, unlike startUpdates, so this invalidate shows the current
        // time.
        updateTime();
        invalidate();
    }

    @Override
    public final void startUpdates() {
        Handler handler = new Handler();
        handler.postDelayed(new ClockRefreshTask(this), 350L);
    }

    public final void updateTime() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        // hh gives 01–12 and HH gives 00–23, both zero-padded.
        boolean is24Hour = DateFormat.is24HourFormat(context);
        if (is24Hour) {
            hourFormat = "HH";
        } else {
            hourFormat = "hh";
        }
        hours = (String) DateFormat.format(hourFormat, calendar);
        minutes = (String) DateFormat.format("mm", calendar);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawTextOnPath(hours + " : " + minutes, textPath, 0, 0, textPaint);
        // One paint serves both jobs. It is switched to STROKE for the line and back to FILL so
        // the next draw's text is filled again.
        textPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(textPath, textPaint);
        textPaint.setStyle(Paint.Style.FILL);
    }
}
