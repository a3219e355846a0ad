package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Runnable that applies a stored target state to the view held by the behavior, passing false as
 * the third argument.
 */
public final class StateSettler implements Runnable {
  public final SideSheetBehavior behavior;
  public final int targetState;

  public StateSettler(SideSheetBehavior sideSheetBehavior, int state) {
    behavior = sideSheetBehavior;
    targetState = state;
  }

  @Override
  public final void run() {
    SideSheetBehavior sideSheetBehavior = behavior;
    int sidesheetstate = targetState;
    View child = (View) sideSheetBehavior.o.get();
    // If the reference has been cleared by the time this runs, nothing happens.
    if (child != null) {
      sideSheetBehavior.u(child, sidesheetstate, false);
    }
  }
}
