/*
 * Draws the current time as one text line in a given color, centered across the full width, and
 * calls LauncherUtils.openAlarms on a tap in the middle of the view. Widget mode shows a fixed
 * preview and sets no touch listener. Otherwise a WidgetRefreshTask is posted 350 ms after
 * construction, and startUpdates posts another. updateTime fills timeText from the system clock,
 * and onDraw reapplies the typeface and color before drawing that text.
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

import java.util.Calendar;

public final class ColoredTimeView extends RelativeLayout implements TimeWidget {
    public final Context
        context;

    public Typeface
        typeface;

    public Calendar
        calendar;

    public final Paint
        paint;

    public final Path
        textPath;

    public float
        touchX,
        touchY;

    public boolean
        longPressed,
        moved;

    public String
        colorHex,
        timeFormat,
        timeText = "";

    public ColoredTimeView(Context context, final int width, final int height, String color, Typeface typeface, boolean widget) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.colorHex = color;

        // Text size and path come from these. For width 600 and height 200 the text is 600/30*8 =
        // 160 px, and its baseline sits at y 150, three quarters of the way down.
        float
            position = width,
            textRise = height * 3 / 4f;

        calendar = Calendar.getInstance();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(4f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeface);
        // Color.parseColor throws IllegalArgumentException if "#" plus the color string is not a
        // valid color, so the constructor fails on such input.
        paint.setColor(Color.parseColor("#"+colorHex));
        paint.setTextSize(position / 30f * 8f);

        // The path spans the full width, so CENTER alignment places the text at the horizontal
        // middle.
        textPath = new Path();
        textPath.moveTo(0, textRise);
        textPath.lineTo(position, textRise);

        if(widget) timeText = "10:21";
        else {
            Handler handler = new Handler();
            handler.postDelayed(
                new WidgetRefreshTask(this),
                350L
            );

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
                                // only taps in the central area open the alarms
                                if(touchX > width / 5f && touchX < width * 4 / 5f) {
                                    if (touchY > height / 6f && touchY < height * 5 / 6f) {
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
        // updateTime only sets timeText, so the invalidate that follows is what makes the new text
        // show.
        updateTime();
        invalidate();
    }

    @Override
    public void startUpdates() {
        Handler handler = new Handler();
        handler.postDelayed(
                new WidgetRefreshTask(this),
                350L
        );
    }

    public void updateTime() {
        // Guards against the public calendar field having been set to null.
        if(calendar == null) calendar = Calendar.getInstance();

        calendar.setTimeInMillis(System.currentTimeMillis());

        if(DateFormat.is24HourFormat(context)) {
            timeFormat = "HH:mm";
        }
        else timeFormat = "hh:mm";

        timeText = (String) DateFormat.format(timeFormat, calendar);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The typeface is set on every draw because setTypeface3 only stores the field.
        paint.setTypeface(typeface);
        ViewHelper.setColorFromBuilder(
            ViewHelper.newBuilder("#"),
            colorHex,
            paint
        );

        canvas.drawTextOnPath(
            timeText,
            textPath,
            0, 0,
            paint
        );
    }
}
