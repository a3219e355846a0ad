/*
 * Draws an analog clock: a tinted ring, the numerals 1 to 12, hour and minute hands, a red second
 * hand and a red hub. The constructor derives all geometry from the given size. On every draw,
 * onDraw takes the hand angles from getSecondsInDegree, which fills them using formatters that
 * ClockFormatSetup installs half a second after construction. In dark mode no formatters or touch
 * listener are added, and fixed angles are set instead. Attaching starts a once-a-second redraw
 * loop on a Handler, and detaching sets a flag that ends it.
 */
package app.clock3;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.RelativeLayout;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import app.wallpaper.WaveMath;

public final class ColorDotView extends RelativeLayout implements TypefaceListener {
    public final Context context;
    public String secondText;
    public DateFormat hourFormat;
    public DateFormat minuteFormat;
    public DateFormat secondFormat;
    /**
     * Start point of the current press, written by ClockTouchHandler on down and read on up.
     */
    public float touchX;
    public float touchY;
    public Handler handler;
    public Runnable ticker;
    /**
     * Gesture flags owned by ClockTouchHandler: cleared on down, then set by its long-press and
     * refresh callbacks.
     */
    public boolean clicked;
    public boolean longPressed;
    public final String label;
    public int width;
    public int height;
    public int unit;
    public int radius;
    public int centerX;
    public int centerY;
    public int numeralRadius;
    public Paint paint;
    public int ringWidth;
    public Date now;
    public int seconds;
    public int minutes;
    public int hours;
    /**
     * Hand angles in degrees, with index 0 for seconds, 1 for minutes and 2 for hours; they keep
     * their old values whenever no formatters are set.
     */
    public final float[] angles = new float[3];
    public Typeface typeface;
    public Rect textBounds;
    public final int[] numerals = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    public int textX;
    public int textY;
    public double radians;
    public float startX;
    public float startY;
    public float endX;

    public boolean detached = false;
    /**
     * Same array as angles, since getSecondsInDegree returns that array itself rather than a copy.
     */
    public float[] handDegrees;

    public ColorDotView(Context context, int width, int height, Typeface typeface, boolean darkMode, String[] paletteKeys) {
        super(context);
        // paletteKeys needs at least two entries; only the second is used, as the ring color
        // label.
        this.label = paletteKeys[1];
        this.context = context;
        this.typeface = typeface;
        // When both sizes are 0, no geometry, paint or listener is set up.
        if (width != 0 || height != 0) {
            this.ringWidth = width / 40;
            this.width = width;
            this.height = height;
            // Example: width 600 and height 800 give unit 20 and ringWidth 15, and the smaller
            // side gives radius 300 - 10 = 290.
            int u = width / 30;
            this.unit = u;
            if (height < width) {
                this.radius = (height / 2) - (u / 2);
            } else {
                this.radius = (width / 2) - (u / 2);
            }

            this.centerX = width / 2;
            this.centerY = height / 2;
            // Integer math: with radius 290 and unit 20 this is 870 / 4 = 217, plus 10, giving
            // 227.
            this.numeralRadius = (this.radius * 3 / 4) + (u / 2);
            this.textBounds = new Rect();
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // hours is still 0 here, so the text is "0". Each numeral is later offset by the
            // bounds of its own text.
            this.secondText = String.valueOf(this.hours);
            // Dark mode sets fixed angles (second 120, minute 60, hour 305) and installs no
            // formatters, so getSecondsInDegree never changes them.
            if (darkMode) {
                this.angles[0] = 120.0F;
                this.angles[1] = 60.0F;
                this.angles[2] = 305.0F;
            } else {
                (new Handler()).postDelayed(new ClockFormatSetup(this), 500L);
                this.setOnTouchListener(new ClockTouchHandler(this, context, width, height));
            }

        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Refreshes the angles from the current time on every frame.
        this.handDegrees = this.getSecondsInDegree();
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.label, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.ringWidth);
        // The ring lies inside the dial edge: with radius 290 and unit 20 it is drawn at 290 - 20
        // - 5 = 265.
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) this.radius - (float) this.unit - (float) this.unit / 4.0F, this.paint);
        this.paint.setStrokeWidth(this.unit);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStyle(Paint.Style.STROKE);
        int numeralX = this.numerals.length;

        for(int i = 0; i < numeralX; ++i) {
            int numeral = this.numerals[i];
            // The text size is twice the unit, so 40 px for unit 20. Bounds are measured for each
            // numeral so that each one is centered on its own.
            this.paint.setTextSize((float)(this.unit)*2);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(Color.WHITE);
            this.paint.setTypeface(this.typeface);
            String numeralText = String.valueOf(numeral);
            this.paint.getTextBounds(numeralText, 0, numeralText.length(), this.textBounds);
            this.radians = AngleMath.stepToRadians( (double)(numeral - 3),  (double)(numeral - 3), (double)(numeral - 3), 0.5235987755982988D);
            // Subtracting half the text width centers the numeral horizontally on the point
            // numeralRadius away from the center.
            this.textX = (int)((double)(this.width / 2) + (double)this.numeralRadius * Math.cos(this.radians) - (double)(this.textBounds.width() / 2));
            // Canvas y grows downward and drawText places the baseline, so half the text height is
            // added to center the digits vertically.
            this.textY = (int)((double)(this.height / 2) + (double)this.numeralRadius * Math.sin(this.radians) + (double)(this.textBounds.height() / 2));
            canvas.drawText(String.valueOf(numeral), (float) this.textX, (float) this.textY, this.paint);
        }

        this.paint.setStrokeWidth(this.unit);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setColor(Color.WHITE);
        // The hour hand is drawn first, so later hands cover it where they overlap. Its length is
        // radius - 8 units, which is 130 for radius 290 and unit 20.
        this.radians = AngleMath.toRadians( (double)(180.0F - this.handDegrees[2]),  (double)(180.0F - this.handDegrees[2]),  (double)(180.0F - this.handDegrees[2]), 3.141592653589793D, 180.0D);
        this.startX = this.centerX;
        this.startY = this.centerY;
        this.endX = (float) GeometryHelper.sinOffset(radians, (double)(this.radius - this.unit * 8), (double)(this.radius - this.unit * 8), (double)(this.radius - this.unit * 8), (double)this.centerX, (double)this.centerX, (double)this.centerX);
        float endY = (float) WaveMath.cosScaleOffset(radians, (double)(this.radius - this.unit * 8), (double)(this.radius - this.unit * 8), (double)(this.radius - this.unit * 8), (double)this.centerY, (double)this.centerY, (double)this.centerY);
        canvas.drawLine(this.startX, this.startY, endX, endY, this.paint);
        // The minute hand is radius - 5 units long (190 in the same example) and uses the same
        // stroke as the hour hand.
        this.radians = AngleMath.toRadians( (double)(180.0F - this.handDegrees[1]),  (double)(180.0F - this.handDegrees[1]),  (double)(180.0F - this.handDegrees[1]), 3.141592653589793D, 180.0D);
        this.endX = (float) GeometryHelper.sinOffset(radians, (double)(this.radius - this.unit * 5), (double)(this.radius - this.unit * 5), (double)(this.radius - this.unit * 5), (double)this.centerX, (double)this.centerX, (double)this.centerX);
        float endY2 = (float) WaveMath.cosScaleOffset(radians, (double)(this.radius - this.unit * 5), (double)(this.radius - this.unit * 5), (double)(this.radius - this.unit * 5), (double)this.centerY, (double)this.centerY, (double)this.centerY);
        canvas.drawLine(this.startX, this.startY, endX, endY2, this.paint);
        // The second hand has the same length as the minute hand but is a 5 px red line.
        this.paint.setStrokeWidth(5.0F);
        this.paint.setColor(Color.parseColor("#ff0000"));
        this.paint.setStyle(Paint.Style.FILL);
        this.radians = AngleMath.toRadians( (double)(180.0F - this.handDegrees[0]),  (double)(180.0F - this.handDegrees[0]),  (double)(180.0F - this.handDegrees[0]), 3.141592653589793D, 180.0D);
        this.endX = (float) GeometryHelper.sinOffset(radians, (double)(this.radius - this.unit * 5), (double)(this.radius - this.unit * 5), (double)(this.radius - this.unit * 5), (double)this.centerX, (double)this.centerX, (double)this.centerX);
        endY2 = (float) WaveMath.cosScaleOffset(radians, (double)(this.radius - this.unit * 5), (double)(this.radius - this.unit * 5), (double)(this.radius - this.unit * 5), (double)this.centerY, (double)this.centerY, (double)this.centerY);
        canvas.drawLine(this.startX, this.startY, endX, endY2, this.paint);
        this.paint.setStrokeWidth(this.unit);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStyle(Paint.Style.FILL);
        // The hub has a radius of 1.5 units (30 for unit 20). The paint is still red from the
        // second hand, so the hub is red.
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float)this.unit * 3 / 2.0F, this.paint);
    }

    /**
     * Converts the formatted time to degrees: 6 per second or minute and 30 per hour, plus the
     * share of the next smaller unit. At 03:15:30 this gives second 180, minute 90 + 3 = 93 and
     * hour 90 + 7.5 = 97.5.
     */
    private float[] getSecondsInDegree() {
        this.now = Calendar.getInstance().getTime();
        // If any formatter is missing (dark mode, or before ClockFormatSetup runs), the previous
        // angles are returned unchanged.
        if (null != this.secondFormat && null != this.minuteFormat && null != this.hourFormat) {
            this.seconds = Integer.parseInt(this.secondFormat.format(this.now));
            this.minutes = Integer.parseInt(this.minuteFormat.format(this.now));
            // hh yields 01 to 12, so hour 12 gives 360 degrees, the same position as 0.
            this.hours = Integer.parseInt(this.hourFormat.format(this.now));
            this.angles[0] = (float)(this.seconds * 6);
            this.angles[1] = (float)(this.minutes * 6) + (float)this.seconds * 0.1F;
            this.angles[2] = (float)this.hours * 30.0F + (float)this.minutes * 0.5F;
        }

        return this.angles;
    }

    @Override
    public final void onAttachedToWindow() {
        // Cleared before the loop starts, so a view that was detached and then reattached ticks
        // again.
        this.detached = false;
        super.onAttachedToWindow();
        // A fresh Handler for each attach, bound to the looper of the calling thread.
        this.handler = new Handler();
        // Redraws and reschedules itself once per second until detached.
        this.ticker = new Runnable() {
            @Override
            public final void run() {
                // Once the view is detached, the chain ends here because nothing is reposted.
                if (ColorDotView.this.detached) {
                    return;
                }

                ColorDotView.this.invalidate();
                long uptime = SystemClock.uptimeMillis();
                // Reposts itself at the uptime that LayoutHelper.nextAlignedTime computes from now
                // with a 1000 ms period.
                ColorDotView.this.handler.postAtTime(ColorDotView.this.ticker, layout.LayoutHelper.nextAlignedTime(uptime, 1000L, 1000L, uptime));
            }
        };
        // Runs once right away, which draws now and schedules the first aligned tick.
        this.ticker.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A tick that is already queued still runs once and then stops at the detached check.
        this.detached = true;
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
        // invalidate redraws the numerals in the new typeface at once instead of waiting for the
        // next tick.
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void reloadLabels() {
    }
}
