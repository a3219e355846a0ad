package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap handling for TemperatureView. card.baseY holds the down X and card.baseX the down Y, so that
 * pairing must match on both events.
 */
public final class CardTouchListener extends GestureTouchListener {

    public final TemperatureView card;
    public final float maxWidth;
    public final float maxHeight;
    public final Context context;

    /**
     * The first context goes to the gesture superclass, and context2 is the one the fragment is
     * opened with.
     */
    public CardTouchListener(TemperatureView card, Context context, float maxWidth, float maxHeight, Context context2) {
        super(context);
        this.card = card;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.context = context2;
    }

    @Override
    public void onLongPressed() {
        card.touchActive = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        card.longPressed = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float currentY = event.getY();
                if (LauncherUtils.isTapGesture(card.baseY, currentX, card.baseX, currentY, card.touchActive, card.longPressed)) {
                    // Bounds are strict, so a touch starting exactly on an edge, such as x 0,
                    // opens nothing.
                    if (card.baseY > 0 && card.baseY < maxWidth) {
                        if (card.baseX > 0 && card.baseX < maxHeight) {
                            LauncherUtils.openDefaultFragment(context);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                card.baseY = event.getX();
                card.baseX = event.getY();
                card.touchActive = false;
                card.longPressed = false;
                break;
        }
    }
}
