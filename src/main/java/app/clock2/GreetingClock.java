/*
 * Draws a greeting chosen by the hour of day, followed by the time, as one line of text along a
 * full-width Path in a typeface that can be swapped. Greeting strings come from resources in the
 * constructor and again in refreshTime. updateTime fills the hour and minute text and a 24-hour
 * hourOfDay, and onDraw uses hourOfDay to pick one of four greetings. A live clock posts a
 * PeriodicRedrawTask after 350 ms and gets a CenteredSwipeListener.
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

import com.alvaria.hitech.compactlauncher.R;
import paint.AngleMath;

import java.util.Calendar;

// Clock with Day greeting

public final class GreetingClock extends RelativeLayout implements TimeWidget {
    public final Context context;
    public final Calendar calendar;

    public Typeface typeface;
    public Paint paint;
    public Path path;

    public int height;
    public String hourText = "", minuteText = "";
    public int hourOfDay;
    public String goodMorning = "", goodAfternoon = "", goodEvening = "", goodNight = "";
    public String hourPattern;

    public float downY, downX;
    public boolean pressed, tapped;

    public GreetingClock(Context context, int width, int height, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;
        calendar = Calendar.getInstance();
        // With width and height both 0, paint and path stay null and height stays 0, so onDraw
        // requires a nonzero size at construction.
        if (width != 0 || height != 0) {
            this.height = height;
            this.typeface = typeface;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            // The Path comes from WaveMath.newAlignedPath, which also receives the paint and
            // CENTER alignment. The baseline is then a full-width line at 77% of the height; for a
            // height of 200 that is y = 154.
            path = app.wallpaper.WaveMath.newAlignedPath(paint, Paint.Align.CENTER);
            path.moveTo(0, (height * 77) / 100f);
            path.lineTo(width, (height * 77) / 100f);

            goodMorning = context.getResources().getString(R.string.good_morning);
            goodAfternoon = context.getResources().getString(R.string.good_afternoon);
            goodEvening = context.getResources().getString(R.string.good_evening);
            goodNight = context.getResources().getString(R.string.good_night);

            if (isPreview) {
                hourText = "09";
                minuteText = "26";
                // hourOfDay 9 makes the preview show the morning greeting.
                hourOfDay = 9;
            } else {
                new Handler().postDelayed(new PeriodicRedrawTask(this), 350L);
                setOnTouchListener(new CenteredSwipeListener(this, context, width, height));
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
        // The strings are reloaded here, so a change of locale or resources shows on the next
        // refresh.
        goodMorning = context.getResources().getString(R.string.good_morning);
        goodAfternoon = context.getResources().getString(R.string.good_afternoon);
        goodEvening = context.getResources().getString(R.string.good_evening);
        goodNight = context.getResources().getString(R.string.good_night);
        updateTime();
        invalidate();
    }

    @Override
    public final void startUpdates() {
        new Handler().postDelayed(new PeriodicRedrawTask(this), 350L);
    }

    public final void updateTime() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(context)) {
            hourPattern = "HH";
        } else {
            hourPattern = "hh";
        }
        hourText = (String) DateFormat.format(hourPattern, calendar);
        minuteText = (String) DateFormat.format("mm", calendar);
        // hourOfDay always comes from the 24-hour "HH" pattern, whatever the display pattern is; 3
        // pm gives 15, which selects the afternoon greeting while hourText shows "03".
        hourOfDay = Integer.parseInt((String) DateFormat.format("HH", calendar));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The typeface is applied on every draw, so a change made by setTypeface3 shows after its
        // invalidate.
        paint.setTypeface(typeface);
        // The text size is 75% of the view height; for height 200 it is 150.
        paint.setTextSize((height * 75) / 100f);
        // The ranges are 5–11 morning, 12–16 afternoon and 17–19 evening, with all other hours
        // (20–23 and 0–4) falling to night; 19:59 gives evening and 20:00 gives night.
        if (hourOfDay >= 5 && hourOfDay < 12) {
            canvas.drawTextOnPath(goodMorning + " " + hourText + " : " + minuteText, path, 0, 0, paint);
        } else if (hourOfDay >= 12 && hourOfDay < 17) {
            canvas.drawTextOnPath(goodAfternoon + " " + hourText + " : " + minuteText, path, 0, 0, paint);
        } else if (hourOfDay >= 17 && hourOfDay < 20) {
            canvas.drawTextOnPath(goodEvening + " " + hourText + " : " + minuteText, path, 0, 0, paint);
        } else {
            canvas.drawTextOnPath(goodNight + " " + hourText + " : " + minuteText, path, 0, 0, paint);
        }
    }
}
