/*
 * Draws four coloured diamonds with connectivity icons and, when live, opens the matching system
 * settings on a tap. The constructor derives the layout from the width and loads the icons. It
 * then either takes ready icons from LauncherState.widgetCache, or installs a touch listener and
 * schedules a ToggleIconRefresher2 to tint them. ToggleStateListener callbacks retint one icon and
 * invalidate, and onDraw lays out squares, then icons, from the same centre and step values.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import app.wallpaper.WaveMath;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Four diamond-shaped toggles around the centre: Wi-Fi above, Bluetooth below, airplane on the
 * left, data on the right. colors holds colour strings, and indices 0, 2, 4 and 6 are read, so it
 * needs at least seven entries.
 */
public final class QuickToggleWheel extends RelativeLayout implements ToggleStateListener {
    public final Context context;
    public final Paint paint;
    public final Path arcPath;
    public final String[] colors;

    public Drawable wifiIcon, bluetoothIcon, dataIcon, airplaneIcon;

    public boolean flagLongPress, flagPressed;
    /**
     * size is the width passed in, and step is width/60, the unit of every gap and inset; for
     * example, width 600 gives step 10 and centre x 300.
     */
    public final int size, step, centerX, centerY;
    /**
     * spacing is scratch space, recomputed with a different inset before each use. The spider
     * fields hold the current corner while a square is traced, and touchX and touchY hold the
     * ACTION_DOWN point.
     */
    public float spacing, spiderAngle, spiderX, spiderY, touchX, touchY;

    public QuickToggleWheel(Context context, int width, int height, String[] colors, boolean loadFromCache) {
        super(context);

        this.context = context;
        this.size = width;
        this.colors = colors;
        step = width / 60;
        centerX = width / 2;
        centerY = height / 2;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPath = AngleMath.setStyleAndCreatePath(paint, Paint.Style.STROKE);

        wifiIcon = getResources().getDrawable(R.drawable.wifi);
        bluetoothIcon = getResources().getDrawable(R.drawable.bluetooth);
        dataIcon = getResources().getDrawable(R.drawable.data);
        airplaneIcon = getResources().getDrawable(R.drawable.airplane);

        // Cached mode expects widgetCache entries under WIFI, AIRPLANE, BLUETOOTH and MOBILE_DATA
        // and replaces the resource icons with theirs. It installs no touch listener and schedules
        // no refresh.
        if (loadFromCache) {
            wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
            bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
        }
        else {
            setOnTouchListener(new GestureTouchListener(context) {
                @Override public void onLongPressed() {
                    flagLongPress = true;
                    Launcher.showOverlay();
                }

                @Override public void refresh() {
                    flagPressed = true;
                }

                @Override public void onPreTouch(View view, MotionEvent e) {
                    switch (e.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = e.getX();
                            touchY = e.getY();
                            flagLongPress = false;
                            flagPressed = false;
                            break;

                        case MotionEvent.ACTION_UP:
                            float endX = e.getX(), endY = e.getY();
                            if (LauncherUtils.isTapGesture(touchX, endX, touchY, endY, flagLongPress, flagPressed)) {
                                // Hit boxes use an inset of step·4, one step larger than the drawn
                                // squares. With width 600, spacing is 110, so the Wi-Fi box is
                                // centred at centerY − 110 with half-size 110, the same centre
                                // onDraw gives its square (centerY − 100 − 10).
                                spacing = size/4.0F - step * 4;
                                int yP = (int) (centerY - spacing);
                                // The checks run Wi-Fi, Bluetooth, airplane, data, and a break
                                // stops at the first hit, so an overlapping corner goes to the
                                // earlier box. With width 600, the point (250, centerY − 50) lies
                                // in both the Wi-Fi and airplane boxes and opens Wi-Fi.
                                if (touchX > centerX - spacing && touchX < centerX + spacing && touchY > yP - spacing && touchY < yP + spacing)
                                {
                                    LauncherUtils.openWifiSettings(context);
                                    break;
                                }
                                yP = (int) (centerY + spacing);
                                if (touchX > centerX - spacing && touchX < centerX + spacing && touchY > yP - spacing && touchY < yP + spacing)
                                {
                                    LauncherUtils.openBluetoothSettings(context);
                                    break;
                                }
                                int xP = (int) (centerX - spacing - step);
                                if (touchX > xP - spacing && touchX < xP + spacing && touchY > centerY - spacing && touchY < centerY + spacing)
                                {
                                    LauncherUtils.openAirplaneSettings(context);
                                    break;
                                }
                                xP = (int) (centerX + spacing + step);
                                if (touchX > xP - spacing && touchX < xP + spacing && touchY > centerY - spacing && touchY < centerY + spacing)
                                    LauncherUtils.openMobileDataSettings(context);
                            }
                            break;
                    }
                }
            });

            // The no-argument Handler posts to the looper of the constructing thread, so the first
            // tint runs there about 350 ms after construction.
            Handler handler = new Handler();
            handler.postDelayed(new ToggleIconRefresher2(this), 350);
        }
    }

    /**
     * Traces corners at 0, 90, 180 and 270 around (centerX, centerY) at the given radius, returns
     * to the first corner and closes the path, then fills it in the given colour. Fill style is
     * set on each call because the constructor set up the shared paint with Paint.Style.STROKE.
     */
    public void drawRotatedSquare(Canvas canvas, String color, int centerX, int centerY, float radius) {
        paint.setStyle(Paint.Style.FILL);
        arcPath.reset();
        spiderAngle = 0;
        spiderX = (float) ViewUtils2.shiftedCosine(spiderAngle, radius, radius, centerX, centerX);
        spiderY = (float) WaveMath.sinScaleOffsetRad(spiderAngle, radius, radius, centerY, centerY);
        arcPath.reset();
        arcPath.moveTo(spiderX, spiderY);

        spiderAngle = 90;
        spiderX = (float) ViewUtils2.shiftedCosineOfDegrees(spiderAngle, radius, radius, centerX, centerX);
        spiderY = (float) WaveMath.sinScaleOffset(spiderAngle, radius, radius, centerY, centerY);
        arcPath.lineTo(spiderX, spiderY);

        spiderAngle = 180;
        spiderX = (float) ViewUtils2.shiftedCosineOfDegrees(spiderAngle, radius, radius, centerX, centerX);
        spiderY = (float) WaveMath.sinScaleOffset(spiderAngle, radius, radius, centerY, centerY);
        arcPath.lineTo(spiderX, spiderY);

        spiderAngle = 270;
        spiderX = (float) ViewUtils2.shiftedCosineOfDegrees(spiderAngle, radius, radius, centerX, centerX);
        spiderY = (float) WaveMath.sinScaleOffset(spiderAngle, radius, radius, centerY, centerY);
        arcPath.lineTo(spiderX, spiderY);

        spiderAngle = 0;
        spiderX = (float) ViewUtils2.shiftedCosine(spiderAngle, radius, radius, centerX, centerX);
        spiderY = (float) WaveMath.sinScaleOffsetRad(spiderAngle, radius, radius, centerY, centerY);
        arcPath.lineTo(spiderX, spiderY);

        arcPath.close();

        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so every
        // colors entry drawn here must be a valid colour string.
        paint.setColor(Color.parseColor(color));
        canvas.drawPath(arcPath, paint);
    }

    /**
     * Sets a white tint when enabled and a gray one when disabled, on the drawable returned by
     * DrawableCompat.wrap. Callers invalidate afterwards so the tint shows.
     */
    public void tintIcon(Drawable icon, boolean enable, int iconId) {
        if (icon == null) icon = getResources().getDrawable(iconId);
        if (icon != null) {
            Drawable wrapBtnDrawable = DrawableCompat.wrap(icon);

            if (enable)
                DrawableCompat.setTint(wrapBtnDrawable, Color.WHITE);
            else
                DrawableCompat.setTint(wrapBtnDrawable, Color.GRAY);
        }
    }

    @Override public void setWifiEnabled(boolean wifiOn) {
        tintIcon(wifiIcon, wifiOn, R.drawable.wifi);
        invalidate();
    }

    @Override public void setAirplaneEnabled(boolean airplaneModeOn) {
        boolean airplaneEnabled = LauncherUtils.isAirplaneModeOn(context);
        tintIcon(airplaneIcon, airplaneEnabled, R.drawable.airplane);
        invalidate();
    }

    @Override public void setDataEnabled(boolean dataEnabled) {
        boolean mobileDataEnabled = LauncherUtils.isMobileDataEnabled(context);
        tintIcon(dataIcon, mobileDataEnabled, R.drawable.data);
        invalidate();
    }

    /**
     * Skips null icons. Otherwise it passes left x − size, top y − size and right x + size,
     * together with y and size, to WaveMath.drawBoundsAndDraw, so size acts as a half-width around
     * (x, y).
     */
    public void drawIcon(float x, float y, int size, Drawable icon, Canvas canvas) {
        if (icon != null)
            WaveMath.drawBoundsAndDraw((int)y, size, icon, (int)x - size, (int) y - size, (int) x + size, canvas);
    }

    @Override public void setBluetoothEnabled(boolean valueOn) {
        boolean isBluetoothEnabled = LauncherUtils.isBluetoothEnabled();
        tintIcon(bluetoothIcon, isBluetoothEnabled, R.drawable.bluetooth);
        invalidate();
    }

    @Override public void setTypeface(Typeface tp) { }
    @Override public void refresh() { }

    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Squares use an inset of step·5: with width 600, spacing is 100, and each square sits
        // spacing + step = 110 from the centre along its axis. Colours come from colors 0 (top), 2
        // (bottom), 6 (left) and 4 (right).
        spacing = size / 4.0F - step * 5;
        drawRotatedSquare(canvas, colors[0], centerX, centerY - (int) spacing - step, spacing);
        drawRotatedSquare(canvas, colors[2], centerX, centerY + (int) spacing + step, spacing);
        drawRotatedSquare(canvas, colors[6], centerX - (int) spacing - step, centerY, spacing);
        drawRotatedSquare(canvas, colors[4], centerX + (int) spacing + step, centerY, spacing);

        // Icons are drawn after the squares so they land on top. An inset of step·6 gives spacing
        // 90 at width 600, and each icon centre sits spacing + 2·step = 110 out, the same point as
        // its square's centre.
        spacing = size / 4.0F - step * 6;
        drawIcon(centerX, centerY - spacing - step * 2, (int)spacing, wifiIcon, canvas);
        drawIcon(centerX, centerY + spacing + step * 2, (int)spacing, bluetoothIcon, canvas);
        drawIcon(centerX - (int) spacing - step * 2, centerY, (int)spacing, airplaneIcon, canvas);
        drawIcon(centerX + (int) spacing + step * 2, centerY, (int)spacing, dataIcon, canvas);
    }
}
