/*
 * Day-of-week card that writes the weekday in spaced capitals across the top half and the day
 * number in black inside a white circle filling the bottom half. Preview mode uses fixed texts.
 * Otherwise updateDate posts a task that fills the texts after 350 ms, and a gesture listener
 * stores the down position and flags in this view's fields. On release, a tap in the top half or
 * the bottom middle third opens the calendar, and a long press shows the launcher overlay.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;

import com.alvaria.hitech.compactlauncher.Launcher;

import paint.AngleMath;
import app.wallpaper.GeometryHelper;

public final class DayOfWeekWidget extends RelativeLayout implements Refreshable {


    /**
     * Text fields start empty so drawing before the first update shows nothing.
     */
    public String weekdayName = "";
    public String dayNumber = "";
    public String spacedLetters = "";
    public Typeface typeface;

    public final Paint paint;
    public final Path path;

    public final float width, height, stroke;
    public final float centerX;
    public final float offset;
    public final float radius;
    public float touchX, touchY;
    public boolean pressHeld, dragged;

    /**
     * The radius of height/4 makes the circle's diameter half the height.
     */
    public DayOfWeekWidget(Context context, Activity activity, float width, float height, Typeface typeface, boolean isPreview) {
        super(context);
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        this.stroke = width / 60f;

        this.centerX = width / 2f;
        this.radius  = height / 4f;

        this.offset = height / 6f;
        // The typeface argument is replaced here by a font loaded from the activity's assets, so
        // drawing always uses that font.
        this.typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Alata-Regular.ttf");

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        if (isPreview) {
            spacedLetters = "T h u r s d a y";
            dayNumber = "27";
        } else {
            updateDate();

            // onPreTouch, onLongPressed and refresh all write the same view fields, so flags set
            // between down and up reach the tap check.
            this.setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    pressHeld = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    dragged = true;
                }

                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        // A new press clears both flags so an earlier gesture cannot affect this
                        // one.
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            pressHeld = false;
                            dragged = false;
                            break;

                        case MotionEvent.ACTION_UP:
                            float currentX = event.getX();
                            float currentY = event.getY();
                            // The region tests use the down position, not the release point.
                            if (LauncherUtils.isTapGesture(touchX, currentX, touchY, currentY, pressHeld, dragged)) {

                                // Top half: open calendar
                                if (touchX > 0 && touchX < width && touchY > 0 && touchY < (height / 2)) {
                                    // Strict bounds: a touch exactly at height/2 falls in neither
                                    // region, so at most one openCalendar call happens.
                                    LauncherUtils.openCalendar(context, activity);
                                }

                                // Bottom middle: day number circle
                                if (touchX > (width / 3f) && touchX < (width - (width / 3f)) && touchY > (height / 2) && touchY < height) {
                                    // Middle third of the bottom half; with width 300 and height
                                    // 200 that is x in (100, 200) and y in (100, 200).
                                    LauncherUtils.openCalendar(context, activity);
                                }
                            }
                            break;
                    }
                }

            });
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface2) {
        // typeface override disabled
    }


    /**
     * refresh and scheduleRefresh both go through updateDate, so either update arrives 350 ms
     * later.
     */
    @Override
    public final void refresh() {
        updateDate();
    }

    @Override
    public final void scheduleRefresh() {
        updateDate();
    }

    /**
     * Each call creates a Handler on the current thread's looper and posts one task.
     */
    public final void updateDate() {
        Handler handler = new Handler();
        Runnable dateUpdateTask = new Runnable() {
            @Override
            public final void run() {
                // Day number
                dayNumber = LauncherUtils.formatCurrentDate("dd");

                // Weekday name
                weekdayName = LauncherUtils.formatCurrentDate("EEEE").toUpperCase();

                // Spaced letters
                spacedLetters = "";
                // Adds a space after each letter, including the last: "FRIDAY" becomes "F R I D A
                // Y ".
                for (int i = 0; i < weekdayName.length(); i++) {
                    spacedLetters += weekdayName.charAt(i) + " ";
                }

                // Invalidates after all three texts are set, so the redraw sees them together.
                invalidate();
            }
        };
        handler.postDelayed(dateUpdateTask, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Weekday
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(stroke);
        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(height / 4f);
        paint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        path.moveTo(0, height / 2f);
        path.lineTo(width, height / 2f);
        // A negative vOffset of height/6 lifts the baseline from height/2 to height/3; with height
        // 240 that is 120 - 40 = 80.
        canvas.drawTextOnPath(spacedLetters, path, 0, -offset, paint);

        // Day number
        paint.setTextSize(height / 4f);
        // The centre at height - radius makes the circle touch the bottom edge; with height 240 it
        // spans y 120 to 240.
        canvas.drawCircle(centerX, height - radius, radius, paint);

        // The colour changes to black only after the circle is drawn, so the number shows on the
        // white fill.
        paint.setColor(Color.parseColor("#000000"));
        path.reset();
        ViewHelper.moveToScaledY(height, 5, 6f, path, 0);
        GeometryHelper.lineToScaled(height, 5, 6f, path, width);
        canvas.drawTextOnPath(dayNumber, path, 0, 0, paint);

    }

}
