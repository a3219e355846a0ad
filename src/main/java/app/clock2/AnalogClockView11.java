/*
 * Draws an analog clock face with hour, minute and second hands, a seconds progress arc, 60 tick
 * marks, two thin rings, the numbers 12, 3, 6 and 9, a center hub and a text label. The
 * constructor derives every size as a multiple of strokeWidth, taken from the width passed in. In
 * preview it fixes the hand angles; otherwise it posts a FormatInitializer after 500 ms and
 * installs a LabelTapListener. Once attached, a Ticker invalidates the view and reposts itself.
 * Each onDraw asks getSecondsInDegree for fresh angles, which it can compute only once all three
 * DateFormat fields are non-null.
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
import android.text.TextPaint;
import android.widget.RelativeLayout;


import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import paint.AngleMath;
import layout.LayoutHelper;

public final class AnalogClockView11 extends RelativeLayout implements TimeWidget {

    public final Context context;
    public Date currentDate;
    public Path path;
    public Paint paint;
    public String colorHex;

    public boolean detached = false;

    public TextPaint textPaint;

    /**
     * Hand positions in degrees: index 0 seconds, 1 minutes, 2 hours. Outside preview they stay
     * zero until getSecondsInDegree can format the time; the same array is returned and reused on
     * every frame.
     */
    public final float[] handAngles = new float[3];
    public RectF faceRect;
    public Handler handler;
    /**
     * These are the constructor's arguments, not the measured size, and every drawing rectangle
     * below is built from them.
     */
    public int width, height;
    public int seconds, minutes;
    public int centerX2;
    public int centerY2;
    public int circleRadius;
    public int strokeWidth;

    public int innerInset;
    public int outerInset;
    public int thinInset;
    public int hourHandLength;
    public int handRadius;
    public int textSize;
    public float endX;
    public double angle;
    public DateFormat minuteFormat;
    public DateFormat secondFormat;
    public DateFormat hourFormat;
    public float downY;
    public float downX;

    public float centerX;

    public float centerY;
    public Typeface typeface;
    public boolean longPressed;
    public boolean cancelled;
    public float[] handDegrees;
    public Ticker ticker;

    public AnalogClockView11(Context context, int width, int height, String colorHex, Typeface typeFace, boolean preview) {
        super(context);
        this.colorHex = colorHex;
        this.typeface = typeFace;
        this.context = context;
        // Sizes, paints and the path are created only when at least one dimension is non-zero.
        // Example: width 400 gives strokeWidth 10, innerInset 20, circleRadius 30, textSize 40,
        // hourHandLength 60, outerInset 80 and thinInset 5.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            strokeWidth = width / 40;
            innerInset = 2 * strokeWidth;
            circleRadius = 3 * strokeWidth;
            textSize = 4 * strokeWidth;
            hourHandLength = 6 * strokeWidth;
            outerInset = 8 * strokeWidth;
            thinInset = strokeWidth / 2;
            centerX2 = width / 2;
            centerY2 = height / 2;
            this.path = new Path();
            this.faceRect = new RectF();
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.textPaint.setTextSize((float) textSize);
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setColor(Color.WHITE);
            // Preview gets fixed angles and neither the delayed format setup nor the touch
            // listener, so with the formats left null its hands never move.
            if (preview) {
                this.handAngles[0] = 120.0f;
                this.handAngles[1] = 60.0f;
                this.handAngles[2] = 305.0f;
            } else {
                // This class never assigns the three format fields; until all of them are
                // non-null, getSecondsInDegree leaves handAngles as they are.
                new Handler().postDelayed(new FormatInitializer(this), 500);

                setOnTouchListener(new LabelTapListener(this, context, width, height));
            }
        }
    }

    @Override
    public void setTypeface3(Typeface typeface) {
       this.typeface = typeface;
       this.invalidate();
    }

    /**
     * Reads the clock on every call and, when all formats are set, fills handAngles: 6° per
     * second; minutes at 6° each plus 0.1° per second; hours at 30° each plus 0.5° per minute.
     * Example 10:20:30 gives 180, 123 and 310.
     */
    public float[] getSecondsInDegree() {
        currentDate = Calendar.getInstance().getTime();
        if (this.secondFormat != null && this.minuteFormat != null && this.hourFormat != null) {
            int minuteTemp;
            int hourTemp;
            // Each format must yield plain digits, or parseInt throws NumberFormatException.
            int secondTemp = Integer.parseInt(this.secondFormat.format(currentDate));
            seconds = secondTemp;
            minutes = minuteTemp = Integer.parseInt(this.minuteFormat.format(currentDate));
            hourTemp = Integer.parseInt(this.hourFormat.format(currentDate));

            float[] temp = this.handAngles;
            temp[0] = (float) (secondTemp * 6);
            temp[1] = secondTemp * 0.1f + minuteTemp * 6;
            temp[2] = minuteTemp * 0.5f + hourTemp * 30;
        }
        return this.handAngles;
    }

    @Override
    public void onAttachedToWindow() {
        // Cleared before the first run so a view attached again after a detach resumes ticking.
        this.detached = false;
        super.onAttachedToWindow();
        this.handler = new Handler();
        this.ticker = new Ticker() {
            public void run() {
                if (!detached) {
                    AnalogClockView11.this.invalidate();
                    long now = SystemClock.uptimeMillis();
                    handler.postAtTime(ticker, LayoutHelper.nextAlignedTime(now, 1000, 1000, now));
                }
            }
        };
        this.ticker.run();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A tick already queued is removed; a run under way sees the flag and posts nothing more.
        this.detached = true;
        this.handler.removeCallbacks(this.ticker);
    }

    @Override
    public void refreshTime() {}

    @Override
    public void startUpdates() {
        
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(this.typeface);
        // handRadius is half the smaller side minus thinInset; for 400×600 with thinInset 5 that
        // is 200 − 5 = 195.
        if (height < width) {
            handRadius = centerY2 - thinInset;
        } else {
            handRadius = centerX2 - thinInset;
        }
        // Taking the angles here means every redraw, whether from the ticker or elsewhere, shows
        // the current time.
        this.handDegrees = getSecondsInDegree();
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) strokeWidth);
        this.paint.setColor(Color.WHITE);

        // Each hand passes 180 minus its degree. The hour hand reaches handRadius − outerInset,
        // the minute hand handRadius − hourHandLength and the second hand handRadius − textSize;
        // with the sizes above these are 115, 135 and 155.
        angle = AngleMath.toRadians((double) (180.0f - this.handDegrees[2]), (double) (180.0f - this.handDegrees[2]), (double) (180.0f - this.handDegrees[2]), 3.141592653589793d, 180.0d);

        centerX = (float) centerX2;
        centerY = (float) centerY2;

        double d = (double) centerX2;
        double d2 = (double) (handRadius - outerInset);
        double d3 = angle;
        endX = (float) GeometryHelper.sinOffset(d3, d2, d2, d2, d, d, d);

        double d4 = (double) centerY2;
        double handRadius2 =  (handRadius - outerInset);
        double cosScaled = WaveMath.cosScaleOffset(d3, handRadius2, handRadius2, handRadius2, d4, d4, d4);
        float f = centerX;
        float f2 = centerY;
        float f3 = endX;
        canvas.drawLine(f, f2, f3, (float) cosScaled, this.paint);
        this.paint.setColor(Color.WHITE);
        // The minute hand uses a fixed 6 px stroke, not one scaled from the width.
        this.paint.setStrokeWidth(6.0f);
        angle = AngleMath.toRadians((double) (180.0f - this.handDegrees[1]), (double) (180.0f - this.handDegrees[1]), (double) (180.0f - this.handDegrees[1]), 3.141592653589793d, 180.0d);

        centerX = (float) centerX2;
        centerY = (float) centerY2;

        double d5 = (double) this.centerX2;
        double d6 = (double) (handRadius - hourHandLength);
        double d7 = angle;
        endX = (float) GeometryHelper.sinOffset(d7, d6, d6, d6, d5, d5, d5);
        canvas.drawLine(centerX, centerY, endX, (float) WaveMath.cosScaleOffset(d7, handRadius - hourHandLength, handRadius - hourHandLength, handRadius - hourHandLength, (double) centerY2, (double) centerY2, (double) centerY2), this.paint);
        this.paint.setColor(Color.WHITE);
        this.paint.setStrokeWidth((float) strokeWidth);
        angle = AngleMath.toRadians((double) (180.0f - this.handDegrees[0]), (double) (180.0f - this.handDegrees[0]), (double) (180.0f - this.handDegrees[0]), 3.141592653589793d, 180.0d);

        centerX = (float) centerX2;
        centerY = (float) centerY2;

        double d8 = (double) centerX2;
        double d9 = (double) (handRadius - textSize);
        double d10 = angle;
        endX = (float) GeometryHelper.sinOffset(d10, d9, d9, d9, d8, d8, d8);
        canvas.drawLine(centerX, centerY, endX, (float) WaveMath.cosScaleOffset(d10, handRadius - textSize, handRadius - textSize, handRadius - textSize, (double) centerY2, (double) centerY2, (double) centerY2), this.paint);
        this.paint.setColor(Color.parseColor("#99888888"));
        // drawArc angles start at 3 o'clock and grow clockwise, so −90.5 starts just before 12,
        // and sweeping handDegrees[0] fills the ring up to the second hand; at 30 s it reaches 6
        // o'clock.
        this.faceRect.set((float) innerInset, (float) innerInset, (float) (this.width - innerInset), (float) (this.height - innerInset));
        this.paint.setStrokeWidth((float) circleRadius);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.colorHex, this.paint);
        canvas.drawArc(this.faceRect, -90.5f, this.handDegrees[0], false, this.paint);
        // The bright 6° segment reads the clock again through Android's "s" pattern, apart from
        // secondFormat. At 45 s it starts at 45 × 6 − 90 = 180°, the 9 o'clock spot.
        int temp = Integer.parseInt(android.text.format.DateFormat.format("s", Calendar.getInstance()).toString());
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        canvas.drawArc(this.faceRect, (float) ((temp * 6) - 90), 6.0f, false, this.paint);
        this.paint.setColor(-12303292);
        this.faceRect.set((float) innerInset, (float) innerInset, (float) (this.width - innerInset), (float) (this.height - innerInset));
        // Sixty one-degree ticks, one every 6°, each starting half a degree before its mark.
        for (int i = 0; i < 60; i++) {
            canvas.drawArc(this.faceRect, (float) ((i * 6) + -90.5d), 1.0f, false, this.paint);
        }
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) strokeWidth / 4.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        // Two thin outline rings follow, one inset by thinInset and one by textSize; the second
        // rect is then reused for the "12".
        this.faceRect.set((float) thinInset, (float) thinInset, (float) (this.width - thinInset), (float) (this.height - thinInset));
        canvas.drawArc(this.faceRect, 0.0f, 360.0f, false, this.paint);
        this.faceRect.set((float) textSize, (float) textSize, (float) (this.width - textSize), (float) (this.height - textSize));
        canvas.drawArc(this.faceRect, 0.0f, 360.0f, false, this.paint);
        // Reset on every frame because the label at the end recolors textPaint.
        this.textPaint.setColor(Color.WHITE);
        // "12" follows a 15° arc starting at 262°, which straddles the top of the inner ring, and
        // is pushed down by textSize so it sits inside that ring.
        this.path.reset();
        this.path.addArc(this.faceRect, 262.0f, 15.0f);
        canvas.drawTextOnPath("12", this.path, 0.0f, (float) textSize, this.textPaint);
        // Angle 0 is what a hand at 180°, the 6 o'clock spot, would pass, and π/2 what a hand at
        // 90°, 3 o'clock, would pass. The numbers sit at radius handRadius − textSize.
        angle = 0.0d;

        double d11 = (double) this.centerX2;
        double d12 = (double) (handRadius - textSize);
        double d13 = angle;
        float sixX = (float) GeometryHelper.sinOffset(d13, d12, d12, d12, d11, d11, d11);
        double d14 = (double) centerY2;
        float cosScaledY2 = (float) WaveMath.cosScaleOffset(d13, handRadius - textSize, handRadius - textSize, handRadius - textSize, d14, d14, d14);
        canvas.drawText("6", sixX, cosScaledY2 - (float) strokeWidth, this.textPaint);
        angle = 1.5707963267948966d;
        double d15 = (double) this.centerX2;
        double d16 = (double) (handRadius - textSize);
        double d17 = angle;
        float threeX = (float) GeometryHelper.sinOffset(d17, d16, d16, d16, d15, d15, d15);
        double d18 = (double) centerY2;
        float cosScaledY3 = (float) WaveMath.cosScaleOffset(d17, handRadius - textSize, handRadius - textSize, handRadius - textSize, d18, d18, d18);
        // "3" is nudged left and "9" right by circleRadius, toward the center, and both move down
        // by 3 × thinInset.
        canvas.drawText("3", threeX - ((float) circleRadius), cosScaledY3 + ((float) (thinInset * 3)), this.textPaint);
        angle = 4.71238898038469d;
        double d19 = (double) this.centerX2;
        double d20 = (double) (handRadius - textSize);
        double d21 = angle;
        float nineX = (float) GeometryHelper.sinOffset(d21, d20, d20, d20, d19, d19, d19);
        double d22 = (double) centerY2;
        float cosScaledY4 = (float) WaveMath.cosScaleOffset(d21, handRadius - textSize, handRadius - textSize, handRadius - textSize, d22, d22, d22);
        canvas.drawText("9", nineX + ((float) circleRadius), cosScaledY4 + ((float) (3 * thinInset)), this.textPaint);
        // The hub is layered as a black disc of circleRadius, a colored dot of strokeWidth and a
        // colored outline of circleRadius; drawing the black disc last would hide the dot.
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float) this.centerX2, (float) this.centerY2, (float) circleRadius, this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        canvas.drawCircle((float) this.centerX2, (float) this.centerY2, (float) strokeWidth, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) thinInset);
        canvas.drawCircle((float) this.centerX2, (float) this.centerY2, (float) circleRadius, this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.textPaint);
        this.path.reset();
        this.path.moveTo(0.0f, (float) centerY2);
        this.path.lineTo((float) width, (float) centerY2);
        // The label runs along a horizontal line through the center, centred at width / 2 by the
        // CENTER alignment and lowered by 1.5 × strokeWidth.
        canvas.drawTextOnPath("C L         C K", this.path, 0.0f, strokeWidth * 3 / 2.0f, this.textPaint);
    }

    /**
     * Gives the ticker field a named type that the anonymous runnable, which reposts itself, can
     * fill.
     */
    private abstract class Ticker implements Runnable {

        private Ticker() {
        }
    }
}
