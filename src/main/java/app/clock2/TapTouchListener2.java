/*
 * Touch listener for a DigitalClockFormats clock that records the press point and drag flags in
 * that object. On release, it opens the alarms screen only for a tap. A long press marks the
 * gesture as a drag and shows the launcher overlay. The refresh callback marks a drag as ended,
 * which also stops the release from counting as a tap.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class TapTouchListener2 extends GestureTouchListener {
        public final DigitalClockFormats state;
        public final int maxX;
        public final int maxY;

        public TapTouchListener2(DigitalClockFormats state, Context context, int maxX, int maxY) {
            super(context);
            this.state = state;
            this.maxX = maxX;
            this.maxY = maxY;
        }

        @Override
        public final void onLongPressed() {
            // Setting isDragging before the finger lifts stops the later ACTION_UP from counting
            // as a tap.
            state.isDragging = true;
            Launcher.showOverlay();
        }

        @Override
        public final void refresh() {
            state.dragEnded = true;
        }

        @Override
        public final void onPreTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // Each new press clears both flags left over from the previous gesture.
                case MotionEvent.ACTION_DOWN:
                    state.downX = event.getX();
                    state.downY = event.getY();
                    state.isDragging = false;
                    state.dragEnded = false;
                    break;
                case MotionEvent.ACTION_UP:
                    float x = event.getX();
                    float y = event.getY();
                    // Besides passing the tap test, the press must have started strictly inside
                    // the 0..maxX by 0..maxY box, so a press starting on an edge never opens
                    // alarms.
                    if (LauncherUtils.isTapGesture(state.downX, x, state.downY, y, state.isDragging, state.dragEnded)
                            && state.downX > 0 && state.downX < maxX
                            && state.downY > 0 && state.downY < maxY) {
                        LauncherUtils.openAlarms(state.context);
                    }
                    break;
            }
        }
    }
