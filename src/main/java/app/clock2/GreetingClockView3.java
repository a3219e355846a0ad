/*
 * Draws a greeting clock: a clock icon at the left, a "time" title with a morning, afternoon or
 * evening greeting chosen by the hour, and hour:minute with an am/pm line at the right.
 * refreshTime formats the instant held in calendar into the text fields and hourOfDay, and onDraw
 * only reads those fields. A non-preview instance posts a TimeUpdater5 after 350 ms, and again on
 * startUpdates, and attaches a ToggleTouchListener3. A preview shows fixed text.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import java.util.Calendar;

public final class GreetingClockView3 extends RelativeLayout implements TimeWidget {
    public boolean pressed;
    public boolean released;
    public float touchX;
    public float touchY;
    public Drawable clockIcon;
    public final Context context;
    public String hourText, minuteText, hourPattern, amPmText, titleText;
    public int iconPadding, viewWidth, viewHeight, hourOfDay;
    public Calendar calendar;
    public Path textPath;
    public Paint textPaint;
    public Typeface typeface;

    public GreetingClockView3(Context context, int width, int height, Typeface fontTypeface, boolean isPreview) {
        super(context);
        hourText = "";
        minuteText = "";
        hourPattern = "";
        amPmText = "";
        titleText = "";
        this.context = context;
        typeface = fontTypeface;
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // A 0 by 0 size returns here, before the sizes, paint, path, title, icon, listener or
        // scheduled update are set.
        if (width == 0 && height == 0) {
            return;
        }
        viewWidth = width;
        viewHeight = height;
        // The division happens first in integers, so a 300 px width gives 300/30*2 = 20, while any
        // width under 30 gives 0.
        iconPadding = viewWidth / 30 * 2;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(height / 4.0f);
        textPaint.setColor(Color.WHITE);
        textPath = new Path();
        titleText = context.getResources().getString(R.string.time);
        clockIcon = context.getResources().getDrawable(R.drawable.clock);
        // A preview gets a fixed 09:26 am and no timer or listener. hourOfDay stays 0, so the
        // preview shows the evening greeting.
        if (isPreview) {
            hourText = "09";
            minuteText = "26";
            amPmText = "am";
        } else {
            new Handler().postDelayed(new TimeUpdater5(this), 350L);
            setOnTouchListener(new ToggleTouchListener3(this, context, width, height));
        }
    }

    @Override
    public void setTypeface3(Typeface fontTypeface) {
        typeface = fontTypeface;
        invalidate();
    }

    /**
     * This reads calendar as it stands, so the caller must first set calendar to the instant it
     * wants shown.
     */
    @Override
    public void refreshTime() {
        if (DateFormat.is24HourFormat(context)) {
            hourPattern = "HH";
            amPmText = "";
        } else {
            hourPattern = "hh";
            amPmText = (String) DateFormat.format("aa", calendar);
        }
        hourText = (String) DateFormat.format(hourPattern, calendar);
        minuteText = (String) DateFormat.format("mm", calendar);
        // hourOfDay is always taken from the 24-hour pattern, so onDraw's greeting thresholds work
        // in either display mode; for example, 3 pm gives 15.
        hourOfDay = Integer.parseInt((String) DateFormat.format("HH", calendar));
        titleText = context.getResources().getString(R.string.time);
        invalidate();
    }

    @Override
    public void startUpdates() {
        // This posts one TimeUpdater5 350 ms later on the calling thread's Looper, so it must run
        // on a thread that has one.
        new Handler().postDelayed(new TimeUpdater5(this), 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);
        if (clockIcon != null) {
            // The icon is a square of side 2*iconPadding centred at viewWidth/10, viewHeight/2.
            // For a 300 by 100 view with padding 20, the bounds are 10, 30, 50, 70.
            int halfWidth = viewWidth / 10;
            int halfHeight = viewHeight / 2;
            clockIcon.setBounds(
                    halfWidth - iconPadding,
                    halfHeight - iconPadding,
                    viewWidth / 10 + iconPadding,
                    halfHeight + iconPadding
            );
            clockIcon.draw(canvas);
        }
        textPaint.setTextSize(viewHeight / 4.0f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPath.reset();
        // The shared text path runs from 20% to 75% of the width at 47% of the height. The title
        // is drawn viewHeight/3 below it and the greeting on it.
        textPath.moveTo(viewWidth / 5.0f, viewHeight * 47 / 100.0f);
        textPath.lineTo(viewWidth * 3 / 4.0f, viewHeight * 47 / 100.0f);
        textPaint.setFakeBoldText(false);
        canvas.drawTextOnPath(titleText, textPath, 0.0f, viewHeight / 3.0f, textPaint);
        textPaint.setTextSize(viewHeight / 3.0f);
        textPaint.setFakeBoldText(true);
        // Hours 5 to 11 give morning, 12 to 17 afternoon, and 18 to 23 or 0 to 4 evening.
        if (hourOfDay >= 5 && hourOfDay < 12) {
            canvas.drawTextOnPath("Good morning", textPath, 0.0f, 0.0f, textPaint);
        } else if (hourOfDay >= 12 && hourOfDay < 18) {
            canvas.drawTextOnPath("Good afternoon", textPath, 0.0f, 0.0f, textPaint);
        } else {
            canvas.drawTextOnPath("Good evening", textPath, 0.0f, 0.0f, textPaint);
        }
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The time and the am/pm text are centred at 88% of the width, with baselines at half and
        // 85% of the height. In 24-hour mode amPmText is empty, so the second line shows nothing.
        canvas.drawText(hourText + ":" + minuteText, viewWidth * 88 / 100.0f, viewHeight * 50 / 100.0f, textPaint);
        canvas.drawText(amPmText, viewWidth * 88 / 100.0f, viewHeight * 85 / 100.0f, textPaint);
    }
}
