/*
 * Draws a framed digital clock that reads as a sentence: a left label, then hours, minutes and
 * seconds in separate colours with a caption above each, then a trailing label. All geometry is
 * fixed in the constructor as fractions of the given width and height, so onDraw only replays
 * paths and text at those positions. updateTime fills the hours, minutes and seconds strings that
 * onDraw paints. Once attached, a handler tick aligned to whole seconds keeps asking for an update
 * and a redraw until the view is detached. Preview instances show a fixed time and get neither the
 * touch listener nor the constructor's scheduled refresh.
 */
package app.clock2;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;

import java.util.Calendar;

public final class ClockView3 extends RelativeLayout implements TimeWidget {

    public final float height;
    public final float timeY;
    public final float labelY;
    public final float thickness;
    public final float hourStartX;
    public final float hourEndX;
    public final float minuteStartX;
    public final float minuteEndX;
    public final float secondStartX;
    public final float secondEndX;

    public final Calendar calendar;
    public Typeface typeface;
    public final float width;
    public final float halfThickness;
    public Runnable tickRunnable;
    public final Path path;
    public final float unit;
    public final float hourLineY;
    public String nowText, itsText, hourText, minutesText, secondsText, isText;
    public Handler tickHandler;
    public final BlurMaskFilter blurFilter;
    public final float textSize;
    public final CornerPathEffect cornerEffect;
    public final TextPaint textPaint;
    public final float gap;
    public final Paint paint;
    public String hours = "";
    public String minutes = "";
    public String seconds = "";
    public final float inset;
    public final float centerX;
    public String hourPattern;
    public boolean detached = false;
    public float downY, downX;
    public boolean longPressed, moved;
    public Context context;

    public ClockView3(Context context, float width, float height, Typeface typeface, boolean isPreview) {
        super(context);

        this.context = context;
        this.typeface = typeface;

        this.width = width;
        this.height = height;

        // Base layout step is one sixtieth of the width, and every x position and the frame
        // thickness are multiples of it; with width 600, unit is 10, the frame is 30 thick and the
        // hour digits span x 150 to 230.
        unit = this.width / 60f;

        centerX = this.width / 2f;

        thickness = unit * 3;
        inset = unit / 2f;

        halfThickness = thickness / 2f;

        // gap is a twelfth of unit, about 0.83 at width 600; it is the width of the light rim line
        // left showing between the two inner frame fills in onDraw.
        gap = unit / 12f;

        hourStartX    = unit * 15;
        hourEndX      = unit * 23;

        minuteStartX  = unit * 28;
        minuteEndX    = unit * 36;

        secondStartX  = unit * 41;
        secondEndX    = unit * 49;

        // Vertical positions are percentages of the height: with height 200, captions sit at y 70,
        // side labels at 146, digit baselines at 160, and label text is 40 tall.
        hourLineY = (this.height * 35f)/100;
        labelY = (this.height * 73f)/100;

        timeY  = (this.height * 80f)/100;

        textSize = (this.height * 20f)/100;

        calendar = Calendar.getInstance();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Shared by every frame outline in onDraw; the corner radius equals the frame thickness.
        cornerEffect = new CornerPathEffect(thickness);

        // Used only on the first two frame layers in onDraw, to soften their edges into a glow and
        // a shadow.
        blurFilter = new BlurMaskFilter(8f, BlurMaskFilter.Blur.NORMAL);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        path = new Path();

        // Labels are read here and read again on each refreshTime call; that is the only place in
        // this class that reloads them.
        nowText = context.getResources().getString(R.string.now);
        itsText = context.getResources().getString(R.string.its);
        hourText = context.getResources().getString(R.string.hour);
        minutesText = context.getResources().getString(R.string.minutes);
        secondsText = context.getResources().getString(R.string.seconds);
        isText = context.getResources().getString(R.string.is);

        // Preview instances show a fixed 09:26:00 and neither schedule an update nor take touches.
        if(isPreview) {
            hours =  "09";
            minutes =  "26";
            seconds =  "00";
        }
        else {
            startUpdates();
            HandleTouchListener listener = new HandleTouchListener(this,context,
                    width,
                    height,context);
            this.setOnTouchListener(listener);
        }
    }

    @Override
    public void setTypeface3(Typeface fontTypeface) {
        this.typeface = fontTypeface;
        invalidate();
    }

    @Override
    public void refreshTime() {
        // Labels are reloaded before the time update so that text and digits change in the same
        // redraw.
        nowText = context.getResources().getString(R.string.now);
        itsText = context.getResources().getString(R.string.its);
        hourText = context.getResources().getString(R.string.hour);
        minutesText = context.getResources().getString(R.string.minutes);
        secondsText = context.getResources().getString(R.string.seconds);
        isText = context.getResources().getString(R.string.is);
        updateTime();
        invalidate();
    }

    @Override
    public void startUpdates() {
        scheduleRefresh();
    }

    public void scheduleRefresh() {
        // Handler() binds to the calling thread's looper; the post runs once and does not repeat,
        // so steady updates come from the tick runnable calling this every second.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                updateTime();
                invalidate();
            }
        }, 350L);
    }

    public void updateTime() {
        // 24-hour devices get hours 00-23, others 01-12; at 14:05:09 hours becomes "14" or "02",
        // minutes "05" and seconds "09".
        if (DateFormat.is24HourFormat(context))
            hourPattern = "HH";
        else
            hourPattern = "hh";

        // The shared calendar is reset to the current wall-clock time before formatting, so each
        // call reflects the moment it runs.
        calendar.setTimeInMillis(System.currentTimeMillis());
        hours = (String) DateFormat.format(hourPattern, calendar);
        minutes = (String) DateFormat.format("mm", calendar);
        seconds = (String) DateFormat.format("ss", calendar);
    }

    @Override
    public void onAttachedToWindow() {
        // Cleared before the first run below, because the tick returns at once while detached is
        // set, as it is after an earlier detach.
        detached = false;
        super.onAttachedToWindow();
        // A new handler and runnable are made on each attach; the runnable reposts itself, so the
        // single direct run below starts a chain of one tick per second.
        tickHandler = new Handler();
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                // Ends the chain once detached. Detach removes a queued post, and a run under way
                // does not reschedule.
                if (detached) return;
                // Each tick redraws now and queues an update 350 ms later, which sets the new
                // digits and redraws again.
                scheduleRefresh();
                invalidate();
                long now = SystemClock.uptimeMillis();
                // align the next tick with the start of the next second
                long next = now + (1000 - now % 1000);
                // With uptime 12345 ms, next is 12345 + (1000 - 345) = 13000, so ticks land on
                // whole uptime seconds however late this run started.
                tickHandler.postAtTime(tickRunnable, next);
            }
        };
        tickRunnable.run();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        tickHandler.removeCallbacks(tickRunnable);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // paint keeps its mask filter and path effect between draws, so each layer sets what it
        // needs; the first two layers are blurred, the rest sharp.
        paint.setStyle(Paint.Style.FILL);

        // A translucent white layer shifted up and left by inset, drawn under a dark layer shifted
        // down and right by inset.
        paint.setColor(Color.parseColor("#80FFFFFF"));
        paint.setMaskFilter(blurFilter);
        paint.setPathEffect(cornerEffect);

        path.reset();
        // Each outline starts and ends mid top edge, so CornerPathEffect, which does not round an
        // open path's start point, rounds all four corners.
        path.moveTo(centerX, 0);
        path.lineTo(width - inset, 0);
        path.lineTo(width - inset, height - inset);
        path.lineTo(0, height - inset);
        path.lineTo(0, 0);
        path.lineTo(centerX, 0);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#0b1225"));
        path.reset();
        path.moveTo(centerX, inset);
        path.lineTo(width, inset);
        path.lineTo(width, height);
        path.lineTo(inset, height);
        path.lineTo(inset, inset);
        path.lineTo(centerX, inset);
        canvas.drawPath(path, paint);

        // Blur is switched off so the body and rim layers have crisp edges.
        paint.setMaskFilter(null);

        paint.setColor(Color.parseColor("#26294a"));
        path.reset();
        path.moveTo(centerX, inset);
        path.lineTo(width - inset, inset);
        path.lineTo(width - inset, height - inset);
        path.lineTo(inset, height - inset);
        path.lineTo(inset, inset);
        path.lineTo(centerX, inset);
        canvas.drawPath(path, paint);

        // Light rim outline at halfThickness; the next fill sits a further gap inside it on every
        // side, leaving only a gap-wide light line visible.
        paint.setColor(Color.parseColor("#696c8b"));
        path.reset();
        path.moveTo(centerX, halfThickness);
        path.lineTo(width - halfThickness, halfThickness);
        path.lineTo(width - halfThickness, height - halfThickness);
        path.lineTo(halfThickness, height - halfThickness);
        path.lineTo(halfThickness, halfThickness);
        path.lineTo(centerX, halfThickness);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#26294a"));
        path.reset();
        path.moveTo(centerX, halfThickness + gap);
        path.lineTo(width - halfThickness - gap, halfThickness + gap);
        path.lineTo(width - halfThickness - gap, height - halfThickness - gap);
        path.lineTo(halfThickness + gap, height - halfThickness - gap);
        path.lineTo(halfThickness + gap, halfThickness + gap);
        path.lineTo(centerX, halfThickness + gap);
        canvas.drawPath(path, paint);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(typeface);
        // LEFT alignment starts text at each path's first point; the left label runs from x
        // thickness toward unit 14, just before the hour digits at unit 15.
        textPaint.setTextAlign(Paint.Align.LEFT);

        path.reset();
        path.moveTo(thickness, labelY);
        path.lineTo(unit * 14, labelY);
        canvas.drawTextOnPath(nowText + " " + itsText + " ", path, 0, 0, textPaint);

        textPaint.setColor(Color.parseColor("#5791df"));
        // Digits are 45% of the height, more than twice the 20% label size; at height 200 they are
        // 90 tall on baseline 160.
        textPaint.setTextSize((height * 45f)/100);
        path.reset();
        path.moveTo(hourStartX, timeY);
        path.lineTo(hourEndX, timeY);
        canvas.drawTextOnPath(hours, path, 0, 0, textPaint);

        textPaint.setColor(Color.WHITE);
        path.reset();
        // Colons sit in the gaps between the digit spans, at unit 24 after hours ending at 23 and
        // at unit 37 after minutes ending at 36.
        path.moveTo(unit * 24, timeY);
        path.lineTo(unit * 25, timeY);
        canvas.drawTextOnPath(" : ", path, 0, 0, textPaint);

        textPaint.setColor(Color.parseColor("#e5b06b"));
        path.reset();
        path.moveTo(minuteStartX, timeY);
        path.lineTo(minuteEndX, timeY);
        canvas.drawTextOnPath(minutes, path, 0, 0, textPaint);

        textPaint.setColor(Color.WHITE);
        path.reset();
        path.moveTo(unit * 37, timeY);
        path.lineTo(unit * 38, timeY);
        canvas.drawTextOnPath(" : ", path, 0, 0, textPaint);

        textPaint.setColor(Color.parseColor("#d2666e"));
        path.reset();
        path.moveTo(secondStartX, timeY);
        path.lineTo(secondEndX, timeY);
        canvas.drawTextOnPath(seconds, path, 0, 0, textPaint);

        textPaint.setColor(Color.WHITE);
        // Size is set back to the label size after the larger digits.
        textPaint.setTextSize(textSize);
        path.reset();
        path.moveTo(unit * 50, labelY);
        path.lineTo(unit * 55, labelY);
        canvas.drawTextOnPath(isText + " ~~", path, 0, 0, textPaint);

        textPaint.setColor(Color.parseColor("#5791df"));
        textPaint.setTextSize(textSize);
        // CENTER alignment centres each caption on its segment, placing it above the middle of the
        // matching digit span.
        textPaint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        path.moveTo(hourStartX, hourLineY);
        path.lineTo(hourEndX, hourLineY);
        canvas.drawTextOnPath(hourText, path, 0, 0, textPaint);

        textPaint.setColor(Color.parseColor("#e5b06b"));
        path.reset();
        path.moveTo(minuteStartX, hourLineY);
        path.lineTo(minuteEndX, hourLineY);
        canvas.drawTextOnPath(minutesText, path, 0, 0, textPaint);

        textPaint.setColor(Color.parseColor("#d2666e"));
        path.reset();
        path.moveTo(secondStartX, hourLineY);
        path.lineTo(secondEndX, hourLineY);
        canvas.drawTextOnPath(secondsText, path, 0, 0, textPaint);
    }
}
