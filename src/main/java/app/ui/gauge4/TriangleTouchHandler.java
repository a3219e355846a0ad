/*
 * Implements the GestureTouchListener callbacks for a TriangleSpinner, keeping all gesture state
 * in the spinner's public fields so it lasts from one event to the next.
 */
package app.ui.gauge4;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Touch handler for TriangleSpinner. It records where each gesture starts and, on a qualifying tap
 * inside an inset of 2 × strokeWidth from every edge, calls showSettings.
 */
public final class TriangleTouchHandler extends GestureTouchListener {
    public final TriangleSpinner spinner;
    public final int width;
    public final int height;

    public TriangleTouchHandler(TriangleSpinner spinner, Context context, int width, int height) {
        super(context);
        this.spinner = spinner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // Setting scrolled before the overlay is shown means the release is passed to isTapGesture
        // as scrolled.
        spinner.scrolled = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        spinner.held = true;
    }

    /**
     * ACTION_DOWN clears both flags for the new gesture, and ACTION_UP tests the press position,
     * not the release point; other actions are ignored. With width 600, strokeWidth is 20, so a
     * tap counts only if downX lies between 40 and 560.
     */
    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                spinner.downX = event.getX();
                spinner.downY = event.getY();
                spinner.scrolled = false;
                spinner.held = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                if (LauncherUtils.isTapGesture(spinner.downX, upX, spinner.downY, upY, spinner.scrolled, spinner.held)) {
                    if (spinner.downX > (2 * spinner.strokeWidth) && spinner.downX < (this.width - (2 * spinner.strokeWidth))
                            && spinner.downY > (2 * spinner.strokeWidth) && spinner.downY < (this.height - (2 * spinner.strokeWidth))) {
                        LauncherUtils.showSettings(spinner.context);
                    }
                }
                break;
        }
    }

}
