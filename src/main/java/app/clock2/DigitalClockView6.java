/*
 * Draws a digital clock as a grey rectangle, with the hours and minutes centred on a line at 70%
 * of the height. A one-shot runnable, posted 350 ms after construction, refreshTime or
 * startUpdates, rebuilds timeText in 12- or 24-hour form and invalidates the view so onDraw
 * repaints. A tap inside the view opens the alarms screen and a long press shows the launcher
 * overlay. A preview instance shows a fixed time and has no touch handling.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.LauncherUtils;
import app.util.GestureTouchListener;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.Calendar;

public final class DigitalClockView6 extends RelativeLayout implements TimeWidget {
    /**
     * These are gesture flags for the anonymous touch listener. pressed is set by a long press and
     * released by refresh(), and both are cleared on each ACTION_DOWN.
     */
    public boolean pressed;
    public boolean released;
    public float touchX;
    public float touchY;
    public Context context;
    public String timeText, timePattern;
    public Calendar calendar;
    public Paint backgroundPaint;
    public Path backgroundPath, textPath;
    public TextPaint textPaint;
    public float viewWidth, viewHeight;
    public Typeface typeface;

    public DigitalClockView6(Context context, int width, int height, Typeface fontTypeface, boolean isPreview) {
        super(context);
        timeText = "";
        this.context = context;
        viewWidth = width;
        viewHeight = height;
        typeface = fontTypeface;
        calendar = Calendar.getInstance();
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        textPaint.setStrokeWidth(4.0f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text size is a quarter of the view width; for example, a 400 px wide view gets 100
        // px text.
        textPaint.setTextSize(width / 4.0f);
        calendar = Calendar.getInstance();
        backgroundPath = new Path();
        textPath = new Path();
        // The baseline runs the full width at 7/10 of the height. With centre alignment the time
        // sits mid-width, for example at y 140 in a 200 px tall view.
        textPath.moveTo(0.0f, height * 7 / 10.0f);
        textPath.lineTo(width, height * 7 / 10.0f);
        // A preview returns before any update is posted or any listener is set, so it keeps
        // "10:21" and ignores touches.
        if (isPreview) {
            timeText = "10:21";
            return;
        }
        scheduleTimeUpdate();
        setOnTouchListener(new GestureTouchListener(context) {
            @Override
            public void onLongPressed() {
                pressed = true;
                Launcher.showOverlay();
            }

            @Override
            public void onPreTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchX = event.getX();
                        touchY = event.getY();
                        pressed = false;
                        released = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        float upX = event.getX();
                        float upY = event.getY();
                        if (LauncherUtils.isTapGesture(touchX, upX, touchY, upY, pressed, released)) {
                            // The zone uses the constructor's width and height, captured by the
                            // anonymous class, so later changes to viewWidth or viewHeight do not
                            // move it.
                            if (touchX > 0 && touchX < (float) width &&
                                    touchY > 0 && touchY < (float) height) {
                                LauncherUtils.openAlarms(context);
                            }
                        }
                        break;
                }
            }

            @Override
            public void refresh() {
                released = true;
            }
        });
    }

    @Override
    public void setTypeface3(Typeface fontTypeface) {
        typeface = fontTypeface;
        invalidate();
    }

    @Override
    public void refreshTime() {
        scheduleTimeUpdate();
    }

    @Override
    public void startUpdates() {
        scheduleTimeUpdate();
    }

    /**
     * This posts a single update 350 ms later and does not repeat, so each refresh needs another
     * call. new Handler() binds to the calling thread's Looper, so the caller must be on a thread
     * that has one, such as the main thread.
     */
    public void scheduleTimeUpdate() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                calendar.setTimeInMillis(System.currentTimeMillis());
                // The 12/24-hour setting is read on every update, so changing it takes effect at
                // the next refresh.
                if (DateFormat.is24HourFormat(context)) {
                    timePattern = "HH:mm";
                } else {
                    timePattern = "hh:mm";
                }
                timeText = (String) DateFormat.format(timePattern, calendar);
                invalidate();
            }
        }, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle is rebuilt on every draw from viewWidth and viewHeight and covers the
        // whole view.
        backgroundPath.reset();
        backgroundPath.moveTo(0.0f, 0.0f);
        backgroundPath.lineTo(viewWidth, 0.0f);
        backgroundPath.lineTo(viewWidth, viewHeight);
        backgroundPath.lineTo(0.0f, viewHeight);
        backgroundPath.lineTo(0.0f, 0.0f);
        backgroundPath.close();
        backgroundPaint.setColor(Color.parseColor("#b1afad"));
        backgroundPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(backgroundPath, backgroundPaint);
        // The typeface is applied at draw time, so setTypeface3 only has to store it and
        // invalidate.
        textPaint.setTypeface(typeface);
        canvas.drawTextOnPath(timeText, textPath, 0.0f, 0.0f, textPaint);
    }
}
