/*
 * Builds a launcher home page and reports this theme's fixed attributes through the ThemeBase
 * getters. The page holds a square date widget near the top, a page indicator at the bottom and,
 * once at least six apps exist, a lifted panel of six app icons in two rows. setConfig must run
 * first, because buildContent and addAppIcons read settings, and buildContent stores the new page
 * in rootLayout for addAppIcons to fill. A preview page sits on a generated wallpaper and shows
 * the app list captured in setConfig. A live page registers its date widget on
 * Launcher.homeController and takes icons from LauncherState.apps, falling back to a background
 * AppLoadTask; since addAppIcons also adds the drawer tab, that tab appears only once icons are
 * placed.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import app.clock.DateWidgetView;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;

import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class SecondaryTheme extends ThemeBase {
   /**
    * Set by setConfig and read without null checks by buildContent and addAppIcons, so it must be
    * set before either runs.
    */
   public ThemeConfig settings;
   public final Context context;
   public final Activity activity;
   public RelativeLayout rootLayout;
   public final AppPrefs listener;
   /**
    * Preview-only snapshot of LauncherState.apps taken in setConfig; this class never sets it for
    * live pages.
    */
   public List<ListEntry> apps;

   public SecondaryTheme(Context context, Activity activity, AppPrefs listener) {
      this.context = context;
      this.activity = activity;
      this.listener = listener;
   }

   /**
    * The attributes from here on return constants and never read settings.
    */
   @Override
   public final String getColor() {
      return "3BA099";
   }

   @Override
   public final String getTitle() {
      return "Jordan's theme";
   }

   @Override
   public final int getItemHeight() {
      return 155;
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
      return 155;
   }

   @Override
   public final boolean isHeaderHidden() {
      return false;
   }

   @Override
   public final void setConfig(ThemeConfig config) {
      this.settings = config;
      if (config.isPreview) {
         this.apps = LauncherState.apps;
      }

   }

   /**
    * Places no icons with fewer than six entries. The top row shows entries 4, 5, 3 from left to
    * right and the bottom row shows 0, 1, 2.
    */
   public final void addAppIcons(List<ListEntry> entries) {
      // The panel is 70% by 27% of the page, with a gap of 7% of the panel width: a 1000 by 2000
      // page gives a 700 by 540 panel and a gap of 49.
      int panelWidth = this.settings.width * 70 / 100;
      int panelHeight = this.settings.height * 27 / 100;
      int gap = panelWidth * 7 / 100;
      RelativeLayout panel = new RelativeLayout(this.context);
      // Rules 14 and 12 go onto the params AngleMath returns for the panel: centre horizontally
      // and align to the bottom. Before layout setY acts as a translation of -7% of height,
      // lifting the panel by 140 at height 2000.
      RelativeLayout.LayoutParams panelParams = AngleMath.applyLayoutParams(panelWidth, panelHeight, panel);
      panel.setBackgroundColor(Color.parseColor("#000000FF"));
      panelParams.addRule(14);
      panelParams.addRule(12);
      panel.setY(-this.settings.height * 7 / 100.0F);
      // The panel is added before the entry check, so with too few entries it stays as an empty
      // area with a transparent background.
      this.rootLayout.addView(panel);
      // two rows of three icons inside the panel
      int iconWidth = (panelWidth - gap * 4) / 3;
      // Three icons and four gaps fill the panel width: (700 - 4*49) / 3 = 168 wide, and 130% of
      // that, truncated to 218, tall.
      int iconHeight = iconWidth * 130 / 100;
      int[] rules = new int[0];
      // The top row sits 7% of the panel height down: 540 gives 37 after integer truncation.
      int topRowY = panelHeight * 7 / 100;
      // Indices 0 to 5 are read, so at least six entries are needed.
      if (entries.size() > 5) {
         IconParams params = this.createIconParams(iconWidth, iconHeight, true, gap, topRowY, rules);
         // middleX is the value GeometryHelper.addViewLinear returns after adding entry 4's view;
         // both middle icons reuse it as their x.
         int middleX = GeometryHelper.addViewLinear(panel, LauncherUtils.createIconView(this.context, this.activity, entries.get(4), params, params.iconShape, this.listener, this.settings.isPreview), gap, 2, iconWidth);
         IconParams params1 = this.createIconParams(iconWidth, iconHeight, true, middleX, topRowY, rules);
         panel.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(5), params1, params1.iconShape, this.listener, this.settings.isPreview));
         // The right column starts after two icons and three gaps: 2*168 + 3*49 = 483, which
         // leaves one 49 gap to the panel's 700 edge.
         int rightX = iconWidth * 2 + gap * 3;
         IconParams params2 = this.createIconParams(iconWidth, iconHeight, true, rightX, topRowY, rules);
         // bottomRowY is the value LayoutHelper.addViewAndScale returns after adding entry 3's
         // view; all three bottom icons use it.
         int bottomRowY = LayoutHelper.addViewAndScale(panel, LauncherUtils.createIconView(this.context, this.activity, entries.get(3), params2, params2.iconShape, this.listener, this.settings.isPreview), panelHeight, 55, 100);
         IconParams params3 = this.createIconParams(iconWidth, iconHeight, true, gap, bottomRowY, rules);
         panel.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(0), params3, params3.iconShape, this.listener, this.settings.isPreview));
         IconParams params4 = this.createIconParams(iconWidth, iconHeight, true, middleX, bottomRowY, rules);
         panel.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(1), params4, params4.iconShape, this.listener, this.settings.isPreview));
         IconParams params5 = this.createIconParams(iconWidth, iconHeight, true, rightX, bottomRowY, rules);
         panel.addView(LauncherUtils.createIconView(this.context, this.activity, entries.get(2), params5, params5.iconShape, this.listener, this.settings.isPreview));
      }
      // Created here rather than in buildContent, so it is added even with fewer than six entries.
      // Width 1000 and height 2000 pass 200, 125, 800 and 200.
      if (!this.settings.isPreview) {
         RelativeLayout buttonLayout = new RelativeLayout(this.context);
         ViewUtils.setLayoutSize(-2, -2, buttonLayout);
         this.rootLayout.addView(buttonLayout);
         int width = this.settings.width;
         int buttonWidth = width / 5;
         LauncherUtils.addDrawerTab(buttonLayout, this.context, buttonWidth, width / 8, width - buttonWidth, this.settings.height / 10, "#3BA099", "#FFFFFF", 180);
      }

   }

   /**
    * Unlike PrimaryTheme, shape and label size follow settings.iconType and settings.textSize; the
    * boolean is stored as showLabel, and every call here passes true.
    */
   public final IconParams createIconParams(int width, int height, boolean roundCorners, int offsetX, int offsetY, int[] rules) {
      IconParams params = new IconParams();
      params.width = width;
      params.height = height;
      params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
      params.margin = this.settings.spacing;
      params.widthPercent = 80;
      params.heightPercent = 80;
      params.iconPercent = 70;
      params.textSize = this.settings.textSize;
      params.textColor = "FFFFFF";
      params.typeface = this.settings.typeface;
      params.iconShape = this.settings.iconType;
      params.themeColor = "3BA099";
      params.showLabel = roundCorners;
      params.x = offsetX;
      params.y = offsetY;
      params.labelPercent = 80;
      params.rules = rules;
      params.clickable = true;
      params.longClickable = true;
      return params;
   }

   @Override
   public final boolean isFullScreen() {
      return false;
   }

   @Override
   public final int getRowCount() {
      return 1;
   }

   @Override
   public final boolean isLabelVisible() {
      return false;
   }

   @Override
   public final boolean isOverlay() {
      return false;
   }

   @Override
   public final int getMarginTop() {
      return 0;
   }

   @Override
   public final RelativeLayout buildContent(RelativeLayout wallpaperLayout) {
      // Same root setup as PrimaryTheme: a preview sits on a generated wallpaper of the exact page
      // size, and a live page is width by MATCH_PARENT.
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

      // The square date widget is half the page width on each side, 500 by 500 for width 1000, and
      // is moved down by a thirteenth of the height, about 153.8 at height 2000.
      int dateSize = this.settings.width / 2;
      RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(155, this.context, this.activity, dateSize, dateSize, "3BA099", this.settings.typeface, this.settings.isPreview);
      int paramsSize = this.settings.width / 2;
      ViewUtils.setLayoutRule(dateWidget, new RelativeLayout.LayoutParams(paramsSize, paramsSize), 14, 0);
      dateWidget.setY(this.settings.height / 13.0F);
      // Live pages hand this widget to the shared controller, replacing any earlier one; the cast
      // throws ClassCastException if the factory returns another type.
      if (!settings.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateWidget;
      this.rootLayout.addView(dateWidget);
      PageIndicator pageIndicator = new PageIndicator(this.context, this.settings.width / 2, this.settings.spacing * 2, 2, 0, "FFFFFF");
      RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(this.settings.width / 2, this.settings.spacing * 2);
      indicatorParams.addRule(12);
      indicatorParams.addRule(14);
      indicatorParams.setMargins(0, 0, 0, this.settings.spacing);
      WaveMath.setViewLayoutAndColor(pageIndicator, indicatorParams, "#00000000");
      this.rootLayout.addView(pageIndicator);
      // Icons go last, above the date widget and indicator. A live page without a loaded list is
      // returned first and gets its icons and drawer tab when AppLoadTask completes.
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
      return 2;
   }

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
      return 0;
   }

   @Override
   public final int getLabelSize() {
      return 60;
   }

   @Override
   public final int getIconPadding() {
      return 60;
   }

   @Override
   public final void initExtras() {
   }

   @Override
   public final String getAccentColor() {
      return "3BA099";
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
      return 30;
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

   @Override
   public final RelativeLayout getHeaderView() {
      return null;
   }

   /**
    * release and both init hooks do nothing for this theme.
    */
   @Override
   public final void release() {
   }

   @Override
   public final int getGridGap() {
      return 12;
   }

   /**
    * Works like PrimaryTheme's loader: database list first, an AppLoader scan when that is null or
    * empty, then addAppIcons on the UI thread.
    */
   public final class AppLoadTask extends AsyncTask<String, Void, String> {
      @Override
      public final String doInBackground(String... params) {
         List<ListEntry> loaded = AppDatabase.getInstance().getAppList(SecondaryTheme.this.context);
         LauncherState.apps = loaded;
         if (loaded == null || loaded.size() <= 0) {
            AppLoader loader = new AppLoader();
            LauncherState.apps = loader.loadApps(SecondaryTheme.this.context, SecondaryTheme.this.listener);
         }

         return null;
      }

      @Override
      public final void onPostExecute(String result) {
         // Builds the icon panel into whatever rootLayout holds when loading ends.
         SecondaryTheme.this.addAppIcons(LauncherState.apps);
      }

      @Override
      public final void onPreExecute() {
      }

      @Override
      public final void onProgressUpdate(Void... values) {
      }
   }
}
