/*
 * Builds a home screen from a battery widget, time and date widgets, a weather widget, a search
 * button, a page indicator and a wheel of app icons, and answers fixed layout settings through the
 * ThemeBase getters. setConfig must run before buildContent or addAppIcons, because both read
 * themeConfig. buildContent creates rootLayout, adds the widgets and then adds the icons, either
 * at once or through LoadAppsTask once the app list is loaded. Outside preview, the widgets and
 * the wheel are registered with Launcher.homeController, and a drawer tab is added at the end of
 * buildContent.
 */
package app.theme2;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.battery.BatteryWidgetBuilder;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.RadialMenuView;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
import ui.search.SearchButtonView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import androidx.activity.WallpaperFactory;

import java.util.List;
import app.wallpaper.WaveMath;

public final class DarkStalkersTheme
  extends ThemeBase
{
  public final Activity activity;
  
  public final Context context;
  
  /**
   * Null until setConfig runs; most sizes and positions below scale from its width, height and
   * spacing.
   */
  public ThemeConfig themeConfig;
  
  public final AppPrefs prefsListener;
  
  /**
   * Replaced on every buildContent call. addAppIcons, including the call from LoadAppsTask, adds
   * to whichever layout this holds at that moment.
   */
  public RelativeLayout rootLayout;
  
  /**
   * Set only by setConfig in preview mode; buildContent passes it to addAppIcons only in preview.
   */
  public List<ListEntry> appList;
  
  /**
   * The same hex, without '#', is written out again as a literal for the battery, time and date
   * widgets in buildContent. Those calls do not read this getter, so a colour change must be made
   * in both places.
   */
  @Override
  public final String getColor()
  {
    return
    "525252";
  }
  
  @Override
  public final String getTitle()
  {
    return
    
    "Drak Stalkers";
  }
  
  @Override
  public final int getItemHeight()
  {
    return
    57;
  }
  
  @Override
  public final boolean isBackEnabled()
  {
    return true;
  }
  
  @Override
  public final int getMarginTop()
  {
    return 0;
  }
  
  @Override
  public final int getItemWidth()
  {
    return
    82;
  }
  
  @Override
  public final boolean isScrollable()
  {
    return
    false;
  }
  
  @Override
  public final void setConfig(ThemeConfig config) {
    themeConfig = config;
    
    // appList takes the reference current at this call. If LauncherState.apps is later reassigned,
    // appList still points to the earlier list.
    if (themeConfig.isPreview)
      appList = LauncherState.apps;
  }
  
  /**
   * Builds a wheel of eight app icons plus two corner icons. appList must hold at least ten
   * entries: indices 0 and 1 go to the corners and 2..9 to the wheel. A shorter list leaves the
   * wheel and the corners without icons.
   */
  public final void addAppIcons(List<ListEntry> appList) {
    // Passed to RadialMenuView as its fourth argument. It is computed from constants only, so it
    // does not depend on the screen size.
    float appAngle = ViewHelper.solveLinear(8.0F, 2.5F, 360.0F, 8.0F);
    int radialMenuSize, wheelMenuSize;
    RadialMenuView wheelMenu;
    // The wheel side is 38% of the screen height in integer math; a height of 2000 gives 760.
    radialMenuSize = themeConfig.height * 38 / 100;
    
    wheelMenu = new RadialMenuView(
        context, radialMenuSize, radialMenuSize,
        appAngle,
      
        new String[]{
            "#333333", "#333333", "#333333", 
            "#333333", "#333333", "#333333", 
            "#333333", "#333333" }, 
        
        themeConfig.isPreview);
    
    RelativeLayout.LayoutParams layoutParams;
    layoutParams = 
      new RelativeLayout.LayoutParams(radialMenuSize, radialMenuSize);
    wheelMenu.setLayoutParams(layoutParams);
    
    wheelMenu.setBackgroundColor(Color.TRANSPARENT);
    // Centred horizontally, with its bottom edge width/7 above the screen bottom. For width 1080
    // and height 2000: x = 540 - 380 = 160, y = 2000 - 760 - 154.3 = 1085.7.
    wheelMenu.setX(themeConfig.width / 2.0F - 
        radialMenuSize / 2.0F);
    wheelMenu.setY(themeConfig.height - radialMenuSize - 
        themeConfig.width / 7.0F);
    rootLayout.addView((View)wheelMenu);
    
    // Registration and addView happen before the size check, so a live wheel is shown and listened
    // to even when it gets no icons.
    if (!themeConfig.isPreview) {
      Launcher.homeController.addPageListener(wheelMenu);
    }
    if (appList == null || appList.size() < 10) {
      return;
    }
    
    float startAngle;
    double centerPixel;
    int app1Size;
    // Pixel values for a side of 760: step = 12.67, startAngle = 380 - 12.67 = 367.33, endAngle =
    // 367.33 - 202.67 = 164.67. Note that radialMenuSize / 2 is integer division.
    float step = radialMenuSize / 60.0F;
    startAngle = radialMenuSize / 2 - step;
    float endAngle = startAngle - 16.0F * step;
    float angleStep = startAngle - endAngle;
    angleStep /= 2.0F;
    // Halfway between endAngle and startAngle, less one step: 164.67 + 101.33 - 12.67 = 253.33.
    // This is the radius argument for every slot position below.
    float middleRadius = endAngle + angleStep - step;
    // 360 / 8 is integer division, so the slots are 45 degrees apart.
    float appIconAngleOffset = 360 / 8;
    float appIconScale = 95;
    float appIconAlpha = 70.0F;
    
    // 760 / 60 truncates to 12 before the multiply, giving a 144 px icon side instead of 152.
    wheelMenuSize = radialMenuSize / 60 * 12;
    centerPixel = radialMenuSize / 2.0D;
    int appIconsNumber = 0;
    IconParams params1;

    // Apps 2..9 are placed evenly around the wheel
    for (; appIconsNumber < 8; appIconsNumber++) {
      // The angle in degrees is 1.125 + 67.5 - 45 * i. Slot 0 sits at 68.625, and each later slot
      // is 45 less, down to -246.375 for slot 7.
      float appIconAngle = 
        appIconAngleOffset / 40.0F + 
        (90.0F - appIconsNumber * appIconAngleOffset - 
        appIconAngleOffset / 2.0F);
      double appIconAngleInRadians = 
        AngleMath.toRadians(appIconAngle, appIconAngle, appIconAngle, Math.PI, 180.0D);
      
      // The icon centre in wheel coordinates comes from the radian angle, middleRadius and the
      // wheel centre centerPixel.
      int appIconX = (int)GeometryHelper.sinOffset(appIconAngleInRadians, middleRadius, middleRadius, middleRadius, centerPixel, centerPixel, centerPixel);
      
      int appIconY = (int)WaveMath.cosScaleOffset(appIconAngleInRadians, middleRadius, middleRadius, middleRadius, centerPixel, centerPixel, centerPixel);
      
      // Subtracting half the icon side turns the centre into the top-left x and y that go into
      // IconParams.
      app1Size = wheelMenuSize / 2;
      // 95 becomes both shape percents. Labels are on for wheel icons, the colour is the fixed
      // "100c08" and no layout rules are set.
      params1 = createIconParams(wheelMenuSize, wheelMenuSize, 
          (int)appIconScale, (int)appIconAlpha, true, 
          appIconX - app1Size, 
          appIconY - app1Size, themeConfig.iconShape, "100c08", new int[0]);
      
      // The wheel uses entries 2..9; the size check above keeps get(n) in range.
      int n = appIconsNumber + 2;
      View newAppIcon = 
        LauncherUtils.createIconView(context, activity, 
          appList.get(n), params1, params1.iconStyle, prefsListener, themeConfig.isPreview);
      
      wheelMenu.addView(newAppIcon);
    } 
    IconParams params2;
    
    // The corner icon side comes from the wheel geometry, with each part truncated. For a side of
    // 760: (int)12.67 * 2 + 253 / 2 = 24 + 126 = 150.
    app1Size = 
      (int)step * 2 + (int)middleRadius / 2;
    // The height equals the width, since * 100 / 100 leaves the value unchanged.
    int app1Height = app1Size * 100 / 100;
    // Rule 12 matches RelativeLayout.ALIGN_PARENT_BOTTOM. Unlike the wheel icons, this icon is
    // label-less and uses the config's accent colour and shape.
    params1 = createIconParams(app1Size, app1Height, 100, 
        (int)appIconAlpha, false, themeConfig.spacing * 2, 
        -themeConfig.spacing * 2, themeConfig.iconShape, 
        themeConfig.accentColor, new int[] { 12 });
    
    View app1 = 
      LauncherUtils.createIconView(context, activity, appList.get(0), params1, params1.iconStyle, prefsListener, themeConfig.isPreview);
    
    // Both corner icons are children of rootLayout rather than of the wheel.
    rootLayout.addView(app1);
    
    // Adds rule 11 (ALIGN_PARENT_RIGHT) and mirrors x to -spacing * 2, while y stays the same as
    // the first corner icon.
    params2 = createIconParams(app1Size, app1Height, 100, 
        (int)appIconAlpha, false, -themeConfig.spacing * 2, 
        -themeConfig.spacing * 2, themeConfig.iconShape, 
        themeConfig.accentColor, new int[] { 12, 11 });
    

    View app2 = 
      LauncherUtils.createIconView(context, activity, appList.get(1), params2, params2.iconStyle, prefsListener, themeConfig.isPreview);
    
    rootLayout.addView(app2); 
  }
  
  /**
   * Fields are filled as follows. The third argument sets both shape percents. maxScroll and
   * scrollValue become x and y, selectedItem the icon style, textColor the background and margins
   * the layout rules. The app image is always 70 percent and label alpha always 80.
   */
  public final IconParams createIconParams(int width, int height, 
      int leftOffset, int topOffset, boolean scrollState, 
      int maxScroll, int scrollValue, int selectedItem, 
      String textColor, int[] margins) {
    IconParams iconParams = new IconParams();
    iconParams.width = width;
    iconParams.height = height;
    iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
    // Margin and text settings are read from themeConfig, so this also depends on setConfig having
    // run.
    iconParams.margin = themeConfig.spacing;
    iconParams.widthPercent = leftOffset;
    iconParams.heightPercent = leftOffset;
    iconParams.iconPercent = 70;
    iconParams.textSize = themeConfig.textSize;
    iconParams.textColor = "FFFFFF";
    iconParams.typeface = themeConfig.typeface;
    iconParams.iconShape = selectedItem;
    iconParams.themeColor = textColor;
    iconParams.showLabel = scrollState;
    iconParams.x = maxScroll;
    iconParams.y = scrollValue;
    iconParams.labelPercent = 80;
    iconParams.rules = margins;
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
    return
    1;
  }
  
  @Override
  public final boolean isLabelVisible() {
    return
    true;
  }
  
  @Override
  public final boolean isFullScreen() {
    return
    false;
  }
  
  @Override
  public final int getIconShape() {
    return
    0;
  }
  
  @Override
  public final RelativeLayout buildContent(RelativeLayout overlayLayout) {
    // Preview builds the root from the configured wallpaper at the full config size, with the
    // optional overlay on top. The live screen uses a plain layout of config width and
    // MATCH_PARENT (-1) height.
    if (themeConfig.isPreview) {
      RelativeLayout.LayoutParams rootParams;
      rootLayout = WallpaperFactory.build(themeConfig.wallpaper, context, themeConfig.width, themeConfig.height, activity, themeConfig.wallpaperColorIndex);
      
      rootParams = 
        new RelativeLayout.LayoutParams(themeConfig.width, themeConfig.height);
      
      rootLayout.setLayoutParams(rootParams);
      rootLayout.setBackgroundColor(Color.TRANSPARENT);
      if (overlayLayout != null)
        rootLayout.addView((View)overlayLayout); 
    } else {
      rootLayout = new RelativeLayout(context);
      
      rootLayout.setLayoutParams(
          new RelativeLayout.LayoutParams(themeConfig.width, -1));
    } 

    // The battery widget is width/5 by width/11, for example 216 by 98 for width 1080, and is
    // lifted by spacing * 2.
    int w = themeConfig.width / 5;
    int h = themeConfig.width / 11;

    RelativeLayout batteryLevelMeterView = 
      new BatteryWidgetBuilder().createBatteryWidget(57, context, activity, w, h, "525252", themeConfig.typeface, themeConfig.isPreview);
    

    GeometryHelper.setBackgroundColorLayout(w, h, 13, batteryLevelMeterView, 0);
    batteryLevelMeterView.setY(-themeConfig.spacing * 2);
    rootLayout.addView((View)batteryLevelMeterView);
    if (!themeConfig.isPreview) {
      // Outside preview the controller keeps this reference. The cast needs the builder to return
      // a Refreshable, or it throws ClassCastException.
      Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryLevelMeterView;
    }

    // Time and date share the width width/3 and are shifted by -w/2 and +w/2; for width 1080 that
    // is x = -180 and x = 180.
    w = themeConfig.width / 3;
    h = themeConfig.width / 11;
    
    SlidingPanelUtils timeMeterUtils = new SlidingPanelUtils();

    RelativeLayout timeMeterView = 
      timeMeterUtils.createViewForType(46, context, activity, w, h, "525252", themeConfig.typeface, themeConfig.isPreview);
    

    GeometryHelper.setBackgroundColorLayout(w, h, 14, timeMeterView, 0);
    timeMeterView.setX(-w / 2.0F);
    timeMeterView.setY(themeConfig.height / 4.0F - themeConfig.spacing * 5);
    rootLayout.addView((View)timeMeterView);
    
    if (!themeConfig.isPreview) {
      Launcher.homeController.timeWidget = (TimeWidget) timeMeterView; 
    }
    
    w = themeConfig.width / 3;
    // The date widget is spacing * 4 taller than the time widget and sits spacing * 4 higher
    // (spacing * 9 against spacing * 5 above height/4).
    h = themeConfig.width / 11 + themeConfig.spacing * 4;
    

    RelativeLayout dateMeterView = 
      new app.clock.DateWidgetFactory().createDateWidget(57, context, activity, w, h, "525252", themeConfig.typeface, themeConfig.isPreview);
    

    GeometryHelper.setBackgroundColorLayout(w, h, 14, dateMeterView, 0);
    dateMeterView.setX(w / 2.0F);
    dateMeterView.setY(themeConfig.height / 4.0F - themeConfig.spacing * 9);
    rootLayout.addView((View)dateMeterView);
    
    if (!themeConfig.isPreview) {
      Launcher.homeController.dateWidget = (DateWidgetView) dateMeterView;
    }

    // The weather widget gets width*2/5 by h/4, which is height/16. For 1080 by 2000 that is 432
    // by 125, at x = 324 and y = 500 + 120 - spacing * 2.
    w = themeConfig.width * 2 / 5;
    h = themeConfig.height / 4;

    RelativeLayout weatherTextView = 
      new app.weather.WeatherWidgetFactory().createWeatherWidget(57, context, activity, w, h / 4, themeConfig.accentColor, themeConfig.typeface, themeConfig.isPreview, prefsListener);
    

    ViewUtils2.setSizeAndBackground(w, h / 4, weatherTextView, 0);
    weatherTextView.setX(themeConfig.width / 2.0F - w / 2.0F);
    weatherTextView.setY(themeConfig.height / 4.0F + themeConfig.width / 9.0F - themeConfig.spacing * 2);
    rootLayout.addView((View)weatherTextView);
    
    if (!themeConfig.isPreview) {
      Launcher.homeController.addLifecycleListener((app.weather.Refreshable) weatherTextView);
    }



    // The search bar spans five sixths of the width and is centred: 900 by 135 at x = 90 and y =
    // 67.5 for width 1080.
    w = themeConfig.width - themeConfig.width / 6;
    h = themeConfig.width / 8;

    SearchButtonView searchButton = new SearchButtonView(context, activity, w, h, themeConfig.typeface, themeConfig.isPreview);
    
    searchButton.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
    searchButton.setX(themeConfig.width / 2.0F - w / 2.0F);
    searchButton.setY(h / 2.0F);
    searchButton.setBackgroundColor(Color.TRANSPARENT);
    rootLayout.addView((View)searchButton);
    
    if (!themeConfig.isPreview) {
      Launcher.homeController.addPageListener(searchButton);
    }

    // A half-width bar spacing * 2 tall. Rules 12 and 14 are ALIGN_PARENT_BOTTOM and
    // CENTER_HORIZONTAL, with a bottom margin of spacing and a transparent background.
    PageIndicator pagerIndicator = new PageIndicator(context,
        themeConfig.width / 2, themeConfig.spacing * 2, 2, 0, 
        "FFFFFF");
    RelativeLayout.LayoutParams layoutParams = 
      new RelativeLayout.LayoutParams(themeConfig.width / 2, 
        themeConfig.spacing * 2);
    layoutParams.addRule(12);
    layoutParams.addRule(14);
    layoutParams.setMargins(0, 0, 0, themeConfig.spacing);
    WaveMath.setViewLayoutAndColor(pagerIndicator, layoutParams, 
        "#00000000");
    rootLayout
      .addView((View)pagerIndicator);
    



    // Preview uses appList from setConfig. Live mode builds icons now only if LauncherState.apps
    // has entries; otherwise LoadAppsTask adds them after this method has already returned
    // rootLayout.
    if (themeConfig.isPreview) {
      addAppIcons(appList);
    } else if (LauncherState.apps == null || 
      LauncherState.apps.size() == 0) {
      (new LoadAppsTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 
          new String[0]);
    } else {
      addAppIcons(LauncherState.apps);
    } 
    
    // The drawer tab gets its own wrap-content (-2) layout. Its colour is the config accent with a
    // '#' added in front.
    if (!themeConfig.isPreview) {
      RelativeLayout animatedMeter = new RelativeLayout(context);
      ViewUtils.setLayoutSize(-2, -2, animatedMeter);
      rootLayout.addView((View)animatedMeter);

      LauncherUtils.addDrawerTab(animatedMeter, context,
          themeConfig.width / 5, themeConfig.width / 8,
          themeConfig.width - themeConfig.width / 5, 
          themeConfig.width * 3 / 4, 
          ViewHelper.newBuilder("#")
          .append(themeConfig.accentColor)
          .toString(), "#FFFFFF", 180);
    } 
    
    return rootLayout;
  }
  
  /**
   * Loads the app list on a pool thread, then builds the icons on the UI thread in onPostExecute.
   */
  public final class LoadAppsTask extends AsyncTask<String, Void, String> {
    @Override
    public final void onPreExecute() {}
    
    @Override
    public final String doInBackground(String... params) {
      // Tries the stored list first. A null or empty result falls back to AppLoader, whose result
      // replaces LauncherState.apps even if it is empty too.
      List<ListEntry> list = 
        AppDatabase.getInstance().getAppList(
          context);
      // This shared field is written on the worker thread and read in onPostExecute once the
      // background work has finished.
      LauncherState.apps = list;
      if (list == null || 
        list.size() <= 0) {
        
        AppLoader deviceappsObj = 
          new AppLoader();
        LauncherState.apps = 
          deviceappsObj.loadApps(context, prefsListener);
      } 
      
      // onPostExecute reads LauncherState.apps, not this return value.
      return null;
    }
    
    @Override
    public final void onPostExecute(String message) {
      // If the loaded list still has fewer than ten entries, addAppIcons places no icons.
      addAppIcons(LauncherState.apps);
    }
    
    @Override
    public final void onProgressUpdate(Void... values) {}
  }

  @Override
  public final String getTextColor() {
    return
      "FFFFFF";
  }

  @Override
  public final String getFontPath() {
    return
      "fonts/Metropolis-Light.otf";
  }

  @Override
  public final int getShadowSize() {
    return 
      0;
  }

  @Override
  public final void initExtras() {}

  @Override
  public final int getTextSize() {
    return 
      16;
  }

  @Override
  public final String getIconStyle() {
    return 
      null;
  }

  @Override
  public final int getIconSize() {
    return 
      100;
  }

  @Override
  public final int getLabelSize() {
    return 
      70;
  }

  @Override
  public final int getIconPadding() {
    return 
      70;
  }

  @Override
  public final void initDefaults() {}

  /**
   * buildContent and addAppIcons use themeConfig.accentColor, not this value.
   */
  @Override
  public final String getAccentColor() {
    return 
      "1f1f1f";
  }

  @Override
  public final int getMaxWidth()
  {
	return 
      100;
  }

  @Override
  public final int getMaxHeight()
  {
	return 
      100;
  }

  @Override
  public final int getColumnCount()
  {
	return 
      3;
  }

  @Override
  public final String getListType()
  {
	return 
      "THEME_APP_LIST_TYPE_SIDE";
  }

  @Override
  public final boolean isOverlay()
  {
	return 
      false;
  }

  @Override
  public final int getGridGap()
  {
	return (
      2);
  }

  @Override
  public final RelativeLayout getHeaderView()
  {
	return (
      null);
  }

  @Override
  public final void release() {}

  @Override
  public final int getItemSpacing()
  {
	return (
      6);
  }

/**
 * Only stores the collaborators; themeConfig stays null until setConfig is called.
 */
public DarkStalkersTheme(Context applicationContext, Activity activity, AppPrefs prefsInterface)
  {
    super();

    context = applicationContext;
    this.activity = activity;
    prefsListener = prefsInterface;
  }
}
