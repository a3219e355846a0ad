/*
 * Draws a temperature gauge on a Canvas: a split vertical stem with a ring, a 270-degree arc
 * around a tinted bulb, and a lower half-circle scale whose highlighted part spans sweepAngle
 * degrees, labelled in Celsius or Fahrenheit with tempText at its center. Geometry comes from size
 * and height, and one Paint, Path and RectF are reused for every shape. A preview shows fixed
 * values; otherwise a TemperatureUpdater5 built with this view is posted after 350 ms, and a touch
 * listener calls LauncherUtils.showWeather on a tap and Launcher.showOverlay on a long press.
 * onDraw reads tempText, unit and sweepAngle on each pass, so changes show after a redraw.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;

import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;
import paint.AngleMath;

public final class GaugeView2 extends RelativeLayout implements Refreshable {

    public String tempText = "";
    /**
     * Width in pixels that nearly every length in onDraw is a fraction of; tick, strokeWidth and
     * textOffset are derived from it once in the constructor.
     */
    public final int size;
    public final int height;
    public final int centerX;
    public final int centerY;
    /**
     * Reassigned three times within onDraw, once per circle it lays out, so between draws it just
     * holds whatever the last section left.
     */
    public int arcRadius;
    public final Paint paint;
    public String unit = "";
    public Typeface typeface;
    public final Path path;
    /**
     * Scratch values for placing one scale label at a time; angleRad is in radians, and the labels
     * step by PI/8, matching the 22.5-degree tick marks.
     */
    public double labelX, labelY, angleRad;
    public final int strokeWidth;
    public final int tick;
    public final int textOffset;
    public String theme;
    /**
     * Degrees of the scale to highlight, measured from the bottom of the half circle toward its
     * 0-degree end; at 22.5 degrees per label step, 45 degrees reaches the third label, 30 in
     * Celsius or 80 in Fahrenheit.
     */
    public float sweepAngle;
    public final RectF arcBounds;
    public int currentTemp;
    public final AppPrefs listener;
    public float touchX;
    public float touchY;
    /**
     * Cleared on each ACTION_DOWN and set by the gesture callbacks, then passed to isTapGesture on
     * ACTION_UP so its result can account for a long press or a move within the same touch.
     */
    public boolean held;
    public boolean moved;

    public GaugeView2(Context context, int size, int height, String theme, Typeface typeface, boolean isPreview, AppPrefs listener) {
        super(context);
        this.listener = listener;
        this.theme = theme;
        this.size = size;
        this.height = height;
        this.typeface = typeface;
        // With size 300, tick is 10, strokeWidth 2 and textOffset 5; these are integer divisions,
        // so a size under 120 gives a strokeWidth of 0, which Paint draws as a hairline.
        this.tick = size / 30;

        this.strokeWidth = tick / 4;
        centerX = size / 2;
        // The same point, up to integer rounding, as the bulb center in onDraw, so the arcs, bulb,
        // scale labels and temperature text all share one center.
        centerY = height / 2 + (size / 7);
        textOffset = tick / 2;
        arcBounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();


        // A preview gets fixed sample values and neither an updater nor a touch listener, so it
        // stays static and ignores taps.
        if (isPreview) {
            tempText = "7\u00B0C";
            sweepAngle = 30;
        } else {
            // The no-argument Handler posts to the looper of the thread running the constructor,
            // and the 350 ms delay runs the updater after construction has returned.
            Handler handler = new Handler();
            TemperatureUpdater5 updater = new TemperatureUpdater5(this);
            handler.postDelayed(updater, 350L);

            this.setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onLongPressed() {
                    held = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    moved = true;
                }

                @Override
                public void onPreTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        touchX = event.getX();
                        touchY = event.getY();
                        held = moved = false;
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        float endX = event.getX();
                        float endY = event.getY();

                        // Only the down coordinates are checked against the area below; the up
                        // point only feeds isTapGesture.
                        if (LauncherUtils.isTapGesture(
                                touchX, endX,
                                touchY, endY,
                                held, moved)) {

                            // Taps count only when they start inside the view's width and the top
                            // three quarters of its height; with height 400 that means y strictly
                            // between 0 and 300.
                            if (touchX > 0 && touchX < size &&
                                    touchY > 0 && touchY < height * 3 / 4f) {

                                LauncherUtils.showWeather(context);
                            }
                        }
                    }
                }

            });
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        // Stored rather than applied at once; onDraw sets it on the paint just before drawing the
        // labels and the temperature text.
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void reloadLabels() {


    }

    @Override
    public void refresh() {
        // Each call posts a fresh TemperatureUpdater5, so several calls within 350 ms queue
        // several runs.
        Handler handler = new Handler();
        TemperatureUpdater5 updater = new TemperatureUpdater5(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), theme, paint);
        // The stem is drawn in two pieces along x = size/2, from the top to height/4 - size/11 and
        // from height/4 + size/11 down to height/2, leaving a gap centered on height/4.
        canvas.drawLine(size / 2f, 0, size / 2f, (height / 4f) - (size / 11f), paint);
        canvas.drawLine(size / 2f, (height / 4f) + (size / 11f), size / 2f, height / 2f, paint);


        paint.setStrokeWidth(size / 20f);
        AngleMath.setScaledRect(size, 11f, height / 4f, arcBounds, size / 2f - (size / 11f), height / 4f - (size / 11f), (size / 11f) + size / 2f);
        // Each ring is stroked twice over the same bounds, first in opaque black and then in a
        // prefixed theme color, so any transparency in the second pass shows black rather than
        // whatever lies behind the view.
        paint.setColor(Color.BLACK);
        canvas.drawArc(arcBounds, 0, 360, false, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), theme, paint);
        canvas.drawArc(arcBounds, 0, 360, false, paint);


        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 13f);
        // With a stroke of size/13, twice size/26, the ring's inner edge falls at size/7, the
        // bulb's radius; for size 260 the radius is 37 + 10 = 47 and the stroke 20, so the inner
        // edge is at 37.
        arcRadius = size / 7 + size / 26;
        arcBounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        paint.setColor(Color.BLACK);
        // Starting at -90 (top) and sweeping 270 degrees clockwise ends at 180 (left), leaving the
        // upper-left quarter of the ring open.
        canvas.drawArc(arcBounds, -90, 270, false, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), theme, paint);
        canvas.drawArc(arcBounds, -90, 270, false, paint);

        paint.setStrokeWidth(strokeWidth);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), theme, paint);
        canvas.drawCircle(size / 2f, height / 2f + (size / 7f), size / 7f, paint);
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), theme, paint);
        canvas.drawCircle(size / 2f, height / 2f + (size / 7f), size / 7f, paint);


        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 10f);
        // For size 300 the scale radius is 150 - 33 - 15 = 102, with a 30-pixel stroke.
        arcRadius = size / 2 - (size / 9) - (size / 20);
        arcBounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        paint.setColor(Color.BLACK);
        // The unfilled scale covers 0 to 180 degrees, the lower half; the highlight then starts at
        // 90 (bottom) and, because its sweep is negative, runs counterclockwise toward 0.
        canvas.drawArc(arcBounds, 0, 180, false, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), theme, paint);
        canvas.drawArc(arcBounds, 0, 180, false, paint);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#A6"), theme, paint);
        canvas.drawArc(arcBounds, 90, -sweepAngle, false, paint);
        paint.setColor(Color.WHITE);
        // Nine one-degree white marks at 0, 22.5, and so on up to 180 degrees, one per label step,
        // both ends included.
        for (int i = 0; i < 9; i++)
            canvas.drawArc(arcBounds, (float) (i * 22.5), 1, false, paint);

        paint.setTypeface(typeface);
        paint.setTextSize(size / 20f);
        paint.setStrokeWidth(strokeWidth);
        // The label radius is the scale radius plus size/20, half the scale's stroke, so labels
        // start at its outer edge; for size 300 that is 102 + 15 = 117.
        arcRadius = size / 2 - (size / 9);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);

        // Reset from CENTER, which the temperature text at the end of the previous draw leaves on
        // the reused paint.
        paint.setTextAlign(Paint.Align.LEFT);

        //Text
        angleRad = Math.PI / 2;
        // Each label is drawn on a short horizontal path through its angle's point, with offsets
        // tuned per label; "0" needs only the y value because its path is centered on centerX.
        labelY = WaveMath.sinScaleOffsetRad(angleRad, arcRadius, arcRadius, centerY, centerY);
        path.reset();
        path.moveTo(centerX - (size / 20f), (int) labelY);
        path.lineTo(centerX + (size / 20f), (int) labelY);
        canvas.drawTextOnPath("0", path, tick, tick * 2, paint);


        angleRad = 3 * Math.PI / 8;
        labelX = ViewUtils2.shiftedCosine(angleRad, arcRadius, arcRadius, centerX, centerX);
        labelY = WaveMath.sinScaleOffsetRad(angleRad, arcRadius, arcRadius, centerY, centerY);
        path.reset();
        path.moveTo((int) labelX - (size / 13f), (int) labelY);
        path.lineTo((int) labelX + tick * 2, (int) labelY);
        // Any unit other than "F", in any case and including the initial empty string, gives the
        // Celsius labels; each label step is 15 in Celsius or 40 in Fahrenheit.
        if (unit.equalsIgnoreCase("F"))
            canvas.drawTextOnPath("40", path, strokeWidth + tick * 2, tick * 2, paint);
        else
            canvas.drawTextOnPath("15", path, strokeWidth + tick * 2, tick * 2, paint);

        angleRad = Math.PI / 4f;
        labelX = ViewUtils2.shiftedCosine(angleRad, arcRadius, arcRadius, centerX, centerX);
        labelY = WaveMath.sinScaleOffsetRad(angleRad, arcRadius, arcRadius, centerY, centerY);
        path.reset();
        path.moveTo((int) labelX, (int) labelY);
        path.lineTo((int) labelX + (size / 13f), (int) labelY);
        if (unit.equalsIgnoreCase("F"))
            canvas.drawTextOnPath("80", path, strokeWidth, tick * 2 - tick / 6f, paint);
        else
            canvas.drawTextOnPath("30", path, strokeWidth, tick * 2 - tick / 6f, paint);

        angleRad = Math.PI / 8f;
        labelX = ViewUtils2.shiftedCosine(angleRad, arcRadius, arcRadius, centerX, centerX);
        labelY = WaveMath.sinScaleOffsetRad(angleRad, arcRadius, arcRadius, centerY, centerY);
        path.reset();
        path.moveTo((int) labelX, (int) labelY);
        path.lineTo((int) labelX + (size / 13f), (int) labelY);
        if (unit.equalsIgnoreCase("F"))
            canvas.drawTextOnPath("120", path, textOffset, tick + strokeWidth, paint);
        else
            canvas.drawTextOnPath("45", path, textOffset, tick + strokeWidth, paint);

        angleRad = 0;
        labelX = ViewUtils2.shiftedCosine(angleRad, arcRadius, arcRadius, centerX, centerX);
        labelY = WaveMath.sinScaleOffsetRad(angleRad, arcRadius, arcRadius, centerY, centerY);
        path.reset();
        path.moveTo((int) labelX, (int) labelY);
        path.lineTo((int) labelX + (size / 11f), (int) labelY);
        if (unit.equalsIgnoreCase("F"))
            canvas.drawTextOnPath("160", path, textOffset, tick * 3 / 4f, paint);
        else
            canvas.drawTextOnPath("60", path, textOffset, tick * 3 / 4f, paint);

        // 2 * PI / 3.2 equals 5 * PI / 8, so the negative labels continue the PI/8 steps from the
        // bottom toward PI: -15, -30, -45, -60 in Celsius.
        angleRad = 2 * Math.PI / 3.2;
        labelX = ViewUtils2.shiftedCosine(angleRad, arcRadius, arcRadius, centerX, centerX);
        labelY = WaveMath.sinScaleOffsetRad(angleRad, arcRadius, arcRadius, centerY, centerY);
        path.reset();
        path.moveTo((int) labelX - (size / 20f), (int) labelY);
        path.lineTo((int) labelX + (size / 20f), (int) labelY);
        if (unit.equalsIgnoreCase("F"))
            canvas.drawTextOnPath("-40", path, 0, tick * 2, paint);
        else
            canvas.drawTextOnPath("-15", path, 0, tick * 2, paint);

        angleRad = 3 * Math.PI / 4;
        labelX = ViewUtils2.shiftedCosine(angleRad, arcRadius, arcRadius, centerX, centerX);
        labelY = WaveMath.sinScaleOffsetRad(angleRad, arcRadius, arcRadius, centerY, centerY);
        path.reset();
        path.moveTo((int) labelX - (size / 11f), (int) labelY);
        path.lineTo(((int) labelX + textOffset), (int) labelY);
        if (unit.equalsIgnoreCase("F"))
            canvas.drawTextOnPath("-80", path, textOffset, tick * 2 - tick / 6f, paint);
        else
            canvas.drawTextOnPath("-30", path, textOffset, tick * 2 - tick / 6f, paint);

        angleRad = 7 * Math.PI / 8;
        labelX = ViewUtils2.shiftedCosine(angleRad, arcRadius, arcRadius, centerX, centerX);
        labelY = WaveMath.sinScaleOffsetRad(angleRad, arcRadius, arcRadius, centerY, centerY);
        path.reset();
        path.moveTo((int) labelX - (size / 11f), (int) labelY);
        path.lineTo((int) labelX, (int) labelY);
        if (unit.equalsIgnoreCase("F"))
            canvas.drawTextOnPath("-120", path, strokeWidth, tick + strokeWidth, paint);
        else
            canvas.drawTextOnPath("-45", path, strokeWidth, tick + strokeWidth, paint);

        angleRad = Math.PI;
        labelX = ViewUtils2.shiftedCosine(angleRad, arcRadius, arcRadius, centerX, centerX);
        labelY = WaveMath.sinScaleOffsetRad(angleRad, arcRadius, arcRadius, centerY, centerY);
        path.reset();
        path.moveTo((int) labelX - (size / 10f), (int) labelY);
        path.lineTo(((int) labelX + textOffset), (int) labelY);
        if (unit.equalsIgnoreCase("F"))
            canvas.drawTextOnPath("-160", path, textOffset, tick * 3 / 4f, paint);
        else
            canvas.drawTextOnPath("-60", path, textOffset, tick * 3 / 4f, paint);


        // Centered on centerX and tick * 5/4 below the gauge center; for size 300 that is 12.5
        // pixels lower, in 30-pixel type.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 10f);
        canvas.drawText(tempText, centerX, centerY + (tick * 5 / 4f), paint);
    }
}
