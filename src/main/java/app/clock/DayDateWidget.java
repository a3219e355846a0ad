/*
 * Weekday and date strings are laid along a single horizontal path at the vertical centre, lifted
 * and lowered by fixed fractions of the height. The strings are set by refreshText. A one-shot
 * runnable posted 350 ms after construction or after refresh/scheduleRefresh calls refreshText.
 * Touch handling is an inline GestureTouchListener that records the down point and flags in this
 * view's fields.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Draws the weekday above and the date below one horizontal line through the vertical centre. A
 * tap that starts inside the bounds opens the calendar.
 */
public final class DayDateWidget extends RelativeLayout implements DateWidgetView {

    /**
     * Holds the height, used only to scale the vertical text offsets in onDraw.
     */
    public float size;
    public String dayText = "";
    public String dateText = "";
    public TextPaint paint;
    public Path path;
    public Typeface typeface;
    public boolean dragged;
    public boolean longPressed;
    public float touchX;
    public float touchY;

    public DayDateWidget(Context context, int width, int height, Typeface typeface, final Activity activity, boolean isPreview) {
        super(context);
        this.typeface = typeface;
        size = height;
        float centerY = height / 2.0F;
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text size is 4/30 of the width, so a width of 300 gives 40.
        paint.setTextSize(4.0f * (width / 30.0f));
        path = new Path();
        path.moveTo(0, centerY);
        path.lineTo(width, centerY);
        // Preview shows fixed sample text and installs no listener and no refresh.
        if (isPreview) {
            dayText = "Friday";
            dateText = "22-11-2020";
        } else {
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    dragged = true;
                }

                @Override
                public void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            dragged = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float endX = event.getX();
                            float endY = event.getY();
                            if (LauncherUtils.isTapGesture(touchX, endX, touchY, endY, longPressed, dragged)) {
                                // The bounds check uses the down point and excludes the edges, so
                                // a touch starting at exactly x 0 or y 0 is ignored.
                                if (touchX > 0 && touchX < width && touchY > 0 && touchY < height) {
                                    LauncherUtils.openCalendar(context, activity);
                                }
                            }
                            break;
                    }
                }
            });
            scheduleRefresh5();
        }
    }

    /**
     * Formats the current moment in the default locale as day-month-year with dashes. getDay uses
     * the full weekday name.
     */
    private String getDate() {
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()));
    }

    private String getDay() {
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("EEEE", Locale.getDefault()));
    }

    @Override
    public void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        // refresh and scheduleRefresh both only post a delayed update, so the text changes 350 ms
        // later, not at once.
        scheduleRefresh5();
    }

    @Override
    public void scheduleRefresh() {
        scheduleRefresh5();
    }

    public void refreshText() {
        dayText = getDay();
        dateText = getDate();
    }

    public void scheduleRefresh5() {
        Handler handler = new Handler();
        // One-shot: each post updates once and then redraws. Repeated calls queue separate posts,
        // and nothing reschedules automatically.
        Runnable r = new Runnable() {
            public void run() {
                refreshText();
                invalidate();
            }
        };
        handler.postDelayed(r, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        // The colours are fixed hex values, independent of any colour code.
        paint.setColor(Color.parseColor("#de6361"));
        // The vertical offsets are 10% of the height above the line for the day and 30% below for
        // the date. A height of 200 gives -20 and +60.
        canvas.drawTextOnPath(dayText, path, 0, -10.0f * size / 100.0f, paint);
        paint.setColor(Color.parseColor("#5792df"));
        canvas.drawTextOnPath(dateText, path, 0.0f, 30.0f * size / 100.0f, paint);
    }
}
