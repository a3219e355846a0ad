/*
 * Sets the password-changed flag in the fragment's settings, then shows a new
 * SecurityQuestionFragment through the launcher helper. The flag is therefore set before the
 * screen changes.
 */
package passcode;

import android.view.View;

import app.util.LauncherUtils;

public final class OpenNewScreenClickListener implements View.OnClickListener {
    public final PasscodeFragment target;

    public OpenNewScreenClickListener(PasscodeFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.settings.setPasswordChanged(true);
        SecurityQuestionFragment fragment = new SecurityQuestionFragment();
        LauncherUtils.showFragment(target.context, fragment);
    }
}
