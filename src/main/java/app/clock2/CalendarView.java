/*
 * Draws a date panel in the left half of the view: a large top line, an outlined middle line, then
 * the weekday and date text with divider lines. The four text fields are preset in generate mode;
 * otherwise they start empty and a DateUpdateTask is posted 350 ms after construction, and again
 * on each startUpdates. The touch listener records where a gesture starts, and a long press shows
 * the launcher overlay. On release, a short tap opens alarms or the calendar, depending on which
 * left-half zone the touch began in.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import java.util.Calendar;

public final class CalendarView extends RelativeLayout implements TimeWidget {
    public boolean held;
    public boolean dragged;
    public float touchX;
    public float touchY;
    public String topText = "";
    public String middleText = "";
    public String dayName = "";
    public String dateText = "";
    /**
     * Colour strings for Color.parseColor in onDraw. Indexes 7 and 2 are read, so at least eight
     * entries are needed.
     */
    public final String[] colors;

    public final Context context;
    public final float size;
    public final float height;
    public final Calendar calendar;
    public final Paint paint;
    public Typeface typeface;
    public final float strokeWidth;
    public final float halfWidth;
    public final float columnX;
    public final float rowY;
    public final float lineSpacing;
    public final float rowGap;

    public CalendarView(Context context, final Activity activity, final float size, final float height,
            final Typeface typeface, String[] colors, boolean generate) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.size = size;
        this.height = height;
        this.colors = colors;

        // With size 600 and height 400: strokeWidth 10, halfWidth 300, columnX 150, rowY 200,
        // lineSpacing 100, rowGap about 66.7.
        strokeWidth = size / 60.0F;
        halfWidth = size / 2.0F;
        columnX = size / 4.0F;
        rowY = height / 2.0F;
        lineSpacing = height / 4.0F;
        rowGap = height / 6.0F;
        calendar = Calendar.getInstance();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (generate) {
            topText = "09";
            middleText = "26";
            dayName = "Thursday";
            dateText = "27, March";
        } else {
            Handler handler = new Handler();
            Runnable runnable = new DateUpdateTask(this);

            handler.postDelayed(runnable, 350);

            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    held = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    dragged = true;
                }

                @Override
                public final void onPreTouch(View v, MotionEvent event) {
                    // Action 1 is ACTION_UP and 0 is ACTION_DOWN. The down branch records the
                    // start point and clears both flags, so each gesture is judged on its own.
                    switch (event.getAction()) {
                    case 1:
                        final float x = event.getX();
                        final float y = event.getY();
                        // a tap: no long press or drag, and the finger moved at most 80 px
                        boolean isTap = !held && !dragged && !(Math.abs(touchX - x) > 80)
                                && !(Math.abs(touchY - y) > 80);
                        // The zones test the down point, not the up point. In the left half, a
                        // start above rowY + strokeWidth (y below 210 in the example) opens
                        // alarms; a start below it, up to the productQuotientPlus bound, opens the
                        // calendar.
                        if (isTap && touchX > 0 && touchX < halfWidth && touchY > 0 && touchY < rowY + strokeWidth) {
                            LauncherUtils.openAlarms(context);
                        }

                        if (isTap && touchX > 0 && touchX < halfWidth && touchY > rowY + strokeWidth
                                && touchY < ViewUtils2.productQuotientPlus(height, 3.0F, 4.0F, strokeWidth)) {
                            LauncherUtils.openCalendar(context, activity);
                        }

                        break;
                    case 0:
                        touchX = event.getX();
                        touchY = event.getY();
                        held = false;
                        dragged = false;
                        break;
                    }

                }
            });

        }

    }

    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refreshTime() {
    }

    @Override
    public final void startUpdates() {
        // Each call posts one more one-shot DateUpdateTask; nothing here repeats it.
        Handler handler = new Handler();
        Runnable runnable = new DateUpdateTask(this);

        handler.postDelayed(runnable, 350);

    }

    /**
     * Centres the text on x by shifting it left by half its measured width, truncated to an int.
     */
    public final void drawCentered(String str, int x, int y, Paint paint, Canvas canvas) {
        int width = (int) (paint.measureText(str) / 2.0F);
        canvas.drawText(str, x - width, (int) ViewUtils.baselineY(paint, paint.descent(), 2.0f, y), paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.parseColor(colors[7]));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);

        paint.setTextSize(size / 3);
        paint.setTypeface(typeface);
        paint.setColor(Color.parseColor(colors[2]));

        drawCentered(topText, (int) columnX, (int) rowGap, paint, canvas);

        // The middle line is drawn with STROKE style, so it appears outlined rather than filled.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        drawCentered(middleText, (int) columnX, (int) (lineSpacing + height / 8), paint, canvas);

        paint.setStrokeWidth(strokeWidth / 2);
        // With height 400, this divider sits near y 228.6, the second one at rowY + rowGap (about
        // 266.7), and the date text about 26.7 below that.
        canvas.drawLine(0, rowY + height / 14, halfWidth, rowY + height / 14, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(height / 15);

        // Only the drawn text is upper-cased; dayName keeps its case.
        drawCentered(dayName.toUpperCase(), (int) columnX, (int) (rowY + height / 9 + height / 100), paint, canvas);
        canvas.drawLine(0, rowY + rowGap, halfWidth, rowY + rowGap, paint);
        drawCentered(dateText, (int) columnX, (int) (rowY + rowGap + height / 15), paint, canvas);

    }
}
