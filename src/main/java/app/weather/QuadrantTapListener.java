/*
 * Handles touches on a GaugeView3 and keeps the touch state in that view's fields. ACTION_DOWN
 * records the start point and clears the long-press and moved flags, and onLongPressed and refresh
 * set them. ACTION_UP passes the start point, end point and both flags to
 * LauncherUtils.isTapGesture. A tap that passes is matched against zones built from quarters of
 * the view, and a hit calls showWeather with the view's context.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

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
            // This long-press flag is reset on ACTION_DOWN and
            // passed to isTapGesture.
            state.longPressed = true;
            Launcher.showOverlay();
        }

        @Override
        public final void refresh() {
            // Recorded so that the ACTION_UP tap test receives it.
            state.moved = true;
        }

        @Override
        public final void onPreTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    state.touchX = event.getX();
                    state.touchY = event.getY();
                    state.longPressed = false;
                    state.moved = false;
                    break;
                case MotionEvent.ACTION_UP:
                    float eventX = event.getX();
                    float eventY = event.getY();
                    if (LauncherUtils.isTapGesture(state.touchX, eventX, state.touchY, eventY, state.longPressed, state.moved)) {
                        // Center, bottom-left or bottom-right zone opens the default screen once
                        if (((state.touchX > state.quarterWidth && state.touchX < viewWidth * 3 >> 2)
                                && (state.touchY > viewHeight >> 2 && state.touchY < viewHeight * 3 >> 2))
                                || ((state.touchX > 0 && state.touchX < state.quarterWidth)
                                && (state.touchY > viewHeight * 3 >> 2 && state.touchY < viewHeight))
                                || ((state.touchX > viewWidth * 3 >> 2 && state.touchX < viewWidth)
                                && (state.touchY > viewHeight * 3 >> 2 && state.touchY < viewHeight))) {
                            LauncherUtils.showWeather(state.context);
                        }
                    }
                    break;
            }
        }

    }
