package app.lock;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;

public final class BackspaceListener implements View.OnClickListener {

    public final PasscodeFragment screen;

    public BackspaceListener(PasscodeFragment screen) {
        this.screen = screen;
    }

    /**
     * Calls popFragment twice on the screen's launcher (elsewhere closes the hosting
     * activity), then gives the same vibration and click animation as the digit keys.
     */
    @Override
    public void onClick(View view) {
        if (screen.getActivity() instanceof Launcher) {
            LauncherUtils.popFragment(screen.launcher);
            LauncherUtils.popFragment(screen.launcher);
        } else {
            screen.getActivity().finish();
        }
        PasscodeFragment.vibrate4(screen);
        Animation animationClick = AnimationUtils.loadAnimation(screen.context, R.anim.image_click);
        view.startAnimation(animationClick);
    }
}
