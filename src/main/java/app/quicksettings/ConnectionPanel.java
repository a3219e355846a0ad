/*
 * Draws Wi-Fi, Bluetooth and mobile-data icons, tinting each with colorHex when its radio is on
 * and gray when it is off. With prefetch, the icons come from LauncherState.widgetCache and no
 * touch listener is set. Otherwise a ConnectionPanelRefresher is posted 350 ms later to tint the
 * icons from live state, and a touch listener opens the matching settings screen on a tap. The
 * ToggleStateListener setters retint one icon and invalidate, and onDraw places the icons using
 * sizes fixed in the constructor.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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

public final class ConnectionPanel extends RelativeLayout implements ToggleStateListener
{
    public final Context context;

    public final int width;
    public final int iconSize;
    public final int centerX;
    public final int rowY;
    public final int padding;
    /**
     * Hex colour digits without the leading '#', which tintIcon adds before Color.parseColor; a
     * malformed value makes parseColor throw whenever an enabled icon is tinted.
     */
    public final String colorHex;

    /**
     * Gesture state for the touch listener: reset on ACTION_DOWN, set by the refresh and
     * onLongPressed callbacks, and read on ACTION_UP.
     */
    public boolean dragged;
    public float touchX;
    public float touchY;
    public boolean longPressed;

    public Drawable wifiIcon;
    public Drawable bluetoothIcon;
    public Drawable dataIcon;

    public ConnectionPanel(Context context, float width, float height, String colorHex, boolean prefetch)
    {
        super(context);

        this.context = context;
        this.width = (int) width;

        // All sizes derive from unit = width/60. For width 600 and height 200: unit 10, centerX
        // 300, rowY 100 - 10 = 90, iconSize 9*10/2 = 45, padding 60.
        final int unit = (int) (width / 60f);

        centerX = (int) (width / 2f);
        rowY = (int) (height / 2f - unit);
        iconSize = 9 * unit / 2;
        padding = (int) (width / 10f);

        this.colorHex = colorHex;

        // The bundled drawables are loaded first so each field holds an icon on the live path; the
        // prefetch branch then overwrites them.
        wifiIcon = getResources().getDrawable(R.drawable.wifi);
        bluetoothIcon = getResources().getDrawable(R.drawable.bluetooth);
        dataIcon = getResources().getDrawable(R.drawable.data);

        if (prefetch)
        {
            // Requires WIFI, BLUETOOTH and MOBILE_DATA entries in the cache before construction;
            // this path reads no live radio state.
            wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
        }
        else
        {
            // new Handler() binds to the constructing thread's Looper, so construction must happen
            // on a Looper thread, and the refresher runs there 350 ms later.
            Handler handler = new Handler();
            ConnectionPanelRefresher refresher = new ConnectionPanelRefresher(this);
            handler.postDelayed(refresher, 350L);

            setOnTouchListener(new GestureTouchListener(context)
            {
                @Override
                public void onPreTouch(View v, MotionEvent e)
                {
                    // ACTION_DOWN stores the start point and clears both flags so each gesture is
                    // judged on its own; ACTION_UP asks isTapGesture whether the press was a tap.
                    switch (e.getAction())
                    {
                        case MotionEvent.ACTION_DOWN:
                            touchX = e.getX();
                            touchY = e.getY();
                            longPressed = false;
                            dragged = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            // The hit tests use the ACTION_DOWN point, not the release point. Each
                            // zone reaches 2*iconSize either side of its centre. With the sizes
                            // above, Wi-Fi covers x -7.5 to 172.5 and y 67.5 to 202.5, centred on
                            // 3*rowY/2 = 135 with half-height 1.5*iconSize. Data covers x 210 to
                            // 390 and y -157.5 to 22.5.
                            if (LauncherUtils.isTapGesture(touchX, e.getX(), touchY, e.getY(), longPressed, dragged))
                            {
                                // Hit zones around the wifi (left), bluetooth (right) and data (top centre) icons
                                if (touchX > padding + iconSize / 2f - 2 * iconSize && touchX < padding + iconSize / 2f + 2 * iconSize && touchY > rowY * 3 / 2f + iconSize / 2f - 2 * iconSize && touchY < rowY * 3 / 2f - iconSize / 2f + 2 * iconSize)
                                {
                                    LauncherUtils.openWifiPanelOrSettings(context);
                                }
                                else if (touchX > width - (padding + iconSize / 2f) - 2 * iconSize && touchX < width - (padding + iconSize / 2f) + 2 * iconSize && touchY > rowY * 3 / 2f + iconSize / 2f - 2 * iconSize && touchY < rowY * 3 / 2f - iconSize / 2f + 2 * iconSize)
                                {
                                    LauncherUtils.openBluetoothSettings(context);
                                }
                                else if (touchX > centerX - 2 * iconSize && touchX < centerX + 2 * iconSize && touchY > rowY / 2f - iconSize * 5 / 2f - 2 * iconSize && touchY < rowY / 2f - iconSize * 5 / 2f + 2 * iconSize)
                                {
                                    LauncherUtils.openMobileDataSettings(context);
                                }
                            }
                            break;
                    }
                }

                @Override
                public void refresh()
                {
                    // Sets dragged, which isTapGesture receives on ACTION_UP.
                    dragged = true;
                }

                @Override
                public void onLongPressed()
                {
                    // Flagged before the overlay is shown so the following ACTION_UP passes the
                    // long press to isTapGesture.
                    longPressed = true;
                    Launcher.showOverlay();
                }
            });
        }
    }

    @Override
    public void setWifiEnabled(boolean enabled)
    {
        tintIcon(wifiIcon, enabled, R.drawable.wifi);
        invalidate();
    }

    @Override
    public void setBluetoothEnabled(boolean enabled)
    {
        // The tint follows LauncherUtils.isBluetoothEnabled(), read at call time.
        tintIcon(bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        invalidate();
    }

    @Override
    public void setDataEnabled(boolean enabled)
    {
        // The tint follows LauncherUtils.isMobileDataEnabled(context), read at call time.
        tintIcon(dataIcon, LauncherUtils.isMobileDataEnabled(context), R.drawable.data);
        invalidate();
    }

    /**
     * This panel has no airplane icon.
     */
    @Override
    public void setAirplaneEnabled(boolean enabled)
    {
    }

    @Override
    public void refresh()
    {
    }

    @Override
    public void setTypeface(Typeface font)
    {
    }

    /**
     * Tints with colorHex when enabled and gray otherwise, through a DrawableCompat wrapper so
     * tinting also works on platform versions without native drawable tints. fallback is a
     * drawable resource id loaded when icon is null; if that also gives null, nothing is tinted.
     */
    public void tintIcon(Drawable icon, boolean enabled, int fallback)
    {
        if (icon == null)
        {
            icon = getResources().getDrawable(fallback);
        }

        if (icon == null)
        {
            return;
        }

        icon = DrawableCompat.wrap(icon);

        if (enabled)
        {
            // Prepends '#' to colorHex, e.g. "FF8800" becomes "#FF8800".
            DrawableCompat.setTint(icon, Color.parseColor(ViewHelper.newBuilder("#").append(colorHex).toString()));
        }
        else
        {
            DrawableCompat.setTint(icon, Color.GRAY);
        }
    }

    /**
     * Skips null drawables. The edges passed lie size away from (x, y), so size acts as a
     * half-width.
     */
    public void drawIcon(Canvas canvas, int x, int y, int size, Drawable drawable)
    {
        if (drawable != null)
        {
            WaveMath.drawBoundsAndDraw(y, size, drawable, x - size, y - size, x + size, canvas);
        }
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Integer maths: with the sizes above, Wi-Fi is centred at (82, 157) and Bluetooth at
        // (518, 157), mirrored across the width.
        drawIcon(canvas, padding + iconSize / 2, 3 * rowY / 2 + iconSize / 2, iconSize, wifiIcon);
        drawIcon(canvas, (width - (padding + iconSize / 2)), 3 * rowY / 2 + iconSize / 2, iconSize, bluetoothIcon);
        drawIcon(canvas, centerX, WaveMath.subMulDiv(iconSize, 5, 2, rowY / 2), iconSize, dataIcon);
    }
}
