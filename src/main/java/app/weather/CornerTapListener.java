/*
 * Turns taps on a weather view into showWeather calls and keeps the touch state in a shared
 * ForecastView9. ACTION_DOWN records the start point and clears the long-press and moved flags,
 * and onLongPressed and refresh raise those flags during the gesture. On ACTION_UP,
 * LauncherUtils.isTapGesture judges the start point, end point and both flags. Only then are the
 * hot zones tested, using the down point rather than the up point.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class CornerTapListener extends GestureTouchListener {
        public final ForecastView9 state;
        public final float viewWidth;
        public final float viewHeight;
        public final Context context;

        /**
         * The first context goes to the gesture base class. context2 is what showWeather
         * receives.
         */
        public CornerTapListener(ForecastView9 state, Context context, float viewWidth, float viewHeight, Context context2) {
            super(context);
            this.state = state;
            this.viewWidth = viewWidth;
            this.viewHeight = viewHeight;
            this.context = context2;
        }

        @Override
        public final void onLongPressed() {
            state.longPressFired = true;
            Launcher.showOverlay();
        }

        @Override
        public final void refresh() {
            state.moved = true;
        }

        @Override
        public final void onPreTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    state.touchX = event.getX();
                    state.touchY = event.getY();
                    state.longPressFired = false;
                    state.moved = false;
                    break;
                case MotionEvent.ACTION_UP:
                    float eventX = event.getX();
                    float eventY = event.getY();
                    if (LauncherUtils.isTapGesture(state.touchX, eventX, state.touchY, eventY, state.longPressFired, state.moved)) {
                        // The bounds are strict. The three zones are the full-width top third, the
                        // bottom-left ninth and the bottom-right ninth. For a 300 x 600 view they
                        // are y 0..200, then x 0..100 with y 400..600, then x 200..300 with y
                        // 400..600. The zones are disjoint, so a tap makes at most one showWeather
                        // call, and a point on a border such as y = 200 hits none.
                        if ((state.touchX > 0f && state.touchX < viewWidth)
                                && (state.touchY > 0f && state.touchY < viewHeight / 3)) {
                            LauncherUtils.showWeather(context);
                        }

                        if ((state.touchX > 0f && state.touchX < viewWidth / 3f)
                                && (state.touchY > viewHeight - viewHeight / 3f && state.touchY < viewHeight)) {
                            LauncherUtils.showWeather(context);
                        }

                        if ((state.touchX > viewWidth - viewWidth / 3f && state.touchX < viewWidth)
                                && (state.touchY > viewHeight - viewHeight / 3f && state.touchY < viewHeight)) {
                            LauncherUtils.showWeather(context);
                        }
                    }
                    break;
            }
        }

    }
