/*
 * Opens the license page with an ACTION_VIEW intent when clicked; a launch failure, such as no app
 * to handle the link, is printed and swallowed so the click never crashes.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class EulaClickListener implements View.OnClickListener {
   public final Context context;

   public EulaClickListener(Context context) {
      this.context = context;
   }

   @Override
   public final void onClick(View view) {
      try {
         this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://apps.example/eula/")));
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
