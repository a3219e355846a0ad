/*
 * Shows the time as four rounded dark squares, one digit per square: two for the hour and two for
 * the minute. onDraw splits hourText and minuteText into single characters and draws each in its
 * square. Neither refreshTime nor setTypeface3 changes anything, and the font is always the
 * Pathway Gothic asset loaded in the constructor. Preview mode fixes the digits and schedules
 * nothing.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.wallpaper.ViewUtils;

import java.util.Calendar;

public final class DigitalClockView2 extends RelativeLayout implements TimeWidget {

    /**
     * Left empty; nothing in this class updates hourText or minuteText apart from the preview
     * values.
     */
    @Override
    public final void refreshTime() {
    }

    /**
     * The argument is ignored, so the asset font stays in use.
     */
    @Override
    public final void setTypeface3(Typeface typeface) {
    }

    @Override
    public final void startUpdates() {
        (new Handler()).postDelayed(new RefreshTask4(this), 350L);
    }

    public final Context context;
    public Typeface font;
    public String hourText = "";
    public String minuteText = "";
    public char[] digitChars;
    /**
     * The last split digits are kept, so an empty hourText or minuteText redraws the previous
     * digits unchanged.
     */
    public String hourTens = "";
    public String hourOnes = "";
    public String minuteTens = "";
    public String minuteOnes = "";
    public String hourPattern;
    public Paint textPaint;
    public Paint fillPaint;
    public Path digitPath;
    public int digitSize;
    public int digitGap;
    public final Calendar calendar;
    public int centerY;
    public float downY;
    public float downX;
    public boolean tapped;
    public boolean moved;

    public DigitalClockView2(Context context, int width, int height, Activity activity, String colorHex, boolean isPreviewMode) {
        super(context);
        this.context = context;
        calendar = Calendar.getInstance();
        // Setup is skipped only when both dimensions are zero; one zero dimension still builds the
        // paints.
        if (width != 0 || height != 0) {
            digitSize = width;
            // With width 400: the digit gap unit is 10, the stroke is 5, the text size is 50, the
            // corner radius is 10, and digitGap is 40. digitGap is used as the half-side of each
            // square.
            int digitGapUnit = digitSize / 40;
            int strokeWidth = digitGapUnit / 2;
            centerY = height / 2;
            digitGap = digitGapUnit * 4;
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setPathEffect(new CornerPathEffect(digitGapUnit));
            digitPath = new Path();

            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStrokeWidth(strokeWidth);
            textPaint.setTextSize(digitGapUnit * 5);
            ViewUtils.setPaintColor("#", colorHex, textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
            font = Typeface.createFromAsset(activity.getAssets(), "fonts/" + "PathwayGothicOne-Regular.ttf");
            if (isPreviewMode) {
                hourText = "09";
                minuteText = "26";
                return;
            }
            Handler timeUpdateHandler = new Handler();
            timeUpdateHandler.postDelayed(new RefreshTask4(this), 350L);
            this.setOnTouchListener(new TimeTapListener(this, context, width, height));
        }
    }

    // Draws a rounded square centred on (centerX, centerY) with the given text inside.
    public final void drawDigit(Canvas canvas, int centerX, int centerY, int size, String text) {
        digitPath.reset();
        digitPath.moveTo(centerX - size, centerY - size);
        digitPath.lineTo(centerX + size, centerY - size);
        digitPath.lineTo(centerX + size, centerY + size);
        digitPath.lineTo(centerX - size, centerY + size);
        digitPath.close();
        canvas.drawPath(digitPath, fillPaint);
        textPaint.setTypeface(font);
        // The baseline is lowered by 45% of the half-side so the glyphs sit near the square's
        // centre.
        canvas.drawText(String.valueOf(text), centerX, centerY + size * 45.0f / 100.0f, textPaint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        digitChars = hourText.toCharArray();
        // A non-empty text must hold at least two characters; a single character makes the index 1
        // lookup throw.
        if (digitChars.length != 0) {
            hourTens = String.valueOf(digitChars[0]);
            hourOnes = String.valueOf(digitChars[1]);
        }
        digitChars = minuteText.toCharArray();
        if (digitChars.length != 0) {
            minuteTens = String.valueOf(digitChars[0]);
            minuteOnes = String.valueOf(digitChars[1]);
        }
        fillPaint.setColor(Color.parseColor("#262411"));
        fillPaint.setStyle(Paint.Style.FILL);
        // With width 400 the square centres are at 50, 150, 250 and 350. Squares 80 px wide then
        // leave 20 px between neighbours and 10 px at each edge.
        this.drawDigit(canvas, digitSize / 8, centerY, digitGap, hourTens);
        this.drawDigit(canvas, digitSize / 2 - digitSize / 8, centerY, digitGap, hourOnes);
        this.drawDigit(canvas, digitSize / 2 + digitSize / 8, centerY, digitGap, minuteTens);
        this.drawDigit(canvas, digitSize - digitSize / 8, centerY, digitGap, minuteOnes);
    }
}
