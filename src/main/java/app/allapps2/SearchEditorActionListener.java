/*
 * Consumes the keyboard's search action so nothing further happens on it, and leaves all other
 * actions to the default handling.
 */
package app.allapps2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) return true;
        return false;
    }
}
