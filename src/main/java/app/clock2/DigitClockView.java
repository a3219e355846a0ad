/*
 * Draws four white rounded boxes, two for the hour digits from the left edge and two for the
 * minute digits mirrored from the right, with a black digit centered in each. Sizes come from
 * width: digitSize is width/30, halfGap is half of that, and slotWidth is five digitSizes plus a
 * halfGap. onDraw reads only the four int digit fields. In widget mode these hold a fixed preview;
 * otherwise a DigitClockUpdater2 is posted 350 ms after construction or startUpdates, and a
 * ButtonTapListener takes touches.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

import java.util.Calendar;
import app.wallpaper.WaveMath;

public final class DigitClockView extends RelativeLayout implements TimeWidget {
    public final Context
        context;

    public Paint
        linePaint;

    public TextPaint
        textPaint;

    public float
        digitSize,
        halfGap,
        slotWidth,
        touchX,
        touchY,
        width,
        height;

    public int
        hourTens,
        minuteTens,
        hourOnes,
        minuteOnes;

    public Path
        path;

    public Typeface
        typeface;

    public Calendar
        calendar;

    public boolean
        longPressed,
        moved;

    public String
        hourText = "",
        minuteText = "";



    public DigitClockView(Context context, int width, int height, Typeface typeface, boolean widget) {
        super(context);
        this.context = context;

        // With both sizes zero the constructor returns here. Paints, path and sizes stay unset,
        // and no updater or touch listener is installed.
        if(width == 0 && height == 0) return;

        this.width = width;
        float widthPosition = this.width;

        this.height = height;
        float heightPosition = this.height;

        this.typeface = typeface;

        // For width 600, digitSize is 20, halfGap 10 and slotWidth 110, so each box is 110 wide
        // with 10 px between neighbours.
        digitSize = widthPosition / 30;

        halfGap = digitSize / 2;

        slotWidth = digitSize * 5 + halfGap;

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(4f);
        linePaint.setDither(true);
        // This second call overrides the 4f set above, so the stroke width is 2.
        linePaint.setStrokeWidth(2f);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        CornerPathEffect cornerEffect = new CornerPathEffect(20f);
        linePaint.setPathEffect(cornerEffect);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        textPaint.setStrokeWidth(4f);
        // Digits are half the view height tall, and onDraw shifts each baseline down by height/6
        // from the vertical middle.
        textPaint.setTextSize(heightPosition/2);

        path = WaveMath.newAlignedPath(textPaint, Paint.Align.CENTER);

        // The digits drawn in the preview are 0, 9, 2 and 6, because onDraw reads the int fields
        // rather than hourText or minuteText.
        if(widget) {
            hourText = "12";
            minuteText = "15";
            hourTens = 0;
            hourOnes = 9;
            minuteTens = 2;
            minuteOnes = 6;
        }
        else {
            Handler handler = new Handler();
            handler.postDelayed(
                new DigitClockUpdater2(this),
                350L
            );

            setOnTouchListener(new ButtonTapListener(this, context, width, height));
        }
    }

    @Override
    public void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refreshTime() {

    }

    @Override
    public void startUpdates() {
        Handler handler = new Handler();
        handler.postDelayed(
            new DigitClockUpdater2(this),
            350L
        );
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        textPaint.setTypeface(typeface);


        // Hour tens box, 2 digitSize in from the left edge and halfGap from the top and bottom.
        // For width 600 it spans x 40 to 150.
        path.reset();
        path.moveTo(digitSize * 2, halfGap);
        path.lineTo((digitSize * 2) + slotWidth, halfGap);
        path.lineTo((digitSize * 2) + slotWidth, height - halfGap);
        path.lineTo(digitSize * 2, height - halfGap);
        path.close();
        canvas.drawPath(path,linePaint);

        path.reset();
        // The text path runs across the box at mid-height. AngleMath.lineToAndBuilder completes
        // it, and appendIntAndString adds the digit to its result.
        path.moveTo(digitSize * 2, height/2);
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(AngleMath.lineToAndBuilder(height, 2f, path, (digitSize * 2) + slotWidth), hourTens, ""),
                path,
                0,
                height/6,
                textPaint);

        path.reset();
        // The hour ones box starts one halfGap after the first box. For width 600 it spans x 160
        // to 270.
        path.moveTo(digitSize * 2 + slotWidth + halfGap, halfGap);
        path.lineTo((digitSize * 2) + (slotWidth * 2) + halfGap, halfGap);
        path.lineTo((digitSize * 2) + (slotWidth * 2) + halfGap, height - halfGap);
        path.lineTo(digitSize * 2 + slotWidth + halfGap, height - halfGap);
        path.close();
        canvas.drawPath(path,linePaint);

        path.reset();
        path.moveTo(digitSize * 2 + slotWidth + halfGap, height/2);
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(AngleMath.lineToAndBuilder(height, 2f, path, digitSize * 2 + (slotWidth * 2) + halfGap), hourOnes, ""), path,
                                                            0, height/6, textPaint);

        path.reset();
        // Minute boxes are laid out from the right edge inward, mirroring the hour boxes. This
        // minute ones box spans x 560 down to 450 for width 600.
        path.moveTo(width - (digitSize * 2), halfGap);
        path.lineTo(width - (digitSize * 2) - slotWidth, halfGap);
        path.lineTo(width - (digitSize * 2) - slotWidth, height - halfGap);
        path.lineTo(width - (digitSize * 2), height - halfGap);
        path.close();
        canvas.drawPath(path, linePaint);

        path.reset();
        path.moveTo(width - (digitSize * 2) - slotWidth, height/2);
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(AngleMath.lineToAndBuilder(height, 2f, path, width - (digitSize * 2)), minuteOnes, ""), path,
                                                            0, height/6, textPaint);

        path.reset();
        // The minute tens box sits one halfGap left of the minute ones box. For width 600 it spans
        // x 440 down to 330, which leaves a 60 px gap between the hour pair and the minute pair.
        path.moveTo(width - (digitSize * 2) - slotWidth - halfGap, halfGap);
        path.lineTo(width - (digitSize * 2) - (slotWidth * 2) - halfGap, halfGap);
        path.lineTo(width - (digitSize * 2) - (slotWidth * 2) - halfGap, height - halfGap);
        path.lineTo(width - (digitSize * 2) - slotWidth - halfGap, height - halfGap);
        path.close();
        canvas.drawPath(path,linePaint);

        textPaint.setTypeface(typeface);
        path.reset();
        path.moveTo(width - (digitSize * 2) - (slotWidth * 2) - halfGap, height/2);

        canvas.drawTextOnPath(ViewUtils.appendIntAndString(AngleMath.lineToAndBuilder(height, 2f, path, width - (digitSize * 2) - slotWidth - halfGap), minuteTens, ""),
                path,
                0,
                height/6,
                textPaint);

    }
}
