/*
 * Draws a calendar dial: an outlined frame across the top, a horizontal rule, a circular arc
 * around a point low in the view, and four date strings (weekday, day number, month, year) laid
 * along paths. In preview mode (launcherScale) the strings are fixed samples, and no touch
 * handling or refresh is set up. Otherwise a TimeRefresher is posted, and a gesture listener opens
 * the calendar on taps in set regions. refresh() fills the strings from LauncherUtils and
 * invalidates, and onDraw rebuilds every shape from unit, which is one twenty-third of the height.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import layout.LayoutHelper;
import com.alvaria.hitech.compactlauncher.Launcher;

import app.wallpaper.WaveMath;

public final class CalendarDialWidget extends RelativeLayout implements Refreshable {
    public final int width;
    public final int height;
    public final float centerX;
    public final float centerY;
    public final Paint strokePaint;
    /**
     * Single path reused for every outline and text baseline in onDraw; each use starts with
     * reset().
     */
    public final Path path;
    public final TextPaint textPaint;
    public final float unit;
    public Typeface typeface;
    /**
     * touchX and touchY hold the ACTION_DOWN position. pressed and moved are cleared on each down,
     * set by the long-press and refresh callbacks, and passed to isTapGesture on release.
     */
    public float touchX;
    public float touchY;
    public boolean pressed;
    public boolean moved;
    public String colorHex;
    public final float radius;
    public final RectF arcBounds;
    /**
     * Recomputed on every draw from the offset between centre and arc start; it never depends on
     * size (see onDraw).
     */
    public float angle;
    public String monthName = "";
    public String weekday = "";
    public String dayNumber = "";
    public String year = "";

    public CalendarDialWidget(Context context, final Activity activity, final int width, final int height, String colorHex, Typeface typeface, boolean launcherScale) {
        super(context);
        this.width = width;
        this.height = height;
        this.colorHex = colorHex;
        this.typeface = typeface;

        centerX = width / 2f;
        // All geometry scales with unit. For example, height 230 gives unit 10, centerY 135 (13.5
        // units) and radius 100.
        unit = height / 23f;
        centerY = unit / 2 + 13 * unit;
        radius = 10 * unit;
        arcBounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        path = new Path();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(width / 18f);

        textPaint.setColor(Color.WHITE);
        // Centre alignment replaces the LEFT set above, so each string is centred on the length of
        // the path it is drawn along.
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Preview branch: fixed strings only, with no refresh posted and no touch listener
        // installed.
        if (launcherScale) {
            monthName = "Jun";
            weekday = "Thu";
            dayNumber = "27";

            year = "2020";
        } else {


            Handler handler = new Handler();
            Runnable refreshRunnable = new TimeRefresher(this);
            // ensures LauncherState is initialised
            handler.postDelayed(refreshRunnable, 350L);

            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();

                            pressed = false;
                            moved = false;
                            break;
                        // The region test below uses the down position, not the release position.
                        case MotionEvent.ACTION_UP:


                            float currentX = event.getX();
                            float currentY = event.getY();
                            boolean clicked = LauncherUtils.isTapGesture(touchX, currentX, touchY, currentY, pressed, moved);
                            if (clicked) {


                                // && binds tighter than ||, so this is two rectangles: the full
                                // width over the top quarter, or the middle 80% of the width
                                // between 3h/4 - 2·radius and h - 2·radius. With height 230
                                // (radius 100) the second band spans y from -27.5 to 30.
                                if (touchX > 0 && touchX < width && touchY > 0 && touchY < height / 4f || touchX > width / 10f && touchX < width - width / 10f && touchY > 3 * height / 4f - 2 * radius && touchY < height - 2 * radius) {
                                    LauncherUtils.openCalendar(context,activity);
                                }

                            }
                            break;
                    }
                }

                @Override
                public void onLongPressed() {
                    // Marks the gesture so the following ACTION_UP passes pressed = true to
                    // isTapGesture.
                    pressed = true;
                    Launcher.showOverlay();

                }

                @Override
                public void refresh() {
                    // Sets moved for the current gesture; the next ACTION_DOWN clears it again.
                    moved = true;
                }
            });

        }


    }

    @Override
    public void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        // Pulls all four strings fresh from LauncherUtils, then invalidates so onDraw lays them
        // out again.
        dayNumber = LauncherUtils.getCurrentDayOfMonth();
        weekday = LauncherUtils.getShortDayName();
        monthName = LauncherUtils.getCurrentMonthShort();
        year = LauncherUtils.getCurrentYear();
        invalidate();

    }

    @Override
    public void scheduleRefresh() {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the UI thread.
        Handler handler = new Handler();
        Runnable refreshRunnable = new TimeRefresher(this);
        // ensures LauncherState is initialised
        handler.postDelayed(refreshRunnable, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Stroke settings and colour are applied on every draw, so a changed colorHex shows on the
        // next invalidate.
        strokePaint.setStrokeWidth(unit / 2);
        strokePaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, strokePaint);
        textPaint.setTypeface(typeface);
        path.reset();
        // Outline begins at (18u, u), slopes to (26u, 8u) and runs along y = 8u to width - 26u
        // before ViewHelper adds the next edge; close() then joins back to the start.
        path.moveTo(18 * unit, unit);
        path.lineTo(26 * unit, 8 * unit);
        path.lineTo(width - 26 * unit, 8 * unit);
        ViewHelper.lineToScaledX(unit, 18, width, path, unit);
        path.close();
        canvas.drawPath(path, strokePaint);

        // Horizontal rule across the middle third of the width at y = radius (10 units).
        canvas.drawLine(width / 3f, radius, width - width / 3f, radius, strokePaint);

        // The offset simplifies to (-7u, -3.5u), so atan2(-7, -3.5) ≈ -116.57° for every size, and
        // r = √61.25·u ≈ 7.83u (about 78.3 at unit 10).
        angle = (float) Math.toDegrees(Math.atan2(centerX - 7 * unit - centerX, radius - centerY));
        float offsetX = centerX - 7 * unit - centerX;
        float offsetY = radius - centerY;
        float r = (float) Math.sqrt(offsetY * offsetY + offsetX * offsetX);
        // Square of side 2r around (centerX, centerY), reused on each draw rather than allocated.
        arcBounds.set(centerX - r, centerY - r, centerX + r, centerY + r);

        // Start angle 90 - angle ≈ 206.57°, measured clockwise from the positive x axis as Canvas
        // does; the sweep comes from LayoutHelper.
        canvas.drawArc(arcBounds, 90 - angle, LayoutHelper.sweepAngle(angle, 90, 2, 180), false, strokePaint);

        path.reset();
        // Weekday is centred along the middle third at one quarter of the height.
        path.moveTo(width / 3f, height / 4f);
        path.lineTo(width - width / 3f, height / 4f);
        canvas.drawTextOnPath(weekday, path, 0, 0, textPaint);

        path.reset();
        GeometryHelper.moveToOffset(height, 3, height, path, width / 2f - width / 8f);
        WaveMath.lineToDivided(height, 3, height, path, width / 2f + width / 8f);
        canvas.drawTextOnPath(dayNumber, path, 0, unit, textPaint);

        path.reset();
        // Month is centred on the left third at half height; the year that follows uses the right
        // third at the same height.
        path.moveTo(0, height / 2f);
        path.lineTo(width / 3f, height / 2f);
        canvas.drawTextOnPath(monthName, path, 0, 0, textPaint);

        path.reset();
        path.moveTo(width - width / 3f, height / 2f);
        path.lineTo(width, height / 2f);
        canvas.drawTextOnPath(year, path, 0, 0, textPaint);
    }


}
