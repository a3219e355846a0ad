/*
 * Accessibility listener that, when touch exploration turns on or off, updates a
 * CheckableImageButton held in the host's state through e0_2.d.s, passing 2 when enabled and 1
 * when disabled. equals and hashCode delegate to host, so two listeners wrapping the same host
 * compare equal when added to or removed from AccessibilityManager.
 */
package ui.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.internal.CheckableImageButton;

import f4.o_2;
import f4.q_2;

import java.util.WeakHashMap;

import k0.e0_2;
import ui.accessibility.d;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final d host;

    public TouchExplorationListener(d host) {
        this.host = host;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
        
            return true;
            
        }   else if (!(obj instanceof TouchExplorationListener)) {
            return false;
            
        }   else {
        
            TouchExplorationListener other = (TouchExplorationListener) obj;
            return this.host.equals(other.host);
            
        }
    }

    @Override
    public final int hashCode() {
        return this.host.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // host must actually be an o_2, otherwise this cast throws ClassCastException.
        q_2 state = ((o_2) host).a;
    
        // Nothing is updated when state.h is null or when v.d.j returns true for it.
        if (state.h != null && !v.d.j(state.h)) {
        
            CheckableImageButton checkableImageButton = state.d_3;
            int i = enabled ? 2 : 1;
        
            WeakHashMap<View, String> weakHashMap = e0_2.a;
            e0_2.d.s(checkableImageButton, i);
        }
    }
}
