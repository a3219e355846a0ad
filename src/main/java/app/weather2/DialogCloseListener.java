/*
 * Closes whatever dialog sits in the shared home overlay by resetting the overlay's background
 * color, hiding it, removing every child view and hiding the keyboard.
 */
package app.weather2;

import android.graphics.Color;
import android.view.View;

import app.util.LauncherState;
import app.util.LauncherUtils;

public final class DialogCloseListener implements View.OnClickListener {
    @Override
    public void onClick(View view1) {
        LauncherState.homeLayout.setBackgroundColor(Color.parseColor("#D9000000"));
        LauncherState.homeLayout.setVisibility(View.GONE);
        LauncherState.homeLayout.removeAllViews();
        LauncherUtils.hideKeyboard(WeatherFragment.fragmentManager);
    }
}
