package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class LayoutTouchListener extends GestureTouchListener {
    public final TextClockView5 host;
    public final float limitX;
    public final Context context;
    public final float limitY;
    public final Activity activity;

    /**
     * The first context goes to the superclass. c is the one used to open alarms and add calendar
     * shortcuts.
     */
    public LayoutTouchListener(TextClockView5 host, Context context, float limitX, Context c, float unY, Activity activity) {
        super(context);
        this.host = host;
        this.limitX=limitX;
        this.context = c;
        this.limitY=unY;
        this.activity= activity;
    }

    @Override
    public void onLongPressed() {
        host.attached = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        host.pressed = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case 0:
                // The press position is stored in host.downX (x) and host.downY (y) and read back
                // on release.
                host.downX = e.getX();
                host.downY = e.getY();
                host.attached = false;
                host.pressed = false;
                return;
            case 1:
                float vX = e.getX();
                float vY = e.getY();
                if (LauncherUtils.isTapGesture(host.downX, vX, host.downY, vY, host.attached, host.pressed)) {
                    // Both targets take x strictly between 0 and 80% of limitX, e.g. 800 for 1000.
                    // A press above centerY + unit opens alarms. A press between that and
                    // scaledStep(limitY, 3, 4, unit) opens the calendar. A press exactly on
                    // centerY + unit matches neither.
                    if (host.downX > 0.0f && host.downX < ((limitX * 80.0f) / 100.0f) && host.downY > 0.0f && host.downY < host.centerY + host.unit) {
                        LauncherUtils.openAlarms(context);
                    }
                    if (host.downX > 0.0f && host.downX < ((limitX * 80.0f) / 100.0f) && host.downY > host.centerY + host.unit && host.downY < ViewUtils2.productQuotientPlus(limitY, 3.0f, 4.0f, host.unit)) {
                        LauncherUtils.openCalendar(context, activity);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
