/*
 * Handles check changes on the medium size button. When this button becomes checked, it clears the
 * small and large buttons. On any change it stores size code 2 through
 * FontSizeFragment.applyFontSize and restyles the owner's preview from the re-read preference.
 */
package app.fontsettings;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.util.LauncherUtils;

public final class MediumSizeListener implements CompoundButton.OnCheckedChangeListener {
    public final FontSizeFragment owner;
    public final AppCompatRadioButton smallButton;
    public final AppCompatRadioButton largeButton;

    public MediumSizeListener(FontSizeFragment owner,
                              AppCompatRadioButton smallButton,
                              AppCompatRadioButton largeButton) {
        this.owner = owner;
        this.smallButton = smallButton;
        this.largeButton = largeButton;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isChecked()) {
            smallButton.setChecked(false);
            largeButton.setChecked(false);
        }

        // Apply font size preference
        FontSizeFragment.applyFontSize(owner, 2);
        reloadTypeface();
    }

    /**
     * Only the size is re-read; the preview keeps the typeface the fragment captured when it built
     * its view.
     */
    private void reloadTypeface() {
        owner.fontSize = owner.prefs.getFontSize();
        LauncherUtils.styleTextView(owner.sampleView, 22, owner.fontSize, owner.tintColor, owner.typeface, 0);
        owner.sampleView.setMaxLines(Integer.MAX_VALUE);
    }
}
