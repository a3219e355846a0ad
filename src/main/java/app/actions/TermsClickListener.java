/*
 * Closes the terms prompt by hiding the shared drawer, writing false under the terms-dialog-open
 * preference key and resetting the system bar colors.
 */
package app.actions;

import android.app.Activity;
import android.view.View;

import com.alvaria.hitech.compactlauncher.R;

import java.util.Objects;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.PreferenceStore;

public final class TermsClickListener implements View.OnClickListener {
   public final Activity activity;
   public final AppPrefs termsPrefs;

   public TermsClickListener(AppPrefs termsPrefs, Activity activity) {
      this.termsPrefs = termsPrefs;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Requires LauncherState.drawerLayout to be set; if it is null the click throws here, before
      // the preference is written.
      LauncherState.drawerLayout.setVisibility(View.GONE);
      PreferenceStore prefs = this.termsPrefs;
      Objects.requireNonNull(prefs);
      prefs.putBoolean(R.string.pref_key__is_term_condition_dialog_open, false);
      LauncherUtils.setSystemBarColors(this.activity, "00000000", "02000000");
   }
}
