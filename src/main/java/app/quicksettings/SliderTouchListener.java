/*
 * Tap handler for a ToggleLabelView that keeps its gesture state on that view. ACTION_DOWN stores
 * the start point and clears scrolled and held. onLongPressed sets scrolled and shows the overlay,
 * and refresh sets held. ACTION_UP tests the start point against three text rows once
 * LauncherUtils.isTapGesture accepts the gesture.
 */
package app.quicksettings;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class SliderTouchListener extends GestureTouchListener
{
    public final ToggleLabelView state;
    public final int limit;

    /**
     * limit is the right edge, in pixels, of every row's tap area; each area starts at x 0.
     */
    public SliderTouchListener(ToggleLabelView state, Context context, int limit)
    {
        super(context);

        this.state = state;
        this.limit = limit;
    }

    @Override
    public void onPreTouch(View v, MotionEvent e)
    {
        switch (e.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                state.touchX = e.getX();
                state.touchY = e.getY();
                state.scrolled = false;
                state.held = false;
                break;
            case MotionEvent.ACTION_UP:
                // Because the bands are tested one after another, overlapping bands can open more
                // than one screen. With rowOneY 100 and textSizeBase 30, Wi-Fi takes y 70-100 and
                // Bluetooth starts at 130, so 100-130 opens nothing.
                if (LauncherUtils.isTapGesture(state.touchX, e.getX(), state.touchY, e.getY(), state.scrolled, state.held))
                {
                    // Each row is hit-tested separately
                    if (state.touchX > 0 && state.touchX < limit && state.touchY > state.rowOneY - state.textSizeBase && state.touchY < state.rowOneY)
                    {
                        LauncherUtils.openWifiPanelOrSettings(state.context);
                    }

                    if (state.touchX > 0 && state.touchX < limit && state.touchY > state.rowOneY + state.textSizeBase && state.touchY < state.rowOneY + state.rowTwoOffset)
                    {
                        LauncherUtils.openBluetoothSettings(state.context);
                    }

                    if (state.touchX > 0 && state.touchX < limit && state.touchY > state.rowOneY + 12 * state.strokeW && state.touchY < state.rowOneY + state.rowThreeOffset)
                    {
                        LauncherUtils.openAirplaneSettings(state.context);
                    }
                }

                break;
        }
    }

    @Override
    public void refresh()
    {
        state.held = true;
    }

    @Override
    public void onLongPressed()
    {
        state.scrolled = true;
        Launcher.showOverlay();
    }
}
