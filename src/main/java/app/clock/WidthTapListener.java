/*
 * Turns touches on the welcome widget into a long-press overlay or a calendar launch. The owner's
 * touchStartX, touchStartY, pressed and dragging fields hold the gesture. ACTION_DOWN resets them,
 * onLongPressed and refresh set the flags, and ACTION_UP checks the tap and then the band.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * A short tap inside a band of the welcome widget opens the calendar. A long press shows the
 * launcher overlay.
 */
public final class WidthTapListener extends GestureTouchListener {
    public final WelcomeWidget owner;
    /**
     * The only size passed in. The band's vertical limits are taken from it, not from a height.
     */
    public final int width;

    public WidthTapListener(WelcomeWidget welcomeWidget, Context context, int width) {
        super(context);
        this.owner = welcomeWidget;
        this.width = width;
    }

    @Override
    public final void onLongPressed() {
        // pressed goes to the tap test on the next ACTION_UP.
        this.owner.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // The base listener calls this. The dragging flag is one of the tap test inputs.
        this.owner.dragging = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                WelcomeWidget welcomeWidget = this.owner;
                if (LauncherUtils.isTapGesture(welcomeWidget.touchStartX, x, welcomeWidget.touchStartY, y, welcomeWidget.pressed, welcomeWidget.dragging)) {
                    WelcomeWidget welcomeWidget2 = this.owner;
                    // x must lie strictly between twice the padding and 1.5 times the text width,
                    // and y between 70% and 90% of the width, all taken at the down point. Integer
                    // math truncates: width 333 gives 233 and 299, and padding 10 with textWidth
                    // 200 gives x in (20, 300).
                    if (welcomeWidget2.touchStartX > ((float) (welcomeWidget2.padding * 2)) && welcomeWidget2.touchStartX < ((float) (welcomeWidget2.textWidth * 3)) / 2.0f && welcomeWidget2.touchStartY > ((float) (this.width * 70 / 100)) && welcomeWidget2.touchStartY < ((float) (this.width * 90 / 100))) {
                        WelcomeWidget welcomeWidget3 = this.owner;
                        LauncherUtils.openCalendar(welcomeWidget3.context, welcomeWidget3.activity);
                    }
                }
            }
        } else {
            // Each press stores a fresh origin and clears the flags so earlier gestures cannot
            // affect this tap.
            this.owner.touchStartX = motionEvent.getX();
            this.owner.touchStartY = motionEvent.getY();
            WelcomeWidget welcomeWidget4 = this.owner;
            welcomeWidget4.pressed = false;
            welcomeWidget4.dragging = false;
        }
    }
}
