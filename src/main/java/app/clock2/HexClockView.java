/*
 * Keeps hour, minute and day texts for a two-hexagon clock and redraws them on demand. The
 * constructor fixes the geometry from the available size. Outside preview, it also attaches a
 * LauncherSwipeListener and posts a RefreshTask 350 ms later. refreshTime updates the texts and
 * invalidates, and onDraw lays out both hexagons and their text. drawHexagon and onDraw share the
 * path, angle and pointX fields as scratch, and onDraw rewrites centerX and centerY on every pass.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import layout.LayoutHelper;
import paint.AngleMath;

import java.util.Calendar;

/**
 * Two white hexagon outlines side by side. The left one holds "hour:minute" along a horizontal
 * text path, and the right one holds the day text from LauncherUtils.getCurrentDayOfMonth().
 */
public final class HexClockView extends RelativeLayout
        implements TimeWidget {
    public Context context;
    public float width;
    public float height;
    public float centerX;
    public float centerY;
    public float margin;
    /**
     * Set once to centerY − margin, so 150 − 20 = 130 at 800×300. Both hexagons and both text
     * paths use it.
     */
    public float radius;
    public Paint outlinePaint;
    public Calendar calendar;
    public TextPaint textPaint;
    public Path path;
    /**
     * These start empty, so a draw before the first refresh shows only ":" and no day.
     */
    public String hourText = "";
    public String minuteText = "";
    public String dateText = "";
    public float pointX;
    public float angle;
    public float downX;
    public float downY;
    public boolean pressed;
    public boolean ready;

    @Override
    public final void setTypeface3(Typeface tf) {
    }

    @Override
    public final void refreshTime() {
        updateTime();
        dateText = LauncherUtils.getCurrentDayOfMonth();
        invalidate();
    }

    @Override
    public final void startUpdates() {
        // Posts a new RefreshTask 350 ms later on a Handler bound to the calling thread's looper,
        // the same delay the constructor uses.
        new Handler().postDelayed(new RefreshTask(this), 350);
    }

    public final void updateTime() {
        // The calendar is created lazily, so updateTime also works when nothing has set it yet.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The 24-hour setting is read on every call, so a change shows at the next refresh; 14:05
        // gives "14" in 24-hour mode and "02" otherwise.
        if (DateFormat.is24HourFormat(context)) {
            hourText = (String) DateFormat.format("HH", calendar);
        } else {
            hourText = (String) DateFormat.format("hh", calendar);
        }
        minuteText = (String) DateFormat.format("mm", calendar);
    }

    public HexClockView(Context context, Activity activity, final int availableWidthPx, final int availableHeightPx, final boolean preview) {
        super(context);
        this.context = context;

        width = availableWidthPx;
        height = availableHeightPx;
        // At 800×300 these are centerX 200, centerY 150, margin 20 and radius 130. onDraw later
        // moves centerX by margin for each hexagon.
        centerX = width / 4;
        centerY = height / 2;
        margin = width / 40;
        radius = centerY - margin;

        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        // Preview uses fixed texts and skips both the listener and the refresh post.
        if (preview) {
            hourText = "04";
            minuteText = "50";
            dateText = "13";
        } else {
            setOnTouchListener(
                    new LauncherSwipeListener(this, context, availableWidthPx, availableHeightPx,
                            context, activity));
            new Handler().postDelayed(new RefreshTask(this), 350);
        }
    }

    /**
     * The parameters shadow the centerX and centerY fields, so the hexagon goes where the caller
     * says.
     */
    public final void drawHexagon(Canvas canvas, float centerX, float centerY) {
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.WHITE);
        // Stroke width is margin / 5, which is 4 px at 800 wide.
        outlinePaint.setStrokeWidth(margin / 5);

        path.reset();
        // Seven points at 30°, 90°, …, 330° and 30° again trace the six sides, each computed from
        // the same polarX / shiftedSineOfDegrees pair on radius. The repeated first point plus
        // close() shuts the outline.
        angle = 30;
        pointX = (float) util.LayoutHelper.polarX(angle, radius, radius, radius, centerX, centerX, centerX);
        path.moveTo(pointX, (float) ViewUtils2.shiftedSineOfDegrees(angle, radius, radius, radius, centerY, centerY, centerY));
        angle = 90;
        pointX = (float) util.LayoutHelper.polarX(angle, radius, radius, radius, centerX, centerX, centerX);
        path.lineTo(pointX, (float) ViewUtils2.shiftedSineOfDegrees(angle, radius, radius, radius, centerY, centerY, centerY));
        angle = 150;
        pointX = (float) util.LayoutHelper.polarX(angle, radius, radius, radius, centerX, centerX, centerX);
        path.lineTo(pointX, (float) ViewUtils2.shiftedSineOfDegrees(angle, radius, radius, radius, centerY, centerY, centerY));
        angle = 210;
        pointX = (float) util.LayoutHelper.polarX(angle, radius, radius, radius, centerX, centerX, centerX);
        path.lineTo(pointX, (float) ViewUtils2.shiftedSineOfDegrees(angle, radius, radius, radius, centerY, centerY, centerY));
        angle = 270;
        pointX = (float) util.LayoutHelper.polarX(angle, radius, radius, radius, centerX, centerX, centerX);
        path.lineTo(pointX, (float) ViewUtils2.shiftedSineOfDegrees(angle, radius, radius, radius, centerY, centerY, centerY));
        angle = 330;
        pointX = (float) util.LayoutHelper.polarX(angle, radius, radius, radius, centerX, centerX, centerX);
        path.lineTo(pointX, (float) ViewUtils2.shiftedSineOfDegrees(angle, radius, radius, radius, centerY, centerY, centerY));
        angle =  30;
        pointX = (float) util.LayoutHelper.polarX(angle, radius, radius, radius, centerX, centerX, centerX);
        path.lineTo(pointX, (float) ViewUtils2.shiftedSineOfDegrees(angle, radius, radius, radius, centerY, centerY, centerY));
        path.close();
        canvas.drawPath(path, outlinePaint);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text size set here applies to the time text. onDraw sets a second size before the
        // day text, so the order of these calls decides which size each text gets.
        ViewHelper.setScaledTextSizeForText(height, 25, 100, textPaint);

        // centerX is recomputed from width on each draw rather than adjusted in place, so repeated
        // draws never drift; the left center is 200 + 20 = 220 at 800 wide.
        centerX = width / 4 + margin;
        centerY = height / 2;
        drawHexagon(canvas, centerX, centerY);

        path.reset();
        ViewHelper.moveToScaledY(height, 60, 100, path, centerX - radius);
        // Java evaluates arguments left to right, so lineToScaled finishes the path from x =
        // centerX − radius to centerX + radius before drawTextOnPath reads it. The builder it
        // returns carries the "hour:minute" text, and with CENTER alignment and zero offsets the
        // text is centered along that path.
        canvas.drawTextOnPath(GeometryHelper.lineToScaled(height, 60, 100, path, centerX + radius).append(hourText).append(":").append(minuteText).toString(), path, 0, 0, textPaint);

        // The right hexagon's center is 600 − 20 = 580 at 800 wide, and centerY stays at height /
        // 2.
        centerX = width * 3 / 4 - margin;
        drawHexagon(canvas, centerX, centerY);

        ViewHelper.setScaledTextSizeForText(height, 40, 100, textPaint);
        path.reset();
        // The day text gets its own path at the 65/100 setting and a larger size setting (40
        // instead of 25).
        ViewHelper.moveToScaledY(height, 65, 100, path, centerX - radius);
        GeometryHelper.lineToScaled(height, 65, 100, path, centerX + radius);
        canvas.drawTextOnPath(dateText, path, 0, 0, textPaint);
    }
}
