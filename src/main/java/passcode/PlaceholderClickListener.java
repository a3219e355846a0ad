/*
 * Erases one entered passcode digit. After the click animation and vibration, it checks the four
 * digit views of PasscodeFragment and resets one that is not showing an underscore back to an
 * underscore.
 */
package passcode;

import app.wallpaper.ViewStyler;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.alvaria.hitech.compactlauncher.R;
import app.wallpaper.WaveMath;

public final class PlaceholderClickListener implements View.OnClickListener {
    public final PasscodeFragment target;

    public PlaceholderClickListener(PasscodeFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(target.context, R.anim.image_click));
        PasscodeFragment.vibrate(target);
        // clear the last filled digit, from the right
        if (!WaveMath.textEqualsIgnoreCase(target.digitView4, "_")) {
            // The else-if chain clears at most one view per tap. If all four views already show
            // "_", the tap changes nothing.
            target.digitView4.setText("_");
        } else if (!WaveMath.textEqualsIgnoreCase(target.digitView3, "_")) {
            target.digitView3.setText("_");
        } else if (!WaveMath.textEqualsIgnoreCase(target.digitView2, "_")) {
            target.digitView2.setText("_");
        } else if (!WaveMath.textEqualsIgnoreCase(target.digitView1, "_")) {
            target.digitView1.setText("_");
        }
    }
}
