/*
 * Handles a tap on the 6 key of PasswordSetupFragment. It passes the digit to that fragment's
 * handleDigit, then calls vibrate3 and runs the click animation on the tapped view.
 */
package passcode;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.alvaria.hitech.compactlauncher.R;

public final class Key6ClickListener implements View.OnClickListener {
    public final PasswordSetupFragment target;

    public Key6ClickListener(PasswordSetupFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        PasswordSetupFragment.handleDigit(target, "6");
        PasswordSetupFragment.vibrate3(target);
        view.startAnimation(AnimationUtils.loadAnimation(target.context, R.anim.image_click));
    }
}
