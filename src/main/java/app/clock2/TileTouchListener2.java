/*
 * Turns a tap on a GreetingTextView into opening the alarms screen. On down it stores downX/downY
 * and clears isPreview and is24Hour, which here carry the long-press and refresh flags given to
 * LauncherUtils.isTapGesture. On up, a tap whose down point lies strictly inside maxWidth ×
 * maxHeight opens alarms. onLongPressed sets isPreview and calls Launcher.showOverlay; refresh
 * sets is24Hour.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;
import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class TileTouchListener2 extends GestureTouchListener {
    public final GreetingTextView state;
    public final int maxWidth;
    public final int maxHeight;

    public TileTouchListener2(GreetingTextView state, Context context, int maxWidth, int maxHeight) {
        super(context);
        this.state = state;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case 0:
                this.state.downX = ev.getX();
                this.state.downY = ev.getY();
                this.state.isPreview = false;
                this.state.is24Hour = false;
                return;
            case 1:
                float endX = ev.getX();
                float endY = ev.getY();
                // The bounds test checks y before x, uses strict limits and looks at the down
                // point only; endX and endY go only to isTapGesture.
                if (LauncherUtils.isTapGesture(this.state.downX, endX, this.state.downY, endY, this.state.isPreview, this.state.is24Hour) && this.state.downY > 0.0f && this.state.downY < this.maxHeight && this.state.downX > 0.0f && this.state.downX < this.maxWidth) {
                    LauncherUtils.openAlarms(this.state.context);
                    return;
                }
                return;
            default:
        }
    }

    @Override
    public final void onLongPressed() {
        this.state.isPreview = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.state.is24Hour = true;
    }

}
