/*
 * Builds a home-screen page with a glowing dial, battery, quick-settings, weather, time and date
 * widgets, a page indicator and a nine-icon dock, all placed on one RelativeLayout sized from
 * ThemeConfig. setConfig must run before buildContent, which reads settings throughout and, when
 * preview is off, registers each live widget with Launcher.homeController. Icons come from the
 * list copied in setConfig for previews; otherwise they come from the shared LauncherState.apps,
 * which LoadAppsTask fills off the UI thread before calling layoutIcons. The many overrides return
 * fixed theme constants.
 */
package app.theme2;

import android.view.Gravity;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.battery.BatteryWidgetBuilder;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial6.GlowDialView;
import app.dial6.RingDialView;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.separator.PageIndicator;
import app.text.WeatherView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import java.util.List;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;

/**
 * Holds the root layout it builds and the config it reads; neither is set until setConfig and
 * buildContent have run.
 */
public final class FuturisticTheme extends ThemeBase {
   public final Context context;
   public final Activity activity;
   /**
    * Passed through to every icon view and to AppLoader as the prefs callback.
    */
   public final AppPrefs callback;
   public RelativeLayout rootLayout;
   public ThemeConfig settings;
   /**
    * Filled only by setConfig in preview mode; live builds read LauncherState.apps instead.
    */
   public List<ListEntry> apps;


   /**
    * Needs at least nine entries; index 0..8 are read directly, so a shorter or null list places
    * no icons.
    * Each row is aligned to the parent bottom, and a negative y lifts it upward.
    */
   public final void layoutIcons(List<ListEntry> apps) {
      if (apps == null || apps.size() < 9) {
          return;
      }
      // Example with width 1000: gap is 40 and margin is 200, and that margin is handed to
      // addViewLinear for the fourth icon.
      int gap = settings.width * 4 / 100; // 4% width gap
      int margin = gap * 5;
      int side = (settings.width - gap * 5) / 4;
      int[] layoutRules = {RelativeLayout.ALIGN_PARENT_BOTTOM};
      int iconSize = ViewHelper.computeIntRatio(gap, 6, settings.width, 5); // based on width
      // Cell height is 130% of the icon size to leave room for the label, so iconSize 100 gives
      // 130.
      int iconLabelSize = (iconSize * 130) / 100; // icon height
      // The bottom row sits one spacing above the parent bottom, and the rows above stack up from
      // this base.
      int offsetY = -settings.spacing;
      IconParams params = createIconParams(iconSize, iconLabelSize, true, gap, offsetY, layoutRules);
      // addViewLinear adds the first icon itself and returns the x used for the second icon, so
      // these two calls must stay in this order.
      int left1 = GeometryHelper.addViewLinear(rootLayout, LauncherUtils.createIconView(context, activity, apps.get(0), params, settings.iconTheme, callback, settings.isPreview), gap, 2, iconSize);
      rootLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(1), createIconParams(iconSize, iconLabelSize, true, left1, offsetY, layoutRules), settings.iconTheme, callback, settings.isPreview));
      // The third and fourth icons use fixed x values: with iconSize 100 and gap 40 they land at
      // 320 and 460.
      rootLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(2), createIconParams(iconSize, iconLabelSize, true, iconSize * 2 + gap * 3, offsetY, layoutRules), settings.iconTheme, callback, settings.isPreview));
      // right1 becomes the shared x for icons 4, 6 and 8, which forms a right-hand column.
      int right1 = GeometryHelper.addViewLinear(rootLayout, LauncherUtils.createIconView(context, activity, apps.get(3), createIconParams(iconSize, iconLabelSize, true, iconSize * 3 + gap * 4, offsetY, layoutRules), settings.iconTheme, callback, settings.isPreview), iconSize, 4, margin);
      rootLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(4), createIconParams(iconSize, iconLabelSize, true, right1, offsetY, layoutRules), settings.iconTheme, callback, settings.isPreview));
      // The second row is one cell height plus three spacings up; with a cell of 130 and spacing
      // 10 that is -160.
      int offsetY2 = -iconLabelSize - settings.spacing * 3;
      // Icons 5 and 7 reuse gap as their x, which forms a left-hand column above the first icon.
      rootLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(5), createIconParams(iconSize, iconLabelSize, true, gap, offsetY2, layoutRules), settings.iconTheme, callback, settings.isPreview));
      rootLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(6), createIconParams(iconSize, iconLabelSize, true, right1, offsetY2, layoutRules), settings.iconTheme, callback, settings.isPreview));
      // The third row is two cells plus five spacings up, which is -310 with the same numbers.
      int offsetY3 = -iconLabelSize * 2 - settings.spacing * 5;
      rootLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(7), createIconParams(iconSize, iconLabelSize, true, gap, offsetY3, layoutRules), settings.iconTheme, callback, settings.isPreview));
      rootLayout.addView(LauncherUtils.createIconView(context, activity, apps.get(8), createIconParams(iconSize, iconLabelSize, true, right1, offsetY3, layoutRules), settings.iconTheme, callback, settings.isPreview));
   }

   /**
    * Fills an IconParams with a fixed style, colors and percentages. Only the size, position and
    * rules vary per call, along with the theme's spacing, text size, typeface and icon theme.
    */
   public final IconParams createIconParams(int side, int height, boolean showLabel, int margin, int topMargin, int[] layoutRules) {
      IconParams params = new IconParams();
      params.width = side;
      params.height = height;
      params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
      params.margin = settings.spacing;
      params.widthPercent = 100;
      params.heightPercent = 100;
      params.iconPercent = 60;
      params.textSize = settings.textSize;
      params.textColor = "FFFFFF";
      params.typeface = settings.typeface;
      params.iconTheme = settings.iconTheme;
      params.themeColor = "FF0000";
      params.showLabel = true;
      params.x = margin;
      params.y = topMargin;
      params.labelPercent = 80;
      params.rules = layoutRules;
      params.clickable = true;
      params.longClickable = true;
      return params;
   }

   @Override
   public final RelativeLayout buildContent(RelativeLayout content) {
      // Preview draws its own wallpaper behind the theme and sizes it to the full config area; the
      // passed content is attached only here, on top of the wallpaper.
      if(settings.isPreview) {
         rootLayout = androidx.activity.WallpaperFactory.build(settings.wallpaper, context, settings.width, settings.height, activity, settings.wallpaperColorIndex);
         rootLayout.setLayoutParams(new LayoutParams(settings.width, settings.height));
         rootLayout.setBackgroundColor(Color.TRANSPARENT);
         if(content != null) {
        	 rootLayout.addView(content);
         }
      } else {
         rootLayout = new RelativeLayout(context);
         // Live mode starts with an empty layout at the full config width and a MATCH_PARENT
         // height (-1).
         rootLayout.setLayoutParams(new LayoutParams(settings.width, -1));
      }

      ViewGroup dialParent = rootLayout;
      String font = settings.themeColor;
      // The dial side is 30% of the screen height: height 2000 gives 600 px, and the dial is
      // shifted down by 600/8 = 75.
      int size = settings.height * 30 / 100;

      GlowDialView dial = new GlowDialView(context, font, size, size);
      LayoutParams dialParams = new LayoutParams(size, size);
      dial.setLayoutParams(dialParams);
      dialParams.addRule(13);
      float dialOffsetY = size / 8f;
      dial.setY(dialOffsetY);
      dial.setBackgroundColor(Color.TRANSPARENT);
      if(!settings.isPreview) {
         // Preview views are never registered, so only live widgets receive page events from the
         // shared controller.
         Launcher.homeController.addPageListener(dial);
      }

      LayoutParams ringParams = new LayoutParams(size, size);
      RingDialView ring = new RingDialView(context, font, size, size, settings.isPreview);
      ring.setLayoutParams(ringParams);
      ring.setBackgroundColor(Color.TRANSPARENT);
      if(!this.settings.isPreview) {
         Launcher.homeController.addPageListener(ring);
      }
      // The ring is nested inside the dial at the same size, so the two move together.
      dial.addView(ring);

      // Index 0 puts the dial beneath every view added afterwards.
      dialParent.addView(dial, 0);
      // The battery box is 32% of the height wide and half that plus an eleventh high: height 2000
      // gives 640 by 378, placed 400 px down.
      RelativeLayout batteryView = new BatteryWidgetBuilder().createBatteryWidget(17, this.context, this.activity, this.settings.height * 32 / 100, this.settings.height * 32 / 100 / 2 + this.settings.height * 32 / 100 / 11, "FF0000", this.settings.typeface, this.settings.isPreview);
      GeometryHelper.setBackgroundColorLayout(this.settings.height * 32 / 100, this.settings.height * 32 / 100 / 2 + this.settings.height * 32 / 100 / 11, RelativeLayout.CENTER_HORIZONTAL, batteryView, 0);
      batteryView.setY(this.settings.height / 5f);
      this.rootLayout.addView(batteryView);
      if(!this.settings.isPreview) {
         // The controller keeps this reference to refresh the battery, and the cast assumes the
         // builder returns a Refreshable.
         Launcher.homeController.batteryWidget = (Refreshable)batteryView;
      }
      // The quick-settings strip spans the full width and one eighth of the height.
      View quickSettings = new WidgetBuilder().createWidget(17, this.context, this.activity, this.settings.width, this.settings.height / 8, "FF0000", this.settings.typeface, this.settings.isPreview);
      quickSettings.setLayoutParams(new LayoutParams(this.settings.width, this.settings.height / 8));
      quickSettings.setBackgroundColor(Color.TRANSPARENT);
      this.rootLayout.addView(quickSettings);
      if(!this.settings.isPreview) {
         Launcher.homeController.toggleWidget = (ToggleStateListener)quickSettings;
      }
      ViewGroup weatherParent = this.rootLayout;
      // The weather box is 25% of the height wide and half that high; with height 2000 it is 500
      // by 250, moved right by two spacings and down by 500 + 74 = 574.
      int weatherWidth = this.settings.height * 25 / 100;
      int weatherHeight = weatherWidth / 2;
      int x = this.settings.spacing * 2;
      int topOffset = this.settings.height / 4;

      WeatherView weather = new WeatherView(this.context, weatherWidth, weatherHeight, this.settings.themeColor, activity, this.settings.isPreview);
      LayoutParams weatherParams = new LayoutParams(weatherWidth, weatherHeight);
      weather.setLayoutParams(weatherParams);
      weather.setBackgroundColor(Color.TRANSPARENT);
      weatherParams.addRule(13);
      weather.setGravity(Gravity.CENTER);
      weather.setX(x);
      weather.setY(topOffset + this.settings.height / 27);
      if(!this.settings.isPreview) {
         Launcher.homeController.addPageListener(weather);
      }

      weatherParent.addView(weather);
      // The time widget is 30% of the height wide and a quarter of that high, for example 600 by
      // 150, placed height/8 down.
      RelativeLayout timeView = new SlidingPanelUtils().createViewForType(33, this.context, this.activity, this.settings.height * 30 / 100, this.settings.height * 30 / 100 / 4, "FF0000", this.settings.typeface, this.settings.isPreview);
      GeometryHelper.setBackgroundColorLayout(this.settings.height * 30 / 100, this.settings.height * 30 / 100 / 4, RelativeLayout.CENTER_HORIZONTAL, timeView, 0);
      timeView.setY(this.settings.height / 8f);
      this.rootLayout.addView(timeView);
      if(!this.settings.isPreview) {
         Launcher.homeController.timeWidget = (TimeWidget)timeView;
      }
      // The date widget is a square of 15% of the height, aligned to the right edge.
      RelativeLayout dateView = new app.clock.DateWidgetFactory().createDateWidget(17, this.context, this.activity, this.settings.height * 15 / 100, this.settings.height * 15 / 100, "FF0000", this.settings.typeface, this.settings.isPreview);
      GeometryHelper.setBackgroundColorLayout(this.settings.height * 15 / 100, this.settings.height * 15 / 100, RelativeLayout.ALIGN_PARENT_RIGHT, dateView, 0);
      dateView.setY(this.settings.height / 6f);
      this.rootLayout.addView(dateView);
      if(!this.settings.isPreview) {
         Launcher.homeController.dateWidget = (DateWidgetView)dateView;
      }

      // The indicator is half the width wide and two spacings tall, placed one spacing below the
      // battery's y.
      PageIndicator indicator = new PageIndicator(this.context, this.settings.width / 2, this.settings.spacing * 2, 2, 0, "FFFFFF");
      LayoutParams indicatorParams = new LayoutParams(this.settings.width / 2, this.settings.spacing * 2);
      indicatorParams.addRule(13);
      indicator.setY(this.settings.height / 5f + this.settings.spacing);
      indicatorParams.setMargins(0, 0, 0, 0);
      WaveMath.setViewLayoutAndColor(indicator, indicatorParams, "#00000000");
      this.rootLayout.addView(indicator);
      // Preview lays out the list copied in setConfig right away. Live mode uses the shared list
      // and, when that list is null or empty, loads it in the background and lays the icons out
      // once loading is done.
      if(this.settings.isPreview) {
         this.layoutIcons(this.apps);
      } else {
         List<ListEntry> apps = LauncherState.apps;
         if(apps == null || apps.size() == 0) {
            (new FuturisticTheme.LoadAppsTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
         } else {
            this.layoutIcons(LauncherState.apps);
         }
      }

      // The drawer tab is added only to the live home screen, inside a wrap-content holder.
      if(!this.settings.isPreview) {
         RelativeLayout animationLayout = new RelativeLayout(this.context);
         ViewUtils.setLayoutSize(-2, -2, animationLayout);
         this.rootLayout.addView(animationLayout);
         LauncherUtils.addDrawerTab(animationLayout, this.context, this.settings.width / 5, this.settings.width / 8, 0, this.settings.height / 5, "#FF0000", "#FFFFFF", 0);
      }

      return rootLayout;
   }

   @Override
   public final void initDefaults() {
   }

   /**
    * This and the following overrides return fixed theme constants that the launcher reads.
    */
   @Override
   public final String getTitle() {
      return "Futuristic Theme";
   }

   @Override
   public final String getFontPath() {
      return "fonts/FjallaOne-Regular.ttf";
   }

   @Override
   public final int getIconSize() {
      return 100;
   }

   @Override
   public final int getIconPadding() {
      return 60;
   }

   @Override
   public final int getLabelSize() {
      return 60;
   }

   @Override
   public final int getShadowSize() {
      return 22;
   }

   @Override
   public final String getIconStyle() {
      return "ICON_DESIGN_NORMAL_STYLE";
   }

   @Override
   public final String getTextColor() {
      return "FFFFFF";
   }

   @Override
   public final String getAccentColor() {
      return "FF0000";
   }

   @Override
   public final int getTextSize() {
      return 16;
   }

   @Override
   public final int getMaxWidth() {
      return 100;
   }

   @Override
   public final int getMaxHeight() {
      return 100;
   }

   @Override
   public final int getIconShape() {
      return 0;
   }

   @Override
   public final String getColor() {
      return "FF0000";
   }

   @Override
   public final String getListType() {
      return "THEME_APP_LIST_TYPE_SIDE";
   }

   @Override
   public final boolean isScrollable() {
      return true;
   }

   @Override
   public final int getColumnCount() {
      return 2;
   }

   @Override
   public final boolean isOverlay() {
      return true;
   }

   @Override
   public final int getGridGap() {
      return 26;
   }

   @Override
   public final boolean isFullScreen() {
      return true;
   }

   @Override
   public final RelativeLayout getHeaderView() {
      // This theme supplies no header view.
      return null;
   }

   @Override
   public final int getItemHeight() {
      return 17;
   }

   @Override
   public final int getItemWidth() {
      return 1;
   }

   @Override
   public final int getItemSpacing() {
      return 1;
   }

   @Override
   public final int getRowCount() {
      return 1;
   }

   @Override
   public final boolean isLabelVisible() {
      return true;
   }

   @Override
   public final int getMarginTop() {
      return 0;
   }

   @Override
   public final boolean isBackEnabled() {
      return true;
   }

   @Override
   public final boolean isHeaderHidden() {
      return true;
   }

   @Override
   public final void initExtras() {
   }

   @Override
   public final void release() {
   }

   /**
    * settings stays null until setConfig runs, so buildContent and layoutIcons must not be called
    * before it.
    */
   public FuturisticTheme(Context context, Activity activity, AppPrefs callback) {
      this.context = context;
      this.activity = activity;
      this.callback = callback;
   }

   @Override
   public final void setConfig(ThemeConfig config) {
      this.settings = config;
      // Preview keeps the list reference current at this moment; a later reassignment of
      // LauncherState.apps does not reach this field.
      if(config.isPreview) {
         this.apps = LauncherState.apps;
      }

   }

   /**
    * Fills the shared LauncherState.apps off the UI thread, then places the icons on the UI
    * thread.
    */
   public final class LoadAppsTask extends AsyncTask<String, Void, String> {
      @Override
      public final void onPreExecute() {
      }

      @Override
      public final String doInBackground(String... params) {
         // The stored list is tried first; AppLoader runs only when that list is null or empty,
         // and its result replaces the shared list.
         List<ListEntry> list = AppDatabase.getInstance().getAppList(FuturisticTheme.this.context);
         LauncherState.apps = list;
         if(list == null || list.size() <= 0) {
            LauncherState.apps = (new AppLoader()).loadApps(FuturisticTheme.this.context, FuturisticTheme.this.callback);
         }

         // onPostExecute reads LauncherState.apps rather than this return value.
         return null;
      }

      @Override
      public final void onProgressUpdate(Void... values) {
      }

      /**
       * Runs on the UI thread, so views can be added here. Fewer than nine loaded apps makes
       * layoutIcons place none.
       */
      @Override
      public final void onPostExecute(String result) {
         FuturisticTheme.this.layoutIcons(LauncherState.apps);
      }
   }
}
