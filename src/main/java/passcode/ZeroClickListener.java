/*
 * Keypad listener for the 0 key: passes "0" to PasswordSetupFragment.handleDigit, then starts the
 * click animation and calls vibrate3, animating before vibrating, unlike DigitClickListener.
 */
package passcode;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.alvaria.hitech.compactlauncher.R;

public final class ZeroClickListener implements android.view.View.OnClickListener {
    public final PasswordSetupFragment owner;

    public ZeroClickListener(PasswordSetupFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View x) {
        PasswordSetupFragment.handleDigit(owner, "0");
        x.startAnimation(AnimationUtils.loadAnimation(owner.context, R.anim.image_click));
        PasswordSetupFragment.vibrate3(owner);
    }
}
