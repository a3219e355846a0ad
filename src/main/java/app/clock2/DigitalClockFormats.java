/*
 * Draws an analog clock: a black dial with a ring, the numbers 1 to 12, white triangular hour and
 * minute hands, a white hub and a red second hand. Sizes are worked out once in the constructor
 * from the view's width and height. Each onDraw turns the current time into angles through
 * getSecondsInDegree. While the view is attached, a handler task invalidates it and reposts itself
 * about once a second, and detaching stops it. Angles keep their preview or zero values until the
 * three DateFormat fields are set.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.widget.RelativeLayout;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import layout.LayoutHelper;

public final class DigitalClockFormats extends RelativeLayout implements TimeWidget {

    public Path handPath;
    public int strokeWidth, minutes, seconds, hours;
    public float handTipX, handTipY, handEndX, handEndY, handStartX, handStartY;
    public Paint handPaint, textPaint;

    public int width;
    public int height;
    public int tickSize;
    public int hubRadius;
    public int dialRadius;
    public int centerX;
    public int centerY;
    public int numberRadius;

    public final Context context;
    public double tipAngle, rightAngle, leftAngle;
    public float[] currentAngles;
    public float downX, downY;

    public Date currentTime;

    public final String colorBlack = "000000";
    public final String colorWhite = "FFFFFF";
    public final String colorRed = "FF0000";

    public Typeface typeface;
    /**
     * Angles in degrees clockwise from 12 o'clock: index 0 for seconds, 1 for minutes and 2 for
     * hours; getSecondsInDegree returns this same array.
     */
    public final float[] angleBuffer = new float[3];
    /**
     * These stay null until set outside the constructor, and getSecondsInDegree leaves the angles
     * unchanged while any of them is null.
     */
    public DateFormat hourFormat;
    public DateFormat minuteFormat;
    public DateFormat secondFormat;
    public boolean dragEnded, isDragging;
    public final int[] hourNumbers = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    public final Rect textBounds = new Rect();

    public DigitalClockFormats(final Context context,final int width,final int height, Typeface font, boolean isPreview) {
        super(context);
        this.context = context;
        this.typeface = font;
        // With both sizes zero the constructor returns before any size, paint or path is set.
        if (width == 0 && height == 0) {
            return;
        }

        // Most sizes come from the width; with width 600, the stroke, tick and hub values are 15,
        // 20 and 20.
        strokeWidth = width/40;
        this.width=width;
        this.height=height;

        tickSize=width/30;
        hubRadius=width/30;
        dialRadius=0;
        // The dial radius is half the smaller side minus half a tick, so a 600 by 500 view gives
        // 250 - 10 = 240.
        if(height<width){

            int needed1=tickSize/2;
            dialRadius=(height/2 - (needed1));
        }
        else {
            int needed1=tickSize/2;
            dialRadius=(width/2 - (needed1));
        }

        centerX=width/2;
        centerY=height/2;
        // Integer arithmetic; with radius 240 and tick 20, the numbers sit on a circle of 180 + 10
        // = 190.
        numberRadius=dialRadius*3/4 + tickSize/2;

        handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(tickSize*2);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#"+"FFFFFF"));
        // Bounds are measured here, and onDraw measures each label again before centring it.
        String sampleText=String.valueOf(hours);
        textPaint.getTextBounds(sampleText, 0, sampleText.length(), textBounds);

        handPath = new Path();
        if (isPreview) {
            // Preview angles are fixed: second hand at 120, minute hand at 60 and hour hand at 305
            // degrees.
            angleBuffer[0] = 120f;
            angleBuffer[1] = 60f;
            angleBuffer[2] = 305f;
        } else {
            // A live view posts the format setup task after 500 ms and listens for touches.
            new Handler().postDelayed(new AltClockFormatInitTask(this), 500);
            this.setOnTouchListener(new TapTouchListener2(this, context, width, height));
        }
    }

    /**
     * Seconds and minutes move 6 degrees per unit. The minute hand gains 0.1 degree per second,
     * and the hour hand moves 30 degrees per hour plus 0.5 per minute. At 3:20:30 this gives 180,
     * 123 and 100.
     */
    public float[] getSecondsInDegree() {
        currentTime = Calendar.getInstance().getTime();
        if(secondFormat!=null && minuteFormat!=null && hourFormat!=null) {
            seconds = Integer.parseInt(secondFormat.format(currentTime));
            minutes = Integer.parseInt(minuteFormat.format(currentTime));
            hours = Integer.parseInt(hourFormat.format(currentTime));
            angleBuffer[0] = seconds * 6;
            angleBuffer[1] = minutes * 6 + seconds * 0.1f;
            angleBuffer[2] = hours * 30 + minutes * 0.5f;
        }
        return angleBuffer;
    }

    @Override
    public final void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        tickHandler = new Handler();
        tickTask = new Runnable() {
            @Override
            public final void run() {
                // Once detached, a run under way returns without posting another, which ends the
                // chain.
                if (detached) {
                    return;
                }
                Log.d("hii", "thread");
                invalidate();

                android.os.Handler handler = tickHandler;
                long uptimeMillis = SystemClock.uptimeMillis();
                // The next tick is posted at the uptime that LayoutHelper.nextAlignedTime gives
                // for a 1000 ms step.
                long nextTickAligned = LayoutHelper.nextAlignedTime(uptimeMillis, 1000L, 1000L, uptimeMillis);
                handler.postAtTime(tickTask, nextTickAligned);
            }
        };
        tickTask.run();
    }

    @Override
    public final void setTypeface3(Typeface f) {
        // No redraw is requested here; the new typeface appears on the next tick.
        this.typeface = f;
    }

    @Override
    public final void refreshTime() {
    }

    @Override
    public final void startUpdates() {
        // Posts the format setup task again after 500 ms.
        new Handler().postDelayed(new AltClockFormatInitTask(this), 500);
    }

    public Handler tickHandler;
    public Runnable tickTask;
    public boolean detached;

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pending tick is removed, and this flag stops any tick that still runs.
        this.detached = true;
        // tickHandler is only set in onAttachedToWindow, so this relies on an attach having
        // happened first.
        tickHandler.removeCallbacks(tickTask);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Angles are read once and shared by all three hands in this frame.
        currentAngles= getSecondsInDegree();

        //Draw circles
        //Draw inner Table
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorBlack, handPaint);
        handPaint.setStyle(Paint.Style.FILL);
        // The filled dial's radius is dialRadius minus one and a half ticks, 240 - 30 = 210 with
        // the example sizes.
        canvas.drawCircle(this.centerX,this.centerY, this.dialRadius-tickSize-(tickSize/2.0F),handPaint);

        //Draw outer Table
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorBlack, handPaint);
        handPaint.setStyle(Paint.Style.STROKE);
        handPaint.setStrokeWidth(strokeWidth);
        // The ring's centre line sits at 240 - 20 - 5 = 215 in the example, stroked 15 px wide.
        canvas.drawCircle(this.centerX,this.centerY, this.dialRadius-tickSize-(tickSize/4.0F),handPaint);

        textPaint.setTypeface(typeface);
        //Draw Numbers
        for (int hour : hourNumbers) {
            // 30 degrees per hour in radians, starting at 3 o'clock
            double angle = (hour - 3) * 0.5235987755982988;
            double width2=this.width/2;
            double height2=this.height/2;
            textPaint.getTextBounds(String.valueOf(hour), 0, String.valueOf(hour).length(), textBounds);
            double x = WaveMath.scaleOffsetNoTrig(numberRadius,  Math.cos(angle),  numberRadius, width2, width2);
            // Shifting left by half the text width and down by half its height centres each label
            // on its point. Angle 0 puts hour 3 on the right, and hour 12 falls at 270 degrees,
            // the top, since y grows downward.
            x -= textBounds.width() / 2;
            double y = WaveMath.scaleOffsetNoTrig(numberRadius, Math.sin(angle), numberRadius, height2, height2);
            y += textBounds.height() / 2;
            canvas.drawText(String.valueOf(hour), (int) x, (int) y, textPaint);
        }

        handPaint.setStrokeWidth(6);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorWhite, handPaint);
        handPaint.setStyle(Paint.Style.FILL);

        //Draw hr hand
        tipAngle=LayoutHelper.toRadians(180.0F - currentAngles[2], 180.0F - currentAngles[2], Math.PI, 180.0);
        handTipX=(float)WaveMath.sinScaleOffsetRad(tipAngle,dialRadius-tickSize*7,dialRadius-tickSize*7,centerX,centerX);
        handTipY=(float)ViewUtils2.shiftedCosine(tipAngle,(dialRadius-tickSize*7),(dialRadius-tickSize*7),centerY,centerY);

        rightAngle=LayoutHelper.toRadians(90.0F - currentAngles[2], 90.0F - currentAngles[2], Math.PI, 180.0);
        handStartX=(float)WaveMath.sinScaleOffsetRad(rightAngle,hubRadius,hubRadius,centerX,centerX);
        handStartY=(float)ViewUtils2.shiftedCosine(rightAngle,hubRadius,hubRadius,centerY,centerY);

        leftAngle=LayoutHelper.toRadians(270.0F - currentAngles[2], 270.0F - currentAngles[2], Math.PI, 180.0);
        handEndX=(float)WaveMath.sinScaleOffsetRad(leftAngle,hubRadius,hubRadius,centerX,centerX);
        handEndY=(float)ViewUtils2.shiftedCosine(leftAngle,hubRadius,hubRadius,centerY,centerY);

        handPath.reset();
        handPath.moveTo(handStartX, handStartY);
        handPath.lineTo(handTipX, handTipY);
        handPath.lineTo(handEndX, handEndY);
        canvas.drawPath(handPath,handPaint);

        //Draw min hand
        tipAngle=LayoutHelper.toRadians(180.0F - currentAngles[1], 180.0F - currentAngles[1], Math.PI, 180.0);
        // The minute hand is longer, reaching dialRadius minus five ticks, 140 in the example.
        handTipX=(float)WaveMath.sinScaleOffsetRad(tipAngle,dialRadius-tickSize*5,dialRadius-tickSize*5,centerX,centerX);
        handTipY=(float)ViewUtils2.shiftedCosine(tipAngle,(dialRadius-tickSize*5),(dialRadius-tickSize*5),centerY,centerY);

        rightAngle=LayoutHelper.toRadians(90.0F - currentAngles[1], 90.0F - currentAngles[1], Math.PI, 180.0);
        handStartX=(float)WaveMath.sinScaleOffsetRad(rightAngle,hubRadius,hubRadius,centerX,centerX);
        handStartY=(float)ViewUtils2.shiftedCosine(rightAngle,hubRadius,hubRadius,centerY,centerY);

        leftAngle=LayoutHelper.toRadians(270.0F - currentAngles[1], 270.0F - currentAngles[1], Math.PI, 180.0);
        handEndX=(float)WaveMath.sinScaleOffsetRad(leftAngle,hubRadius,hubRadius,centerX,centerX);
        handEndY=(float)ViewUtils2.shiftedCosine(leftAngle,hubRadius,hubRadius,centerY,centerY);

        handPath.reset();
        handPath.moveTo(handStartX, handStartY);
        handPath.lineTo(handTipX, handTipY);
        handPath.lineTo(handEndX, handEndY);
        canvas.drawPath(handPath,handPaint);

        //center circle of Hands
        ViewUtils2.setStrokeWidthQuotientSum(strokeWidth, 2, strokeWidth*2,handPaint);
        // The hub is drawn after both hands so it covers their base corners; its radius is
        // hubRadius plus half a tick, 30 in the example.
        canvas.drawCircle(this.centerX,this.centerY, hubRadius+tickSize/2.0F,handPaint);

        //Draw sec hand
        handPaint.setStrokeWidth(5);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorRed, handPaint);
        handPaint.setStyle(Paint.Style.FILL);
        tipAngle=LayoutHelper.toRadians(180.0F - currentAngles[0], 180.0F - currentAngles[0], Math.PI, 180.0);
        // The second hand is a single line out to dialRadius minus four ticks, 160 in the example,
        // drawn after the hub so it stays on top.
        handTipX=(float)WaveMath.sinScaleOffsetRad(tipAngle,dialRadius-tickSize*4,dialRadius-tickSize*4,centerX,centerX);
        handTipY=(float)ViewUtils2.shiftedCosine(tipAngle,(dialRadius-tickSize*4),(dialRadius-tickSize*4),centerY,centerY);

        canvas.drawLine(centerX,centerY,handTipX,handTipY,handPaint);

        //center circle of Sec Hand
        canvas.drawCircle(this.centerX,this.centerY, tickSize*3/4.0F,handPaint);
    }
}
