package passcode;

import android.view.View;
import android.view.animation.AnimationUtils;

import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.R;

public final class BackspaceClickListener implements View.OnClickListener {
    public final PasscodeFragment target;

    public BackspaceClickListener(PasscodeFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Calls popFragment on the launcher. Erasing a digit is done by
        // PlaceholderClickListener, not here.
        LauncherUtils.popFragment(target.launcher);
        PasscodeFragment.vibrate(target);
        view.startAnimation(AnimationUtils.loadAnimation(target.context, R.anim.image_click));
    }
}
