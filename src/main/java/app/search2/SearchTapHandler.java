/*
 * Touch handler for PoweredByGoogleView that keeps all gesture state on the owner view. It records
 * the down point and marks long presses and refreshes. On release, it opens the quick search app
 * when LauncherUtils judges the gesture a tap.
 */
package app.search2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.util.ThemeInfo;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SearchTapHandler extends GestureTouchListener
{
    public final int maxWidth;
    public final int maxHeight;
    public final PoweredByGoogleView owner;

    public SearchTapHandler(PoweredByGoogleView owner, Context context, int maxWidth, int maxHeight)
    {
        super(context);
        this.owner = owner;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public void onLongPressed()
    {
        // Marks the gesture as pressed so the later ACTION_UP tap check receives that flag, then
        // shows the overlay.
        owner.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.cancelled = true;
    }

    @Override
    public void onPreTouch(View themePackView, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                // Both flags are cleared on each down, so a long press or refresh from an earlier
                // gesture cannot carry into this one.
                owner.pressed = false;
                owner.cancelled = false;
                break;
            case MotionEvent.ACTION_UP:
                float mUpX = event.getX();
                float mUpY = event.getY();
                if(LauncherUtils.isTapGesture(owner.touchX, mUpX, owner.touchY, mUpY, owner.pressed, owner.cancelled))
                {
                    // The bounds check uses the down point rather than the release point and is
                    // strict, so a touch starting at 0, maxWidth or maxHeight opens nothing.
                    if(owner.touchX>0 && owner.touchX <maxWidth && owner.touchY>0 && owner.touchY <maxHeight) {
                        ThemeInfo themeInfo = new ThemeInfo();
                        themeInfo.componentName = "com.google.android.googlequicksearchbox";
                        themeInfo.enabled = false;
                        LauncherUtils.openApp(owner.context, owner.activity, themeInfo, null);
                    }
                }
                break;
        }
    }
}
