/*
 * Draws an analog clock as three concentric rings: the outer for the hour, the middle for the
 * minute and the inner for the second. Each ring is a translucent full track, a theme-coloured arc
 * sweeping clockwise from twelve, a white segment on the current unit and fixed-colour tick marks,
 * with a time label and am/pm text below. onDraw takes the ring angles from getSecondsInDegree and
 * reads the current hour, minute and second again for the white segments. While attached, a
 * runnable invalidates the view once a second, and detaching ends that loop.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.RelativeLayout;

import app.layout.LayoutHelper;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import app.wallpaper.WaveMath;

public final class AnalogClockView18 extends RelativeLayout implements TimeWidget {
    public final String themeKey;
    public final Context context;
    public Paint paint;
    public float startX;
    public float startY;
    /**
     * Holds the array returned by getSecondsInDegree, which is the angles array itself, so both
     * fields refer to the same values.
     */
    public float[] currentAngles;
    public int centerX;
    public int centerY;
    public int radius;
    public RectF arcBounds;
    /**
     * Base unit for stroke widths, ring insets and text sizes: a fortieth of the width, so a 400
     * px wide view gives 10.
     */
    public int strokeUnit;
    public int innerRadius;
    public int outerRadius;
    public int secondValue;
    public int minuteValue;
    public int second;
    public int minute;
    public int hour12;
    public Date now;
    public int width;
    /**
     * Ring angles in degrees clockwise from twelve: index 0 for seconds, 1 for minutes and 2 for
     * hours.
     */
    public final float[] angles = new float[3];
    public String hourText = "";
    public String amPm = "";
    public String minuteText = "";
    public DateFormat secondFormat;
    public DateFormat minuteFormat;
    public DateFormat hourFormat;
    public boolean cancelled;
    public Calendar calendar;
    public Runnable tickRunnable;
    public Typeface typeface;
    public Handler tickHandler;
    /**
     * Radius of the thin outline circle before its own stroke is added: half the shorter side less
     * half a unit, so 400 by 300 with a unit of 10 gives 150 - 5 = 145.
     */
    public int dialOffset;
    public Path textPath;
    public boolean detached = false;
    public String hourPattern;
    public boolean longPressed;
    public int height;

    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    /**
     * Sizes the view and creates the paint, path and bounds only when both dimensions are
     * non-zero. b selects preview mode, which uses fixed angles and labels and sets up no updates
     * or touch handling.
     */
    public AnalogClockView18(final Context context, final String themeKey, final int width, final int height, final Typeface typeface, final boolean b) {
        super(context);
        this.themeKey = themeKey;
        this.context = context;
        // At this point none of the formats exist, so this call only records the current time and
        // returns the still-zero angles.
        this.currentAngles = this.getSecondsInDegree();
        this.typeface = typeface;
        if (width != 0 && height != 0) {
            this.width = width;
            this.height = height;
            this.strokeUnit = width / 40;
            if (height < width) {
                this.dialOffset = height / 2 - this.strokeUnit / 2;
            } else {
                this.dialOffset = width / 2 - this.strokeUnit / 2;
            }
            this.centerX = width / 2;
            this.centerY = height / 2;
            // Text baselines come from these values: innerRadius + outerRadius is half the height
            // and radius + outerRadius is two thirds of it, so a height of 300 puts the time at
            // 150 and am/pm at 200.
            this.innerRadius = height / 3;
            this.outerRadius = height / 6;
            this.radius = height / 2;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPath = new Path();
            this.arcBounds = new RectF();
            // Preview shows a fixed 09:15 AM label with fixed ring angles instead of the live
            // time.
            if (b) {
                this.angles[0] = 120.0f;
                this.angles[1] = 60.0f;
                this.angles[2] = 305.0f;
                this.hourText = "09";
                this.minuteText = "15";
                this.amPm = "AM";
            } else {
                // Both tasks go to this thread's looper with the same delay, so the first one
                // posted runs before the tick task.
                new Handler().postDelayed(new TimeFormatInitializer(this), 350L);
                new Handler().postDelayed(new ClockTickTask2(this), 350L);
                this.setOnTouchListener(new MarkerTouchListener(this, context, width, height));
            }
        }
    }

    @Override
    public final void refreshTime() {
    }

    @Override
    public final void startUpdates() {
        new Handler().postDelayed(new ClockTickTask2(this), 350L);
    }

    /**
     * Seconds move 6° each, the minute ring adds 0.1° per second and the hour ring adds 0.5° per
     * minute. For example, 10:20:30 gives 180, 20 * 6 + 3 = 123 and 10 * 30 + 10 = 310.
     */
    public float[] getSecondsInDegree() {
        this.now = Calendar.getInstance().getTime();
        // The formats are created after a delay; until then the previous angles are returned.
        if (this.secondFormat != null && this.minuteFormat != null && this.hourFormat != null) {
            this.secondValue = Integer.parseInt(this.secondFormat.format(this.now));
            this.minuteValue = Integer.parseInt(this.minuteFormat.format(this.now));
            this.hour12 = Integer.parseInt(this.hourFormat.format(this.now));
            this.angles[0] = this.secondValue * 6;
            this.angles[1] = this.secondValue * 0.1f + this.minuteValue * 6;
            this.angles[2] = this.minuteValue * 0.5f + this.hour12 * 30;
        }
        return this.angles;
    }

    @Override
    public final void onAttachedToWindow() {
        // Cleared before the loop starts, so a view attached again after a detach resumes ticking.
        this.detached = false;
        super.onAttachedToWindow();
        this.tickHandler = new Handler();
        // Redraws once per second, aligned to whole seconds, until the view is detached.
        (this.tickRunnable = new Runnable() {
            @Override
            public final void run() {
                if (AnalogClockView18.this.detached) {
                    return;
                }
                AnalogClockView18.this.invalidate();
                final long uptimeMillis = SystemClock.uptimeMillis();
                AnalogClockView18.this.tickHandler.postAtTime(AnalogClockView18.this.tickRunnable,
                        layout.LayoutHelper.nextAlignedTime(uptimeMillis,
                                1000L, 1000L, uptimeMillis));
            }
        }).run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The already-posted tick is removed, and a run under way sees this flag and ends the loop.
        this.detached = true;
        this.tickHandler.removeCallbacks(this.tickRunnable);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        this.currentAngles = this.getSecondsInDegree();
        // Outer (hour) ring, drawn with a stroke four units wide.
        this.paint.setStrokeWidth((float)(this.strokeUnit * 4));
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.themeKey, this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.themeKey, this.paint);
        // Insetting by two units keeps the four-unit stroke, which is centred on the oval, inside
        // the view bounds.
        this.arcBounds.set((float)(this.strokeUnit * 2), (float)(this.strokeUnit * 2), (float)(this.width - this.strokeUnit * 2), (float)(this.height - this.strokeUnit * 2));
        canvas.drawArc(this.arcBounds, 0.0f, 360.0f, false, this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.themeKey, this.paint);
        // The hour sweep is taken modulo 360, so a value of 360 or more starts again from twelve.
        canvas.drawArc(this.arcBounds, -90.0f, this.currentAngles[2] % 360.0f, false, this.paint);
        // The white hour segment uses the system clock's 1–12 hour. Hour 3 starts at 0°, the three
        // o'clock position, and spans 30° toward four.
        this.hour12 = Integer.parseInt(android.text.format.DateFormat.format("h", Calendar.getInstance()).toString());
        this.paint.setColor(Color.WHITE);
        canvas.drawArc(this.arcBounds, (float)(this.hour12 * 30 - 90), 30.0f, false, this.paint);
        // Tick marks use a fixed colour that does not depend on the theme.
        this.paint.setColor(-12303292);
        for (int i = 0; i < 12; ++i) {
            // Twelve 1° marks, 30° apart, each starting half a degree before its hour position so
            // that it is centred on it.
            canvas.drawArc(this.arcBounds, (float)(i * 30 + -90.5), 1.0f, false, this.paint);
        }
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.themeKey, this.paint);
        this.paint.setStrokeWidth(6.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.themeKey, this.paint);
        // Middle (minute) ring, inset six units: its track has a 6 px stroke and its progress arc
        // a one-unit stroke.
        this.arcBounds.set((float)(this.strokeUnit * 6), (float)(this.strokeUnit * 6), (float)(this.width - this.strokeUnit * 6), (float)(this.height - this.strokeUnit * 6));
        canvas.drawArc(this.arcBounds, 0.0f, 360.0f, false, this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.themeKey, this.paint);
        this.paint.setStrokeWidth((float)this.strokeUnit);
        canvas.drawArc(this.arcBounds, -90.5f, this.currentAngles[1], false, this.paint);
        this.minute = Integer.parseInt(android.text.format.DateFormat.format("m", Calendar.getInstance()).toString());
        this.paint.setColor(Color.WHITE);
        // White 6° segment on the current minute; minute 15, for example, starts at 0°.
        canvas.drawArc(this.arcBounds, (float)(this.minute * 6 - 90), 6.0f, false, this.paint);
        this.paint.setColor(-12303292);
        // Sixty minute ticks, 6° apart, centred the same way as the hour ticks.
        for (int j = 0; j < 60; ++j) {
            canvas.drawArc(this.arcBounds, (float)(j * 6 + -90.5), 1.0f, false, this.paint);
        }
        this.paint.setColor(Color.WHITE);
        this.paint.setStrokeWidth((float)this.strokeUnit);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.themeKey, this.paint);
        // Inner (second) ring, inset eight units, with a one-unit stroke.
        this.arcBounds.set((float)(this.strokeUnit * 8), (float)(this.strokeUnit * 8), (float)(this.width - this.strokeUnit * 8), (float)(this.height - this.strokeUnit * 8));
        canvas.drawArc(this.arcBounds, 0.0f, 360.0f, false, this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.themeKey, this.paint);
        canvas.drawArc(this.arcBounds, -90.5f, this.currentAngles[0], false, this.paint);
        this.second = Integer.parseInt(android.text.format.DateFormat.format("s", Calendar.getInstance()).toString());
        this.paint.setColor(Color.WHITE);
        // Marks the current second the same way the minute is marked.
        canvas.drawArc(this.arcBounds, (float)(this.second * 6 - 90), 6.0f, false, this.paint);
        this.paint.setColor(-12303292);
        this.arcBounds.set((float)(this.strokeUnit * 8), (float)(this.strokeUnit * 8), (float)(this.width - this.strokeUnit * 8), (float)(this.height - this.strokeUnit * 8));
        for (int k = 0; k < 60; ++k) {
            canvas.drawArc(this.arcBounds, (float)(k * 6 + -90.5), 1.0f, false, this.paint);
        }
        this.paint.setStrokeWidth((float)this.strokeUnit / 3.0f);
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.themeKey, this.paint);
        // Thin outline just outside dialOffset: with a unit of 10 and a dialOffset of 145, its
        // radius is about 148.3.
        canvas.drawCircle((float)this.centerX, (float)this.centerY, (float)this.dialOffset + (float)this.strokeUnit / 3.0f, this.paint);
        this.paint.setColor(Color.WHITE);
        // The time label is six units tall and centred on a horizontal line at half the height.
        this.paint.setTextSize((float)(this.strokeUnit * 6));
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTypeface(this.typeface);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.textPath.reset();
        this.textPath.moveTo(0.0f, (float)(this.innerRadius + this.outerRadius));
        canvas.drawTextOnPath(WaveMath.lineToNewBuilder(this.textPath, this.width, this.innerRadius + this.outerRadius).append(this.hourText).append(" : ").append(this.minuteText).toString(), this.textPath, 0.0f, 0.0f, this.paint);
        this.paint.setTextSize((float)(this.strokeUnit * 4));
        this.textPath.reset();
        // The am/pm label is four units tall, lower-cased and centred on a line two thirds of the
        // way down.
        this.textPath.moveTo(0.0f, (float)(this.radius + this.outerRadius));
        this.textPath.lineTo((float)this.width, (float)(this.radius + this.outerRadius));
        canvas.drawTextOnPath(this.amPm.toLowerCase(), this.textPath, 0.0f, 0.0f, this.paint);
    }
}
