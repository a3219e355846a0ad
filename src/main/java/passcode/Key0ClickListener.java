/*
 * Handles a tap on the 0 key of PasscodeFragment. It passes the digit to handleDigit, plays the
 * shared click animation on the tapped view, then vibrates.
 */
package passcode;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.alvaria.hitech.compactlauncher.R;

public final class Key0ClickListener implements View.OnClickListener {
    public final PasscodeFragment target;

    public Key0ClickListener(PasscodeFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        PasscodeFragment.handleDigit(target, "0");
        view.startAnimation(AnimationUtils.loadAnimation(target.context, R.anim.image_click));
        PasscodeFragment.vibrate(target);
    }
}
