/*
 * When invoked with a view, asks a SideSheetBehavior to move to a fixed target state. It refuses
 * states 1 and 2, and otherwise applies the state right away or through a StateSettler. It always
 * reports the action as handled.
 */
package app.sidesheet;

import app.wallpaper.ViewStyler;

import app.wallpaper.ViewHelper;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.Objects;

import androidx.core.view.ViewCompat;

import ui.accessibility.j_2;
import app.wallpaper.WaveMath;

public final class StateChangeListener implements j_2 {
  public final SideSheetBehavior behavior;
  public final int state;

  public StateChangeListener(SideSheetBehavior sideSheetBehavior, int targetState) {
    behavior = sideSheetBehavior;
    state = targetState;
  }

  @Override
  public final boolean a(View view) {
    SideSheetBehavior behavior = this.behavior ;
    int targetState = state;
    SideSheetBehavior sideSheetBehavior = behavior;
    Objects.requireNonNull(sideSheetBehavior);
    // States 1 and 2 are rejected with an IllegalArgumentException whose message names them
    // DRAGGING and SETTLING.
    if (targetState == 1 || targetState == 2) {
      throw new IllegalArgumentException(WaveMath.appendTwo(ViewHelper.newBuilder("STATE_")
    , targetState == 1 ? "DRAGGING" :   "SETTLING", " should not be set externally."));
    }
    // With no referenced view, the state goes straight to s; otherwise the change goes through a
    // StateSettler.
    if (sideSheetBehavior.o == null || sideSheetBehavior.o.get() == null) {
      sideSheetBehavior.s(targetState);
    } else {
      View view2 = (View) sideSheetBehavior.o.get();
      StateSettler stateSettler = new StateSettler(this.behavior , targetState);
      ViewParent parent = view2.getParent();
      // Post the change while the sheet is waiting for a pending layout pass.
      if (!(parent != null && parent.isLayoutRequested()) || !ViewCompat.isAttachedToWindow(view2)) {
        stateSettler.run();
      } else {
        view2.post(stateSettler);
      }
    }
    return true;
  }
}
