/*
 * Draws an analog clock with three hands and, outside preview mode, keeps it ticking. The
 * constructor sets sizes from the screen dimensions. onAttachedToWindow starts a self-rescheduling
 * Runnable that invalidates the view, and every onDraw rereads the time, turns it into hand angles
 * in the shared handAngles array and paints the hands. Preview mode uses fixed angles, attaches no
 * touch listener and skips the invalidate, so the hands stay still. Live angles are computed only
 * once all three DateFormat fields are set; until then the hands keep their last values.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.RelativeLayout;

import layout.LayoutHelper;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import app.wallpaper.WaveMath;

@SuppressWarnings("ALL")
public final class AnalogClockView5 extends RelativeLayout implements TimeWidget {

    public Paint paint;
    public int centerX;
    public int centerY;
    public int radius;
    /**
     * One thirtieth of the screen width; hand lengths and both center discs are measured in this
     * unit.
     */
    public int unit;
    public double radians;
    public float startX;
    public float startY;
    public float endX;
    /**
     * These are null until assigned elsewhere, and getSecondsInDegree reads the clock only once
     * all three are set.
     */
    public DateFormat secondFormat, minuteFormat, hourFormat;
    public int second;
    public int minute;
    public Date now;
    /**
     * Holds the same array object as handAngles, because getSecondsInDegree returns that array.
     */
    public float[] angles;
    public final float[] handAngles = new float[3];
    public final boolean preview;

    public final Context context;
    public Handler handler;
    public Runnable tickTask;
    /**
     * Stops tickTask from drawing or rescheduling after the view is detached.
     */
    public boolean stopped = false;

    public float touchX, touchY;
    public boolean clicked;
    public boolean longPressed;

    public AnalogClockView5(Context context, int screenWidth, int screenHeight, boolean preview) {
        super(context);
        this.context = context;
        this.preview = preview;
        // All setup runs only when both dimensions are nonzero. For 1080 by 1920, unit is 36,
        // radius comes from the shorter side as 540 - 18 = 522, and the center is (540, 960).
        if (screenWidth != 0 && screenHeight != 0) {
            unit = screenWidth / 30;
            if (screenHeight < screenWidth) {
                radius = (screenHeight / 2) - (unit / 2);
            } else {
                radius = (screenWidth / 2) - (unit / 2);
            }
            centerX = screenWidth / 2;
            centerY = screenHeight / 2;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            angles = getSecondsInDegree();
            // In preview the hands point at fixed angles: second 120, minute 60 and hour 305
            // degrees.
            if (preview) {
                handAngles[0] = 120;
                handAngles[1] = 60;
                handAngles[2] = 305;
            } else {
                new Handler().postDelayed(new FormatUpdater(this), 500);
                setOnTouchListener(new SlideTouchListener(this, context,
                        screenWidth, screenHeight));
            }
        }
    }

    /**
     * Angles are in degrees: 6 per second for the second hand; 6 per minute plus 0.1 per second
     * for the minute hand, so it creeps between minutes; and 30 per hour plus 0.5 per minute for
     * the hour hand.
     */
    private float[] getSecondsInDegree() {
        now = Calendar.getInstance().getTime();
        if (secondFormat != null && minuteFormat != null && hourFormat != null) {
            second = Integer.parseInt(secondFormat.format(now));
            minute = Integer.parseInt(minuteFormat.format(now));
            int hour = Integer.parseInt(hourFormat.format(now));
            // Worked numbers for 10:15:03 are [18, 90.3, 307.5].
            handAngles[0] = second * 6;
            handAngles[1] = (minute * 6) + second * 0.1f;
            handAngles[2] = (hour * 6) * 5 + (minute * 0.5f);
        }
        return handAngles;
    }

    /**
     * This view draws no text, so the typeface is ignored.
     */
    @Override
    public void setTypeface3(Typeface typeface) {
        ;
    }

    /**
     * Ticking starts from onAttachedToWindow instead.
     */
    @Override
    public void startUpdates() {
        ;
    }

    /**
     * Each attach clears stopped and builds a new handler and task. The task runs once at once,
     * then reposts itself at the uptime returned by LayoutHelper.nextAlignedTime; postAtTime reads
     * that value on the SystemClock.uptimeMillis scale.
     */
    @Override
    public void onAttachedToWindow() {
        stopped = false;
        super.onAttachedToWindow();
        handler = new Handler();
        tickTask = new Runnable() {
            @Override
            public void run() {
                if (stopped) return;
                // In preview the loop keeps running but never invalidates, so the fixed angles
                // stay on screen.
                if (!preview) {
                    invalidate();
                }
                long now = SystemClock.uptimeMillis();
                long next = LayoutHelper.nextAlignedTime(now, 1000L, 1000L, now);
                handler.postAtTime(tickTask, next);
            }
        };
        tickTask.run();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flag is set and any queued tick is removed, so no old loop outlives the detach.
        stopped = true;
        handler.removeCallbacks(tickTask);
    }

    /**
     * onDraw rereads the clock on every frame, so nothing is cached here.
     */
    @Override
    public void refreshTime() {
        ;
    }

    /**
     * Draw order matters. First comes a white disc of radius unit, then the hour, minute and
     * second hands with strokes 9, 6 and 3, so the thinner hands lie on top. Last comes a dark
     * gray disc of radius unit / 2 over the hand roots.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        angles = getSecondsInDegree();


        paint.setStrokeWidth(3);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, unit, paint);

        paint.setStrokeWidth(9);
        // 3rd Hand Center Part
        radians = AngleMath.toRadians(180 - angles[2], 180 - angles[2],
                180 - angles[2], Math.PI, 180);
        startX = centerX;
        startY = centerY;
        // Each hand is a line from the center to an end point whose x comes from
        // GeometryHelper.sinOffset and whose y comes from WaveMath.cosScaleOffset, both given 180
        // minus the hand angle converted to radians. With radius 522 and unit 36, the hour hand
        // reaches 522 - 216 = 306, the minute hand 378 and the second hand 414.
        endX = (float) GeometryHelper.sinOffset(radians, radius - unit * 6,
                radius - unit * 6, radius - unit * 6, startX, startX, startX);
        float endY = (float) WaveMath.cosScaleOffset(radians, radius - unit * 6,
                radius - unit * 6, radius - unit * 6, startY, startY, startY);
        canvas.drawLine(startX, startY, endX, endY, paint);
        // 3 rd Hand Backside
        radians = AngleMath.toRadians(180 - angles[2], 180 - angles[2],
                180 - angles[2], Math.PI, 180);
        startX = centerX;
        startY = centerY;
        // Each hand also gets a short line at the same angle: radius / 5 here, radius / 7 for
        // minutes and radius / 6 for seconds.
        endX = (float) GeometryHelper.sinOffset(radians, radius / 5,
                radius / 5, radius / 5, startX, startX, startX);
        endY = (float) WaveMath.cosScaleOffset(radians, radius / 5,
                radius / 5, radius / 5, startY, startY, startY);
        canvas.drawLine(startX, startY, endX, endY, paint);
        //2nd hand Center Part
        paint.setStrokeWidth(6);
        radians = AngleMath.toRadians(180 - angles[1], 180 - angles[1],
                180 - angles[1], Math.PI, 180);
        startX = centerX;
        startY = centerY;
        endX = (float) GeometryHelper.sinOffset(radians, radius - unit * 4, radius
                - unit * 4, radius - unit * 4, startX, startX, startX);
        endY = (float) WaveMath.cosScaleOffset(radians, radius - unit * 4, radius
                - unit * 4, radius - unit * 4, startY, startY, startY);
        canvas.drawLine(startX, startY, endX, endY, paint);
        //2nd hand Back Side
        radians = AngleMath.toRadians(180 - angles[1], 180 - angles[1],
                180 - angles[1], Math.PI, 180);
        startX = centerX;
        startY = centerY;
        endX = (float) GeometryHelper.sinOffset(radians, radius / 7,
                radius / 7, radius / 7, startX, startX, startX);
        endY = (float) WaveMath.cosScaleOffset(radians, radius / 7,
                radius / 7, radius / 7, startY, startY, startY);
        canvas.drawLine(startX, startY, endX, endY, paint);
        //1st hand Center Part
        paint.setStrokeWidth(3);
        radians = AngleMath.toRadians(180 - angles[0], 180 - angles[0],
                180 - angles[0], Math.PI, 180);
        startX = centerX;
        startY = centerY;
        endX = (float) GeometryHelper.sinOffset(radians, radius - unit * 3, radius
                        - unit * 3, radius - unit * 3, startX,
                startX, startX);
        endY = (float) WaveMath.cosScaleOffset(radians, radius - unit * 3, radius
                        - unit * 3, radius - unit * 3, startY,
                startY, startY);
        canvas.drawLine(startX, startY, endX, endY, paint);
        // 1st Hand Back Side
        radians = AngleMath.toRadians(180 - angles[0], 180 - angles[0],
                180 - angles[0], Math.PI, 180);
        startX = centerX;
        startY = centerY;
        endX = (float) GeometryHelper.sinOffset(radians, radius / 6,
                radius / 6, radius / 6, startX, startX, startX);
        endY = (float) WaveMath.cosScaleOffset(radians, radius / 6,
                radius / 6, radius / 6, startY, startY, startY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(centerX, centerY, unit / (float) 2, paint);
        paint.setStrokeWidth(3);
    }

}
