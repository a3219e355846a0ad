/*
 * Turns touches on a SettingsSearchView into actions. A tap inside the square around its settings
 * centre calls LauncherUtils.showSettings, a tap inside the square around its search centre passes
 * a ThemeInfo to LauncherUtils.openApp, and a long press calls Launcher.showOverlay. Gesture state
 * lives in the view's fields, written on DOWN and read on UP.
 */
package app.dial2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.util.ThemeInfo;

public final class DialTouchListener extends GestureTouchListener {
    public final SettingsSearchView dialView;
    public DialTouchListener(SettingsSearchView dialView,Context context) {
        super(context);
        this.dialView = dialView;
    }

    @Override
    public final void onLongPressed() {
        // Set before the overlay call so that isTapGesture, on the next UP, can tell this gesture
        // was a long press.
        dialView.pressed=true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        dialView.highlighted=true;
    }



    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action=event.getAction();
        if(action==MotionEvent.ACTION_UP)
        {
            float newX = event.getX();
            float newY = event.getY();
            if (LauncherUtils.isTapGesture(dialView.touchX, newX, dialView.touchY, newY, dialView.pressed, dialView.highlighted)) {

                // The hit test uses the DOWN position, not newX/newY. The bounds are strict, so a
                // touch exactly iconRadius off-centre misses, and if the two boxes overlapped one
                // tap would fire both actions.
                if(dialView.touchX > dialView.settingsCenterX-dialView.iconRadius   &&
                        dialView.touchX < dialView.settingsCenterX+dialView.iconRadius &&
                        dialView.touchY > dialView.settingsCenterY-dialView.iconRadius  &&
                        dialView.touchY < dialView.settingsCenterY+dialView.iconRadius ) {
                    LauncherUtils.showSettings(dialView.context);
                }

                if(dialView.touchX > dialView.searchCenterX-dialView.iconRadius   &&
                        dialView.touchX < dialView.searchCenterX+dialView.iconRadius &&
                        dialView.touchY > dialView.searchCenterY-dialView.iconRadius  &&
                        dialView.touchY < dialView.searchCenterY+dialView.iconRadius ) {
                    ThemeInfo themeInfo2 = new ThemeInfo();
                    themeInfo2.componentName = "com.google.android.googlequicksearchbox";
                    themeInfo2.enabled = false;
                    LauncherUtils.openApp(dialView.context, dialView.activity, themeInfo2, null);
                }

            }
        }
        else if(action==MotionEvent.ACTION_DOWN)
        {
            // A new gesture begins here: record its start and clear the flags left by the previous
            // one.
            dialView.touchX = event.getX();
            dialView.touchY = event.getY();
            dialView.pressed = false;
            dialView.highlighted = false;
        }
    }



}
