/*
 * Builds a home-screen layout of coloured tiles: a weather widget across the top, a horizontally
 * scrolling strip of 2x2 and 4x2 app tiles, and a bottom bar of four fixed icons around an
 * all-apps button, with a drawer tab added outside preview. setConfig must run first, since every
 * builder reads settings. buildContent then creates the container, records screenWidth and
 * spacing2, and hands an app list to buildIconStrip. That list is the preview snapshot or the
 * shared LauncherState.apps. When LauncherState.apps is null or empty, IconLoadTask fills it off
 * the main thread and builds the strip in onPostExecute. Entries 0-3 go to the bottom bar and 4-19
 * to the strip.
 */
package app.theme2;

import android.view.Gravity;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.badge.GridPatternView;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;
import app.wallpaper.GeometryHelper;
import paint.AngleMath;

public final class OceanTilesTheme2 extends ThemeBase {
   public ThemeConfig settings;
   /**
    * Set only by setConfig in preview, as a reference to LauncherState.apps at that moment; live
    * builds read LauncherState.apps directly.
    */
   public List<ListEntry> icons;
   public RelativeLayout container;
   /**
    * Both copied in buildContent from settings.width and settings.margin; spacing2 sizes the
    * all-apps button and its image padding.
    */
   public int screenWidth;
   public int spacing2;
   public final Context context;
   public final Activity activity;
   public final AppPrefs callback;

   public OceanTilesTheme2(Context context, Activity activity, AppPrefs callback) {
      this.context = context;
      this.activity = activity;
      this.callback = callback;
   }

   @Override
   public final String getColor() {
      // Six hex digits with no leading '#', unlike the eight-digit ARGB strings this class passes
      // to Color.parseColor.
      return "008080";
   }

   @Override
   public final String getTitle() {
      return "Ocean tiles 2";
   }

   @Override
   public final void setConfig(ThemeConfig config) {
      this.settings = config;
      // In preview the list is captured here for buildContent; outside preview icons stays unset.
      if (config.isPreview) {
         this.icons = LauncherState.apps;
      }

   }

   /**
    * Fills the third tile row (y = 4 cells) with entries 12-15. They are a 4x2 tile, two 2x2 tiles
    * and a 4x2 tile at x = 0, 4, 6 and 10 cells, spanning exactly 12 cells. A list with fewer than
    * 16 entries leaves the row out.
    */
   public final void addIconRow(RelativeLayout container, int cellSize, List<ListEntry> apps) {
      // Checked before any view is added, so a short or null list adds nothing rather than a
      // partial row; apps.get(15) needs size 16.
      if (apps == null || apps.size() < 16) return;
      // createIconConfig takes (type, x, y, cellSize) in pixels, so x and y here are cell counts
      // times cellSize; with 180 px cells the tile at x = 6 cells lands at 1080.
      IconParams p = this.createIconConfig(3, 0, 4 * cellSize, cellSize);
      View icon12 = LauncherUtils.createIconView(this.context, this.activity, apps.get(12), p, p.iconShape, this.callback, this.settings.isPreview);
      container.addView(icon12);
      IconParams p1 = this.createIconConfig(2, 4 * cellSize, 4 * cellSize, cellSize);
      View icon13 = LauncherUtils.createIconView(this.context, this.activity, apps.get(13), p1, p1.iconShape, this.callback, this.settings.isPreview);
      container.addView(icon13);
      IconParams p2 = this.createIconConfig(3, 6 * cellSize, 4 * cellSize, cellSize);
      View icon14 = LauncherUtils.createIconView(this.context, this.activity, apps.get(14), p2, p2.iconShape, this.callback, this.settings.isPreview);
      container.addView(icon14);
      IconParams p3 = this.createIconConfig(2, 10 * cellSize, 4 * cellSize, cellSize);
      View icon15 = LauncherUtils.createIconView(this.context, this.activity, apps.get(15), p3, p3.iconShape, this.callback, this.settings.isPreview);
      container.addView(icon15);
   }

   // type 1: single cell, type 2: 2x2 tile, type 3: 4x2 tile
   public final IconParams createIconConfig(int type, int x, int y, int cellSize) {
      int w;
      int h;
      boolean rounded;
      // Type picks the tile size in cells; for cellSize 180, type 3 gives 720 x 360 and type 2
      // gives 360 x 360.
      switch (type) {
         case 1:
            w = cellSize * 1;
            h = cellSize * 1;
            rounded = false;
            break;
         case 2:
            w = cellSize * 2;
            h = cellSize * 2;
            rounded = true;
            break;
         case 3:
            w = cellSize * 4;
            h = cellSize * 2;
            rounded = true;
            break;
         default:
            // Any other type yields a zero-sized tile rather than an error.
            w = h = 0;
            rounded = false;
      }

      IconParams p = new IconParams();
      p.width = w;
      p.height = h;
      p.iconStyle = "ICON_DESIGN_WINDOW_STYLE";
      p.margin = this.settings.margin;
      p.widthPercent = 100;
      p.heightPercent = 100;
      p.iconPercent = 40;
      p.iconStyle = this.settings.iconStyle;
      p.textColor = "FFFFFF";
      p.typeface = this.settings.typeface;
      p.iconShape = -1;
      p.themeColor = this.settings.themeColor;
      // Labels appear on the 2x2 and 4x2 tiles, where rounded is true, and not on single cells.
      p.showLabel = rounded;
      p.x = x;
      p.y = y;
      p.labelPercent = 80;
      p.unitSize = cellSize;
      p.type = type;
      p.clickable = true;
      p.longClickable = true;
      return p;
   }

   /**
    * Square, label-less icon of size pixels for the bottom bar; unlike the tiles it uses
    * iconPercent 60 instead of 40 and always reports type 1, with unitSize equal to size.
    */
   public final IconParams createFixedIconConfig(int x, int y, int size) {
      IconParams p = new IconParams();
      p.width = size;
      p.height = size;
      p.iconStyle = "ICON_DESIGN_WINDOW_STYLE";
      p.margin = this.settings.margin;
      p.widthPercent = 100;
      p.heightPercent = 100;
      p.iconPercent = 60;
      p.iconStyle = this.settings.iconStyle;
      p.textColor = "FFFFFF";
      p.typeface = this.settings.typeface;
      p.iconShape = -1;
      p.themeColor = this.settings.themeColor;
      p.showLabel = false;
      p.x = x;
      p.y = y;
      p.labelPercent = 80;
      p.unitSize = size;
      p.type = 1;
      p.clickable = true;
      p.longClickable = true;
      return p;
   }

   /**
    * Needs container, screenWidth and spacing2 set by buildContent first. It reads 12, 16 or 20
    * entries, depending on the row count chosen below, and leaves out the icons it has no entry for.
    */
   public final void buildIconStrip(List<ListEntry> icons) {
      // Strip height is the screen height less two fifths of the width, the room taken by the top
      // widget and the bottom bar, each width/5 tall: 2000 - 1080 / 5 * 2 = 1568 on a 1080 x 2000
      // screen.
      int stripMaxHeight = (int)((float)this.settings.height - (float)this.settings.width / 5.0F * 2.0F);
      // One cell is a sixth of the width, so a 12-cell row spans two screens: 1080 gives 180 px
      // cells and 2160 px rows, which the scroll view moves between.
      int iconSize = this.screenWidth / 6;
      android.widget.HorizontalScrollView outerView = new android.widget.HorizontalScrollView(this.context);
      android.widget.RelativeLayout.LayoutParams p = new android.widget.RelativeLayout.LayoutParams(-2, stripMaxHeight);
      // Rule 13 (CENTER_IN_PARENT) centres the strip, leaving width/5 above and below when the
      // container is settings.height tall.
      p.addRule(13);
      outerView.setLayoutParams(p);
      outerView.setForegroundGravity(1);
      outerView.setHorizontalScrollBarEnabled(false);
      this.container.addView(outerView);
      android.widget.LinearLayout scrollLayout = new android.widget.LinearLayout(this.context);
      scrollLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-2, stripMaxHeight));
      scrollLayout.setBackgroundColor(Color.TRANSPARENT);
      scrollLayout.setOrientation(LinearLayout.HORIZONTAL);
      // Centres the shorter tile grid inside the strip: a 1440 px grid in a 1568 px strip leaves
      // 64 px above and below.
      scrollLayout.setGravity(Gravity.CENTER_VERTICAL);
      scrollLayout.setPadding(0, 0, 0, 0);
      outerView.addView(scrollLayout);
      int rowHeight;
      // Row height is the largest of 8 or 6 cells that fits strictly below stripMaxHeight, else 4
      // cells even if that does not fit: 1568 > 1440 picks 8 cells, four tile rows.
      if (stripMaxHeight > iconSize * 8) {
         rowHeight = iconSize * 8;
      } else if (stripMaxHeight > iconSize * 6) {
         rowHeight = iconSize * 6;
      } else {
         rowHeight = iconSize * 4;
      }

      RelativeLayout rowLayout = new RelativeLayout(this.context);
      // The row layout gets twice the screen width, matching 12 cells of width/6.
      GeometryHelper.setBackgroundColorLayout(this.screenWidth * 2, rowHeight, 15, rowLayout, 0);
      scrollLayout.addView(rowLayout, 0);
      // Each slot's params are built unconditionally, but its view is made only when the list
      // reaches that index, so a short list leaves the later slots empty.
      IconParams p1 = this.createIconConfig(3, 0, 0, iconSize);
      if (icons.size() > 4) {
         View icon4 = LauncherUtils.createIconView(this.context, this.activity, icons.get(4), p1, p1.iconShape, this.callback, this.settings.isPreview);
         rowLayout.addView(icon4);
      }
      IconParams p2 = this.createIconConfig(2, 4 * iconSize, 0, iconSize);
      if (icons.size() > 5) {
         View icon5 = LauncherUtils.createIconView(this.context, this.activity, icons.get(5), p2, p2.iconShape, this.callback, this.settings.isPreview);
         rowLayout.addView(icon5);
      }
      IconParams p3 = this.createIconConfig(2, 6 * iconSize, 0, iconSize);
      if (icons.size() > 6) {
         View icon6 = LauncherUtils.createIconView(this.context, this.activity, icons.get(6), p3, p3.iconShape, this.callback, this.settings.isPreview);
         rowLayout.addView(icon6);
      }
      IconParams p4 = this.createIconConfig(3, 8 * iconSize, 0, iconSize);
      if (icons.size() > 7) {
         View icon7 = LauncherUtils.createIconView(this.context, this.activity, icons.get(7), p4, p4.iconShape, this.callback, this.settings.isPreview);
         rowLayout.addView(icon7);
      }
      // The second tile row starts 2 cells down; its tiles at x = 0, 2, 6 and 10 cells are 2, 4, 4
      // and 2 cells wide, again filling 12 cells.
      IconParams p5 = this.createIconConfig(2, 0, 2 * iconSize, iconSize);
      if (icons.size() > 8) {
         View icon8 = LauncherUtils.createIconView(this.context, this.activity, icons.get(8), p5, p5.iconShape, this.callback, this.settings.isPreview);
         rowLayout.addView(icon8);
      }
      IconParams p6 = this.createIconConfig(3, 2 * iconSize, 2 * iconSize, iconSize);
      if (icons.size() > 9) {
         View icon9 = LauncherUtils.createIconView(this.context, this.activity, icons.get(9), p6, p6.iconShape, this.callback, this.settings.isPreview);
         rowLayout.addView(icon9);
      }
      IconParams p7 = this.createIconConfig(3, 6 * iconSize, 2 * iconSize, iconSize);
      if (icons.size() > 10) {
         View icon10 = LauncherUtils.createIconView(this.context, this.activity, icons.get(10), p7, p7.iconShape, this.callback, this.settings.isPreview);
         rowLayout.addView(icon10);
      }
      IconParams p8 = this.createIconConfig(2, 10 * iconSize, 2 * iconSize, iconSize);
      if (icons.size() > 11) {
         View icon11 = LauncherUtils.createIconView(this.context, this.activity, icons.get(11), p8, p8.iconShape, this.callback, this.settings.isPreview);
         rowLayout.addView(icon11);
      }
      // Eight-cell strips get tile rows three and four and six-cell strips only row three.
      // Four-cell strips stop after two rows, so entries past 11 are not shown.
      if (stripMaxHeight > iconSize * 8) {
         this.addIconRow(rowLayout, iconSize, icons);
         // The fourth row sits at y = 6 cells: 2x2, 2x2, 4x2 and 4x2 tiles at x = 0, 2, 4 and 8
         // cells. Unlike addIconRow, each index is checked on its own.
         IconParams p9 = this.createIconConfig(2, 0, 6 * iconSize, iconSize);
         if (icons.size() > 16) {
            View icon16 = LauncherUtils.createIconView(this.context, this.activity, icons.get(16), p9, p9.iconShape, this.callback, this.settings.isPreview);
            rowLayout.addView(icon16);
         }
         IconParams p10 = this.createIconConfig(2, 2 * iconSize, 6 * iconSize, iconSize);
         if (icons.size() > 17) {
            View icon17 = LauncherUtils.createIconView(this.context, this.activity, icons.get(17), p10, p10.iconShape, this.callback, this.settings.isPreview);
            rowLayout.addView(icon17);
         }
         IconParams p11 = this.createIconConfig(3, 4 * iconSize, 6 * iconSize, iconSize);
         if (icons.size() > 18) {
            View icon18 = LauncherUtils.createIconView(this.context, this.activity, icons.get(18), p11, p11.iconShape, this.callback, this.settings.isPreview);
            rowLayout.addView(icon18);
         }
         IconParams p12 = this.createIconConfig(3, 8 * iconSize, 6 * iconSize, iconSize);
         if (icons.size() > 19) {
            View icon19 = LauncherUtils.createIconView(this.context, this.activity, icons.get(19), p12, p12.iconShape, this.callback, this.settings.isPreview);
            rowLayout.addView(icon19);
         }
      } else if (stripMaxHeight > iconSize * 6) {
         this.addIconRow(rowLayout, iconSize, icons);
      }

      // The bar is width/5 tall, the same as the top widget. Rule 12 (ALIGN_PARENT_BOTTOM) is
      // added after setLayoutParams, which works because the view holds this same params object.
      int bottomBarHeight = this.screenWidth / 5;
      RelativeLayout bottomOuter = new RelativeLayout(this.context);
      android.widget.RelativeLayout.LayoutParams buttonParams = new android.widget.RelativeLayout.LayoutParams(this.screenWidth, bottomBarHeight);
      bottomOuter.setLayoutParams(buttonParams);
      buttonParams.addRule(12);
      bottomOuter.setBackgroundColor(Color.parseColor("#26FFFFFF"));
      this.container.addView(bottomOuter);

      // Centres the bar icons vertically: (216 - 180) / 2 = 18 px for a 1080 width.
      int btnTop = (bottomBarHeight - iconSize) / 2;
      int btnGap = ViewHelper.computeIntRatio(iconSize, 5, this.screenWidth, 6);

      // Bar icons sit at k * btnGap + (k - 1) * iconSize for slots k = 1, 2, 4 and 5. Slot 3 is
      // left to the all-apps button, which is centred by rule 13 rather than placed by x.
      IconParams p13 = this.createFixedIconConfig(btnGap, btnTop, iconSize);
      if (icons.size() > 0) {
         View icon0 = LauncherUtils.createIconView(this.context, this.activity, icons.get(0), p13, p13.iconShape, this.callback, this.settings.isPreview);
         bottomOuter.addView(icon0);
      }

      IconParams p14 = this.createFixedIconConfig(btnGap * 2 + iconSize, btnTop, iconSize);
      if (icons.size() > 1) {
         View icon1 = LauncherUtils.createIconView(this.context, this.activity, icons.get(1), p14, p14.iconShape, this.callback, this.settings.isPreview);
         bottomOuter.addView(icon1);
      }

      // The all-apps button is a square of one cell plus one margin, e.g. 180 + 10 = 190 px, and
      // its image is padded by 1.5 margins (15 px) on each side.
      int totalButtonSize = this.spacing2 + iconSize;
      GridPatternView allAppsBtn = new GridPatternView(this.context, totalButtonSize, totalButtonSize, iconSize, this.settings.themeColor, this.settings.margin, 1);
      android.widget.RelativeLayout.LayoutParams allParams = new android.widget.RelativeLayout.LayoutParams(totalButtonSize, totalButtonSize);
      allAppsBtn.setLayoutParams(allParams);
      allParams.addRule(13);
      allAppsBtn.setBackgroundColor(Color.TRANSPARENT);
      // Listeners are attached only outside preview, so a preview button neither reacts to clicks
      // nor registers with Launcher.homeController.
      if (!this.settings.isPreview) {
         Launcher.homeController.addPageListener(allAppsBtn);
      }

      ImageView allIcon = new ImageView(this.context);
      AngleMath.setIconImage(iconSize, iconSize, 13, allIcon, R.drawable.allapps);
      int padPx = this.spacing2 * 3 / 2;
      allIcon.setPadding(padPx, padPx, padPx, padPx);
      allAppsBtn.addView(allIcon);
      if (!this.settings.isPreview) {
         allAppsBtn.setOnClickListener(new PagerSwitchClickListener(this));
      }

      bottomOuter.addView(allAppsBtn);

      IconParams p15 = this.createFixedIconConfig(btnGap * 4 + iconSize * 3, btnTop, iconSize);
      if (icons.size() > 2) {
         View icon2 = LauncherUtils.createIconView(this.context, this.activity, icons.get(2), p15, p15.iconShape, this.callback, this.settings.isPreview);
         bottomOuter.addView(icon2);
      }

      IconParams p16 = this.createFixedIconConfig(btnGap * 5 + iconSize * 4, btnTop, iconSize);
      if (icons.size() > 3) {
         View icon3 = LauncherUtils.createIconView(this.context, this.activity, icons.get(3), p16, p16.iconShape, this.callback, this.settings.isPreview);
         bottomOuter.addView(icon3);
      }

      // Added last, so it draws above the strip and the bottom bar. For a 1080 width: width 216,
      // height 135, x 864, y 45.
      if (!this.settings.isPreview) {
         RelativeLayout marqueeWrapper = new RelativeLayout(this.context);
         ViewUtils.setLayoutSize(-2, -2, marqueeWrapper);
         this.container.addView(marqueeWrapper);
         int tabWidth = this.settings.width / 5;
         int tabHeight = this.settings.width / 8;
         int tabX = this.settings.width - tabWidth;
         int tabY = tabHeight / 3;
         LauncherUtils.addDrawerTab(marqueeWrapper, this.context, tabWidth, tabHeight, tabX, tabY, "#80000000", "#FFFFFF", 180);
      }
   }

   @Override
   public final RelativeLayout buildContent(RelativeLayout header) {
      // Preview builds on the wallpaper view at the full configured size and adds the supplied
      // header. The live layout is a plain RelativeLayout, settings.width wide and MATCH_PARENT
      // tall, and does not use header.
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

      // These must be set before buildIconStrip runs, including its deferred call from
      // IconLoadTask.
      this.screenWidth = this.settings.width;
      this.spacing2 = this.settings.margin;
      String fontPath = this.settings.themeColor;
      Typeface typeface = this.settings.typeface;
      boolean preview = this.settings.isPreview;
      // The weather widget is width/5 tall, matching the bottom bar and the gap left above the
      // centred strip.
      int headerHeight = this.screenWidth / 5;
      RelativeLayout iconHolder = new app.weather.WeatherWidgetFactory().createWeatherWidget(71, this.context, this.activity, this.screenWidth, headerHeight, fontPath, typeface, preview, this.callback);
      iconHolder.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(this.screenWidth, headerHeight));
      iconHolder.setBackgroundColor(Color.parseColor("#26FFFFFF"));
      if (!this.settings.isPreview) {
         // Outside preview the widget is registered for lifecycle callbacks, so the factory's
         // result must implement Refreshable or the cast throws.
         Launcher.homeController.addLifecycleListener((app.weather.Refreshable) iconHolder);
      }

      this.container.addView(iconHolder);
      iconHolder.setGravity(Gravity.CENTER_VERTICAL);
      // When the strip is built later by IconLoadTask, the container returned below holds only the
      // weather widget until onPostExecute runs.
      if (this.settings.isPreview) {
         this.buildIconStrip(this.icons);
      } else if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
         this.buildIconStrip(LauncherState.apps);
      } else {
         (new IconLoadTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
      }

      return this.container;
   }

   @Override
   public final int getItemHeight() {
      return 71;
   }

   @Override
   public final boolean isLabelVisible() {
      return true;
   }

   @Override
   public final int getItemSpacing() {
      return 0;
   }

   @Override
   public final int getItemWidth() {
      return 43;
   }

   @Override
   public final boolean isHeaderHidden() {
      return false;
   }

   @Override
   public final boolean isScrollable() {
      return false;
   }

   @Override
   public final int getRowCount() {
      return 1;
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
   public final int getIconShape() {
      return 0;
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
   public final int getMarginTop() {
      return 0;
   }

   @Override
   public final void release() {
   }

   @Override
   public final int getTextSize() {
      return 16;
   }

   @Override
   public final String getIconStyle() {
      return "ICON_DESIGN_WINDOW_STYLE";
   }

   @Override
   public final int getIconSize() {
      return 100;
   }

   @Override
   public final int getLabelSize() {
      return 80;
   }

   @Override
   public final int getIconPadding() {
      return 80;
   }

   @Override
   public final void initDefaults() {
   }

   @Override
   public final String getAccentColor() {
      return "99000000";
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
      return 12;
   }

   @Override
   public final String getListType() {
      return "THEME_APP_LIST_TYPE_SIDE";
   }

   @Override
   public final boolean isOverlay() {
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

   @Override
   public final void initExtras() {
   }

   @Override
   public final int getGridGap() {
      return 14;
   }

   /**
    * Loads apps into the shared static LauncherState.apps from AppDatabase, or from AppLoader when
    * that gives null or nothing. doInBackground runs on a worker thread and returns null;
    * onPostExecute runs on the main thread and reads LauncherState.apps rather than its argument.
    */
   public final class IconLoadTask extends AsyncTask<String, Void, String> {
      @Override
      public final void onPreExecute() {
      }

      @Override
      public final String doInBackground(String... params) {
         LauncherState.apps = AppDatabase.getInstance().getAppList(OceanTilesTheme2.this.context);
         if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
            AppLoader task = new AppLoader();
            LauncherState.apps = task.loadApps(OceanTilesTheme2.this.context, OceanTilesTheme2.this.callback);
         }

         return null;
      }

      @Override
      public final void onProgressUpdate(Void... values) {
      }

      @Override
      public final void onPostExecute(String result) {
         // Runs after buildContent has set container, screenWidth and spacing2, since buildContent
         // starts this task only after setting them.
         OceanTilesTheme2.this.buildIconStrip(LauncherState.apps);
      }
   }
}
