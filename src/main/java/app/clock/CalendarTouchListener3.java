package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

//------------------------------Calendar touch listener------------------------------------
public final class CalendarTouchListener3 extends GestureTouchListener {
    public final int width;
    public final int height;
    // Holds reference to the parent card
    public final TitledCardView cardView;

    /**
     * Tap listener for a TitledCardView that keeps its gesture state in the card's fields.
     * touchX/touchY hold the down x/y, longPressed marks a long press and moved is set by
     * refresh().
     */
    public CalendarTouchListener3(TitledCardView card, Context context, int w, int h) {
        super(context);
        this.cardView = card;
        this.width = w;
        this.height = h;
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
                if (LauncherUtils.isTapGesture(cardView.touchX, x, cardView.touchY, y, cardView.longPressed, cardView.moved)) {

                    // Top-left region: the left half and the top 20%. With height 1000, y must
                    // fall in (0, 200).
                    if (cardView.touchX > 0 && cardView.touchX < (width / 2f) && cardView.touchY > 0 && cardView.touchY < (height * 20 / 100f)) {
                        LauncherUtils.openCalendar(cardView.context,cardView.activity);
                         }
                    else if (cardView.touchX > (width / 4f) && cardView.touchX < ((width * 3) / 4f) && cardView.touchY > (height * 90 / 100f) && cardView.touchY < (height * 98 / 100f)){
                        LauncherUtils.openCalendar(cardView.context,cardView.activity);
                    }


                }
                break;
            }
        }
    }

    @Override
    public final void onLongPressed() {
        cardView.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        cardView.moved = true;
    }
}
