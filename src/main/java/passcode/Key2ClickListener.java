/*
 * Handles a tap on the 2 key of PasscodeFragment. It passes the digit to handleDigit first, then
 * vibrates and plays the click animation on the tapped view.
 */
package passcode;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.alvaria.hitech.compactlauncher.R;

public final class Key2ClickListener implements View.OnClickListener {
    public final PasscodeFragment target;

    public Key2ClickListener(PasscodeFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        PasscodeFragment.handleDigit(target, "2");
        PasscodeFragment.vibrate(target);
        view.startAnimation(AnimationUtils.loadAnimation(target.context, R.anim.image_click));
    }
}
