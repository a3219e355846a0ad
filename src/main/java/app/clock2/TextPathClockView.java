/*
 * Clock widget that draws the time as text along a path across the view, using two hex colors and
 * a replaceable typeface. A live widget posts a TimeFormatTask 350 ms after construction and
 * attaches a touch listener. A preview shows a fixed time and gets neither. refreshTime picks the
 * 24- or 12-hour pattern from the system setting, and onDraw paints whatever timeText holds.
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
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import java.util.Calendar;
import app.wallpaper.GeometryHelper;

public final class TextPathClockView extends RelativeLayout implements TimeWidget {
    public float touchY;
    public float touchX;
    public boolean isActive;
    public boolean isPressed;
    public final Path textPath;
    public final Context context;
    /**
     * strokeWidth is one sixtieth of the width, and onDraw also derives the text offset from it.
     */
    public final float clockWidth, clockHeight, strokeWidth;
    public final Paint textPaint;
    public final Calendar calendar;
    public String timeText, timeFormat;
    public Typeface typeface;
    public final String[] colors;

    public TextPathClockView(Context context, float pWidth, float pHeight, Typeface typeFace,
                      String[] colors, boolean isPreview) {
        super(context);

        timeText = "";

        this.context = context;
        this.colors = colors;
        typeface = typeFace;
        clockWidth = pWidth;
        clockHeight = pHeight;
        strokeWidth = pWidth / 60;
        calendar = Calendar.getInstance();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPath = new Path();

        // Preview instances never start the timer or take touches, so their text stays at the
        // fixed sample.
        if (isPreview) {
            timeText = "09:26";
        } else {
            (new Handler()).postDelayed(new TimeFormatTask(this), 350L);
            setOnTouchListener(new ClickTouchListener2(this, context, pWidth, pHeight, context));
        }

    }

    @Override
    public final void setTypeface3(Typeface typefaceObj) {
        typeface = typefaceObj;
        invalidate();
    }


    @Override
    public final void refreshTime() {
        // Only timeFormat changes here; timeText is left as it is, and invalidate just schedules a
        // redraw.
        if (DateFormat.is24HourFormat(context)) {
            timeFormat = "HH:mm";
        } else {
            timeFormat = "hh:mm";
        }
        invalidate();
    }

    @Override
    public final void startUpdates() {
        (new Handler()).postDelayed(new TimeFormatTask(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // colors[1] fills the background and colors[0] colors the text, so the array needs at
        // least two parseable entries or drawing throws.
        canvas.drawColor(Color.parseColor(colors[1]));
        textPaint.setColor(Color.parseColor(colors[0]));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(strokeWidth);
        // Text height is a sixth of the width: a 600 px widget gets 100 px text and a 10 px
        // stroke.
        textPaint.setTextSize(clockWidth / 6);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // The path is reset before every draw so new segments do not pile onto the previous
        // frame's.
        textPath.reset();
        // The two helpers set the path's start at x 0 and its end at x clockWidth, each from
        // clockHeight with the factors 2 and 3.
        ViewHelper.moveToScaledY(clockHeight, 2f, 3f, textPath, 0f);
        GeometryHelper.lineToScaled(clockHeight, 2f, 3f, textPath, clockWidth);
        // With center alignment the text is centered along the path, shifted down by nine tenths
        // of the stroke width, 9 px at that 10 px stroke.
        canvas.drawTextOnPath(timeText, textPath, 0f, strokeWidth - strokeWidth / 10, textPaint);
    }

}
