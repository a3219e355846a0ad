package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap handler for GaugeView3. Dimensions are ints, so the quarter bounds below use integer
 * arithmetic.
 */
public final class QuadrantTapListener extends GestureTouchListener {
        public final GaugeView3 state;
        public final int viewWidth;
        public final int viewHeight;

        public QuadrantTapListener(GaugeView3 state, Context context, int viewWidth, int viewHeight) {
            super(context);
            this.state = state;
            this.viewWidth = viewWidth;
            this.viewHeight = viewHeight;
        }

        @Override
        public final void onLongPressed() {
            // isFahrenheit acts as this listener's long-press flag. It is reset on ACTION_DOWN and
            // passed to isTapGesture.
            state.isFahrenheit = true;
            Launcher.showOverlay();
        }

        @Override
        public final void refresh() {
            state.isNegative = true;
        }

        @Override
        public final void onPreTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // sweepEnd holds the down X and sweepStart the down Y.
                    state.sweepEnd = event.getX();
                    state.sweepStart = event.getY();
                    state.isFahrenheit = false;
                    state.isNegative = false;
                    break;
                case MotionEvent.ACTION_UP:
                    float eventX = event.getX();
                    float eventY = event.getY();
                    if (LauncherUtils.isTapGesture(state.sweepEnd, eventX, state.sweepStart, eventY, state.isFahrenheit, state.isNegative)) {
                        // Center, bottom-left or bottom-right zone opens the default screen once
                        if (((state.sweepEnd > state.quarterWidth && state.sweepEnd < viewWidth * 3 >> 2)
                                && (state.sweepStart > viewHeight >> 2 && state.sweepStart < viewHeight * 3 >> 2))
                                || ((state.sweepEnd > 0 && state.sweepEnd < state.quarterWidth)
                                && (state.sweepStart > viewHeight * 3 >> 2 && state.sweepStart < viewHeight))
                                || ((state.sweepEnd > viewWidth * 3 >> 2 && state.sweepEnd < viewWidth)
                                && (state.sweepStart > viewHeight * 3 >> 2 && state.sweepStart < viewHeight))) {
                            LauncherUtils.openDefaultFragment(state.context);
                        }
                    }
                    break;
            }
        }

    }
