/*
 * Turns a tap on one of a NetworkToggleView's four icons into opening the matching system settings
 * screen. ACTION_DOWN stores the touch point in the view and clears its longPressed and dragging
 * flags; onLongPressed and refresh set those flags. On ACTION_UP, LauncherUtils.isTapGesture
 * judges from the stored point, the release point and the flags whether the gesture was a tap. Hit
 * tests compare the stored down point with centres derived from the view's leftX, spacing, rowY
 * and iconHalf and the width given here.
 */
package app.quicksettings;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class ToggleTouchListener extends GestureTouchListener {
    public final NetworkToggleView toggleView;
    public final Context actionContext;
    /**
     * Full view width, used to place the Bluetooth centre and to mirror the airplane and data
     * centres from the right edge.
     */
    public final float width;

    /**
     * context goes to the gesture base class, and actionContext is the one used to start the
     * settings screens.
     */
    public ToggleTouchListener(NetworkToggleView toggleView, Context context, Context actionContext, float width) {
        super(context);
        this.toggleView = toggleView;
        this.actionContext = actionContext;
        this.width = width;
    }

    @Override
    public final void onLongPressed() {
        // Marks the gesture so its release does not count as a tap, and opens the launcher
        // overlay.
        this.toggleView.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // The dragging flag set here reaches isTapGesture on release and stops the hit tests.
        this.toggleView.dragging = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float x = event.getX();
                float y = event.getY();
                NetworkToggleView current = this.toggleView;
                // Each of the four boxes below is tested on its own with no return, so a down
                // point inside two overlapping boxes opens both screens. Each box is a strict
                // square of half-size iconHalf around (centre, rowY).
                if (LauncherUtils.isTapGesture(current.touchX, x, current.touchY, y, current.longPressed, current.dragging)) {
                    // wifi icon
                    float touchX = this.toggleView.touchX;
                    int iconX = this.toggleView.leftX;
                    int radius = this.toggleView.iconHalf;
                    if (touchX > iconX - radius && touchX < iconX + radius) {
                        float touchY = this.toggleView.touchY;
                        int iconY = this.toggleView.rowY;
                        if (touchY > iconY - radius && touchY < iconY + radius) {
                            LauncherUtils.openWifiSettings(this.actionContext);
                        }
                    }

                    // bluetooth icon
                    float bluetoothTouchX = this.toggleView.touchX;
                    // The Bluetooth centre is a third of the width plus spacing: width 900 with
                    // spacing 30 gives 330.
                    float bluetoothX = this.width / 3.0F + this.toggleView.spacing;
                    int bluetoothRadius = this.toggleView.iconHalf;
                    float bluetoothRange = bluetoothRadius;
                    if (bluetoothTouchX > bluetoothX - bluetoothRange && bluetoothTouchX < bluetoothX + bluetoothRange) {
                        float touchY = this.toggleView.touchY;
                        int iconY = this.toggleView.rowY;
                        if (touchY > iconY - bluetoothRadius && touchY < iconY + bluetoothRadius) {
                            LauncherUtils.openBluetoothSettings(this.actionContext);
                        }
                    }

                    // airplane icon
                    float airplaneTouchX = this.toggleView.touchX;
                    // The airplane centre mirrors Wi-Fi from the right edge: width 900 with leftX
                    // 90 gives 810.
                    float airplaneX = this.width - this.toggleView.leftX;
                    int airplaneRadius = this.toggleView.iconHalf;
                    float airplaneRange = airplaneRadius;
                    if (airplaneTouchX > airplaneX - airplaneRange && airplaneTouchX < airplaneX + airplaneRange) {
                        float touchY = this.toggleView.touchY;
                        int iconY = this.toggleView.rowY;
                        if (touchY > iconY - airplaneRadius && touchY < iconY + airplaneRadius) {
                            LauncherUtils.openAirplaneSettings(this.actionContext);
                        }
                    }

                    // mobile data icon
                    float dataTouchX = this.toggleView.touchX;
                    float fullWidth = this.width;
                    // The data centre mirrors Bluetooth from the right edge: 900 - 300 - 30 = 570,
                    // so the order from left to right is Wi-Fi, Bluetooth, data, airplane.
                    float dataX = fullWidth - fullWidth / 3.0F - this.toggleView.spacing;
                    int dataRadius = this.toggleView.iconHalf;
                    float dataRange = dataRadius;
                    if (dataTouchX > dataX - dataRange && dataTouchX < dataX + dataRange) {
                        float touchY = this.toggleView.touchY;
                        int iconY = this.toggleView.rowY;
                        if (touchY > iconY - dataRadius && touchY < iconY + dataRadius) {
                            LauncherUtils.openMobileDataSettings(this.actionContext);
                        }
                    }
                }
            }
        } else {
            // Save the down point and reset both flags so each gesture starts with no long press
            // or drag recorded.
            this.toggleView.touchX = event.getX();
            this.toggleView.touchY = event.getY();
            NetworkToggleView current = this.toggleView;
            current.longPressed = false;
            current.dragging = false;
        }
    }
}
