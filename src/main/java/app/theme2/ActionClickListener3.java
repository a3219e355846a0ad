package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class ActionClickListener3 implements View.OnClickListener {
   public final WeatherPageTheme theme;

   public ActionClickListener3(WeatherPageTheme theme) {
      this.theme = theme;
   }

   /**
    * Ignores the clicked view and always delegates to LauncherUtils.showSettings with the theme's
    * context.
    */
   @Override
   public final void onClick(View view) {
      LauncherUtils.showSettings(this.theme.context);
   }
}
