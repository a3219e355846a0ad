/*
 * Draws a clock as two mirrored trapezoid frames in the lower half of the view, two round tabs on
 * the top edge joined to them by dashed lines, and the hour and minute over the left and right
 * frames. Sizes are fixed fractions of the width, except topY and baselineY, which come from the
 * height. onDraw rebuilds the frame path each time and layers a translucent fill and a solid
 * outline in colorHex; a live view also posts a ClockTickTask after 350 ms and handles taps.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.Calendar;
import app.wallpaper.ViewHelper;

// Rounded-corner clock frame with corner tabs and vertical dashed dividers

public final class ClockFrameView extends RelativeLayout implements TimeWidget {

    /**
     * Created once in the constructor and never advanced here; refreshTime only formats its
     * current value.
     */
    public final Calendar calendar;
    public final Context context;
    public boolean longPressed;
    public boolean cancelled;
    public float downX;
    public float downY;
    public final float width;
    public final float height;
    public final float strokeWidth;
    public final float halfWidth;
    public final float circleX;
    public final float textSize;
    public final float hourX;
    public final float minuteOffset;
    public final float cornerRadius;
    public final float baselineY;
    public String hourText = "";
    public String minuteText = "";
    public final Path framePath;
    public final Paint paint;
    public final TextPaint textPaint;
    public final float topY;
    public String colorHex;
    public final DashPathEffect dashEffect;
    public final CornerPathEffect cornerEffect;
    public Typeface typeface;

    @Override
    public void setTypeface3(Typeface tf) {
        typeface = tf;
        invalidate();
    }

    /**
     * Only the hour follows the system 12/24-hour setting: "HH" gives 00 to 23, "hh" 01 to 12.
     */
    @Override
    public void refreshTime() {
        if (DateFormat.is24HourFormat(context)) {
            hourText = String.valueOf(DateFormat.format("HH", calendar));
        } else {
            hourText = String.valueOf(DateFormat.format("hh", calendar));
        }
        minuteText = String.valueOf(DateFormat.format("mm", calendar));
        invalidate();
    }

    /**
     * Posts one more ClockTickTask after 350 ms on a new Handler tied to the calling thread's
     * Looper.
     */
    @Override
    public void startUpdates() {
        Handler handler = new Handler();
        ClockTickTask task = new ClockTickTask(this);
        handler.postDelayed(task, 350);
    }

    public ClockFrameView(Context ctx, int w, int h, String colorHex, Typeface tf, boolean preview) {
        super(ctx);
        context = ctx;
        this.colorHex = colorHex;
        typeface = tf;
        calendar = Calendar.getInstance();
        width = w;
        height = h;
        // At 480 by 200: strokeWidth 6, halfWidth 240, circleX 120, textSize 96, hourX about 68.6,
        // minuteOffset 60, cornerRadius 32, topY 100 and baselineY 9 * 200 / 10.5, about 171.4,
        // just above the frames' bottom at 188.
        strokeWidth = width / 80f;
        halfWidth = width / 2;
        circleX = width / 4;
        textSize = width / 5f;
        hourX = width / 7f;
        minuteOffset = width / 8f;
        cornerRadius = width / 15f;
        topY = height / 2;
        baselineY = (float) ((double) (9.0F * height) / 10.5);
        // The corner effect uses a fixed radius of 15 canvas units whatever the view size; the
        // dash pattern is 5 on, 5 off.
        cornerEffect = new CornerPathEffect(15f);
        dashEffect = new DashPathEffect(new float[]{5f, 5f, 5f, 5f}, 0f);

        // Build outline path
        framePath = new Path();
        // Each frame's top edge at topY runs from 2 * strokeWidth to halfWidth - 2 * strokeWidth
        // and its bottom is inset by cornerRadius, so it narrows downward: at 480 by 200 the left
        // one is (12, 100), (228, 100), (208, 188), (32, 188), and the right mirrors it about
        // width / 2.
        framePath.moveTo(strokeWidth * 2, topY);
        framePath.lineTo(halfWidth - strokeWidth * 2, topY);
        framePath.lineTo(halfWidth - cornerRadius, height - strokeWidth * 2);
        framePath.lineTo(cornerRadius, height - strokeWidth * 2);
        framePath.close();
        framePath.moveTo(width - strokeWidth * 2, topY);
        framePath.lineTo(width - (halfWidth - strokeWidth * 2), topY);
        framePath.lineTo(width - (halfWidth - cornerRadius), height - strokeWidth * 2);
        framePath.lineTo(width - cornerRadius, height - strokeWidth * 2);
        framePath.close();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);

        if (preview) {
            hourText = "09";
            minuteText = "26";
        } else {
            Handler handler = new Handler();
            ClockTickTask task = new ClockTickTask(this);
            handler.postDelayed(task, 350);
            // The anonymous listener keeps its gesture state in this view's fields, which
            // ACTION_DOWN resets and the two overrides set.
            setOnTouchListener(new GestureTouchListener(ctx) {
                @Override
                public void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    cancelled = true;
                }

                @Override
                public void onPreTouch(View v, MotionEvent e) {
                    switch (e.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Only taps in the lower half, below topY, open alarms.
                            downX = e.getX();
                            downY = e.getY();
                            longPressed = false;
                            cancelled = false;
                            break;

                        case MotionEvent.ACTION_UP:
                            float upX = e.getX();
                            float upY = e.getY();
                            // Region and tap test both start from the down point, so a tap
                            // beginning below topY counts even if the finger lifts above it.
                            if (LauncherUtils.isTapGesture(downX, upX, downY, upY, longPressed, cancelled) && downX > 0 && downX < width && downY > topY && downY < height) {
                                LauncherUtils.openAlarms(context);
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);

        // Main frame path
        framePath.reset();
        framePath.moveTo(strokeWidth * 2, topY);
        framePath.lineTo(halfWidth - strokeWidth * 2, topY);
        framePath.lineTo(halfWidth - cornerRadius, height - strokeWidth * 2);
        framePath.lineTo(cornerRadius, height - strokeWidth * 2);
        framePath.close();
        framePath.moveTo(width - strokeWidth * 2, topY);
        framePath.lineTo(width - (halfWidth - strokeWidth * 2), topY);
        framePath.lineTo(width - (halfWidth - cornerRadius), height - strokeWidth * 2);
        framePath.lineTo(width - cornerRadius, height - strokeWidth * 2);
        framePath.close();

        // Translucent fill, then solid outline (drawn twice)
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(cornerEffect);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#33"), colorHex, paint);
        // Only the style in force at drawPath counts, so the STROKE set above is replaced by
        // FILL_AND_STROKE here.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        c.drawPath(framePath, paint);

        paint.setPathEffect(cornerEffect);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        c.drawPath(framePath, paint);

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(cornerEffect);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#33"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        c.drawPath(framePath, paint);

        paint.setPathEffect(cornerEffect);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        c.drawPath(framePath, paint);

        // Cleared so the tab circles below are not rounded by the corner effect.
        paint.setPathEffect(null);

        // Corner tab circles at top
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(strokeWidth / 4f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Each tab is centered on the top edge with radius cornerRadius; at width 480 the centers
        // are x 120 and 360, radius 32.
        c.drawCircle(circleX, 0f, cornerRadius, paint);
        c.drawCircle(width - circleX, 0f, cornerRadius, paint);

        // Vertical divider lines with dash
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(strokeWidth);
        paint.setPathEffect(dashEffect);
        // The dashes run from the top edge down to topY, so each joins its tab to the top edge of
        // a frame.
        c.drawLine(circleX, 0f, circleX, topY, paint);
        c.drawLine(width - circleX, 0f, width - circleX, topY, paint);

        paint.setPathEffect(null);

        // Draw hour and minute text
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(typeface);
        // Text is left-aligned, the default for a new TextPaint; at width 480 the hour starts at x
        // 71.6 and the minute at 240 + 60 + 12 = 312.
        c.drawText(hourText, hourX + strokeWidth / 2, baselineY, textPaint);
        c.drawText(minuteText, halfWidth + minuteOffset + strokeWidth * 2, baselineY, textPaint);
    }
}
