/*
 * Draws the time as a single line of text along a horizontal Path, in a fixed asset font, in a
 * colour given as a hex string without '#'. A live clock posts a ViewRedrawTask after 350 ms and
 * gets a VerticalSwipeListener; a preview shows fixed sample text instead. updateTime fills the
 * hour, minute and am/pm strings that onDraw joins, and refreshTime runs it and then redraws.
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
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;

import java.util.Calendar;

// Clock text drawn along a horizontal path

public final class CurvedTextClock extends RelativeLayout implements TimeWidget {
    public final Context context;
    public String amPmText = "", hourPattern, hourText = "", minuteText = "";
    public String colorHex;
    public Calendar calendar;
    public Paint paint;
    public Path path;

    public float downY, downX;
    public boolean pressed, tapped;

    public CurvedTextClock(Context context, int width, int height, String color, Activity activity, boolean isPreview) {
        super(context);
        this.context = context;
        this.colorHex = color;

        calendar = Calendar.getInstance();
        // With width and height both 0, paint and path stay null, so onDraw requires a nonzero
        // size at construction.
        if (width != 0 || height != 0) {
            // p is a margin of one fortieth of the width; for width 400, p = 10, stroke = 5 and
            // text size = 100, and the path runs from x 10 to 390 at two thirds of the height.
            int p = width / 40;
            int strokeWidth = p / 2;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.FILL);
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/PathwayGothicOne-Regular.ttf");
            paint.setTypeface(typeface);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(width / 4f);

            path = new Path();
            path.moveTo(p, (height * 2) / 3f);
            path.lineTo(width - p, (height * 2) / 3f);

            // A preview gets sample text, no posted update and no touch listener.
            if (isPreview) {
                hourText = "09";
                minuteText = "26";
                amPmText = " am";
            } else {
                // new Handler() binds to the calling thread's Looper, so construction must happen
                // on a thread that has one, normally the UI thread.
                new Handler().postDelayed(new ViewRedrawTask(this), 350L);
                setOnTouchListener(new VerticalSwipeListener(this, context, width, height));
            }
        }
    }

    @Override
    public final void setTypeface3(Typeface typeface) {
        // The typeface is fixed for this clock.
    }

    @Override
    public final void refreshTime() {
        updateTime();
        invalidate();
    }

    @Override
    public final void startUpdates() {
        new Handler().postDelayed(new ViewRedrawTask(this), 350L);
    }

    public final void updateTime() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(context)) {
            hourPattern = "HH";
            amPmText = "";
        } else {
            hourPattern = "hh";
            // In 12-hour mode the marker gets a leading space, so the drawn text reads "09 : 26
            // am"; in 24-hour mode it is emptied.
            amPmText = ViewHelper.newBuilder(" ").append((String) DateFormat.format("aa", calendar)).toString();
        }
        hourText = (String) DateFormat.format(hourPattern, calendar);
        minuteText = (String) DateFormat.format("mm", calendar);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The '#' is added here. Color.parseColor throws IllegalArgumentException on a malformed
        // string, so colorHex must hold valid hex colour digits.
        paint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorHex).toString()));
        // The CENTER alignment set in the constructor centres the joined string on the path.
        canvas.drawTextOnPath(hourText + " : " + minuteText + amPmText, path, 0, 0, paint);
    }
}
