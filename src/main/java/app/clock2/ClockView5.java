/*
 * Custom view that draws one time string along a horizontal path spanning its width, in a typeface
 * that can be swapped later. Live instances attach a ZoneTapListener and get their text from
 * scheduleTimeUpdate, which posts a single update 350 ms later. Locked instances show a fixed
 * sample string instead. refreshTime and startUpdates both go back to scheduleTimeUpdate;
 * setTypeface3 only stores the typeface and invalidates.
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
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import java.util.Calendar;
import app.wallpaper.GeometryHelper;

public final class ClockView5 extends RelativeLayout implements TimeWidget {
    public Context context;
    public float width;
    public float height;
    public float unit;
    public Calendar calendar;
    public Typeface typeface;
    public Path textPath;
    public TextPaint textPaint;
    public String timeText = "";

    public boolean isDragging;
    public boolean isLongPressed;
    public float cornerX;
    public float cornerY;

    public ClockView5(Context context, int width, int height, Typeface typeface, boolean isLocked) {
        super(context);
        this.context = context;
        // When both width and height are zero, all setup is skipped, so paint, path, calendar and
        // unit stay unset.
        if (width == 0 && height == 0) {
            return;
        }
        this.typeface = typeface;

        this.width = (float) width;
        this.height = (float) height;
        // All sizes scale from unit. For example, width 600 gives unit 20, stroke 5 and text size
        // 60.
        this.unit = this.width / 30.0F;
        this.calendar = Calendar.getInstance();

        this.textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setStrokeWidth(this.unit / 4.0F);
        this.textPaint.setTextSize(this.unit * 3.0F);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setColor(Color.BLACK);

        this.textPath = new Path();
        if (isLocked) {
            // Preview mode shows a fixed sample time and takes no touches.
            this.timeText = "10:15 AM";
        } else {
            this.scheduleTimeUpdate();
            this.setOnTouchListener(new ZoneTapListener(this, this.context, width, height));
        }
    }

    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refreshTime() {
        this.scheduleTimeUpdate();
    }

    @Override
    public final void startUpdates() {
        this.scheduleTimeUpdate();
    }

    /**
     * Each call makes a new Handler on the calling thread's looper and posts exactly one update.
     * Nothing reposts it, so the text only changes again when a caller invokes this method once
     * more.
     */
    public final void scheduleTimeUpdate() {
        final Handler handler = new Handler();
        Runnable timeUpdater = new Runnable() {
            @Override
            public void run() {
                ClockView5.this.calendar.setTimeInMillis(System.currentTimeMillis());
                if (DateFormat.is24HourFormat(ClockView5.this.context)) {
                    ClockView5.this.timeText = (String) DateFormat.format("HH:mm", ClockView5.this.calendar);
                } else {
                    // 12-hour mode adds the AM/PM marker through the "aa" pattern.
                    ClockView5.this.timeText = (String) DateFormat.format("hh:mm aa", ClockView5.this.calendar);
                }

                ClockView5.this.invalidate();
            }
        };
        handler.postDelayed(timeUpdater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setTypeface(this.typeface);
        // The path is cleared on every draw, so the line segments below never pile up across
        // frames.
        this.textPath.reset();

        // The path runs from x 0 to the full width at a height the helpers derive from height, 60
        // and 100.
        ViewHelper.moveToScaledY(this.height, 60.0F, 100.0F, this.textPath, 0.0F);
        GeometryHelper.lineToScaled(this.height, 60.0F, 100.0F, this.textPath, this.width);
        // The vertical offset of two units pushes the glyphs off the path line instead of centring
        // them on it.
        canvas.drawTextOnPath(this.timeText, this.textPath, 0.0F, this.unit * 2.0F, this.textPaint);
    }
}
