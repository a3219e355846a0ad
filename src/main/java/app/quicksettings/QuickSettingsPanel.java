/*
 * Shows five icons in one row (Wi-Fi, Bluetooth, mobile data, airplane mode, carrier), tinting
 * toggle icons with colorHex when on and white when off. With prefetch, all five come from
 * LauncherState.widgetCache, are tinted white, and no touch listener is set. Otherwise an
 * IconRefreshTask is posted 350 ms after construction, and a touch listener sends taps in each
 * icon's column to its settings screen. The ToggleStateListener setters reload a missing icon,
 * retint it and invalidate, and onDraw places the icons on the unit grid computed in the
 * constructor.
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

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;

public final class QuickSettingsPanel extends RelativeLayout implements ToggleStateListener
{
    public final Context context;

    public final Paint paint;

    public final int unit;
    public final int centerY;
    public final int iconSize;

    /**
     * Hex digits without '#'. The field is not final, and tintIcon reads it on each call, so a new
     * value applies from the next retint.
     */
    public String colorHex;

    public boolean dragged;
    public float touchX;
    public float touchY;
    public boolean longPressed;

    public Drawable wifiIcon;
    public Drawable bluetoothIcon;
    public Drawable dataIcon;
    public Drawable airplaneIcon;
    public Drawable carrierIcon;

    public QuickSettingsPanel(Context context, float w, float h, String colorHex, boolean prefetch)
    {
        super(context);

        this.context = context;
        this.colorHex = colorHex;

        // The width is split into 60 units. For w 600 and h 200: unit 10, centerY 100, iconSize
        // 50, so the icons are centred at x 70, 190, 310, 430 and 540.
        unit = (int) (w / 60f);
        centerY = (int) (h / 2f);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit);

        iconSize = 5 * unit;

        // The bundled drawables are loaded first; the prefetch branch then replaces them.
        wifiIcon = context.getResources().getDrawable(R.drawable.wifi);
        bluetoothIcon = context.getResources().getDrawable(R.drawable.bluetooth);
        dataIcon = context.getResources().getDrawable(R.drawable.data);
        airplaneIcon = context.getResources().getDrawable(R.drawable.airplane);
        carrierIcon = context.getResources().getDrawable(R.drawable.network);

        if (prefetch)
        {
            // Requires WIFI, AIRPLANE, BLUETOOTH, MOBILE_DATA and CARRIER entries in the cache.
            // Each cached icon is tinted white, the off colour, since no live state is read on
            // this path.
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
        }
        else
        {
            // The Handler binds to the constructing thread's Looper, so IconRefreshTask runs on
            // that thread 350 ms later.
            Handler handler = new Handler();
            IconRefreshTask refresher = new IconRefreshTask(this);
            handler.postDelayed(refresher, 350L);

            setOnTouchListener(new GestureTouchListener(context)
            {
                @Override
                public void onPreTouch(View v, MotionEvent e)
                {
                    // ACTION_DOWN stores the start point and clears both flags; ACTION_UP tests
                    // that stored point once isTapGesture accepts the gesture.
                    switch (e.getAction())
                    {
                        case MotionEvent.ACTION_DOWN:
                            touchX = e.getX();
                            touchY = e.getY();
                            longPressed = false;
                            dragged = false;
                            break;

                        case MotionEvent.ACTION_UP:
                            // All columns share the band centerY ± iconSize (50 to 150 with the
                            // sizes above). Columns are 10 units wide with 2-unit gaps, and a
                            // 1-unit gap before the carrier column. With unit 10, a tap at x 130
                            // falls between Wi-Fi (20-120) and Bluetooth (140-240) and does
                            // nothing.
                            if (LauncherUtils.isTapGesture(touchX, e.getX(), touchY, e.getY(), longPressed, dragged))
                            {
                                // Icons sit in one row; each column band maps to one action
                                if (touchX > unit * 2 && touchX < unit * 12)
                                {
                                    if (touchY > centerY - iconSize && touchY < centerY + iconSize)
                                    {
                                        LauncherUtils.openWifiPanelOrSettings(context);
                                        // break leaves the switch, so no later column is tested
                                        // once an action has fired.
                                        break;
                                    }
                                }

                                if (touchX > unit * 14 && touchX < unit * 24)
                                {
                                    if (touchY > centerY - iconSize && touchY < centerY + iconSize)
                                    {
                                        LauncherUtils.openBluetoothSettings(context);
                                        break;
                                    }
                                }

                                if (touchX > unit * 26 && touchX < unit * 36)
                                {
                                    if (touchY > centerY - iconSize && touchY < centerY + iconSize)
                                    {
                                        LauncherUtils.openMobileDataSettings(context);
                                        break;
                                    }
                                }

                                if (touchX > unit * 38 && touchX < unit * 48)
                                {
                                    if (touchY > centerY - iconSize && touchY < centerY + iconSize)
                                    {
                                        LauncherUtils.openAirplaneSettings(context);
                                        break;
                                    }
                                }

                                if (touchX > unit * 49 && touchX < unit * 59)
                                {
                                    if (touchY > centerY - iconSize && touchY < centerY + iconSize)
                                    {
                                        // The carrier column spans 49-59 units around the carrier
                                        // icon at 54 units; the break after the if ends the
                                        // switch.
                                        LauncherUtils.openOperatorSettingsFallback(context);
                                    }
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
                    // Marked before the overlay is shown so the later ACTION_UP sees longPressed
                    // set.
                    longPressed = true;
                    Launcher.showOverlay();
                }
            });
        }
    }

    @Override
    public void setWifiEnabled(boolean enabled)
    {
        // A null icon is replaced by the bundled drawable and stored, so onDraw has an icon to
        // draw after the retint.
        if (wifiIcon == null)
        {
            wifiIcon = context.getResources().getDrawable(R.drawable.wifi);
        }

        tintIcon(enabled, wifiIcon);
        invalidate();
    }

    @Override
    public void setBluetoothEnabled(boolean enabled)
    {
        if (bluetoothIcon == null)
        {
            bluetoothIcon = context.getResources().getDrawable(R.drawable.bluetooth);
        }
        tintIcon(enabled, bluetoothIcon);
        invalidate();
    }

    @Override
    public void setDataEnabled(boolean enabled)
    {
        if (dataIcon == null)
        {
            dataIcon = context.getResources().getDrawable(R.drawable.data);
        }

        tintIcon(enabled, dataIcon);
        invalidate();
    }
    @Override
    public void setAirplaneEnabled(boolean enabled)
    {
        if (airplaneIcon == null)
        {
            airplaneIcon = context.getResources().getDrawable(R.drawable.airplane);
        }

        tintIcon(enabled, airplaneIcon);
        invalidate();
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
     * Tints with colorHex when enabled and white when disabled, and ignores a null icon. The
     * DrawableCompat wrapper keeps tinting working on platform versions without native drawable
     * tints. A malformed colorHex makes Color.parseColor throw on the enabled path.
     */
    public void tintIcon(boolean enabled, Drawable icon)
    {
        if (icon == null)
        {
            return;
        }

        icon = DrawableCompat.wrap(icon);

        if (enabled)
        {
            DrawableCompat.setTint(icon, Color.parseColor(ViewHelper.newBuilder("#").append(colorHex).toString()));
        }
        else
        {
            DrawableCompat.setTint(icon, Color.WHITE);
        }
    }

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

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

        // Centres sit at 7, 19, 31, 43 and 54 units, each inside its tap column and all on
        // centerY. drawIcon puts the edges iconSize from each centre.
        drawIcon(canvas, unit * 7, centerY, iconSize, wifiIcon);
        drawIcon(canvas, unit * 19, centerY, iconSize, bluetoothIcon);
        drawIcon(canvas, unit * 31, centerY, iconSize, dataIcon);
        drawIcon(canvas, unit * 43, centerY, iconSize, airplaneIcon);
        drawIcon(canvas, unit * 54, centerY, iconSize, carrierIcon);
    }
}
