/*
 * Builds a home screen from a column of three widgets (battery, text and meter), a time widget, a
 * page indicator and a coloured dial of app icons, and answers fixed layout settings through the
 * ThemeBase getters. setConfig must run first, because buildContent and addAppIcons read
 * themeConfig. buildContent creates rootLayout and the widgets, then adds the icons directly or
 * through LoadAppsTask once apps are loaded. Outside preview addAppIcons also adds the drawer tab,
 * so on the loading path the tab appears only after the list arrives, and live widgets and the
 * dial are registered with Launcher.homeController.
 */
package app.theme2;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.ClockFaceView2;
import app.gauge2.MeterWidget;
import app.model.AppLoader;
import app.model.ListEntry;
import app.separator.PageIndicator;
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

public final class ProgressReportTheme
  extends ThemeBase
{
  public final Activity activity;
  
  public final Context context;
  
  public ThemeConfig themeConfig;
  
  public final AppPrefs prefsListener;
  
  /**
   * Replaced on every buildContent call; addAppIcons adds its views to whatever layout this holds
   * when it runs.
   */
  public RelativeLayout rootLayout;
  
  /**
   * Set only by setConfig in preview mode.
   */
  public List<ListEntry> appList;
  
/**
 * The same hex also appears in getAccentColor, in the literals given to the widgets and, with '#',
 * in the drawer tab call. Each copy is written separately.
 */
@Override
  public final String getColor()
  {
    return "B7A96F";
  }
  
@Override
  public final String getTitle()
  {
    return "Progress Report";
  }
  
@Override
  public final int getItemHeight()
  {
    return 7;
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
    return 35;
  }
  
@Override
  public final boolean isScrollable()
  {
    return false;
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
  public final int getShadowSize() {
    return 
      2;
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

@Override
  public final String getAccentColor() {
    return 
      "B7A96F";
  }

@Override
  public final int getMaxWidth() {
    return 
      100;
  }

@Override
  public final int getMaxHeight() {
    return 
      100;
  }

@Override
  public final int getColumnCount() {
    return 
      2;
  }

@Override
  public final String getListType() {
    return 
      "THEME_APP_LIST_TYPE_SIDE";
  }

@Override
  public final boolean isOverlay() {
    return 
      false;
  }

@Override
  public final int getGridGap() {
    return 
      2;
  }

@Override
  public final RelativeLayout getHeaderView() {
    return 
      null;
  }

@Override
  public final void release() {}

@Override
  public final int getItemSpacing() {
      return (
        23);
  }

@Override
public final void setConfig(ThemeConfig config) {
    themeConfig = config;
    
    // appList takes the reference current now; a later reassignment of LauncherState.apps is not
    // seen.
    if (themeConfig.isPreview)
      appList = LauncherState.apps;
  }
  
  /**
   * Places eight app icons on a dial plus two corner icons, and outside preview an animated view.
   * An icon slot past the end of a shorter appList stays empty.
   */
  public final void addAppIcons(List<ListEntry> appList) {
    // Eight dial slots. The count also sets the 45-degree step and the small fraction subtracted
    // in each slot angle.
    int appIconsNumber = 8;
    
    float appAngle = ViewHelper.solveLinear(8.0F, 2.5F, 360.0F, 8.0F);
    
    // The dial side is 38% of the height in integer math, so 760 for height 2000.
    int radialMenuSize = themeConfig.height * 38 / 100;
    
    ClockFaceView2 radialMenu = 
      new ClockFaceView2(context, radialMenuSize, radialMenuSize, appAngle, 
        new String[] { "f8cb6d", "f09545", "d3545a", 
        "80203f", "83d7ac", 
        "7fced8", "5ab1df", 
        "21537e" });
    
    RelativeLayout.LayoutParams layoutParams = 
      new RelativeLayout.LayoutParams(radialMenuSize, radialMenuSize);
    // Bottom-centred by rules 12 and 14 (ALIGN_PARENT_BOTTOM, CENTER_HORIZONTAL), then raised by
    // 7% of the height: y = -140 for height 2000.
    layoutParams.addRule(12);
    layoutParams.addRule(14);
    radialMenu.setLayoutParams(layoutParams);
    radialMenu.setBackgroundColor(Color.TRANSPARENT);
    radialMenu.setY(-themeConfig.height * 
        7 / 100.0F);
    

    // Registered before any icon is added, so a live dial is listened to even with an empty list.
    if (!themeConfig.isPreview) {
      Launcher.homeController.addPageListener(radialMenu);
    }
    

    rootLayout.addView(radialMenu);

    float startAngle;
    double centerPixel;
    int app1Size, app1Height;

    float middleRadius;

    // Here startAngle keeps its fraction. For a side of 760: step = 12.67 and endAngle = 380 -
    // 12.67 - 228 = 139.33.
    startAngle = radialMenuSize / 2.0F;
    
    float step = radialMenuSize / 60.0F;
    float endAngle = startAngle - step - step * 18.0F;
    
    // middleRadius comes from ViewUtils2.scaledDifferencePlus on these bounds. It feeds both the
    // slot positions and the corner icon size.
    middleRadius = 
      ViewUtils2.scaledDifferencePlus(startAngle - step, endAngle, 
        2.0F, endAngle);

    float appIconAngleOffset = 360 / appIconsNumber;
    float offset = 96.0F;
    float appIconScale = 100;
    float appIconAlpha = 70.0F;


    
    IconParams params1;
    // 760 / 60 truncates to 12, so the icon side is 144.
    int appIconsSize = radialMenuSize / 60 * 12;
    centerPixel = radialMenuSize / 2.0D;
    
    // Apps 2..9 are placed evenly around the dial
    for (int appIconsNumber2 = 0; appIconsNumber2 < 
      appIconsNumber; appIconsNumber2++) {
      // The angle in degrees is 96 - 45 * i - 45 - 5.625 = 45.375 - 45 * i, running from 45.375 at
      // slot 0 to -269.625 at slot 7.
      float appIconAngle = 
        offset - appIconsNumber2 * appIconAngleOffset - 
        appIconAngleOffset - 
        appIconAngleOffset / appIconsNumber;
      
      double appIconAngleInRadians = 
        AngleMath.toRadians(appIconAngle, appIconAngle, appIconAngle, Math.PI, 180.0D);

        int appIconX = (int)GeometryHelper.sinOffset(appIconAngleInRadians, middleRadius, middleRadius, middleRadius, centerPixel, centerPixel, centerPixel);
      
        int  appIconY = (int)WaveMath.cosScaleOffset(appIconAngleInRadians, middleRadius, middleRadius, middleRadius, centerPixel, centerPixel, centerPixel);

      // Half the icon side, so the computed centre becomes the top-left x and y.
      app1Size = appIconsSize / 2;
      // Dial icons use the fixed shape 5 and colour "26000000" instead of themeConfig values, and
      // set no layout rules.
      params1 = createIconParams(appIconsSize, appIconsSize, 
          (int)appIconScale, (int)appIconAlpha, false, appIconX - 
          app1Size, 
          appIconY - app1Size, 
          5, "26000000", new int[0]);
      
      int n = appIconsNumber2 + 2;
      // Each slot is checked on its own, so five entries fill slots 0..2 with entries 2..4 and
      // leave the rest empty. appList must be non-null, since size() is called on it.
      if (appList.size() > n) {
        View newAppIcon = 
          LauncherUtils.createIconView(context, activity, 
            appList.get(n), params1, params1.iconStyle, prefsListener, themeConfig.isPreview);

        radialMenu.addView(newAppIcon);
      }
    } 
    IconParams params2;
    // Truncated parts again: (int)step * 2 + (int)middleRadius / 2.
    app1Size = 
      (int)step * 2 + 
      (int)middleRadius / 2;
    app1Height = app1Size * 100 / 100;
    params1 = createIconParams(app1Size, app1Height, 100, 
        (int)appIconAlpha, false, themeConfig.spacing * 2, 
        -themeConfig.spacing * 2, themeConfig.iconShape, 
        themeConfig.accentColor, new int[] { 12 });

    // The corner icons need at least one and two entries respectively. Their rules {12} and {12,
    // 11} match ALIGN_PARENT_BOTTOM and ALIGN_PARENT_RIGHT.
    if (appList.size() > 0) {
      View app1 = 
        LauncherUtils.createIconView(context, activity, appList.get(0), params1, params1.iconStyle, prefsListener, themeConfig.isPreview);
      rootLayout.addView(app1);
    }

    params2 = createIconParams(app1Size, app1Height, 100, 
        (int)appIconAlpha, false, -themeConfig.spacing * 2, 
        -themeConfig.spacing * 2, themeConfig.iconShape, 
        themeConfig.accentColor, new int[] { 12, 11 });

    if (appList.size() > 1) {
      View app2 = 
        LauncherUtils.createIconView(context, activity, appList.get(1), params2, params2.iconStyle, prefsListener, themeConfig.isPreview);
    

      rootLayout.addView(app2);
    }
    int w;

    // The tab is built here rather than in buildContent, so each live call of addAppIcons adds one
    // more tab layout to rootLayout.
    if (!themeConfig.isPreview) {
      RelativeLayout animatedMeter = new RelativeLayout(context);
      ViewUtils.setLayoutSize(-2, -2, animatedMeter);
      rootLayout.addView(animatedMeter);  

      w = themeConfig.width / 5;
      // app1Size is reused as the tab height, width/8 (135 for width 1080); the tab x is width -
      // width/5 = 864 and its y is 0.
      app1Size = themeConfig.width / 8;

      LauncherUtils.addDrawerTab(animatedMeter, context, w, app1Size, themeConfig.width - w, 0, 
       "#B7A96F",
        "#FFFFFF", 90);
    } 
  }
  
  /**
   * Fills IconParams like the DarkStalkersTheme version, except that both shape percents are fixed
   * at 100, labels are always off and the text size comes from themeConfig.labelStyle.
   */
  public final IconParams createIconParams(int width, int height, 
      int leftOffset, int topOffset, boolean scrollState, 
      int maxScroll, int scrollValue, int selectedItem, 
      String textColor, int[] margins) {
    IconParams iconParams = new IconParams();
    iconParams.width = width;
    iconParams.height = height;
    iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
    iconParams.margin = themeConfig.spacing;
    iconParams.widthPercent = 100;
    iconParams.heightPercent = 100;
    iconParams.iconPercent = 70;
    iconParams.textSize = themeConfig.labelStyle;
    iconParams.textColor = "FFFFFF";
    iconParams.typeface = themeConfig.typeface;
    iconParams.iconShape = selectedItem;
    iconParams.themeColor = textColor;
    iconParams.showLabel = false;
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
  
@Override
  public final RelativeLayout buildContent(RelativeLayout overlayLayout) {
    
    // Preview builds the root from the configured wallpaper at full config size, with the optional
    // overlay; live mode uses a plain layout of config width and MATCH_PARENT height.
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
    

    int w, h;
    
    // Column widgets are 32% by 7% of the height (640 by 140 for height 2000). y starts at
    // -height/5 - spacing and steps by height/10, giving -400, -200 and 0, each less spacing.
    w = themeConfig.height * 32 / 100;
    h = themeConfig.height * 7 / 100;
    float y = -themeConfig.height / 5.0F - themeConfig.spacing;
    
    RelativeLayout batteryLevelMeterView = 
      new app.battery.BatteryWidgetBuilder().createBatteryWidget(3, context, activity, w, h, "B7A96F", themeConfig.typeface, themeConfig.isPreview);
    



    GeometryHelper.setBackgroundColorLayout(w, h, 13, batteryLevelMeterView, 0);
    batteryLevelMeterView.setY(y);
    rootLayout.addView((View)batteryLevelMeterView);
    // The cast needs the builder to return a Refreshable; the controller keeps the reference for
    // updates.
    if (!themeConfig.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) batteryLevelMeterView;
   
    y += themeConfig.height / 10.0F;
    
    RelativeLayout memMeterView = 
      new app.widget.TextWidgetFactory().createTextWidget(3, context, activity, w, h, "B7A96F", themeConfig.typeface, themeConfig.isPreview);
    

    GeometryHelper.setBackgroundColorLayout(w, h, 13, memMeterView, 0);
    memMeterView.setY(y);
    rootLayout.addView((View)memMeterView);
    if (!themeConfig.isPreview) Launcher.homeController.textWidget = (app.widget.Refreshable) memMeterView;
    y += themeConfig.height / 10.0F;
    
    // This builder takes no activity and no colour, unlike the two widgets above.
    RelativeLayout angleMeterView = 
      new app.gauge2.MeterWidgetBuilder().createMeterWidget(3, context, w, h, themeConfig.typeface, themeConfig.isPreview);
    
    GeometryHelper.setBackgroundColorLayout(w, h, 13, angleMeterView, 0);
    angleMeterView.setY(y);
    rootLayout.addView(angleMeterView);
    if (!themeConfig.isPreview) Launcher.homeController.meterWidget = (MeterWidget) angleMeterView;
    
    // The time widget is 27% by 13% of the height (540 by 260 for height 2000) and is placed
    // spacing in from the top-left.
    w = themeConfig.height * 27 / 100;
    h = themeConfig.height * 13 / 100;

    SlidingPanelUtils timeMeterUtils = new SlidingPanelUtils();
    RelativeLayout timeMeterView = 
      timeMeterUtils.createViewForType(24, context, activity, w, h, "B7A96F", themeConfig.typeface, themeConfig.isPreview);
    

    GeometryHelper.setBackgroundColorLayout(w, h, 14, timeMeterView, 0);
    timeMeterView.setX(themeConfig.spacing);
    timeMeterView.setY(themeConfig.spacing);
    rootLayout.addView((View)timeMeterView);
    if (!themeConfig.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeMeterView;

    // A half-width indicator at the bottom centre with a bottom margin of spacing and a
    // transparent background.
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

    // Preview uses appList; live mode loads apps in the background only when LauncherState.apps is
    // null or empty.
    if (themeConfig.isPreview) {
      addAppIcons(appList);
    } else if (LauncherState.apps == null || 
      LauncherState.apps.size() == 0) {
      (new LoadAppsTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 
          new String[0]);
    } else {
      addAppIcons(LauncherState.apps);
    } 

    
    return rootLayout;
  }
  
  public final class LoadAppsTask extends AsyncTask<String, Void, String> {
    @Override
    public final void onPreExecute() {
    }
    
    @Override
    public final String doInBackground(String... params) {
      // Stored list first, with AppLoader as the fallback when it is null or empty. Either result
      // replaces LauncherState.apps.
      List<ListEntry> list = 
        AppDatabase.getInstance().getAppList(
          context);
      LauncherState.apps = list;
      if (list == null || 
        list.size() <= 0) {
        
        AppLoader deviceappsObj = 
          new AppLoader();
        LauncherState.apps = 
          deviceappsObj.loadApps(context, prefsListener);
      } 
      
      return null;
    }
    
    @Override
    public final void onPostExecute(String message) {
      // On the UI thread, builds the icons and the live drawer tab from the list just stored;
      // slots beyond its size stay empty.
      addAppIcons(LauncherState.apps);
    }
    
    @Override
    public final void onProgressUpdate(Void... values) {}
  }


  /**
   * Only stores the collaborators; themeConfig stays null until setConfig is called.
   */
  public ProgressReportTheme(Context context, Activity activity, AppPrefs prefsInterface)
  {
    super();

    this.context = context;
    this.activity = activity;
    prefsListener = prefsInterface;
  }
}
