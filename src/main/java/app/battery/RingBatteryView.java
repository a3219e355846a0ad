/*
 * Draws a circular battery gauge in one colour. The parts are a line from the top edge into a
 * tinted inner disc, a faint full ring with a progress arc starting at the top, two thin guide
 * rings, and the percent and status texts. In settings mode the view shows 70 percent with the
 * discharging label. Otherwise it posts a ProgressUpdater after 350 ms and attaches a
 * SwipeTouchListener2.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.R;


import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class RingBatteryView extends RelativeLayout implements Refreshable {
    public String statusText = "";

    public String chargingLabel, dischargingLabel;

    public Typeface typeface;

    public final Context context;

    public float percent, touchY, touchX;

    /**
     * These are int fields, so the constructor's divisions truncate: width 450 and height 600 give
     * strokeWidth 10, centerX 225 and centerY 390.
     */
    public int width, height, strokeWidth, centerX, centerY;

    public Paint paint;

    public TextPaint textPaint;

    public boolean pressed, moved;

    public RectF arcBounds;

    public String colorHex;

    public RingBatteryView(Context context, int width, int height, String colorHex,
            Typeface typeface, boolean isSettings) {
        super(context);

        this.context = context;
        this.colorHex = colorHex;
        // When width and height are both zero, only context and colorHex are stored; paints,
        // bounds, labels and geometry stay unset.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            this.typeface = typeface;
            this.strokeWidth = width / 45;
            this.centerX = width / 2;
            this.centerY = height / 2 + width / 5;

            arcBounds = new RectF();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.WHITE);
            // Text size is an eighth of the width, 56.25 for width 450.
            textPaint.setTextSize(width / 8F);
            textPaint.setStyle(Paint.Style.FILL);

            chargingLabel = context.getResources().getString(R.string.charging);
            dischargingLabel = context.getResources().getString(R.string.disCharging);

            if (isSettings) {
                percent = 70F;
                statusText = dischargingLabel;
            } else {
                Handler handler = new Handler();
                ProgressUpdater updater = new ProgressUpdater(this);
                handler.postDelayed(updater, 350L);
                setOnTouchListener(new SwipeTouchListener2(this, context, width, height));
            }
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    /**
     * Reloads both labels but leaves statusText unchanged.
     */
    @Override
    public final void refresh() {
        chargingLabel = context.getResources().getString(R.string.charging);
        dischargingLabel = context.getResources().getString(R.string.disCharging);
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        ProgressUpdater updater = new ProgressUpdater(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // strokeWidth >> 1 halves it in integer arithmetic, giving 5 for strokeWidth 10.
        paint.setStrokeWidth(strokeWidth >> 1);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // In the example the line runs from the top to y 300, exactly where the inner circle of
        // radius width / 5 (90, centred at 390) begins.
        canvas.drawLine(centerX, 0F, centerX, height >> 1, paint);
        canvas.drawCircle(centerX, centerY, width / 5F, paint);

        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
        canvas.drawCircle(centerX, centerY, width / 5F, paint);

        paint.setStyle(Paint.Style.STROKE);
        // Both arcs use a stroke of width / 7 (about 64.3 for width 450) around arcBounds: first a
        // full faint circle, then the sweep for percent starting at -90 degrees, the top.
        paint.setStrokeWidth(width / 7F);
        final int angleRadius = WaveMath.subMulDiv(strokeWidth, 3, 2, centerX) - width / 14;
        arcBounds.set(centerX - angleRadius, centerY - angleRadius, centerX + angleRadius, centerY + angleRadius);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#0D"), colorHex, paint);
        canvas.drawArc(arcBounds, 0, 360, false, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawArc(arcBounds, -90, (float) AngleMath.stepToRadians(percent, percent, percent, 3.6), false, paint);

        paint.setStrokeWidth(strokeWidth >> 2);
        // The two thin rings sit width / 14 either side of centerX - 1.5 * strokeWidth - width /
        // 14, which is half the arc stroke each way; for width 450 that gives about 145.7 and 210.
        canvas.drawCircle(centerX, centerY, centerX - strokeWidth * 3 / 2F - width / 14F - width / 14F, paint);
        canvas.drawCircle(centerX, centerY, centerX - strokeWidth * 3 / 2F - width / 14F + width / 14F, paint);

        textPaint.setTypeface(typeface);
        // Percent text sits 3 * strokeWidth below the centre, and the status label sits
        // strokeWidth above the bottom edge.
        canvas.drawText(ViewUtils.appendIntAndString(new StringBuilder(), (int) percent, "%"), centerX, centerY + strokeWidth * 3, textPaint);
        canvas.drawText(statusText, centerX, height - strokeWidth, textPaint);
    }
}
