/*
 * Interprets touches on a ForecastWidget3 and stores the touch start and the long-press and
 * scrolled flags in that widget. ACTION_DOWN records the point and clears both flags, and
 * onLongPressed and refresh set them. ACTION_UP hands the start point, end point and flags to
 * LauncherUtils.isTapGesture. A qualifying tap is tested against bands laid out from the widget's
 * text sizes, arrow width and row positions, and a hit calls showWeather with the widget's
 * context.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class SlideTouchListener extends GestureTouchListener {
        public final ForecastWidget3 state;
        public final float viewWidth;
        public final float viewHeight;

        public SlideTouchListener(ForecastWidget3 state, Context context, float viewWidth, float viewHeight) {
            super(context);
            this.state = state;
            this.viewWidth = viewWidth;
            this.viewHeight = viewHeight;
        }

        @Override
        public final void onLongPressed() {
            state.longPressFired = true;
            Launcher.showOverlay();
        }

        @Override
        public final void refresh() {
            state.scrolled = true;
        }

        @Override
        public final void onPreTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    state.touchX = event.getX();
                    state.touchY = event.getY();
                    state.longPressFired = false;
                    state.scrolled = false;
                    break;
                case MotionEvent.ACTION_UP:
                    float eventX = event.getX();
                    float eventY = event.getY();
                    if (LauncherUtils.isTapGesture(state.touchX, eventX, state.touchY, eventY, state.longPressFired, state.scrolled)) {
                        float hzPx1 = state.arrowWidth;
                        // isLeftTap holds the horizontal test that all three bands share: the
                        // start x must lie strictly inside the width, with arrowWidth removed from
                        // each side.
                        boolean isLeftTap = state.touchX > hzPx1 && state.touchX < viewWidth - hzPx1;
                        // A tap in any of the three active bands opens the default screen
                        if ((isLeftTap && state.touchY > state.smallTextSize && state.touchY < state.dotRowY)
                                || (state.touchX > hzPx1 && state.touchX < viewWidth - hzPx1
                                && state.touchY > state.centerY - state.largeTextSize && state.touchY < state.centerY + state.largeTextSize)
                                || (state.touchX > hzPx1 && state.touchX < viewWidth - hzPx1
                                && state.touchY > 3 * viewHeight / 4f && state.touchY < viewHeight - state.bigTextSize)) {
                            LauncherUtils.showWeather(state.context);
                        }
                    }
                    break;
            }
        }

    }
