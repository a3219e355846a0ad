/*
 * Back-arrow handler for the keyboard list screen; it pops the fragment without a refresh, as
 * KeyboardListFragment.handleBack does.
 */
package app.keyboard;

import android.view.View;

import app.util.LauncherUtils;

public final class KeyboardListBackListener implements View.OnClickListener {
    public final KeyboardListFragment listFragment;

    public KeyboardListBackListener(KeyboardListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onClick(View v) {
        LauncherUtils.popFragment(listFragment.launcher);
    }
}
