/*
 * Click listener that does nothing; setting it makes a view clickable so it consumes taps.
 */
package app.exit;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
