/*
 * Handles the passcode screen's clear key. It vibrates and plays the click animation, then resets
 * one filled PIN slot to the "_" placeholder. Slots are checked from pinView4 down to pinView1.
 */
package app.lock;

import app.wallpaper.ViewStyler;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alvaria.hitech.compactlauncher.R;
import app.wallpaper.WaveMath;

public final class ClearListener implements View.OnClickListener {

    public final PasscodeFragment screen;

    public ClearListener(PasscodeFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        PasscodeFragment.vibrate4(screen);
        Animation animationClick = AnimationUtils.loadAnimation(screen.context, R.anim.image_click);
        view.startAnimation(animationClick);
        // Only the first slot found whose text is not "_" (tested with
        // WaveMath.textEqualsIgnoreCase) is reset; if all four already hold "_", nothing changes.
        // Example: slots 1 and 2 filled, 3 and 4 at "_", so pinView2 is reset.
        if (!WaveMath.textEqualsIgnoreCase(screen.pinView4, "_")) {
            screen.pinView4.setText("_");
        } else if (!WaveMath.textEqualsIgnoreCase(screen.pinView3, "_")) {
            screen.pinView3.setText("_");
        } else if (!WaveMath.textEqualsIgnoreCase(screen.pinView2, "_")) {
            screen.pinView2.setText("_");
        } else if (!WaveMath.textEqualsIgnoreCase(screen.pinView1, "_")) {
            screen.pinView1.setText("_");
        }
    }
}
