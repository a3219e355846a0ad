/*
 * Handles the dark mode switch: each change sets the status text to Enabled or Disabled, stores
 * the new checked value under the dark mode key and marks dark mode as changed in AppPrefs.
 */
package app.settings.ui;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.util.AppPrefs;

import com.alvaria.hitech.compactlauncher.R;

public final class DarkModeToggleListener implements CompoundButton.OnCheckedChangeListener {
    
    public final TextView statusText;
    public final Context context;
    public final AppPrefs settings;

    public DarkModeToggleListener(TextView statusText, Context context, AppPrefs settings) {
        this.statusText = statusText;
        this.context = context;
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            statusText.setText(context.getResources().getString( R.string.enabled));
        } else {
            statusText.setText(context.getResources().getString( R.string.disabled));
        }
        // The changed flag is set to true on every toggle, including toggling back, and is never
        // cleared here.
        settings.putBoolean(R.string.pref_key__dark_mode, b);
        settings.setDarkModeChanged(true);
    }
}
