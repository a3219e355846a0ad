/*
 * Draws a battery card in the colour given by colorHex: a panel rounded on the left and square on
 * the right, a dark fade along its left edge, an icon near the top, and three centred lines for
 * label, percentage and charge status. In settings-preview mode it shows a cached label, 70% and
 * the discharging state. Otherwise it posts a ChargeStateUpdater after 350 ms and installs a tap
 * listener that opens power usage. refresh reloads and shortens the strings, and onDraw renders
 * the current icon, percentText and statusText.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;


public final class GradientBatteryView extends RelativeLayout implements Refreshable {

    /**
     * pressed is set by a long press and moved by the listener's refresh. Each down event clears
     * both, and both are passed to isTapGesture on release.
     */
    public boolean pressed;
    public boolean moved;
    public float touchX;
    public float touchY;
    public final Context context;
    public final int iconSize;
    public final int width;
    public final int height;
    public final int padding;
    public final String colorHex;
    public final Drawable chargeIcon;
    public final Drawable dischargeIcon;
    public final TextPaint textPaint;
    public final Paint fillPaint;
    public final LinearGradient shadeGradient;
    public final CornerPathEffect cornerEffect;
    public Typeface typeface;
    public int pendingState;
    public Drawable icon;
    public String batteryText, dischargingText, chargingText, percentText = "", statusText = "";
    public final Path path;

    public GradientBatteryView(Context context, int width, int height, String colorHex, Typeface typeface, boolean settingsView) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.colorHex = colorHex;
        this.typeface = typeface;

        // Most sizes derive from width. For width 300, padding is 10 and iconSize is 100, giving a
        // 60 px corner radius and text sizes 40 and 70 in onDraw.
        padding = width / 30;
        iconSize = width / 3;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        textPaint.setStyle(Paint.Style.FILL);
        // refresh measures with this initial size until the first onDraw. After that the paint
        // keeps the last size onDraw set, padding*7, so the ellipsizing result depends on whether
        // a draw has happened.
        textPaint.setTextSize(height / 4.0f);
        textPaint.setColor(Color.WHITE);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(padding / 2.0f);

        cornerEffect = new CornerPathEffect(padding * 6);

        // The gradient runs horizontally from x 0 to width/2. It goes from translucent black to
        // transparent at 40% of that span and clamps beyond it, so at width 300 the shade is gone
        // by x 60.
        shadeGradient = new LinearGradient(0,
                height / 2.0f, width / 2.0f, height / 2.0f,
                new int[]{Color.parseColor("#4D000000"), Color.parseColor("#00000000")},
                new float[]{0.0f, 0.4f}, Shader.TileMode.CLAMP);

        path = new Path();

        batteryText = context.getResources().getString(R.string.battery);
        dischargingText = context.getResources().getString(R.string.disCharging);
        chargingText = context.getResources().getString(R.string.charging);

        chargeIcon = getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        dischargeIcon = getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);

        if(settingsView) {
            batteryText = LauncherState.widgetCache.get("BATTERY").label;
            percentText = "70%";
            statusText = dischargingText;
            icon = dischargeIcon;
        }
        else {
            Handler handler = new Handler();
            ChargeStateUpdater updater = new ChargeStateUpdater(this);
            handler.postDelayed(updater, 350L);
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onLongPressed() {
                    pressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    moved = true;
                }

                @Override
                public void onPreTouch(View v, MotionEvent event) {
                    float x = 0, y = 0;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            pressed = false;
                            moved = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            x = event.getX();
                            y = event.getY();
                            if (LauncherUtils.isTapGesture(touchX, x, touchY, y, pressed, moved)) {
                                // The tap zone leaves out the outer tenth on each side and is
                                // tested with the down point; at width 300 only x 30 to 270
                                // counts.
                                if (touchX > width / 10.0f && touchX < width * 9 / 10.0f
                                        && touchY > 0 && touchY < height) {
                                    LauncherUtils.openPowerUsage(context);
                                }
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        // The strings are reloaded from resources, then shortened to 80% of the width with a
        // trailing ellipsis. statusText and percentText are not reassigned here, so among the
        // drawn strings only batteryText changes.
        batteryText = context.getResources().getString(R.string.battery);
        dischargingText = context.getResources().getString(R.string.disCharging);
        chargingText = context.getResources().getString(R.string.charging);

        batteryText = (String) TextUtils.ellipsize(batteryText, textPaint, (width * 8 / 10.0f), TextUtils.TruncateAt.END);
        dischargingText = (String) TextUtils.ellipsize(dischargingText, textPaint, (width * 8 / 10.0f), TextUtils.TruncateAt.END);
        chargingText = (String) TextUtils.ellipsize(chargingText, textPaint, (width * 8 / 10.0f), TextUtils.TruncateAt.END);

        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        ChargeStateUpdater updater = new ChargeStateUpdater(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#00"), colorHex, fillPaint);
        // Shader and path effect are cleared because the previous onDraw left the gradient and
        // corner effect on this paint. Without this, the right half would be shaded and rounded.
        fillPaint.setShader(null);
        fillPaint.setPathEffect(null);
        path.reset();
        // The square-cornered right half is drawn first, then the rounded full rectangle in the
        // same colour. Together they show round corners only on the left.
        path.moveTo(width / 2.0f, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(width / 2.0f, height);
        path.close();

        canvas.drawPath(path, fillPaint);

        fillPaint.setPathEffect(cornerEffect);

        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();

        canvas.drawPath(path, fillPaint);

        // Redrawing the same rounded path with the gradient shader lays the left-edge fade over
        // the solid fill.
        fillPaint.setShader(shadeGradient);

        canvas.drawPath(path, fillPaint);

        if (icon != null) {
            // The icon square is 2*iconSize wide, centred at width/2 and height/8. At 300×300 it
            // spans x 50 to 250 and y -63 to 137, so its top extends above the view.
            icon.setBounds(width / 2 - iconSize, height / 8 - iconSize,
                    width / 2 + iconSize, height / 8 + iconSize);
            icon.draw(canvas);
        }

        textPaint.setTextSize(padding * 4);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);

        path.reset();
        // All three lines share this baseline at 95% of the height and are lifted by negative
        // vertical offsets, and centred alignment places each at the middle of the padded span. At
        // height 300 the baselines fall at 210, about 166 and 110.
        path.moveTo(padding, height * 95 / 100.0f);
        path.lineTo(width - padding, height * 95 / 100.0f);

        canvas.drawTextOnPath(statusText, path, 0, -height / 4.0f, textPaint);

        textPaint.setTextSize((width) / 4.0f);
        canvas.drawTextOnPath(percentText, path, 0, -height / 3.0f - height / 16.0f, textPaint);

        textPaint.setTextSize(padding * 7);
        canvas.drawTextOnPath(batteryText, path, 0, -height / 2.0f - height / 12.0f, textPaint);
    }
}
