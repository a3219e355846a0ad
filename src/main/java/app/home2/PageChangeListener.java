/*
 * Pager listener for the launcher's ViewPager that dismisses the soft keyboard, through
 * LauncherUtils and the launcher's activity, whenever a page becomes selected; scroll progress and
 * scroll-state changes are left alone.
 */
package app.home2;

import androidx.viewpager.widget.ViewPager;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.LauncherUtils;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final Launcher launcher;

    public PageChangeListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // onPageSelected hides the keyboard for any position; the other two callbacks do nothing.
        LauncherUtils.hideKeyboard(this.launcher.activity);
    }

    @Override
    public final void onPageScrollStateChanged(int value) {
    }
}
