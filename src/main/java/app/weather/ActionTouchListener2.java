/*
 * Turns a tap on a ForecastView into opening the weather screen, keeping all touch state on the
 * owning view. On ACTION_DOWN it stores the touch point in owner.lastX/lastY and clears
 * owner.isLoaded and owner.isNight. The long-press callback later sets isLoaded and the refresh
 * callback sets isNight. On ACTION_UP, LauncherUtils.isTapGesture receives the down point, the up
 * point and both flags. If it accepts the gesture, the stored down point is tested against five
 * rectangles built from the owner's layout fields.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class ActionTouchListener2 extends GestureTouchListener {
    public final ForecastView owner;
    public final int width;
    public final int height;

    public ActionTouchListener2(ForecastView view, Context ctx, int w, int h) {
        super(ctx);
        owner = view;
        width = w;
        height = h;
    }

    @Override
    public final void onLongPressed() {
        // Setting this flag here means isTapGesture sees it as true on the matching ACTION_UP.
        owner.isLoaded = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.isNight = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float x = event.getX();
                float y = event.getY();
                ForecastView current = owner;
                // Only isTapGesture uses the up point; every rectangle test below uses the down
                // point stored on ACTION_DOWN.
                if (LauncherUtils.isTapGesture(current.lastX, x, current.lastY, y, current.isLoaded, current.isNight)) {
                    // Each hit area below opens the same screen
                    ForecastView target = owner;
                    // In these tests width bounds the y coordinate and height bounds the x
                    // coordinate. This area is iconSize wide, centred on centerX, two icon sizes
                    // tall, ending labelYMin above width.
                    if (target.lastX > target.centerX - target.iconSize / 2.0F && target.lastX < target.iconSize / 2.0F + target.centerX && target.lastY > width - target.labelYMin - target.iconSize * 2 && target.lastY < width - target.labelYMin) {
                        LauncherUtils.showWeather(target.context);
                    }

                    target = owner;
                    // A band between the side paddings, from topY down to labelYMin plus width /
                    // 40.
                    if (target.lastX > target.sidePadding && target.lastX < height - target.sidePadding && target.lastY > target.topY && target.lastY < target.labelYMin + width / 40.0F) {
                        LauncherUtils.showWeather(target.context);
                    }

                    target = owner;
                    // A band between the side paddings, running from labelY above width down to
                    // bottomMargin above width.
                    if (target.lastX > target.sidePadding && target.lastX < height - target.sidePadding && target.lastY > width - target.labelY && target.lastY < width - target.bottomMargin) {
                        LauncherUtils.showWeather(target.context);
                    }

                    target = owner;
                    // The left strip runs from iconSize to a third of height in x. In y it covers
                    // the upper of the two icon rows in the first area.
                    if (target.lastX > target.iconSize && target.lastX < height / 3.0F && target.lastY > width - target.labelYMin - target.iconSize * 2 && target.lastY < width - target.labelYMin - target.iconSize) {
                        LauncherUtils.showWeather(target.context);
                    }

                    target = owner;
                    // Mirrors the previous strip on the right, from two thirds of height to
                    // iconSize short of height.
                    if (target.lastX > height - height / 3.0F && target.lastX < height - target.iconSize && target.lastY > width - target.labelYMin - target.iconSize * 2 && target.lastY < width - target.labelYMin - target.iconSize) {
                        LauncherUtils.showWeather(target.context);
                    }
                }
            }
        } else {
            // A new gesture starts here, so both flags are cleared before any long-press or
            // refresh callback can set them again.
            owner.lastX = event.getX();
            owner.lastY = event.getY();
            ForecastView target = owner;
            target.isLoaded = false;
            target.isNight = false;
        }

    }
}
