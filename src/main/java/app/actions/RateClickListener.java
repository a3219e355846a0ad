/*
 * Handles the rate button by opening the store listing through a market: intent. It then hides the
 * shared drawer and resets the system bar colors whether or not the store opened.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.LauncherState;
import app.util.LauncherUtils;

public final class RateClickListener implements View.OnClickListener {
   public final Activity activity;
   public final Context context;

   public RateClickListener(Context context, Activity activity) {
      this.context = context;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Context context = this.context;

      try {
         context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.launcher")));
         // Runs only if startActivity returned, so rater choice 3 is stored just when the store
         // listing actually launched.
         LauncherUtils.setRaterTargetIndex(context, 0, 3);
      } catch (Exception e) {
         e.printStackTrace();
      }

      View drawer = LauncherState.drawerLayout;
      if(drawer != null) {
         drawer.setVisibility(View.GONE);
      }

      LauncherUtils.setSystemBarColors(this.activity, "00000000", "02000000");
   }
}
