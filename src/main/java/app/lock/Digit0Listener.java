/*
 * Handles the passcode screen's 0 key: passes "0" to PasscodeFragment.handleDigit, then gives the
 * shared vibration and click animation.
 */
package app.lock;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alvaria.hitech.compactlauncher.R;

public final class Digit0Listener implements View.OnClickListener {

    /**
     * The screen handed to handleDigit and vibrate4, whose context also loads the click animation.
     */
    public final PasscodeFragment screen;

    public Digit0Listener(PasscodeFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        PasscodeFragment.handleDigit(screen, "0");
        PasscodeFragment.vibrate4(screen);
        Animation animationClick = AnimationUtils.loadAnimation(screen.context, R.anim.image_click);
        view.startAnimation(animationClick);
    }
}
