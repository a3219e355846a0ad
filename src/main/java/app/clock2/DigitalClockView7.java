/*
 * Draws the current time as one line of text along a straight path, in a colour given as a hex
 * string. Sizes scale from unit, one thirtieth of the width, and the path's height comes from
 * ViewHelper and GeometryHelper. timeText is filled by refreshTime, which reads the system 24-hour
 * setting. startUpdates and the constructor post a TimeTextRefreshRunnable 350 ms ahead. Preview
 * mode shows a fixed "10:15" and sets up no handler or touch listener.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import paint.AngleMath;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;

import java.util.Calendar;
import app.wallpaper.GeometryHelper;

public final class DigitalClockView7 extends RelativeLayout implements TimeWidget {
    public Paint textPaint;
    public Path textPath;
    public float height;
    public float startX;
    public float size;
    public float unit;
    public String timeText = "";
    public boolean ticking;
    public String colorHex = "";
    public Calendar calendar;
    public Context context;
    public Typeface typeface;
    public float startY;
    public boolean preview;

    public DigitalClockView7(Context context, int maxWidth, int maxHeight, String colorHex, 
            Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        this.calendar = Calendar.getInstance();
        // Only both sizes being zero returns early, leaving textPaint and textPath null; a single
        // zero dimension goes on, and a zero width makes unit zero.
        if (maxWidth == 0 && maxHeight == 0) {
            return;
        }
        this.typeface = typeface;
        this.size = maxWidth;
        this.height = maxHeight;
        this.colorHex = colorHex;
        // Float division: width 1080 gives unit 36, so onDraw uses 216 px text drawn 72 px below
        // the path.
        this.unit = this.size / 30.0f;
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPath = new Path();
        if (preview) {
            this.timeText = "10:15";
        } else {
            Handler handler = new Handler();
            TimeTextRefreshRunnable refreshRunnable = new TimeTextRefreshRunnable(this);
            handler.postDelayed(refreshRunnable, 350L);
            setOnTouchListener(new SingleZoneTouchListener(this, this.context, maxWidth, maxHeight));
        }
    }

    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refreshTime() {
        this.calendar.setTimeInMillis(System.currentTimeMillis());
        // At 14:05 the 24-hour setting gives "14:05" and otherwise "02:05"; no am/pm marker is
        // shown either way.
        if (DateFormat.is24HourFormat(context)) {
            this.timeText = (String) DateFormat.format("HH:mm", this.calendar);
        } else {
            this.timeText = (String) DateFormat.format("hh:mm", this.calendar);
        }
        invalidate();
    }

    @Override
    public final void startUpdates() {
        Handler handler = new Handler();
        TimeTextRefreshRunnable refreshRunnable = new TimeTextRefreshRunnable(this);
        handler.postDelayed(refreshRunnable, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setStrokeWidth(this.unit / 4.0f);
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setTextSize(this.unit * 6.0f);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.textPaint);
        this.textPath.reset();
        // The path is rebuilt on each draw from helpers given height, 60 and 100 plus the x values
        // 0 and size; centre alignment places the time at the middle of that span.
        ViewHelper.moveToScaledY(this.height, 60.0f, 100.0f, this.textPath, 0.0f);
        GeometryHelper.lineToScaled(this.height, 60.0f, 100.0f, this.textPath, this.size);
        canvas.drawTextOnPath(this.timeText, this.textPath, 0.0f, this.unit * 2.0f, this.textPaint);
    }
}
