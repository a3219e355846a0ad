/*
 * Opens the weather screen when a tap lands on one of a weather widget's touch regions, and shows
 * the launcher overlay on a long press. The GestureTouchListener base delivers events to
 * onPreTouch, and onLongPressed and refresh set flags on the shared WeatherWidgetView5.
 * ACTION_DOWN records the down point and clears both flags. ACTION_UP asks
 * LauncherUtils.isTapGesture whether the down point, the up point and the flags still count as a
 * tap, and then tests the down point against seven rectangles built from the widget's layout
 * fields.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class ClockTouchListener2
extends GestureTouchListener {
    /**
     * Shared widget. Its touchX, touchY, longPressed and dragged fields carry gesture state from
     * ACTION_DOWN to ACTION_UP, and its layout fields bound the hit regions.
     */
    public final WeatherWidgetView5 view;
    /**
     * Sets the right edge of the second region at width - width / 8. For example, 800 gives 700.
     */
    public final int viewWidth;

    public ClockTouchListener2(WeatherWidgetView5 weatherWidgetView5, Context context, int n) {
        super(context);
        this.view = weatherWidgetView5;
        this.viewWidth = n;
    }

    @Override
    public final void onLongPressed() {
        // The flag is passed to isTapGesture on the following ACTION_UP, so that call can refuse
        // to treat the long press as a tap.
        this.view.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Sets dragged, which isTapGesture also receives on ACTION_UP. It stays set until the next
        // ACTION_DOWN clears it.
        this.view.dragged = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        // getAction is compared whole, so only plain ACTION_UP and ACTION_DOWN values match. Every
        // other action, including pointer events, returns at default.
        switch (motionEvent.getAction()) {
            default: {
                return;
            }
            case MotionEvent.ACTION_UP: {
                float upX = motionEvent.getX();
                float upY = motionEvent.getY();
                WeatherWidgetView5 weatherWidgetView5 = this.view;
                // Returns without doing anything when the gesture does not qualify as a tap.
                if (!LauncherUtils.isTapGesture(weatherWidgetView5.touchX, upX, weatherWidgetView5.touchY, upY, weatherWidgetView5.longPressed, weatherWidgetView5.dragged)) return;
                WeatherWidgetView5 widget = this.view;
                // The regions are tested against the down point, as set at the end of this method.
                float x = widget.touchX;
                float y = widget.touchY;
                float width = this.viewWidth;
                // Shared left bound of three column regions. With halfCell 20 and leftMargin 100
                // it is 120. The fourth region shifts it by columnSpacing and the seventh by
                // secondColumnOffset.
                int leftEdge = widget.halfCell + widget.leftMargin;
                // the tap must land on one of the widget's touch regions
                boolean inRegion = x > widget.labelX && x < widget.leftMargin && y > widget.labelY - widget.cellSize && y < widget.labelY + widget.cellSize
                        || x > widget.colOffset && x < width - width / 8.0f && y > widget.smallTextSize + widget.midY && y < widget.cellSize * 4 + widget.midY
                        || x > leftEdge && x < widget.columnWidth + widget.colOffset && y > widget.topY - widget.cellSize && y < widget.rowY1 + widget.cellSize
                        || x > leftEdge + widget.columnSpacing && x < widget.columnWidth + widget.colOffset + widget.columnSpacing && y > widget.topY - widget.cellSize && y < widget.rowY1 + widget.cellSize
                        || x > widget.columnWidth && x < widget.leftMargin && y > widget.midY - widget.columnWidth / 2.0f && y < widget.midY + widget.halfCell
                        || x > widget.columnWidth && x < widget.leftMargin && y > widget.iconBottom && y < widget.iconBottom + widget.smallTextSize
                        || x > leftEdge + widget.secondColumnOffset && x < widget.colOffset + widget.columnWidth + widget.secondColumnOffset && y > widget.topY - widget.cellSize && y < widget.rowY1 + widget.cellSize;
                if (!inRegion) return;
                // Uses the widget's own context, not the Context given to the constructor.
                LauncherUtils.showWeather(widget.context);
                return;
            }
            // ACTION_DOWN has no body, so it leaves the switch and runs the recording lines below.
            case MotionEvent.ACTION_DOWN: 
        }
        // Starts a new gesture: stores the down point and resets both flags so the previous
        // gesture cannot affect this one.
        this.view.touchX = motionEvent.getX();
        this.view.touchY = motionEvent.getY();
        this.view.longPressed = false;
        this.view.dragged = false;
    }
}
