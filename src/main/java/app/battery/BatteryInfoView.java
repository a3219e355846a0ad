/*
 * Draws two text rows. The first, at a quarter of the height, shows the battery label and level in
 * percent. The second, at three quarters, shows the charging status, capacity label and capacity
 * value. refresh reloads the localized labels, picks the charging or discharging text, and
 * redraws. Outside preview, a BatteryLevelRefresher2 is posted after 350 ms, scheduleRefresh posts
 * it again, and a ChargeTouchHandler handles touches.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.R;

import paint.AngleMath;

/**
 * Displays charging status, current battery level, and capacity information.
 * Updates its label based on whether the device is charging or discharging,
 * and redraws the view on refresh.
 */
public final class BatteryInfoView extends RelativeLayout implements Refreshable {

    public final Context context;
    public int unit;
    public int height;
    public int width;
    public Path path;
    public Paint paint;
    public float level;
    public String capacityLabel = "";
    public String batteryLabel = "";
    public float touchX;
    public float touchY;
    public String statusText = "";
    public boolean moved;
    public boolean longPressed;
    /**
     * This field is static, so all instances share one value. A preview instance keeps its own
     * value in previewCapacityText instead.
     */
    public static String capacityText = "";
    private String previewCapacityText;
    public Typeface typeface;
    public BatteryInfoView(Context context, int measuredWidth, int measuredHeight, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;

        // A 0 by 0 size returns before the paint, path, labels, updater or touch handler exist.
        if (measuredWidth == 0 && measuredHeight == 0) {
            return;
        }

        width = measuredWidth;
        height = measuredHeight;
        this.typeface = typeface;
        // Text sizes derive from unit, a fortieth of the width. For width 400, the first row's
        // text is 30 pixels and the second's is 20.
        unit = measuredWidth / 40;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        capacityLabel = context.getResources().getString(R.string.capacity);
        batteryLabel = context.getResources().getString(R.string.battery);
        if (isPreview) {
            statusText = "Charging";
            level = 65;
            // Only preview sets previewCapacityText. A live view leaves it null, so onDraw falls
            // back to the shared capacityText.
            previewCapacityText = "3064mah";
        } else {
            // Schedule a battery state update after 350 ms
            new Handler().postDelayed(new BatteryLevelRefresher2(this), 350);

            setOnTouchListener(new ChargeTouchHandler(this, context, measuredWidth, measuredHeight, context));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        capacityLabel = context.getResources().getString(R.string.capacity);
        batteryLabel = context.getResources().getString(R.string.battery);
        // This also replaces a preview's hard-coded "Charging" whenever refresh is called on it.
        if (LauncherUtils.isCharging(context)) {
            statusText = context.getResources().getString(R.string.charging);
        } else {
            statusText = context.getResources().getString(R.string.disCharging);
        }
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        new Handler().postDelayed(new BatteryLevelRefresher2(this), 350);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(unit / 4f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(typeface);
        paint.setTextSize(unit * 3);
        path.reset();
        // The path is reset and restarted at the left edge for each row, so the two rows never
        // join into one path.
        path.moveTo(0, (height * 25) / 100f);
        // The row is the battery label, two spaces and the level truncated to an int. For example,
        // 65.9 gives "65%".
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(AngleMath.lineToAndBuilder(25 * height, 100, path, width).append(batteryLabel).append("  "), (int) level, "%"), path, 0, 0, paint);
        paint.setTextSize(unit * 2);
        paint.setStrokeWidth(unit / 8f);
        path.reset();
        path.moveTo(0, (height * 75) / 100f);
        // With the preview values, this row is "Charging", a comma, the capacity label, a hyphen
        // and "3064mah".
        canvas.drawTextOnPath(
                AngleMath.lineToAndBuilder(75 * height, 100, path, width).append(statusText).append(",  ").append(capacityLabel)
                        .append("-").append(previewCapacityText != null ? previewCapacityText : capacityText).toString(), path, 0, 0, paint);
    }

}
