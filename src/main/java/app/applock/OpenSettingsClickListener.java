/*
 * Click listener that opens a SecurityQuestionFragment through LauncherUtils.showFragment, then
 * hides LockedAppsFragment's shared overlay.
 */
package app.applock;

import android.content.Context;
import android.view.View;

import app.util.LauncherUtils;
import passcode.LockedAppsFragment;
import passcode.SecurityQuestionFragment;

public final class OpenSettingsClickListener implements View.OnClickListener {
        public final Context context;

        public OpenSettingsClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            LauncherUtils.showFragment(context, new SecurityQuestionFragment());

            // The overlay is a static field that may not be set yet, so it is checked for null
            // first.
            if(LockedAppsFragment.overlayLayout!=null) {
                LockedAppsFragment.overlayLayout.setVisibility(View.GONE);
            }
        }
    }
