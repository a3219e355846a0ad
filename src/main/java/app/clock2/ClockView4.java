/*
 * Custom clock view that paints a rounded 24-vertex outline and two text lines, hours above
 * minutes, across its width. The time strings come from updateTime. refreshTime pairs updateTime
 * with invalidate so that onDraw picks up the new strings, and onDraw reads only hourText and
 * minuteText, never the calendar. Outside preview mode the constructor attaches a touch listener
 * and posts a RefreshTask3 after 350 ms, as startUpdates also does. In preview mode the texts stay
 * fixed at 04 and 50. All geometry is scaled from the width and height given to the constructor,
 * not from the measured layout size.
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
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import java.util.Calendar;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewUtils;
import geometry.LayoutHelper;
import app.wallpaper.ViewHelper;

public final class ClockView4 extends RelativeLayout implements TimeWidget {
    public Context context;
    public boolean visible;

    public String hourText = "";
    public String minuteText = "";
    /**
     * Fill paint for the outline. Its style, color, width and corner effect are set again on every
     * onDraw.
     */
    public Paint paint;

    /**
     * Text paint shared by the hour and minute lines. Its size is switched between the two lines
     * within each draw.
     */
    public TextPaint textPaint;
    public Path path;
    public Calendar calendar;

    /**
     * Width passed to the constructor. onDraw halves it for centerX and for both outline radii, so
     * the outline's size follows the width alone even when the height differs.
     */
    public float size;
    /**
     * Height passed to the constructor. It sets centerY and is handed to the text-size and
     * baseline helpers, so the vertical layout follows it.
     */
    public float height;
    /**
     * One fortieth of the width, used as the base unit for insets, corner rounding and the paint
     * width; for example, a width of 400 gives 10.
     */
    public float strokeUnit;
    /**
     * Scratch x of the vertex being computed. onDraw overwrites it for each vertex, so between
     * draws it holds only the last point's value.
     */
    public float pointX;
    public float downY;
    public float downX;
    /**
     * Degree value of the vertex being computed in onDraw. It is left at 0 after every draw.
     */
    public float angle;
    public boolean running;
    /**
     * Built once in the constructor with radius 3 × strokeUnit, for example 30 when the width is
     * 400, so a later change to strokeUnit does not alter it.
     */
    public CornerPathEffect cornerEffect;

    /**
     * The Handler created here binds to the calling thread's Looper, so a live view must be built
     * on a thread that has one, normally the UI thread.
     */
    public ClockView4(final Context context, final int width, final int height, final boolean isPreview) {
        super(context);
        this.context = context;
        size = width;
        this.height = height;
        strokeUnit = width / 40.0f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        cornerEffect = new CornerPathEffect(3.0f * strokeUnit);
        path = new Path();
        // Live mode returns early and leaves hourText and minuteText empty until updateTime runs,
        // so the first frames draw no digits.
        if (!isPreview) {
            setOnTouchListener(new DateTapListener(this, context, width, height, context));
            final Handler handler = new Handler();
            final RefreshTask3 refreshTask3 = new RefreshTask3(this);
            handler.postDelayed(refreshTask3, 350L);
            return;
        }
        // Preview mode shows fixed digits and never reads the clock, so a preview looks the same
        // every time.
        hourText = "04";
        minuteText = "50";
    }

    /**
     * Creates the calendar lazily on first use, sets it to now and formats two-digit strings. At
     * 14:05, for example, it gives "14" and "05" with the 24-hour setting on, and "02" and "05"
     * with it off. It does not redraw by itself; callers pair it with invalidate, as refreshTime
     * does.
     */
    public final void updateTime() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Read on every call, so a change to the device's 12/24-hour setting shows at the next
        // update.
        if (DateFormat.is24HourFormat(context)) {
            hourText = (String)DateFormat.format("HH", calendar);
        }
        else {
            hourText = (String)DateFormat.format("hh", calendar);
        }
        minuteText = (String)DateFormat.format("mm", calendar);
    }
    
    /**
     * Rebuilds the whole picture each frame. Paint settings are applied again, and the shared path
     * is reset and reused, first for the outline and then for each text baseline. The angle and
     * pointX fields are rewritten as scratch values along the way.
     */
    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#886257"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        final TextPaint textPaint = this.textPaint;
        // Hour text size comes from the height with 35 of 100. The minute line later changes it to
        // 38, so this call sets the hour size back at the start of every draw.
        ViewHelper.setScaledTextSizeForText(height, 35.0f, 100.0f, textPaint);
        final float centerX = this.size / 2.0f;
        final float centerY = this.height / 2.0f;
        // Both radii are derived from centerX. A width of 400 gives centerX 200, outerRadius 190
        // and innerRadius 160, so the outer vertices sit 3 × strokeUnit beyond the inner ones.
        final float outerRadius = centerX - this.strokeUnit;
        final float innerRadius = centerX - this.strokeUnit * 4.0f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#f59678"));
        paint.setStrokeWidth(strokeUnit / 5.0f);
        paint.setPathEffect(cornerEffect);
        // Clears geometry left over from the previous frame, because path is a field reused across
        // draws.
        path.reset();
        // Outline with 24 points every 15 degrees, alternating between the outer and the inner radius
        angle = 0.0f;
        // Each vertex passes its angle in degrees, the chosen radius four times and the center
        // coordinate four times to the helpers. The first vertex uses the outer radius at 0.
        pointX = (float)ViewUtils.cosineOffset((double)angle, outerRadius, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX, centerX);
        float pointY = (float)LayoutHelper.sineOffset(angle, outerRadius, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY, centerY);
        path.moveTo(pointX, pointY);
        angle = 15.0f;
        pointX = (float)ViewUtils.cosineOffset((double)angle, innerRadius, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX, centerX);
        pointY = (float)LayoutHelper.sineOffset(angle, innerRadius, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY, centerY);
        path.lineTo(pointX, pointY);
        angle = 30.0F;
        pointX = (float)ViewUtils.cosineOffset((double)angle, outerRadius, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX, centerX);
        pointY = (float)LayoutHelper.sineOffset(angle, outerRadius, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY, centerY);
        path.lineTo(pointX, pointY);
        angle = 45.0F;
        pointX = (float)ViewUtils.cosineOffset((double)angle, innerRadius, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX, centerX);
        pointY = (float)LayoutHelper.sineOffset(angle, innerRadius, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY, centerY);
        path.lineTo(pointX, pointY);
        angle = 60.0F;
        pointX = (float)ViewUtils.cosineOffset((double)angle, outerRadius, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX, centerX);
        pointY = (float)LayoutHelper.sineOffset(angle, outerRadius, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY, centerY);
        path.lineTo(pointX, pointY);
        angle = 75.0F;
        pointX = (float)ViewUtils.cosineOffset((double)angle, innerRadius, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX, centerX);
        pointY = (float)LayoutHelper.sineOffset(angle, innerRadius, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY, centerY);
        path.lineTo(pointX, pointY);
        angle = 90.0F;
        pointX = (float)ViewUtils.cosineOffset((double)angle, outerRadius, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX, centerX);
        pointY = (float)LayoutHelper.sineOffset(angle, outerRadius, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY, centerY);
        path.lineTo(pointX, pointY);
        angle = 105.0F;
        pointX = (float)ViewUtils.cosineOffset((double)angle, innerRadius, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX, centerX);
        pointY = (float)LayoutHelper.sineOffset(angle, innerRadius, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY, centerY);
        path.lineTo(pointX, pointY);
        angle = 120.0F;
        pointX = (float)ViewUtils.cosineOffset((double)angle, outerRadius, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX, centerX);
        pointY = (float)LayoutHelper.sineOffset(angle, outerRadius, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY, centerY);
        path.lineTo(pointX, pointY);
        angle = 135.0F;
        pointX = (float)ViewUtils.cosineOffset((double)angle, innerRadius, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX, centerX);
        pointY = (float)LayoutHelper.sineOffset(angle, innerRadius, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY, centerY);
        path.lineTo(pointX, pointY);
        angle = 150.0F;
        pointX = (float)ViewUtils.cosineOffset((double)angle, outerRadius, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX, centerX);
        pointY = (float)LayoutHelper.sineOffset(angle, outerRadius, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY, centerY);
        path.lineTo(pointX, pointY);
        angle = 165.0F;
        pointX = (float)ViewUtils.cosineOffset((double)angle, innerRadius, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX, centerX);
        pointY = (float)LayoutHelper.sineOffset(angle, innerRadius, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY, centerY);
        path.lineTo(pointX, pointY);
        angle = 180.0F;
        pointX = (float)ViewUtils.cosineOffset((double)angle, outerRadius, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX, centerX);
        pointY = (float)LayoutHelper.sineOffset(angle, outerRadius, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY, centerY);
        path.lineTo(pointX, pointY);
        angle = 195.0F;
        pointX = (float)ViewUtils.cosineOffset((double)angle, innerRadius, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX, centerX);
        pointY = (float)LayoutHelper.sineOffset(angle, innerRadius, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY, centerY);
        path.lineTo(pointX, pointY);
        angle = 210.0F;
        pointX = (float)ViewUtils.cosineOffset((double)angle, outerRadius, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX, centerX);
        pointY = (float)LayoutHelper.sineOffset(angle, outerRadius, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY, centerY);
        path.lineTo(pointX, pointY);
        angle = 225.0F;
        pointX = (float)ViewUtils.cosineOffset((double)angle, innerRadius, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX, centerX);
        pointY = (float)LayoutHelper.sineOffset(angle, innerRadius, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY, centerY);
        path.lineTo(pointX, pointY);
        angle = 240.0F;
        pointX = (float)ViewUtils.cosineOffset((double)angle, outerRadius, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX, centerX);
        pointY = (float)LayoutHelper.sineOffset(angle, outerRadius, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY, centerY);
        path.lineTo(pointX, pointY);
        angle = 255.0F;
        pointX = (float)ViewUtils.cosineOffset((double)angle, innerRadius, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX, centerX);
        pointY = (float)LayoutHelper.sineOffset(angle, innerRadius, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY, centerY);
        path.lineTo(pointX, pointY);
        angle = 270.0F;
        pointX = (float)ViewUtils.cosineOffset((double)angle, outerRadius, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX, centerX);
        pointY = (float)LayoutHelper.sineOffset(angle, outerRadius, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY, centerY);
        path.lineTo(pointX, pointY);
        angle = 285.0F;
        pointX = (float)ViewUtils.cosineOffset((double)angle, innerRadius, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX, centerX);
        pointY = (float)LayoutHelper.sineOffset(angle, innerRadius, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY, centerY);
        path.lineTo(pointX, pointY);
        angle = 300.0F;
        pointX = (float)ViewUtils.cosineOffset((double)angle, outerRadius, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX, centerX);
        pointY = (float)LayoutHelper.sineOffset(angle, outerRadius, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY, centerY);
        path.lineTo(pointX, pointY);
        angle = 315.0F;
        pointX = (float)ViewUtils.cosineOffset((double)angle, innerRadius, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX, centerX);
        pointY = (float)LayoutHelper.sineOffset(angle, innerRadius, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY, centerY);
        path.lineTo(pointX, pointY);
        angle = 330.0F;
        pointX = (float)ViewUtils.cosineOffset((double)angle, outerRadius, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX, centerX);
        pointY = (float)LayoutHelper.sineOffset(angle, outerRadius, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY, centerY);
        path.lineTo(pointX, pointY);
        angle = 345.0F;
        pointX = (float)ViewUtils.cosineOffset((double)angle, innerRadius, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX, centerX);
        pointY = (float)LayoutHelper.sineOffset(angle, innerRadius, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY, centerY);
        path.lineTo(pointX, pointY);
        // Coming back to 0 on the outer radius repeats the start point, so lineTo draws the last
        // edge before close ends the subpath, and the corner effect rounds that join as well.
        angle = 0.0f;
        pointX = (float)ViewUtils.cosineOffset(angle, outerRadius, outerRadius, outerRadius, outerRadius, centerX, centerX, centerX, centerX);
        pointY = (float)LayoutHelper.sineOffset(angle, outerRadius, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY, centerY);
        path.lineTo(pointX, pointY);
        path.close();
        // The outline is drawn first so that both text lines paint over it.
        canvas.drawPath(path, paint);
        path.reset();
        final Path path = this.path;
        final float strokeUnit = this.strokeUnit;
        // The hour baseline runs from x = strokeUnit to x = size − strokeUnit, with both ends
        // using 45 of 100 of the height. With CENTER alignment, drawTextOnPath centers the text
        // along that span, for example between 10 and 390 on a 400-wide view.
        ViewHelper.moveToScaledY(height, 45.0f, 100.0f, path, strokeUnit);
        final Path path2 = this.path;
        final float strokeUnit2 = this.size - this.strokeUnit;
        GeometryHelper.lineToScaled(height, 45.0f, 100.0f, path2, strokeUnit2);
        // Zero offsets put the text baseline on the path itself, with no shift along it.
        canvas.drawTextOnPath(hourText, this.path, 0.0f, 0.0f, this.textPaint);
        final TextPaint textPaint2 = this.textPaint;
        // Minute text is a little larger, 38 of 100 instead of 35, and keeps that size until the
        // next draw resets it.
        ViewHelper.setScaledTextSizeForText(height, 38.0f, 100.0f, textPaint2);
        // Reset so that the minute baseline does not join the hour line into a single path.
        this.path.reset();
        final Path path3 = this.path;
        final float strokeUnit3 = this.strokeUnit;
        // Same horizontal span as the hour line, placed lower at 80 of 100 of the height.
        ViewHelper.moveToScaledY(height, 80.0f, 100.0f, path3, strokeUnit3);
        final Path path4 = this.path;
        final float strokeUnit4 = this.size - this.strokeUnit;
        GeometryHelper.lineToScaled(height, 80.0f, 100.0f, path4, strokeUnit4);
        canvas.drawTextOnPath(this.minuteText, this.path, 0.0f, 0.0f, this.textPaint);
    }

    /**
     * invalidate only schedules onDraw, which then reads the strings that updateTime has just set.
     */
    @Override
    public final void refreshTime() {
        this.updateTime();
        this.invalidate();
    }

    @Override
    public final void setTypeface3(final Typeface typeface) {
    }

    /**
     * Posts a new RefreshTask3, 350 ms later, on a fresh Handler tied to the calling thread's
     * Looper. Every call schedules its own task, so repeated calls leave several tasks pending.
     */
    @Override
    public final void startUpdates() {
        final Handler handler = new Handler();
        final RefreshTask3 refreshTask3 = new RefreshTask3(this);
        handler.postDelayed(refreshTask3, 350L);
    }


}
