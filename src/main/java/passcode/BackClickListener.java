/*
 * Handles taps on the back arrow of SecurityQuestionFragment by passing the owner's launcher to
 * LauncherUtils.popFragment.
 */
package passcode;

import android.view.View;

import app.util.LauncherUtils;

public final class BackClickListener implements android.view.View.OnClickListener {
    public final SecurityQuestionFragment owner;

    public BackClickListener(SecurityQuestionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View x) {
        LauncherUtils.popFragment(owner.launcher);
    }
}
