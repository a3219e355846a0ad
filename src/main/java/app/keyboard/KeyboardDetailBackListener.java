/*
 * Back-arrow handler for the keyboard detail screen: it only pops the fragment, without the ad
 * bookkeeping the fragment's handleBack does.
 */
package app.keyboard;

import android.view.View;

import app.util.LauncherUtils;

public final class KeyboardDetailBackListener implements View.OnClickListener {
    public final KeyboardDetailFragment fragment;

    public KeyboardDetailBackListener(KeyboardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LauncherUtils.popFragment(fragment.launcher);
    }
}
