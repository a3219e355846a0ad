/*
 * Draws an analog clock with hour, minute and second hands and a centre hub, and redraws it once
 * per second while the view is attached to a window. The constructor derives the stroke unit and
 * radius from the given size. In preview it fixes the hand angles; otherwise it posts
 * FormatInitTask after 500 ms and installs a MinuteZoneTouchListener. onAttachedToWindow starts a
 * self-reposting tick that invalidates the view, and onDetachedFromWindow ends it. Each onDraw
 * reads the three angles from getSecondsInDegree, which returns the stored degrees array unchanged
 * until all three formats are set.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import layout.LayoutHelper;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import app.wallpaper.WaveMath;

/**
 * A view containing an analog clock.
 */
public final class AnalogClockView25 extends RelativeLayout implements TimeWidget {

    /**
     * Set on detach and cleared on attach; the tick runnable checks it before doing any work.
     */
    public boolean detached = false;

    /**
     * Both are created anew in each onAttachedToWindow, so onDetachedFromWindow must not run
     * before a first attach.
     */
    public Handler handler;
    public Runnable tickRunnable;

    public Date currentDate;
    
    public DateFormat secondFormat;
    public DateFormat minuteFormat;
    public DateFormat hourFormat;

    public int second;
    public int minute;
    
    /**
     * Receives the array returned by getSecondsInDegree, which is always the degrees field itself
     * rather than a copy.
     */
    public float[] angles;

    public TextPaint textPaint;
    public Paint handPaint;

    /**
     * Scratch coordinates that onDraw overwrites for each hand in turn; only the value set by the
     * latest hand is valid.
     */
    public float centerX, centerY, tailX, tailY, handEndX, handEndY;

    public int radius, halfWidth, halfHeight, strokeUnit;

    public Typeface typeface;
    
    public double angleRadians;

    public String faceText;

    // Touch state shared with the touch listener
    public float downX, downY;
    public boolean isAnimating, isPaused;

    public final Context context;
    /**
     * Index 0 holds the second hand angle, 1 the minute hand and 2 the hour hand, in degrees
     * counted from twelve.
     */
    public final float[] degrees = new float[3];

    public AnalogClockView25(final Context context, int width, int height, String faceText, Typeface typeface, boolean isPreview) {
        super(context);

        this.faceText = faceText;
        this.typeface = typeface;
        this.context = context;

        // A zero-by-zero size returns here, before any paint or size field is set up.
        if (width == 0 && height == 0) return;

        // For a 600 by 800 view, strokeUnit is 20 and the smaller side gives a radius of 300 - 10
        // = 290, which keeps the thick stroke inside the view.
        strokeUnit = width / 30;
        radius = height < width ? height / 2 - strokeUnit / 2 : width / 2 - strokeUnit / 2;
        halfWidth = width / 2;
        halfHeight = height / 2;

        handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handPaint.setStrokeWidth(strokeUnit);
        handPaint.setStyle(Paint.Style.STROKE);
        handPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(strokeUnit * 2);
        textPaint.setStyle(Paint.Style.STROKE);
         
        // Fixed preview angles: 120 degrees puts the second hand at 20 s, 60 degrees puts the
        // minute hand at 10 min, and the hour hand sits at 305 degrees.
        if (isPreview) {
        degrees[0] = 120f;
        degrees[1] = 60f;
        degrees[2] = 305f;
        } else {        
        // Handler() binds to the constructing thread's Looper, so the task runs on that thread.
        new Handler().postDelayed(new FormatInitTask(this), 500L);
        setOnTouchListener(new MinuteZoneTouchListener(this, context, width, height));
        }
    }
    @Override
    public void setTypeface3(Typeface tf) {
        typeface = tf;
        invalidate();
    }
    
    /**
     * For 3:20:30 this gives second 180, minute 120 + 3 = 123 and hour 90 + 10 = 100. The
     * fractional terms make the minute and hour hands move smoothly between marks. An hour value
     * above 12 gives an angle past 360, which points the same way.
     */
    public float[] getSecondsInDegree() {
        currentDate = Calendar.getInstance().getTime();
        // Until every format exists, the previous angles are returned: the fixed preview values,
        // or zeros.
        if (secondFormat == null || minuteFormat == null || hourFormat == null) {
            return degrees;
        }
        second = Integer.parseInt(secondFormat.format(currentDate));
        minute = Integer.parseInt(minuteFormat.format(currentDate));
        int hour = Integer.parseInt(hourFormat.format(currentDate));
        degrees[0] = second * 6;
        degrees[1] = (minute * 6) + ((second) * 0.1f);
        degrees[2] = (hour * 30) + ((minute) * 0.5f);
        return degrees;
    }
 
    @Override
    public void startUpdates() {
    }
    
    @Override
    public void refreshTime() {   
    }

    @Override
    public void onAttachedToWindow() {
    	detached = false;
    	
        super.onAttachedToWindow();
        handler = new Handler();
        tickRunnable = new Runnable() {
            @Override public void run() {
                // A tick under way at detach returns without reposting, which ends the chain.
                if (detached) return;
                invalidate();
                long millis = SystemClock.uptimeMillis();
                // The next run is scheduled on the uptime clock, so millis must come from
                // SystemClock.uptimeMillis for postAtTime to line up with it.
                long next = LayoutHelper.nextAlignedTime(millis, 1000L, 1000L, millis);
                handler.postAtTime(tickRunnable, next);
            }
        };
        // The first run happens right away, so the view draws at once and the repost chain begins
        // on attach.
        tickRunnable.run();           
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        // Drops a tick that is already queued, so no tick runs after detach.
        handler.removeCallbacks(tickRunnable);
    } 

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The typeface is applied on every draw, so a change made through setTypeface3 shows after
        // its invalidate.
        textPaint.setTypeface(typeface);
        angles = getSecondsInDegree();
        
        handPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeCap(Paint.Cap.BUTT);
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#80"), faceText, textPaint);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        // Hour hand. Its length arguments are radius minus 8 stroke units and its tail is 3 units;
        // with radius 290 and unit 20 that gives 130 and 60.
        double handAngle = 180.0F - angles[2];
        angleRadians =  LayoutHelper.toRadians(handAngle, handAngle, Math.PI, (double)180);
        centerX = halfWidth;
        centerY = halfHeight;
        handEndX = (float)WaveMath.sinScaleOffsetRad(angleRadians, radius - (strokeUnit * 8), radius - (strokeUnit * 8), halfWidth, halfWidth);
        handEndY = (float)ViewUtils2.shiftedCosine(angleRadians, radius - (strokeUnit * 8), radius - (strokeUnit * 8), halfHeight, halfHeight);
        tailX = (float)WaveMath.sinScaleOffsetRad(angleRadians, (strokeUnit * 3), (strokeUnit * 3), halfWidth, halfWidth);
        tailY = (float)ViewUtils2.shiftedCosine(angleRadians, (strokeUnit * 3), (strokeUnit * 3), halfHeight, halfHeight);
        handPaint.setColor(Color.BLACK);
        handPaint.setStrokeWidth(strokeUnit / 2f);
        // Each hand is drawn twice: a thicker stroke from the tail point to the tip, then a 3 px
        // line from the centre to the tip.
        canvas.drawLine(tailX, tailY,  handEndX, handEndY, handPaint);
        handPaint.setStrokeWidth(3f);
        canvas.drawLine(centerX, centerY,  handEndX, handEndY, handPaint);
        
        // The minute hand uses the longer length of radius minus 5 units, which is 190 in the
        // example above.
        handAngle = 180.0F - angles[1];
        angleRadians =  LayoutHelper.toRadians(handAngle, handAngle, Math.PI, (double)180);
        handEndX = (float)WaveMath.sinScaleOffsetRad(angleRadians, radius - (strokeUnit * 5), radius - (strokeUnit * 5), halfWidth, halfWidth);
        handEndY = (float)ViewUtils2.shiftedCosine(angleRadians, radius - (strokeUnit * 5), radius - (strokeUnit * 5), halfHeight, halfHeight);
        tailX = (float)WaveMath.sinScaleOffsetRad(angleRadians, (strokeUnit * 3), (strokeUnit * 3), halfWidth, halfWidth);
        tailY = (float)ViewUtils2.shiftedCosine(angleRadians, (strokeUnit * 3), (strokeUnit * 3), halfHeight, halfHeight);
        handPaint.setStrokeWidth(strokeUnit / 2f);
        canvas.drawLine(tailX, tailY,  handEndX, handEndY, handPaint);
        handPaint.setStrokeWidth(3f);
        canvas.drawLine(centerX, centerY,  handEndX, handEndY, handPaint);
        
        // The second hand has the same length as the minute hand, but its thick stroke is a fixed
        // 5 px instead of half a stroke unit.
        handAngle = 180.0F - angles[0];
        angleRadians =  LayoutHelper.toRadians(handAngle, handAngle, Math.PI, (double)180);
        handEndX = (float)WaveMath.sinScaleOffsetRad(angleRadians, radius - (strokeUnit * 5), radius - (strokeUnit * 5), halfWidth, halfWidth);
        handEndY = (float)ViewUtils2.shiftedCosine(angleRadians, radius - (strokeUnit * 5), radius - (strokeUnit * 5), halfHeight, halfHeight);
        tailX = (float)WaveMath.sinScaleOffsetRad(angleRadians, (strokeUnit * 3), (strokeUnit * 3), halfWidth, halfWidth);
        tailY = (float)ViewUtils2.shiftedCosine(angleRadians, (strokeUnit * 3), (strokeUnit * 3), halfHeight, halfHeight);
        handPaint.setStrokeWidth(5f);
        canvas.drawLine(tailX, tailY,  handEndX, handEndY, handPaint);        
        handPaint.setStrokeWidth(3f);
        canvas.drawLine(centerX, centerY,  handEndX, handEndY, handPaint);
        // The filled hub is drawn last, so it covers the roots of all three hands at the centre.
        handPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(halfWidth, halfHeight, strokeUnit, handPaint);
    } 
}
