/*
 * Draws an analogue clock face as a custom layout: a white hub, then hour, minute and second hands
 * that each have a short tail past the centre, and a small coloured inner hub on top. The
 * constructor fixes the sizes and the centre from the given width and height. Each onDraw reads
 * the current time through getSecondsInDegree, which turns it into three angles in handAngles, and
 * strokes the hands from those angles. While the view is attached to a window, TickRunnable
 * invalidates it and re-posts itself on the view's Handler for the start of the next uptime
 * second; detaching stops that loop. In preview the tick never invalidates.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.widget.RelativeLayout;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import app.callback.TypefaceListener;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public final class AnalogClockView19 extends RelativeLayout implements TypefaceListener {
    public AnalogClockView19.TickRunnable tickTask;
    public Handler handler;
    public Paint paint = null;
    public Date now;
    public DateFormat secondFormat;
    public DateFormat minuteFormat;
    public DateFormat hourFormat;
    public int m;
    public int s;
    public int handLength;
    public int hubRadius;
    public int hubInnerRadius;
    public int strokeWidth;
    public int centerX;
    public int centerY;
    /**
     * After the first onDraw this is the array that getSecondsInDegree returns, which is
     * handAngles itself, not a copy.
     */
    public float[] handDegrees;
    // angles in degrees of the second, minute and hour hands
    public final float[] handAngles = new float[3];
    /**
     * Scratch value reused for every hand and tail in onDraw; it holds the last angle converted
     * there.
     */
    public Double handRadians;
    public float downY;
    public float downX;
    /**
     * startX, startY and endX are scratch coordinates, overwritten for every line drawn in onDraw.
     */
    public float startX;
    public float startY;
    public float endX;
    public String label;
    public boolean running;
    public boolean visible;

    public AnalogClockView19(Context context, int width, int height, String clockColor, boolean isPreview) {
        super(context);
        this.label = clockColor;
        this.context = context;
        this.isPreview = isPreview;
        // With a zero width or height nothing below runs: sizes stay zero, no paint is created and
        // no runnable or touch listener is set up.
        if (width != 0 && height != 0) {
            this.strokeWidth = width / 40;
            this.hubRadius = width / 30;
            this.hubInnerRadius = this.hubRadius / 2;
            this.handLength = 0;
            // Hand length is half the smaller side less the inner hub radius; for 600 by 400 that
            // gives strokeWidth 15, hubRadius 20, hubInnerRadius 10 and handLength 200 - 10 = 190,
            // with the centre at (300, 200).
            if (height < width) {
                this.handLength = height / 2 - this.hubInnerRadius;
            } else {
                this.handLength = width / 2 - this.hubInnerRadius;
            }

            this.centerX = width / 2;
            this.centerY = height / 2;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Order is second, minute, hour; these angles stay on screen while the three formats
            // are null, because getSecondsInDegree then leaves handAngles unchanged.
            if (isPreview) {
                this.handAngles[0] = 120.0F;
                this.handAngles[1] = 60.0F;
                this.handAngles[2] = 305.0F;
            } else {
                Handler handler = new Handler();
                // The runnable is given this view and runs after 500 ms; until all three
                // DateFormat fields are non-null the hands keep their initial zero angles.
                DateFormatInitializer3 updaterRunnable = new DateFormatInitializer3(this);
                handler.postDelayed(updaterRunnable, 500L);
                this.setOnTouchListener(new TapGestureListener(this, context, width, height));
            }
        }
    }

    public final Context context;
    public final boolean isPreview;

    public float[] getSecondsInDegree() {
        this.now = Calendar.getInstance().getTime();
        // If any of the three formats is null, the array is returned as it stands.
        if (this.secondFormat != null && this.minuteFormat != null && this.hourFormat != null) {
            this.s = Integer.parseInt(this.secondFormat.format(this.now));
            this.m = Integer.parseInt(this.minuteFormat.format(this.now));
            int h = Integer.parseInt(this.hourFormat.format(this.now));
            // Seconds and minutes move 6 degrees per unit, the minute hand adds 0.1 per second,
            // and the hour hand is 30 per hour plus 0.5 per minute; 3:20:30 gives 180, 123 and
            // 100, and an hour read as 15 gives 460, which draws the same as 100.
            this.handAngles[0] = this.s * 6;
            this.handAngles[1] = this.m * 6F + (float) this.s * 0.1F;
            this.handAngles[2] = (float) h * 30.0F + (float) this.m * 0.5F;
        }

        return this.handAngles;
    }

    @Override
    public final void onAttachedToWindow() {
        this.detached = false;
        super.onAttachedToWindow();
        this.handler = new Handler();
        this.tickTask = new TickRunnable();
        this.tickTask.run();
    }

    /**
     * Set on detach and checked at the top of each tick; cleared again on attach.
     */
    public boolean detached = false;
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop: the tick already posted is removed, and a run under way returns
        // without re-posting.
        detached = true;
        handler.removeCallbacks(tickTask);
    }

    /**
     * Left empty: this view draws no text, so label reloads and typeface changes have nothing to
     * act on.
     */
    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.handDegrees = this.getSecondsInDegree();
        int stroke = this.strokeWidth;
        ViewUtils2.setStrokeWidthQuotientSum(stroke, 2.0F, strokeWidth*2, this.paint);
        // White is set on every draw because the inner hub at the end switches the paint colour;
        // without this reset, later frames would draw the hub and hands in the label colour.
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Style.FILL);
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) this.hubRadius, this.paint);
        this.paint.setStrokeWidth(6.0F);
        // Uses (180 - deg) with endX = cx + L·sin and endY = cy + L·cos: 0 degrees gives sin 0 and
        // cos -1, so the hand points up, and 90 degrees points right, which turns the hands
        // clockwise on a y-down canvas.
        this.handRadians = (180.0F - this.handDegrees[2]) * 3.141592653589793D / 180.0D;
        this.startX = (float) this.centerX;
        this.startY = (float) this.centerY;
        // Hour hand reach is handLength - 7 * hubRadius; with 190 and 20 that is 50 px.
        this.endX = (float) ((double) (float) this.centerX + (double) (this.handLength - hubRadius*7) * Math.sin(this.handRadians));
        float endY = (float) ((double) (float) this.centerY + (double) (this.handLength - hubRadius*7) * Math.cos(this.handRadians));
        canvas.drawLine(this.startX, this.startY, this.endX, endY, this.paint);
        // The tail uses the same angle but subtracts, so it reaches handLength / 5 on the opposite
        // side; 190 / 5 is 38 by integer division.
        this.handRadians = (180.0F - this.handDegrees[2]) * 3.141592653589793D / 180.0D;
        this.startX = (float) this.centerX;
        this.startY = (float) this.centerY;
        this.endX = (float) ((double) (float) this.centerX - Math.sin(this.handRadians) * (double) (this.handLength / 5));
        endY = (float) ((double) (float) this.centerY - Math.cos(this.handRadians) * (double) (this.handLength / 5));
        canvas.drawLine(this.startX, this.startY, this.endX, endY, this.paint);
        this.paint.setStrokeWidth(4.0F);
        // Minute hand: stroke 4, reach handLength - 5 * hubRadius (90 px in the 600 by 400
        // example) and tail handLength / 7 (27).
        this.handRadians = (180.0F - this.handDegrees[1]) * 3.141592653589793D / 180.0D;
        this.startX = (float) this.centerX;
        this.startY = (float) this.centerY;
        this.endX = (float) ((double) (float) this.centerX + (double) (this.handLength - hubRadius*5) * Math.sin(this.handRadians));
        endY = (float) ((double) (float) this.centerY + (double) (this.handLength - hubRadius*5) * Math.cos(this.handRadians));
        canvas.drawLine(this.startX, this.startY, this.endX, endY, this.paint);
        this.handRadians = (180.0F - this.handDegrees[1]) * 3.141592653589793D / 180.0D;
        this.startX = (float) this.centerX;
        this.startY = (float) this.centerY;
        this.endX = (float) ((double) (float) this.centerX - Math.sin(this.handRadians) * (double) (this.handLength / 7));
        endY = (float) ((double) (float) this.centerY - Math.cos(this.handRadians) * (double) (this.handLength / 7));
        canvas.drawLine(this.startX, this.startY, this.endX, endY, this.paint);
        this.paint.setStrokeWidth(3.0F);
        // Second hand: stroke 3, the longest reach at handLength - 4 * hubRadius (110 px) and tail
        // handLength / 6 (31).
        this.handRadians = (180.0F - this.handDegrees[0]) * 3.141592653589793D / 180.0D;
        this.startX = (float) this.centerX;
        this.startY = (float) this.centerY;
        this.endX = (float) ((double) (float) this.centerX + (double) (this.handLength - hubRadius*4) * Math.sin(this.handRadians));
        endY = (float) ((double) (float) this.centerY + (double) (this.handLength - hubRadius*4) * Math.cos(this.handRadians));
        canvas.drawLine(this.startX, this.startY, this.endX, endY, this.paint);
        this.handRadians = (180.0F - this.handDegrees[0]) * 3.141592653589793D / 180.0D;
        this.startX = (float) this.centerX;
        this.startY = (float) this.centerY;
        this.endX = (float) ((double) (float) this.centerX - Math.sin(this.handRadians) * (double) (this.handLength / 6));
        endY = (float) ((double) (float) this.centerY - Math.cos(this.handRadians) * (double) (this.handLength / 6));
        canvas.drawLine(this.startX, this.startY, this.endX, endY, this.paint);

        // The colour is set through ViewHelper from a "#" builder and label, the string passed in
        // as clockColor, and is used only for the inner hub drawn last where the hands meet.
        ViewHelper.setColorFromBuilder (ViewHelper.newBuilder ("#"), this.label, paint);

        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) this.hubInnerRadius, this.paint);
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    public final class TickRunnable implements Runnable {
        @Override
        public final void run() {
            // A tick that was already under way when the view detached stops here and does not
            // post again.
            if(detached) {
                return;
            }
            Log.d("hii", "thread");
            // In preview the loop keeps rescheduling but never redraws.
            if (!isPreview) {
                invalidate();
            }

            // schedule the next tick at the start of the next second
            long start = SystemClock.uptimeMillis();
            // Rounds up to the next whole uptime second: at 12345 ms next is 13000, and at exactly
            // 13000 it is 14000, so the wait is always between 1 and 1000 ms.
            long next = start + (1000L - start % 1000L);
            handler.postAtTime(tickTask, next);
        }
    }

}
