/*
 * Draws a digital clock tile: a dark rounded rectangle, an inset coloured panel, a black-tinted
 * clock icon, and the hour and minute written along a path. updateTime posts a one-shot runnable
 * that reads the system clock and the 12/24-hour setting, formats the two text fields and
 * invalidates the view. In generate mode the text is preset and no touch listener is set;
 * otherwise a LauncherZoneTapListener handles touches.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import paint.AngleMath;

import java.util.Calendar;
import androidx.core.graphics.drawable.DrawableCompat;

public final class DigitalClockView extends RelativeLayout implements TimeWidget {
    public final Context context;
    public int width;
    public int height;
    public String hourText = "";
    public String minuteText = "";
    public Typeface typeface;
    public boolean dragged;
    public boolean held;
    public float touchX;
    public float touchY;
    public int unit;
    public String timeFormat;
    public Calendar calendar;
    public Paint paint;
    public Path path;
    public CornerPathEffect cornerEffect;
    public Drawable clockDrawable;

    public DigitalClockView(Context context, int width, int height, Typeface typeface, boolean generate) {
        super(context);
        this.context = context;
        this.calendar = Calendar.getInstance();

        // When both dimensions are zero, no paint, path, corner effect or drawable is created.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            // Everything scales from unit = width / 60. Width 600 gives unit 10: a 20 px panel
            // inset, corner radius 50, icon from x 150 to 320, text size 90, and a text path
            // starting at x 330.
            unit = width / 60;
            this.typeface = typeface;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.cornerEffect = new CornerPathEffect(unit * 5);
            this.path = new Path();
            this.clockDrawable = context.getResources().getDrawable(R.drawable.clock);

            if (generate) {
                this.clockDrawable = context.getResources().getDrawable(R.drawable.clock);
                hourText = "09";
                minuteText = "26";

            } else {
                updateTime();
                setOnTouchListener(new LauncherZoneTapListener(this, context, width, height));
            }
        }
    }

    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refreshTime() {
        updateTime();
    }

    @Override
    public final void startUpdates() {
        updateTime();
    }

    /**
     * Posts one update 350 ms later on the calling thread's looper. It does not repeat, so the
     * text changes only when refreshTime or startUpdates calls this again.
     */
    public final void updateTime() {
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                calendar.setTimeInMillis(System.currentTimeMillis());
                // The 12/24-hour setting is read on each update: HH gives 00 to 23 and hh gives 01
                // to 12.
                if (DateFormat.is24HourFormat(context)) {
                    timeFormat = "HH";
                } else {
                    timeFormat = "hh";
                }
                hourText = (String) DateFormat.format(timeFormat, calendar);
                minuteText = (String) DateFormat.format("mm", calendar);
                invalidate();

            }
        };

        handler.postDelayed(runnable, 350);

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(width / 10.0f);
        paint.setPathEffect(cornerEffect);

        paint.setColor(Color.parseColor("#0b0c0e"));
        canvas.drawRect(0, 0, width, height, paint);
        paint.setColor(Color.parseColor("#d7834e"));
        canvas.drawRect(unit * 2, unit * 2, width - unit * 2, height - unit * 2, paint);

        // Cleared so the corner rounding applies only to the two rectangles, not to the icon or
        // the text.
        paint.setPathEffect(null);
        if (clockDrawable != null) {
            clockDrawable.setBounds(unit * 15, height * 20 / 100, unit * 32, height * 80 / 100);
            DrawableCompat.setTint(DrawableCompat.wrap(clockDrawable), Color.BLACK);
            clockDrawable.draw(canvas);
        }

        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(unit * 9);
        paint.setColor(Color.BLACK);
        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        // The path starts at 65% of the height, which is the text baseline; the label is the hour,
        // a colon, then the minute.
        path.moveTo(unit * 33, height * 65 / 100.0f);

        canvas.drawTextOnPath(AngleMath.lineToAndBuilder(height * 65, 100.0f, path, width - unit * 3).append(hourText)
                .append(":").append(minuteText).toString(), path, 0, 0, paint);

    }
}
