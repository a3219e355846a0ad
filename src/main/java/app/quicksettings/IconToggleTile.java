/*
 * Draws five ringed icons in a horizontal row (Wi‑Fi, Bluetooth, mobile data, airplane mode,
 * carrier) and opens the matching settings screen through LauncherUtils when one is tapped. The
 * constructor computes all geometry once from the cell size, and both onDraw and the touch hit
 * tests read it, so the two must stay in step. With fromCache set, the icons come from
 * LauncherState.widgetCache tinted white, and no touch listener or refresh task is installed.
 * Otherwise the resource icons stay in place, a WifiRefreshTask is posted to run 350 ms later, and
 * the ToggleStateListener setters retint the icons and request a repaint.
 */
package app.quicksettings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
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
 * Simpler quick-settings tile that shows a row of plain circular icons, with
 * Wi‑Fi, Bluetooth, data, airplane mode and carrier.
 */
public final class IconToggleTile extends RelativeLayout implements ToggleStateListener {

    /**
     * Position of the last ACTION_DOWN; on release the hit tests use this point, not the release
     * point, to pick an icon.
     */
    public float touchX;
    public float touchY;
    /**
     * Both flags are cleared on each ACTION_DOWN, set by the gesture listener callbacks, and
     * passed to LauncherUtils.isTapGesture on release.
     */
    public boolean longPressed;
    public boolean dragged;
    public final Context context;
    public final Paint ringPaint;
    public final TextPaint labelPaint;
    public Typeface typeface;
    public final int width;
    public final String colorHex;
    /**
     * One sixtieth of the cell width, truncated, and every other size derives from it; a cell
     * narrower than 60 px gives 0, which collapses the icons and sets the ring stroke width to 0.
     */
    public final int unit;
    public final int centerX;
    public final int centerY;
    /**
     * Serves as both the drawn icon radius and the hit-box half-width; for a 600 px cell, unit 10
     * gives 10 * 5 / 2 - 10 / 5 = 25 - 2 = 23.
     */
    public final int iconSize;
    /**
     * Center x of the leftmost icon; the rightmost icon mirrors it at width - edgeInset.
     */
    public final int edgeInset;
    /**
     * Pulls the second and fourth icons inward from the quarter points by three units.
     */
    public final int spacing;
    public Drawable wifiIcon;
    public Drawable bluetoothIcon;
    public Drawable dataIcon;
    public Drawable airplaneIcon;
    public Drawable carrierIcon;

    /**
     * Builds the icon-row tile for the given cell size.
     *
     * @param context      owning context
     * @param cellWidth    tile width in pixels
     * @param cellHeight   tile height in pixels
     * @param colorHex     accent color (hex, no leading '#')
     * @param font         typeface for the (unused) labels
     * @param fromCache    true when cached widget icons should be reused
     */
    public IconToggleTile(Context context, float cellWidth, float cellHeight, String colorHex, Typeface font, boolean fromCache) {
        super(context);
        this.context = context;
        width = (int) cellWidth;
        this.colorHex = colorHex;
        this.typeface = font;
        unit = (int) (cellWidth / 60);
        centerX = (int) (cellWidth / 2);
        // Places the icon row one unit above the vertical middle, e.g. a 300 px high cell with
        // unit 10 gives y 140.
        centerY = (int) (cellHeight / 2 - unit);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        // colorHex must be bare hex digits; Color.parseColor throws IllegalArgumentException for
        // anything else.
        ringPaint.setColor(Color.parseColor("#" + colorHex));
        ringPaint.setStrokeWidth(unit / 4f);
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(cellWidth / 32);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        iconSize = unit * 5 / 2 - unit / 5;
        edgeInset = (int) (cellWidth / 10);
        spacing = unit * 3;
        final Resources res = getResources();
        Drawable wifi = res.getDrawable(R.drawable.wifi);
        Drawable bluetooth = res.getDrawable(R.drawable.bluetooth);
        Drawable data = res.getDrawable(R.drawable.data);
        Drawable airplane = res.getDrawable(R.drawable.airplane);
        Drawable carrier = res.getDrawable(R.drawable.network);
        wifiIcon = wifi;
        bluetoothIcon = bluetooth;
        dataIcon = data;
        airplaneIcon = airplane;
        carrierIcon = carrier;
        // The resource icons were loaded first, so every icon field holds a drawable on both
        // branches; the cached ones simply replace them.
        if (fromCache) {
            wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            DrawableCompat.setTint(DrawableCompat.wrap(wifiIcon), Color.WHITE);
            airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
            DrawableCompat.setTint(DrawableCompat.wrap(airplaneIcon), Color.WHITE);
            bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            DrawableCompat.setTint(DrawableCompat.wrap(bluetoothIcon), Color.WHITE);
            dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
            DrawableCompat.setTint(DrawableCompat.wrap(dataIcon), Color.WHITE);
            carrierIcon = LauncherState.widgetCache.get("CARRIER").icon;
            DrawableCompat.setTint(DrawableCompat.wrap(carrierIcon), Color.WHITE);
        } else {
            // new Handler() uses the constructing thread's Looper, so the task runs on that thread
            // 350 ms later.
            Handler handler = new Handler();
            WifiRefreshTask task = new WifiRefreshTask(this);
            handler.postDelayed(task, 350);
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onPreTouch(View view, MotionEvent event) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        touchX = event.getX();
                        touchY = event.getY();
                        longPressed = false;
                        dragged = false;
                    } else if (action == MotionEvent.ACTION_UP) {
                        float upX = event.getX();
                        float upY = event.getY();
                        // The release point is used only for the isTapGesture check together with
                        // the long-press and drag flags.
                        if (LauncherUtils.isTapGesture(touchX, upX, touchY, upY, longPressed, dragged)) {
                            // The tests run in order and stop at the first match, each box
                            // spanning ±iconSize around an icon center; for a 600 px cell the x
                            // ranges are 60±23, 180±23, 300±23, 420±23 and 540±23, all at y
                            // centerY±23.
                            if (touchX > edgeInset - iconSize && touchX < edgeInset + iconSize && touchY > centerY - iconSize && touchY < centerY + iconSize) {
                                LauncherUtils.openWifiSettings(context);
                            } else if (touchX > cellWidth / 4.0F + spacing - iconSize && touchX < cellWidth / 4.0F + spacing + iconSize && touchY > centerY - iconSize && touchY < centerY + iconSize) {
                                LauncherUtils.openBluetoothSettings(context);
                            } else if (touchX > centerX - iconSize && touchX < centerX + iconSize && touchY > centerY - iconSize && touchY < centerY + iconSize) {
                                LauncherUtils.openMobileDataSettings(context);
                            } else if (touchX > 3.0F * cellWidth / 4.0F - spacing - iconSize && touchX < 3.0F * cellWidth / 4.0F - spacing + iconSize && touchY > centerY - iconSize && touchY < centerY + iconSize) {
                                LauncherUtils.openAirplaneSettings(context);
                            } else if (touchX > cellWidth - edgeInset - iconSize && touchX < cellWidth - edgeInset + iconSize && touchY > centerY - iconSize && touchY < centerY + iconSize) {
                                LauncherUtils.openOperatorSettingsFallback(context);
                            }
                        }
                    }
                }

                @Override
                public void onLongPressed() {
                    longPressed = true;
                    // Records the long press so the following release reaches isTapGesture with
                    // the flag set, then shows the launcher overlay.
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    // The listener's refresh callback marks the gesture as dragged for the
                    // isTapGesture check.
                    dragged = true;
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
    public void setWifiEnabled(boolean enabled) {
        // Only the Wi‑Fi setter uses the passed flag; the other setters ignore their argument and
        // query the live state from LauncherUtils.
        getToggledIcon(wifiIcon, enabled, R.drawable.wifi);
        invalidate();
    }

    @Override
    public void setBluetoothEnabled(boolean enabled) {
        getToggledIcon(bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        invalidate();
    }

    @Override
    public void setDataEnabled(boolean enabled) {
        getToggledIcon(dataIcon, LauncherUtils.isMobileDataEnabled(context), R.drawable.data);
        invalidate();
    }

    @Override
    public void setAirplaneEnabled(boolean enabled) {
        getToggledIcon(airplaneIcon, LauncherUtils.isAirplaneModeOn(context), R.drawable.airplane);
        invalidate();
    }

    /**
     * Does nothing, since this tile keeps no text to reload; icons change only through the
     * setters.
     */
    @Override
    public void refresh() {

    }

    /**
     * Strokes a ring of radius + unit around the center, then passes the icon and the square
     * cx±radius, cy±radius to WaveMath; a null icon leaves only the ring.
     */
    public void drawIcon(Canvas canvas, int cx, int cy, int radius, Drawable icon) {
        canvas.drawCircle(cx, cy, radius + unit, ringPaint);
        if (icon != null) {
            WaveMath.drawBoundsAndDraw(cy, radius, icon, cx - radius, cy - radius, cx + radius, canvas);
        }
    }

    /**
     * Tints the icon with the accent color when enabled and white otherwise; a null icon is first
     * replaced by loading resId.
     */
    public void getToggledIcon(Drawable icon, boolean enabled, int resId) {
        if (icon == null) {
            icon = getResources().getDrawable(resId);
        }
        if (icon != null) {
            icon = DrawableCompat.wrap(icon);
            if (enabled) {
                DrawableCompat.setTint(icon, Color.parseColor("#" + colorHex));
            } else {
                DrawableCompat.setTint(icon, Color.WHITE);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        labelPaint.setTypeface(typeface);
        // For a 600 px cell the centers are 60, 150 + 30 = 180, 300, 450 - 30 = 420 and 540; >> 2
        // is integer division by 4 for non-negative widths.
        drawIcon(canvas, edgeInset, centerY, iconSize, wifiIcon);
        drawIcon(canvas, (width >> 2) + spacing, centerY, iconSize, bluetoothIcon);
        drawIcon(canvas, centerX, centerY, iconSize, dataIcon);
        drawIcon(canvas, (width * 3 >> 2) - spacing, centerY, iconSize, airplaneIcon);
        drawIcon(canvas, width - edgeInset, centerY, iconSize, carrierIcon);
    }
}
