/*
 * Draws a quick-settings panel of five ringed icons (Wi-Fi, Bluetooth, mobile data, airplane mode,
 * carrier) spaced evenly on one row inside a framed rectangle, and opens the matching settings
 * screen when one is tapped. Sizes derive from unit, one sixtieth of the width, which puts the
 * icon centres at 6, 18, 30, 42 and 54 units in both onDraw and the hit boxes. Tints follow toggle
 * state through tintIcon, called by the ToggleStateListener setters and by a GridIconUpdater
 * posted after construction. In preview mode the icons come from LauncherState.widgetCache tinted
 * white, and the view takes no touches.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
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
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;

public final class ToggleGridView extends RelativeLayout implements ToggleStateListener {

    public final Context context;
    /**
     * Stroke paint shared by the frame path and the icon rings; drawIcon relies on onDraw having
     * set its colour first.
     */
    public final Paint gridPaint;

    public Drawable wifiIcon;
    public Drawable bluetoothIcon;
    public Drawable dataIcon;
    public Drawable airplaneIcon;
    public Drawable carrierIcon;

    /**
     * Touch point recorded on ACTION_DOWN; the hit tests use it rather than the lift point.
     */
    public float touchX;
    public float touchY;
    /**
     * Set by the gesture listener on a long press and on movement, cleared on each ACTION_DOWN,
     * and passed to LauncherUtils.isTapGesture.
     */
    public boolean longPressed;
    public boolean moved;

    public final int unit;
    public final int halfWidth;
    public final int centerY;
    public final int iconRadius;
    public final int cellSpacing;
    public final int edgeOffset;
    public String colorHex;
    /**
     * Outline built once in the constructor: the outer rectangle plus one line inset by unit from
     * each edge.
     */
    public final Path gridPath;

    public ToggleGridView(final Context context, final float width, final float height, String colorHex, boolean isPreview) {
        super(context);
        this.context = context;
        this.colorHex = colorHex;

        // For example, width 600 and height 200 give unit 10, halfWidth 300 and centerY 100.
        unit = (int) (width / 60F);
        halfWidth = (int) (width / 2F);
        centerY = (int) (height / 2F);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Style.STROKE);
        gridPaint.setStrokeWidth(unit / 4F);
        gridPath = new Path();
        gridPath.moveTo(0, 0);
        gridPath.lineTo(width, 0);
        gridPath.lineTo(width, height);
        gridPath.lineTo(0, height);
        gridPath.lineTo(0, 0);
        gridPath.moveTo(0,unit);
        gridPath.lineTo(width, unit);
        gridPath.moveTo(0, height - unit);
        gridPath.lineTo(width, height - unit);
        gridPath.moveTo(unit, 0);
        gridPath.lineTo(unit, height);
        gridPath.moveTo(width - unit, 0);
        gridPath.lineTo(width - unit, height);

        // unit 10 gives iconRadius 25, cellSpacing 30 and edgeOffset 60.
        iconRadius = unit * 5 / 2;
        cellSpacing = unit * 3;
        edgeOffset = unit * 6;


        wifiIcon = getResources().getDrawable(R.drawable.wifi);
        bluetoothIcon = getResources().getDrawable(R.drawable.bluetooth);
        dataIcon = getResources().getDrawable(R.drawable.data);
        airplaneIcon = getResources().getDrawable(R.drawable.airplane);
        carrierIcon = getResources().getDrawable(R.drawable.network);

        // Preview instances swap in the cached widget icons and mutate them, so the white tint
        // stays on this view's copies. They then return early, so no touch listener is set and no
        // GridIconUpdater is posted.
        if (isPreview) {
            wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            DrawableCompat.setTint(wifiIcon.mutate(), Color.WHITE);
            airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
            DrawableCompat.setTint(airplaneIcon.mutate(), Color.WHITE);
            bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            DrawableCompat.setTint(bluetoothIcon.mutate(), Color.WHITE);
            dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
            DrawableCompat.setTint(dataIcon.mutate(), Color.WHITE);
            carrierIcon = LauncherState.widgetCache.get("CARRIER").icon;
            DrawableCompat.setTint(carrierIcon.mutate(), Color.WHITE);
            return;
        }

        setOnTouchListener(new GestureTouchListener(context) {

            @Override
            public void onLongPressed() {
                longPressed = true;
                Launcher.showOverlay();
            }

            @Override
            public void refresh() {
                moved = true;
            }

            @Override
            public void onPreTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        touchX = event.getX();
                        touchY = event.getY();
                        longPressed = false;
                        moved = false;
                        break;

                    case MotionEvent.ACTION_UP:
                        final float x = event.getX();
                        final float y = event.getY();

                        // When isTapGesture rejects the two points together with the flags,
                        // nothing opens.
                        if (!LauncherUtils.isTapGesture(touchX, x, touchY, y, longPressed, moved)) {
                            return;
                        }

                        // Hit boxes are squares of half-size iconRadius around each icon centre.
                        // With width 600 the centres are 60, 180, 300, 420 and 540, which equal
                        // edgeOffset, width / 4 + cellSpacing, halfWidth, width - width / 4 -
                        // cellSpacing and width - edgeOffset. Only the first matching box fires.
                        if (touchX > (edgeOffset - iconRadius) && touchX < (edgeOffset + iconRadius) && touchY > (centerY - iconRadius) && touchY < (centerY + iconRadius)) {
                            // WiFi
                            LauncherUtils.openWifiSettings(context);
                        } else if (touchX > width / 4F + cellSpacing - iconRadius  && touchX < width / 4F + cellSpacing + iconRadius && touchY > (centerY - iconRadius) && touchY < (centerY + iconRadius)) {
                            // Bluetooth
                            LauncherUtils.openBluetoothSettings(context);
                        } else if (touchX > (halfWidth - iconRadius) && touchX < (halfWidth + iconRadius) && touchY > (centerY - iconRadius) && touchY < (centerY + iconRadius)) {
                            // Data
                            LauncherUtils.openMobileDataSettings(context);
                        } else if (touchX > width - width / 4F - cellSpacing - iconRadius  && touchX < (width - width / 4F - cellSpacing + iconRadius) && touchY > (centerY - iconRadius) && touchY < (centerY + iconRadius)) {
                            // Airplane
                            LauncherUtils.openAirplaneSettings(context);
                        } else if (touchX > (width - edgeOffset - iconRadius) && touchX < (width - edgeOffset + iconRadius) && touchY > (centerY - iconRadius) && touchY < (centerY + iconRadius)) {
                            // Carrier
                            LauncherUtils.openOperatorSettingsFallback(context);
                        }

                        break;
                }
            }
        });

        // The tints are first matched to the real toggle states 350 ms after construction, on the
        // handler of the constructing thread.
        final Handler handler = new Handler();
        handler.postDelayed(new GridIconUpdater(ToggleGridView.this), 350);
    }

    @Override
    public void setTypeface(final Typeface typ) {
    }

    @Override
    public void refresh() {
    }

    /**
     * Each ToggleStateListener setter re-tints one icon and invalidates, so the change is drawn.
     */
    @Override
    public void setAirplaneEnabled(final boolean enabled) {

        tintIcon(enabled, airplaneIcon);

        invalidate();
    }

    @Override
    public void setDataEnabled(final boolean enabled) {

        tintIcon(enabled, dataIcon);

        invalidate();
    }

    @Override
    public void setWifiEnabled(final boolean enabled) {

        tintIcon(enabled, wifiIcon);

        invalidate();
    }

    @Override
    public void setBluetoothEnabled(final boolean enabled) {

        tintIcon(enabled, bluetoothIcon);

        invalidate();
    }

    /**
     * Enabled icons get the colour parsed from '#' plus colorHex and disabled ones get white, and
     * a null icon is ignored. mutate keeps the tint off other drawables that share the icon's
     * state. Color.parseColor throws IllegalArgumentException if the string is not a valid colour.
     */
    public void tintIcon(boolean enabled, Drawable icon) {

        if (icon != null) {

            Drawable wrapped = icon.mutate();
            Drawable unwrapped = wrapped;

            if (enabled) {
                DrawableCompat.setTint(unwrapped, Color.parseColor(ViewHelper.newBuilder("#").append(colorHex).toString()));
            } else {
                DrawableCompat.setTint(unwrapped, Color.WHITE);
            }
        }
    }

    /**
     * Rings the icon with a circle of radius unit + iconSize in gridPaint's current colour, for
     * example 35 for unit 10 and iconSize 25. It then hands the icon and its square bounds of
     * half-size iconSize to WaveMath.drawBoundsAndDraw.
     */
    public void drawIcon(final Canvas c, int centerX, int centerY, int iconSize, final Drawable icon) {
        // Draw icon border
        c.drawCircle(centerX, centerY , unit +iconSize, gridPaint);


        if (icon != null) {
            WaveMath.drawBoundsAndDraw(centerY, iconSize, icon, centerX - iconSize, centerY - iconSize, centerX + iconSize, c);
        }
    }

    @Override
    public void onDraw(final Canvas c) {
        super.onDraw(c);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, gridPaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, gridPaint);
        gridPaint.setColor(Color.BLACK);

        // The frame is stroked first in black and then again in the theme colour, which leaves
        // gridPaint in the theme colour for the icon rings below.
        c.drawPath(gridPath, gridPaint);

        gridPaint.setStyle(Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, gridPaint);
        c.drawPath(gridPath, gridPaint);

        // Icons

        drawIcon(c, unit * 6, centerY, iconRadius, wifiIcon);
        // After the Wi-Fi icon at 6 units, the centres step by 12 units to 18, 30, 42 and 54,
        // matching the touch hit boxes.
        drawIcon(c, unit * 18, centerY, iconRadius, bluetoothIcon);
        drawIcon(c, unit * 30, centerY, iconRadius, dataIcon);
        drawIcon(c, unit * 42, centerY, iconRadius, airplaneIcon);
        drawIcon(c, unit * 54, centerY, iconRadius, carrierIcon);
    }

}
