package app.callback;

import android.graphics.Typeface;

/**
 * The views shown here implement this but leave both methods empty.
 */
public interface TypefaceListener {
    /**
     * To update the typeface
     */
	void applyTypeface(Typeface tf);

	void reloadLabels();
}
