/*
 * Turns touches on a TimeTextView into actions, keeping the start point and the isDay and isNight
 * flags on the owner. Touch down records the point and clears both flags, a long press sets isDay
 * and shows the overlay, and refresh sets isNight.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class WidgetTouchHandler extends GestureTouchListener {
    public final TimeTextView owner;
    public final int width;
    public final int height;

    public WidgetTouchHandler(TimeTextView owner, Context ctx, int width, int height) {
        super(ctx);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        owner.isDay = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.isNight = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                owner.touchX = motionEvent.getX();
                owner.touchY = motionEvent.getY();
                owner.isDay = false;
                owner.isNight = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                float eventX = motionEvent.getX();
                float eventY = motionEvent.getY();
                if (LauncherUtils.isTapGesture(owner.touchX, eventX, owner.touchY, eventY, owner.isDay, owner.isNight)) {
                    // Central region, edges excluded: x between baseline and width - baseline, y
                    // in the middle half. For width 400, height 200 and baseline 20 that is x
                    // 20..380 and y 50..150.
                    if (owner.touchX > owner.baseline && owner.touchX < this.width - owner.baseline) {
                        if (owner.touchY > this.height / 4.0f && owner.touchY < this.height - this.height / 4.0f) {
                            LauncherUtils.showWeather(owner.context);
                        }
                    }
                    // Right-hand region: the last fifth of the width, with y from 20% of the
                    // height up to that plus three baselines; with the same numbers that is x
                    // 320..400 and y 40..100. A point such as (350, 60) lies in both regions, so
                    // both checks run showWeather.
                    if (owner.touchX > this.width * 80 / 100f && owner.touchX < this.width) {
                        if (owner.touchY > this.height * 20 / 100f && owner.touchY < this.height * 20 / 100f + owner.baseline * 3) {
                            LauncherUtils.showWeather(owner.context);
                        }
                    }
                }
                break;
            }
        }
    }
}
