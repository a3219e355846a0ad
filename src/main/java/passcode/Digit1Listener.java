/*
 * Handles a tap on the keypad's 1 key. It passes "1" to the fragment's digit handling, then calls
 * its vibration helper, then plays the click animation on the tapped key cell using the fragment's
 * context.
 */
package passcode;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.alvaria.hitech.compactlauncher.R;

public final class Digit1Listener implements View.OnClickListener {
    public final PasswordSetupFragment fragment;

    public Digit1Listener(PasswordSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PasswordSetupFragment instance = this.fragment;
        PasswordSetupFragment.handleDigit(instance, "1");
        PasswordSetupFragment.vibrate3(instance);
        view.startAnimation(AnimationUtils.loadAnimation(instance.context, R.anim.image_click));
    }
}
