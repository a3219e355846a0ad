/*
 * Handles check changes on the large size button. When this button becomes checked, it clears the
 * small and medium buttons. On any change it stores size code 4 through
 * FontSizeFragment.applyFontSize and restyles the owner's preview from the re-read preference.
 */
package app.fontsettings;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.util.LauncherUtils;

public final class LargeSizeListener implements CompoundButton.OnCheckedChangeListener {
    public final FontSizeFragment owner;
    public final AppCompatRadioButton smallButton;
    public final AppCompatRadioButton mediumButton;

    public LargeSizeListener(FontSizeFragment owner,
                             AppCompatRadioButton smallViewSizeRadioButton,
                             AppCompatRadioButton mediumViewSizeRadioButton) {
        this.owner = owner;
        this.smallButton = smallViewSizeRadioButton;
        this.mediumButton = mediumViewSizeRadioButton;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Clearing a checked sibling fires that sibling's own listener first, which writes its
        // code; this call's write comes afterwards, so the checked button's code is the one that
        // stays stored.
        if (buttonView.isChecked()) {
            smallButton.setChecked(false);
            mediumButton.setChecked(false);
        }

        // Apply font size preference
        FontSizeFragment.applyFontSize(owner, 4);
        reloadTypeface();
    }

    private void reloadTypeface() {
        owner.fontSize = owner.prefs.getFontSize();
        LauncherUtils.styleTextView(owner.sampleView, 22, owner.fontSize, owner.tintColor, owner.typeface, 0);
        owner.sampleView.setMaxLines(Integer.MAX_VALUE);
    }
}
