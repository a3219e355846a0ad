/*
 * Handles touches for a ToggleBar. ACTION_DOWN stores the position and clears the longPressed and
 * moved flags on the owner, the gesture callbacks set those flags, and ACTION_UP opens a settings
 * screen if the gesture still counts as a tap. The hit test uses the down position and checks four
 * columns centred at one to four fifths of radius, each owner.iconRadius wide on either side, with
 * y strictly between 0 and limit. In column order they open Wi-Fi, mobile data, airplane mode and
 * Bluetooth settings.
 */
package app.quicksettings;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class DialTouchListener extends GestureTouchListener
{
    public final float radius;
    public final float limit;
    public final ToggleBar owner;
    public final Context context;

    /**
     * The first context goes to the gesture base class; context2 is the one used to open settings
     * screens.
     */
    public DialTouchListener(final ToggleBar owner, final Context context, final float radius, final float limit, final Context context2) {
        super(context);
        this.owner = owner;
        this.radius = radius;
        this.limit = limit;
        this.context = context2;
    }

    @Override
    public void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.moved = true;
    }

    @Override
    public void onPreTouch(final View view, final MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP: {
                final float x = motionEvent.getX();
                final float y = motionEvent.getY();
                if (LauncherUtils.isTapGesture(owner.touchX, x, owner.touchY, y, owner.longPressed, owner.moved)) {
                    // Example: radius 500 and iconRadius 40 give columns 60-140, 160-240, 260-340
                    // and 360-440. The four checks are independent, so if iconRadius exceeds
                    // radius / 10, neighbouring columns overlap and one tap opens two screens.
                    if (owner.touchX > radius / 5.0f - owner.iconRadius && owner.touchX < radius / 5.0f + owner.iconRadius && owner.touchY > 0.0f && owner.touchY < limit) {
                        LauncherUtils.openWifiSettings(context);
                        view.performHapticFeedback(1);
                    }
                    if (owner.touchX > radius * 2.0f / 5.0f - owner.iconRadius && owner.touchX < radius * 2.0f / 5.0f + owner.iconRadius && owner.touchY > 0.0f && owner.touchY < limit) {
                        LauncherUtils.openMobileDataSettings(context);
                        view.performHapticFeedback(1);
                    }
                    if (owner.touchX > radius * 3.0f / 5.0f - owner.iconRadius && owner.touchX < radius * 3.0f / 5.0f + owner.iconRadius && owner.touchY > 0.0f && owner.touchY < limit) {
                        LauncherUtils.openAirplaneSettings(context);
                        view.performHapticFeedback(1);
                    }
                    if (owner.touchX > radius * 4.0f / 5.0f - owner.iconRadius && owner.touchX < radius * 4.0f / 5.0f + owner.iconRadius && owner.touchY > 0.0f && owner.touchY < limit) {
                        LauncherUtils.openBluetoothSettings(context);
                        view.performHapticFeedback(1);
                    }
                    break;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                owner.touchX = motionEvent.getX();
                owner.touchY = motionEvent.getY();
                owner.longPressed = false;
                owner.moved = false;
                break;
            }
        }
    }
}
