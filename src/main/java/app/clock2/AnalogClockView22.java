/*
 * Draws an analog clock: hour, minute and second hands as lines from the centre, two outline
 * circles, and a thick arc that grows clockwise from the top with the seconds. Sizes come from the
 * constructor's width and height, with strokeUnit (width / 40) as the base for stroke widths, hand
 * lengths and insets. In live mode the constructor posts a DateFormatInitializer4 task after 500
 * ms and installs a ShortcutTouchListener. Attaching to a window starts a ticker that invalidates
 * and reschedules itself, and detaching stops it. Each onDraw reads the hand angles through
 * getSecondsInDegree, which fills the shared angles array.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.layout.LayoutHelper;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import app.wallpaper.WaveMath;

public final class AnalogClockView22 extends RelativeLayout implements TypefaceListener {
    public final Context context;
    public float centerXf, centerYf, endX, downY;
    public int width;
    public int height;

    /**
     * Base size unit, width / 40; for an 800-pixel width it is 20.
     */
    public int strokeUnit;
    public int centerX;
    public int centerY;
    public final String colorName = "#ffffff";
    public Paint paint;
    public RectF faceRect;
    /**
     * Half the shorter side less half a stroke unit; for 800 x 600 that is 300 - 10 = 290.
     */
    public int radius;
    /**
     * Set by onDetachedFromWindow and checked at the start of each tick, so a tick already under
     * way stops rescheduling.
     */
    public boolean detached = false;
    public Handler handler;
    public Runnable ticker;
    public boolean paused;
    public boolean attached;
    /**
     * Hand angles in degrees: index 0 is seconds, 1 is minutes and 2 is hours. getSecondsInDegree
     * returns this same array, so handDegrees always refers to it.
     */
    public final float[] angles = new float[3];
    public int second, minute;
    public float downX;
    public DateFormat hourFormat, minuteFormat, secondFormat;
    public double radians;

    public float[] handDegrees;
    public final String dialName;
    public Date date;

    public AnalogClockView22(Context context, int w, int h, String dialName, boolean isPreview) {
        super(context);
        this.dialName = dialName;
        this.context = context;
        // With a zero side the constructor stops here. Sizes, paint and faceRect stay unset, and
        // neither the touch listener nor the delayed task is set up.
        if (w == 0 || h == 0) {
            return;
        }
        width = w;
        height = h;

        strokeUnit = w / 40;
        centerX = w / 2;
        centerY = h / 2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        faceRect = new RectF();
        if (height < width)
            radius = centerY - strokeUnit / 2;
        else
            radius = centerX - strokeUnit / 2;
        // Preview shows fixed hands and no timer task or touch listener. The second hand sits at
        // 120 degrees (20 s), the minute hand at 60 (10 min) and the hour hand at 305.
        if (isPreview) {
            angles[0] = 120;
            angles[1] = 60;
            angles[2] = 305;
        } else {
            new Handler().postDelayed(new DateFormatInitializer4(this), 500);
            setOnTouchListener(new ShortcutTouchListener(this, context, w, h));
        }
    }

    /**
     * Each hand moves by whole units plus the fraction from the next smaller unit: 6 degrees per
     * second, 6 per minute plus 0.1 per second, and 30 per hour plus 0.5 per minute. At 3:15:30
     * this gives 180, 93 and 97.5.
     */
    public float[] getSecondsInDegree() {

        Calendar calendar = Calendar.getInstance();
        date = calendar.getTime();

        // Until all three formats are set, the previous angles are returned unchanged; before any
        // update they are zero.
        if (secondFormat != null && minuteFormat != null && hourFormat != null) {
            second = Integer.parseInt(secondFormat.format(date));
            minute = Integer.parseInt(minuteFormat.format(date));
            int hour = Integer.parseInt(hourFormat.format(date));

            angles[0] = (second) * 6;
            angles[1] = (0.1f * second) + (minute) * 6;
            angles[2] = (0.5f * minute) + (hour) * 30;
        }
        return angles;
    }

    @Override
    public final void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        // A new handler and ticker are made on every attach, so a re-attach starts a fresh chain.
        handler = new Handler();
        ticker = new Runnable() {
            @Override
            public void run() {
                if (detached) {
                    return;
                }
                invalidate();
                long now = SystemClock.uptimeMillis();
                // schedule the next redraw on the next full second
                final long next = layout.LayoutHelper.nextAlignedTime(now, 1000L, 1000L, now);
                handler.postAtTime(ticker, next);
            }
        };
        // The first run happens right away, so the face redraws at once and the chain of timed
        // ticks begins.
        ticker.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pending tick is removed, and this flag stops any tick already under way.
        detached = true;
        handler.removeCallbacks(ticker);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        handDegrees = getSecondsInDegree();

        paint.setStrokeWidth(strokeUnit / 3f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(strokeUnit / 3f);
        paint.setColor(Color.parseColor(colorName));
        // Each hand is drawn as a long line from the centre plus a short stub of strokeUnit / 2
        // pixels at the same angle. The hour hand reaches radius - 8 units; with unit 20 and
        // radius 290 that is 130 pixels.
        radians = AngleMath.toRadians(180 - handDegrees[2], 180 - handDegrees[2], 180 - handDegrees[2], Math.PI, 180);
        centerXf = centerX;
        centerYf = centerY;
        endX = (float) GeometryHelper.sinOffset(radians, radius - strokeUnit * 8, radius - strokeUnit * 8, radius - strokeUnit * 8, (double) centerX, (double) centerX, (double) centerX);
        float tipY = (float) WaveMath.cosScaleOffset(radians, radius - strokeUnit * 8, radius - strokeUnit * 8, radius - strokeUnit * 8, (double) centerY, (double) centerY, (double) centerY);
        canvas.drawLine(centerXf, centerYf, endX, tipY, paint);

        radians = AngleMath.toRadians(180 - handDegrees[2], 180 - handDegrees[2], 180 - handDegrees[2], Math.PI, 180);
        centerXf = centerX;
        centerYf = centerY;
        endX = (float) GeometryHelper.sinOffset(radians, strokeUnit / 2, strokeUnit / 2, strokeUnit / 2, (double) centerX, (double) centerX, (double) centerX);
        tipY = (float) WaveMath.cosScaleOffset(radians, strokeUnit / 2, strokeUnit / 2, strokeUnit / 2, (double) centerY, (double) centerY, (double) centerY);
        canvas.drawLine(centerXf, centerYf, endX, tipY, paint);

        paint.setColor(Color.parseColor("#99888888"));
        paint.setColor(Color.WHITE);
        // The minute hand is thinner (a quarter unit) and longer (radius - 6 units, 170 pixels in
        // the example above).
        paint.setStrokeWidth(strokeUnit / 4f);
        radians = AngleMath.toRadians(180 - handDegrees[1], 180 - handDegrees[1], 180 - handDegrees[1], Math.PI, 180);
        centerXf = centerX;
        centerYf = centerY;

        endX = (float) GeometryHelper.sinOffset(radians, radius - strokeUnit * 6, radius - strokeUnit * 6, radius - strokeUnit * 6, (double) centerX, (double) centerX, (double) centerX);
        tipY = (float) WaveMath.cosScaleOffset(radians, radius - strokeUnit * 6, radius - strokeUnit * 6, radius - strokeUnit * 6, (double) centerY, (double) centerY, (double) centerY);
        canvas.drawLine(centerXf, centerYf, endX, tipY, paint);

        radians = AngleMath.toRadians(180 - handDegrees[1], 180 - handDegrees[1], 180 - handDegrees[1], Math.PI, 180);
        centerXf = centerX;
        centerYf = centerY;
        endX = (float) GeometryHelper.sinOffset(radians, strokeUnit / 2, strokeUnit / 2, strokeUnit / 2, (double) centerX, (double) centerX, (double) centerX);
        tipY = (float) WaveMath.cosScaleOffset(radians, strokeUnit / 2, strokeUnit / 2, strokeUnit / 2, (double) centerY, (double) centerY, (double) centerY);
        canvas.drawLine(centerXf, centerYf, endX, tipY, paint);
        paint.setColor(Color.WHITE);
        // The second hand is the thinnest (a sixth of a unit) and the longest (radius - 5 units,
        // 190 pixels in the example).
        paint.setStrokeWidth(strokeUnit / 6f);
        radians = AngleMath.toRadians(180 - handDegrees[0], 180 - handDegrees[0], 180 - handDegrees[0], Math.PI, 180);
        centerXf = centerX;
        centerYf = centerY;
        endX = (float) GeometryHelper.sinOffset(radians, radius - strokeUnit * 5, radius - strokeUnit * 5, radius - strokeUnit * 5, (double) centerX, (double) centerX, (double) centerX);
        tipY = (float) WaveMath.cosScaleOffset(radians, radius - strokeUnit * 5, radius - strokeUnit * 5, radius - strokeUnit * 5, (double) centerY, (double) centerY, (double) centerY);
        canvas.drawLine(centerXf, centerYf, endX, tipY, paint);
        radians = AngleMath.toRadians(180 - handDegrees[0], 180 - handDegrees[0], 180 - handDegrees[0], Math.PI, 180);
        centerXf = centerX;
        centerYf = centerY;
        endX = (float) GeometryHelper.sinOffset(radians, strokeUnit / 2, strokeUnit / 2, strokeUnit / 2, (double) centerX, (double) centerX, (double) centerX);
        tipY = (float) WaveMath.cosScaleOffset(radians, strokeUnit / 2, strokeUnit / 2, strokeUnit / 2, (double) centerY, (double) centerY, (double) centerY);
        canvas.drawLine(centerXf, centerYf, endX, tipY, paint);
        paint.setStrokeWidth(strokeUnit / 3f);
        // The two outline circles take their colour from dialName through ViewHelper.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), dialName, paint);
        // The rectangles are inset from the full width and height, so on a non-square view the
        // outlines are ovals. For 800 x 600 with unit 20, the inner one spans 80..720 by 80..520.
        faceRect.set((float) (strokeUnit * 4), (float) (strokeUnit * 4), (float) (width - strokeUnit * 4), (float) (height - strokeUnit * 4));
        canvas.drawArc(faceRect, 0, 360, false, paint);
        faceRect.set((float) (strokeUnit * 2), (float) (strokeUnit * 2), (float) (width - strokeUnit * 2), (float) (height - strokeUnit * 2));
        canvas.drawArc(faceRect, 0, 360, false, paint);
        // The 1.5-unit stroke centred at a 3-unit inset covers 2.25 to 3.75 units, which fits
        // between the outlines at 2 and 4 units.
        paint.setStrokeWidth(strokeUnit * 3 / 2f); // bigarc
        paint.setColor(Color.WHITE);
        faceRect.set((float) (strokeUnit * 3), (float) (strokeUnit * 3), (float) (width - strokeUnit * 3), (float) (height - strokeUnit * 3));
        // The arc starts at the top and sweeps the seconds angle: 30 s draws half a circle and 0 s
        // draws nothing.
        canvas.drawArc(faceRect, -90.5f, handDegrees[0], false, paint);
    }

    /**
     * Both TypefaceListener callbacks do nothing here, since this face draws no text.
     */
    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }
}
