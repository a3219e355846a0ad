/*
 * Builds one home-screen layout for the launcher: a RelativeLayout holding battery, weather, clock
 * and date widgets, two button clusters, two rotated side strips, a drawer wedge and a bottom dock
 * of app icons, each sized from fractions of config.width and config.height. setConfig must run
 * before buildContent, which reads config throughout, and buildContent must run before
 * addAppIcons, which adds to the rootLayout it creates. In preview mode the views are only built,
 * and the app list comes from a reference taken in setConfig. Otherwise most views are also
 * registered with the static Launcher.homeController and click handlers are attached. When no app
 * list is cached yet, AppLoadTask fills LauncherState.apps on a background thread and adds the
 * icons once it finishes.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.battery.Refreshable;
import app.battery.BatteryWidgetBuilder;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.wallpaper.GeometryHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.text.GridView;
import app.text.WeatherView;
import app.ui.graphics.PathIconView;
import app.ui.graphics.SpinnerView;
import app.ui.graphics.WedgeView;
import app.shapeicon.TrapezoidIconView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.util.ThemeInfo;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import java.util.List;

/**
 * Holds view references between calls: buildContent fills rootLayout and the two buttons, and
 * addAppIcons then adds to rootLayout. AppLoadTask, as an inner class, reaches both through the
 * enclosing instance.
 */
public final class DockTheme extends ThemeBase {
    public final Context context;
    public final Activity activity;
    /**
     * Assigned only through setConfig. buildContent, addAppIcons and both icon-param builders
     * dereference it without a null check, so setConfig has to come first.
     */
    public ThemeConfig config;
    public final AppPrefs host;
    /**
     * Created anew by every buildContent call. addAppIcons and AppLoadTask add to whichever layout
     * is current when they run.
     */
    public RelativeLayout rootLayout;
    public ImageView searchButton;
    public ImageView settingsButton;
    /**
     * Set only when setConfig receives a preview config. The preview branch of buildContent passes
     * it to addAppIcons, while the live path reads LauncherState.apps directly.
     */
    public List<ListEntry> apps;

    public DockTheme(Context context, Activity activity, AppPrefs host) {
        this.context = context;
        this.activity = activity;
        this.host = host;
    }

    /**
     * Like the other plain getters in this class, this returns a constant. None of them reads
     * config, so these values are the same on every device and in preview.
     */
    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final int getMarginTop() {
        return 1;
    }

    @Override
    public final int getItemSpacing() {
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
    public final int getIconSize() {
        return 100;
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
    public final String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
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
    public final RelativeLayout getHeaderView() {
        return null;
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
    public final String getAccentColor() {
        // Colors here are six hex digits without '#'. LauncherUtils.addDrawerTab below receives
        // '#'-prefixed strings instead.
        return "FF0000";
    }

    @Override
    public final String getColor() {
        return "FF0000";
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final int getItemHeight() {
        return 19;
    }

    @Override
    public final int getColumnCount() {
        return 3;
    }

    @Override
    public final int getItemWidth() {
        return 40;
    }

    @Override
    public final int getGridGap() {
        return 26;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final int getShadowSize() {
        return 30;
    }

    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final String getTitle() {
        return "Ultra modern";
    }

    /**
     * Empty, like initExtras and initDefaults below. Nothing is undone here, including the
     * listener registrations made in buildContent.
     */
    @Override
    public final void release() {
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final int getRowCount() {
        return 2;
    }

    @Override
    public final void setConfig(ThemeConfig themeConfig) {
        // Keeps the config for buildContent and addAppIcons. In preview it also copies the
        // reference held in LauncherState.apps, so reassigning that static field later does not
        // affect the preview, though changes made inside the same list would.
        this.config = themeConfig;
        if (themeConfig.isPreview) {
            apps = LauncherState.apps;
        }
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout viewGroup) {
        // Preview builds its root at a fixed config.width × config.height over a wallpaper from
        // WallpaperFactory, with a transparent background of its own.
        if (config.isPreview) {
            rootLayout = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(config.width, config.height);
            rootLayout.setLayoutParams(layoutParams);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            // Added before any widget, so it is the bottom-most child and everything added below
            // draws on top of it. A null viewGroup is simply skipped.
            if (viewGroup != null) {
                rootLayout.addView(viewGroup);
            }
        } else {
            // Live mode ignores viewGroup. The height is MATCH_PARENT, so the percentages below
            // use config.height while the real height comes from the parent.
            rootLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams rootLayoutlayoutParams = new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT);
            rootLayout.setLayoutParams(rootLayoutlayoutParams);
        }

        // The battery widget is sized from 33% and 20% of config.height; with height 1920 these
        // are 633 and 384, because integer division drops the fractions.
        final RelativeLayout timeDateView = new BatteryWidgetBuilder().createBatteryWidget(40, context, activity, (config.height * 33) / 100, (config.height * 20) / 100, "FF0000", config.typeface, config.isPreview);

        GeometryHelper.setBackgroundColorLayout((config.height * 33) / 100, (config.height * 20) / 100, 13, timeDateView, 0);
        // Turned 180 degrees about its center, so its content draws upside down, then moved down
        // by 8% of the height (153.6 pixels at 1920).
        timeDateView.setRotation(180);
        // The view has not been laid out yet, so its left and top are still zero and setY stores
        // the whole value as a translation. The same holds for every setX and setY in this method,
        // which therefore shift views from where their layout rules put them.
        timeDateView.setY((config.height * 8) / 100.0f);
        RelativeLayout svc3 = timeDateView;
        // The cast requires the battery widget to implement app.battery.Refreshable. It is done
        // only on the live path, so preview never touches the shared homeController.
        if (!config.isPreview) Launcher.homeController.batteryWidget = (Refreshable) svc3;
        rootLayout.addView(timeDateView);

        float x = (config.height * 22) / 100.0f;
        // The weather widget uses 34% and 20% of the height. When live, it is registered as an
        // app.weather.Refreshable lifecycle listener, and it is lifted by x, which is 22% of the
        // height (422.4 pixels at 1920).
        final RelativeLayout batteryView = new app.weather.WeatherWidgetFactory().createWeatherWidget(40, context, activity, (config.height * 34) / 100, (config.height * 20) / 100, "FF0000", config.typeface, config.isPreview, host);
        GeometryHelper.setBackgroundColorLayout((config.height * 34) / 100, (config.height * 20) / 100, 13, batteryView, 0);
        batteryView.setX(0);
        if (!config.isPreview) {
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) batteryView);
        }

        batteryView.setY(-x);

        rootLayout.addView(batteryView);
        // The grid box is a third of the width with a 4:3 ratio: width 1080 gives 360 by 270.
        int width = config.width / 3;
        int height = (width * 3) / 4;
        final GridView gridView = new GridView(context, width, height, config.accentColor);
        RelativeLayout.LayoutParams gridViewLayoutParams = new RelativeLayout.LayoutParams(width, height);
        // Right-aligned, then shifted left by twice config.margin and down by one margin through
        // the translations set below.
        gridViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        gridView.setLayoutParams(gridViewLayoutParams);

        gridView.setX(-config.margin * 2);
        gridView.setY(config.margin);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(gridView);
        }
        LauncherUtils.setRoundedRectBackground(gridView, "00000000", config.accentColor, config.margin / 8, 0);
        // Constructed with width by width but laid out at width by width / 2 (360 by 180 for width
        // 1080) and centered in the grid box. The rule is added after setLayoutParams but still
        // applies, because it goes into the same params object before layout.
        WeatherView weatherView = new WeatherView(context, width, width, config.accentColor, activity, config.isPreview);
        RelativeLayout.LayoutParams weatherViewLayoutParams = new RelativeLayout.LayoutParams(width, width / 2);
        weatherView.setLayoutParams(weatherViewLayoutParams);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        weatherViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        weatherView.setGravity(Gravity.CENTER);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(weatherView);
        }
        gridView.addView(weatherView);
        rootLayout.addView(gridView);

        // The time widget is a square of 20% of the height (384 at 1920), lifted by 11.11% of the
        // height, about 213.3 pixels. When live it is stored as
        // Launcher.homeController.timeWidget, which requires it to be a TimeWidget.
        final RelativeLayout timeView = new SlidingPanelUtils().createViewForType(35, context, activity, (config.height * 20) / 100, (config.height * 20) / 100, "FF0000", config.typeface, config.isPreview);
        ViewUtils2.setSizeBackgroundAndRule((config.height * 20) / 100, (config.height * 20) / 100, timeView, 0, 13);
        timeView.setY(-((config.height * 11.11f) / 100));
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeView;

        rootLayout.addView(timeView);


        // The date strip spans four fifths of the width and a fifteenth of the height (864 by 128
        // for 1080 by 1920). It is bottom-aligned and centered horizontally, then lifted by 23% of
        // the height, 441.6 pixels.
        final View dateView = new app.clock.DateWidgetFactory().createDateWidget(40, context, activity, ((config.width - ((config.width) / 5))), (((config.height) / 15)), "FF0000", config.typeface, config.isPreview);
        RelativeLayout.LayoutParams dateViewCustomLayoutParams = new RelativeLayout.LayoutParams(config.width - ((config.width) / 5), ((config.height) / 15));
        dateView.setLayoutParams(dateViewCustomLayoutParams);
        dateViewCustomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dateViewCustomLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dateView.setBackgroundColor(Color.TRANSPARENT);
        float z = (config.height * 23) / 100.0f;
        dateView.setY(-z);
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateView;

        rootLayout.addView(dateView);

        // The settings cluster is a square of 10% of the height (192 at 1920) with bottom and
        // right rules. It is moved left by a fifth of the width (216) and up by an eighth of the
        // height (240).
        RelativeLayout whole = new RelativeLayout(context);
        ViewUtils2.setSizeAndRules((config.height * 10) / 100, (config.height * 10) / 100, whole, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT);
        int x1 = (config.width / 5);
        whole.setX(-x1);
        int y1 = (config.height / 8);
        whole.setY(-y1);
        whole.setBackgroundColor(Color.TRANSPARENT);


        // The last two arguments equal half the box side (96 for a 192 box). The spinner is
        // registered for page and theme events only when live.
        SpinnerView putcolor = new SpinnerView(context, "FF0000", (config.height * 10) / 100, (config.height * 10) / 100, host.getAnimationStatus(), (((config.height * 10) / 100)) / 2.0f, (((config.height * 10) / 100)) / 2.0f);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams((config.height * 10) / 100, (config.height * 10) / 100);
        putcolor.setLayoutParams(layoutParams4);
        layoutParams4.addRule(RelativeLayout.CENTER_IN_PARENT);
        putcolor.setBackgroundColor(Color.TRANSPARENT);
        //add to homecontroller
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(putcolor);
            Launcher.homeController.addThemeListener(putcolor);
        }
        whole.addView(putcolor);


        // Added after the spinner, so it draws above it inside the same box at half the box size.
        // Its click handler is attached only on the live path at the end of buildContent.
        settingsButton = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(((config.height * 10) / 100) / 2, ((config.height * 10) / 100) / 2);
        layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
        settingsButton.setLayoutParams(layoutParams3);
        settingsButton.setBackgroundColor(Color.TRANSPARENT);
        whole.addView(settingsButton);
        settingsButton.setImageResource(R.drawable.settings);
        rootLayout.addView(whole);

        // Mirrors the settings cluster, but only a bottom rule is passed, so it starts at the left
        // edge and is shifted right by a fifth of the width instead.
        final RelativeLayout wholeSearch = new RelativeLayout(context);
        ViewHelper.applyLayoutParams((config.height * 10) / 100, (config.height * 10) / 100, wholeSearch, RelativeLayout.ALIGN_PARENT_BOTTOM);
        int x2 = (config.width / 5);
        wholeSearch.setX(x2);
        int y2 = (config.height / 8);
        wholeSearch.setY(-y2);
        wholeSearch.setBackgroundColor(Color.TRANSPARENT);

        SpinnerView searchColor = new SpinnerView(context, "FF0000", (config.height * 10) / 100, (config.height * 10) / 100, host.getAnimationStatus(), (((config.height * 10) / 100)) / 2.0f, (((config.height * 10) / 100)) / 2.0f);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams((config.height * 10) / 100, (config.height * 10) / 100);
        searchColor.setLayoutParams(layoutParams5);
        layoutParams5.addRule(RelativeLayout.CENTER_IN_PARENT);
        searchColor.setBackgroundColor(Color.TRANSPARENT);

        if (!config.isPreview) {
            Launcher.homeController.addPageListener(searchColor);
            Launcher.homeController.addThemeListener(searchColor);
        }
        wholeSearch.addView(searchColor);

        searchButton = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(((config.height * 10) / 100) / 2, ((config.height * 10) / 100) / 2);
        layoutParams6.addRule(RelativeLayout.CENTER_IN_PARENT);
        searchButton.setLayoutParams(layoutParams6);
        searchButton.setBackgroundColor(Color.TRANSPARENT);
        // Unlike the settings icon, this one is padded by config.margin on every side, which
        // shrinks the image within its half-size box. At height 1920 that box is 96, so a margin
        // of 48 leaves no room for the image.
        searchButton.setPadding(config.margin, config.margin, config.margin, config.margin);
        wholeSearch.addView(searchButton);
        searchButton.setImageResource(R.drawable.search);
        rootLayout.addView(wholeSearch);

        // Each side strip is three quarters of the width long and 7% of the height thick (810 by
        // 134 at 1080 by 1920), centered vertically and turned ±90 degrees. Rotation pivots on the
        // view's center by default, so setX places the unrotated box whose center becomes the
        // strip's center.
        int x4 = config.height * 7 / 100;
        int x5 = config.width * 3 / 4;
        TrapezoidIconView leftstrip = new TrapezoidIconView(context, x5, x4, "FF0000");
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(x5, x4);
        leftstrip.setLayoutParams(layoutParams1);
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        leftstrip.setRotation(-90);
        // With width 1080 this is -405 + 2 × margin, which puts the left strip's center at x = 2 ×
        // margin, next to the left edge.
        float x0 = -x5 / 2.0f + (config.margin * 2);
        leftstrip.setX(x0);
        leftstrip.setBackgroundColor(Color.parseColor("#00FF00FF"));
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(leftstrip);
        }
        rootLayout.addView(leftstrip);

        int x7 = config.width * 3 / 4;
        TrapezoidIconView rightstrip = new TrapezoidIconView(context, x7, x4, "FF0000");
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(x7, x4);
        rightstrip.setLayoutParams(layoutParams2);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        rightstrip.setRotation(90);
        // For width 1080 and height 1920 this is 810 - 134 - 2 × margin = 676 - 2 × margin, which
        // puts the right strip's center at 1081 - 2 × margin.
        rightstrip.setX(x7 - x4 - (config.margin * 2));
        rightstrip.setBackgroundColor(Color.parseColor("#00FF00FF"));
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(rightstrip);
        }
        rootLayout.addView(rightstrip);

        // The drawer wedge is a quarter of the width by 15% of the height (270 by 288 at 1080 by
        // 1920), centered at the bottom.
        int marginBottomDrawer = 15 * config.height / 100;
        final WedgeView wedgeView = new WedgeView(context, config.width / 4, marginBottomDrawer);
        RelativeLayout.LayoutParams layouParams7 = new RelativeLayout.LayoutParams(config.width / 4, marginBottomDrawer);
        layouParams7.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layouParams7.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        wedgeView.setLayoutParams(layouParams7);
        wedgeView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(wedgeView);
        }
        rootLayout.addView(wedgeView);

        // The open-apps icon is a square of the wedge height, centered in the wedge and lowered by
        // one margin. Padding of a fifteenth of the width on three sides and a tenth on top (72
        // and 108 for width 1080) shrinks the image.
        final ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(marginBottomDrawer, marginBottomDrawer);
        imageView.setLayoutParams(layoutParams8);
        layoutParams8.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setImageResource(R.drawable.openapps);
        imageView.setY(config.margin);
        int allsideMargin = config.width / 15;
        int bottomMargin = config.width / 10;
        imageView.setPadding(allsideMargin, bottomMargin, allsideMargin, allsideMargin);
        wedgeView.addView(imageView);

        // Icons are added last, so the dock and cluster draw over the widgets above wherever they
        // overlap.
        if (config.isPreview) {
            addAppIcons(apps);
        } else {
            // A null or empty cached list means the apps are not loaded yet. Loading is deferred,
            // buildContent returns the root without icons, and AppLoadTask adds them once it is
            // done.
            if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
                addAppIcons(LauncherState.apps);
            } else {
                // load the apps in the background and add the icons afterwards
                AppLoadTask appLoadTask = new AppLoadTask();
                // The thread-pool executor lets this load run alongside other AsyncTasks instead
                // of waiting in the default serial queue. doInBackground ignores the empty String
                // array.
                appLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

            }
        }

        if (!config.isPreview) {
            RelativeLayout relativeLayout = new RelativeLayout(context);
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT in both directions, so this holder takes
            // only the size of the drawer tab placed in it.
            ViewUtils.setLayoutSize(-2, -2, relativeLayout);
            rootLayout.addView(relativeLayout);

            // For width 1080 the size arguments are 180 and 135 and the offset is 540 - 90 = 450,
            // which is half the width less half of 180, so the tab sits centered horizontally.
            LauncherUtils.addDrawerTab(relativeLayout, context, config.width / 6, config.width / 8, (config.width / 2 - (config.width / 6) / 2), 0, "#FF0000", "#FFFFFF", 90);

            // Click handlers are attached only on the live path, so the preview's buttons do
            // nothing when tapped.
            settingsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LauncherUtils.showSettings(context);
                }
            });

            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds a ThemeInfo that names a fixed component with enabled set to false,
                    // then asks LauncherUtils.openApp to start it, passing null as the last
                    // argument.
                    ThemeInfo loadApps = new ThemeInfo();
                    loadApps.componentName = "com.google.android.googlequicksearchbox";
                    loadApps.enabled = false;
                    LauncherUtils.openApp(context, activity, loadApps, null);
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap is ignored when the config has no viewPager. Otherwise the pager
                    // moves to the page index in the inherited rowCount field.
                    if (config.viewPager != null) {
                        config.viewPager.setCurrentItem(rowCount);
                    }
                }
            });


        }

        return rootLayout;

    }


    /**
     * Builds the params for the four cluster icons: a full-size frame, the icon at 60%, labels
     * off, and both clickable and long-clickable. iconStyle is assigned twice, and
     * config.iconStyle, assigned last, is the value kept.
     */
    public final IconParams createCircleIconParams(int width, int height, int offsetX, int offsetY, int[] rules) {
        IconParams onIconDesignSetting = new IconParams();

        onIconDesignSetting.width = width;
        onIconDesignSetting.height = height;
        onIconDesignSetting.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        onIconDesignSetting.margin = config.margin;
        onIconDesignSetting.widthPercent = 100;
        onIconDesignSetting.heightPercent = 100;
        onIconDesignSetting.iconPercent = 60;
        onIconDesignSetting.iconStyle = config.iconStyle;
        onIconDesignSetting.textColor = "FFFFFF";
        onIconDesignSetting.typeface = config.typeface;
        onIconDesignSetting.iconShape = 25;
        onIconDesignSetting.themeColor = "FF0000";
        onIconDesignSetting.showLabel = false;

        onIconDesignSetting.x = offsetX;
        onIconDesignSetting.y = offsetY;
        onIconDesignSetting.labelPercent = 80;

        onIconDesignSetting.rules = rules;
        onIconDesignSetting.clickable = true;
        onIconDesignSetting.longClickable = true;
        return onIconDesignSetting;
    }

    /**
     * Builds the params for the six dock icons: a frame at 95% and the icon at 90%, with labels
     * off. As in createCircleIconParams, config.iconStyle replaces the literal style set just
     * before it.
     */
    public final IconParams createDockIconParams(int width, int height, int offsetX, int offsetY, int[] rules, int position) {
        IconParams onIconDesignSetting = new IconParams();

        onIconDesignSetting.width = width;
        onIconDesignSetting.height = height;
        onIconDesignSetting.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        onIconDesignSetting.margin = config.margin;
        onIconDesignSetting.widthPercent = 95;
        onIconDesignSetting.heightPercent = 95;
        onIconDesignSetting.iconPercent = 90;
        onIconDesignSetting.iconStyle = config.iconStyle;
        onIconDesignSetting.textColor = "FFFFFF";
        onIconDesignSetting.typeface = config.typeface;
        onIconDesignSetting.iconShape = -1;
        onIconDesignSetting.themeColor = "0000ffff";
        onIconDesignSetting.showLabel = false;
        onIconDesignSetting.x = offsetX;
        onIconDesignSetting.y = offsetY;
        onIconDesignSetting.labelPercent = 80;
        onIconDesignSetting.rules = rules;

        onIconDesignSetting.clickable = true;
        onIconDesignSetting.longClickable = true;

        return onIconDesignSetting;
    }

    /**
     * Loads the app list off the main thread, then adds the icons on it. It writes the shared
     * static LauncherState.apps, so other readers see the new list once doInBackground has
     * assigned it.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final String doInBackground(String... strArr) {
            // The database is tried first. doInBackground always returns null, and onPostExecute
            // reads LauncherState.apps rather than that result.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            // fall back to the loader when the database has no apps
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                // An empty loader result is not retried; addAppIcons then receives that same short
                // or null list.
                LauncherState.apps = new AppLoader().loadApps(context, host);

            }
            return null;
        }

        @Override
        public final void onProgressUpdate(Void... voidArr) {
            super.onProgressUpdate(voidArr);
        }

        @Override
        public final void onPostExecute(String str) {
            super.onPostExecute(str);
            // onPostExecute runs on the main thread, so adding views is allowed here. It uses
            // rootLayout as set by the latest buildContent call.
            addAppIcons(LauncherState.apps);
        }
    }

    /**
     * Reads launchApps at indexes 0 through 9; with fewer than ten entries only the dock is added,
     * without icons. Indexes 0 to 5 go on the bottom dock and 6 to 9 into a
     * centered square cluster. It adds to rootLayout, so createView must have built that first.
     */
    public final void addAppIcons(List<ListEntry> launchApps) {
        // arrRoule1 has only a bottom rule, so its icons start from the left. arrRoule2 also
        // anchors to the right, which is why the mirrored offsets below are negated.
        final int[] arrRoule1 = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM};
        final int[] arrRoule2 = new int[]{RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM};

        // The dock is full width and 24% of the height (460 at height 1920). It is added before
        // the list check, and each call adds another dock to rootLayout.
        int i7 = (config.height * 24) / 100;
        final PathIconView dockView = new PathIconView(context, config.width, i7);
        RelativeLayout.LayoutParams viewlayoutParams = new RelativeLayout.LayoutParams(config.width, i7);
        viewlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dockView.setLayoutParams(viewlayoutParams);
        dockView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(dockView);
        }
        rootLayout.addView(dockView);
        if (launchApps == null || launchApps.size() < 10) return;

        // Worked sizes for width 1080 and height 1920: x7 = 540 × 13 / 100 = 70, x8 = 135 and x9 =
        // -(460 / 7) = -65. Icon 0 sits at x 70 and icon 1 at x 275, each 135 square with y offset
        // -65.
        int x10 = config.width / 2;
        int x7 = x10 * 13 / 100;
        int x8 = config.width / 8;

        int x9 = -(i7 / 7);

        final IconParams onIconDesignSetting = createDockIconParams(x8, x8, x7, x9, arrRoule1, -1);
        dockView.addView(LauncherUtils.createIconView(context, activity, launchApps.get(0), onIconDesignSetting, onIconDesignSetting.iconShape, host, config.isPreview));

        int x11 = x8 + x7 + x7;
        IconParams onIconDesignSetting1 = createDockIconParams(x8, x8, x11, x9, arrRoule1, -1);
        dockView.addView(LauncherUtils.createIconView(context, activity, launchApps.get(1), onIconDesignSetting1, onIconDesignSetting1.iconShape, host, config.isPreview));

        // The right side mirrors the left with negated offsets, but index 3 takes the outer slot
        // at -70 and index 2 the inner slot at -275, so from left to right the dock reads 0, 1, 2,
        // 3.
        int x17 = -x7;
        IconParams calculatehashcode5 = createDockIconParams(x8, x8, x17, x9, arrRoule2, -1);
        dockView.addView(LauncherUtils.createIconView(context, activity, launchApps.get(3), calculatehashcode5, calculatehashcode5.iconShape, host, config.isPreview));

        int x18 = -x11;
        IconParams calculatehashcode6 = createDockIconParams(x8, x8, x18, x9, arrRoule2, -1);
        dockView.addView(LauncherUtils.createIconView(context, activity, launchApps.get(2), calculatehashcode6, calculatehashcode6.iconShape, host, config.isPreview));

        // Indexes 4 and 5 form a higher pair at x ±43 (4% of 1080) with y -268 (14% of 1920), at
        // the same 135 size.
        int x19 = (config.width * 4) / 100;
        int x20 = config.width / 8;
        int y11 = -((config.height * 14) / 100);
        IconParams calculatehashcode7 = createDockIconParams(x20, x20, x19, y11, arrRoule1, -1);
        dockView.addView(LauncherUtils.createIconView(context, activity, launchApps.get(4), calculatehashcode7, calculatehashcode7.iconShape, host, config.isPreview));
        IconParams calculatehashcode8 = createDockIconParams(x20, x20, -x19, y11, arrRoule2, -1);
        dockView.addView(LauncherUtils.createIconView(context, activity, launchApps.get(5), calculatehashcode8, calculatehashcode8.iconShape, host, config.isPreview));

        // centered group of four icons
        int mr1 = (config.height * 22) / 100;
        // The cluster box is 22% of the height square (422 at 1920) and each icon is 7% (134).
        // Icons 6 and 7 get x offsets of -67 and +67 around the center.
        final RelativeLayout relativeLayout2 = new RelativeLayout(context);
        ViewUtils2.setSizeAndBackground(mr1, mr1, relativeLayout2, 0);

        int mr2 = (config.height * 7) / 100;

        IconParams calculatehashcode9 = createCircleIconParams(mr2, mr2, -(mr2 / 2), 0, new int[]{RelativeLayout.CENTER_IN_PARENT});
        View appView6 = LauncherUtils.createIconView(context, activity, launchApps.get(6), calculatehashcode9, calculatehashcode9.iconShape, host, config.isPreview);
        relativeLayout2.addView(appView6);
        IconParams calculatehashcode10 = createCircleIconParams(mr2, mr2, (mr2 / 2), 0, new int[]{RelativeLayout.CENTER_IN_PARENT});
        View appView7 = LauncherUtils.createIconView(context, activity, launchApps.get(7), calculatehashcode10, calculatehashcode10.iconShape, host, config.isPreview);
        // appView7 is never passed to addView here. It is handed with relativeLayout2 to
        // LayoutHelper.addViewAndScale, and that call's return value becomes icon 8's vertical
        // offset. The next line does the same with appView8 for icon 9, so these calls must keep
        // this order.
        IconParams calculatehashcode11 = createCircleIconParams(mr2, mr2, 0, LayoutHelper.addViewAndScale(relativeLayout2, appView7, mr2, 3, 4), new int[]{RelativeLayout.CENTER_IN_PARENT});
        View appView8 = LauncherUtils.createIconView(context, activity, launchApps.get(8), calculatehashcode11, calculatehashcode11.iconShape, host, config.isPreview);
        IconParams calculatehashcode12 = createCircleIconParams(mr2, mr2, 0, LayoutHelper.addViewAndScale(relativeLayout2, appView8, -mr2, 3, 4), new int[]{RelativeLayout.CENTER_IN_PARENT});
        relativeLayout2.addView(LauncherUtils.createIconView(context, activity, launchApps.get(9), calculatehashcode12, calculatehashcode12.iconShape, host, config.isPreview));
        // Added last, so the cluster draws above the dock and all the widgets.
        rootLayout.addView(relativeLayout2);
    }


    @Override
    public final int getTextSize() {
        return 16;
    }
}
