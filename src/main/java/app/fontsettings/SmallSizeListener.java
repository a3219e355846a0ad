/*
 * Handles check changes on the small size button. When this button becomes checked, it clears the
 * large and medium buttons. On any change it stores size code 0 through
 * FontSizeFragment.applyFontSize and restyles the owner's preview from the re-read preference.
 */
package app.fontsettings;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.util.LauncherUtils;

public final class SmallSizeListener implements CompoundButton.OnCheckedChangeListener {
    public final FontSizeFragment owner;
    public final AppCompatRadioButton largeButton;
    public final AppCompatRadioButton mediumButton;

    /**
     * The first button argument is kept as largeButton and the second as mediumButton;
     * FontSizeFragment passes the large button first, to match.
     */
    public SmallSizeListener(FontSizeFragment owner,
                             AppCompatRadioButton largeViewSizeRadioButtonSmall,
                             AppCompatRadioButton largeViewSizeRadioButtonMedium) {
        this.owner = owner;
        largeButton = largeViewSizeRadioButtonSmall;
        mediumButton = largeViewSizeRadioButtonMedium;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isChecked()) {
            largeButton.setChecked(false);
            mediumButton.setChecked(false);
        }

        // Apply font size preference
        FontSizeFragment.applyFontSize(owner, 0);
        reloadTypeface();
    }

    private void reloadTypeface() {
        owner.fontSize = owner.prefs.getFontSize();
        LauncherUtils.styleTextView(owner.sampleView, 22, owner.fontSize, owner.tintColor, owner.typeface, 0);
        owner.sampleView.setMaxLines(Integer.MAX_VALUE);
    }
}
