/*
 * Handles touches on a StorageBarView3 and turns a plain tap into opening the internal storage
 * settings. The down event records where the touch started and clears the long-press and drag
 * flags. onLongPressed and refresh set those flags while the gesture runs. The up event passes the
 * positions and both flags to LauncherUtils.isTapGesture and also checks that the start point lies
 * within slot by slotEnd.
 */
package app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class GaugeTouchController extends GestureTouchListener
{
    public final StorageBarView3 gauge;
    /**
     * slot is the upper limit for the down point's x coordinate (kept in touchY), and slotEnd is
     * the limit for its y coordinate (kept in touchX).
     */
    public final int slot;
    public final int slotEnd;

    public GaugeTouchController(StorageBarView3 gauge, Context context, int slot, int slotEnd)
    {
        super(context);
        this.gauge = gauge;
        this.slot = slot;
        this.slotEnd = slotEnd;
    }

    @Override
    public final void onLongPressed()
    {
        // The flag is read by isTapGesture on release; the overlay is shown as soon as the long
        // press fires.
        gauge.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh()
    {
        // Only records that the gesture moved, so the up event can pass the flag to isTapGesture.
        gauge.dragged = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event)
    {
        switch (event.getAction())
        {
            // Action 0 is ACTION_DOWN: the x coordinate goes into touchY and the y into touchX,
            // and both flags are cleared so each gesture starts fresh.
            case 0:
                gauge.touchY = event.getX();
                gauge.touchX = event.getY();
                gauge.longPressed = false;
                gauge.dragged = false;
                break;

            // Action 1 is ACTION_UP; every other action leaves the switch with no effect.
            case 1:
                float startY = event.getX();
                float startX = event.getY();
                // Only a tap that started inside the view's bounds opens the storage settings
                if (LauncherUtils.isTapGesture(gauge.touchY, startY, gauge.touchX, startX, gauge.longPressed, gauge.dragged)
                    && gauge.touchY > 0.0F && gauge.touchY < slot
                    && gauge.touchX > 0.0F && gauge.touchX < slotEnd)
                {
                    LauncherUtils.openInternalStorageSettings(gauge.context);
                }
                break;
        }
    }
}
