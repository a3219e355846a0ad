package app.weather2;

import android.view.View;

/**
 * Setting this as a click listener makes a view clickable, so taps on it stop there.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Consumes the click without doing anything.
    }
}
