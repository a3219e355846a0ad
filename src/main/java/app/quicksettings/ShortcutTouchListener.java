/*
 * Turns taps on the four-tile quick-settings grid into shortcuts to system settings screens,
 * sharing gesture state with the ToggleGridView5 it is attached to. A down event records the press
 * point and clears the long-press and drag flags. onLongPressed and refresh set those flags while
 * the gesture goes on. The up event passes everything to LauncherUtils.isTapGesture and, if it is
 * accepted, picks a tile from the press point.
 */
package app.quicksettings;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class ShortcutTouchListener
extends GestureTouchListener {
    public final ToggleGridView5 state;
    public final float width;
    public final float height;
    public final Context context;

    /**
     * The first context goes to the GestureTouchListener superclass; context2 is the one kept and
     * later used to open settings screens.
     */
    public ShortcutTouchListener(ToggleGridView5 state, Context context, float widthPx, float heightPx, Context context2) {
        super(context);
        this.state = state;
        this.width = widthPx;
        this.height = heightPx;
        this.context = context2;
    }

    @Override
    public final void onLongPressed() {
        // Recorded so the up event's tap check sees that a long press already happened and its
        // overlay was shown.
        this.state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.state.dragged = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.state.pressX = event.getX();
                this.state.pressY = event.getY();
                this.state.longPressed = false;
                this.state.dragged = false;
                break;
            }
            // The hit test uses the down position, not the release position.
            case MotionEvent.ACTION_UP: {
                float _x = event.getX();
                float _y = event.getY();
                if (!LauncherUtils.isTapGesture(this.state.pressX, _x, this.state.pressY, _y, this.state.longPressed, this.state.dragged)) break;
                // Tiles are strict boxes: columns (2·unit, width/2−2·unit) and (width/2+2·unit,
                // width−2·unit), rows (0, 45% of height) and (55% of height, height). With width
                // 400, height 200 and unit 10, a press at (100, 150) falls in the left column and
                // bottom row, so only Bluetooth opens. The boxes don't overlap, so one tap opens
                // at most one screen, and a press in the gaps opens none.
                if (this.state.pressX > this.state.unit * 2.0f && this.state.pressX < this.width / 2.0f - this.state.unit * 2.0f && this.state.pressY > 0.0f && this.state.pressY < this.height * 45.0f / 100.0f) {
                    LauncherUtils.openWifiSettings(this.context);
                }
                if (this.state.pressX > this.state.unit * 2.0f && this.state.pressX < this.width / 2.0f - this.state.unit * 2.0f && this.state.pressY > this.height * 55.0f / 100.0f && this.state.pressY < this.height) {
                    LauncherUtils.openBluetoothSettings(this.context);
                }
                if (this.state.pressX > this.width / 2.0f + this.state.unit * 2.0f && this.state.pressX < this.width - this.state.unit * 2.0f && this.state.pressY > 0.0f && this.state.pressY < this.height * 45.0f / 100.0f) {
                    LauncherUtils.openMobileDataSettings(this.context);
                }
                if (this.state.pressX > this.width / 2.0f + this.state.unit * 2.0f && this.state.pressX < this.width - this.state.unit * 2.0f && this.state.pressY > this.height * 55.0f / 100.0f && this.state.pressY < this.height) {
                    LauncherUtils.openAirplaneSettings(this.context);
                }
            }
        }
    }
}
