/*
 * Reports a maximum offset for a SideSheetBehavior, derived from three of its fields.
 */
package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetOffsetHelper extends SheetOffsetBase {
  public final SideSheetBehavior<? extends View> behavior;

  public SideSheetOffsetHelper(SideSheetBehavior<? extends View> sideSheetBehavior) {
    behavior = sideSheetBehavior;
  }

  @Override
  public final int computeMaxOffset() {
    // Clamped at zero, so a negative difference yields 0 and never a negative offset.
    return Math.max(0, behavior.m - behavior.l - behavior.n);
  }
}
