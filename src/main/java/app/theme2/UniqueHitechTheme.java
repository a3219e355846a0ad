/*
 * Builds one home-screen page as a RelativeLayout whose widgets come from other factories.
 * setConfig must run first because every layout method reads settings, and buildContent must run
 * before addAppIcons because the icons are added to root. buildContent stacks a centered spinner,
 * four mirrored corner badges, text, date, battery, time and weather widgets, a page indicator and
 * a button, then adds the app icons. In preview, the icons come from the apps field and nothing is
 * registered with Launcher.homeController. Outside preview, the views are registered with
 * homeController and the icons come from LauncherState.apps; if that list is empty, LoadAppsTask
 * fills it in the background and adds the icons afterwards.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;
import androidx.viewpager.widget.ViewPager;

import app.battery.BatteryWidgetBuilder;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.dial5.SpinnerView;
import app.data.AppDatabase;
import paint.AngleMath;
import app.model.AppLoader;
import app.model.ListEntry;
import app.view.badge.BadgeView;
import app.text.GridView;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.WeatherWidget;
import app.widget.Refreshable;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;

public final class UniqueHitechTheme
        extends ThemeBase {
  /**
   * App list for preview icons; setConfig sets it from LauncherState.apps only when
   * settings.isPreview, and live mode never reads it.
   */
  public List<ListEntry> apps;
  /**
   * Set by setConfig; width, height, margin, colors, typeface and the preview flag are all read
   * from here, so it must be set before buildContent or addAppIcons.
   */
  public ThemeConfig settings;
  public Context context;
  public Activity activity;
  /**
   * Created by buildContent, returned from it, and the parent of the top icon row and the icon
   * panel in addAppIcons.
   */
  public RelativeLayout root;
  /**
   * Handed to every icon view and to the weather widget; buildContent also reads the animation
   * flag from it.
   */
  public final AppPrefs callback;

  public UniqueHitechTheme(Context context, Activity activity, AppPrefs callback) {
    this.context = context;
    this.activity = activity;
    this.callback = callback;
  }

  /**
   * Hex color without a leading '#', the same value getColor returns; buildContent tints the time
   * widget with it instead of the theme color.
   */
  @Override
  public final String getAccentColor() {
      return "FFCD02";
  }

  @Override
  public final String getTitle() {
      return "Unique Hitech";
  }

  /**
   * buildContent passes this value as the first argument to the text, date, battery and weather
   * widget factories.
   */
  @Override
  public final int getItemHeight() {
      return 41;
  }

  @Override
  public final boolean isBackEnabled() {
      return true;
  }

  @Override
  public final int getMarginTop() {
      return 0;
  }

  @Override
  public final int getShadowSize() {
      return 1;
  }

  @Override
  public final boolean isScrollable() {
      return false;
  }

  /**
   * Stores the settings, and in preview also takes the shared app list, so preview icons show
   * whatever LauncherState.apps held at this moment.
   */
  @Override
  public final void setConfig(ThemeConfig settings) {
      this.settings = settings;
      if (settings.isPreview) {
          this.apps = LauncherState.apps;
      }
  }

  /**
   * Places ten icons: entries 0-3 in a top row on root, and 4-9 inside a centered panel. Requires
   * root from createHomeLayout. With a shorter list the slots past its end get no icon; the
   * panel still comes.
   */
  public final void addAppIcons(List<ListEntry> apps) {
      // Static layout setup
      int w = settings.width;
      // Worked example with a 1080x1920 screen: gap = 43 and textWidth = 153, and because
      // textHeight is textWidth*100/100 every icon is a 153x153 square.
      int h = settings.height;
      int[] colorInterval = {12};
      int gap = w * 4 / 100;
      int iconSize = w-gap*6;
      iconSize/=5;
      int textWidth = h * 8 / 100;
      int textHeight = textWidth * 100 / 100;
      // Top-row icons use y = -2*margin and get colorInterval as their rules; the panel icons get
      // null rules.
      int y = -1 * settings.margin*2;
      // First top-row icon sits one gap from the left edge: x = 43 in the 1080-wide example.
      IconParams iconParams = createIconParams(textWidth, textHeight, false, gap, y, colorInterval);
      // Each add is guarded by the list size, so a short list just leaves slots empty instead of
      // throwing IndexOutOfBoundsException.
      if (apps.size() > 0) root.addView(LauncherUtils.createIconView(context, activity, apps.get(0), iconParams, iconParams.iconShape, callback, settings.isPreview));

      // Second icon sits after one icon and two gaps: 86 + 153 = 239.
      iconParams = createIconParams(textWidth, textHeight, false, gap*2+textWidth, y, colorInterval);
      if (apps.size() > 1) root.addView(LauncherUtils.createIconView(context, activity, apps.get(1), iconParams, iconParams.iconShape, callback, settings.isPreview));

      iconParams = createIconParams(textWidth, textHeight, false, ViewUtils2.productPlus(textWidth,2,gap*2,w), y, colorInterval);
      if (apps.size() > 2) root.addView(LauncherUtils.createIconView(context, activity, apps.get(2), iconParams, iconParams.iconShape, callback, settings.isPreview));
      
      // Fourth icon sits one gap from the right edge: 1080 - (43 + 153) = 884.
      iconParams = createIconParams(textWidth, textHeight, false, w-(gap+textWidth), y, colorInterval);
      if (apps.size() > 3) root.addView(LauncherUtils.createIconView(context, activity, apps.get(3), iconParams, iconParams.iconShape, callback, settings.isPreview));

      // 45% of the screen height, the same size and CENTER_IN_PARENT rule buildContent gives the
      // spinner, so this panel lies exactly over it.
      int panalWidth = settings.height * 45 / 100;
      GridView view = new GridView(context, panalWidth, panalWidth, settings.themeColor);
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(panalWidth, panalWidth);
      view.setLayoutParams(layoutParams);
      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      view.setBackgroundColor(0X00000000);

      // The panel gets page events only in live mode; preview views are never registered.
      if(!settings.isPreview) {
          Launcher.homeController.addPageListener(view);
      }

      root.addView(view);
      // Inset used to pull the corner icons inward; with height 1920 the panel is 864 wide, so the
      // inset is 28.
      int type = panalWidth/30;
      int marginLeft = panalWidth/2-textWidth/2;
      int marginTop = panalWidth/2-textWidth/2;
      // Icon 4 is flush with the panel's left edge and vertically centered: y = 432 - 76 = 356.
      iconParams = createIconParams(textWidth, textHeight, false, 0, marginTop, null);
      if (apps.size() > 4) view.addView(LauncherUtils.createIconView(context, activity, apps.get(4), iconParams, iconParams.iconShape, callback, settings.isPreview));

      // Icon 8 is flush with the right edge at the same height: x = 864 - 153 = 711.
      iconParams = createIconParams(textWidth, textHeight, false, panalWidth-textWidth, marginTop, null);
      if (apps.size() > 8) view.addView(LauncherUtils.createIconView(context, activity, apps.get(8), iconParams, iconParams.iconShape, callback, settings.isPreview));

      // Upper-left slot for icon 5: x = 288 - 76 - 28 = 184, y = 76 - 28 = 48.
      marginLeft = panalWidth/3-textWidth/2-type;
      marginTop = textWidth/2-type;
      iconParams = createIconParams(textWidth, textHeight, false, marginLeft, marginTop, null);
      if (apps.size() > 5) view.addView(LauncherUtils.createIconView(context, activity, apps.get(5), iconParams, iconParams.iconShape, callback, settings.isPreview));

      // marginTop still holds textWidth/2 - type here, so this gives the same x as the lower-right
      // slot: 864 - 288 - 48 = 528, roughly mirroring the upper-left icon.
      marginLeft = panalWidth-panalWidth/3-marginTop;
      iconParams = createIconParams(textWidth, textHeight, false, marginLeft, marginTop, null);
      if (apps.size() > 7) view.addView(LauncherUtils.createIconView(context, activity, apps.get(7), iconParams, iconParams.iconShape, callback, settings.isPreview));

      marginLeft = panalWidth/3-textWidth/2-type;
      // Lower row sits near the panel bottom: y = 864 - 76 - 153 + 28 = 663, shared by icons 6 and
      // 9.
      marginTop = panalWidth-textWidth/2-textWidth+type;
      iconParams = createIconParams(textWidth, textHeight, false, marginLeft, marginTop, null);
      if (apps.size() > 6) view.addView(LauncherUtils.createIconView(context, activity, apps.get(6), iconParams, iconParams.iconShape, callback, settings.isPreview));

      marginLeft = panalWidth-panalWidth/3-(textWidth/2-type);
      iconParams = createIconParams(textWidth, textHeight, false, marginLeft, marginTop, null);
      if (apps.size() > 9) view.addView(LauncherUtils.createIconView(context, activity, apps.get(9), iconParams, iconParams.iconShape, callback, settings.isPreview));
  }

  /**
   * Builds the params for one icon with a fixed normal style, white text, 70% icon and label
   * sizes, and click and long-click enabled. The remaining fields are copied from settings. The
   * isLand argument becomes showLabel, and every call here passes false, so the icons are
   * unlabeled.
   */
  public final IconParams createIconParams(int textWidth, int textHeight, boolean isLand, int x, int y, int[] colorInterval) {
      IconParams iconParams = new IconParams();
      iconParams.width = textWidth;
      iconParams.height = textHeight;
      iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
      iconParams.margin = settings.margin;
      iconParams.widthPercent = 100;
      iconParams.heightPercent = 100;
      iconParams.iconPercent = 70;
      iconParams.iconPack = settings.iconPack;
      iconParams.textColor = "FFFFFF";
      iconParams.typeface = settings.typeface;
      iconParams.iconShape = settings.iconShape;
      iconParams.themeColor = settings.themeColor;
      iconParams.showLabel = isLand;
      iconParams.x = x;
      iconParams.y = y;
      iconParams.labelPercent = 70;
      iconParams.rules = colorInterval;
      iconParams.clickable = true;
      iconParams.longClickable = true;
      return iconParams;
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
  public final boolean isLabelVisible() {
      return true;
  }

  @Override
  public final boolean isFullScreen() {
      return false;
  }

  @Override
  public final int getIconShape() {
      return 0;
  }

  /**
   * Creates root and fills it back to front, so later views draw over earlier ones. drawerHolder
   * is used only in preview, and only when it is non-null.
   */
  @Override
  public final RelativeLayout buildContent(RelativeLayout drawerHolder)  {
      if(settings.isPreview)
      {
          // Preview root gets the wallpaper from WallpaperFactory, sized to exactly width x
          // height, with a transparent background on top.
          root = WallpaperFactory.build(settings.wallpaper,context, settings.width,settings.height, activity, settings.wallpaperColorIndex);
          RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(settings.width, settings.height);
          root.setLayoutParams(layoutParams);
          root.setBackgroundColor(Color.parseColor("#00000000"));
          if(drawerHolder!=null) {
              root.addView(drawerHolder);
          }
      }
      else {
          // Live root has a fixed width but matches its parent's height.
          root = new RelativeLayout(context);
          RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(settings.width, RelativeLayout.LayoutParams.MATCH_PARENT);
          root.setLayoutParams(layoutParams);
      }

      int height = settings.height / 2;
      final String pack = settings.themeColor;
      // Spinner side is 45% of height; addAppIcons later centers an equally sized icon panel over
      // it.
      final int normalSize = settings.height * 45 / 100;
      boolean ani = callback.getAnimationStatus();
      SpinnerView view = new SpinnerView(context, pack, normalSize, normalSize, settings.isPreview, ani);
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(normalSize, normalSize);
      view.setLayoutParams(layoutParams);
      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      view.setBackgroundColor(0X00000000);

      // Only the live spinner follows page changes and theme changes.
      if (!settings.isPreview) {
          Launcher.homeController.addPageListener(view);
          Launcher.homeController.addThemeListener(view);
      }

      root.addView(view);

      // Four badges, each a third of the width, one per corner. The first sits top-right, the
      // second top-left (default position, mirrored by the Y rotation), the third bottom-right
      // (mirrored by the X rotation), and the fourth bottom-left (both rotations), so one drawing
      // faces each corner.
      int cardWidth = settings.width/3;
      final String pack1 = settings.themeColor;
      BadgeView cardView = new BadgeView(context, cardWidth, cardWidth,pack1 );
      RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(cardWidth, cardWidth);
      cardView.setLayoutParams(layoutParams2);
      cardView.setBackgroundColor(0X00000000);
      layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      if(!settings.isPreview) {
          Launcher.homeController.addPageListener(cardView);
      }
      root.addView(cardView);

      cardView = new BadgeView(context, cardWidth, cardWidth,pack1 );
      layoutParams2 = new RelativeLayout.LayoutParams(cardWidth, cardWidth);
      cardView.setLayoutParams(layoutParams2);
      cardView.setRotationY(180);
      cardView.setBackgroundColor(0X00000000);
      if(!settings.isPreview) {
          Launcher.homeController.addPageListener(cardView);
      }
      root.addView(cardView);

      cardView = new BadgeView(context, cardWidth, cardWidth,pack1 );
      layoutParams2 = new RelativeLayout.LayoutParams(cardWidth, cardWidth);
      cardView.setLayoutParams(layoutParams2);
      cardView.setRotationX(180);
      cardView.setBackgroundColor(0X00000000);
      layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      if(!settings.isPreview) {
          Launcher.homeController.addPageListener(cardView);
      }
      root.addView(cardView);

      cardView = new BadgeView(context, cardWidth, cardWidth,pack1 );
      layoutParams2 = new RelativeLayout.LayoutParams(cardWidth, cardWidth);
      cardView.setLayoutParams(layoutParams2);
      cardView.setRotationX(180);
      cardView.setRotationY(180);
      cardView.setBackgroundColor(0X00000000);
      layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      if(!settings.isPreview) {
          Launcher.homeController.addPageListener(cardView);
      }
      root.addView(cardView);

      // Quarter-width text widget placed by setX and setY three margins in from the top-left.
      int size = settings.width / 4;
      int ht = (int) AngleMath.toRadians(settings.height, settings.height, settings.height, 12.5, 100);
      View widgetView = new app.widget.TextWidgetFactory().createTextWidget(getItemHeight(), context, activity, size + settings.margin * 2, ht, settings.themeColor, settings.typeface, settings.isPreview);
      widgetView.setLayoutParams(new RelativeLayout.LayoutParams(size + settings.margin * 2, ht));
      widgetView.setBackgroundColor(0x00000000);
      widgetView.setX(settings.margin * 3);
      widgetView.setY(settings.margin * 3);
      // These homeController assignments run only outside preview, like the registerView calls.
      // Each cast throws ClassCastException if the factory returns another type.
      if (!settings.isPreview) Launcher.homeController.textWidget = (Refreshable) widgetView;
      root.addView(widgetView);

      size = settings.width / 4;
      ht = (int) AngleMath.toRadians(settings.height, settings.height, settings.height, 12.5, 100);
      RelativeLayout view2 = new app.clock.DateWidgetFactory().createDateWidget(getItemHeight(), context, activity, size + settings.margin * 2, ht, settings.themeColor, settings.typeface, settings.isPreview);
      ViewUtils.setLayoutRule(view2, new RelativeLayout.LayoutParams(size + settings.margin * 2, ht), 11, 0);
      // Date widget gets the same size as the text widget, but with a negative X offset, the
      // opposite of the text widget's positive one.
      view2.setX(-settings.margin * 3);
      view2.setY(settings.margin * 3);
      if (!settings.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) view2;
      root.addView(view2);

      // Battery widget spans the width minus two margins and is pushed down by 10% of height: 192
      // px at height 1920.
      int w = settings.width - settings.margin * 2;
      ht = (int) AngleMath.toRadians(settings.height, settings.height, settings.height, 12.5, 100);
      int y = settings.height * 10/100;
      RelativeLayout batteryWidget = new BatteryWidgetBuilder().createBatteryWidget(getItemHeight(), context, activity, w, ht, settings.themeColor, settings.typeface, settings.isPreview);
      ViewUtils2.setSizeBackgroundAndRule(w, ht, batteryWidget, 0, 14);
      batteryWidget.setY(y);
      batteryWidget.setX(settings.margin);
      if (!settings.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable)batteryWidget;
      root.addView(batteryWidget);

      // Square time widget whose side is 19% of height (364 px at 1920), built by
      // SlidingPanelUtils as view type 37.
      w = settings.height*19/100;
      RelativeLayout timeWidget = new SlidingPanelUtils().createViewForType(37, context, activity, w, w, getAccentColor(), settings.typeface, settings.isPreview);
      ViewUtils2.setSizeBackgroundAndRule(w, w, timeWidget, 0, 13);
      if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget)timeWidget;
      root.addView(timeWidget);



      // Weather widget is six margins narrower than the screen and lifted by 14% of height through
      // a negative Y. In live mode it is registered for lifecycle events.
      w = settings.width - settings.margin * 6;
      ht = (int) AngleMath.toRadians(settings.height, settings.height, settings.height, 12.5, 100);
      y = settings.height*14/100;
      RelativeLayout weatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(getItemHeight(), context, activity, w, ht, settings.themeColor, settings.typeface, settings.isPreview, callback);
      ViewUtils2.setSizeAndRules(w, ht, weatherWidget, 12, 14);
      weatherWidget.setBackgroundColor(0x00000000);
      weatherWidget.setY(-y);
      if (!settings.isPreview) {
          Launcher.homeController.addLifecycleListener((WeatherWidget) weatherWidget);
      }
      root.addView(weatherWidget);

      // Half-width indicator, two margins tall, at the bottom center and raised by one margin.
      int indicatorWidth = settings.width / 2;
      View indicatorView = new PageIndicator(context, indicatorWidth, settings.margin * 2, 2, 0, "FFFFFF");
      RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(settings.width/2, settings.margin*2);
      layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
      indicatorView.setY(-1*(settings.margin));
      indicatorView.setLayoutParams(layoutParams3);
      indicatorView.setBackgroundColor(Color.parseColor("#00000000"));
      root.addView(indicatorView);

      // Square container a ninth of the width (120 px at 1080) holding the apps image, padded by
      // one margin and raised three margins. Its click handler is attached only in live mode,
      // below.
      int size1 = (settings.width/9);;
      RelativeLayout relativeLayout = new RelativeLayout(context);
      ViewUtils2.setSizeAndRules(size1,size1,relativeLayout,12,14);
      relativeLayout.setBackgroundColor(Color.TRANSPARENT);
      relativeLayout.setY(-3*settings.margin);
      root.addView(relativeLayout);
      ImageView settingsImage = new ImageView(context);
      AngleMath.setIconImage(size1,size1, 13, settingsImage, R.drawable.apps);
      settingsImage.setPadding(settings.margin,settings.margin,settings.margin,settings.margin);
      relativeLayout.addView(settingsImage);


      // Icons are added last, so they draw above the widgets and the spinner.
      if (settings.isPreview) {
          addAppIcons(apps);
      } else {
          List<ListEntry> appList = LauncherState.apps;
          // No cached app list yet: load it in the background, then add the icons
          if(appList==null || appList.size()==0) {
              // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
              // queuing on the default serial executor.
              new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
          }
          else {
              addAppIcons(LauncherState.apps);
          }
      }

      if(!settings.isPreview) {
          // Live-only holder for the drawer tab, which is a fifth of the width wide and an eighth
          // tall, horizontally centered. At width 1080 that is 216x135 at x = 540 - 108 = 432.
          RelativeLayout templateLayout = new RelativeLayout(context);
          ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, templateLayout);
          root.addView(templateLayout);
          int animWidth = (settings.width/5);
          int animHeight = (settings.width/8);
          int marginLeft = (settings.width / 2) - (animWidth / 2);
          LauncherUtils.addDrawerTab(templateLayout, context, animWidth, animHeight, marginLeft, 0, "#FFCD02", "#FFFFFF", 90);

          // Clicking the apps button moves the ViewPager to the page index in the inherited
          // rowCount field; nothing happens when settings carries no ViewPager.
          relativeLayout.setOnClickListener(new View.OnClickListener() {
              @Override
              public final void onClick(View view) {
                  ViewPager viewPager = UniqueHitechTheme.this.settings.viewPager;
                  if (viewPager != null) {
                      viewPager.setCurrentItem(UniqueHitechTheme.this.rowCount);
                  }
              }
          });
      }


      return root;
  }

  @Override
  public final String getTextColor() {
      return "FFFFFF";
  }

  @Override
  public final String getFontPath() {
      return "fonts/Metropolis-Light.otf";
  }

  @Override
  public final int getItemSpacing() {
      return 0;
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
      return "ICON_DESIGN_NORMAL_STYLE";
  }

  @Override
  public final int getIconSize() {
      return 100;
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
  public final String getColor() {
      return "FFCD02";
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
  public final int getGridGap() {
      return 22;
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
  public final void release() {
  }

  @Override
  public final int getItemWidth() {
      return 34;
  }

  /**
   * Loads the app list off the main thread for live mode, then adds the icons. It relies on root
   * already existing, which holds because buildContent creates root before starting the task.
   */
  public final class LoadAppsTask extends AsyncTask<String, Void, String> {
      @Override
      public final void onPreExecute() {
      }

      @Override
      public final String doInBackground(String... arg0) {
          // Writes the shared static list from the background thread; it tries the database first
          // and falls back to AppLoader when that gives null or an empty list.
          LauncherState.apps = AppDatabase.getInstance().getAppList(context);
          if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
              LauncherState.apps = new AppLoader().loadApps(context, callback);
          }
          return null;
      }

      @Override
      public final void onProgressUpdate(Void... values) {
      }

      @Override
      public final void onPostExecute(String result) {
          // Runs on the main thread, where adding views is allowed; an empty list still adds the
          // panel but no icons.
          addAppIcons(LauncherState.apps);
      }
  }

}
