/*
 * Builds a full-screen launcher home page and reports this theme's fixed layout attributes through
 * the ThemeBase getters. The page holds a logo, clock, date, rotated weather and battery widgets,
 * quick-settings toggles and a page indicator, plus ten app icons in two side columns when the
 * list has at least ten entries. setConfig must run before buildContent, which reads settings
 * throughout and stores the assembled page in rootLayout, the field addAppIcons later adds to. A
 * preview page sits on a generated wallpaper and uses the app list captured in setConfig. A live
 * page registers its widgets on Launcher.homeController and takes icons from LauncherState.apps,
 * which AppLoadTask loads on a thread pool when that list is empty.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import app.battery.BatteryView;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.separator.PageIndicator;
import app.battery.BatteryWidgetBuilder;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.view.logo.LogoView;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;
import app.wallpaper.WaveMath;

public final class PrimaryTheme extends ThemeBase {
   /**
    * Set by setConfig and null until then, so calling buildContent or addAppIcons first throws
    * NullPointerException on the first settings read.
    */
   public ThemeConfig settings;
   public final Context context;
   public final Activity activity;
   /**
    * Replaced on every buildContent call; addAppIcons, including the call from AppLoadTask, adds
    * to whatever layout this holds at that moment.
    */
   public RelativeLayout rootLayout;
   /**
    * Handed to every icon view and to AppLoader when the app list has to be scanned again.
    */
   public final AppPrefs listener;
   /**
    * Filled only in preview mode, from LauncherState.apps at setConfig time, and not refreshed
    * afterwards, so a preview shows the list as it was then.
    */
   public List<ListEntry> apps;

   public PrimaryTheme(Context context, Activity activity, AppPrefs listener) {
      this.context = context;
      this.activity = activity;
      this.listener = listener;
   }

   /**
    * The fixed attributes from here on never read settings, so they return valid values even
    * before setConfig.
    */
   @Override
   public final String getColor() {
      return "000000";
   }

   @Override
   public final String getTitle() {
      return "";
   }

   @Override
   public final int getItemHeight() {
      return 115;
   }

   @Override
   public final boolean isBackEnabled() {
      return true;
   }

   @Override
   public final int getItemSpacing() {
      return 0;
   }

   @Override
   public final int getItemWidth() {
      return 97;
   }

   @Override
   public final boolean isHeaderHidden() {
      return true;
   }

   /**
    * Live pages leave apps untouched here; buildContent reads LauncherState.apps directly for them
    * instead.
    */
   @Override
   public final void setConfig(ThemeConfig config) {
      this.settings = config;
      if (config.isPreview) {
         this.apps = LauncherState.apps;
      }

   }

   /**
    * With fewer than ten entries the icons are left out. The left column
    * shows entries 4 down to 0 from top to bottom, and the right column shows entries 5 to 9.
    */
   public final void addAppIcons(List<ListEntry> entries) {
      // Returns quietly for a null or short list, which AppLoadTask can pass when loading finds
      // nothing; only indices 0 to 9 are read, so any further entries are ignored.
      if (entries == null || entries.size() < 10) return;
      int unit = this.settings.spacing;
      // Icons are square and ten spacing units per side: spacing 10 gives 100 by 100, and the
      // *100/100 step leaves the height equal to the width.
      int iconWidth = unit * 5 * 2;
      int iconHeight = iconWidth * 100 / 100;
      // left column: centered vertically
      int[] leftRules = {15};
      int leftX = unit * 3;
      IconParams params = this.createIconParams(iconWidth, iconHeight, leftX, 0, leftRules);
      this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(4), params, params.iconShape, this.listener, this.settings.isPreview));
      // Left-column offsets rise by a tenth of the page height from 0 to 40%: height 2000 gives 0,
      // 200, 400, 600 and 800 for entries 4, 3, 2, 1 and 0.
      IconParams params1 = this.createIconParams(iconWidth, iconHeight, leftX, this.settings.height * 10 / 100, leftRules);
      this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(3), params1, params1.iconShape, this.listener, this.settings.isPreview));
      IconParams params2 = this.createIconParams(iconWidth, iconHeight, leftX, this.settings.height * 20 / 100, leftRules);
      this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(2), params2, params2.iconShape, this.listener, this.settings.isPreview));
      IconParams params3 = this.createIconParams(iconWidth, iconHeight, leftX, this.settings.height * 30 / 100, leftRules);
      this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(1), params3, params3.iconShape, this.listener, this.settings.isPreview));
      IconParams params4 = this.createIconParams(iconWidth, iconHeight, leftX, this.settings.height * 40 / 100, leftRules);
      this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(0), params4, params4.iconShape, this.listener, this.settings.isPreview));
      // right column: centered vertically and aligned to the parent's right edge
      int[] rightRules = {15, 11};
      // The right column's x mirrors the left as its negative, e.g. 30 and -30 for spacing 10.
      int rightX = -leftX;
      // Right-column offsets run from -20% to +20% of height in 10% steps, so height 2000 gives
      // -400, -200, 0, 200 and 400 for entries 5 to 9, centred on zero unlike the left column.
      IconParams params5 = this.createIconParams(iconWidth, iconHeight, rightX, -this.settings.height * 20 / 100, rightRules);
      this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(5), params5, params5.iconShape, this.listener, this.settings.isPreview));
      IconParams params6 = this.createIconParams(iconWidth, iconHeight, rightX, -this.settings.height * 10 / 100, rightRules);
      this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(6), params6, params6.iconShape, this.listener, this.settings.isPreview));
      IconParams params7 = this.createIconParams(iconWidth, iconHeight, rightX, 0, rightRules);
      this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(7), params7, params7.iconShape, this.listener, this.settings.isPreview));
      IconParams params8 = this.createIconParams(iconWidth, iconHeight, rightX, this.settings.height * 10 / 100, rightRules);
      this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(8), params8, params8.iconShape, this.listener, this.settings.isPreview));
      IconParams params9 = this.createIconParams(iconWidth, iconHeight, rightX, this.settings.height * 20 / 100, rightRules);
      this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(9), params9, params9.iconShape, this.listener, this.settings.isPreview));
   }

   /**
    * Only size, offset and rules vary per icon; margin, label size and typeface come from
    * settings, while shape 115 and the colors are fixed whatever the user has chosen.
    */
   public final IconParams createIconParams(int width, int height, int offsetX, int offsetY, int[] rules) {
      IconParams params = new IconParams();
      params.width = width;
      params.height = height;
      params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
      params.margin = this.settings.spacing;
      params.widthPercent = 96;
      params.heightPercent = 96;
      params.iconPercent = 60;
      // Label size is taken from settings.iconScale here, not from settings.textSize.
      params.textSize = this.settings.iconScale;
      params.textColor = "FFFFFF";
      params.typeface = this.settings.typeface;
      params.iconShape = 115;
      params.themeColor = "3BA099";
      params.showLabel = false;
      params.x = offsetX;
      params.y = offsetY;
      params.labelPercent = 60;
      params.rules = rules;
      params.clickable = true;
      params.longClickable = true;
      return params;
   }

   @Override
   public final boolean isFullScreen() {
      return true;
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
   public final boolean isOverlay() {
      return true;
   }

   @Override
   public final int getMarginTop() {
      return 0;
   }

   @Override
   public final RelativeLayout buildContent(RelativeLayout wallpaperLayout) {
      // Preview builds the root on a generated wallpaper sized exactly width by height, with the
      // caller's wallpaperLayout as its first child; a live page gets a bare layout of
      // settings.width by MATCH_PARENT (-1).
      if (this.settings.isPreview) {
         this.rootLayout = androidx.activity.WallpaperFactory.build(this.settings.wallpaper, this.context, this.settings.width, this.settings.height, this.activity, this.settings.wallpaperColorIndex);
         RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(this.settings.width, this.settings.height);
         this.rootLayout.setLayoutParams(rootParams);
         this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
         if (wallpaperLayout != null) {
            this.rootLayout.addView(wallpaperLayout);
         }
      } else {
         this.rootLayout = new RelativeLayout(this.context);
         this.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.settings.width, -1));
      }

      // Added first, so by default the full-size logo is drawn beneath every widget and icon added
      // after it.
      View logoView = new LogoView(this.context, this.settings.width, this.settings.height);
      logoView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
      logoView.setBackgroundColor(Color.TRANSPARENT);
      this.rootLayout.addView(logoView);

      // The time widget covers 62% by 35% of the page: 1000 by 2000 gives 620 by 700.
      int timeWidth = this.settings.width * 62 / 100;
      int timeHeight = this.settings.height * 35 / 100;
      View timeWidget = new SlidingPanelUtils().createViewForType(115, this.context, this.activity, timeWidth, timeHeight, "000000", this.settings.typeface, this.settings.isPreview);
      RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(timeWidth, timeHeight);
      // Rule 12 aligns the widget to the parent's bottom edge.
      timeParams.addRule(12);
      timeWidget.setLayoutParams(timeParams);
      // Color.parseColor reads this as #AARRGGBB with alpha 00, so the background is fully
      // transparent; the same holds for the weather and battery backgrounds below.
      timeWidget.setBackgroundColor(Color.parseColor("#000000FF"));
      // setX and setY run before layout, while left and top are still 0, so they act as
      // translations on top of the rule-based position. With width 1000 the x shift is 380, which
      // puts the widget's right edge on the page's right edge, and height 2000 adds 140 to the
      // bottom-aligned y.
      timeWidget.setX(this.settings.width - timeWidth);
      timeWidget.setY(this.settings.height * 7 / 100.0F);
      this.rootLayout.addView(timeWidget);
      // Outside preview, registers this instance on the shared home controller, replacing any
      // earlier one on each rebuild; the cast throws ClassCastException if the factory returns
      // another view type for id 115.
      if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidget;

      // The date widget gets the same 62% by 35% size but no rules or offsets, so it stays in the
      // top-left corner.
      int dateWidth = this.settings.width * 62 / 100;
      int dateHeight = this.settings.height * 35 / 100;
      RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(115, this.context, this.activity, dateWidth, dateHeight, "000000", this.settings.typeface, this.settings.isPreview);
      dateWidget.setLayoutParams(new RelativeLayout.LayoutParams(dateWidth, dateHeight));
      dateWidget.setBackgroundColor(Color.TRANSPARENT);
      ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#00"), this.settings.accentColor, dateWidget);
      this.rootLayout.addView(dateWidget);
      // Like the time widget, this is registered only on live pages and overwrites any earlier
      // page's date widget.
      if (!settings.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;

      // The weather strip's height is a quarter of its own width: page width 1000 gives 600 by
      // 150.
      int weatherWidth = this.settings.width * 60 / 100;
      int weatherHeight = weatherWidth * 25 / 100;
      RelativeLayout weatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(115, this.context, this.activity, weatherWidth, weatherHeight, this.settings.accentColor, this.settings.typeface, this.settings.isPreview, this.listener);
      ViewUtils2.setSizeAndRules(weatherWidth, weatherHeight, weatherWidget, 15, 14);
      weatherWidget.setBackgroundColor(Color.parseColor("#000000FF"));
      // The strip is turned -90 degrees around its centre, the default pivot, and shifted left by
      // seven spacing units, e.g. -70 for spacing 10.
      weatherWidget.setX(-this.settings.spacing * 7);
      weatherWidget.setRotation(-90.0F);
      this.rootLayout.addView(weatherWidget);
      // Only live pages register. The cast throws ClassCastException if the factory returns a view
      // that does not implement app.weather.Refreshable.
      if (!this.settings.isPreview) {
         Launcher.homeController.addLifecycleListener((Refreshable) weatherWidget);
      }

      // Battery size comes from the page height, not the width: height 2000 gives 640 by 140. Rule
      // 13 centres it in the parent before it is shifted right by eight spacing units and turned
      // 90 degrees.
      int batteryWidth = this.settings.height * 32 / 100;
      int batteryHeight = this.settings.height * 7 / 100;
      View batteryWidget = new BatteryWidgetBuilder().createBatteryWidget(115, this.context, this.activity, batteryWidth, batteryHeight, "000000", this.settings.typeface, this.settings.isPreview);
      RelativeLayout.LayoutParams batteryParams = new RelativeLayout.LayoutParams(batteryWidth, batteryHeight);
      batteryParams.addRule(13);
      batteryWidget.setLayoutParams(batteryParams);
      batteryWidget.setBackgroundColor(Color.parseColor("#00FF00FF"));
      this.rootLayout.addView(batteryWidget);
      batteryWidget.setX(this.settings.spacing * 8);
      batteryWidget.setRotation(90.0F);
      // This cast targets app.battery.Refreshable, a different type from the weather widget's
      // app.weather.Refreshable.
      if (!settings.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryWidget;

      // The toggles take half the width by a tenth of the height, placed at x = width/2 and y = 3%
      // of height; 1000 by 2000 gives 500 by 200 at (500, 60).
      View quickSettings = new WidgetBuilder().createWidget(115, this.context, this.activity, this.settings.width / 2, this.settings.height / 10, "000000", this.settings.typeface, this.settings.isPreview);
      quickSettings.setLayoutParams(new RelativeLayout.LayoutParams(this.settings.width / 2, this.settings.height / 10));
      quickSettings.setBackgroundColor(Color.parseColor("#00000000"));
      quickSettings.setY(this.settings.height * 3 / 100.0F);
      quickSettings.setX(this.settings.width / 2.0F);
      this.rootLayout.addView(quickSettings);
      if (!settings.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) quickSettings;

      // The indicator spans half the width and two spacing units of height, centred on the bottom
      // edge by rules 12 and 14 with one spacing unit of bottom margin.
      PageIndicator pageIndicator = new PageIndicator(this.context, this.settings.width / 2, this.settings.spacing * 2, 2, 0, "FFFFFF");
      RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(this.settings.width / 2, this.settings.spacing * 2);
      indicatorParams.addRule(12);
      indicatorParams.addRule(14);
      indicatorParams.setMargins(0, 0, 0, this.settings.spacing);
      WaveMath.setViewLayoutAndColor(pageIndicator, indicatorParams, "#00000000");
      this.rootLayout.addView(pageIndicator);
      // The drawer tab exists only on live pages, inside a wrap-content (-2) holder. Width 1000
      // and height 2000 pass 200, 125, 800 and 260.
      if (!this.settings.isPreview) {
         RelativeLayout buttonLayout = new RelativeLayout(this.context);
         ViewUtils.setLayoutSize(-2, -2, buttonLayout);
         this.rootLayout.addView(buttonLayout);
         int width = this.settings.width;
         int buttonWidth = width / 5;
         LauncherUtils.addDrawerTab(buttonLayout, this.context, buttonWidth, width / 8, width - buttonWidth, this.settings.height * 13 / 100, "#000000", "#FFFFFF", 180);
      }

      // Icons are added last, so they draw above every widget. A live page with an empty list is
      // returned without icons, and AppLoadTask adds them when loading finishes.
      if (this.settings.isPreview) {
         this.addAppIcons(this.apps);
      } else {
         List<ListEntry> loadedApps = LauncherState.apps;
         if (loadedApps != null && loadedApps.size() != 0) {
            this.addAppIcons(LauncherState.apps);
         } else {
            new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
         }
      }

      return this.rootLayout;
   }

   @Override
   public final String getTextColor() {
      return "FFFFFF";
   }

   @Override
   public final String getFontPath() {
      return "fonts/FjallaOne-Regular.ttf";
   }

   @Override
   public final int getIconShape() {
      return 0;
   }

   /**
    * Both init hooks and release do nothing for this theme.
    */
   @Override
   public final void initDefaults() {
   }

   @Override
   public final int getTextSize() {
      return 16;
   }

   @Override
   public final String getIconStyle() {
      return null;
   }

   @Override
   public final int getIconSize() {
      return 100;
   }

   @Override
   public final int getLabelSize() {
      return 65;
   }

   @Override
   public final int getIconPadding() {
      return 65;
   }

   @Override
   public final void initExtras() {
   }

   @Override
   public final String getAccentColor() {
      return "000000";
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
   public final int getShadowSize() {
      return 1;
   }

   @Override
   public final String getListType() {
      return "THEME_APP_LIST_TYPE_SIDE";
   }

   @Override
   public final boolean isScrollable() {
      return false;
   }

   @Override
   public final int getColumnCount() {
      return 2;
   }

   /**
    * No header view is supplied, which matches isHeaderHidden returning true.
    */
   @Override
   public final RelativeLayout getHeaderView() {
      return null;
   }

   @Override
   public final void release() {
   }

   @Override
   public final int getGridGap() {
      return 1;
   }

   /**
    * Loads the app list off the UI thread, then places icons. It passes nothing through its result
    * and works only on the shared LauncherState.apps and the outer rootLayout.
    */
   public final class AppLoadTask extends AsyncTask<String, Void, String> {
      @Override
      public final String doInBackground(String... params) {
         // The database result is published to LauncherState.apps even when empty; a null or empty
         // result is then replaced by a fresh AppLoader scan.
         List<ListEntry> loaded = AppDatabase.getInstance().getAppList(PrimaryTheme.this.context);
         LauncherState.apps = loaded;
         if (loaded == null || loaded.size() <= 0) {
            AppLoader loader = new AppLoader();
            LauncherState.apps = loader.loadApps(PrimaryTheme.this.context, PrimaryTheme.this.listener);
         }

         return null;
      }

      @Override
      public final void onPostExecute(String result) {
         // Runs on the UI thread after doInBackground. addAppIcons skips a list that is still null
         // or has fewer than ten entries.
         PrimaryTheme.this.addAppIcons(LauncherState.apps);
      }

      /**
       * No work is done before or during loading.
       */
      @Override
      public final void onPreExecute() {
      }

      @Override
      public final void onProgressUpdate(Void... values) {
      }
   }
}
