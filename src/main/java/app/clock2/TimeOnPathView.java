/*
 * Draws the time as one centered line of text on a horizontal path across a RelativeLayout, using
 * a TextPaint sized from the view width. Outside preview mode the constructor posts a
 * TimeTextUpdater after 350 ms and attaches a ClockTouchHandler2; startUpdates posts another
 * updater, and setTypeface3 swaps the font and redraws.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import java.util.Calendar;

public final class TimeOnPathView
        extends RelativeLayout
        implements TimeWidget {

    // Touch position and gesture flags kept for the touch listener O(1).
    public float touchY;
    public float touchX;
    public boolean tapped;
    public boolean moved;
    public String hourPattern;
    public Calendar calendar;
    // Keeps the context O(1).
    public final Context context;

    public String minuteText = "";

    public TextPaint paint;
    public Path path;
    public Typeface tp;

    public String hourText = "";
    public int size;
    public String amPmText = "";
    public TimeOnPathView(Context context, int width, int height, Typeface tp, boolean isPreview) {
        super(context);
        this.context = context;
        this.tp = tp;
        // Paint and path are built only when both dimensions are nonzero, and onDraw reads both.
        // With width 400 and height 200, size is 40, the text is 60 px and the path sits at y 80.
        if (width != 0 && height != 0) {
            size = width / 10;
            this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
            int pathY = height / 2 - size / 2;

            paint.setColor(Color.WHITE);
            paint.setTextSize(size * 3 / 2f);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            path.reset();
            path.moveTo(0, pathY);
            path.lineTo(width, pathY);

            if(isPreview) {
                hourText = "09";
                minuteText = "26";
                amPmText = "am";
            }else{
                Handler textUpdateHandler = new Handler();
                textUpdateHandler.postDelayed(new TimeTextUpdater(this),350);
                setOnTouchListener(new ClockTouchHandler2(this, context, width, height));

            }
        }
    }

    // Updates the typeface and forces a redraw O(1).
    @Override
    public void setTypeface3(Typeface tf) {
        tp = tf;
        invalidate();
    }

    // Schedules a clock tick after a short delay O(1).
    @Override
    public void startUpdates() {
        // Each call posts a fresh updater after 350 ms on a Handler bound to the calling thread's
        // Looper.
        Handler textUpdateHandler = new Handler();
        textUpdateHandler.postDelayed(new TimeTextUpdater(this), 350);
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        paint.setTypeface(tp);
        // The vertical offset of size moves the baseline below the path, to y 120 in that example;
        // the am/pm marker is lower-cased, giving "09 : 26 am" in preview.
        c.drawTextOnPath(hourText+" : "+minuteText+" "+amPmText.toLowerCase(), path, 0, size, paint);
    }

    @Override
    public void refreshTime() {

    }

}
