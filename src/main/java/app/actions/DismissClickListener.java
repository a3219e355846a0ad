/*
 * Handles the dismiss button by recording rater choice 1 through LauncherUtils, hiding the shared
 * drawer view if one is set, and resetting the system bar colors through the activity.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.util.LauncherState;
import app.util.LauncherUtils;

public final class DismissClickListener implements View.OnClickListener {
   public final Activity activity;
   public final Context context;

   public DismissClickListener(Context context, Activity activity) {
      this.context = context;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Recorded before the drawer check, so the choice is stored even when no drawer view exists.
      LauncherUtils.setRaterTargetIndex(this.context, 0, 1);
      View drawer = LauncherState.drawerLayout;
      if(drawer != null) {
         drawer.setVisibility(View.GONE);
      }

      LauncherUtils.setSystemBarColors(this.activity, "00000000", "02000000");
   }
}
