/*
 * On click, pops a fragment through LauncherUtils, using the launcher held by the given
 * PagerAnimationFragment.
 */
package app.animation;

import android.view.View;

import app.util.LauncherUtils;

public final class ShortcutClickListener implements View.OnClickListener {

    public final PagerAnimationFragment fragment;

    public ShortcutClickListener(PagerAnimationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        LauncherUtils.popFragment(fragment.launcher);

    }
}
