package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch handling for WeeklySummaryCardView. The down position is stored in owner.textSizeF and
 * owner.iconSizeF, and owner.isCelsius and owner.isLoaded act as the long-press and refresh flags.
 */
public final class IntTapHandler extends GestureTouchListener {
    public final int maxWidth;
    public final int maxHeight;
    public final Context launchContext;
    public final WeeklySummaryCardView owner;

    public IntTapHandler(WeeklySummaryCardView view, Context ctx, int w, int h, Context launchCtx) {
        super(ctx);
        owner = view;
        maxWidth = w;
        maxHeight = h;
        launchContext = launchCtx;
    }

    @Override
    public final void onLongPressed() {
        owner.isCelsius = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.isLoaded = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // ACTION_DOWN: record where the touch started and clear both flags, so an earlier
            // gesture cannot block this one.
            case 0:
                owner.textSizeF = event.getX();
                owner.iconSizeF = event.getY();
                owner.isCelsius = false;
                owner.isLoaded = false;
                break;
            case 1:
                float x = event.getX();
                float y = event.getY();
                // Open only on a tap inside the area below and between the outer eighths
                if (LauncherUtils.isTapGesture(owner.textSizeF, x, owner.iconSizeF, y, owner.isCelsius, owner.isLoaded)
                        && owner.textSizeF > maxWidth / 8.0f && owner.iconSizeF > maxHeight / 8.0f
                        && owner.textSizeF < maxWidth - maxWidth / 8.0f && owner.iconSizeF < maxHeight) {
                    LauncherUtils.showWeather(launchContext);
                }
            default:
        }
    }
}
