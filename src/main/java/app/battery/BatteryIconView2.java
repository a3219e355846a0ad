/*
 * Draws an upright battery from paths: a coloured level block rising from the bottom, two white
 * curved side panels outlined in black, black bands across the top and bottom, and a label along
 * the bottom edge. Outside calibration, a LevelUpdater6 is handed this view, both 350 ms after
 * construction and on each scheduleRefresh. A MeterTouchListener receives it for gestures. onDraw
 * reads percent and batteryText on each pass and rebuilds all paths from scratch. The label is
 * ellipsized to three quarters of the width at construction and on refresh. The calibration label
 * from the widget cache is not.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import com.alvaria.hitech.compactlauncher.R;


/**
 * Battery icon whose fill height follows percent. In calibration mode it shows
 * 65, attaches no updater and handles no touch.
 */
public final class BatteryIconView2 extends RelativeLayout implements Refreshable {
    public final Path path;
    public final TextPaint textPaint;
    public final Paint paint;

    public final Context context;

    /**
     * Only strokeWidth is fixed in the constructor; segmentHeight, capWidth and segmentGap are
     * recomputed in every onDraw.
     */
    public float width, height, segmentHeight, strokeWidth, capWidth, segmentGap;
    public float touchX, touchY;
    public boolean longPressed, moved;

    /**
     * onDraw reads only colors[0], the level fill, so the array needs at least one entry.
     */
    public final String[] colors;

    public String batteryText = "";
    /**
     * Read as a 0 to 100 share of the fill area; 0 collapses the level block to zero height.
     */
    public int percent;

    public BatteryIconView2(Context mContext, float width, float height, String[] colors, boolean caliberationMode) {
        super(mContext);
        this.context = mContext;
        this.width = width;
        this.height = height;
        this.colors = colors;
        strokeWidth = width / 40;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(width / 4);
        path = new Path();
        batteryText = context.getResources().getString(R.string.battery);
        // Text size is set before ellipsizing, so the cut is measured at the same width / 4 size
        // onDraw uses.
        batteryText = TextUtils.ellipsize(batteryText, textPaint, 3 * width / 4, TextUtils.TruncateAt.END)
                .toString();
        if (caliberationMode) {

            batteryText = LauncherState.widgetCache.get("BATTERY").label;
            percent = 65;
        } else {

            Handler bobHandler = new Handler();
            LevelUpdater6 updater = new LevelUpdater6(this);
            bobHandler.postDelayed(updater, 350);
            // Receives this view, its size and the context twice, in the same argument order
            // BatteryGaugeTouchListener takes.
            setOnTouchListener(new MeterTouchListener(this, context, width, height, context));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void refresh() {

        batteryText = context.getResources().getString(R.string.battery);
        batteryText = TextUtils.ellipsize(batteryText, textPaint, 3 * width / 4, TextUtils.TruncateAt.END)
                .toString();
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        Handler bobHandler = new Handler();
        // Each call makes a new Handler and queues another updater 350 ms later.
        LevelUpdater6 updater = new LevelUpdater6(this);
        bobHandler.postDelayed(updater, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.BLACK);
        // STROKE is overwritten by FILL at once; only the stroke width and the round cap carry
        // into the later outline passes.
        paint.setStyle(Paint.Style.FILL);
        segmentGap = height / 6;
        // Example: width 200 and height 300 give strokeWidth 5 and segmentGap 50. At 65% the fill
        // is 65 * (300 - 55 - 100) / 100 = 94.25 px tall.
        segmentHeight = percent * (height - 11 * strokeWidth - segmentGap * 2) / 100;
        // Insets the level block 3.25 strokes from each side, 16.25 px in the example.
        capWidth = strokeWidth * 3 + strokeWidth / 4;
        path.reset();
        paint.setColor(Color.parseColor(colors[0]));
        // The block's bottom sits 4 strokes plus one gap above the view bottom and grows upward by
        // segmentHeight.
        path.moveTo(width - capWidth, height - 4 * strokeWidth - segmentGap);
        path.lineTo(capWidth, height - 4 * strokeWidth - segmentGap);
        path.lineTo(capWidth, height - 4 * strokeWidth - segmentGap - segmentHeight);
        path.lineTo(width - capWidth, height - 4 * strokeWidth - segmentGap - segmentHeight);
        path.close();
        canvas.drawPath(path, paint);

        // Left panel: three quadratic curves pinch toward the centre at mid height and back out,
        // then a straight edge returns down. It is filled white, then outlined in black at half a
        // stroke.
        path.reset();
        paint.setColor(Color.WHITE);
        path.moveTo(4 * strokeWidth, height - strokeWidth * 3 - segmentGap);
        path.quadTo(
                4 * strokeWidth,
                height / 2 + height / 5,
                width / 2 - 5 * strokeWidth,
                height / 2 + height / 20);

        path.quadTo(
                width / 2 - 3 * strokeWidth,
                height / 2,
                width / 2 - 5 * strokeWidth,
                height / 2 - height / 20);

        path.quadTo(
                4 * strokeWidth,
                height / 2 - height / 5,
                3 * strokeWidth,
                3 * strokeWidth + segmentGap);

        path.lineTo(
                3 * strokeWidth,
                height - 3 * strokeWidth - segmentGap);

        canvas.drawPath(path, paint);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth / 2);
        canvas.drawPath(path, paint);

        // Right panel mirrors the left; width - width / 2 + 3 * strokeWidth equals width / 2 + 3 *
        // strokeWidth.
        path.reset();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        path.moveTo(width - 4 * strokeWidth, height - strokeWidth * 4 - segmentGap);
        path.quadTo(
                width - 4 * strokeWidth,
                height / 2 + height / 5,
                width / 2 + 5 * strokeWidth,
                height / 2 + height / 20);

        path.quadTo(
                width - width / 2 + 3 * strokeWidth,
                height / 2,
                width / 2 + 5 * strokeWidth,
                height / 2 - height / 20);

        path.quadTo(
                width - 4 * strokeWidth,
                height / 2 - height / 5,
                width - 3 * strokeWidth,
                3 * strokeWidth + segmentGap);

        path.lineTo(
                width - 3 * strokeWidth,
                height - 4 * strokeWidth - segmentGap);

        canvas.drawPath(path, paint);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth / 2);
        canvas.drawPath(path, paint);

        // Bottom band between two downward-bowing curves whose ends are 5 strokes apart, filled
        // black over the lower ends of the panels.
        path.reset();
        path.moveTo(strokeWidth * 3, height - strokeWidth * 3 - segmentGap);
        path.quadTo(
                width / 2, strokeWidth * 2 + height - segmentGap,
                width - strokeWidth * 3, height - strokeWidth * 3 - segmentGap);
        path.lineTo(width - strokeWidth * 3, height - strokeWidth * 8 - segmentGap);
        path.quadTo(
                width / 2, height - strokeWidth * 1 - segmentGap,
                strokeWidth * 3, height - strokeWidth * 8 - segmentGap);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);

        // Paint is still black FILL from the bottom band. The open path is closed implicitly when
        // it is filled.
        path.reset();
        path.moveTo(strokeWidth * 3, strokeWidth * 2 + segmentGap);
        path.quadTo(
                width / 2, segmentGap - strokeWidth,
                width - strokeWidth * 3, 2 * strokeWidth + segmentGap);

        path.lineTo(width - strokeWidth * 3, strokeWidth * 7 + segmentGap);

        path.quadTo(
                width / 2, 10 * strokeWidth + segmentGap,
                strokeWidth * 3, 7 * strokeWidth + segmentGap);
        path.lineTo(strokeWidth * 3, 3 * strokeWidth + segmentGap);

        canvas.drawPath(path, paint);
        path.reset();
        // A line along the bottom edge is the text path. CENTER alignment centres the label on it,
        // and the -4 stroke offset lifts it above the edge.
        path.moveTo(0, height);
        path.lineTo(width, height);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Set again so the drawn size matches the size the label was ellipsized at.
        textPaint.setTextSize(width / 4);
        textPaint.setStyle(Paint.Style.FILL);
        canvas.drawTextOnPath(batteryText, path, 0, -4 * strokeWidth, textPaint);
    }
}
