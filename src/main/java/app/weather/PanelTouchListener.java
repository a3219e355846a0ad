/*
 * Handles touches on a DialView. A press records its point and clears the host's longPressed and
 * moved flags. A long press sets longPressed and shows the launcher overlay, and refresh() sets
 * moved. On release, a gesture that LauncherUtils.isTapGesture accepts opens the weather screen
 * through the host's context if the press point is in any of three regions. These are a narrow
 * button centered on centerX just above the lower quarter, the row band from rowY1 to rowY3, and a
 * strip in the bottom fifth, the last two inside marginX on each side.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class PanelTouchListener extends GestureTouchListener {
    public final DialView host;
    public final int viewHeight;
    public final int viewWidth;

    /**
     * Height comes before width, and swapping them at a call site would move every region.
     */
    public PanelTouchListener(DialView host, Context context, int viewHeight, int viewWidth) {
        super(context);
        this.host = host;
        this.viewHeight = viewHeight;
        this.viewWidth = viewWidth;
    }

    @Override
    public final void onLongPressed() {
        this.host.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.host.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getAction();
        // Moves and any other actions return without touching the host's state.
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked == MotionEvent.ACTION_UP) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                DialView dialView = this.host;
                // The regions are tested against the press point, not the release point.
                if (LauncherUtils.isTapGesture(dialView.touchX, x, dialView.touchY, y, dialView.longPressed, dialView.moved)) {
                    dialView = this.host;
                    // The center button's width equals padding4, and its height is twice padding4.
                    float halfPadding = dialView.padding4 / 2.0f;
                    // With viewHeight 800 and padding4 40, upperEdge is 600, so the center button spans
                    // Y in (520, 600) and X within 20 of centerX. The bottom strip starts at Y
                    // 640.
                    float upperEdge = ((float) this.viewHeight) - (((float) this.viewHeight) / 4.0f);
                    // center button, the row band, or the bottom strip
                    if ((dialView.touchX > dialView.centerX - halfPadding && dialView.touchX < halfPadding + dialView.centerX && dialView.touchY > upperEdge - ((float) (dialView.padding4 * 2)) && dialView.touchY < upperEdge)
                            || (dialView.touchX > ((float) dialView.marginX) && dialView.touchX < this.viewWidth - dialView.marginX && dialView.touchY > dialView.rowY1 && dialView.touchY < dialView.rowY3)
                            || (dialView.touchX > ((float) dialView.marginX) && dialView.touchX < this.viewWidth - dialView.marginX && dialView.touchY > ((float) this.viewHeight) - (((float) this.viewHeight) / 5.0f) && dialView.touchY < this.viewHeight - dialView.bottomMargin)) {
                        LauncherUtils.showWeather(this.host.context);
                    }
                }
            }
            return;
        }
        // touchX and touchY hold the press X and Y. Both flags are cleared so each gesture is
        // judged on its own.
        this.host.touchX = motionEvent.getX();
        this.host.touchY = motionEvent.getY();
        this.host.longPressed = false;
        this.host.moved = false;
    }
}
