package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class DragTouchListener extends GestureTouchListener {
    public final CalendarIconView2 owner;
    public final float width;
    public final float height;

    public DragTouchListener(CalendarIconView2 owner, Context c, float width, float height) {
        super(c);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.moved = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // touchX and touchY hold the down x and y. The up handler tests the tap
                // and the bounds with these, not the up point. Both flags are cleared so nothing
                // from a previous gesture counts.
                owner.touchX = e.getX();
                owner.touchY = e.getY();
                owner.longPressed = false;
                owner.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float x = e.getX();
                float y = e.getY();
                if (LauncherUtils.isTapGesture(owner.touchX, x, owner.touchY, y, owner.longPressed, owner.moved)) {
                    // Bounds are exclusive, so a down exactly on an edge opens nothing.
                    if (owner.touchX > 0 && owner.touchX < width
                            && owner.touchY > 0 && owner.touchY < height) {
                        LauncherUtils.openCalendar(owner.context, owner.activity);
                    }
                }
                break;
        }
    }
}
