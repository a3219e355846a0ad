/*
 * Draws a four-tile quick-settings panel: a dark rounded rectangle with a white outline, four grey
 * gradient discs at 30% and 70% of each axis, and the Wi-Fi, Bluetooth, mobile-data and airplane
 * icons centred on them. The ToggleStateListener setters tint an icon green or white and
 * invalidate. onDraw then repaints everything from the stored sizes, gradients and icons. In
 * cached-icon mode the icons come from LauncherState.widgetCache and no touch listener is set;
 * otherwise ToggleRefresher2 is posted after 350 ms and ToggleTouchListener3 handles taps.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;
import com.alvaria.hitech.compactlauncher.R;

import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;

public final class ToggleGridView4
extends RelativeLayout
implements ToggleStateListener {
    public final Paint tilePaint;
    public final Context context;
    public final int width;
    public final int height;
    public final int padding;
    public final int radius;
    public final Path tilePath;
    public final CornerPathEffect cornerEffect;
    public boolean wifiOn;
    public boolean bluetoothOn;
    public Drawable wifiIcon;
    public Drawable bluetoothIcon;
    public Drawable dataIcon;
    public Drawable airplaneIcon;
    public float tileScaleX;
    public float tileScaleY;
    public final RadialGradient glowTopLeft;
    public final RadialGradient glowTopRight;
    public final RadialGradient glowBottomLeft;
    public final RadialGradient glowBottomRight;

    /**
     * Required by ToggleStateListener; this view draws no text and holds no strings, so both
     * methods do nothing.
     */
    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void refresh() {
    }

    public ToggleGridView4(Context context, float widthPx, float heightPx, boolean useCachedIcons) {
        super(context);
        this.context = context;
        this.width = (int)widthPx;
        this.height = (int)heightPx;
        // Sizes derive from width/60: with width 600 and height 300, padding is 10 and radius 60,
        // which serves as the corner rounding and as the disc and icon radius.
        this.padding = (int)(widthPx / 60.0f);
        this.radius = this.padding * 6;
        this.tilePath = new Path();
        this.tilePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.tilePaint.setStyle(Paint.Style.STROKE);
        this.cornerEffect = new CornerPathEffect((float)this.radius);
        // Each gradient is centred where onDraw places its disc and spans radius. CLAMP fills
        // beyond that with the outer colour, so discs drawn at 12/11·radius (about 65.5 px for
        // radius 60) get a flat rim.
        this.glowTopLeft = new RadialGradient(widthPx * 30.0f / 100.0f, heightPx * 30.0f / 100.0f, (float)this.radius, new int[]{Color.parseColor("#3b3b3b"), Color.parseColor("#424242"), Color.parseColor("#4d4d4d")}, new float[]{0.0f, 0.7f, 1.0f}, Shader.TileMode.CLAMP);
        this.glowTopRight = new RadialGradient(widthPx * 70.0f / 100.0f, heightPx * 30.0f / 100.0f, (float)this.radius, new int[]{Color.parseColor("#3b3b3b"), Color.parseColor("#424242"), Color.parseColor("#4d4d4d")}, new float[]{0.0f, 0.7f, 1.0f}, Shader.TileMode.CLAMP);
        this.glowBottomLeft = new RadialGradient(widthPx * 30.0f / 100.0f, heightPx * 70.0f / 100.0f, (float)this.radius, new int[]{Color.parseColor("#3b3b3b"), Color.parseColor("#424242"), Color.parseColor("#4d4d4d")}, new float[]{0.0f, 0.7f, 1.0f}, Shader.TileMode.CLAMP);
        this.glowBottomRight = new RadialGradient(widthPx * 70.0f / 100.0f, heightPx * 70.0f / 100.0f, (float)this.radius, new int[]{Color.parseColor("#3b3b3b"), Color.parseColor("#424242"), Color.parseColor("#4d4d4d")}, new float[]{0.0f, 0.7f, 1.0f}, Shader.TileMode.CLAMP);
        this.wifiIcon = context.getResources().getDrawable(R.drawable.wifi);
        this.bluetoothIcon = context.getResources().getDrawable(R.drawable.bluetooth);
        this.dataIcon = context.getResources().getDrawable(R.drawable.data);
        this.airplaneIcon = context.getResources().getDrawable(R.drawable.airplane);
        // Cached entries replace the resource icons loaded just above, looked up by the keys WIFI,
        // AIRPLANE, BLUETOOTH and MOBILE_DATA.
        if (useCachedIcons) {
            this.wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            this.airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
            this.bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            this.dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
        } else {
            Handler handler = new Handler();
            ToggleRefresher2 refresher = new ToggleRefresher2(this);
            // Only this branch posts the delayed refresh and sets a touch listener. The same
            // context fills both context arguments of ToggleTouchListener3.
            handler.postDelayed(refresher, 350L);
            this.setOnTouchListener(new ToggleTouchListener3(this, context, widthPx, heightPx, context));
        }
    }

    /**
     * The airplane, data and Bluetooth setters ignore their argument and read the current state
     * from LauncherUtils; only setWifiEnabled uses the value it is given.
     */
    @Override
    public final void setAirplaneEnabled(boolean airplaneOn) {
        this.tintIcon(this.airplaneIcon, LauncherUtils.isAirplaneModeOn(this.context), R.drawable.airplane);
        this.invalidate();
    }

    @Override
    public final void setDataEnabled(boolean dataOn) {
        this.tintIcon(this.dataIcon, LauncherUtils.isMobileDataEnabled(this.context), R.drawable.data);
        this.invalidate();
    }

    @Override
    public final void setWifiEnabled(boolean wifiOn) {
        this.tintIcon(this.wifiIcon, wifiOn, R.drawable.wifi);
        this.invalidate();
    }

    @Override
    public final void setBluetoothEnabled(boolean bluetoothOn) {
        this.tintIcon(this.bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        this.invalidate();
    }

    public final void drawIcon(Canvas canvas, int centerX, int centerY, int radius, Drawable icon) {
        if (icon != null) {
            // The icon's square spans centre ± radius; its left, top and right edges, plus centreY
            // and radius, are passed to WaveMath.drawBoundsAndDraw.
            WaveMath.drawBoundsAndDraw(centerY, radius, icon, (centerX - radius), (centerY - radius), (centerX + radius), canvas);
        }
    }

    public final void tintIcon(Drawable icon, boolean isEnabled, int defaultResId) {
        if (icon == null) {
            // When icon is null, the drawable for defaultResId is loaded into this local variable
            // only.
            icon = this.getResources().getDrawable(defaultResId);
        }
        if (icon != null) {
            icon = DrawableCompat.wrap(icon);
            if (isEnabled) {
                DrawableCompat.setTint(icon, Color.parseColor("#21bf53"));
            } else {
                // -1 is the ARGB int of opaque white, used for the off state in place of the green
                // tint.
                DrawableCompat.setTint(icon, -1);
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.tilePath.reset();
        // The panel path is the rectangle inset by padding: with width 600, height 300 and padding
        // 10 it runs from (10,10) to (590,290) and is rounded by cornerEffect.
        this.tilePath.moveTo((float)this.padding, (float)this.padding);
        this.tilePath.lineTo((float)(this.width - this.padding), (float)this.padding);
        this.tilePath.lineTo((float)(this.width - this.padding), (float)(this.height - this.padding));
        this.tilePath.lineTo((float)this.padding, (float)(this.height - this.padding));
        this.tilePath.close();
        this.tilePaint.setColor(Color.parseColor("#0e1e2e"));
        this.tilePaint.setStrokeWidth(this.padding / 4.0f);
        this.tilePaint.setStyle(Paint.Style.FILL);
        this.tilePaint.setPathEffect(this.cornerEffect);
        // The previous frame leaves glowBottomRight set on the shared paint, so the shader is
        // cleared here; otherwise the gradient would paint the panel fill.
        this.tilePaint.setShader(null);
        canvas.drawPath(this.tilePath, this.tilePaint);
        this.tilePaint.setStyle(Paint.Style.STROKE);
        this.tilePaint.setColor(Color.WHITE);
        // The outline reuses the same rounded path with a stroke of 3% of height, 9 px for a
        // height of 300.
        this.tilePaint.setStrokeWidth(this.height * 3 / 100.0f);
        canvas.drawPath(this.tilePath, this.tilePaint);
        this.tilePaint.setStrokeWidth(this.padding / 4.0f);
        this.tilePaint.setPathEffect(null);
        this.tilePaint.setStyle(Paint.Style.FILL);
        this.tilePaint.setShader(this.glowTopLeft);
        canvas.drawCircle(this.width * 30 / 100.0f, this.height * 30 / 100.0f, this.radius * 12 / 11.0f, this.tilePaint);
        this.tilePaint.setShader(this.glowTopRight);
        canvas.drawCircle(this.width * 70 / 100.0f, this.height * 30 / 100.0f, this.radius * 12 / 11.0f, this.tilePaint);
        this.tilePaint.setShader(this.glowBottomLeft);
        canvas.drawCircle(this.width * 30 / 100.0f, this.height * 70 / 100.0f, this.radius * 12 / 11.0f, this.tilePaint);
        this.tilePaint.setShader(this.glowBottomRight);
        canvas.drawCircle(this.width * 70 / 100.0f, this.height * 70 / 100.0f, this.radius * 12 / 11.0f, this.tilePaint);
        // Icons are drawn last so they sit over the discs. Their centres use integer division, so
        // for width 601 an icon is centred at x 180 while its disc is centred at 180.3.
        this.drawIcon(canvas, this.width * 30 / 100, this.height * 30 / 100, this.radius, this.wifiIcon);
        this.drawIcon(canvas, this.width * 70 / 100, this.height * 30 / 100, this.radius, this.bluetoothIcon);
        this.drawIcon(canvas, this.width * 30 / 100, this.height * 70 / 100, this.radius, this.dataIcon);
        this.drawIcon(canvas, this.width * 70 / 100, this.height * 70 / 100, this.radius, this.airplaneIcon);
    }
}
