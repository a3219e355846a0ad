/*
 * Builds a home-screen layout with weather, date and time widgets, a grid of twelve labelled app
 * icons in three rows of four and, outside preview, a drawer tab. setConfig must run before
 * buildContent because every builder reads settings. Outside preview, the date and time widgets
 * are stored on Launcher.homeController. The app list comes from LauncherState.apps or, when that
 * is null or empty, from IconLoadTask, which fills it in the background and adds the icons in
 * onPostExecute. A list of fewer than twelve entries places no icons.
 */
package app.theme2;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.clock.DateWidgetView;
import app.model.AppLoader;
import app.model.ListEntry;
import app.button.SlidingPanelUtils;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;
import app.wallpaper.WaveMath;
import paint.AngleMath;

public final class RaisingSunTheme2 extends ThemeBase {
   public ThemeConfig settings;
   public List<ListEntry> icons;
   public RelativeLayout container;
   public final Context context;
   public final Activity activity;
   public final AppPrefs callback;

   public RaisingSunTheme2(Context context, Activity activity, AppPrefs callback) {
      this.context = context;
      this.activity = activity;
      this.callback = callback;
   }

   @Override
   public final String getTitle() {
      return "Raising Sun";
   }

   @Override
   public final void setConfig(ThemeConfig config) {
      this.settings = config;
      if (config.isPreview) {
         this.icons = LauncherState.apps;
      }

   }

   /**
    * Needs at least 12 entries, else no icon is placed. The horizontal gap is 8% of the width: 1080 -> 86 px.
    */
   public final void addIcons(List<ListEntry> apps) {
      if (apps == null || apps.size() < 12) {
         return;
      }
      int screenWidth = this.settings.width;
      int calcIconSize = 8 * screenWidth / 100;
      // One array is shared by all twelve IconParams as their rules, so changing an element
      // changes every icon.
      int[] roundRadius = new int[]{12};
      int iconWidth = ViewHelper.computeIntRatio(calcIconSize, 5, screenWidth, 4);
      // Icons are 1.42 times as tall as wide: a 200 px width gives 284 px.
      int iconHeight = iconWidth * 142 / 100;
      IconParams p = this.createIconConfig(iconWidth, iconHeight, calcIconSize, 0, roundRadius);
      // The shape argument 40 matches the iconShape that createIconConfig sets.
      View icon1 = LauncherUtils.createIconView(this.context, this.activity, apps.get(0), p, 40, this.callback, this.settings.isPreview);
      // icon1 is not added with addView here; GeometryHelper.addViewLinear receives it, and its
      // return value becomes the second column's x.
      int col1X = GeometryHelper.addViewLinear(this.container, icon1, calcIconSize, 2, iconWidth);
      IconParams p1 = this.createIconConfig(iconWidth, iconHeight, col1X, 0, roundRadius);
      View icon2 = LauncherUtils.createIconView(this.context, this.activity, apps.get(1), p1, 40, this.callback, this.settings.isPreview);
      this.container.addView(icon2);
      // Columns follow x = k * iconWidth + (k + 1) * gap for k = 2 and 3: with 200 px icons and an
      // 86 px gap that gives 658 and 944.
      int col2X = iconWidth * 2 + calcIconSize * 3;
      IconParams p2 = this.createIconConfig(iconWidth, iconHeight, col2X, 0, roundRadius);
      View icon3 = LauncherUtils.createIconView(this.context, this.activity, apps.get(2), p2, 40, this.callback, this.settings.isPreview);
      this.container.addView(icon3);
      int col3X = iconWidth * 3 + calcIconSize * 4;
      IconParams p3 = this.createIconConfig(iconWidth, iconHeight, col3X, 0, roundRadius);
      View icon4 = LauncherUtils.createIconView(this.context, this.activity, apps.get(3), p3, 40, this.callback, this.settings.isPreview);
      this.container.addView(icon4);

      // The first row is at y = 0; row 2's y comes from WaveMath.subMulDiv with the screen height
      // and -iconHeight.
      int row2Y = WaveMath.subMulDiv(this.settings.height, 2, 100, 0 - iconHeight);
      IconParams p4 = this.createIconConfig(iconWidth, iconHeight, calcIconSize, row2Y, roundRadius);
      View icon5 = LauncherUtils.createIconView(this.context, this.activity, apps.get(4), p4, 40, this.callback, this.settings.isPreview);
      this.container.addView(icon5);
      IconParams p5 = this.createIconConfig(iconWidth, iconHeight, col1X, row2Y, roundRadius);
      View icon6 = LauncherUtils.createIconView(this.context, this.activity, apps.get(5), p5, 40, this.callback, this.settings.isPreview);
      this.container.addView(icon6);
      IconParams p6 = this.createIconConfig(iconWidth, iconHeight, col2X, row2Y, roundRadius);
      View icon7 = LauncherUtils.createIconView(this.context, this.activity, apps.get(6), p6, 40, this.callback, this.settings.isPreview);
      this.container.addView(icon7);
      IconParams p7 = this.createIconConfig(iconWidth, iconHeight, col3X, row2Y, roundRadius);
      View icon8 = LauncherUtils.createIconView(this.context, this.activity, apps.get(7), p7, 40, this.callback, this.settings.isPreview);
      this.container.addView(icon8);

      // This is the same call as for row 2 with row2Y - iconHeight as the last argument, so
      // anything that moves row 2 also moves row 3.
      int row3Y = WaveMath.subMulDiv(this.settings.height, 2, 100, row2Y - iconHeight);
      IconParams p8 = this.createIconConfig(iconWidth, iconHeight, calcIconSize, row3Y, roundRadius);
      View icon9 = LauncherUtils.createIconView(this.context, this.activity, apps.get(8), p8, 40, this.callback, this.settings.isPreview);
      this.container.addView(icon9);
      IconParams p9 = this.createIconConfig(iconWidth, iconHeight, col1X, row3Y, roundRadius);
      View icon10 = LauncherUtils.createIconView(this.context, this.activity, apps.get(9), p9, 40, this.callback, this.settings.isPreview);
      this.container.addView(icon10);
      IconParams p10 = this.createIconConfig(iconWidth, iconHeight, col2X, row3Y, roundRadius);
      View icon11 = LauncherUtils.createIconView(this.context, this.activity, apps.get(10), p10, 40, this.callback, this.settings.isPreview);
      this.container.addView(icon11);
      IconParams p11 = this.createIconConfig(iconWidth, iconHeight, col3X, row3Y, roundRadius);
      View icon12 = LauncherUtils.createIconView(this.context, this.activity, apps.get(11), p11, 40, this.callback, this.settings.isPreview);
      this.container.addView(icon12);
   }

   /**
    * Every icon gets the caller's size and position, a label and icon shape 40, plus the theme's
    * text colour and typeface; roundRadius is stored as p.rules.
    */
   public final IconParams createIconConfig(int w, int h, int x, int y, int[] roundRadius) {
      IconParams p = new IconParams();
      p.width = w;
      p.height = h;
      p.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
      p.margin = this.settings.margin;
      p.widthPercent = 100;
      p.heightPercent = 100;
      p.iconPercent = 80;
      p.iconStyle = this.settings.iconStyle;
      p.textColor = this.settings.textColor;
      p.typeface = this.settings.typeface;
      p.iconShape = 40;
      p.themeColor = "";
      p.showLabel = true;
      p.x = x;
      p.y = y;
      p.labelPercent = 80;
      p.rules = roundRadius;
      p.clickable = true;
      p.longClickable = true;
      return p;
   }

   @Override
   public final RelativeLayout buildContent(RelativeLayout header) {
      // Preview builds on the wallpaper view at the full configured size and adds the header; the
      // live layout is a plain RelativeLayout, settings.width wide and MATCH_PARENT tall.
      if (this.settings.isPreview) {
         this.container = androidx.activity.WallpaperFactory.build(this.settings.wallpaper, this.context, this.settings.width, this.settings.height, this.activity, this.settings.wallpaperColorIndex);
         android.widget.RelativeLayout.LayoutParams cP = new android.widget.RelativeLayout.LayoutParams(this.settings.width, this.settings.height);
         this.container.setLayoutParams(cP);
         this.container.setBackgroundColor(Color.TRANSPARENT);
         if (header != null) {
            this.container.addView(header);
         }
      } else {
         this.container = new RelativeLayout(this.context);
         this.container.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(this.settings.width, -1));
      }


      // The weather widget is 30% of the width by 5% of the height: 324 x 100 on a 1080 x 2000
      // screen.
      int dateWidgetW = 30 * this.settings.width / 100;
      int dateWidgetH = 5 * this.settings.height / 100;
      RelativeLayout innerLayout = new app.weather.WeatherWidgetFactory().createWeatherWidget(105, this.context, this.activity, dateWidgetW, dateWidgetH, this.settings.themeColor, this.settings.typeface, this.settings.isPreview, this.callback);
      android.widget.RelativeLayout.LayoutParams rP = AngleMath.applyLayoutParams(dateWidgetW, dateWidgetH, innerLayout);
      // setX runs before layout, while the view's left is still 0, so it acts as a translation of
      // -2 margins from wherever layout places the widget. Its y is 2% of the height, 40 px on a
      // 2000 px screen.
      innerLayout.setX((float)(-(2 * this.settings.margin)));
      innerLayout.setY((float)(2 * this.settings.height) / 100.0F);
      innerLayout.setBackgroundColor(Color.TRANSPARENT);
      // Rule 11 (ALIGN_PARENT_RIGHT) goes onto the params that AngleMath.applyLayoutParams
      // returned.
      rP.addRule(11);
      if (!this.settings.isPreview) {
         Launcher.homeController.addLifecycleListener((app.weather.Refreshable) innerLayout);
      }

      this.container.addView(innerLayout);

      // The size variables are reused: 40% by 5% for the date widget here, then 35% wide and half
      // as tall for the time widget, 378 x 189 at a 1080 width.
      dateWidgetW = 40 * this.settings.width / 100;
      dateWidgetH = 5 * this.settings.height / 100;
      RelativeLayout dateWidget = new app.clock.DateWidgetFactory().createDateWidget(105, this.context, this.activity, dateWidgetW, dateWidgetH, "000000", this.settings.typeface, this.settings.isPreview);
      ViewHelper.applyLayoutParams(dateWidgetW, dateWidgetH, dateWidget, 11);
      dateWidget.setX((float)(-(2 * this.settings.margin)));
      ViewUtils.setLayoutY(7 * this.settings.height, 100.0F, dateWidget, 0);

      // The cast requires the factory to return a DateWidgetView; the reference is stored only
      // outside preview.
      if (!settings.isPreview) Launcher.homeController.dateWidget = (DateWidgetView)dateWidget;
      this.container.addView(dateWidget);

      dateWidgetW = 35 * this.settings.width / 100;
      dateWidgetH = dateWidgetW / 2;
      SlidingPanelUtils util = new SlidingPanelUtils();
      RelativeLayout timeWidget = util.createViewForType(105, this.context, this.activity, dateWidgetW, dateWidgetH, "000000", this.settings.typeface, this.settings.isPreview);
      ViewUtils.setLayoutSize(dateWidgetW, dateWidgetH, timeWidget);
      // A positive offset of two margins, opposite in sign to the offsets given to the two widgets
      // before it.
      timeWidget.setX((float)(2 * this.settings.margin));
      ViewUtils.setLayoutY(2 * this.settings.height, 100.0F, timeWidget, 0);

      // The cast requires a TimeWidget; stored only outside preview.
      if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget)timeWidget;
      this.container.addView(timeWidget);

      if (!this.settings.isPreview) {
         RelativeLayout marqueeWrapper = new RelativeLayout(this.context);
         ViewUtils.setLayoutSize(-2, -2, marqueeWrapper);
         this.container.addView(marqueeWrapper);
         int tabWidth = this.settings.width / 5;
         int tabHeight = this.settings.width / 8;
         int tabX = this.settings.width - tabWidth;
         // Here the tab's y is 40% of the screen height, e.g. 800 on a 2000 px screen.
         int tabY = 40 * this.settings.height / 100;
         LauncherUtils.addDrawerTab(marqueeWrapper, this.context, tabWidth, tabHeight, tabX, tabY, "#db8600", "#FFFFFF", 180);
      }

      // Preview uses the list captured in setConfig. Live mode uses LauncherState.apps when it has
      // entries; otherwise the icons are added after the background load, so the returned
      // container may not hold them yet.
      if (this.settings.isPreview) {
         this.addIcons(this.icons);
      } else if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
         this.addIcons(LauncherState.apps);
      } else {
         RaisingSunTheme2.IconLoadTask task = new RaisingSunTheme2.IconLoadTask();
         task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
      }

      return this.container;
   }

   @Override
   public final String getTextColor() {
      // Black, the same "000000" colour passed to the date and time widgets in buildContent.
      return "000000";
   }

   @Override
   public final String getAccentColor() {
      return "00ff00";
   }

   @Override
   public final String getListType() {
      return "THEME_APP_LIST_TYPE_SIDE";
   }

   @Override
   public final String getColor() {
      return "000000";
   }

   @Override
   public final RelativeLayout getHeaderView() {
      return null;
   }

   @Override
   public final int getRowCount() {
      return 1;
   }

   @Override
   public final int getColumnCount() {
      return 2;
   }

   @Override
   public final int getGridGap() {
      return 40;
   }

   @Override
   public final int getItemWidth() {
      return 105;
   }

   @Override
   public final int getItemHeight() {
      return 105;
   }

   @Override
   public final int getItemSpacing() {
      return 0;
   }

   @Override
   public final boolean isHeaderHidden() {
      return false;
   }

   @Override
   public final boolean isLabelVisible() {
      return true;
   }

   @Override
   public final boolean isScrollable() {
      return false;
   }

   @Override
   public final boolean isFullScreen() {
      return false;
   }

   @Override
   public final boolean isBackEnabled() {
      return false;
   }

   @Override
   public final boolean isOverlay() {
      return false;
   }

   @Override
   public final int getIconShape() {
      return 0;
   }

   @Override
   public final String getFontPath() {
      return "fonts/FjallaOne-Regular.ttf";
   }

   @Override
   public final int getMarginTop() {
      return 0;
   }

   @Override
   public final int getTextSize() {
      return 16;
   }

   @Override
   public final String getIconStyle() {
      return "ICON_DESIGN_NORMAL_STYLE";
   }

   @Override
   public final int getIconSize() {
      return 100;
   }

   @Override
   public final int getLabelSize() {
      return 70;
   }

   @Override
   public final int getIconPadding() {
      return 70;
   }

   @Override
   public final int getMaxHeight() {
      return 100;
   }

   @Override
   public final int getMaxWidth() {
      return 100;
   }

   @Override
   public final int getShadowSize() {
      return 18;
   }

   @Override
   public final void release() {
   }

   @Override
   public final void initDefaults() {
   }

   @Override
   public final void initExtras() {
   }

   /**
    * Fills the shared static LauncherState.apps from AppDatabase, or from AppLoader when that
    * gives null or nothing, on a worker thread. onPostExecute then adds the icons on the main
    * thread.
    */
   public final class IconLoadTask extends AsyncTask<String, Void, String> {
      @Override
      public final void onPreExecute() {
      }

      @Override
      public final String doInBackground(String... params) {
         LauncherState.apps = AppDatabase.getInstance().getAppList(RaisingSunTheme2.this.context);
         if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
            AppLoader task = new AppLoader();
            LauncherState.apps = task.loadApps(RaisingSunTheme2.this.context, RaisingSunTheme2.this.callback);
         }

         return null;
      }

      @Override
      public final void onProgressUpdate(Void... values) {
      }

      @Override
      public final void onPostExecute(String result) {
         // Reads LauncherState.apps rather than result, which doInBackground always returns as
         // null; addIcons still places nothing if fewer than twelve apps were loaded.
         RaisingSunTheme2.this.addIcons(LauncherState.apps);
      }
   }
}
