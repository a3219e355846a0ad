/*
 * Both back hooks return false, leaving back unhandled unless overridden.
 */
package app.drawer;

import androidx.fragment.app.Fragment;

public class BackHandlingFragment extends Fragment {

    public boolean handleBack() {
        return false;
    }
    
    public boolean handleBackFallback() {
        return false;
    }
}
