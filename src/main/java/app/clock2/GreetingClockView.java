/*
 * Draws a greeting-style clock on a RelativeLayout: an upper-cased day name, a date line, a
 * localized greeting and an hours-and-minutes line, each laid out on one shared Path sized from
 * the view's width and height. In preview mode the constructor fills fixed sample text; otherwise
 * it posts a TimeUpdater3 after 350 ms and attaches a ButtonTouchListener3. refreshTime and
 * startUpdates are the TimeWidget hooks that reload text or post another update, and setTypeface3
 * swaps the font and redraws.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.R;

import java.util.Calendar;
import app.wallpaper.WaveMath;

public final class GreetingClockView
        extends RelativeLayout
        implements TimeWidget {

    // Touch position and gesture flags kept for the touch listener O(1).
    public float downX;
    public float downY;
    public boolean longPressed;
    public boolean cancelled;
    public String timeFormat;
    // Keeps one calendar instance for time updates O(1).
    public final Calendar calendar;
    // Caches localized greeting text once per refresh O(1).
    public String greeting = "";
    // Keeps view width for text sizing and horizontal placement O(1).
    public final float width;
    // Keeps view height for vertical label placement O(1).
    public final float height;

    public final Context ctx;
    public Paint paint;
    public final Path path;
    public String dayName ="";
    public String dateText ="";
    public String hours="";
    public String minutes="";
    public Typeface tp;
    public final float unit;

    public GreetingClockView(Context context, Activity home, float width, float height, Typeface tp, boolean isPreview) {
        super(context);
        this.ctx = context;
        this.tp = tp;
        this.width = width;
        this.height = height;
        // unit is one sixtieth of the width and sets the stroke width and the 3*unit offsets
        // passed to the path helpers; with width 600 it is 10, giving offsets of 30.
        this.unit = width / 60;
        calendar = Calendar.getInstance();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.greeting = context.getResources().getString(R.string.have_a_great_day);
        // Preview mode only sets sample strings, so no update is posted and no touch listener is
        // attached.
        if(isPreview) {
            dayName = "Thursday";
            dateText = "27, March";
            hours = "09";
            minutes = "26";
        }else{
            // A Handler made without a Looper binds to the constructing thread's Looper, so the
            // update runs on that thread 350 ms later.
            Handler textUpdateHandler = new Handler();
            textUpdateHandler.postDelayed(new TimeUpdater3(this),350);
            setOnTouchListener(new ButtonTouchListener3(this, context,width,height, context, home));

        }
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    // Updates the typeface and forces a redraw O(1).
    @Override
    public void setTypeface3(Typeface tf) {
        tp = tf;
        invalidate();
    }

    // Refreshes the date, day name and greeting text O(1).
    @Override
    public void refreshTime() {
        // Re-reading the string resource picks up the translation for the current configuration
        // before the redraw.
        dateText = LauncherUtils.getCurrentDateLongComma();
        dayName = LauncherUtils.getShortDayName();
        this.greeting = ctx.getResources().getString(R.string.have_a_great_day);
        invalidate();
    }

    // Schedules a text update after a short delay O(1).
    @Override
    public void startUpdates() {
        // Each call posts another TimeUpdater3 on a new Handler, so repeated calls queue one
        // update per call.
        Handler textUpdateHandler = new Handler();
        textUpdateHandler.postDelayed(new TimeUpdater3(this), 350);
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        // The paint is set up again on every draw because the time section below switches it to
        // RIGHT alignment and a larger size.
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(unit);
        // Text sizes scale with width: with width 600 the day name is 40 px, the date and greeting
        // 20 px and the time 60 px.
        paint.setTextSize(width / 15);
        paint.setTypeface(tp);

        //day name
        path.reset();
        // One Path serves all four labels, so it is reset and rebuilt before each; the day name
        // passes height/3 and the date 3*height/5 as the third helper argument.
        GeometryHelper.moveToOffset(height, 10, height / 3, path, 3 * unit);
        WaveMath.lineToDivided(height, 10, height / 3, path, width / 2);
        // Only the drawn copy is upper-cased; dayName keeps the case refreshTime stored.
        String dayNameUpperCase = dayName.toUpperCase();
        c.drawTextOnPath(dayNameUpperCase, path, 0, 0, paint);

        //date
        paint.setTextSize(width / 30);
        path.reset();
        GeometryHelper.moveToOffset(height, 10, (3 * height) / 5, path, 3 * unit);
        WaveMath.lineToDivided(height, 10, (3 * height) / 5, path, width / 2);
        c.drawTextOnPath(dateText, path, 0, 0, paint);

        //greeting
        path.reset();
        ViewHelper.moveToScaledY(height, 95, 100, path, 3 * unit);
        // greetingText is built by appendTwo from the builder returned by lineToScaled, the
        // greeting and a single-space argument.
        String greetingText = WaveMath.appendTwo(
                GeometryHelper.lineToScaled(height, 95, 100, path, width / 2), greeting, " ");
        c.drawTextOnPath(greetingText, path, 0, 0, paint);

        //time
        paint.setTextSize(width / 10);
        // RIGHT alignment anchors the end of the time text to the end of its path, so a longer
        // time grows to the left.
        paint.setTextAlign(Paint.Align.RIGHT);
        path.reset();
        ViewHelper.moveToScaledY(height, 3, 4, path, width / 2);

        // lineToScaled returns a StringBuilder that the hours, the " : " separator and the minutes
        // are appended to; with the preview values the text ends in "09 : 26".
        String timeText = GeometryHelper.lineToScaled(height, 3, 4, path, width - 3 * unit)
                .append(hours).append(" : ").append(minutes).toString();
        c.drawTextOnPath(timeText, path, 0, 0, paint);
    }

}
