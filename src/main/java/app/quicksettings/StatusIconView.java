/*
 * Draws a quick-settings panel of five filled hexagons, one in the centre and four at the corners,
 * with a settings icon in the centre and wifi, mobile data, bluetooth and airplane icons at the
 * corners. When built inactive, it also maps taps on each hexagon to the matching system settings
 * screen. All geometry derives from unit (width / 60) and the centre point, both fixed in the
 * constructor. The tap handler and onDraw both write the shared iconOffset field, and each
 * recomputes it before use; ToggleStateListener callbacks re-tint an icon and invalidate.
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

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.GestureTouchListener;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import app.drawable.DrawableUtils;
import paint.AngleMath;
import app.layout.LayoutHelper;

import app.wallpaper.WaveMath;
import androidx.core.graphics.drawable.DrawableCompat;

public final class StatusIconView extends RelativeLayout implements ToggleStateListener {
    /**
     * One sixtieth of the width, truncated: width 600 gives 10, and any width below 60 gives 0,
     * which collapses every offset built from it.
     */
    public final int unit;
    public final Paint paint;
    public final Path hexPath;
    public final int centerX;
    public final int centerY;
    /**
     * Scratch half-extent rewritten before each use: the tap handler sets width/4 - 4*unit for hit
     * boxes, and onDraw sets width/4 - 5*unit for the hexagon radius, then width/4 - 6*unit for
     * icon size.
     */
    public float iconOffset;
    public Drawable wifiIcon, airplaneIcon, bluetoothIcon, dataIcon,
            settingsIcon;

    public final String[] colors;
    public final Context context;
    public final int width;
    /**
     * Set when the gesture listener calls its refresh callback and cleared on ACTION_DOWN;
     * isTapGesture receives it with pressed to decide whether an up event counts as a tap.
     */
    public boolean touchMoved;
    public boolean pressed;
    /**
     * Position of the last ACTION_DOWN; the hit tests below compare this point, not the ACTION_UP
     * position.
     */
    public float touchX;
    public float touchY;

    public StatusIconView(Context context, int width, int height, String[] colors,
                   boolean active) {
        super(context);
        this.context = context;
        this.width = width;
        this.colors = colors;
        unit = width / 60;
        centerX = width / 2;
        centerY = height / 2;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.hexPath = AngleMath.setStyleAndCreatePath(this.paint, Paint.Style.STROKE);

        wifiIcon = context.getResources().getDrawable(
                R.drawable.wifi);
        bluetoothIcon = context.getResources().getDrawable(
                R.drawable.bluetooth);
        dataIcon = context.getResources().getDrawable(
                R.drawable.data);
        airplaneIcon = context.getResources().getDrawable(
                R.drawable.airplane);
        settingsIcon = context.getResources().getDrawable(
                R.drawable.settings);

        // Only an inactive view is interactive: it gets the ToggleIconRefresher posted 350 ms
        // later and the tap and long-press handling.
        if (!active) {
            Handler h1 = new Handler();
            ToggleIconRefresher refresher = new ToggleIconRefresher(this);
            h1.postDelayed(refresher, 350);
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onLongPressed() {
                    pressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    touchMoved = true;
                }

                @Override
                public void onPreTouch(View v, MotionEvent event) {
                    int action = event.getAction();

                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            pressed = false;
                            touchMoved = false;
                            return;
                        case MotionEvent.ACTION_UP:
                            float x = event.getX();
                            float y = event.getY();
                            if (LauncherUtils.isTapGesture(touchX, x, touchY, y,
                                    pressed, touchMoved)) {
                                // The boxes overlap near the centre and are tested in the order
                                // top right, top left, bottom left, bottom right, centre, so the
                                // first match wins. In the 600 by 600 example, a tap at (380, 250)
                                // lies in both the top right and centre boxes and opens wifi
                                // settings.
                                float r = width / 4f;
                                // Hit boxes are squares of half-side width/4 - 4*unit around each
                                // hexagon centre, slightly larger than the drawn radius. For 600
                                // by 600: unit 10 and half-side 110, so the top right box spans x
                                // 362 to 582 and y 90 to 310, and the centre box spans 190 to 410
                                // on both axes.
                                iconOffset = r - 4 * unit;
                                // Top right hexagon
                                if (touchX > centerX * 3 / 2
                                        + unit * 2 + unit / 4 - iconOffset
                                        && touchX < centerX * 3 / 2
                                        + unit * 2 + unit / 4 + iconOffset
                                        && touchY > centerY / 2 + unit * 5
                                        - iconOffset
                                        && touchY < centerY / 2 + unit * 5
                                        + iconOffset) {
                                    LauncherUtils.openWifiSettings(context);

                                }
                                // Top left hexagon
                                else if (touchX > centerX / 2 - unit * 2 - unit / 4
                                        - iconOffset
                                        && touchX < centerX / 2 - unit * 2
                                        - unit / 4 + iconOffset
                                        && touchY > centerY / 2 + unit * 5
                                        - iconOffset
                                        && touchY < centerY / 2 + unit * 5
                                        + iconOffset) {
                                    LauncherUtils.openBluetoothSettings(context);

                                }
                                // Bottom left hexagon
                                else if (touchX > centerX / 2 - unit * 2 - unit / 4
                                        - iconOffset
                                        && touchX < centerX / 2 - unit * 2
                                        - unit / 4 + iconOffset
                                        && touchY > centerY * 3 / 2 - unit * 5
                                        - iconOffset
                                        && touchY < centerY * 3 / 2 - unit * 5
                                        + iconOffset) {
                                    LauncherUtils.openAirplaneSettings(context);

                                }
                                // Bottom right hexagon
                                else if (touchX > centerX * 3 / 2
                                        + unit * 2 + unit / 4 - iconOffset
                                        && touchX < centerX * 3 / 2
                                        + unit * 2 + unit / 4 + iconOffset
                                        && touchY > centerY * 3 / 2 - unit * 5
                                        - iconOffset
                                        && touchY < centerY * 3 / 2 - unit * 5
                                        + iconOffset) {
                                    LauncherUtils.openMobileDataSettings(context);

                                }
                                // Centre hexagon
                                else if (touchX > centerX - iconOffset
                                        && touchX < centerX + iconOffset
                                        && touchY > centerY - iconOffset
                                        && touchY < centerY + iconOffset) {
                                    LauncherUtils.showSettings(context);
                                }
                                // A tap that misses all five boxes ends here and does nothing.
                                return;
                            } else {
                                return;
                            }
                        default:
                            return;
                    }
                }
            });
        } else {
            // Active views take their toggle icons from LauncherState.widgetCache; get(...).icon
            // is read directly, so each of the four keys must already be cached.
            wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
            bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
            settingsIcon = context.getResources().getDrawable(R.drawable.settings);
        }

    }

    /**
     * No-op: this view draws no text, so there is nothing to apply a typeface to.
     */
    @Override
    public final void setTypeface(final Typeface tf) {
    }

    @Override
    public final void refresh() {

    }

    /**
     * As with data and bluetooth, the tint follows the live system setting and flag is ignored;
     * only setWifiEnabled uses its argument.
     */
    @Override
    public final void setAirplaneEnabled(boolean flag) {
        drawIconTint(airplaneIcon, LauncherUtils.isAirplaneModeOn(context),
                R.drawable.airplane);
        this.invalidate();
    }

    @Override
    public final void setDataEnabled(boolean flag) {
        drawIconTint(dataIcon,
                LauncherUtils.isMobileDataEnabled(context),
                R.drawable.data);
        this.invalidate();
    }

    @Override
    public final void setWifiEnabled(boolean flag) {
        drawIconTint(wifiIcon, flag, R.drawable.wifi);
        this.invalidate();
    }

    @Override
    public final void setBluetoothEnabled(boolean flag) {
        drawIconTint(bluetoothIcon,
                LauncherUtils.isBluetoothEnabled(),
                R.drawable.bluetooth);
        this.invalidate();
    }

    /**
     * Builds a closed six-vertex path in the shared hexPath, one vertex for each of 30, 90, 150,
     * 210, 270 and 330 degrees, each placed by the two helpers from that angle, radius and the
     * centre, and fills it. The shared paint is switched to FILL on every call, and color must be
     * a string that Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    public final void drawHexagon(Canvas canvas, String color, int centerX, int centerY,
                     float radius) {
        paint.setStyle(Paint.Style.FILL);
        hexPath.reset();

        // 30 degrees in radians
        double angle = 0.5235987755982988;
        hexPath.moveTo((float) ViewUtils2.shiftedCosine(angle, radius, radius,
                        centerX, centerX),
                (float) WaveMath.sinScaleOffsetRad(angle, radius, radius,
                        centerY, centerY));
        for (int i = 1; i < 6; i++) {
            // i = 1..5 gives 90, 150, 210, 270 and 330 degrees, converted to radians before the
            // vertex is placed; moveTo above already placed the 30 degree vertex.
            angle = i * 60 + 30;
            angle = layout.LayoutHelper.toRadians(angle, angle,
                    Math.PI, 180);
            hexPath.lineTo((float) ViewUtils2.shiftedCosine(
                            angle, radius, radius, centerX, centerX),
                    (float) WaveMath.sinScaleOffsetRad(angle, radius, radius,
                            centerY, centerY));
        }
        hexPath.close();
        paint.setColor(Color.parseColor(color));
        canvas.drawPath(hexPath, paint);
    }

    /**
     * Draws icon around (iconX, iconY), with side as the half-extent: left x - side, top y - side,
     * right x + side. Coordinates are truncated to int first, and a null icon is skipped.
     */
    public final void drawIcon(float iconX, float iconY, int side, Drawable icon,
                  Canvas canvas) {
        if (icon != null) {
            int roundedX = (int) iconX;
            int roundedY = (int) iconY;
            WaveMath.drawBoundsAndDraw(roundedY, side, icon, roundedX - side, roundedY
                    - side, roundedX + side, canvas);
        }
    }

    /**
     * Wraps the drawable with DrawableCompat and tints it white when enabled, gray when disabled.
     * If icon is null, the iconId resource is loaded and tinted instead.
     */
    public final void drawIconTint(Drawable icon, boolean isEnabled, int iconId) {
        Drawable unwrapIcon = icon;
        if (icon == null) {
            unwrapIcon = getResources().getDrawable(iconId);
        }
        if (unwrapIcon != null) {
            unwrapIcon = DrawableCompat.wrap(unwrapIcon);
            if (isEnabled) {
                DrawableUtils.setTint(unwrapIcon, Color.WHITE);
            } else {
                DrawableUtils.setTint(unwrapIcon, Color.GRAY);
            }
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // colors needs at least five colour strings: [1] centre, [0] top right, [2] bottom right,
        // [3] top left, [4] bottom left. For width 600 the radius is 100 and the corner centres
        // are (472, 200), (472, 400), (128, 200) and (128, 400).
        float r = width / 4f;
        // Hexagon radius is width/4 - 5*unit. Corner centres sit a quarter of the view in from
        // each edge, then move outward by 2*unit + unit/4 horizontally and toward the middle by
        // 5*unit vertically.
        iconOffset = r - 5 * unit;
        drawHexagon(canvas, colors[1], centerX, centerY, iconOffset);
        drawHexagon(canvas, colors[0], centerX * 3 / 2 + 2 * unit
                + unit / 4, centerY / 2 + 5 * unit, iconOffset);
        drawHexagon(canvas, colors[2], centerX * 3 / 2 + 2 * unit
                + unit / 4, centerY * 3 / 2 - 5 * unit, iconOffset);
        drawHexagon(canvas, colors[3], centerX / 2 - 2 * unit - unit / 4,
                centerY / 2 + 5 * unit, iconOffset);
        drawHexagon(canvas, colors[4], centerX / 2 - 2 * unit - unit / 4,
                centerY * 3 / 2 - 5 * unit, iconOffset);

        r = width / 4f;
        // Icons use a smaller half-extent, width/4 - 6*unit (90 for width 600), and the centre
        // settings icon is 2*unit smaller still (70). Icon rows are placed from this width-based
        // value rather than from centerY/2, so they sit on the hexagon centres only when height
        // equals width: at 600 by 600 the wifi icon is at (472.5, 200) and its hexagon at (472,
        // 200).
        iconOffset = r - 6 * unit;

        drawIcon(centerX, centerY, (int) iconOffset - 2 * unit,
                settingsIcon, canvas);
        drawIcon(centerX * 3 / 2f + 2 * unit + unit / 4f, centerY
                        - iconOffset - unit, (int) iconOffset,
                wifiIcon, canvas);
        drawIcon(centerX * 3 / 2f + 2 * unit + unit / 4f, centerY
                        + iconOffset + unit, (int) iconOffset,
                dataIcon, canvas);
        // The left-column icons use fixed offsets from centerX instead of the hexagon formula: for
        // width 600, bluetooth lands at x 120 and airplane at x 130, while their hexagon centres
        // are at x 128.
        drawIcon(centerX - iconOffset - 9 * unit, centerY
                        - iconOffset - unit, (int) iconOffset,
                bluetoothIcon, canvas);
        drawIcon(centerX - iconOffset - 8 * unit, centerY
                + iconOffset + unit, (int) iconOffset,
                airplaneIcon, canvas);

    }
}
