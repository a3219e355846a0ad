package app.quicksettings;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.ViewUtils2;

/**
 * Status-pane touch handler: a tap inside the button column opens the
 * wifi, bluetooth or airplane settings depending on the row it lands in;
 * a long press marks the gesture as handled and shows the overlay.
 */
public final class GestureHandler extends GestureTouchListener {
    public final StatusLabelView owner;

    public GestureHandler(StatusLabelView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onPreTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // gap and margin hold the touch-down point. Both the tap check and the
                // row hit tests use it rather than the release point.
                owner.gap = e.getX();
                owner.margin = e.getY();
                // Both flags are reset for each gesture. onLongPressed sets active and refresh
                // sets pressed, and either one can stop the tap from counting.
                owner.active = false;
                owner.pressed = false;
                break;
            case MotionEvent.ACTION_UP:
                float xPos = e.getX();
                float yPos = e.getY();
                if (LauncherUtils.isTapGesture(owner.gap, xPos, owner.margin, yPos, owner.active, owner.pressed)) {

                    //first row
                    if (owner.gap > owner.paddingLeft && owner.gap < owner.boxRight) {
                        // The first row spans from topOffset - unit to topOffset + 2*unit. With
                        // topOffset 100 and unit 10, that is (90, 120).
                        if (owner.margin > (owner.topOffset - owner.unit) && owner.margin < (owner.topOffset + (owner.unit * 2))) {
                            LauncherUtils.openWifiSettings(owner.context);
                        }
                    }

                    //second row
                    if (owner.gap > owner.paddingLeft && owner.gap < owner.boxRight) {
                        if (owner.margin > (owner.topOffset - owner.unit + owner.rowHeight) && owner.margin < ViewUtils2.productPlus(owner.unit, 2, owner.topOffset, owner.rowHeight)) {
                            LauncherUtils.openBluetoothSettings(owner.context);
                        }
                    }

                    //third row
                    if (owner.gap > owner.paddingLeft && owner.gap < owner.boxRight) {
                        // The third row's band widens upward to 2*unit. With rowHeight 50 it
                        // becomes (180, 220).
                        if (owner.margin > (owner.topOffset - (owner.unit * 2) + (owner.rowHeight * 2)) && owner.margin < (owner.topOffset + (owner.unit * 2) + (owner.rowHeight * 2))) {
                            LauncherUtils.openAirplaneSettings(owner.context);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onLongPressed() {
        owner.active = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.pressed = true;
    }
}
