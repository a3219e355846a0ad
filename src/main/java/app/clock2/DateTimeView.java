/*
 * Draws a date-and-time card: a stroked frame, the full weekday name, a filled rounded shape and
 * the time, each placed from the view's width and height. Text refresh is a single delayed post:
 * updateText schedules one runnable 350 ms out, which formats the time by the system 12/24-hour
 * setting, reads the weekday and invalidates. Outside preview mode, a gesture listener sorts
 * touches. A long press shows the launcher overlay, and a tap opens alarms when it starts in the
 * bottom quarter or the calendar when it starts above that.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.Calendar;

import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class DateTimeView extends RelativeLayout implements TimeWidget {
    public Context context;
    public String dayText = "";
    public Calendar calendar;
    public String timeText = "";
    public String timePattern;
    public Paint paint;
    public CornerPathEffect cornerEffect;
    public Path path;
    public float height;
    public float width;
    public Typeface typeface;
    /**
     * One thirtieth of the width; it insets the frame and, times three, sets the corner radius of
     * the rounded shape.
     */
    public float unit;

    public float downY;
    public float downX;

    /**
     * Set by the listener's refresh callback and cleared on each touch down; passed to
     * isTapGesture along with launchRequested.
     */
    public boolean menuRequested;

    public boolean launchRequested;

    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        super.invalidate();
    }

    @Override
    public final void refreshTime() {
        updateText();
    }

    @Override
    public final void startUpdates() {
        updateText();
    }


    /**
     * Each call makes a new Handler and posts one update; nothing reposts it, so the text changes
     * only when refreshTime or startUpdates is called again.
     */
    public final void updateText() {
        Handler handler = new Handler();
        Runnable updater = new Runnable() {
            @Override
            public final void run() {
                // Created here if the field has been cleared, since formatting below needs a
                // calendar.
                if (calendar == null) calendar = Calendar.getInstance();
                DateTimeView.this.calendar.setTimeInMillis(System.currentTimeMillis());

                DateTimeView.this.timePattern = DateFormat.is24HourFormat(DateTimeView.this.context) ? "HH:mm" : "hh:mm";
                DateTimeView.this.timeText = (String) DateFormat.format(timePattern, calendar);
                DateTimeView.this.dayText = LauncherUtils.formatCurrentDate("EEEE");
                DateTimeView.this.invalidate();
            }
        };
        handler.postDelayed(updater, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Colour is reset to white on each draw because the end of the previous draw left the
        // shared paint black for the time text.
        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        this.paint.setStrokeWidth(5);
        // The frame path starts and ends at (unit, unit), so the stroke closes on itself.
        path.reset();
        path.moveTo(unit, unit);
        path.lineTo(width - unit, unit);
        GeometryHelper.lineToScaled(height, 4, 5, path, width - unit);
        GeometryHelper.lineToScaled(height, 4, 5, path, unit);
        path.lineTo(unit, unit);
        canvas.drawPath(path , paint);

        paint.setStyle(Paint.Style.FILL);

        path.reset();
        ViewHelper.moveToScaledY(height, 5, 10, path, 0f);
        GeometryHelper.lineToScaled(height, 5, 10, path, width);
        // The weekday is drawn along the path with centre alignment, so it sits mid-width at the
        // path's height.
        canvas.drawTextOnPath(dayText, path, 0, 0, paint);
        // The corner effect rounds only this filled shape and is cleared before the time text, so
        // text and the next frame are drawn without it.
        this.paint.setPathEffect(cornerEffect);
        path.reset();
        WaveMath.moveToRatio(height, 5, 4 * height / 5, path, width / 4);
        WaveMath.lineToDivided(height, 5, 4 * height / 5, path, width - width / 4);
        ViewUtils2.lineToQuotientSum(height, 5, 4 * height / 5, path, width - width / 4);
        ViewUtils2.lineToQuotientSum(height, 5, 4 * height / 5, path, width / 4);
        WaveMath.lineToDivided(height, 5, 4 * height / 5, path, width / 4);
                canvas.drawPath(path , paint);
        // Black is set after the white shape is drawn, so the frame, weekday and shape stay white
        // and only the time is black.
        paint.setColor(Color.BLACK );
        this.paint.setPathEffect(null);
        path.reset();
        ViewHelper.moveToScaledY(height, 9, 10, path, 0f);
        GeometryHelper.lineToScaled(height, 9, 10, path, width);
        canvas.drawTextOnPath(timeText, path, 0, 0, paint);
    }

    public DateTimeView(final Context context, int width, int height, Typeface typeface, final Activity activity, boolean create) {
        super(context);

        this.context = context;
        this.width = width;
        this.height = height;

        this.typeface = typeface;
        // Float division keeps fractions: width 300 gives unit 10, text size 30 and a corner
        // radius of 30.
        unit = width / 30f;
        calendar = Calendar.getInstance();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.WHITE);
        this.paint.setStrokeWidth(4);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTextSize(width / 10f);
        this.cornerEffect = new CornerPathEffect(unit * 3);
        this.path = new Path();

        // Preview mode shows fixed text and installs no listener or update.
        if (create) {
            this.timeText = "10:21";
            this.dayText = "Monday";
        } else {
            updateText();

            this.setOnTouchListener(new GestureTouchListener(context) {

                @Override
                public final void onLongPressed() {
                    launchRequested = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    menuRequested = true;
                }

                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = event.getX();
                            downY = event.getY();
                            // Both flags are cleared on touch down so a long press or refresh from
                            // an earlier gesture cannot block this tap.
                            launchRequested = false;
                            menuRequested = false;
                            break;

                        case MotionEvent.ACTION_UP:
                            final float x = event.getX();
                            final float y = event.getY();

                            if (LauncherUtils.isTapGesture(downX, x, downY, y, launchRequested, DateTimeView.this.menuRequested)) {
                                // A tap in the bottom quarter opens alarms and one above it adds
                                // the calendar. Height 400 splits at y = 300, and exactly
                                // 300 matches neither.
                                if (DateTimeView.this.downX > 0 && DateTimeView.this.downX < width)
                                    if (DateTimeView.this.downY > height * 75 / 100f && DateTimeView.this.downY < height)
                                        LauncherUtils.openAlarms(context);
                                // This check is separate from the alarms one, and strict bounds
                                // leave taps starting exactly on the edges with no action.
                                if (DateTimeView.this.downX > 0 && DateTimeView.this.downX < width)
                                    if (DateTimeView.this.downY > 0 && DateTimeView.this.downY < height * 75 / 100f)
                                        LauncherUtils.openCalendar(context, activity);
                            }
                            break;
                    }
                }
            });
        }
    }
}
