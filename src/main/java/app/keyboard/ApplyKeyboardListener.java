/*
 * Handles a tap on the apply button of the keyboard detail screen, and works only through the
 * public fields of the KeyboardDetailFragment it was built with. It first re-reads the stored
 * keyboard number from preferences. If that number already matches the fragment's keyboard, it
 * only shows an "already applied" message in the fragment's dialog overlay. Otherwise it fills the
 * overlay with a progress card, saves the new number, updates the keyboard for the current theme
 * colour, then swaps the card for a confirmation message and relabels the button. Both branches
 * end in showMessage, which sets the fragment's overlayShown flag that the dismiss and back
 * handlers later read.
 */
package app.keyboard;

import app.wallpaper.ViewUtils2;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewHelper;
import app.layout.LayoutHelper;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.customkeyboard.KeyboardFactoryUpdateThemeColor;

import app.util.LauncherUtils;

public final class ApplyKeyboardListener implements View.OnClickListener {
    public final KeyboardDetailFragment keyboardDetail;
    public final Context context;

    public ApplyKeyboardListener(KeyboardDetailFragment keyboardDetail, Context context) {
        this.keyboardDetail = keyboardDetail;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The value is read from preferences on every tap rather than trusting the copy taken in
        // onCreateView, so a second tap after a successful apply sees the number saved below and
        // takes the "already applied" branch.
        keyboardDetail.appliedKeyboard = keyboardDetail.m_list.getKeyboardNumber();
        if (keyboardDetail.appliedKeyboard == keyboardDetail.keyboardNum) {
            // Clearing before adding keeps at most one card in the overlay, even if an earlier
            // message was never dismissed.
            keyboardDetail.dialogOverlay.removeAllViews();
            keyboardDetail.dialogOverlay.setVisibility(View.VISIBLE);
            keyboardDetail.dialogOverlay.addView(KeyboardDetailFragment.showMessage(keyboardDetail, context.getResources().getString(R.string.already_applied_keyboard)));
        } else {
            keyboardDetail.dialogOverlay.removeAllViews();
            keyboardDetail.dialogOverlay.setVisibility(View.VISIBLE);
            KeyboardDetailFragment kd = keyboardDetail;
            ViewGroup dialogOverlay = kd.dialogOverlay;
            // Uses the same translucent tint as the overlay background set in the fragment, so the
            // bars blend with the dimmed screen.
            LauncherUtils.setSystemBarColors(kd.activity, "D9000000", "D9000000");
            // The dialog is the screen width minus four fortieths of it. For a 1080 px screen:
            // 1080 / 40 = 27, times 4 = 108, so the width is 972, the height base is 486 and
            // relMargin is 486 + 194 = 680.
            int dialogWidth = kd.screenWidth - kd.screenWidth / 40 * 4;
            int dialogHeight = dialogWidth / 2;
            int relMargin = dialogHeight + dialogWidth / 5;
            RelativeLayout relativeLayout = new RelativeLayout(kd.context);
            ViewUtils2.setSizeAndRules(dialogWidth, relMargin, relativeLayout, 14, 12);
            relativeLayout.setClickable(true);
            ViewUtils2.appendAndSetBackgroundColor(new StringBuilder("#"), kd.backgroundColor, relativeLayout);
            LauncherUtils.setRoundedRectBackground(relativeLayout, kd.backgroundColor, "ffffff", kd.unitSize / 5, 0);

            // The progress bar and status text are both centred in the card, then shifted apart
            // vertically so they do not overlap.
            ProgressBar progressBar = new ProgressBar(kd.context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(kd.screenWidth / 6, kd.screenWidth / 6);
            params.addRule(13);
            progressBar.getIndeterminateDrawable().setColorFilter(ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#"), kd.textColor), PorterDuff.Mode.MULTIPLY);
            progressBar.setLayoutParams(params);
            // On a 1080 px screen the 180 px spinner moves up by 90 px, and the text below moves
            // down by 90 + 18 = 108 px.
            progressBar.setY(-kd.screenWidth / 12f);
            relativeLayout.addView(progressBar);

            TextView statusText = new TextView(kd.context);
            RelativeLayout.LayoutParams statusParam = new RelativeLayout.LayoutParams(-1, -2);
            statusParam.addRule(13);
            statusText.setLayoutParams(statusParam);
            statusText.setText(kd.keyboardStore.getString(R.string.applying_keyboard));
            LauncherUtils.styleTextView(statusText, 16, kd.textShade, kd.textColor, kd.typeface, 1);
            statusText.setGravity(Gravity.CENTER);
            statusText.setY(kd.screenWidth / 12f + kd.unitSize);
            relativeLayout.addView(statusText);
            dialogOverlay.addView(relativeLayout);

            // The number is stored before the keyboard update, so the preferences already name the
            // new keyboard when updateKeyboard runs.
            keyboardDetail.m_list.putInt(R.string.pref_key__keyboard_number, keyboardDetail.keyboardNum);

            KeyboardFactoryUpdateThemeColor.updateKeyboard(keyboardDetail.keyboardNum, keyboardDetail.thName);

            // The overlay is emptied again here so the confirmation message replaces the progress
            // card instead of stacking on top of it.
            keyboardDetail.dialogOverlay.removeAllViews();
            keyboardDetail.dialogOverlay.setVisibility(View.VISIBLE);

            // addApplyStatus appends a new label, so the old "Apply" label must be removed first
            // or the button would show both.
            keyboardDetail.applyButton.removeAllViews();
            keyboardDetail.addApplyStatus(context, keyboardDetail.typeface, keyboardDetail.unitSize, R.drawable.right_check, context.getResources().getString(R.string.applied));

            keyboardDetail.dialogOverlay.addView(KeyboardDetailFragment.showMessage(keyboardDetail, context.getResources().getString(R.string.keyboard_applied)));
        }

    }
}
