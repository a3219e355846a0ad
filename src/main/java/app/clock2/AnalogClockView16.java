/*
 * Draws an analog clock face: a black disc with filled concentric rings, twelve numerals around
 * the face, triangular hour and minute hands, and a seconds line with hub caps. The constructor
 * derives every size from its height and width arguments. onDraw takes the hand angles from
 * getSecondsInDegree, which parses the current second, minute and hour through three DateFormat
 * fields once all three are set. While the view is attached, a self-reposting Runnable invalidates
 * it on a 1000 ms schedule, so each redraw recomputes the angles. In preview mode fixed angles are
 * used, and neither the delayed FormatInitializer2 nor the touch listener is installed.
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
import android.text.TextPaint;
import android.util.Log;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import layout.LayoutHelper;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import app.wallpaper.WaveMath;

public final class AnalogClockView16 extends RelativeLayout implements TimeWidget {

    /**
     * Hex color digits without a leading '#'. onDraw passes them to the paint helpers together
     * with a prefix built by ViewHelper.newBuilder.
     */
    public final String handColor = "124c94";
    public final String textColor = "ffffff";
    public Paint paint;
    public TextPaint textPaint;
    public Date now;
    /**
     * After the first onDraw this is the same array as angles, because getSecondsInDegree returns
     * angles itself rather than a copy.
     */
    public float[] degrees;
    /**
     * Hand angles in degrees: index 0 is the seconds hand, 1 the minute hand and 2 the hour hand.
     * They start at 0 and keep their last values while any DateFormat field is null.
     */
    public final float[] angles;

    public Handler handler;
    public Runnable ticker;
    public Path path;
    public DateFormat secondFormat;
    public DateFormat minuteFormat;
    public DateFormat hourFormat;
    public Typeface typeface;
    public boolean isPreview;
    public int radius, centerX, centerY;
    public final int[] numerals = {1,2,3,4,5,6,7,8,9,10,11,12};
    public int height, width, unit;
    public int strokeWidth;
    public final Rect textBounds = new Rect();
    public float labelX, labelY;
    public int labelRadius;
    public double hourAngle;
    public int spacing;

    /**
     * Scratch coordinates for the hand being drawn: its tip and the two base points of its
     * triangle. hubX and hubY hold the center for the seconds line.
     */
    public float tipX, tipY, leftX, leftY, rightX, rightY, hubX, hubY;
    /**
     * Despite their names, hourAngle, minuteAngle and secondAngle are reused in onDraw for every
     * hand: the tip direction and the two base directions a quarter turn to each side.
     */
    public double minuteAngle;
    public double secondAngle;
    public boolean detached = false;
    public final Context context;
    public boolean dirty;
    public int second ;
    public int minute;
    public int hour;
    public float downY;
    public float downX;

    @Override
    public final void setTypeface3(Typeface tf) {
        typeface = tf;
        invalidate();
    }

    @Override
    public final void startUpdates() {

    }

    public AnalogClockView16(Context context, int height, int width, Typeface tf, boolean isPreview) {
        super(context);
        angles = new float[3];
        this.context = context;
        typeface = tf;
        // When both dimensions are 0 nothing below runs, so the sizes stay 0 and paint, textPaint
        // and path stay null.
        if (height != 0 || width != 0) {
            // Example: height 600 and width 600 give strokeWidth 15, unit 20, radius 300 - 10 =
            // 290, center (300, 300) and labelRadius 870/4 + 10 = 227.
            this.strokeWidth = height/40;
            this.height = height;
            this.width = width;
            unit = height/30;
            spacing = unit;
            radius = 0;
            // The radius comes from the shorter side less half a unit. For example, width 500 and
            // height 600 give 250 - 10 = 240.
            if(width < height)
                radius = width/2 - unit/2;
            else
                radius = height/2 - unit/2;
            centerX = height/2;
            centerY = width/2;
            labelRadius = (radius)*3/4 + unit/2;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(unit*2);
            textPaint.setStyle(Paint.Style.FILL);
            // hour is still 0 here, so textBounds hold the size of a single "0".
            String measuredText = String.valueOf(hour);
            textPaint.getTextBounds(measuredText, 0, measuredText.length(), textBounds);

            path = new Path();
            // No FormatInitializer2 is posted in this branch, so while the formats stay null
            // getSecondsInDegree returns these fixed angles unchanged.
            if(isPreview) {
                angles[0] = 120;
                angles[1] = 60;
                angles[2] = 305;
            } else {
                Handler handler = new Handler();
                // The formats are not set at construction. Until all three are assigned, the hands
                // stay at their initial 0 angles.
                handler.postDelayed(new FormatInitializer2(this), 500);
                setOnTouchListener(new ToggleTouchListener2(this, context, height, width));
            }
        }
    }


    /**
     * Reads the current time. Only when all three formats are present does it parse each formatted
     * field as an int and convert it to degrees: 6 per second; 6 per minute plus 0.1 per second;
     * 30 per hour plus 0.5 per minute. Example: 10:15:30 gives 180, 93 and 307.5.
     */
    public float[] getSecondsInDegree() {
        now = Calendar.getInstance().getTime();
        if(secondFormat != null && minuteFormat != null && hourFormat != null) {
            second = Integer.parseInt(secondFormat.format(now));
            minute = Integer.parseInt(minuteFormat.format(now));
            hour = Integer.parseInt(hourFormat.format(now));
            angles[0] = second*6;

            angles[1] = second*0.1f+minute*6;
            angles[2] = minute*0.5f+hour*6*5;

        }
        return angles;
    }

    @Override
    public final void refreshTime() {
    }

    @Override
    public final void onAttachedToWindow() {
        // The flag is cleared before the new chain starts, so a view that is detached and then
        // reattached ticks again.
        detached = false;
        super.onAttachedToWindow();
        handler = new Handler();
        // Reposts itself each tick. The pending post is removed on detach, and any run that still
        // happens returns at the flag check.
        ticker = new Runnable() {
            @Override
            public void run() {
                if (detached) {
                    return;
                }
                Log.d("hii", "thread");
                invalidate();
                // uptimeMillis is the clock that Handler.postAtTime expects for its target time.
                long now = SystemClock.uptimeMillis();
                long rest = LayoutHelper.nextAlignedTime(now, 1000L, 1000L, now);
                handler.postAtTime(ticker, rest);
            }
        };
        // The first run happens at once, so the face is invalidated on attach rather than after
        // the first wait.
        ticker.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The chain stops through this flag and by removing the pending callback.
        detached = true;
        handler.removeCallbacks(ticker);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The angles are refreshed on every draw, so any invalidate moves the hands, not only the
        // ticker's.
        degrees = getSecondsInDegree();
        textPaint.setTypeface(typeface);
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), handColor, textPaint);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        // Base disc radius, for example 290 - 20 - 5 = 265 with radius 290 and unit 20. The same
        // radius is used later for the outer ring and the stroked outline.
        canvas.drawCircle(centerX, centerY, radius - unit - unit / 4.0F, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), textColor, paint);
        // With unit 20 the rings have radii 100, 160 and 220. Each is drawn over the earlier ones,
        // and the full-face disc comes last.
        canvas.drawCircle(centerX, centerY, unit*5, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), textColor, paint);
        canvas.drawCircle(centerX, centerY, unit*8, paint);
        canvas.drawCircle(centerX, centerY, unit*11, paint);
        canvas.drawCircle(centerX, centerY, radius - unit - unit / 4.0F, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), textColor, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(centerX, centerY, radius - unit - unit / 4.0F, paint);
        for(int i : numerals) {
            // The angle is measured from the 3 o'clock direction: i = 3 gives 0, i = 6 gives π/2
            // and i = 12 gives 3π/2.
            hourAngle = Math.PI / 6 * (i - 3);
            // The bounds are measured for each numeral because two-digit labels are wider than
            // one-digit labels.
            textPaint.getTextBounds(String.valueOf(i), 0, String.valueOf(i).length(), textBounds);
            // textPaint keeps the default LEFT alignment, so x is the label's left edge and y is
            // its baseline. Subtracting half the width and adding half the height centers the
            // label on its point.
            labelX = (int)(WaveMath.scaleOffsetNoTrig(labelRadius, Math.cos(hourAngle), labelRadius, height/2, height/2) - textBounds.width() / 2);
            labelY = (int)(WaveMath.scaleOffsetNoTrig(labelRadius, Math.sin(hourAngle), labelRadius, width/2, width/2) + textBounds.height() / 2);
            canvas.drawText(String.valueOf(i), labelX, labelY, textPaint);
        }

        //***hour hand***//
        hourAngle = LayoutHelper.toRadians(180f - degrees[2], 180f - degrees[2], Math.PI,
                180);
        // The hub is stored here and used again as the start of the seconds line at the end of
        // onDraw.
        hubX = centerX;
        hubY = centerY;

        // The hour hand's length is radius minus 7 units, for example 290 - 140 = 150.
        tipX = (float)(WaveMath.sinScaleOffsetRad(hourAngle, radius-unit*7, radius-unit*7, centerX, centerX));
        tipY = (float)(ViewUtils2.shiftedCosine(hourAngle, radius-unit*7, radius-unit*7, centerY, centerY));

        minuteAngle = LayoutHelper.toRadians(90f - degrees[2], 90f - degrees[2], Math.PI,
                180);
        // The base points lie one spacing (one unit) out, at directions a quarter turn either side
        // of the tip, giving a triangle two spacings wide at the hub.
        leftX = (float)(WaveMath.sinScaleOffsetRad(minuteAngle, spacing, spacing, centerX, centerX));
        leftY = (float)(ViewUtils2.shiftedCosine(minuteAngle, spacing, spacing, centerY, centerY));

        secondAngle = LayoutHelper.toRadians(270f - degrees[2], 270f - degrees[2], Math.PI,
                180);

        rightX = (float)(WaveMath.sinScaleOffsetRad(secondAngle, spacing, spacing, centerX, centerX));
        rightY = (float)(ViewUtils2.shiftedCosine(secondAngle, spacing, spacing, centerY, centerY));

        paint.setStrokeWidth(6);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), handColor, paint);
        paint.setStyle(Paint.Style.FILL);
        // The same Path object serves every shape, so it is reset before each one.
        path.reset();
        path.moveTo(leftX, leftY);
        path.lineTo(tipX, tipY);
        path.lineTo(rightX, rightY);
        canvas.drawPath(path, paint);
        //***minute hand***//
        hourAngle = LayoutHelper.toRadians(180f - degrees[1], 180f - degrees[1], Math.PI,
                180);

        // The minute hand is longer, at radius minus 5 units (190 in the example). It is built
        // from degrees[1] and still uses the fill color set for the hour hand.
        tipX = (float)(WaveMath.sinScaleOffsetRad(hourAngle, (radius-unit*5), radius-unit*5, centerX, centerX));
        tipY = (float)(ViewUtils2.shiftedCosine(hourAngle, (radius-unit*5), radius-unit*5, centerY, centerY));

        minuteAngle = LayoutHelper.toRadians(90f - degrees[1], 90f - degrees[1], Math.PI,
                180);
        leftX = (float)(WaveMath.sinScaleOffsetRad(minuteAngle, spacing, spacing, centerX, centerX));
        leftY = (float)(ViewUtils2.shiftedCosine(minuteAngle, spacing, spacing, centerY, centerY));

        secondAngle = LayoutHelper.toRadians(270f - degrees[1], 270f - degrees[1], Math.PI,
                180);

        rightX = (float)(WaveMath.sinScaleOffsetRad(secondAngle, spacing, spacing, centerX, centerX));
        rightY = (float)(ViewUtils2.shiftedCosine(secondAngle, spacing, spacing, centerY, centerY));


        path.reset();
        path.moveTo(leftX, leftY);
        path.lineTo(tipX, tipY);
        path.lineTo(rightX, rightY);
        canvas.drawPath(path, paint);


        //***seconds hand***//
        ViewUtils2.setStrokeWidthQuotientSum(strokeWidth, 2, strokeWidth*2, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), handColor, paint);
        paint.setStyle(Paint.Style.FILL);
        // The hub disc has radius spacing plus half a unit (30 for unit 20). It is drawn before
        // the seconds hand so the line and cap lie on top of it.
        canvas.drawCircle(centerX, centerY, spacing + unit / 2.0F, paint);
        paint.setStrokeWidth(5);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), textColor, paint);
        paint.setStyle(Paint.Style.FILL);

        hourAngle = LayoutHelper.toRadians(180f - degrees[0], 180f - degrees[0], Math.PI,
                180);
        // The seconds hand reaches radius minus 4 units (210 in the example) and starts from the
        // hub stored during the hour hand.
        tipX = (float)(WaveMath.sinScaleOffsetRad(hourAngle, radius-unit*4, radius-unit*4, centerX, centerX));
        tipY = (float)(ViewUtils2.shiftedCosine(hourAngle, radius-unit*4, radius-unit*4, centerY, centerY));
        canvas.drawLine(hubX, hubY, tipX, tipY, paint);
        // A cap of three quarters of a unit (15 for unit 20) covers the hub end of the seconds
        // line.
        canvas.drawCircle(centerX, centerY, unit * 3 / 4.0F, paint);

    }

}
