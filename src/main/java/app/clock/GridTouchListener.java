package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap handler for DateDialWidget. touchX and touchY on the dial hold the ACTION_DOWN x and
 * y.
 */
public final class GridTouchListener extends GestureTouchListener {
    public final DateDialWidget dial;
    public final int width;
    public final int height;

    public GridTouchListener(DateDialWidget dial, Context context, int width, int height) {
        super(context);
        this.dial = dial;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        dial.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        dial.moved = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dial.touchX = event.getX();
                dial.touchY = event.getY();
                dial.longPressed = false;
                dial.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float currentY = event.getY();
                boolean val = LauncherUtils.isTapGesture(dial.touchX, currentX, dial.touchY, currentY, dial.longPressed, dial.moved);
                // The five regions are separate ifs, not else-if, so a tap inside two overlapping
                // regions calls openCalendar once for each. As written, their y limits are
                // built from width and some x limits from height, so changing either dimension
                // moves regions on both axes. width/20, width/11 and height/4 use integer
                // division.
                if(val) {
                    if (dial.touchX > 2*dial.unit && dial.touchX < (2*dial.unit + dial.centerX) && dial.touchY > (width - dial.twelfthHeight) && dial.touchY < (width - (width / 20))) {
                        LauncherUtils.openCalendar(dial.context, dial.activity);
                    }
                    if (dial.touchX > 2*dial.unit && dial.touchX < (dial.thirdWidth) && dial.touchY > ((width - dial.fifthHeight) - dial.unit) && dial.touchY < (width - dial.eighthHeight)) {
                        LauncherUtils.openCalendar(dial.context, dial.activity);
                    }
                    if (dial.touchX > (dial.thirdWidth + (4*dial.unit)) && dial.touchX < (dial.centerX-dial.unit) && dial.touchY > (dial.centerY + (width / 11)) && dial.touchY < (dial.centerY + dial.eighthHeight)) {
                        LauncherUtils.openCalendar(dial.context, dial.activity);
                    }
                    if (dial.touchX > (dial.centerX + dial.sixthWidth) && dial.touchX < ((height - dial.fifthWidth)-2*dial.unit) && dial.touchY > (dial.centerY + dial.halfUnit) && dial.touchY < (dial.centerY + 2*dial.unit)) {
                        LauncherUtils.openCalendar(dial.context, dial.activity);
                    }
                    if (dial.touchX > (height / 4) && dial.touchX < ((dial.thirdWidth) + 2*dial.unit) && dial.touchY > (dial.eighthHeight - dial.unit) && dial.touchY < (dial.eighthHeight + dial.oneAndHalfUnit)) {
                        LauncherUtils.openCalendar(dial.context, dial.activity);
                    }
                }
                break;
        }
    }
}
