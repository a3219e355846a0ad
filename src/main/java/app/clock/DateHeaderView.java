/*
 * Draws a date header: a filled band across the top half with the weekday headline on it, and a
 * full date line with an ordinal day below the band. refresh() rebuilds every string from the
 * current date and calls invalidate(), so onDraw repaints from those string fields. The
 * constructor and scheduleRefresh() instead post an OrdinalDateRefresher to run 350 ms later.
 * Preview instances get fixed sample text and neither a touch listener nor a posted refresh. In
 * live instances a tap that starts in the middle half opens the calendar, and a long press shows
 * the launcher overlay.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import layout.LayoutHelper;
import paint.AngleMath;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import app.wallpaper.WaveMath;

public final class DateHeaderView extends RelativeLayout implements Refreshable {

    /**
     * View size as passed to the constructor; onDraw scales all geometry and text from these
     * rather than from the measured layout size.
     */
    public float width;
    public float height;
    /**
     * Start point of the current gesture, set on ACTION_DOWN and read on ACTION_UP.
     */
    public float touchX;
    public float touchY;
    /**
     * pressed marks a long press and moved marks movement during the current gesture; both are
     * cleared on ACTION_DOWN and both go to isTapGesture on ACTION_UP.
     */
    public boolean pressed;
    public boolean moved;
    public Path path;
    public Paint fillPaint;
    public TextPaint textPaint;
    public float strokeWidth;
    public Context context;

    public String dayNumber = "";
    public String monthName = "";
    public String yearText = "";
    public String headline = "";
    /**
     * Date line drawn under the band, built as the day number, its suffix and " OF ", then the
     * month part and the year.
     */
    public String fullDate = "";
    /**
     * Greeting prefix from R.string.hey_todays; refresh() joins it with the weekday name to form
     * headline.
     */
    public String greeting = "";

    public String colorHex;
    public Typeface typeface;

    public DateHeaderView(Context context, int width, int height, String color, Typeface typeface, Activity activity, boolean isPreviewMode) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.colorHex = color;
        this.typeface = typeface;
        // Geometry unit: width 600 gives 10 px. It sets the side insets and the notch offsets, and
        // twice its value is the date text size.
        strokeWidth = width / 60.0f;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        // Rounds the fill path's corners with a fixed 15 px radius, whatever the view size.
        fillPaint.setPathEffect(new CornerPathEffect(15));
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(strokeWidth);
        // Center alignment makes drawTextOnPath centre each string on the midpoint of its path,
        // which here is the horizontal centre of the view.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
        path = new Path();
        // Preview mode does not use greeting; it sets headline directly.
        greeting = context.getResources().getString(R.string.hey_todays);
        // Preview instances get fixed sample strings, no touch listener and no posted refresh, so
        // the view itself never updates them; only an outside refresh() call would.
        if (isPreviewMode) {
            monthName = "March";
            headline = "Hey! TODAY'S THURSDAY";
            dayNumber = "27";
            yearText = "2020";
            // The preview date uses a fixed "TH" suffix instead of ordinalSuffix; this fits day
            // 27.
            StringBuilder builder = new StringBuilder();
            builder.append(dayNumber);
            builder.append("TH OF ");
            LayoutHelper.appendWithSeparator(monthName, builder, ", ");
            fullDate = builder.append(yearText).toString();
        } else {
            setOnTouchListener(new GestureTouchListener(context) {

                @Override
                public void onPreTouch(View view, MotionEvent gesture) {
                    switch (gesture.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = gesture.getX();
                            touchY = gesture.getY();
                            // Clearing both flags on each down stops a long press or move from an
                            // earlier gesture from affecting this one.
                            pressed = false;
                            moved = false;
                            break;

                        case MotionEvent.ACTION_UP:
                            float endX = gesture.getX();
                            float endY = gesture.getY();
                            // A release counts only when isTapGesture accepts the down and up
                            // points together with the long-press and moved flags.
                            boolean isClick = LauncherUtils.isTapGesture(touchX, endX, touchY, endY, pressed, moved);

                            // Only taps inside the middle half of the width count.
                            if (isClick && touchX > width / 4.0f
                                    && touchX < width * 3 / 4.0f && touchY > 0
                                    && touchY < height) {
                                // Only the down point is bounds-checked. With width 800, a press
                                // starting between x 200 and 600 counts, wherever it is moved.
                                LauncherUtils.openCalendar(context, activity);
                            }
                            break;
                    }
                }

                @Override
                public void refresh() {
                    // Sets moved, which the next ACTION_UP passes to isTapGesture.
                    moved = true;
                }

                @Override
                public void onLongPressed() {
                    // Marks the gesture as a long press, so its release is judged with pressed
                    // set, then shows the launcher overlay.
                    pressed = true;
                    Launcher.showOverlay();
                }
            });
            // new Handler() binds to the Looper of the thread running the constructor, so the
            // refresher runs on that thread about 350 ms after construction.
            Handler handler = new Handler();
            OrdinalDateRefresher localUpdater = new OrdinalDateRefresher(this);
            handler.postDelayed(localUpdater, 350);
        }
    }

    // Gives other classes in the package access to the private day lookup.
    public static String dayOf(DateHeaderView view) {
        return view.getDay();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        fillPaint.setTypeface(typeface);
        textPaint.setTypeface(typeface);
        // The fill colour is taken from colorHex through ViewHelper on every draw, so a new
        // colorHex shows on the next invalidate.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, fillPaint);
        // The first path outlines the top half from x strokeWidth to width minus strokeWidth and
        // from y 0 to height/2. WaveMath segments are added around the centre of the bottom edge
        // before close() joins it back to the left side.
        path.reset();
        path.moveTo(strokeWidth, 0);
        path.lineTo(width - strokeWidth, 0);
        path.lineTo(width - strokeWidth, height / 2.0f);
        path.lineTo((width / 2.0f) + strokeWidth * 2, height / 2.0f);
        path.lineTo((width / 2.0f) + strokeWidth * 2, height / 2.0f);
        WaveMath.lineToDivided(strokeWidth, 2.0f, height / 2.0f, path, (width / 2.0f));
        WaveMath.lineToDivided(strokeWidth, 2.0f, height / 2.0f, path, (width / 2.0f));
        path.lineTo((width / 2.0f) - strokeWidth * 2, height / 2.0f);
        path.lineTo((width / 2.0f) - strokeWidth * 2, height / 2.0f);
        path.lineTo(strokeWidth, height / 2.0f);
        path.close();
        canvas.drawPath(path, fillPaint);

        // The path is reused as a single line along the top edge; each text's vertical offset, not
        // the path's own y, places it.
        path.reset();
        path.moveTo(strokeWidth, 0);
        path.lineTo(width - strokeWidth, 0);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(height / 4.0f);
        String headlineText = headline.toUpperCase();
        // The headline is a quarter of the height in size, with its baseline 3/8 of the height
        // below the top. Height 200 gives size 50 and baseline y 75, inside the filled band.
        canvas.drawTextOnPath(headlineText, path, 0, (height / 4.0f) + (height / 8.0f), textPaint);
        // Date text is width/30 in size, twice strokeWidth, and drawn in colorHex instead of
        // white. With width 600 and height 200 it is 20 px on baseline y 150, below the band.
        textPaint.setTextSize(strokeWidth * 2);
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), colorHex, textPaint);
        canvas.drawTextOnPath(fullDate, path, 0, (height / 2.0f) + strokeWidth * 5, textPaint);
    }

    @Override
    public void setTypeface2(Typeface typeface) {
        // Only stores the typeface; onDraw applies it to both paints, so the invalidate() call is
        // what makes it show.
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        // Re-read on every refresh, so it follows the current resources rather than those at
        // construction.
        greeting = context.getResources().getString(R.string.hey_todays);
        // "dd" gives a two-digit day such as "07"; parsing it to an int drops the leading zero, so
        // the line reads "7TH" rather than "07TH".
        dayNumber = LauncherUtils.formatCurrentDate("dd");
        headline = greeting + " " + getDay();
        monthName = getMonth();
        yearText = LauncherUtils.getCurrentYear();
        StringBuilder builder = new StringBuilder();
        int day = Integer.parseInt(dayNumber);
        builder.append(day);
        // Example: day 22 builds "22" + "ND" + " OF ", then the month part and the year are
        // appended.
        builder.append(ordinalSuffix(day)).append(" OF ");
        LayoutHelper.appendWithSeparator(monthName, builder, ", ");
        fullDate = builder.append(yearText).toString();
        invalidate();
    }

    public static String getMonth() {
        // "MMMM" gives the full month name in the device's default locale; the method is static,
        // so no view instance is needed.
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(),
                new SimpleDateFormat("MMMM", Locale.getDefault()));
    }

    private String getDay() {
        // "EEEE" gives the full weekday name in the default locale; onDraw uppercases it together
        // with the greeting.
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(),
                new SimpleDateFormat("EEEE", Locale.getDefault()));
    }

    static String ordinalSuffix(int day) {
        // Teens are checked before the last digit, so 11, 12 and 13 get TH rather than ST, ND and
        // RD. Otherwise 1, 21 and 31 give ST, 2 and 22 give ND, 3 and 23 give RD, and every other
        // value, including 0, gives TH.
        if (day >= 11 && day <= 13) {
            return "TH";
        }
        switch (day % 10) {
            case 1: return "ST";
            case 2: return "ND";
            case 3: return "RD";
            default: return "TH";
        }
    }

    @Override
    public void scheduleRefresh() {
        // Unlike refresh(), this does not update the strings now. Each call posts its own new
        // OrdinalDateRefresher 350 ms later, so rapid calls queue several runs.
        Handler handler = new Handler();
        OrdinalDateRefresher updater = new OrdinalDateRefresher(this);
        handler.postDelayed(updater, 350);
    }
}
