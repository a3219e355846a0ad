/*
 * Touch handler for a ToggleGridView4 laid out as a two-by-two grid of targets. A tap opens the
 * Wi-Fi, Bluetooth, mobile data or airplane-mode settings, depending on where the touch began.
 * Per-gesture state lives in the owner's fields: the down position in tileScaleY and tileScaleX,
 * and the long-press and swipe flags in wifiOn and bluetoothOn.
 */
package app.quicksettings;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class ToggleTouchListener3 extends GestureTouchListener {
    public final ToggleGridView4 owner;
    public final float startX;
    public final float startY;
    public final Context context;

    /**
     * Target centers are scaled from x and y. c goes to the base class, while _c is kept to open
     * the settings screens.
     */
    public ToggleTouchListener3(ToggleGridView4 owner, Context c, float x, float y, Context _c) {
        super(c);
        this.owner = owner;
        this.startX = x;
        this.startY = y;
        this.context = _c;
    }

    @Override
    public void onLongPressed() {
        // Sets owner.wifiOn as this gesture's long-press flag and shows the launcher overlay.
        owner.wifiOn = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.bluetoothOn = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down x goes into tileScaleY and the down y into tileScaleX, and both flags
                // are cleared for the new gesture.
                owner.tileScaleY = event.getX();
                owner.tileScaleX = event.getY();
                owner.wifiOn = false;
                owner.bluetoothOn = false;
                break;
            case MotionEvent.ACTION_UP:
                float touchUpX = event.getX();
                float touchUpY = event.getY();

                if (LauncherUtils.isTapGesture(owner.tileScaleY, touchUpX, owner.tileScaleX, touchUpY, owner.wifiOn, owner.bluetoothOn)) {
                    // Wifi
                    if (owner.tileScaleY > (startX * 30 / 100) - owner.radius
                            && owner.tileScaleY < (startX * 30 / 100) + owner.radius
                            && owner.tileScaleX > (startY * 30 / 100) - owner.radius
                            && owner.tileScaleX < (startY * 30 / 100) + owner.radius) {
                        LauncherUtils.openWifiSettings(context);
                        return;
                    }

                    // Bluetooth
                    if (owner.tileScaleY > (startX * 70 / 100) - owner.radius
                            && owner.tileScaleY < (startX * 70 / 100) + owner.radius
                            && owner.tileScaleX > (startY * 30 / 100) - owner.radius
                            && owner.tileScaleX < (startY * 30 / 100) + owner.radius) {
                        LauncherUtils.openBluetoothSettings(context);
                        return;
                    }

                    // Data
                    if (owner.tileScaleY > (startX * 30 / 100) - owner.radius
                            && owner.tileScaleY < (startX * 30 / 100) + owner.radius
                            && owner.tileScaleX > (startY * 70 / 100) - owner.radius
                            && owner.tileScaleX < (startY * 70 / 100) + owner.radius) {
                        LauncherUtils.openMobileDataSettings(context);
                        return;
                    }

                    // Airplane
                    if (owner.tileScaleY > (startX * 70 / 100) - owner.radius
                            && owner.tileScaleY < (startX * 70 / 100) + owner.radius
                            && owner.tileScaleX > (startY * 70 / 100) - owner.radius
                            && owner.tileScaleX < (startY * 70 / 100) + owner.radius) {
                        LauncherUtils.openAirplaneSettings(context);
                        return;
                    }
                }
                break;
        }
    }
}
