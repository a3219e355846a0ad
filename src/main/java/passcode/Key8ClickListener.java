/*
 * Handles a tap on the 8 key of PasswordSetupFragment. It passes the digit to handleDigit and
 * plays the click animation on the tapped view, and it makes no vibrate3 call.
 */
package passcode;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.alvaria.hitech.compactlauncher.R;

public final class Key8ClickListener implements View.OnClickListener {
    public final PasswordSetupFragment target;

    public Key8ClickListener(PasswordSetupFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        PasswordSetupFragment.handleDigit(target, "8");
        view.startAnimation(AnimationUtils.loadAnimation(target.context, R.anim.image_click));
    }
}
