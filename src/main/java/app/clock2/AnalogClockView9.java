/*
 * Draws an analog-style clock as concentric rings: a thin outline, a dashed ring, a white minute
 * arc, a grey second arc, a dotted ring and a solid ring, with the time text laid along a
 * horizontal path. The arc sweeps come from getSecondsInDegree, which onDraw calls on every pass.
 * While the view is attached, a self-rescheduling runnable invalidates it once per second, and
 * detaching stops that chain through the stopped flag. In preview mode the constructor fixes
 * sample angles and text and schedules nothing. A width or height of zero skips all drawing setup.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.RelativeLayout;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import app.layout.LayoutHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

public final class AnalogClockView9 extends RelativeLayout implements TimeWidget {

    /**
     * This only stores the font; onDraw applies it to the paint on the next pass.
     */
    @Override
    public final void setTypeface3(Typeface typeface) {
        font = typeface;
        this.invalidate();
    }

    /**
     * This picks the hour pattern and AM/PM marker from the system 24-hour setting. In 12-hour
     * mode amPm is formatted from the calendar field as it stands, and this method neither creates
     * nor updates that field.
     */
    @Override
    public final void refreshTime() {
        if(android.text.format.DateFormat.is24HourFormat(this.context)) {
            hourPattern = "HH";
            amPm = "";
        } else {
            hourPattern = "hh";
            amPm = (String)android.text.format.DateFormat.format("aa", calendar);
        }
        this.invalidate();
    }

    /**
     * This posts a single AnalogTickTask 350 ms later on a Handler tied to the calling thread's
     * Looper.
     */
    @Override
    public final void startUpdates() {
        Handler handler = new Handler();
        handler.postDelayed(new AnalogTickTask(this), 350L);
    }

    /**
     * This holds the array that getSecondsInDegree returns, which is angles itself, so both names
     * refer to the same three values.
     */
    public float[] degrees;
    public Paint paint;
    public Path path;
    public RectF arcBounds;
    public DashPathEffect dashEffect;
    public DashPathEffect dotEffect;
    public String colorHex;
    public final Context context;
    public Typeface font;
    public Handler tickHandler;
    public Runnable tickRunnable;
    /**
     * Index 0 holds the second angle, 1 the minute angle and 2 the hour angle, in degrees
     * clockwise from twelve; they start at zero.
     */
    public final float[] angles = new float[3];
    public int seconds;
    public int minutes;
    public Date now;
    public DateFormat secondFormat;
    public DateFormat minuteFormat;
    public DateFormat hourFormat;
    /**
     * This is set on detach and cleared on attach; the tick runnable checks it before each redraw.
     */
    public boolean stopped = false;
    public int width;
    public int height;
    /**
     * The unit is width / 40 in integer division, and every ring inset and stroke width is a
     * multiple of it; a width of 400 gives 10.
     */
    public int strokeUnit;
    public String hourText = "";
    public String amPm = "";
    public String minuteText = "";
    public String hourPattern;
    public Calendar calendar;
    public boolean tapped;
    public boolean moved;
    public float downY;
    public float downX;

    // Returns the sweep angles of the second, minute and hour arcs.
    public float[] getSecondsInDegree() {
        // Worked example: at 10:20:30 the formats give 30, 20 and 10. That yields seconds 180°,
        // minutes 120 + 3 = 123° (0.1° per second), and hours 300 + 10 = 310° (0.5° per minute).
        // If any format is null, the previous values are returned unchanged. Each format must
        // produce a plain integer, or parseInt throws.
        now = Calendar.getInstance().getTime();
        if (secondFormat != null && minuteFormat != null && hourFormat != null) {
            this.seconds = Integer.parseInt(secondFormat.format(now));
            this.minutes = Integer.parseInt(minuteFormat.format(now));
            int hours = Integer.parseInt(hourFormat.format(now));
            this.angles[0] = (float)(this.seconds * 6);
            this.angles[1] = (float)(this.minutes * 6) + (float)this.seconds * 0.1F;
            this.angles[2] = (float)(hours * 30) + (float)this.minutes * 0.5F;
        }

        return this.angles;
    }

    /**
     * The angles are computed before the formats can be set, so they normally hold zeros until
     * later passes.
     */
    public AnalogClockView9(Context context, String paintColor, int width, int height, Typeface typeface, boolean isPreviewMode) {
        super(context);
        this.colorHex = paintColor;
        this.context = context;
        this.degrees = this.getSecondsInDegree();
        this.font = typeface;
        // If either dimension is zero, no paint, path or effects are created and nothing is
        // scheduled.
        if(width != 0 && height != 0) {

            this.width = width;
            this.height = height;
            strokeUnit = width / 40;
            // The dash pattern is 16 px on and 16 px off; the dot pattern is 8 px on and 16 px
            // off.
            dashEffect = new DashPathEffect(new float[]{16.0F, 16.0F}, 0.0F);
            dotEffect = new DashPathEffect(new float[]{8.0F, 16.0F}, 0.0F);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
            arcBounds = new RectF();

            // Preview shows a fixed time with sweeps of 120° for seconds, 60° for minutes and 305°
            // for hours, and installs no touch listener.
            if (isPreviewMode) {
                angles[0] = 60.0f * 2.0f;
                angles[1] = 60.0f;
                angles[2] = 300.0f + 5.0f;
                hourText = "09";
                minuteText = "15";
                amPm = "AM";
                return;
            }
            // Two one-shot tasks run 350 ms after construction, each on a Handler bound to the
            // constructing thread.
            Handler timeUpdateHandler = new Handler();
            timeUpdateHandler.postDelayed(new DateFormatUpdater2(this), 350L);
            (new Handler()).postDelayed(new AnalogTickTask(this), 350L);
            this.setOnTouchListener(new WidgetTouchListener(this, context, width, height));
        }
    }

    @Override
    public final void onAttachedToWindow() {
        // The flag is cleared before the runnable starts, so reattaching after a detach resumes
        // ticking.
        this.stopped = false;
        super.onAttachedToWindow();
        this.tickHandler = new Handler();
        // Redraws once per second, aligned to the next whole second.
        this.tickRunnable = new Runnable() {
            @Override
            public final void run() {
                if(AnalogClockView9.this.stopped) {
                    return;
                }

                AnalogClockView9.this.invalidate();
                // Handler.postAtTime uses the uptimeMillis time base, so the next tick is computed
                // from uptime rather than wall-clock time.
                long uptime = SystemClock.uptimeMillis();
                long nextTick = layout.LayoutHelper.nextAlignedTime(uptime, 1000L, 1000L, uptime);
                AnalogClockView9.this.tickHandler.postAtTime(AnalogClockView9.this.tickRunnable, nextTick);
            }
        };
        // The first run is direct: it invalidates at once and queues the following tick.
        this.tickRunnable.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A pending tick is removed, and a run under way sees stopped and does not post again.
        this.stopped = true;
        this.tickHandler.removeCallbacks(this.tickRunnable);
    }

    /**
     * The pass redraws the rings from the outside in. Android arc angles start at three o'clock
     * and run clockwise, so a start of -90.5° puts each sweep at about twelve o'clock. A minute
     * angle of 123° therefore reaches just past four o'clock.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        degrees = this.getSecondsInDegree();
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setPathEffect(null);
        paint.setStrokeWidth((float) (strokeUnit * 3) / 10.0F);
        // With width 400 the unit is 10, so this ring is inset 10 px and stroked 3 px wide (30 /
        // 10).
        arcBounds.set(strokeUnit, strokeUnit, width - strokeUnit, height - strokeUnit);
        canvas.drawArc(arcBounds, 0.0F, 360.0F, false, paint);
        paint.setStrokeWidth((float)strokeUnit * 2.0F);
        paint.setPathEffect(dashEffect);
        arcBounds.set((float) strokeUnit * 3.0F, (float)strokeUnit * 3.0F, (float)width - (float) strokeUnit * 3.0F, (float)height - (float)strokeUnit * 3.0F);
        canvas.drawArc(arcBounds, 0.0F, 360.0F, false, paint);
        paint.setPathEffect(null);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth((float)strokeUnit * 4);
        arcBounds.set(strokeUnit * 7.0F, strokeUnit * 7.0F, (float)width - strokeUnit * 7.0F, (float)height - strokeUnit * 7.0F);
        canvas.drawArc(arcBounds, -90.5F, degrees[1], false, paint);
        paint.setStrokeWidth((float) (strokeUnit * 3) / 10.0F);
        paint.setColor(Color.GRAY);
        arcBounds.set(strokeUnit * 9.5f, strokeUnit * 9.5f, width - strokeUnit * 9.5f, height - strokeUnit * 9.5f);
        canvas.drawArc(arcBounds, -90.5F, degrees[0], false, paint);
        paint.setStrokeWidth((float)strokeUnit * 2.0F);
        paint.setPathEffect(dotEffect);

        // The colour is reapplied here because the minute and second arcs switched the paint to
        // white and grey.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        arcBounds.set((float)strokeUnit * 11.0F, (float)strokeUnit * 11.0F, (float)width - (float)strokeUnit * 11.0F, (float)height - (float)strokeUnit * 11.0F);
        // A sweep of 358° starting at 358° leaves a 2° gap in the dotted ring.
        canvas.drawArc(arcBounds, 358.0F, 358.0F, false, paint);
        paint.setPathEffect(null);
        paint.setStrokeWidth((float)strokeUnit * 2.0F);
        arcBounds.set((float)strokeUnit * 13.5F, (float)strokeUnit * 13.5F, (float)width - (float)strokeUnit * 13.5F, (float)height - (float)strokeUnit * 13.5F);
        canvas.drawArc(arcBounds, 0.0F, 360.0F, false, paint);
        // The text size is 6% of the view height, and the text baseline sits at 53% of the height.
        paint.setTextSize((float)(height * 6) / 100.0F);
        paint.setTypeface(font);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(0.0F, (float) (height * 53) / 100.0f);
        // The text is centred along the path as hourText:minuteText, then a space, then amPm. In
        // 24-hour mode amPm is empty, so the string ends in a space.
        canvas.drawTextOnPath(AngleMath.lineToAndBuilder((height * 53), 100.0F, path, width).append(hourText).append(":").append(minuteText).append(" ").append(amPm).toString(), path, 0.0F, 0.0F, paint);
    }
}
