/*
 * Click handler for the passcode key "8": passes "8" to PasscodeFragment.handleDigit, then calls
 * PasscodeFragment.vibrate and plays the image_click animation on the tapped view, using the
 * fragment's context.
 */
package passcode;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.alvaria.hitech.compactlauncher.R;

public final class MenuClickListener8 implements View.OnClickListener {

    public final PasscodeFragment fragment;

    public MenuClickListener8(PasscodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PasscodeFragment.handleDigit(fragment, "8");
        PasscodeFragment.vibrate(fragment);
        v.startAnimation(AnimationUtils.loadAnimation(fragment.context, R.anim.image_click));
    }

}
