/*
 * Draws a clock face of three stacked rounded shapes with the hour and minute centered on a line,
 * and calls LauncherUtils.openAlarms on a tap over the time. All geometry comes from width, with
 * one unit equal to width/60, so the shapes scale with the view. In widget mode the text keeps a
 * fixed preview and no touch listener is set. Otherwise updateTime schedules a delayed read of the
 * clock that fills hourText and minuteText and invalidates, and onDraw paints from those fields.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.Calendar;
import app.wallpaper.GeometryHelper;

public final class BezelClockView extends RelativeLayout  implements TimeWidget {
    public final Context
        context;

    public final Paint
        bodyPaint;

    public final TextPaint
        textPaint;

    /**
     * All set once in the constructor. For width 600, unit is 10, halfWidth 300, halfStroke 5, and
     * the corner radius (unit * 12) is 120.
     */
    public final float
        width,
        height,
        unit,
        halfWidth,
        halfStroke;

    /**
     * Down position recorded on ACTION_DOWN. The area check on ACTION_UP tests this point, not the
     * release point.
     */
    public float
        touchX,
        touchY;

    /**
     * Cleared on each ACTION_DOWN and then set by onLongPressed and refresh, so when isTapGesture
     * reads them they describe only the current gesture.
     */
    public boolean
        longPressed,
        moved;

    public final Path
        path;

    public final CornerPathEffect
        cornerEffect;

    public Typeface
        typeface;

    public Calendar
        calendar;

    public String
        hourFormat,
        hourText = "",
        minuteText = "",
        label;

    public BezelClockView(Context context, final float width, final float height, Typeface typeface, String color, boolean widget) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        this.label = color;

        unit = width/60f;
        halfWidth = width / 2;
        halfStroke = unit / 2f;

        calendar = Calendar.getInstance();

        bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerEffect = new CornerPathEffect(unit * 12f);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        if(widget) {
            hourText = "09";
            minuteText = "26";
        }
        else {
            updateTime();

            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            moved = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float targetX = event.getX();
                            float targetY = event.getY();

                            if(LauncherUtils.isTapGesture(touchX, targetX, touchY, targetY, longPressed, moved)) {
                                // only taps on the time area open the alarms
                                if(touchX > 0 && touchX < width/2 + (unit * 5f)) {
                                    if (touchY > 0 && touchY < height) {
                                        LauncherUtils.openAlarms(context);
                                    }
                                }
                            }
                    }
                }

                @Override
                public void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    moved = true;
                }
            });
        }
    }

    @Override
    public void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refreshTime() {
        updateTime();
    }

    @Override
    public void startUpdates() {
        updateTime();
    }

    /**
     * Each call creates a Handler on the calling thread's looper and posts one runnable to run 350
     * ms later. The runnable does not repost itself, so every call yields exactly one refresh of
     * the text.
     */
    public void updateTime() {
        Handler handler = new Handler();
        handler.postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    // The 24-hour setting is read on every run, so a settings change shows at the
                    // next refresh.
                    if(DateFormat.is24HourFormat(context)) {
                        hourFormat = "HH";
                    }
                    else hourFormat = "hh";

                    calendar.setTimeInMillis(System.currentTimeMillis());

                    hourText = (String) DateFormat.format(hourFormat, calendar);
                    minuteText = (String) DateFormat.format("mm", calendar);

                    invalidate();
                }
            },
            350L
        );
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        bodyPaint.setStyle(Paint.Style.FILL);
        bodyPaint.setColor(Color.parseColor("#232429"));
        bodyPaint.setPathEffect(cornerEffect);

        // The outline starts and ends at the middle of the top edge rather than at a corner, so
        // all four corners are joins between segments and the corner effect rounds each of them.
        path.reset();
        path.moveTo(halfWidth, 0);
        path.lineTo(width - halfStroke, 0);
        path.lineTo(width - halfStroke, height - halfStroke);
        path.lineTo(0, height - halfStroke);
        path.lineTo(0, 0);
        path.lineTo(halfWidth, 0);
        canvas.drawPath(path, bodyPaint);

        bodyPaint.setColor(Color.parseColor("#33FFFFFF"));
        path.reset();
        path.moveTo(halfWidth, unit * 2);
        path.lineTo(width - (unit * 2), unit * 2);
        ViewHelper.lineToScaledY(unit, 2f, height, path, width - (unit * 2));
        ViewHelper.lineToScaledY(unit, 2f, height, path, unit * 2);
        path.lineTo(unit * 2, unit * 2);
        path.close();
        canvas.drawPath(path, bodyPaint);

        // The body color is repeated, inset by 3 units at the sides and 2.5 at the top, so the
        // translucent layer below shows only as a thin rim. For unit 10 that layer spans x 20 to
        // 580 and this one 30 to 570, leaving 10 px at each side and 5 px at the top.
        bodyPaint.setColor(Color.parseColor("#232429"));
        path.reset();
        path.moveTo(halfWidth, unit * 2 + halfStroke);
        path.lineTo(width - (unit * 3), unit * 2 + halfStroke);
        ViewHelper.lineToScaledY(unit, 3f, height, path, width - (unit * 3));
        ViewHelper.lineToScaledY(unit, 3f, height, path, unit * 3);
        path.lineTo(unit * 3, unit * 2 + halfStroke);
        path.close();
        canvas.drawPath(path, bodyPaint);

        ViewUtils.setTextPaintColor(
            ViewHelper.newBuilder("#"),
            label,
            textPaint
        );

        ViewHelper.setScaledTextSizeForText(height, 50f, 100f, textPaint);

        // The typeface is set on every draw because setTypeface3 only stores it. With CENTER
        // alignment the text centers on the path from 4 units to width/2 + 5 units, which for
        // width 600 is 40 to 350.
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        ViewHelper.moveToScaledY(height, 65f, 100f, path, unit * 4);
        canvas.drawTextOnPath(
                GeometryHelper.lineToScaled(height, 65f, 100f, path, width / 2 + (unit * 5))
                        .append(hourText).append(":").append(minuteText).toString(),
                path,
                0, 0,
                textPaint
        );
    }
}
