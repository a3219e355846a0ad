package app.home2;

import androidx.viewpager.widget.ViewPager;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.LauncherUtils;

public final class PageChangeListener implements ViewPager.j_2 {
    public final Launcher launcher;

    public PageChangeListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void c(int position, float positionOffset) {
    }

    @Override
    public final void b(int position) {
        // b hides the keyboard for any position; the other two callbacks do nothing.
        LauncherUtils.hideKeyboard(this.launcher.activity);
    }

    @Override
    public final void a(int value) {
    }
}
