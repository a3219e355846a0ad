/*
 * Draws an analog clock face with hour, minute and second hands, sized entirely from the width and
 * height passed to the constructor. Each frame, onDraw asks getSecondsInDegree for the three hand
 * angles. Those angles come from the current time through three DateFormat fields, which
 * ClockFormatInitializer fills in 500 ms after construction. onAttachedToWindow creates a Handler
 * and a TickRunnable that invalidates the view and reposts itself. onDetachedFromWindow sets
 * stopped and drops the queued tick, using the Handler made at attach. ClockTouchHandler writes
 * the touch fields and flags here and opens the alarms on a tap inside the face.
 */
package widgets.clock;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import app.callback.TypefaceListener;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.RelativeLayout;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import app.wallpaper.WaveMath;
import layout.LayoutHelper;

public final class AnalogClockView extends RelativeLayout implements TypefaceListener {
    /**
     * Base stroke width, width / 40; onDraw uses half of it for the face and the marker lines.
     */
    public int lineWidth;

    /**
     * Each hand length is subtracted from radius to get how far that hand reaches, so a larger
     * value gives a shorter hand: with radius 290 and tickSize 20, the second hand reaches 290 -
     * 80 = 210.
     */
    public int secondHandLength;
    public int minuteHandLength;
    public int hourHandLength;

    /**
     * Tail lengths are a fifth, a sixth and a seventh of radius; each sets the length of the
     * second line drawn from the centre for that hand.
     */
    public int hourTail;
    public int secondTail;
    public int minuteTail;
    /**
     * Half the view size; onDraw also doubles these to reach the right and bottom edges when
     * placing the marker lines.
     */
    public int centerX;
    public int centerY;
    public int tickSize;
    public Paint paint;

    public int radius;

    public float tipX;
    public float touchY;

    /**
     * Holds the array returned by getSecondsInDegree, which is degrees itself, so both fields name
     * the same three values.
     */
    public float[] handAngles;

    public double angleRad;
    public boolean stopped = false;
    public TickRunnable tickRunnable;

    public final Context context;
    public String colorHex;
    /**
     * Index 0 is the second hand, 1 the minute hand and 2 the hour hand; onDraw reads them by
     * these indexes.
     */
    public final float[] degrees = new float[3];
    public boolean cancelled;
    public int minute;
    public boolean longPressed;
    public Date now;
    public int second;
    public Handler handler;
    /**
     * Press point recorded by ClockTouchHandler on ACTION_DOWN; its release check reads it again,
     * along with longPressed and cancelled.
     */
    public float touchX;
    public DateFormat minuteFormat;
    public DateFormat secondFormat;
    public DateFormat hourFormat;

    public AnalogClockView(Context context, int width, int height, String colorHex, boolean preview) {
        super(context);
        this.colorHex = colorHex;
        this.context = context;
        // When width or height is 0, none of the sizes, the paint or the touch listener are set
        // up, so every int field stays 0 and paint stays null.
        if (width != 0 && height != 0) {
            // Example with width 600 and height 800: lineWidth 15, tickSize 20, and hand lengths
            // 80, 100 and 140.
            this.lineWidth = width / 40;
            this.tickSize = width / 30;
            this.secondHandLength = this.tickSize * 4;
            this.minuteHandLength = this.tickSize * 5;
            this.hourHandLength = this.tickSize * 7;
            this.radius = 0;
            // Radius is half the smaller side less half a tick: 800 is not less than 600, so
            // radius = 300 - 10 = 290. That gives tails of 58, 48 and 41 and a centre at (300,
            // 400).
            if (height < width) {
                this.radius = (height / 2) - (this.tickSize / 2);
            } else {
                this.radius = (width / 2) - (this.tickSize / 2);
            }
            this.hourTail = this.radius / 5;
            this.secondTail = this.radius / 6;
            this.minuteTail = this.radius / 7;
            this.centerX = width / 2;
            this.centerY = height / 2;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setStrokeWidth(((float) this.tickSize) / 2.0f);
            this.paint.setStyle(Paint.Style.STROKE);
            // The colour is built from the "#" prefix and colorHex. onDraw sets it again before
            // the outer ring because it changes the paint colour in between.
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
            // With preview set, the hands stay at preset angles (second 120, minute 60, hour 305). No
            // formats are ever created, so getSecondsInDegree never overwrites them.
            if (preview) {
                this.degrees[0] = 120.0f;
                this.degrees[1] = 60.0f;
                this.degrees[2] = 305.0f;
            } else {
                // The formats appear 500 ms later. Until then, the hands keep their stored angles,
                // which are 0 when preview is false.
                new Handler().postDelayed(new ClockFormatInitializer(this), 500);
                // Only live clocks get touch handling; a preview view has no listener.
                setOnTouchListener(new ClockTouchHandler(this, context, width, height));
            }
        }
    }

    /**
     * Reads the time into now and, once all three formats exist, converts it to angles. The second
     * hand moves 6 degrees per second. The minute hand moves 6 per minute plus 0.1 per second. The
     * hour hand moves 30 per hour plus 0.5 per minute. At 3:20:30 this gives 180, 123 and 100. The
     * method returns the shared degrees array itself.
     */
    public float[] getSecondsInDegree() {
        this.now = Calendar.getInstance().getTime();
        // While any format is still null, the stored angles are returned unchanged.
        if (!(this.secondFormat == null || this.minuteFormat == null || this.hourFormat == null)) {
            this.second = Integer.parseInt(this.secondFormat.format(this.now));
            this.minute = Integer.parseInt(this.minuteFormat.format(this.now));
            int parseInt = Integer.parseInt(this.hourFormat.format(this.now));
            this.degrees[0] = (float) (this.second * 6);
            this.degrees[1] = (((float) this.minute) * 6.0f) + (((float) this.second) * 0.1f);
            // The "hh" format yields 1 to 12, so 12 o'clock gives 360, the same direction as 0.
            this.degrees[2] = (((float) parseInt) * 30.0f) + (((float) this.minute) * 0.5f);
        }
        return this.degrees;
    }

    // Redraws the clock and reschedules itself until the view is detached.
    class TickRunnable implements Runnable {
        TickRunnable() {
        }

        @Override
        public final void run() {
            // Once stopped is set, the runnable neither invalidates nor reposts, which ends the
            // loop.
            if (!AnalogClockView.this.stopped) {
                AnalogClockView.this.invalidate();
                long uptimeMillis = SystemClock.uptimeMillis();
                // The next run is posted at an uptime computed by LayoutHelper.nextAlignedTime
                // from the current uptime and 1000 ms, on the Handler made in onAttachedToWindow.
                AnalogClockView.this.handler.postAtTime(AnalogClockView.this.tickRunnable, LayoutHelper.nextAlignedTime(uptimeMillis, 1000L, 1000L, uptimeMillis));
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        // Cleared first so that a view detached and attached again resumes ticking.
        this.stopped = false;
        super.onAttachedToWindow();
        // A new Handler and runnable are made on each attach. The Handler binds to the calling
        // thread's looper, and the first run invalidates at once and queues the next tick.
        this.handler = new Handler();
        this.tickRunnable = new TickRunnable();
        this.tickRunnable.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A tick already queued is removed; a run under way sees stopped and posts nothing further.
        this.stopped = true;
        this.handler.removeCallbacks(this.tickRunnable);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Angles are read before any drawing, so all three hands in a frame come from the same
        // instant.
        this.handAngles = getSecondsInDegree();
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(((float) this.lineWidth) / 2.0f);
        // White face whose radius is radius less one and a half ticks: 290 - 30 = 260 in the
        // example.
        canvas.drawCircle((float) this.centerX, (float) this.centerY, ((float) this.radius) - ((float) this.tickSize) - (((float) this.tickSize) / 2.0f), this.paint);
        this.paint.setColor(Color.DKGRAY);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(((float) this.lineWidth) / 2.0f);
        // Eight dark grey marker lines, two per side. Each pair sits tickSize either side of the
        // centre line and runs from 2 to 5 ticks in from that edge of the view; with the example
        // sizes, the top pair is at x = 280 and 320, from y 40 to 100.
        canvas.drawLine((float) (this.centerX - this.tickSize), (float) (this.tickSize * 2), (float) (this.centerX - this.tickSize), (float) (this.tickSize * 5), this.paint);
        canvas.drawLine((float) (this.centerX + this.tickSize), (float) (this.tickSize * 2), (float) (this.centerX + this.tickSize), (float) (this.tickSize * 5), this.paint);
        canvas.drawLine((float) (this.centerX - this.tickSize), (float) ((this.centerY * 2) - (this.tickSize * 2)), (float) (this.centerX - this.tickSize), (float) ((this.centerY * 2) - (this.tickSize * 5)), this.paint);
        canvas.drawLine((float) (this.centerX + this.tickSize), (float) ((this.centerY * 2) - (this.tickSize * 2)), (float) (this.centerX + this.tickSize), (float) ((this.centerY * 2) - (this.tickSize * 5)), this.paint);
        canvas.drawLine((float) (this.tickSize * 2), (float) (this.centerY + this.tickSize), (float) (this.tickSize * 5), (float) (this.centerY + this.tickSize), this.paint);
        canvas.drawLine((float) (this.tickSize * 2), (float) (this.centerY - this.tickSize), (float) (this.tickSize * 5), (float) (this.centerY - this.tickSize), this.paint);
        canvas.drawLine((float) ((this.centerX * 2) - (this.tickSize * 2)), (float) (this.centerY + this.tickSize), (float) ((this.centerX * 2) - (this.tickSize * 5)), (float) (this.centerY + this.tickSize), this.paint);
        canvas.drawLine((float) ((this.centerX * 2) - (this.tickSize * 2)), (float) (this.centerY - this.tickSize), (float) ((this.centerX * 2) - (this.tickSize * 5)), (float) (this.centerY - this.tickSize), this.paint);
        // A black centre disc of radius tickSize is drawn over the face before the hands.
        ViewUtils2.setStrokeWidthQuotientSum(this.lineWidth, 2.0f, this.lineWidth * 2, this.paint);
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) this.tickSize, this.paint);
        // Hour hand, stroke 6. Its angle is 180 minus the hour angle, passed with pi and 180 to
        // AngleMath.toRadians. GeometryHelper.sinOffset gives the end x from the reach and
        // centerX, and WaveMath.cosScaleOffset gives the end y from the reach and centerY.
        this.paint.setStrokeWidth(6.0f);
        this.paint.setColor(Color.BLACK);
        this.angleRad = AngleMath.toRadians((double) (180.0f - this.handAngles[2]), (double) (180.0f - this.handAngles[2]), (double) (180.0f - this.handAngles[2]), 3.141592653589793d, 180.0d);
        this.tipX = (float) GeometryHelper.sinOffset(this.angleRad, (double) (this.radius - this.hourHandLength), (double) (this.radius - this.hourHandLength), (double) (this.radius - this.hourHandLength), (double) this.centerX, (double) this.centerX, (double) this.centerX);
        float f = (float) this.centerY;
        canvas.drawLine((float) this.centerX, (float) this.centerY, this.tipX, (float) WaveMath.cosScaleOffset(this.angleRad, (double) (this.radius - this.hourHandLength), (double) (this.radius - this.hourHandLength), (double) (this.radius - this.hourHandLength), (double) f, (double) f, (double) f), this.paint);
        this.angleRad = AngleMath.toRadians((double) (180.0f - this.handAngles[2]), (double) (180.0f - this.handAngles[2]), (double) (180.0f - this.handAngles[2]), 3.141592653589793d, 180.0d);
        // The same angle is recomputed, and a second line is drawn from the centre using hourTail
        // in place of the reach.
        this.tipX = (float) GeometryHelper.sinOffset(this.angleRad, (double) this.hourTail, (double) this.hourTail, (double) this.hourTail, (double) this.centerX, (double) this.centerX, (double) this.centerX);
        float tailY = (float) WaveMath.cosScaleOffset(this.angleRad, (double) this.hourTail, (double) this.hourTail, (double) this.hourTail, (double) this.centerY, (double) this.centerY, (double) this.centerY);
        canvas.drawLine((float) this.centerX, (float) this.centerY, this.tipX, tailY, this.paint);
        // Minute hand at stroke 4, then second hand at stroke 3, each drawn like the hour hand:
        // one line at radius minus its length, one at its tail length.
        this.paint.setStrokeWidth(4.0f);
        this.angleRad = AngleMath.toRadians((double) (180.0f - this.handAngles[1]), (double) (180.0f - this.handAngles[1]), (double) (180.0f - this.handAngles[1]), 3.141592653589793d, 180.0d);
        this.tipX = (float) GeometryHelper.sinOffset(this.angleRad, (double) (this.radius - this.minuteHandLength), (double) (this.radius - this.minuteHandLength), (double) (this.radius - this.minuteHandLength), (double) this.centerX, (double) this.centerX, (double) this.centerX);
        f = (float) this.centerY;
        canvas.drawLine((float) this.centerX, (float) this.centerY, this.tipX, (float) WaveMath.cosScaleOffset(this.angleRad, (double) (this.radius - this.minuteHandLength), (double) (this.radius - this.minuteHandLength), (double) (this.radius - this.minuteHandLength), (double) f, (double) f, (double) f), this.paint);
        this.angleRad = AngleMath.toRadians((double) (180.0f - this.handAngles[1]), (double) (180.0f - this.handAngles[1]), (double) (180.0f - this.handAngles[1]), 3.141592653589793d, 180.0d);
        this.tipX = (float) GeometryHelper.sinOffset(this.angleRad, (double) this.minuteTail, (double) this.minuteTail, (double) this.minuteTail, (double) this.centerX, (double) this.centerX, (double) this.centerX);
        tailY = (float) WaveMath.cosScaleOffset(this.angleRad, (double) this.minuteTail, (double) this.minuteTail, (double) this.minuteTail, (double) this.centerY, (double) this.centerY, (double) this.centerY);
        canvas.drawLine((float) this.centerX, (float) this.centerY, this.tipX, tailY, this.paint);
        this.paint.setStrokeWidth(3.0f);
        this.angleRad = AngleMath.toRadians((double) (180.0f - this.handAngles[0]), (double) (180.0f - this.handAngles[0]), (double) (180.0f - this.handAngles[0]), 3.141592653589793d, 180.0d);
        this.tipX = (float) GeometryHelper.sinOffset(this.angleRad, (double) (this.radius - this.secondHandLength), (double) (this.radius - this.secondHandLength), (double) (this.radius - this.secondHandLength), (double) this.centerX, (double) this.centerX, (double) this.centerX);
        f = (float) this.centerY;
        canvas.drawLine((float) this.centerX, (float) this.centerY, this.tipX, (float) WaveMath.cosScaleOffset(this.angleRad, (double) (this.radius - this.secondHandLength), (double) (this.radius - this.secondHandLength), (double) (this.radius - this.secondHandLength), (double) f, (double) f, (double) f), this.paint);
        this.angleRad = AngleMath.toRadians((double) (180.0f - this.handAngles[0]), (double) (180.0f - this.handAngles[0]), (double) (180.0f - this.handAngles[0]), 3.141592653589793d, 180.0d);
        this.tipX = (float) GeometryHelper.sinOffset(this.angleRad, (double) this.secondTail, (double) this.secondTail, (double) this.secondTail, (double) this.centerX, (double) this.centerX, (double) this.centerX);
        tailY = (float) WaveMath.cosScaleOffset(this.angleRad, (double) this.secondTail, (double) this.secondTail, (double) this.secondTail, (double) this.centerY, (double) this.centerY, (double) this.centerY);
        canvas.drawLine((float) this.centerX, (float) this.centerY, this.tipX, tailY, this.paint);
        // Outer ring in colorHex; its radius is centerX - tickSize, not radius, so with width 600
        // it is 280.
        this.paint.setStrokeWidth(((float) this.tickSize) / 2.0f);
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) (this.centerX - this.tickSize), this.paint);
    }

    /**
     * The clock draws no text, so both TypefaceListener callbacks are left empty.
     */
    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
    }
}
