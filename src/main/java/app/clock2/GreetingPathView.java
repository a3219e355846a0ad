package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import java.util.Calendar;

/**
 * Draws the time in the middle and, below it, a greeting chosen from hourOfDay. Text is black.
 */
public final class GreetingPathView
        extends RelativeLayout
        implements TimeWidget {

    // Touch position and gesture flags kept for the touch listener O(1).
    public float touchY;
    public float touchX;
    public boolean tapped;
    public boolean moved;
    // Keeps one calendar instance for hour-of-day queries O(1).
    public final Calendar calendar;
    // Caches view width used for text sizing O(1).
    public int width;
    // Caches view height used for vertical text offsets O(1).
    public int height;
    public String hourPattern;
    // Caches the localized afternoon greeting O(1).
    public String afternoonText;
    // Caches the localized morning greeting O(1).
    public String morningText;
    // Caches the localized evening greeting O(1).
    public String eveningText;
    // Caches the localized night greeting O(1).
    public String nightText;
    // Keeps the context for resource lookups O(1).
    public final Context context;

    public Paint paint;
    public Path path;
    public String hourText ="";
    public String minuteText = "";
    public String amPmText = "";
    public Typeface tp;
    public int strokeWidth;
    public int hourOfDay;
    public GreetingPathView(Context context, int width, int height, Typeface tp, boolean isPreview) {
        super(context);
        this.context = context;
        calendar = Calendar.getInstance();
        // Setup is skipped only when both sizes are zero. Then no paint, path, strings, updater or
        // listener exist.
        if(!(width == 0 && height== 0)) {
            this.width = width;
            this.height = height;
            this.tp = tp;
            // Width 400 gives strokeUnit 10 and strokeWidth 5, so the path runs from X 20 to 395
            // at half the height.
            int strokeUnit = width / 40;
            strokeWidth = strokeUnit / 2;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            path = new Path();
            float pathY = height / 2.0F;
            path.moveTo(2 * strokeUnit, pathY);
            path.lineTo(width - strokeWidth, pathY);

            // The four greetings are loaded once here and again in refreshTime, so a changed
            // locale shows after a refresh.
            afternoonText = context.getResources().getString(R.string.good_afternoon);
            morningText = context.getResources().getString(R.string.good_morning);
            eveningText = context.getResources().getString(R.string.good_evening);
            nightText = context.getResources().getString(R.string.good_night);

            if(isPreview) {
                hourText = "09";
                minuteText = "26";
                amPmText = " am";
                // An hourOfDay of 9 selects the morning greeting in preview.
                hourOfDay = 9;
            }else{
                Handler textUpdateHandler = new Handler();
                textUpdateHandler.postDelayed(new TimeValueUpdater(this),350);
                setOnTouchListener(new WidgetTouchHandler(this, context, width, height));
            }
        }

    }

    // Updates the typeface and forces a redraw O(1).
    @Override
    public void setTypeface3(Typeface tf) {
        tp = tf;
        invalidate();

    }

    // Reloads the localized greeting strings and redraws O(1).
    @Override
    public void refreshTime() {
        afternoonText = context.getResources().getString(R.string.good_afternoon);
        morningText = context.getResources().getString(R.string.good_morning);
        eveningText = context.getResources().getString(R.string.good_evening);
        nightText = context.getResources().getString(R.string.good_night);
        invalidate();
    }

    // Schedules a time update after a short delay O(1).
    @Override
    public void startUpdates() {
        Handler textUpdateHandler = new Handler();
        textUpdateHandler.postDelayed(new TimeValueUpdater(this), 350);
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);

        paint.setTypeface(tp);
        paint.setTextAlign(Paint.Align.CENTER);
        // The time is drawn at width/6 and the greeting at width/8. A 400 px view gives about 66.7
        // and 50 px.
        paint.setTextSize(width / 6.0F);

        String timeText = new StringBuilder().append(hourText).append(" : ")
                .append(minuteText).append(" ").append(amPmText).toString();

        // The time sits strokeWidth above the midline. The greeting below is offset by 35% of the
        // height, for example 105 px for a height of 300.
        c.drawTextOnPath(timeText, path, 0, -strokeWidth, paint);
        paint.setTextSize(width / 8f);

        // Hours 5–11 give morning, 12–16 afternoon and 17–19 evening. Everything else is night,
        // including the initial 0 before the first update.
        if (hourOfDay >= 5 && hourOfDay < 12) {
            c.drawTextOnPath(morningText, path, 0, height * 35 / 100f, paint);
        }else if (hourOfDay >= 12 && hourOfDay < 17) {
            c.drawTextOnPath(afternoonText, path, 0, height * 35 / 100f, paint);
        }else if (hourOfDay >= 17 && hourOfDay < 20) {
            c.drawTextOnPath(eveningText, path, 0, height * 35 / 100f, paint);
        }else {
            c.drawTextOnPath(nightText, path, 0, height * 35 / 100f, paint);
        }
    }

}
