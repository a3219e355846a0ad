/*
 * Draws a horizontal battery bar in the upper half of the view. It has a rounded outline in
 * colors[0] and a fill in colors[1] whose width follows percent. A bubble marker in colors[2] sits
 * at the end of the fill and carries the number, and a small label sits at the right. Outside
 * calibration, a BatteryPercentUpdater2 is handed this view, both 350 ms after construction and on
 * each scheduleRefresh. A SliderTouchHandler receives it for gestures. onDraw rebuilds all
 * geometry from percent on each pass.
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
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import com.alvaria.hitech.compactlauncher.R;

import static paint.AngleMath.lineToOffset;

public final class BatteryStatusView2 extends RelativeLayout implements Refreshable {

    public final Path path;
    public final TextPaint textPaint;
    public final Paint paint;

    public final Context context;

    /**
     * Apart from strokeWidth, these sizes and anchors are recomputed in every onDraw.
     */
    public float width, height, segmentWidth, strokeWidth, capHeight, baseX, baseY, tipSize;
    public float touchX, touchY;
    public boolean longPressed, moved;

    /**
     * Needs at least three entries: outline, fill and marker colour.
     */
    public final String[] colors;

    public String batteryText = "";
    /**
     * Read as 0 to 100. Exactly 100 changes the shape of the fill's right edge.
     */
    public int percent;

    public BatteryStatusView2(Context mContext, float width, float height, String[] colors, boolean caliberationMode) {
        super(mContext);
        this.context = mContext;
        this.width = width;
        this.height = height;
        this.colors = colors;
        strokeWidth = width / 40;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        path = new Path();
        batteryText = context.getResources().getString(R.string.battery);
        if (caliberationMode) {

            percent = 65;
            batteryText = LauncherState.widgetCache.get("BATTERY").label;
        } else {

            Handler bobHandler = new Handler();
            BatteryPercentUpdater2 updater = new BatteryPercentUpdater2(this);
            bobHandler.postDelayed(updater, 350);
            // Receives this view, its size and the context twice, in the same order
            // BatteryGaugeTouchListener takes.
            setOnTouchListener(new SliderTouchHandler(this, context, width, height, context));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void refresh() {

        // Replaces a calibration label from the widget cache with the resource string.
        batteryText = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        Handler bobHandler = new Handler();
        // Each call makes a new Handler and queues another updater 350 ms later.
        BatteryPercentUpdater2 updater = new BatteryPercentUpdater2(this);
        bobHandler.postDelayed(updater, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth / 3);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.parseColor(colors[0]));
        // Example: width 200 gives strokeWidth 5. At 65%, segmentWidth is 65 * (200 - 50) / 100 =
        // 97.5, so the fill runs from x 10 to 107.5.
        segmentWidth = percent * (width - 10 * strokeWidth) / 100;
        path.reset();
        path.moveTo(2 * strokeWidth, strokeWidth);
        // The outline's top edge is added by ViewHelper.lineToScaledX before the curve that rounds
        // its right end.
        ViewHelper.lineToScaledX(strokeWidth, 8.0F, width, path, strokeWidth);
        path.quadTo(
                width - 7 * strokeWidth + strokeWidth / 2,
                height / 3,
                width - strokeWidth * 8,
                height / 2);
        path.lineTo(strokeWidth * 2, height / 2);
        path.quadTo(
                strokeWidth / 2,
                height / 3,
                2 * strokeWidth,
                strokeWidth);

        path.close();
        canvas.drawPath(path, paint);
        // Insets the fill a quarter stroke below the outline's top edge at y = strokeWidth and
        // above its bottom edge at height / 2.
        capHeight = strokeWidth / 4;
        path.reset();
        path.moveTo(2 * strokeWidth, height / 2 - capHeight);
        path.quadTo(
                strokeWidth - strokeWidth / 4,
                height / 3,
                2 * strokeWidth,
                1 * strokeWidth + capHeight);
        // At 100 the fill's right edge bows outward to follow the outline's rounded end. Below 100
        // it is a straight vertical cut.
        if (percent == 100) {
            path.lineTo(segmentWidth + 2 * strokeWidth, 1 * strokeWidth + capHeight);
            path.quadTo(
                    segmentWidth + 2 * strokeWidth + 1 * strokeWidth,
                    height / 3,
                    segmentWidth + 2 * strokeWidth,
                    height / 2 - capHeight);
        } else {
            path.lineTo(segmentWidth + 2 * strokeWidth, 1 * strokeWidth + capHeight);
            path.lineTo(segmentWidth + 2 * strokeWidth, height / 2 - capHeight);
        }
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colors[1]));
        canvas.drawPath(path, paint);

        // The marker is anchored at the fill's right end, one stroke above the bar's bottom, so it
        // slides with percent.
        baseX = segmentWidth + 2 * strokeWidth;
        baseY = height / 2 - 1 * strokeWidth;
        paint.setColor(Color.parseColor(colors[2]));

        tipSize = 1 * strokeWidth;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth / 5);

        // bubble marker at the end of the filled level
        path.reset();
        // Stroked, not filled. It spans baseX - 2 * tipSize to baseX + 2 * tipSize, 10 px each
        // side of the fill end when strokeWidth is 5.
        path.moveTo(baseX, baseY + tipSize);

        lineToOffset(tipSize, 2.0F, baseY, path, baseX - tipSize);
        path.lineTo(baseX - tipSize * 2, baseY + tipSize * 2);

        lineToOffset(tipSize, 4.0F, baseY, path, baseX - tipSize * 2);
        lineToOffset(tipSize, 4.0F, baseY, path, tipSize * 2 + baseX);
        path.lineTo(baseX + tipSize * 2, baseY + tipSize * 2);


        lineToOffset(tipSize, 2.0F, baseY, path, baseX + tipSize);
        path.close();
        canvas.drawPath(path, paint);

        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        ViewHelper.setScaledTextSizeForText(strokeWidth, 3.0F, 2.0F, textPaint);
        path.reset();
        // The digits run along a path across the marker, with the start point from
        // ViewUtils2.moveToProductSum and the end two tips right of baseX. CENTER alignment
        // centres them in the bubble.
        ViewUtils2.moveToProductSum(tipSize, 3.0F, baseY, path, baseX - tipSize * 2);
        path.lineTo(baseX + tipSize * 2, baseY + tipSize * 3);
        // An empty suffix leaves plain digits, so the marker shows "65" with no percent sign.
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(new StringBuilder(), percent, ""), path, 0, strokeWidth / 2, textPaint);

        path.reset();
        // Label path spans the last 6 strokes at half height. A size of 1.75 strokes and a -1
        // stroke offset sit the text just above it.
        path.moveTo(width - strokeWidth * 6, height / 2);
        path.lineTo(width, height / 2);
        textPaint.setTextSize(2 * strokeWidth - strokeWidth / 4);
        canvas.drawTextOnPath(batteryText, path, 0, -strokeWidth, textPaint);

    }

}
