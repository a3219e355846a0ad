/*
 * Decides whether a finished touch on a TemperatureView was a plain tap inside the card and, if
 * so, opens the weather screen through LauncherUtils.showWeather. ACTION_DOWN records the start
 * point and clears two flags on the card. The onLongPressed and refresh callbacks set those flags
 * during the gesture. ACTION_UP passes the start point, the end point and both flags to
 * LauncherUtils.isTapGesture.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap handling for TemperatureView, with the down point kept in card.touchX and card.touchY.
 */
public final class CardTouchListener extends GestureTouchListener {

    public final TemperatureView card;
    public final float maxWidth;
    public final float maxHeight;
    public final Context context;

    /**
     * The first context goes to the GestureTouchListener superclass; context2 is the one later
     * passed to showWeather.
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
        // Marks the current gesture as long-pressed; ACTION_DOWN clears the mark, so it lasts for
        // one gesture only.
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
                if (LauncherUtils.isTapGesture(card.touchX, currentX, card.touchY, currentY, card.touchActive, card.longPressed)) {
                    // The bounds are strict, so a down point exactly on 0, maxWidth or maxHeight
                    // does not open the weather screen.
                    if (card.touchX > 0 && card.touchX < maxWidth) {
                        if (card.touchY > 0 && card.touchY < maxHeight) {
                            LauncherUtils.showWeather(context);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                card.touchX = event.getX();
                card.touchY = event.getY();
                // Resetting both flags here stops a long press or refresh from the previous
                // gesture from affecting this one.
                card.touchActive = false;
                card.longPressed = false;
                break;
        }
    }
}
