/*
 * Touch handler for a MonthLabelView2 that keeps the down position and the long-press and moved
 * flags in the card's own fields. onPreTouch, onLongPressed and refresh all write those fields, so
 * what happens between down and up reaches the tap check on release. A tap whose down point lies
 * strictly inside the w by h area opens the calendar, and a long press shows the launcher overlay.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

//------------------------------Calendar touch listener------------------------------------
public final class WidgetTouchListener extends GestureTouchListener {
    /**
     * Width and height of the tappable area, in the same coordinates as the event positions.
     */
    public final float w;
    public final float h;
    // Holds reference to the parent card
    public final MonthLabelView2 cardView;

    /**
     * Tap listener for a MonthLabelView2 that keeps gesture state in the card's fields.
     */
    public WidgetTouchListener(MonthLabelView2 card, Context context, float w, float h) {
        super(context);
        this.cardView = card;
        this.w = w;
        this.h = h;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Cache the initial touch position
                cardView.touchX = event.getX();
                cardView.touchY = event.getY();

                // Reset tap state flags
                cardView.longPressed = false;
                cardView.moved = false;
                break;
            }

            case MotionEvent.ACTION_UP: {
                float x = event.getX();
                float y = event.getY();
                // The bounds test below uses the cached down position, not the release point.
                if (LauncherUtils.isTapGesture(cardView.touchX, x, cardView.touchY, y, cardView.longPressed, cardView.moved)) {

                    // Strict comparisons exclude the edges, so a down point at x = 0 or y = h does
                    // not open the calendar.
                    if (cardView.touchX > 0 && cardView.touchX < w && cardView.touchY > 0 && cardView.touchY < h) {
                        LauncherUtils.openCalendar(cardView.context,cardView.activity);
                         }


                }
                break;
            }
        }
    }

    @Override
    public final void onLongPressed() {
        // The flag is passed to isTapGesture on release.
        cardView.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Marks the gesture as moved, and the flag goes to isTapGesture on release.
        cardView.moved = true;
    }
}
