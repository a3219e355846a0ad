/*
 * Backspace key for the four-slot passcode entry of PasswordSetupFragment: each tap starts the
 * click animation and calls vibrate3, then resets the rightmost filled slot to the underscore
 * placeholder.
 */
package passcode;

import app.wallpaper.ViewStyler;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.alvaria.hitech.compactlauncher.R;
import app.wallpaper.WaveMath;

public final class ClearClickListener implements android.view.View.OnClickListener {
    public final PasswordSetupFragment owner;

    public ClearClickListener(PasswordSetupFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View x) {
        x.startAnimation(AnimationUtils.loadAnimation(owner.context, R.anim.image_click));
        PasswordSetupFragment.vibrate3(owner);
        // clear the last filled digit slot
        if (!WaveMath.textEqualsIgnoreCase(owner.digitSlot4, "_")) {
            // Slots are tested from 4 down to 1 and only the first filled one is reset, so with
            // slots 1 and 2 holding "3" and "7" a tap clears slot 2; when every slot already shows
            // "_" the tap changes nothing.
            owner.digitSlot4.setText("_");
        } else if (!WaveMath.textEqualsIgnoreCase(owner.digitSlot3, "_")) {
            owner.digitSlot3.setText("_");
        } else if (!WaveMath.textEqualsIgnoreCase(owner.digitSlot2, "_")) {
            owner.digitSlot2.setText("_");
        } else if (!WaveMath.textEqualsIgnoreCase(owner.digitSlot1, "_")) {
            owner.digitSlot1.setText("_");
        }
    }
}
