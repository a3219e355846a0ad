/*
 * Draws the weekday, day of month, month and year in two centred lines over a gradient panel
 * inside a dark frame drawn with a CornerPathEffect. The strings start empty and are filled by
 * updateText, which scheduleUpdate runs 350 ms later, followed by invalidate; the constructor,
 * refresh and scheduleRefresh all go through scheduleUpdate. Demo mode uses fixed sample text and
 * installs neither the touch listener nor the update.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date view with a square gradient frame.
 * The view shows current day, date, month and year and schedules an update shortly after creation.
 */

public final class DateView extends RelativeLayout implements Refreshable {
    /**
     * set the current device date to variable
     */

    public String dayName = "";
    /**
     * Empty until the first delayed update runs, so the first frame shows only the ", "
     * separators.
     */
    public String dayOfMonth = "";
    public String monthName = "";
    public String year = "";
    public Paint paint;

    public Typeface typeface;

    public LinearGradient gradient;
    public float padding, viewWidth, viewHeight;
    public Path path;
    public CornerPathEffect cornerEffect;
    public float touchX, touchY;
    public boolean pressed, moved;


    public DateView(Context context, int w, int h, Typeface typeface2, Activity activity, boolean isDemo) {
        super(context);
        typeface = typeface2;
        viewWidth = w;
        viewHeight = h;
        // padding is one sixtieth of the width and also sets the corner radius at three times
        // that: width 600 gives a 10 px inset and a 30 px corner radius.
        padding = viewWidth / 60;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The gradient runs horizontally over the first 80% of the width; the first colour holds
        // until 30% of that span and CLAMP repeats the edge colours beyond it, so with width 600
        // the blend runs from x 144 to x 480.
        gradient = new LinearGradient(0, 0, (w * 80) / 100.0f, 0, new int[]{Color.parseColor("#2562df"), Color.parseColor("#2ce2af")}, new float[]{0.3f, 1.0f}, Shader.TileMode.CLAMP);
        path = new Path();
        cornerEffect = new CornerPathEffect(padding * 3);
        // if view is demo render dummy data
        if (isDemo) {
            dayName = "Friday";
            dayOfMonth = "20";
            monthName = "March";
            year = "2021";
        } else {
            // set listener for this view when it is not a demo
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onLongPressed() {
                    pressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    moved = true;
                }

                @Override
                public void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            touchX = event.getX();
                            touchY = event.getY();
                            pressed = false;
                            moved = false;
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            float x = event.getX();
                            float y = event.getY();
                            // The tap zone is the full width and the upper half, judged at the
                            // press point; with h 400 a press at y 199 opens the calendar and one
                            // at y 200 does not.
                            if (LauncherUtils.isTapGesture(touchX, x, touchY, y, pressed, moved) && (touchX > 0 && touchX < (w) && touchY > 0 && touchY < (h / 2.0f))) {
                                LauncherUtils.openCalendar(context, activity);
                            }
                            break;
                        }
                    }
                }
            });

            scheduleUpdate();
        }
    }

    @Override
    public void setTypeface2(Typeface font) {
        // set font when you change the font
        this.typeface = font;
        invalidate();
    }

    @Override
    public void refresh() {
        scheduleUpdate();
    }

    @Override
    public void scheduleRefresh() {
        scheduleUpdate();
    }

    private String getDay() {
        // A new SimpleDateFormat in the default locale is built on each call, so the weekday
        // follows the device language.
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("EEEE", Locale.getDefault()));
    }

    private String getDate() {
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("dd", Locale.getDefault()));
    }

    public void updateText() {
        dayName = getDay();
        dayOfMonth = getDate();
        monthName = LauncherUtils.formatCurrentDate("MMMM");
        year = LauncherUtils.getCurrentYear();
    }

    /**
     * Handler() binds to the calling thread's looper, so this needs a thread with a looper such as
     * the UI thread; each call posts a separate task, so several quick calls give several updates.
     */
    public void scheduleUpdate() {
        Handler handler = new Handler();
        Runnable updateTask = new Runnable() {
            @Override
            public void run() {
                updateText();
                invalidate();
            }

        };
        long runDelay = 350L;
        handler.postDelayed(updateTask, runDelay);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(viewWidth / 10.0f);
        paint.setPathEffect(cornerEffect);
        paint.setColor(Color.parseColor("#0b0c0e"));
        // The dark rectangle fills the whole view first, and the gradient rectangle inset by
        // padding on every side leaves a dark border of that width.
        canvas.drawRect(0, 0, viewWidth, viewHeight, paint);
        paint.setShader(gradient);
        canvas.drawRect(padding, padding, viewWidth - padding, viewHeight - padding, paint);
        // Shader and path effect are cleared so the text is drawn in plain black without the
        // gradient or corner effect.
        paint.setShader(null);
        paint.setPathEffect(null);
        paint.setColor(Color.BLACK);
        ViewHelper.setScaledTextSize(viewHeight, 15.0f, 100.0f, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeface);
        path.reset();
        ViewHelper.moveToScaledY(viewHeight, 20.0f, 100.0f, path, padding);
        // The first line is centred along a horizontal path from padding to viewWidth - padding;
        // the builder returned by lineToScaled receives "day, date".
        canvas.drawTextOnPath(GeometryHelper.lineToScaled(viewHeight, 20.0f, 100.0f, path, viewWidth - padding).append(dayName).append(", ").append(dayOfMonth).toString(), path, 0, 0, paint);
        // The second line reuses the same path with a vertical offset of 20% of viewHeight, e.g.
        // 40 px for a 200 px tall view.
        canvas.drawTextOnPath(monthName + ", " + year, path, 0, (viewHeight * 20 / 100), paint);
    }
}
