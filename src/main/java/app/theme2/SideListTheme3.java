/*
 * Builds a launcher home-screen layout with a centered dial holding a clock, plus weather, search,
 * a second weather panel, a text footer, a page indicator and a nine-icon app arrangement.
 * setConfig must run before buildContent, because buildContent reads the config for every size and
 * for the preview flag. In preview mode the layout sits on a wallpaper view, uses the app list
 * captured in setConfig and registers nothing with Launcher.homeController. Otherwise it uses the
 * shared LauncherState.apps, loading it on a background AsyncTask when it is empty, and hooks each
 * widget into the home controller for page and lifecycle events. addAppIcons runs either during
 * buildContent or later from the loader, and always adds into the root built by buildContent.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.EmblemView2;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import app.text.WeatherView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.weather.Refreshable;
import app.widget.search.SearchBarView;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;
import app.wallpaper.WaveMath;

public final class SideListTheme3 extends ThemeBase {
   public final Context context;
   public final Activity activity;
   /**
    * Passed on to AppLoader, the weather widget factory and every icon view.
    */
   public final AppPrefs listener;
   public ThemeConfig config;
   /**
    * Created by buildContent; addAppIcons adds its icons here, so it must not run before
    * buildContent.
    */
   public RelativeLayout root;
   /**
    * Set only in preview mode by setConfig, and read only by the preview branch of buildContent.
    */
   public List<ListEntry> apps;
   /**
    * Fills the shared LauncherState.apps off the UI thread, then places the icons on the UI thread
    * once loading ends.
    */
   public final class AppListLoader extends AsyncTask<String, Void, String> {
      @Override
      public final String doInBackground(String[] params) {
         // The result is written straight into the static LauncherState.apps, which other code
         // reads, and not into this instance.
         LauncherState.apps = AppDatabase.getInstance().getAppList(SideListTheme3.this.context);
         // A null or empty database result falls back to AppLoader. If that also yields fewer than
         // nine entries, addAppIcons later places nothing.
         if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
            AppLoader loader = new AppLoader();
            LauncherState.apps =
                loader.loadApps(SideListTheme3.this.context, SideListTheme3.this.listener);
         }
         return null;
      }
      @Override
      public final void onPostExecute(String result) { SideListTheme3.this.addAppIcons(LauncherState.apps); }
      @Override
      public final void onProgressUpdate(Void[] values) { }
      @Override
      public final void onPreExecute() { }
   }
   public SideListTheme3(Context c, Activity a, AppPrefs l) {
      this.context = c;
      this.activity = a;
      this.listener = l;
   }
   @Override
   public final void initDefaults() {
   }
   @Override
   public final void initExtras() {
   }
   @Override
   public final void setConfig(final ThemeConfig cfg) {
      // Must be called before buildContent, which dereferences config without a null check.
      this.config = cfg;
      if (cfg.isPreview) {
         // Only the list reference is stored, so a later reassignment of LauncherState.apps does
         // not change this.apps.
         this.apps = LauncherState.apps;
      }
   }
   @Override
   public final String getTitle() {
      // These getters return fixed values; colors are six-digit hex strings without a leading '#'.
      return " ";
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
   public final int getItemWidth() {
      return 7;
   }
   @Override
   public final int getItemHeight() {
      return 162;
   }
   @Override
   public final int getItemSpacing() {
      return 17;
   }
   @Override
   public final int getGridGap() {
      return 26;
   }
   @Override
   public final boolean isHeaderHidden() {
      return false;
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
   public final boolean isBackEnabled() {
      return false;
   }
   @Override
   public final boolean isFullScreen() {
      return false;
   }
   @Override
   public final int getMarginTop() {
      return 0;
   }
   @Override
   public final boolean isOverlay() {
      return false;
   }
   @Override
   public final boolean isScrollable() {
      return false;
   }
   @Override
   public final boolean isLabelVisible() {
      return true;
   }
   @Override
   public final String getListType() {
      return "THEME_APP_LIST_TYPE_SIDE";
   }
   @Override
   public final RelativeLayout getHeaderView() {
      return null;
   }
   @Override
   public final RelativeLayout buildContent(RelativeLayout fg) {
      // Preview draws on a wallpaper view sized exactly to config.width × config.height, and
      // places the caller's fg view inside it when one is given.
      if (this.config.isPreview) {
         this.root = WallpaperFactory.build(this.config.wallpaper,
                                                  this.context, this.config.width,
                                                  this.config.height, this.activity, this.config.wallpaperColorIndex);
         RelativeLayout.LayoutParams rootLp = new RelativeLayout.LayoutParams(
             RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
         // The exact config size replaces the MATCH_PARENT values passed to the constructor.
         rootLp.width = this.config.width;
         rootLp.height = this.config.height;
         this.root.setLayoutParams(rootLp);
         this.root.setBackgroundColor(Color.TRANSPARENT);
         if (fg != null)
            this.root.addView(fg);
      } else {
         // The live layout is a plain container as wide as the config and as tall as its parent.
         this.root = new RelativeLayout(this.context);
         this.root.setLayoutParams(
             new RelativeLayout.LayoutParams(this.config.width, ViewGroup.LayoutParams.MATCH_PARENT));
      }
      // The dial is a square half the layout width, centered in the root. For width 1080 it is 540
      // × 540.
      int dialSize = this.config.width / 2;
      EmblemView2 dialView =
          new EmblemView2(this.context, (float) dialSize, (float) dialSize, this.config.themeColor);
      RelativeLayout.LayoutParams dialLp = new RelativeLayout.LayoutParams(dialSize, dialSize);
      dialLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
      dialView.setLayoutParams(dialLp);
      dialView.setBackgroundColor(Color.TRANSPARENT);
      if (!this.config.isPreview) {
         // Page-listener registration happens only outside preview, so preview views never receive
         // page events.
         Launcher.homeController.addPageListener(dialView);
      }
      // The clock is 22% of the width and a third as tall. For width 1080 that is 237 × 79.
      int timeW = this.config.width * 22 / 100;
      View timeWidget =
          new SlidingPanelUtils().createViewForType(162, this.context, this.activity, timeW,
                                                           timeW / 3, "FFFFFF", this.config.typeface,
                                                           this.config.isPreview);
      RelativeLayout.LayoutParams timeLp =
          new RelativeLayout.LayoutParams(timeW, timeW / 3);
      timeWidget.setLayoutParams(timeLp);
      timeWidget.setBackgroundColor(Color.TRANSPARENT);
      // The clock is placed inside the dial, 63% of the dial size from its top. For dialSize 540
      // that is 340.2.
      timeWidget.setY(dialSize * 63 / 100f);
      timeLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
      dialView.addView(timeWidget);
      // The cast requires the type-162 view from SlidingPanelUtils to be a TimeWidget, or this
      // throws ClassCastException.
      if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidget;
      this.root.addView(dialView);
      // The weather view is weatherHeight wide and half that tall. For height 1920 it is 480 ×
      // 240.
      int weatherHeight = this.config.height * 25 / 100;
      WeatherView weatherView =
          new WeatherView(this.context, weatherHeight, weatherHeight / 2,
                                                     this.config.themeColor, this.activity, this.config.isPreview);
      RelativeLayout.LayoutParams weatherLp =
          new RelativeLayout.LayoutParams(weatherHeight, weatherHeight / 2);
      weatherView.setLayoutParams(weatherLp);
      weatherView.setBackgroundColor(Color.TRANSPARENT);
      weatherLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
      weatherView.setGravity(Gravity.CENTER);
      // The view has not been laid out yet, so its left is still 0 and setX/setY act as
      // translations from the centered position. Here that is 2 × margin right and height/4 +
      // height/27 down; for height 1920 that is 480 + 71 = 551.
      weatherView.setX(this.config.margin * 2);
      weatherView.setY(this.config.height / 4 +
                       this.config.height / 27);
      if (!this.config.isPreview) {
         Launcher.homeController.addPageListener(weatherView);
      }
      this.root.addView(weatherView);
      // The search bar is half the width and a sixteenth of the width tall, centered, then shifted
      // down by width/4 + 2 × margin.
      int searchW = this.config.width / 2;
      SearchBarView searchView =
          new SearchBarView(this.context, this.activity, searchW,
                            this.config.width / 16, this.config.typeface,
                            this.config.isPreview);
      RelativeLayout.LayoutParams searchLp =
          new RelativeLayout.LayoutParams(searchW, this.config.width / 16);
      searchView.setLayoutParams(searchLp);
      searchLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
      searchView.setY(this.config.width / 2f / 2f +
                      this.config.margin * 2);
      searchView.setBackgroundColor(Color.TRANSPARENT);
      this.root.addView(searchView);
      if (!this.config.isPreview) {
         Launcher.homeController.addPageListener(searchView);
      }
      // A type-162 weather panel, full width and 28% of the height. Outside preview it must
      // implement app.weather.Refreshable for the lifecycle cast.
      int hsH = this.config.height * 28 / 100;
      RelativeLayout hs =
          new app.weather.WeatherWidgetFactory().createWeatherWidget(
              162, this.context, this.activity, this.config.width, hsH,
                                        this.config.themeColor, this.config.typeface,
                                        this.config.isPreview, this.listener);
      GeometryHelper.setBackgroundColorLayout(this.config.width, hsH, RelativeLayout.CENTER_HORIZONTAL,
                        hs, 0);
      this.root.addView(hs);
      if (!this.config.isPreview) {
         Launcher.homeController.addLifecycleListener((Refreshable) hs);
      }
      // A text widget 35% of the width and 6% of the height, shifted down by 18% of the height.
      int footerH = this.config.height * 6 / 100;
      RelativeLayout footerView =
          new app.widget.TextWidgetFactory().createTextWidget(162, this.context, this.activity,
                                                    this.config.width * 35 / 100, footerH,
                                                    this.config.themeColor, this.config.typeface,
                                                    this.config.isPreview);
      GeometryHelper.setBackgroundColorLayout(this.config.width * 35 / 100,
                        footerH, RelativeLayout.CENTER_HORIZONTAL, footerView,
                        0);
      footerView.setY(this.config.height * 18 / 100f);
      // Index 0 makes it the first child, so it is drawn beneath every view added earlier.
      this.root.addView(footerView, 0);
      // Outside preview the footer must implement app.widget.Refreshable, or this cast throws.
      if (!config.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) footerView;
      // Half the width and 2 × margin tall, pinned to the bottom center and lifted by one margin.
      PageIndicator appIndicator =
          new PageIndicator(this.context, this.config.width / 2,
                                              this.config.margin * 2, 2, 0, "FFFFFF");
      RelativeLayout.LayoutParams indicatorLp =
          new RelativeLayout.LayoutParams(this.config.width / 2,
                                              this.config.margin * 2);
      indicatorLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
      indicatorLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
      indicatorLp.setMargins(0, 0, 0, this.config.margin);
      WaveMath.setViewLayoutAndColor(appIndicator, indicatorLp, "#00000000");
      this.root.addView(appIndicator);
      // Icons come from the setConfig snapshot in preview, from the async loader when the shared
      // list is empty, and otherwise from the shared list immediately.
      if (this.config.isPreview) {
         this.addAppIcons(this.apps);
      } else if (LauncherState.apps == null ||
                 LauncherState.apps.size() == 0) {
         AppListLoader loader = new AppListLoader();
         // Runs on the thread pool; the icons appear only when onPostExecute calls addAppIcons.
         loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
      } else {
         this.addAppIcons(LauncherState.apps);
      }
      if (!this.config.isPreview) {
         // Outside preview only, a wrap-content container holds the drawer tab. The tab's size
         // comes from width/5 and width/8, and 40% of the height is passed with it.
         RelativeLayout cornerLayout = new RelativeLayout(this.context);
         ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                RelativeLayout.LayoutParams.WRAP_CONTENT, cornerLayout);
         this.root.addView(cornerLayout);
         LauncherUtils.addDrawerTab(
             cornerLayout, this.context, this.config.width / 5,
             this.config.width / 8, 0, this.config.height * 40 / 100,
             "#FF0000", "#FFFFFF", 0);
      }
      return this.root;
   }
   // A bottom row of five icons, then two more rows in the outer columns only. With fewer than
   // nine entries no icon is placed.
   public final void addAppIcons(final List<ListEntry> items) {
      // Only the first nine entries are used and any further entries are ignored.
      if (items == null || items.size() < 9) {
         return;
      }
      final int cols = 4;
      // w is both the outer margin and the gap between columns: 4% of the width, so 43 for width
      // 1080.
      final int w = this.config.width * 4 / 100;
      // Five gaps, one on each side of four columns, passed as a spacing argument when the fourth
      // icon is placed.
      final int outerGaps = w * (cols + 1);
      // All nine IconParams share this single array, so changing it through one icon changes it
      // for every icon.
      final int[] corner = {12};
      final int sz = this.config.margin;
      // iconSize comes from ViewHelper.computeIntRatio using the gap, the width and the ratio
      // arguments; the icon height is 130% of it.
      final int iconSize = ViewHelper.computeIntRatio(w, 6, this.config.width, 5);
      final int iconHeight = iconSize * 130 / 100;
      // Rows differ only in y: -2·margin, -(iconHeight + 3·margin) and -(2·iconHeight + 4·margin).
      // Each row is iconHeight + margin from the next; with margin 10 and iconHeight 130 that
      // gives -20, -160 and -300.
      final IconParams d0 =
          this.createIconDesign(iconSize, iconHeight, true, w, -sz * 2, corner);
      final View iv0 =
          LauncherUtils.createIconView(this.context, this.activity, items.get(0), d0,
                                        d0.iconShape, this.listener, this.config.isPreview);
      // adds the view and returns the x of the next column
      int prevRight = GeometryHelper.addViewLinear(this.root, iv0, w, 2, iconSize);
      final IconParams d1 =
          this.createIconDesign(iconSize, iconHeight, true, prevRight, -sz * 2, corner);
      final View iv1 =
          LauncherUtils.createIconView(this.context, this.activity, items.get(1), d1,
                                        d1.iconShape, this.listener, this.config.isPreview);
      this.root.addView(iv1);
      final IconParams d2 =
          this.createIconDesign(iconSize, iconHeight, true, iconSize * 2 + w * 3, -sz * 2, corner);
      final View iv2 =
          LauncherUtils.createIconView(this.context, this.activity, items.get(2), d2,
                                        d2.iconShape, this.listener, this.config.isPreview);
      this.root.addView(iv2);
      final IconParams d3 =
          this.createIconDesign(iconSize, iconHeight, true, iconSize * 3 + w * 4, -sz * 2, corner);
      final View iv3 =
          LauncherUtils.createIconView(this.context, this.activity, items.get(3), d3,
                                        d3.iconShape, this.listener, this.config.isPreview);
      // The x returned for the column after the fourth icon is kept and reused for the rightmost
      // icon of every row.
      prevRight =
          GeometryHelper.addViewLinear(this.root, iv3, iconSize, 4, outerGaps);
      final IconParams d4 =
          this.createIconDesign(iconSize, iconHeight, true, prevRight, -sz * 2, corner);
      final View iv4 =
          LauncherUtils.createIconView(this.context, this.activity, items.get(4), d4,
                                        d4.iconShape, this.listener, this.config.isPreview);
      this.root.addView(iv4);
      final IconParams d5 =
          this.createIconDesign(iconSize, iconHeight, true, w, -iconHeight - sz * 3, corner);
      final View iv5 =
          LauncherUtils.createIconView(this.context, this.activity, items.get(5), d5,
                                        d5.iconShape, this.listener, this.config.isPreview);
      this.root.addView(iv5);
      final IconParams d6 =
          this.createIconDesign(iconSize, iconHeight, true, prevRight, -iconHeight - sz * 3, corner);
      final View iv6 =
          LauncherUtils.createIconView(this.context, this.activity, items.get(6), d6,
                                        d6.iconShape, this.listener, this.config.isPreview);
      this.root.addView(iv6);
      final IconParams d7 =
          this.createIconDesign(iconSize, iconHeight, true, w, -iconHeight * 2 - sz * 4, corner);
      final View iv7 =
          LauncherUtils.createIconView(this.context, this.activity, items.get(7), d7,
                                        d7.iconShape, this.listener, this.config.isPreview);
      this.root.addView(iv7);
      final IconParams d8 =
          this.createIconDesign(iconSize, iconHeight, true, prevRight, -iconHeight * 2 - sz * 4, corner);
      final View iv8 =
          LauncherUtils.createIconView(this.context, this.activity, items.get(8), d8,
                                        d8.iconShape, this.listener, this.config.isPreview);
      this.root.addView(iv8);
   }
   /**
    * Fills one icon's parameters from the shared config with fixed percentages; x and y are stored
    * as given, and placement is left to the code that uses these params.
    */
   public final IconParams createIconDesign(final int w, final int h, boolean overlayEnabled, final int x, final int y, final int[] cornerRadius) {
      final IconParams icon = new IconParams();
      icon.width = w;
      icon.height = h;
      icon.iconStyle = this.getIconStyle();
      icon.margin = this.config.margin;
      icon.widthPercent = 95;
      icon.heightPercent = 95;
      icon.iconPercent = 60;
      icon.textSize = this.config.labelSize;
      icon.textColor = this.getTextColor();
      icon.typeface = this.config.typeface;
      // The icon shape is taken from config.iconSize, and the theme color from config.accentColor.
      icon.iconShape = this.config.iconSize;
      icon.themeColor = this.config.accentColor;
      // Labels are always hidden here, whatever isLabelVisible returns.
      icon.showLabel = false;
      icon.x = x;
      icon.y = y;
      icon.labelPercent = 80;
      // The caller's array is stored as is, not copied.
      icon.rules = cornerRadius;
      icon.clickable = true;
      icon.longClickable = true;
      return icon;
   }
   @Override
   public final String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
   }
   @Override
   public final int getIconShape() {
      return 0;
   }
   @Override
   public final int getLabelSize() {
      return 60;
   }
   @Override
   public final String getFontPath() {
      return "fonts/Metropolis-Light.otf";
   }
   @Override
   public final int getTextSize() {
      return 16;
   }
   @Override
   public final int getIconSize() {
      return 100;
   }
   @Override
   public final void release() {
   }
   @Override
   public final int getIconPadding() {
      return 60;
   }
   @Override
   public final int getShadowSize() {
      return 14;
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
   public final String getColor() {
      return "FF0000";
   }
}
