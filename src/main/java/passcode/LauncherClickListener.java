/*
 * Pops the fragment from the owning PasswordSetupFragment's launcher when its view is tapped, with
 * no animation or vibration.
 */
package passcode;

import android.view.View;

import app.util.LauncherUtils;

public final class LauncherClickListener implements android.view.View.OnClickListener {
    public final PasswordSetupFragment owner;

    public LauncherClickListener(PasswordSetupFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View x) {
        LauncherUtils.popFragment(owner.launcher);
    }
}
