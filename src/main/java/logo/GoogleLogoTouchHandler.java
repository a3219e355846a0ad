/*
 * Turns touches on a GoogleLogoView into an app launch, or into the launcher overlay on long
 * press. Gesture state is kept on the view: ACTION_DOWN stores the down point and clears the
 * cancelled and scrolled flags, and onLongPressed and refresh set those flags. ACTION_UP passes
 * the down and up points plus both flags to LauncherUtils.isTapGesture.
 */
package logo;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.LauncherUtils;
import app.util.ThemeInfo;
import app.util.GestureTouchListener;

public final class GoogleLogoTouchHandler extends GestureTouchListener
{
    public final GoogleLogoView logoView;
    public final int width, height;

    public GoogleLogoTouchHandler(GoogleLogoView googleLogoView, Context context, int width, int height)
    {
        super(context);
        this.logoView = googleLogoView;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // Sets the flag that the ACTION_UP branch passes to isTapGesture, then shows the overlay.
        this.logoView.cancelled = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Records that the gesture scrolled; in this handler the flag is cleared again only on the
        // next ACTION_DOWN.
        this.logoView.scrolled = true;
    }

    @Override
    public final void onPreTouch(View ignoredView, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if(action==MotionEvent.ACTION_DOWN)
        {
            this.logoView.touchDownX = motionEvent.getX();
            this.logoView.touchDownY = motionEvent.getY();
            this.logoView.cancelled = false;
            this.logoView.scrolled = false;
        }
        else if(action==MotionEvent.ACTION_UP)
        {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            boolean ret = LauncherUtils.isTapGesture(this.logoView.touchDownX, x, this.logoView.touchDownY, y, this.logoView.cancelled, this.logoView.scrolled);
            // Besides passing the tap check, the down point must lie strictly inside the handler's
            // width and height. A down at exactly 0, at the edge value, or at a negative
            // coordinate fails.
            if(ret && (this.logoView.touchDownX > 0 && this.logoView.touchDownX < this.width) && ((this.logoView.touchDownY > 0 && this.logoView.touchDownY < this.height)))
            {
                // A tap inside the logo opens the Google search app
                ThemeInfo themeInfo = new ThemeInfo();
                themeInfo.componentName = "com.google.android.googlequicksearchbox";
                themeInfo.enabled = false;
                LauncherUtils.openApp(this.logoView.context, this.logoView.activity, themeInfo, null);
            }
        }
    }
}
