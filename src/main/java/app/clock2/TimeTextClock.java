/*
 * Shows the time twice: hour and minute in large dark grey text centred across the width, and a
 * top row of hour, minute and second values, each with a small label from the string resources,
 * plus three short slanted strokes at the top left. updateTime fills the three time strings,
 * onAttachedToWindow starts a ticker that calls it and invalidates about once a second, and onDraw
 * only reads the fields. A preview shows fixed strings and never runs the ticker.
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
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.layout.LayoutHelper;
import paint.AngleMath;
import app.util.LauncherState;

import java.util.Calendar;
import app.wallpaper.GeometryHelper;

public final class TimeTextClock
        extends RelativeLayout
        implements TimeWidget {

    public final Context context;
    public final Activity activity;
    public TextPaint textPaint;
    public Path path;
    public String text;
    public String hourText;
    public String minuteText;
    public String formatPattern;
    public String secondText;
    public String hourLabel;
    public String minuteLabel;
    public String secondLabel;
    public Typeface typeface;
    public float width;
    public float height;
    public float textOffset;
    public Calendar calendar;
    public Handler handler;
    public Runnable ticker;
    public boolean stopped;
    private boolean preview;
    public Paint strokePaint;
    public float unit;

    public float downX;
    public float downY;
    public boolean touchMoved;
    public boolean longPressed;

    public TimeTextClock(Context context, int width, int height, String text, Typeface typeface, Activity activity, boolean isPreview) {
        super(context);
        this.preview = isPreview;
        this.text = "";
        this.hourText = "";
        this.minuteText = "";
        this.formatPattern = "";
        this.secondText = "";
        this.hourLabel = "";
        this.minuteLabel = "";
        this.secondLabel = "";
        this.stopped = false;
        this.context = context;
        this.activity = activity;
        // Setup runs only when at least one dimension is non-zero; otherwise the paints and path
        // stay null.
        if (width != 0 || height != 0) {
            this.width = (float) width;
            this.height = (float) height;
            this.text = text;
            this.typeface = typeface;
            // Spacing scales from unit = width / 30; with width 600, unit is 20, textOffset 40 and
            // the stroke width 20 / 6, about 3.3.
            unit = this.width / 30f;
            textOffset = unit * 2;
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.WHITE);
            strokePaint.setStrokeWidth(unit / 6f);
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setStrokeWidth(1);
            path = new Path();
            hourLabel = context.getResources().getString(R.string.hour);
            minuteLabel = context.getResources().getString(R.string.min);
            secondLabel = context.getResources().getString(R.string.sec);
            if (!isPreview) {
                updateTime();
                setOnTouchListener(new TimeTouchListener(this, context, width, height));
            } else {
                // Previews show a fixed time.
                hourText = "09";
                minuteText = "26";
                secondText = "00";
            }
        }
    }

    @Override
    public final void setTypeface3(Typeface tf) {
        this.typeface = tf;
        invalidate();
    }

    /**
     * Reloads the three labels and ellipsizes each to fit width / 10 pixels, 60 at width 600,
     * measured at textPaint's current text size, which is whatever onDraw last set.
     */
    @Override
    public final void refreshTime() {
        hourLabel = context.getResources().getString(R.string.hour);
        minuteLabel = context.getResources().getString(R.string.min);
        secondLabel = context.getResources().getString(R.string.sec);

        hourLabel = (String) TextUtils.ellipsize(this.hourLabel, textPaint, this.width / 10f, TextUtils.TruncateAt.END);
        minuteLabel = (String) TextUtils.ellipsize(this.minuteLabel, textPaint, this.width / 10f, TextUtils.TruncateAt.END);
        secondLabel = (String) TextUtils.ellipsize(this.secondLabel, textPaint, this.width / 10f, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void startUpdates() {
        updateTime();
    }

    /**
     * Nothing changes at once: a one-shot runnable is posted to run 350 ms later, so callers see
     * new strings only after that delay.
     */
    public final void updateTime() {
        Handler timeHandler = new Handler();
        Runnable update = new Runnable() {
            @Override
            public final void run() {
                // calendar is created on the first run and reused afterwards. The hour uses HH
                // under the 24-hour setting and hh otherwise; at 14:05:09 on the 12-hour setting
                // the strings become 02, 05 and 09.
                if (TimeTextClock.this.calendar == null) {
                    TimeTextClock.this.calendar = Calendar.getInstance();
                }
                TimeTextClock.this.calendar.setTimeInMillis(System.currentTimeMillis());
                if (DateFormat.is24HourFormat(TimeTextClock.this.context)) {
                    TimeTextClock.this.formatPattern = "HH";
                } else {
                    TimeTextClock.this.formatPattern = "hh";
                }
                TimeTextClock.this.hourText = (String) DateFormat.format(TimeTextClock.this.formatPattern, TimeTextClock.this.calendar);
                TimeTextClock.this.minuteText = (String) DateFormat.format("mm", TimeTextClock.this.calendar);
                TimeTextClock.this.secondText = (String) DateFormat.format("ss", TimeTextClock.this.calendar);
            }
        };
        timeHandler.postDelayed(update, 350L);
    }

    @Override
    public final void onAttachedToWindow() {
        stopped = false;
        super.onAttachedToWindow();
        handler = new Handler();

        ticker = new Runnable() {
            @Override
            public final void run() {
                // Once detached, a run under way ends here without rescheduling.
                if (stopped) return;

                // invalidate runs right after updateTime posts its update and before that update
                // runs, so each redraw shows the strings set by the previous tick's update.
                updateTime();

                invalidate();
                long uptimeMillis = SystemClock.uptimeMillis();
                long next = layout.LayoutHelper.nextAlignedTime(uptimeMillis, 1000L, 1000L, uptimeMillis);
                // The next run is posted at the uptime LayoutHelper.nextAlignedTime returns for
                // the current uptime and a 1000 ms step.
                handler.postAtTime(ticker, next);
            }
        };
        // The first tick runs synchronously at attach, except in a preview.
        if (!preview) ticker.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopped = true;
        // In a preview the ticker was never posted, so there is nothing to remove; handler exists
        // because attach comes before detach.
        handler.removeCallbacks(ticker);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // textPaint serves every piece of text, so each draw call depends on the typeface, colour,
        // alignment and size set just before it, and reordering these steps changes the output.
        textPaint.setTypeface(typeface);
        textPaint.setColor(Color.parseColor("#57524f"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        ViewHelper.setScaledTextSizeForText(height, 45.0F, 100.0F, textPaint);
        path.reset();
        ViewHelper.moveToScaledY(height, 50.0F, 100.0F, path, 0f);
        GeometryHelper.lineToScaled(height, 50.0F, 100.0F, path, width);
        // Hour and minute share one path; the minute is pushed down by height / 2 - textOffset,
        // 160 px for height 400 and textOffset 40.
        canvas.drawTextOnPath(hourText, path, 0, 0, textPaint);
        canvas.drawTextOnPath(minuteText, path, 0, (height / 2.0F) - textOffset, textPaint);
        // The small hour value takes its colour from the text field; the minute and second values
        // are white.
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), text, textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);

        ViewHelper.setScaledTextSizeForText(height, 6.0F, 100.0F, textPaint);
        path.reset();
        // The small row splits the width into quarters: hour from width / 4 to width / 2, minute
        // to 3 * width / 4 and second to the right edge, each left-aligned on its segment.
        ViewHelper.moveToScaledY(height, 8.0F, 100.0F, path, width / 4.0F);
        GeometryHelper.lineToScaled(height, 8.0F, 100.0F, path, width / 2.0F);
        canvas.drawTextOnPath(hourText, path, 0, 0, textPaint);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#57524f"));

        ViewHelper.setScaledTextSizeForText(height, 3.0F, 100.0F, textPaint);
        // Each label is drawn on its value's path, centred, moved right by unit and up by height /
        // 40, 10 px at height 400.
        canvas.drawTextOnPath(hourLabel, path, unit, -height / 40f, textPaint);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.LEFT);

        ViewHelper.setScaledTextSizeForText(height, 6.0F, 100.0F, textPaint);
        path.reset();
        ViewHelper.moveToScaledY(height, 8.0F, 100.0F, path, width / 2.0F);
        GeometryHelper.lineToScaled(height, 8.0F, 100.0F, path, (width * 3.0F) / 4.0F);
        canvas.drawTextOnPath(minuteText, path, 0, 0, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#57524f"));


        ViewHelper.setScaledTextSizeForText(height, 3.0F, 100.0F, textPaint);
        canvas.drawTextOnPath(minuteLabel, path, unit, -height / 40f, textPaint);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.LEFT);

        ViewHelper.setScaledTextSizeForText(height, 6.0F, 100.0F, textPaint);
        path.reset();
        ViewHelper.moveToScaledY(height, 8.0F, 100.0F, path, (width * 3.0F) / 4.0F);
        GeometryHelper.lineToScaled(height, 8.0F, 100.0F, path, width);
        canvas.drawTextOnPath(secondText, path, 0, 0, textPaint);

        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#57524f"));

        ViewHelper.setScaledTextSizeForText(height, 3.0F, 100.0F, textPaint);
        canvas.drawTextOnPath(secondLabel, path, unit, -height / 40f, textPaint);

        path.reset();
        // For k = 1, 2, 3 a stroke runs from x = k * unit at the 3-of-100 height level to x = (k -
        // 1) * unit at the 8-of-100 level; all three go in one path stroked once.
        ViewHelper.moveToScaledY(height, 3f, 100.0F, path, unit);
        GeometryHelper.lineToScaled(height, 8f, 100.0F, path, 0);
        ViewHelper.moveToScaledY(height, 3f, 100.0F, path, unit * 2.0F);
        GeometryHelper.lineToScaled(height, 8f, 100.0F, path, unit);
        ViewHelper.moveToScaledY(height, 3f, 100.0F, path, unit * 3.0F);
        GeometryHelper.lineToScaled(height, 8f, 100.0F, path, unit * 2.0F);
        canvas.drawPath(path, strokePaint);
    }
}
