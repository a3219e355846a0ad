/*
 * Turns touches on the owning label view into calendar launches and a launcher overlay.
 * ACTION_DOWN records the down point on the owner and clears its long-press and moved flags,
 * onLongPressed and refresh set those flags, and ACTION_UP hands all of them to isTapGesture
 * before testing two regions against the down point.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class ButtonTouchListener extends GestureTouchListener {
    public final Activity activity;
    public final MonthLabelView owner;
    public final int width;
    public final int height;
    public final Context appContext;

    public ButtonTouchListener(MonthLabelView owner, Context base, int width, int height, Context appContext, Activity activity) {
        super(base);
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.appContext = appContext;
        this.activity = activity;
    }

    @Override
    public void onLongPressed() {
        owner.touchDown = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.touchMoved = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
                final float x = e.getX();
                final float y = e.getY();

                if (LauncherUtils.isTapGesture(owner.touchX, x, owner.touchY, y, owner.touchDown, owner.touchMoved)) {
                    // Region one is the top half: for width 300 and height 200 it is 0<x<300,
                    // 0<y<100. Region two, the middle third of the bottom half, is 100<x<200,
                    // 100<y<200. The y ranges never overlap, so one tap opens the calendar at most
                    // once.
                    if (owner.touchX > 0 && owner.touchX < width && owner.touchY > 0 && owner.touchY < height / 2f) {
                        LauncherUtils.openCalendar(appContext, activity);
                    }
                    if (owner.touchX > width / 3f && owner.touchX < width * 2 / 3f && owner.touchY > height / 2f && owner.touchY < height) {
                        LauncherUtils.openCalendar(appContext, activity);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                owner.touchX = e.getX();
                owner.touchY = e.getY();
                owner.touchDown = false;
                owner.touchMoved = false;
                break;
        }
    }
}
