/*
 * Draws the time as "HH:mm" or "hh:mm" in a fixed handwriting-style asset font along a horizontal
 * path that is rebuilt on every draw. Unlike the other clocks, it always creates its paint and
 * path, whatever the size. A live clock calls updateTime, which posts a single Runnable after 350
 * ms to set timeText and invalidate. refreshTime and startUpdates both just call updateTime, so
 * each call schedules one update. An anonymous GestureTouchListener shows the overlay on a long
 * press and opens alarms on a short tap in the left part of the view.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import com.alvaria.hitech.compactlauncher.Launcher;
import paint.AngleMath;

import java.util.Calendar;
import app.wallpaper.GeometryHelper;

public final class ShadowTextClock extends RelativeLayout implements TimeWidget {
    public final Context context;
    public final Typeface typeface;
    public final Paint paint;
    public final Path path;
    public final float size, height, strokeWidth;
    public String timeText = "";
    public Calendar calendar;

    public float touchX, touchY;
    public boolean pressed, tapped;

    public ShadowTextClock(Context context, float size, float height, boolean isPreview) {
        super(context);

        this.context = context;
        this.size = size;
        this.height = height;
        // The stroke is one fortieth of size and also serves as the left margin of the text and of
        // the tap area; for size 400 it is 10.
        this.strokeWidth = size / 40;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/ShadowsIntoLight-Regular.ttf");

        if (isPreview) {
            // A preview shows a fixed time, posts no update and sets no touch listener.
            timeText = "07:58";
        } else {
            updateTime();
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    pressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    // tapped is passed to isTapGesture where the other listeners pass their
                    // cancelled flag, so a set value makes ACTION_UP refuse the gesture.
                    tapped = true;
                }

                @Override
                public final void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN -> {
                            touchX = event.getX();
                            touchY = event.getY();
                            pressed = false;
                            tapped = false;
                        }
                        case MotionEvent.ACTION_UP -> {
                            float upX = event.getX();
                            float upY = event.getY();
                            if (LauncherUtils.isTapGesture(
                                    touchX, upX, touchY, upY, pressed, tapped)) {
                                // The tap must start between the stroke margin and 45% of size,
                                // inside the height; for size 400 and stroke 10, that means 10 < x
                                // < 180.
                                if (touchX > strokeWidth && touchX < size * 45 / 100f
                                        && touchY > 0 && touchY < height) {
                                    LauncherUtils.openAlarms(context);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public final void setTypeface3(Typeface typeface) {
        // The typeface is fixed for this clock.
    }

    @Override
    public final void refreshTime() {
        updateTime();
    }

    @Override
    public final void startUpdates() {
        updateTime();
    }

    public final void updateTime() {
        // new Handler() binds to the calling thread's Looper. The runnable runs only once, and
        // further updates need another call to updateTime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Created lazily on the first run, since the constructor leaves calendar null.
                if (calendar == null) {
                    calendar = Calendar.getInstance();
                }
                calendar.setTimeInMillis(System.currentTimeMillis());
                if (DateFormat.is24HourFormat(context)) {
                    timeText = (String) DateFormat.format("HH:mm", calendar);
                } else {
                    timeText = (String) DateFormat.format("hh:mm", calendar);
                }
                // The invalidate comes after timeText is set, so the redraw shows the new text.
                invalidate();
            }
        }, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The colour is a partly transparent white in #AARRGGBB form.
        paint.setColor(Color.parseColor("#E6FFFFFF"));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        // The text size is scaled from height with the ratio 65/100.
        ViewHelper.setScaledTextSize(height, 65f, 100f, paint);
        paint.setStrokeWidth(strokeWidth);
        paint.setTypeface(typeface);
        // The path is cleared first, because it is rebuilt on every draw from height, size and
        // strokeWidth; without the reset the segments would pile up.
        path.reset();
        // Both helpers get the 80/100 ratio, setting the baseline from height, with strokeWidth
        // passed as the start and size as the end.
        ViewHelper.moveToScaledY(height, 80f, 100f, path, strokeWidth);
        GeometryHelper.lineToScaled(height, 80f, 100f, path, size);
        canvas.drawTextOnPath(timeText, path, 0, 0, paint);
    }
}
