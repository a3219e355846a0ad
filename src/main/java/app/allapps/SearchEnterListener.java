/*
 * Consumes only the keyboard's search action, without acting on it; any other action returns false
 * and gets default handling.
 */
package app.allapps;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SearchEnterListener implements android.widget.TextView.OnEditorActionListener {

    public SearchEnterListener() {}

    @Override
    public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_SEARCH;
    }
}
