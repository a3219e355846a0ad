/*
 * Shows a digital clock: a large hour on the left, and the minutes with an AM/PM marker stacked at
 * the right. Each call to updateTime posts one runnable 350 ms later. That runnable refreshes the
 * three texts from the clock and invalidates the view, and it does not repost itself, so further
 * changes come only from refreshTime, startUpdates or the constructor. Preview fixes the texts and
 * installs no touch listener.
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
import android.widget.RelativeLayout;

import app.util.LauncherState;

import java.util.Calendar;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;

public final class DigitalClockView4 extends RelativeLayout implements TimeWidget {

    public Context context;
    public float width, height;
    public float unitSize;
    public Paint paint;
    public String hourText = "";
    public String minuteText = "";
    public String amPmText = "";
    public Calendar calendar;
    public Path path;
    public Typeface typeface;
    public boolean longPressed, cancelled;
    public float downY, downX;
    
    public DigitalClockView4(Context context, int width, int height, Typeface typeFace, boolean preview) {
        super(context);
        this.context = context;
        this.typeface = typeFace;
        this.width = width;
        this.height = height;
        this.unitSize = width / 30.0f;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setDither(true);
        this.paint.setStrokeWidth(4);
        this.paint.setTypeface(typeFace);
        this.path = WaveMath.newAlignedPath(paint, Paint.Align.CENTER);
        if(preview){
            this.hourText = "06";
            this.minuteText = "37";
            this.amPmText = "am";
        } else {
            // Fills the texts once, shortly after construction; it does not start a repeating
            // update.
            updateTime();
            this.setOnTouchListener(new TileTouchListener(this, context, width, height, context));
        }
    }

    @Override
    public void setTypeface3(Typeface typeface) {
       this.typeface = typeface;
       this.invalidate();
    }

    @Override
    public void refreshTime() {
        updateTime();
    }

    @Override
    public void startUpdates() {
        updateTime();
    }

    public void updateTime() {
        // A Handler made with no arguments posts to the looper of the calling thread.
        Handler handler = new Handler();
        Runnable updater = new Runnable() {
            public void run() {
                // The calendar is created on first use and reused after that.
                if (calendar == null) {
                    calendar = Calendar.getInstance();
                }
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Under the 24-hour setting the marker is cleared, so nothing draws beneath the
                // minutes; at 13:05 in 12-hour mode the hour reads "01" with the afternoon marker.
                if (DateFormat.is24HourFormat(context)) {
                    hourText = (String) DateFormat.format("HH", calendar);
                    amPmText = "";
                } else {
                    hourText = (String) DateFormat.format("hh", calendar);
                    amPmText = (String) DateFormat.format("aa", calendar);
                }
                minuteText = (String) DateFormat.format("mm", calendar);
                invalidate();
            }
        };
        handler.postDelayed(updater, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setScaledTextSize(this.height, 9.0f, 10.0f, this.paint);
        this.paint.setStrokeWidth(4);
        this.paint.setTypeface(this.typeface);
        // With CENTER alignment each text is centred on its path. At width 400 the hour is centred
        // at x 150 on a 300 px top line, and the minutes at x 350.
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setColor(Color.WHITE);
        this.path.reset();
        this.path.moveTo(0, 0);
        this.path.lineTo(width * 3 / 4, 0);
        // The vertical offset drops the hour's baseline to height − height/8, which is 175 for
        // height 200.
        canvas.drawTextOnPath(hourText, path, 0, height - height / 8, paint);
        // The size is set only after the hour is drawn, so the hour keeps the style from
        // setScaledTextSize.
        this.paint.setTextSize(this.height / 3);
        this.path.reset();
        this.path.moveTo(width - width / 4, height / 2);
        this.path.lineTo(width, height / 2);
        // The minutes are raised by height/15 above the middle line; for height 200 the size is
        // about 66.7 and the lift about 13.3.
        canvas.drawTextOnPath(minuteText, path, 0, -height / 15, paint);
        this.paint.setTextSize(this.height / 4);
        // Same path at size height/4, lowered by height/4 + height/10; for height 200 the baseline
        // lands 70 px below the middle.
        canvas.drawTextOnPath(amPmText, path, 0, height / 4 + height / 10, paint);
    }
}
