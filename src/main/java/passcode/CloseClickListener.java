/*
 * Close button of PasswordSetupFragment: finishes the hosting activity first, then calls vibrate3
 * and starts the click animation on the tapped view.
 */
package passcode;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.alvaria.hitech.compactlauncher.R;

public final class CloseClickListener implements android.view.View.OnClickListener {
    public final PasswordSetupFragment owner;

    public CloseClickListener(PasswordSetupFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View x) {
        owner.getActivity().finish();
        PasswordSetupFragment.vibrate3(owner);
        x.startAnimation(AnimationUtils.loadAnimation(owner.context, R.anim.image_click));
    }
}
