package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Opens the calendar on a short tap inside the card; a long press shows the launcher
 * overlay and then suppresses the tap.
 */
public final class DateCardTouchListener extends GestureTouchListener {
    public final DateTextView2 cardView;
    public final int width;
    public final int height;

    public DateCardTouchListener(final DateTextView2 cardView, final Context context, final int width, final int height) {
        super(context);
        this.cardView = cardView;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        this.cardView.longPressed = true;
        Launcher.showOverlay();
    }
    
    @Override
    public void refresh() {
        this.cardView.scrolled = true;
    }

    @Override
    public void onPreTouch(final View view, final MotionEvent event) {
        switch (event.getAction()) {
            // ACTION_DOWN: touchX receives the down X and touchY the down Y, and they are checked
            // against width and height in that order. Both flags are cleared so each gesture
            // starts fresh.
            case 0: {
                this.cardView.touchX = event.getX();
                this.cardView.touchY = event.getY();
                this.cardView.longPressed = false;
                this.cardView.scrolled = false;
                break;
            }
            case 1: {
                final float x = event.getX();
                final float y = event.getY();
                // ACTION_UP: acts only if no long press or scroll was flagged since the down, and
                // the down point lay strictly inside the card.
                if (LauncherUtils.isTapGesture(this.cardView.touchX, x, this.cardView.touchY, y, this.cardView.longPressed, this.cardView.scrolled) && this.cardView.touchX > 0.0f && this.cardView.touchX < this.width && this.cardView.touchY > 0.0f && this.cardView.touchY < this.height) {
                    LauncherUtils.openCalendar(this.cardView.context, this.cardView.activity);
                    break;
                }
                break;
            }
        }
    }
}
