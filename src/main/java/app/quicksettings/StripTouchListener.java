/*
 * Handles touches on a ToggleBarView2 strip that holds four tap targets in a row. On ACTION_DOWN
 * it stores the touch point in the owner and clears the owner's long-press and swipe flags;
 * onLongPressed and refresh set those flags. On ACTION_UP, LauncherUtils.isTapGesture uses the
 * flags and both points to decide whether the gesture counts as a tap before any settings screen
 * is opened.
 */
package app.quicksettings;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class StripTouchListener extends GestureTouchListener {

    public final ToggleBarView2 owner;
    public final Context context;

    /**
     * The first context goes to GestureTouchListener, while the second is kept and used to open
     * the settings screens.
     */
    public StripTouchListener(final ToggleBarView2 view, final Context context, final Context context2) {
        super(context);
        owner = view;
        this.context = context2;
    }

    @Override
    public void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.swiped = true;
    }

    @Override
    public void onPreTouch(final View v, final MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.longPressed = false;
                owner.swiped = false;
                break;

            case MotionEvent.ACTION_UP:
                final float x = event.getX();
                final float y = event.getY();

                if (!LauncherUtils.isTapGesture(owner.touchX, x, owner.touchY, y, owner.longPressed, owner.swiped)) {
                    return;
                }

                // Each target is a square of half-size stroke * 3 centred at x = (2k + 1) *
                // slotWidth / 2 for slot k, on the owner's centerY. For example, slotWidth 180 and
                // stroke 4 put the Wi-Fi square between x 78 and 102. The test uses the
                // ACTION_DOWN point, not the lift point, and the four checks are separate ifs
                // rather than else-ifs.
                if (owner.touchX > (owner.slotWidth / 2F - owner.stroke * 3) && owner.touchX < (owner.slotWidth / 2F + owner.stroke * 3) && owner.touchY > (owner.centerY - owner.stroke * 3) && owner.touchY < (owner.centerY + owner.stroke * 3)) {
                    // WiFi
                    LauncherUtils.openWifiSettings(context);
                }
                if (owner.touchX > (owner.slotWidth * 3 / 2F - owner.stroke * 3) && owner.touchX < (owner.slotWidth * 3 / 2F + owner.stroke * 3) && owner.touchY > (owner.centerY - owner.stroke * 3) && owner.touchY < (owner.centerY + owner.stroke * 3)) {
                    // Bluetooth
                    LauncherUtils.openBluetoothSettings(context);
                }
                if (owner.touchX > (owner.slotWidth * 5 / 2F - owner.stroke * 3) && owner.touchX < (owner.slotWidth * 5 / 2F + owner.stroke * 3) && owner.touchY > (owner.centerY - owner.stroke * 3) && owner.touchY < (owner.centerY + owner.stroke * 3)) {
                    // Airplane
                    LauncherUtils.openAirplaneSettings(context);
                }
                if (owner.touchX > (owner.slotWidth * 7 / 2F - owner.stroke * 3) && owner.touchX < (owner.slotWidth * 7 / 2F + owner.stroke * 3) && owner.touchY > (owner.centerY - owner.stroke * 3) && owner.touchY < (owner.centerY + owner.stroke * 3)) {
                    // Data
                    LauncherUtils.openMobileDataSettings(context);
                }

                break;
        }

    }

}
