/*
 * Builds a full-screen launcher home page and header for one theme; most override getters just
 * return fixed layout constants. setConfig has to run before getHeaderView, buildContent or
 * populateIcons, because each of them dereferences config. buildContent creates the root layout
 * and stacks chevron strips, a clock, a toggle panel, a dial with a spinner, two side arrows,
 * battery and date widgets and a page indicator on it. It then adds ten app icons, either at once
 * or after LoadAppsTask fills LauncherState.apps in the background. Outside preview, views are
 * registered with Launcher.homeController as page, theme or lifecycle listeners; in preview none
 * are registered.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.dial2.ChevronPairView;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.separator.PageIndicator;
import app.ui.gauge4.DialView;
import app.ui.gauge4.TriangleSpinner;
import app.text.WeatherView;
import launcher.ui.frame.FrameView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;
import widgets.clock.PolygonIconView;
import paint.AngleMath;

import java.util.List;
import app.wallpaper.WaveMath;

public final class HitechTheme4 extends ThemeBase {
  public final Activity activity;
  /**
   * Set by setConfig in preview mode only, from LauncherState.apps; outside preview buildContent
   * reads LauncherState.apps directly instead.
   */
  public List<ListEntry> appList;
  public final Context context;
  /**
   * Null until setConfig runs; supplies sizes, colours, typeface, spacing and the preview flag to
   * every builder method.
   */
  public ThemeConfig config;
  /**
   * Handed to each icon view and to AppLoader; buildContent also reads the animation flag from it
   * once.
   */
  public final AppPrefs listener;
  public RelativeLayout root;

  /* Lays out the first ten apps in two rows of five. */
  public final void populateIcons(List<ListEntry> list) {
    if (list == null || list.size() < 10) return;
    // With fewer than ten entries no icons are placed. Every
    // icon carries rule 12 (ALIGN_PARENT_BOTTOM), so both rows are anchored to the bottom edge.
    ThemeConfig themeConfig = this.config;
    int width = themeConfig.width;
    // The horizontal gap is 4% of the width, e.g. 40 for width 1000; it is the first column's x
    // and also separates later columns.
    int gap = width * 4 / 100;
    int[] rules = {12};
    int iconWidth = ViewHelper.computeIntRatio(gap, 6, width, 5);
    // Multiplying and then dividing by 100 leaves the value unchanged, so the icons are square.
    int iconHeight = iconWidth * 100 / 100;
    // Under ALIGN_PARENT_BOTTOM a negative y lifts the first row off the bottom edge by 5% of the
    // height; height 2000 gives -100.
    int firstRowY = -themeConfig.height * 5 / 100;
    IconParams params = buildIconParams(iconWidth, iconHeight, false, gap, firstRowY, rules);
    // addViewLinear adds the first icon and returns an int that becomes the second column's x in
    // both rows.
    int secondX = GeometryHelper.addViewLinear(this.root, LauncherUtils.createIconView(this.context, this.activity, list.get(0), params, params.iconShape, this.listener, this.config.isPreview), gap, 2, iconWidth);
    params = buildIconParams(iconWidth, iconHeight, false, secondX, firstRowY, rules);
    this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(1), params, params.iconShape, this.listener, this.config.isPreview));
    // From the third column on, column k (0-based) sits at k icon widths plus k+1 gaps; with
    // iconWidth 150 and gap 40 the third is at 420, the fourth at 610 and the fifth at 800.
    int thirdX = iconWidth * 2 + gap * 3;
    params = buildIconParams(iconWidth, iconHeight, false, thirdX, firstRowY, rules);
    this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(2), params, params.iconShape, this.listener, this.config.isPreview));
    int fourthX = iconWidth * 3 + gap * 4;
    params = buildIconParams(iconWidth, iconHeight, false, fourthX, firstRowY, rules);
    this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(3), params, params.iconShape, this.listener, this.config.isPreview));
    int fifthX = iconWidth * 4 + gap * 5;
    params = buildIconParams(iconWidth, iconHeight, false, fifthX, firstRowY, rules);
    this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(4), params, params.iconShape, this.listener, this.config.isPreview));
    // The second row's y comes from WaveMath using the negated height, 6 and 100, and the negated
    // icon height, so it depends on icon size as well as screen height.
    int secondRowY = WaveMath.mulDivAdd(-this.config.height, 6, 100, -iconHeight);
    // Entries 5 to 9 reuse the first row's x offsets, so the two rows form aligned columns.
    params = buildIconParams(iconWidth, iconHeight, false, gap, secondRowY, rules);
    this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(5), params, params.iconShape, this.listener, this.config.isPreview));
    params = buildIconParams(iconWidth, iconHeight, false, secondX, secondRowY, rules);
    this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(6), params, params.iconShape, this.listener, this.config.isPreview));
    params = buildIconParams(iconWidth, iconHeight, false, thirdX, secondRowY, rules);
    this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(7), params, params.iconShape, this.listener, this.config.isPreview));
    params = buildIconParams(iconWidth, iconHeight, false, fourthX, secondRowY, rules);
    this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(8), params, params.iconShape, this.listener, this.config.isPreview));
    params = buildIconParams(iconWidth, iconHeight, false, fifthX, secondRowY, rules);
    this.root.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(9), params, params.iconShape, this.listener, this.config.isPreview));
  }

  /**
   * Only stores collaborators; config and root stay null until setConfig and buildContent run.
   */
  public HitechTheme4(Context context, Activity activity, AppPrefs appPrefs) {
    this.context = context;
    this.activity = activity;
    this.listener = appPrefs;
  }

  @Override
  public final String getColor() {
    return "c393cf";
  }

  @Override
  public final String getTitle() {
    return "Clockish Hitech";
  }

  @Override
  public final boolean isOverlay() {
    return true;
  }

  @Override
  public final void initExtras() {}

  @Override
  public final void setConfig(ThemeConfig themeConfig) {
    // appList takes the list reference at this moment, so a later reassignment of
    // LauncherState.apps does not reach the preview icons.
    this.config = themeConfig;
    if (themeConfig.isPreview) {
      this.appList = LauncherState.apps;
    }
  }

  @Override
  public final RelativeLayout getHeaderView() {
    // The header is a transparent layout of the full config size holding two chevron strips, a
    // large weather panel and a framed WeatherView moved up from centre.
    RelativeLayout relativeLayout = new RelativeLayout(this.context);
    ThemeConfig themeConfig = this.config;
    relativeLayout.setLayoutParams(new LayoutParams(themeConfig.width, themeConfig.height));
    relativeLayout.setBackgroundColor(Color.TRANSPARENT);
    Context context = this.context;
    ThemeConfig themeConfig2 = this.config;
    // The strip from createBottomLabel sits at the top edge turned 180 degrees, while the one from
    // createTopLabel is pinned to the bottom edge by rule 12.
    relativeLayout.addView(createBottomLabel(context, themeConfig2.width, themeConfig2.height, themeConfig2.color));
    context = this.context;
    themeConfig2 = this.config;
    relativeLayout.addView(createTopLabel(context, themeConfig2.width, themeConfig2.height, themeConfig2.color, 0, 0));
    ThemeConfig themeConfig3 = this.config;
    // The weather panel is 93% of the width by 85% of the height, e.g. 930 by 1700 on a 1000 by
    // 2000 screen.
    int panelWidth = themeConfig3.width * 93 / 100;
    int panelHeight = themeConfig3.height * 85 / 100;
    RelativeLayout create = new app.weather.WeatherWidgetFactory().createWeatherWidget(52, this.context, this.activity, panelWidth, panelHeight, themeConfig3.color, themeConfig3.typeface, themeConfig3.isPreview, this.listener);
    GeometryHelper.setBackgroundColorLayout(panelWidth, panelHeight, 13, create, 0);
    relativeLayout.addView(create);
    if (!this.config.isPreview) {
      // The cast to Refreshable throws ClassCastException if the factory's layout does not
      // implement it; in preview no cast happens.
      Launcher.homeController.addLifecycleListener((Refreshable) create);
    }
    ThemeConfig themeConfig4 = this.config;
    int width = themeConfig4.width;
    // The frame is half the width by a quarter of it and is raised by a fifth of the height; 1000
    // by 2000 gives 500 by 250, raised 400 px.
    int offsetY = themeConfig4.height / 5;
    int spacing = themeConfig4.spacing;
    boolean preview = themeConfig4.isPreview;
    int frameWidth = width / 2;
    int frameHeight = width / 4;
    RelativeLayout frameLayout = new RelativeLayout(this.context);
    ViewHelper.applyLayoutParams(frameWidth, frameHeight, frameLayout, 13);
    frameLayout.setY(-offsetY);
    frameLayout.setBackgroundColor(-12303292);
    FrameView frameView = new FrameView(this.context, frameWidth, frameHeight, "c393cf");
    LayoutParams frameParams = new LayoutParams(frameWidth, frameHeight);
    frameParams.addRule(13);
    frameView.setLayoutParams(frameParams);
    // The eight-digit colour is read as AARRGGBB, so alpha 00 makes the frame view fully
    // transparent.
    frameView.setBackgroundColor(Color.parseColor("#00FF00FF"));
    frameLayout.addView(frameView);
    if (!this.config.isPreview) {
      Launcher.homeController.addPageListener(frameView);
    }
    LauncherUtils.setRoundedRectBackground(frameLayout, "00000000", "c393cf", spacing / 8, 0);
    // Both content sizes derive from frameWidth, not frameHeight; frameWidth 500 with spacing 20
    // gives a 460 by 480 view.
    int contentWidth = frameWidth - spacing * 2;
    int contentHeight = frameWidth - spacing;
    WeatherView contentView = new WeatherView(this.context, contentWidth, contentHeight, "c393cf", this.activity, preview);
    LayoutParams contentParams = new LayoutParams(contentWidth, contentHeight);
    contentView.setLayoutParams(contentParams);
    float frameSize = frameWidth;
    // The offsets are fractions of the frame width: 500 gives x 25 and y 12.5.
    contentView.setX(frameSize / 20.0f);
    contentView.setY(frameSize / 40.0f);
    // The rule is added after setLayoutParams and still applies, because the view holds this same
    // params object.
    contentParams.addRule(13);
    contentView.setBackgroundColor(Color.TRANSPARENT);
    frameView.addView(contentView);
    if (!this.config.isPreview) {
      Launcher.homeController.addPageListener(contentView);
    }
    relativeLayout.addView(frameLayout);
    return relativeLayout;
  }

  @Override
  public final boolean isHeaderHidden() {
    return true;
  }

  @Override
  public final boolean isLabelVisible() {
    return true;
  }

  @Override
  public final boolean isScrollable() {
    return true;
  }

  @Override
  public final boolean isBackEnabled() {
    return true;
  }

  @Override
  public final void release() {}

  @Override
  public final boolean isFullScreen() {
    return true;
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
  public final String getIconStyle() {
    return "ICON_DESIGN_NORMAL_STYLE";
  }

  @Override
  public final int getIconShape() {
    return 0;
  }

  @Override
  public final int getColumnCount() {
    return 3;
  }

  @Override
  public final int getRowCount() {
    return 2;
  }

  @Override
  public final int getMarginTop() {
    return 1;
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
  public final int getShadowSize() {
    return 1;
  }

  @Override
  public final String getTextColor() {
    return "ffffff";
  }

  @Override
  public final String getAccentColor() {
    return "c393cf";
  }

  @Override
  public final String getFontPath() {
    return "fonts/FjallaOne-Regular.ttf";
  }

  @Override
  public final int getTextSize() {
    return 16;
  }

  @Override
  public final int getIconPadding() {
    return 60;
  }

  @Override
  public final int getItemSpacing() {
    return 6;
  }

  @Override
  public final int getItemHeight() {
    return 52;
  }

  @Override
  public final int getItemWidth() {
    return 13;
  }

  @Override
  public final String getListType() {
    return "THEME_APP_LIST_TYPE_SIDE";
  }

  @Override
  public final int getGridGap() {
    return 38;
  }

  @Override
  public final void initDefaults() {
  }

  @Override
  public final RelativeLayout buildContent(RelativeLayout relativeLayout) {
    ThemeConfig themeConfig = this.config;
    // In preview the root is a wallpaper layout sized to the config with the passed layout added
    // on top; otherwise it is a plain layout of config width and MATCH_PARENT (-1) height, and the
    // argument is not used.
    if (themeConfig.isPreview) {
      this.root = androidx.activity.WallpaperFactory.build(themeConfig.wallpaper, this.context, themeConfig.width, themeConfig.height, this.activity, themeConfig.wallpaperColorIndex);
      ThemeConfig themeConfig2 = this.config;
      LayoutParams layoutParams = new LayoutParams(themeConfig2.width, themeConfig2.height);
      this.root.setLayoutParams(layoutParams);
      this.root.setBackgroundColor(Color.TRANSPARENT);
      if (relativeLayout != null) {
        this.root.addView(relativeLayout);
      }
    } else {
      this.root = new RelativeLayout(this.context);
      this.root.setLayoutParams(new LayoutParams(this.config.width, -1));
    }
    Context context = this.context;
    ThemeConfig themeConfig3 = this.config;
    this.root.addView(createBottomLabel(context, themeConfig3.width, themeConfig3.height, themeConfig3.color));
    themeConfig3 = this.config;
    this.root.addView(createTopLabel(context, themeConfig3.width, themeConfig3.height, themeConfig3.color, 0, 0));
    ThemeConfig themeConfig4 = this.config;
    // The integer steps run left to right: height 2000 and spacing 20 give 1000, 3000, 750 and
    // 375, minus 60, so 315.
    int clockSize = themeConfig4.height / 2 * 3 / 4 / 2 - themeConfig4.spacing * 3;
    RelativeLayout clockLayout = new app.button.SlidingPanelUtils().createViewForType(35, this.context, this.activity, clockSize, clockSize, "c393cf", themeConfig4.typeface, themeConfig4.isPreview);
    ViewUtils2.setSizeAndBackground(clockSize, clockSize, clockLayout, 0);
    // The clock sits near the top left, offset by a twentieth of its size and a thirteenth of the
    // height, about 15.75 and 153.8 px in the example.
    clockLayout.setX(clockSize / 20.0f);
    clockLayout.setY(this.config.height / 13.0f);
    // The home controller's widget fields are set only outside preview, like the view
    // registrations. Each cast throws if the factory returns another type.
    if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) clockLayout;
    this.root.addView(clockLayout);
    ThemeConfig themeConfig5 = this.config;
    double configWidth = themeConfig5.width;
    int panelWidth = (int) AngleMath.toRadians(configWidth, configWidth, configWidth, 87.5d, 100.0d);
    // The toggle panel is 33% of the height tall, 660 for 2000; its width comes from AngleMath
    // using the width, 87.5 and 100.
    int panelHeight = themeConfig5.height * 33 / 100;
    RelativeLayout panelLayout = new WidgetBuilder().createWidget(29, this.context, this.activity, panelWidth, panelHeight, themeConfig5.color, themeConfig5.typeface, themeConfig5.isPreview);
    ViewUtils2.setSizeBackgroundAndRule(panelWidth, panelHeight, panelLayout, 0, 13);
    this.root.addView(panelLayout);
    if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) panelLayout;
    RelativeLayout dialParent = this.root;
    ThemeConfig themeConfig6 = this.config;
    int halfHeight = themeConfig6.height / 2;
    String dialColor = themeConfig6.color;
    // The dial is a quarter of the height, 500 for 2000, and rule 13 (CENTER_IN_PARENT) centres
    // it.
    int dialSize = halfHeight / 2;
    DialView dialView = new DialView(this.context, dialSize, dialSize, dialColor, this.config.isPreview);
    LayoutParams layoutParams2 = new LayoutParams(dialSize, dialSize);
    layoutParams2.addRule(13);
    dialView.setLayoutParams(layoutParams2);
    dialView.setBackgroundColor(Color.TRANSPARENT);
    dialParent.addView(dialView);
    if (!this.config.isPreview) {
      Launcher.homeController.addPageListener(dialView);
    }
    // The animation flag is read only here and reaches the spinner only through its constructor.
    boolean animationStatus = this.listener.getAnimationStatus();
    // The spinner fills the dial and gets half the dial size for both coordinates, 250 for a 500
    // dial, which is the centre of the square.
    float dialCenter = dialSize / 2.0f;
    TriangleSpinner triangleSpinner = new TriangleSpinner(this.context, dialSize, dialSize, dialColor, this.config.isPreview, animationStatus, dialCenter, dialCenter);
    layoutParams2 = new LayoutParams(dialSize, dialSize);
    layoutParams2.addRule(13);
    triangleSpinner.setLayoutParams(layoutParams2);
    triangleSpinner.setBackgroundColor(Color.TRANSPARENT);
    dialView.addView(triangleSpinner);
    if (!this.config.isPreview) {
      Launcher.homeController.addPageListener(triangleSpinner);
      Launcher.homeController.addThemeListener(triangleSpinner);
    }
    ThemeConfig themeConfig7 = this.config;
    int arrowBase = themeConfig7.height / 2;
    String arrowColor = themeConfig7.color;
    int spacing = themeConfig7.spacing;
    RelativeLayout arrowParent = this.root;
    // Each arrow is a twentieth of the height wide and a quarter of it minus two spacings high:
    // 100 by 460 for height 2000 and spacing 20. Rule 15 centres it vertically, so the first one
    // sits midway down the left edge.
    int arrowWidth = arrowBase / 10;
    int arrowHeight = arrowBase / 2 - spacing * 2;
    PolygonIconView polygonIconView = new PolygonIconView(this.context, arrowWidth, arrowHeight, arrowColor);
    layoutParams2 = new LayoutParams(arrowWidth, arrowHeight);
    polygonIconView.setLayoutParams(layoutParams2);
    layoutParams2.addRule(15);
    polygonIconView.setBackgroundColor(Color.TRANSPARENT);
    arrowParent.addView(polygonIconView);
    if (!this.config.isPreview) {
      Launcher.homeController.addPageListener(polygonIconView);
    }
    if (!this.config.isPreview) {
      polygonIconView.setOnClickListener(new ResetPageListener(this));
    }
    polygonIconView = new PolygonIconView(this.context, arrowWidth, arrowHeight, arrowColor);
    layoutParams2 = new LayoutParams(arrowWidth, arrowHeight);
    polygonIconView.setLayoutParams(layoutParams2);
    layoutParams2.addRule(15);
    // Rule 11 moves the second arrow to the right edge, and rotationY 180 mirrors it so it faces
    // the other way.
    layoutParams2.addRule(11);
    polygonIconView.setRotationY(180.0f);
    polygonIconView.setBackgroundColor(Color.TRANSPARENT);
    arrowParent.addView(polygonIconView);
    if (!this.config.isPreview) {
      Launcher.homeController.addPageListener(polygonIconView);
    }
    if (!this.config.isPreview) {
      polygonIconView.setOnClickListener(new PageTabClickListener4(this));
    }
    ThemeConfig themeConfig8 = this.config;
    // The battery widget is 40% of the width by 14% of the height, 400 by 280 on 1000 by 2000, and
    // is moved down by a y that AngleMath derives from the height with 8.3 and 100.
    int infoWidth = themeConfig8.width * 40 / 100;
    int infoConfigHeight = themeConfig8.height;
    int infoHeight = infoConfigHeight * 14 / 100;
    double infoHeightValue = infoConfigHeight;
    int infoY = (int) AngleMath.toRadians(infoHeightValue, infoHeightValue, infoHeightValue, 8.3d, 100.0d);
    RelativeLayout infoLayout = new app.battery.BatteryWidgetBuilder().createBatteryWidget(32, this.context, this.activity, infoWidth, infoHeight, "c393cf", themeConfig8.typeface, themeConfig8.isPreview);
    GeometryHelper.setBackgroundColorLayout(infoWidth, infoHeight, 11, infoLayout, 0);
    infoLayout.setY(infoY);
    this.root.addView(infoLayout);
    if (!config.isPreview) Launcher.homeController.batteryWidget = (app.battery.Refreshable) infoLayout;
    ThemeConfig themeConfig9 = this.config;
    double dateConfigWidth = themeConfig9.width;
    int dateWidth = (int) AngleMath.toRadians(dateConfigWidth, dateConfigWidth, dateConfigWidth, 36.5d, 100.0d);
    int dateConfigHeight = themeConfig9.height;
    // The date widget is 5% of the height tall, 100 for 2000, and its negative y raises it by an
    // amount AngleMath derives from the height with 16.5 and 100.
    int dateHeight = dateConfigHeight * 5 / 100;
    double dateHeightValue = dateConfigHeight;
    int dateOffset = (int) AngleMath.toRadians(dateHeightValue, dateHeightValue, dateHeightValue, 16.5d, 100.0d);
    RelativeLayout dateLayout = new app.clock.DateWidgetFactory().createDateWidget(52, this.context, this.activity, dateWidth, dateHeight, "c393cf", themeConfig9.typeface, themeConfig9.isPreview);
    GeometryHelper.setBackgroundColorLayout(dateWidth, dateHeight, 13, dateLayout, 0);
    dateLayout.setY(-dateOffset);
    this.root.addView(dateLayout);
    if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateLayout;
    ThemeConfig themeConfig10 = this.config;
    PageIndicator pageIndicator = new PageIndicator(this.context, themeConfig10.width / 2, themeConfig10.spacing * 2, 3, 1, "FFFFFF");
    ThemeConfig themeConfig11 = this.config;
    LayoutParams indicatorParams = new LayoutParams(themeConfig11.width / 2, themeConfig11.spacing * 2);
    // Rules 14 and 12 (CENTER_HORIZONTAL, ALIGN_PARENT_BOTTOM) place the indicator, half the width
    // wide and two spacings high, at bottom centre.
    ViewHelper.applyRulesAndParams(indicatorParams, 14, 12, pageIndicator, indicatorParams);
    pageIndicator.setBackgroundColor(Color.parseColor("#00000000"));
    this.root.addView(pageIndicator);
    // Preview uses the list stored by setConfig. Outside preview, a null or empty
    // LauncherState.apps starts LoadAppsTask on the thread pool, so the icons are added to root
    // after buildContent has returned; a filled list places them now.
    if (this.config.isPreview) {
      populateIcons(this.appList);
    } else {
      List<ListEntry> list = LauncherState.apps;
      if (list == null || list.size() == 0) {
        new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
      } else {
        populateIcons(LauncherState.apps);
      }
    }
    if (!this.config.isPreview) {
      // The drawer tab is added only outside preview, in a wrap-content (-2) layout. Width 1000
      // and spacing 20 give a 200 by 125 tab at x 400, which centres it, and y 10 + 111 = 121.
      RelativeLayout animationLayout = new RelativeLayout(this.context);
      ViewUtils.setLayoutSize(-2, -2, animationLayout);
      this.root.addView(animationLayout);
      ThemeConfig themeConfig12 = this.config;
      int width = themeConfig12.width;
      int viewWidth = width / 5;
      int viewHeight = width / 8;
      int viewX = width / 2 - viewWidth / 2;
      int ninth = width / 9;
      int viewY = themeConfig12.spacing / 2 + ninth;
      LauncherUtils.addDrawerTab(animationLayout, this.context, viewWidth, viewHeight, viewX, viewY, ViewHelper.newBuilder("#").append(this.config.color).toString(), "#FFFFFF", 90);
    }
    return this.root;
  }

  /**
   * Combines the given size and offsets with fixed values: label hidden, 70% icon and label scale,
   * white text, click and long click enabled. Text size, typeface, shape and colour come from
   * config, so config must already be set.
   */
  public final IconParams buildIconParams(int width, int height, boolean flag, int offsetX, int offsetY, int[] rules) {
    IconParams params = new IconParams();
    params.width = width;
    params.height = height;
    params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
    ThemeConfig themeConfig = this.config;
    params.margin = themeConfig.spacing;
    params.widthPercent = 100;
    params.heightPercent = 100;
    params.iconPercent = 70;
    params.textSize = themeConfig.labelSetting;
    params.textColor = "FFFFFF";
    params.typeface = themeConfig.typeface;
    params.iconShape = themeConfig.iconData;
    params.themeColor = themeConfig.color;
    params.showLabel = false;
    params.x = offsetX;
    params.y = offsetY;
    params.labelPercent = 70;
    params.rules = rules;
    params.clickable = true;
    params.longClickable = true;
    return params;
  }

  public final RelativeLayout createBottomLabel(Context context, int width, int height, String color) {
    // The strip is a twelfth of the height tall, 166 for 2000; with no alignment rule it sits at
    // the top of its parent, turned 180 degrees.
    int stripHeight = height / 12;
    ChevronPairView stripView = new ChevronPairView(context, color, width, stripHeight);
    LayoutParams layoutParams = new LayoutParams(width, stripHeight);
    stripView.setRotation(180.0f);
    stripView.setY(0.0f);
    stripView.setLayoutParams(layoutParams);
    stripView.setBackgroundColor(Color.TRANSPARENT);
    if (!this.config.isPreview) {
      Launcher.homeController.addPageListener(stripView);
    }
    return stripView;
  }

  public final RelativeLayout createTopLabel(Context context, int width, int height, String color, int rotation, int offsetY) {
    int stripHeight = height / 12;
    ChevronPairView stripView = new ChevronPairView(context, color, width, stripHeight);
    LayoutParams layoutParams = new LayoutParams(width, stripHeight);
    stripView.setRotation(0.0f);
    stripView.setY(0.0f);
    stripView.setLayoutParams(layoutParams);
    // Rule 12 pins this unrotated strip to the bottom edge.
    layoutParams.addRule(12);
    stripView.setBackgroundColor(Color.TRANSPARENT);
    if (!this.config.isPreview) {
      Launcher.homeController.addPageListener(stripView);
    }
    return stripView;
  }

  public final class LoadAppsTask extends AsyncTask<String, Void, String> {
    @Override
    public final String doInBackground(String... params) {
      List<ListEntry> list = AppDatabase.getInstance().getAppList(HitechTheme4.this.context);
      LauncherState.apps = list;
      if (list == null || list.size() <= 0) {
        AppLoader appLoader = new AppLoader();
        HitechTheme4 theme = HitechTheme4.this;
        LauncherState.apps = appLoader.loadApps(theme.context, theme.listener);
      }
      return null;
    }

    /**
     * AsyncTask runs this on the main thread after doInBackground, so the icon views are added to
     * root from the UI thread.
     */
    @Override
    public final void onPostExecute(String result) {
      // With fewer than ten entries populateIcons places none, including on the default-app path.
      HitechTheme4.this.populateIcons(LauncherState.apps);
    }

    @Override
    public final void onPreExecute() {}

    @Override
    public final void onProgressUpdate(Void... values) {}
  }
}
