/*
 * Draws a date card: the full weekday name in large text, a black rule at 55% of the height, a
 * smaller line of month, day and year, and a tinted icon at the lower right. Sizes derive from
 * unit = width / 60. Outside preview mode, a tap on the left 75% of the width opens the calendar,
 * and a tap on the icon area opens another app by fixed package name. In that mode the date
 * strings are filled 350 ms after construction, and again 350 ms after each refresh() or
 * scheduleRefresh(). In preview mode fixed sample strings stay, and no listener or refresh is set
 * up.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeInfo;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import paint.AngleMath;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import app.wallpaper.WaveMath;

public final class DateWidget2 extends RelativeLayout implements Refreshable {
    public String dayName = "";
    public String dayNumber = "";
    public String monthName = "";
    public String year = "";
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean dragged;
    public Paint paint;
    public float width;
    public float height;
    public Path path;
    public float unit;
    public String colorHex;
    /**
     * Loaded once in the constructor and tinted with colorHex on each draw.
     */
    public Drawable icon;
    public Typeface typeface;

    public DateWidget2(Context context, final int width, final int height, String colorHex, Typeface typeface, final Activity activity, final boolean launcherScale) {
        super(context);
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        this.colorHex = colorHex;
        unit = width / 60f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        path = WaveMath.newAlignedPath(paint, Paint.Align.LEFT);
        icon = context.getResources().getDrawable(R.drawable.search);

        if (launcherScale) {
            // sample values for the preview
            dayName = "Friday";
            dayNumber = "22";
            monthName = "September";
            year = "2021";
        } else {

            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onPreTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();

                            longPressed = false;
                            dragged = false;
                            break;
                        case MotionEvent.ACTION_UP:

                            float currentX = event.getX();
                            float currentY = event.getY();
                            boolean clicked = LauncherUtils.isTapGesture(touchX, currentX, touchY, currentY, longPressed, dragged);
                            if (clicked) {


                                // Both checks use the down position. This one covers the left
                                // three quarters at full height, and its x range ends before the
                                // icon area begins, so at most one action runs.
                                if (touchX > 0 && touchX < (width * 75) / 100f && touchY > 0 && touchY < height) {
                                    LauncherUtils.openCalendar(context,activity);

                                }

                                // Icon tap area: x between 0.75w + 2u and 0.75w + 8u, y in the
                                // lower 40%. With width 600 and height 100 that is x 470–530, y
                                // 60–100, slightly larger than the icon drawn at x 470–520, y
                                // 60–90.
                                if (touchX > (width * 75) / 100f + 2 * unit && touchX < (width * 75) / 100f + 8 * unit && touchY > (height * 60) / 100f && touchY < height) {
                                    // A fresh ThemeInfo names the target by package only, with
                                    // enabled false; the last openApp argument is null.
                                    ThemeInfo themeInfo = new ThemeInfo();
                                    themeInfo.componentName = "com.google.android.googlequicksearchbox";
                                    themeInfo.enabled=false;
                                    LauncherUtils.openApp(context, activity, themeInfo, null);

                                }

                            }
                            break;
                    }

                }

                @Override
                public void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();

                }

                @Override
                public void refresh() {
                    dragged = true;
                }
            });
            // Fills the date strings after the delay. The preview branch never calls this, so its
            // sample values stay until refresh() or scheduleRefresh() runs.
            scheduleRefresh3();
        }
    }

    private String getDate() {


        // Uses a dd pattern in the default locale, which in SimpleDateFormat is the two-digit day
        // of month, such as 05.
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("dd", Locale.getDefault()));
    }


    @Override
    public void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        // Both refresh entry points defer to scheduleRefresh3, so the strings change only after
        // its delay, not on return.
        scheduleRefresh3();
    }

    @Override
    public void scheduleRefresh() {
        scheduleRefresh3();
    }


    /**
     * Reads the four date strings for the current moment without redrawing; callers must
     * invalidate afterwards, as scheduleRefresh3 does.
     */
    public void updateDate() {
        dayName = LauncherUtils.formatDateOffset("EEEE", 0);
        dayNumber = getDate();
        monthName = LauncherUtils.formatDateOffset("MMMM", 0);
        year = LauncherUtils.getCurrentYear();
    }

    public void scheduleRefresh3() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one.
        Handler handler = new Handler();
        Runnable refreshRunnable = new Runnable() {
            @Override
            public void run() {
                updateDate();
                invalidate();
            }
        };
        // ensures LauncherState is initialised
        handler.postDelayed(refreshRunnable, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Size, typeface and colour are set again on every draw because the same paint is later
        // switched to black and then to a fixed colour.
        paint.setTextSize(unit * 5);
        paint.setTypeface(typeface);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        path.reset();
        ViewHelper.moveToScaledY(height, 40, 100, path, unit);
        GeometryHelper.lineToScaled(height, 40, 100, path, width - unit);
        canvas.drawTextOnPath(dayName, path, 0, 0, paint);

        // Stroke width still applies to drawLine with a FILL paint. For example, unit 10 gives a
        // 2.5 px black rule at 55% of the height.
        paint.setStrokeWidth(unit / 4);
        paint.setColor(Color.BLACK);
        canvas.drawLine(unit, (height * 55) / 100, width - unit, (height * 55) / 100, paint);

        paint.setColor(Color.parseColor("#6d5c49"));
        paint.setTextSize(unit * 3);

        path.reset();
        ViewHelper.moveToScaledY(height, 90, 100, path, unit);
        // The date text is appended to the StringBuilder returned by lineToScaled, giving, say,
        // "September 22, 2021" after whatever that builder already holds.
        canvas.drawTextOnPath(GeometryHelper.lineToScaled(height, 90, 100, path, width - unit).append(monthName).append(" ").append(dayNumber).append(", ").append(year).toString(), path, 0, 0, paint);

        if (icon != null) {
            // Icon spans x from 0.75w + 2u to 0.75w + 7u and y from 60% to 90% of the height,
            // inside the icon tap area.
            icon.setBounds((int) ((width * 75) / 100 + 2 * unit), (int) ((height * 60) / 100), (int) ((width * 75) / 100 + 7 * unit), (int) ((height * 90) / 100));

            // SRC_ATOP paints the colour only where the icon has pixels, so its shape is kept and
            // recoloured.
            icon.setColorFilter(ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#"), colorHex), PorterDuff.Mode.SRC_ATOP);
            icon.draw(canvas);
        }

    }
}
