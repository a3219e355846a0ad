/*
 * Draws four ringed icons in the corners of a rectangle and, unless built from cached icons, opens
 * the matching system settings screen when one is tapped. The constructor derives every size from
 * a unit of one sixtieth of the screen width. onDraw and the touch handler both place icons from
 * margin, iconRadius and height, so they must change together. The ToggleStateListener setters
 * tint an icon white or gray and redraw, and the non-cached constructor also posts a delayed
 * IconRefresher.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;

import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;

/**
 * Circular toggle grid for Wi-Fi, Bluetooth, Data, Airplane.
 */
public final class CircleToggleView extends RelativeLayout implements ToggleStateListener {

    public final Context context;
    public final int width;
    public final int height;
    public final int unit;
    public final Paint ringPaint;
    public final int margin;
    public final int iconRadius;
    public boolean dragging;
    public boolean longPressed;
    public float touchX;
    public float touchY;
    public Drawable wifiIcon;
    public Drawable bluetoothIcon;
    public Drawable dataIcon;
    public Drawable airplaneIcon;

    public CircleToggleView(Context context, float screenWidth, float screenHeight, String color, boolean cached) {
        super(context);
        this.context = context;
        width = (int) screenWidth;
        unit = (int) (screenWidth / 60);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        // color must be hex digits without a leading '#', because Color.parseColor throws
        // IllegalArgumentException for anything it cannot parse.
        ringPaint.setColor(Color.parseColor("#" + color));
        ringPaint.setStrokeWidth(this.unit / 4.0f);

        // iconRadius is half the side of each icon's square. With screenWidth 720, unit is 12,
        // iconRadius 30 and margin 60.
        iconRadius = unit * 5 / 2;
        margin = (int) (screenWidth / 12);
        // Bottom icons sit margin above this edge, which is two units above screenHeight.
        height = (int) (screenHeight - this.unit * 2);
        wifiIcon = getResources().getDrawable(R.drawable.wifi);
        bluetoothIcon = getResources().getDrawable(R.drawable.bluetooth);
        dataIcon = getResources().getDrawable(R.drawable.data);
        airplaneIcon = getResources().getDrawable(R.drawable.airplane);

        // In cached mode the four resource drawables are replaced by cached ones, so the keys
        // WIFI, AIRPLANE, BLUETOOTH and MOBILE_DATA must all be present. The view then gets no
        // touch listener and no delayed refresh.
        if (cached) {
            wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
            bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
        } else {
            // A Handler built with no arguments posts to the calling thread's Looper, so the view
            // must be constructed on a thread that has one, normally the UI thread.
            Handler h = new Handler();
            h.postDelayed(new IconRefresher(this), 350);

            setOnTouchListener(new GestureTouchListener(this.context) {
                @Override
                public final void onLongPressed() {
                    // This makes the next ACTION_UP fail isTapGesture, so a long press shows the
                    // overlay without opening settings.
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    dragging = true;
                }

                @Override
                public final void onPreTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = motionEvent.getX();
                            touchY = motionEvent.getY();
                            longPressed = false;
                            dragging = false;
                            return;
                        case MotionEvent.ACTION_UP:
                            if (LauncherUtils.isTapGesture(touchX, motionEvent.getX(), touchY, motionEvent.getY(), longPressed, dragging)) {
                                // The four checks are independent ifs on the press-down point, and
                                // each zone is an open square of side 2 * iconRadius centred on an
                                // icon. With margin 60 and iconRadius 30, Wi-Fi needs touchX and
                                // touchY strictly between 30 and 90.
                                if (touchX > (float) (margin - iconRadius) && touchX < (float) (margin + iconRadius) && touchY > (float) (margin - iconRadius) && touchY < (float) (margin + iconRadius)) {
                                    LauncherUtils.openWifiSettings(context);
                                    view.performHapticFeedback(1);
                                }
                                if (touchX > (float) (margin - iconRadius) && touchX < (float) (margin + iconRadius) && touchY > (float) (height - margin - iconRadius) && touchY < (float) (height - margin + iconRadius)) {
                                    LauncherUtils.openMobileDataSettings(context);
                                    view.performHapticFeedback(1);
                                }
                                // These right-hand zones use the float screenWidth, while onDraw
                                // centres icons on the truncated int width, so the two can differ
                                // by less than one pixel.
                                if (touchX > screenWidth - margin - iconRadius && touchX < screenWidth - margin + iconRadius && touchY > (float) (margin - iconRadius) && touchY < (float) (margin + iconRadius)) {
                                    LauncherUtils.openBluetoothSettings(context);
                                    view.performHapticFeedback(1);
                                }
                                if (touchX > screenWidth - margin - iconRadius && touchX < screenWidth - margin + iconRadius && touchY > (float) (height - margin - iconRadius) && touchY < (float) (height - margin + iconRadius)) {
                                    LauncherUtils.openAirplaneSettings(context);
                                    view.performHapticFeedback(1);
                                    return;
                                }
                                return;
                            }
                            return;
                        default:
                    }
                }
            });
        }
    }

    /**
     * Nothing drawn here uses text, so the typeface is ignored, and refresh below is likewise a
     * no-op.
     */
    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void setAirplaneEnabled(boolean enabled) {
        // enabled is ignored here and in the data and Bluetooth setters, which query the live state;
        // only setWifiEnabled uses its argument.
        tintIcon(airplaneIcon, LauncherUtils.isAirplaneModeOn(context), R.drawable.airplane);
        invalidate();
    }

    @Override
    public final void setDataEnabled(boolean enabled) {
        tintIcon(dataIcon, LauncherUtils.isMobileDataEnabled(context), R.drawable.data);
        invalidate();
    }

    @Override
    public final void setWifiEnabled(boolean enabled) {
        tintIcon(wifiIcon, enabled, R.drawable.wifi);
        invalidate();
    }

    @Override
    public final void setBluetoothEnabled(boolean enabled) {
        tintIcon(bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        invalidate();
    }

    /**
     * Only the passed drawable is tinted, white (-1 is 0xFFFFFFFF) when enabled and gray
     * otherwise, and a null icon is skipped. Callers invalidate afterwards to redraw.
     */
    public final void tintIcon(Drawable icon, boolean enabled, int resId) {
        if (icon != null) {
            getResources().getDrawable(resId);
            Drawable drawable = icon;
            drawable = DrawableCompat.wrap(drawable);
            if (enabled) {
                DrawableCompat.setTint(drawable, -1);
            } else {
                DrawableCompat.setTint(drawable, Color.GRAY);
            }
        }
    }

    public final void drawCircleIcon(Canvas canvas, int cx, int cy, int size, Drawable icon) {
        // The ring's radius is one unit wider than the icon's half-size, for example 12 + 30 = 42
        // pixels, stroked at a quarter unit.
        canvas.drawCircle(cx, cy, unit + size, ringPaint);
        if (icon != null) {
            WaveMath.drawBoundsAndDraw(cy, size, icon, cx - size, cy - size, cx + size, canvas);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Icon centres are inset by margin from the left, right, top and height edges. With width
        // 720, height 176 and margin 60, they fall at x 60 or 660 and y 60 or 116.
        super.onDraw(canvas);

        // Wi-Fi
        drawCircleIcon(canvas, margin, margin, iconRadius, wifiIcon);

        // Bluetooth
        drawCircleIcon(canvas, width - margin, margin, iconRadius, bluetoothIcon);

        // Data
        drawCircleIcon(canvas, margin, height - margin, iconRadius, dataIcon);

        // Airplane
        drawCircleIcon(canvas, width - margin, height - margin, iconRadius, airplaneIcon);
    }
}
