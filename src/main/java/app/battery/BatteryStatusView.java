/*
 * Shows a white status stack: the battery title, a large percent, the charging or discharging word
 * and a cancel label, all centered on one horizontal path near the bottom and lifted by vertical
 * offsets. scheduleUpdate posts a Runnable that, 350 ms later, reads the level and charging state
 * through LauncherUtils, picks the matching text and icon, and invalidates. The constructor calls
 * it unless in widget mode, which shows fixed preview text. refresh reloads the four resource
 * strings and also schedules an update. Touches go to a BatteryTouchListener2.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Basic view to show the battery's current charge percent and charging state
 */
public final class BatteryStatusView extends RelativeLayout
    implements Refreshable {
    public final Context context;
    public final int width;
    public final int height;
    public Typeface typeface;
    public final int unit;
    public String percentText ="";
    public String statusText="";
    public String cancelText="";
    public final Paint paint;
    public String batteryText;
    public final Path path;
    public final Drawable chargeIcon;
    public final Drawable dischargeIcon;
    public Drawable currentIcon;
    public String chargingText="";
    public String dischargingText ="";
    public int percent;
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean dragged;

    public BatteryStatusView(Context context, int w, int h, Typeface typeface, boolean isWidget) {
        super(context);
        this.context = context;
        width = w;
        height = h;
        this.typeface = typeface;
        // unit is the integer w/30, so w = 300 gives 10.
        unit = w / 30;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // onDraw overwrites the text size, color and typeface; only the FILL style and
        // antialiasing set here carry over.
        paint.setTextSize(h / 4f);
        paint.setColor(Color.WHITE);
        path = new Path();
        batteryText = context.getResources().getString(R.string.battery);
        cancelText = context.getResources().getString(R.string.cancel);
        dischargingText = context.getResources().getString(R.string.disCharging);
        chargingText = context.getResources().getString(R.string.charging);
        chargeIcon = getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        dischargeIcon = getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);
        // The charge icon starts as current and is tinted white here; onDraw retints whichever
        // icon is current.
        currentIcon = chargeIcon;
        DrawableCompat.setTint(chargeIcon.mutate(), Color.WHITE);
        if (isWidget) {
            batteryText = LauncherState.widgetCache.get("BATTERY").label;
            percentText ="70%";
            // The preview status is the discharging string next to a fixed 70%, while percent
            // itself stays 0.
            statusText = context.getResources().getString(R.string.disCharging);
            cancelText = context.getResources().getString(R.string.cancel);
        } else {
            scheduleUpdate();
            setOnTouchListener(new BatteryTouchListener2(this, context, w, h, context));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        batteryText = context.getResources().getString(R.string.battery);
        cancelText = context.getResources().getString(R.string.cancel);
        dischargingText = context.getResources().getString(R.string.disCharging);
        chargingText = context.getResources().getString(R.string.charging);
        scheduleUpdate();
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        scheduleUpdate();
    }

    public final void scheduleUpdate() {
        // Each call posts its own delayed run on the constructing thread's Looper, so repeated
        // calls queue repeated updates.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cast truncates the level, so 87.6 becomes 87.
                percent = (int) LauncherUtils.getBatteryLevelPercent(context);
                percentText = ViewUtils.appendIntAndString(new StringBuilder(), percent, "%");
                if (LauncherUtils.isCharging(context)) {
                    statusText = chargingText;
                    currentIcon = chargeIcon;
                } else {
                    statusText = dischargingText;
                    currentIcon = dischargeIcon;
                }
                invalidate();
            }
        }, 350);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (currentIcon != null) {
            DrawableCompat.setTint(currentIcon.mutate(), Color.WHITE);
            currentIcon.draw(canvas);
        }
        paint.setTypeface(typeface);
        paint.setTextSize(4 * unit);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        // All four strings share this path at 95% of the height, and each vOffset lifts one of
        // them: status by h/4, percent by h/3 + h/16 and title by h/2 + h/12. For h = 480 that is
        // 120, 190 and 280.
        path.moveTo(unit, height * 95 / 100f);
        path.lineTo(width - unit, height * 95 / 100f);
        canvas.drawTextOnPath(cancelText, path, 0, 0, paint);
        canvas.drawTextOnPath(statusText, path, 0, -height / 4f, paint);
        // The percent text is a quarter of the width tall, far larger than the 4-unit and 7-unit
        // labels.
        paint.setTextSize(width / 4f);
        canvas.drawTextOnPath(percentText, path, 0, -height/3f-height/16f, paint);
        paint.setTextSize(7 * unit);
        canvas.drawTextOnPath(batteryText, path, 0, -height/2f-height/12f, paint);
    }
}
