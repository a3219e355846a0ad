/*
 * Builds one launcher theme as Android view trees. getHeaderView builds a header: corner
 * decorations, a weather widget, and a circle, dial and weather view nested inside one another.
 * buildContent builds the home page: a wallpaper or plain root, a drawer tab, ring and spinner
 * views, time, date and battery widgets, and nine app icons. setConfig must run before either
 * builder, because both read config. Outside preview, views register with Launcher.homeController,
 * and the app list comes from LauncherState.apps or from AppListLoader, which lays out the icons
 * once it finishes. The other overrides return fixed settings.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.battery.BatteryWidgetBuilder;
import app.text.DialView;
import app.text.WeatherView;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.views.RingIconView;
import app.views.SpinnerView;
import app.views.TrapezoidIconView;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.weather.Refreshable;

import com.alvaria.hitech.compactlauncher.Launcher;

import gauge.view.CircleView;

import java.util.List;

public
final class CircuitHitechTheme extends ThemeBase {

    public final Activity activity;
    public final Context context;
    /**
     * Source of the animation flag read by buildContent; the app loader and icon views also
     * receive it.
     */
    public final AppPrefs host;
    /**
     * Root of the content page, replaced on each buildContent call; layoutApps and AppListLoader
     * add icons to it, so buildContent must run first.
     */
    public RelativeLayout container;
    /**
     * Set only by setConfig in preview mode; otherwise it stays null and the live path reads
     * LauncherState.apps instead.
     */
    public List<ListEntry> apps;
    /**
     * Null until setConfig runs; nearly every builder method dereferences it.
     */
    public ThemeConfig config;

    /**
     * Stores the collaborators only; config is left unset until setConfig.
     */
    public CircuitHitechTheme(final Context context, final Activity activity,
        final AppPrefs host) {
        this.context = context;
        this.activity = activity;
        this.host = host;
    }

    @Override
    public void initDefaults() {
    }

    @Override
    public String getColor() {
        // Hex RGB string without a leading '#'; getAccentColor returns the same value.
        return "01FDD7";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public String getTitle() {
        return "Circuit Hitech";
    }

    /**
     * Keeps the config and, in preview, takes the list reference LauncherState.apps holds at this
     * moment, so a later reassignment of that static field is not seen by apps.
     */
    @Override
    public void setConfig(final ThemeConfig config) {
        this.config = config;

        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }

    @Override
    public void initExtras() {
    }

    @Override
    public void release() {
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    /**
     * A new tree is built on each call, and outside preview each call registers fresh listeners.
     * For example, with width 1080 and height 1000, the corners are 216 px, the circle is 260 px,
     * the dial is 195 px and the inner weather view is 195 by 97 px.
     */
    @Override
    public RelativeLayout getHeaderView() {
        RelativeLayout parentRelatveLayout;
        parentRelatveLayout = new RelativeLayout(context);
        parentRelatveLayout.setLayoutParams(
            new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));

        int iconCornerWidth = config.width / 5;

        addCornerDecorations(context, iconCornerWidth, config.color,
            parentRelatveLayout);

        View shapeView = new app.weather.WeatherWidgetFactory().createWeatherWidget(62,
            context, activity, config.width, config.height,
            config.color, config.typeface, config.isPreview, host);
        RelativeLayout.LayoutParams shapeLayoutParam =
            new RelativeLayout.LayoutParams(config.width, config.height);
        shapeView.setLayoutParams(shapeLayoutParam);
        shapeLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // In an eight-digit colour string the first byte is alpha, which is zero here, so the
        // background is fully transparent.
        shapeView.setBackgroundColor(Color.parseColor("#00FF00FF"));
        if (!config.isPreview) {
            // The cast throws ClassCastException unless the factory's view implements
            // app.weather.Refreshable.
            Launcher.homeController.addLifecycleListener((Refreshable) shapeView);
        }
        parentRelatveLayout.addView(shapeView);

        // Integer percentage of the height; the dial and the weather view below are sized as
        // fractions of this value, using integer division.
        final int widgetWidth = config.height * 26 / 100;
        CircleView circleView = new CircleView(context, widgetWidth, widgetWidth,
            this.config.color, this.config.margin / 6);
        RelativeLayout.LayoutParams circleViewLayoutParams =
            new RelativeLayout.LayoutParams(widgetWidth, widgetWidth);
        circleViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        circleView.setLayoutParams(circleViewLayoutParams);
        circleView.setBackgroundColor(Color.parseColor("#00000000"));
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(circleView);
        }
        DialView dialView = new DialView(context, this.config.color,
            3 * widgetWidth / 4, 3 * widgetWidth / 4);

        RelativeLayout.LayoutParams dialViewLayoutParams =
            new RelativeLayout.LayoutParams(3 * widgetWidth / 4, 3 * widgetWidth / 4);
        dialViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialView.setLayoutParams(dialViewLayoutParams);
        dialView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(dialView);
        }
        // The dial is a child of the circle, and the weather view below is a child of the dial, so
        // all three share one centre.
        circleView.addView(dialView);

        WeatherView weatherView = new WeatherView(context, 3 * widgetWidth / 4, 3 * widgetWidth / 8,
            this.config.color, activity, config.isPreview);
        RelativeLayout.LayoutParams weatherViewLayoutParams =
            new RelativeLayout.LayoutParams(3 * widgetWidth / 4, 3 * widgetWidth / 8);
        weatherViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        weatherView.setLayoutParams(weatherViewLayoutParams);
        // The view is not laid out yet, so its left and top are zero; setX and setY therefore
        // become translations, shifting it margin pixels right and down from its centred place.
        weatherView.setX(this.config.margin);
        weatherView.setY(this.config.margin);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(weatherView);
        }
        dialView.addView(weatherView);

        parentRelatveLayout.addView(circleView);

        return parentRelatveLayout;
    }

    /**
     * In preview, the root is the wallpaper view sized width by height, and previewContent is
     * appended when it is non-null. Live, the root is a plain layout at full parent height. Either
     * way, the decorations, widgets and icons are then added on top of it.
     */
    @Override
    public RelativeLayout buildContent(RelativeLayout previewContent) {
        if (this.config.isPreview) {
            container = androidx.activity.WallpaperFactory.build(this.config.wallpaper, context, this.config.width,
                this.config.height, activity, this.config.wallpaperColorIndex
            );
            container.setLayoutParams(
                new RelativeLayout.LayoutParams(this.config.width, this.config.height));
            container.setBackgroundColor(Color.TRANSPARENT);
            if (previewContent != null) {
                container.addView(previewContent);
            }
        } else {
            container = new RelativeLayout(context);
            container.setLayoutParams(
                new RelativeLayout.LayoutParams(this.config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        if (!config.isPreview) {
            RelativeLayout iconBgContainer = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, iconBgContainer);
            container.addView(iconBgContainer);

            // The tab hugs the right edge. For example, width 1080 and height 2000 give a 216 by
            // 135 tab at x 864, y 320.
            int tabWidth = config.width / 5;
            int tabHeight = config.width / 8;
            int tabY = config.height * 16 / 100;
            int tabX = config.width - tabWidth;

            LauncherUtils.addDrawerTab(iconBgContainer, context, tabWidth, tabHeight, tabX, tabY,
                ViewHelper.newBuilder("#").append(config.color).toString(), "#FFFFFF", 180);
        }

        int iconCornerWidth = this.config.width / 5;

        addCornerDecorations(context, iconCornerWidth, config.color, container);

        // Sized from height, not width. For example, height 2000 gives a 640 px ring and a 400 px
        // spinner.
        final int widgetWidth = this.config.height * 32 / 100;
        RingIconView ringIconView =
            new RingIconView(context, widgetWidth, widgetWidth, this.config.color);
        RelativeLayout.LayoutParams ringIconViewLayoutParams =
            new RelativeLayout.LayoutParams(widgetWidth, widgetWidth);
        ringIconView.setLayoutParams(ringIconViewLayoutParams);
        ringIconViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ringIconView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(ringIconView);
        }
        container.addView(ringIconView);

        final int spinnerSize = this.config.height * 20 / 100;
        boolean animationStatus = host.getAnimationStatus();
        // the spinner rotates around its own centre
        float spinnerCenter = spinnerSize / 2.0f;
        SpinnerView spinnerView =
            new SpinnerView(context, spinnerSize, spinnerSize, this.config.color,
                this.config.isPreview, animationStatus, spinnerCenter, spinnerCenter);
        RelativeLayout.LayoutParams spinnerViewLayoutParams =
            new RelativeLayout.LayoutParams(spinnerSize, spinnerSize);
        spinnerViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        spinnerView.setLayoutParams(spinnerViewLayoutParams);
        spinnerView.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(spinnerView);
            Launcher.homeController.addThemeListener(spinnerView);
        }
        container.addView(spinnerView);

        // For example, width 1080 and margin 20 give 500 by 180; 1080/3 is 360 and 360/2 is 180.
        int circleWidgetWidth = config.width / 2 - config.margin * 2;
        View circularWidgetView = new SlidingPanelUtils().createViewForType(137, context, activity,
            circleWidgetWidth, config.width / 3 / 2, config.color,
            config.typeface, config.isPreview
        );
        RelativeLayout.LayoutParams circularWidgetViewLayoutParam =
            new RelativeLayout.LayoutParams(circleWidgetWidth, config.width / 3 / 2);
        circularWidgetView.setLayoutParams(circularWidgetViewLayoutParam);
        circularWidgetView.setBackgroundColor(Color.TRANSPARENT);
        circularWidgetViewLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        circularWidgetViewLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // It is aligned to the bottom first, and the negative translation then lifts it by a sixth
        // of the height, for example about 333 px for height 2000.
        circularWidgetView.setY(-config.height / 6.0f);
        // This is assigned only outside preview. The cast requires the created view to be a TimeWidget.
        if (!config.isPreview) {
            Launcher.homeController.timeWidget = (TimeWidget) circularWidgetView;
        }
        container.addView(circularWidgetView);

        // For height 2000, the date widget is 180 px tall at y 40, so it covers 40 to 220.
        int dateWidgetHeight = config.height * 9 / 100;
        int dateWidgetY = config.height * 2 / 100;
        View dateWidgetView = new app.clock.DateWidgetFactory().createDateWidget(31,
            context, activity, config.width, dateWidgetHeight, config.color,
            config.typeface, config.isPreview
        );
        dateWidgetView.setLayoutParams(
            new RelativeLayout.LayoutParams(config.width, dateWidgetHeight));
        dateWidgetView.setBackgroundColor(Color.TRANSPARENT);
        dateWidgetView.setY(dateWidgetY);

        if (!config.isPreview) {
            Launcher.homeController.dateWidget = (DateWidgetView) dateWidgetView;
        }

        container.addView(dateWidgetView);

        BatteryWidgetBuilder powerWidgetBuilder = new BatteryWidgetBuilder();
        View powerWidgetView = powerWidgetBuilder.createBatteryWidget(137, context, activity,
            this.config.height * 20 / 100, this.config.height * 20 / 100,
            config.color, config.typeface, config.isPreview);
        RelativeLayout.LayoutParams powerWidgetViewLayoutParam =
            new RelativeLayout.LayoutParams(this.config.height * 20 / 100,
                this.config.height * 20 / 100);
        powerWidgetView.setLayoutParams(powerWidgetViewLayoutParam);
        powerWidgetViewLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        powerWidgetView.setBackgroundColor(Color.TRANSPARENT);
        // This rule only centres horizontally, so the top is zero and this y places the battery
        // widget directly under the date widget, at 220 in the example above.
        powerWidgetView.setY(dateWidgetHeight + dateWidgetY);

        if (!config.isPreview) {
            // This cast and the ones for the time and date widgets throw unless the created views
            // have those types.
            Launcher.homeController.batteryWidget = (app.battery.Refreshable) powerWidgetView;
        }

        container.addView(powerWidgetView);

        // Preview uses the list captured by setConfig. Live reuses LauncherState.apps when it is
        // non-empty; otherwise the list loads in the background and the icons appear when the
        // loader finishes.
        if (config.isPreview) {
            layoutApps(apps);
        } else {
            List<ListEntry> loadedApps = LauncherState.apps;
            if (loadedApps != null && loadedApps.size() != 0) {
                layoutApps(LauncherState.apps);
            } else {
                new AppListLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        return container;
    }

    // places the first nine apps along the bottom of the screen
    public void layoutApps(List<ListEntry> appList) {
        // With fewer than nine entries nothing is placed; entries after the ninth are ignored.
        if (appList == null || appList.size() < 9) {
            return;
        }

        // For width 1080 this is 43, since 43.2 is truncated. Icon height is 130 percent of icon
        // width.
        int appHorizontalMargins = config.width * 4 / 100;
        int appTopMargin = config.isPreview ? config.margin : config.margin;
        int iconWidth100P = ViewHelper.computeIntRatio(appHorizontalMargins, 6, config.width, 5);
        int iconHeight100P = 130 * iconWidth100P / 100;
        int x = appHorizontalMargins;
        // Each icon gets the ALIGN_PARENT_BOTTOM rule and a negative y, whose size grows row by
        // row.
        int y = -appTopMargin;
        int[] rules = new int[] {RelativeLayout.ALIGN_PARENT_BOTTOM};

        IconParams iconParams = createIconStyle(iconWidth100P, iconHeight100P, true, x, y, rules);
        // The x returned by addViewLinear is the position given to the second icon.
        x = GeometryHelper.addViewLinear(container,
            LauncherUtils.createIconView(context, activity, appList.get(0), iconParams,
                iconParams.iconShape, host, config.isPreview
            ), x, 2, iconWidth100P
        );

        IconParams appIconParam2 =
            createIconStyle(iconWidth100P, iconHeight100P, true,
                x, y, rules);
        View appItem2 = LauncherUtils.createIconView(context, activity, appList.get(1), appIconParam2,
            appIconParam2.iconShape, host, config.isPreview
        );
        container.addView(appItem2);

        // Column c starts at c*w + (c+1)*m for icon width w and margin m. For example, w 160 and m
        // 43 give 449, 652 and 855 for columns 2, 3 and 4.
        int startX = 2 * iconWidth100P + 3 * appHorizontalMargins;

        IconParams appIconParam3 =
            createIconStyle(iconWidth100P, iconHeight100P,
                true, startX, y, rules
            );
        View apptIem3 = LauncherUtils.createIconView(context, activity, appList.get(2), appIconParam3,
            appIconParam3.iconShape, host, config.isPreview
        );
        container.addView(apptIem3);

        startX = 3 * iconWidth100P + 4 * appHorizontalMargins;

        IconParams appIconParam4 = createIconStyle(iconWidth100P, iconHeight100P, true, startX, y, rules
        );
        View appItem4 = LauncherUtils.createIconView(context, activity, appList.get(3), appIconParam4,
            appIconParam4.iconShape, host, config.isPreview
        );
        container.addView(appItem4);

        startX = 4 * iconWidth100P + 5 * appHorizontalMargins;

        IconParams appIconParam5 = createIconStyle(iconWidth100P, iconHeight100P, true, startX, y, rules);

        View appItem5 = LauncherUtils.createIconView(context, activity, appList.get(4), appIconParam5,
            appIconParam5.iconShape, host, config.isPreview
        );
        container.addView(appItem5);

        // Each row above the bottom one is higher by one icon height plus two margins. For
        // example, height 208 and margin 20 give y -268 here and -516 for the top row.
        y = -iconHeight100P - 3 * appTopMargin;

        // The upper two rows hold only the leftmost and rightmost columns, so the centre stays
        // clear for the ring and spinner.
        startX = appHorizontalMargins;

        IconParams appIconParam6 = createIconStyle(iconWidth100P, iconHeight100P, true, startX, y, rules
        );
        View appItem6 = LauncherUtils.createIconView(context, activity, appList.get(5), appIconParam6,
            appIconParam6.iconShape, host, config.isPreview
        );
        container.addView(appItem6);

        startX = 4 * iconWidth100P + 5 * appHorizontalMargins;

        IconParams appIconParam7 = createIconStyle(iconWidth100P, iconHeight100P, true, startX, y, rules);

        View appItem7 = LauncherUtils.createIconView(context, activity, appList.get(6), appIconParam7,
            appIconParam7.iconShape, host, config.isPreview
        );
        container.addView(appItem7);

        y = -iconHeight100P * 2 - 5 * appTopMargin;

        startX = appHorizontalMargins;

        IconParams appIconParam8 = createIconStyle(iconWidth100P, iconHeight100P, true, startX, y, rules);
        View appItem8 = LauncherUtils.createIconView(context, activity, appList.get(7), appIconParam8,
            appIconParam8.iconShape, host, config.isPreview
        );
        container.addView(appItem8);

        startX = 4 * iconWidth100P + 5 * appHorizontalMargins;

        IconParams appIconParam9 = createIconStyle(iconWidth100P, iconHeight100P, true, startX, y, rules);
        View appItem9 = LauncherUtils.createIconView(context, activity, appList.get(8), appIconParam9,
            appIconParam9.iconShape, host, config.isPreview
        );
        container.addView(appItem9);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public int getIconPadding() {
        return 60;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public int getGridGap() {
        return 26;
    }

    @Override
    public int getMarginTop() {
        return 1;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public int getMaxHeight() {
        return 100;
    }

    @Override
    public int getMaxWidth() {
        return 100;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public int getItemWidth() {
        return 7;
    }

    @Override
    public int getItemHeight() {
        return 137;
    }

    @Override
    public int getItemSpacing() {
        return 4;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getRowCount() {
        return 2;
    }

    @Override
    public int getLabelSize() {
        return 60;
    }

    @Override
    public int getShadowSize() {
        return 15;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public String getAccentColor() {
        return "01FDD7";
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    /**
     * Loads the app list on AsyncTask.THREAD_POOL_EXECUTOR and lays out the icons afterwards; the
     * String result is always null.
     */
    public final class AppListLoader extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {

        }

        @Override
        public String doInBackground(String... strings) {
            List<ListEntry> appList =
                AppDatabase.getInstance().getAppList(context);
            // The database result is stored even when it is null or empty, and it is then replaced
            // by the fallback below.
            LauncherState.apps = appList;
            if (appList != null && appList.size() > 0) {

            } else {
                // nothing stored yet, fall back to loading the installed apps
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, host);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(String s) {
            // Runs on the main thread after doInBackground. It lays out into the current
            // container, and the nine-entry check still applies.
            layoutApps(LauncherState.apps);
        }
    }

    // one decoration in each corner, mirrored by rotation
    public void addCornerDecorations(Context contextValue, int iconCornerWidth, String color, RelativeLayout parentContainer) {
        // Each corner view is width/5 square. The top-right one is unrotated; the others are
        // mirrored with rotationY for the left side and rotationX for the bottom. Outside preview,
        // each one is registered as a page listener.
        TrapezoidIconView shapeView3 =
            new TrapezoidIconView(contextValue, iconCornerWidth, iconCornerWidth, color);
        RelativeLayout.LayoutParams shapeLayoutParam3 =
            new RelativeLayout.LayoutParams(iconCornerWidth, iconCornerWidth);
        shapeView3.setLayoutParams(shapeLayoutParam3);
        shapeView3.setBackgroundColor(Color.TRANSPARENT);
        shapeLayoutParam3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(shapeView3);
        }
        parentContainer.addView(shapeView3);

        TrapezoidIconView shapeView4 =
            new TrapezoidIconView(contextValue, iconCornerWidth, iconCornerWidth, color);
        shapeLayoutParam3 = new RelativeLayout.LayoutParams(iconCornerWidth, iconCornerWidth);
        shapeView4.setLayoutParams(shapeLayoutParam3);
        shapeView4.setRotationY(180.0f);
        shapeView4.setBackgroundColor(Color.TRANSPARENT);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(shapeView4);
        }
        parentContainer.addView(shapeView4);

        shapeView4 = new TrapezoidIconView(contextValue, iconCornerWidth, iconCornerWidth, color);
        shapeLayoutParam3 = new RelativeLayout.LayoutParams(iconCornerWidth, iconCornerWidth);
        shapeView4.setLayoutParams(shapeLayoutParam3);
        shapeView4.setRotationX(180.0f);
        shapeView4.setBackgroundColor(Color.TRANSPARENT);
        shapeLayoutParam3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        shapeLayoutParam3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(shapeView4);
        }
        parentContainer.addView(shapeView4);

        shapeView4 = new TrapezoidIconView(contextValue, iconCornerWidth, iconCornerWidth, color);
        shapeLayoutParam3 = new RelativeLayout.LayoutParams(iconCornerWidth, iconCornerWidth);
        shapeView4.setLayoutParams(shapeLayoutParam3);
        shapeView4.setRotationX(180.0f);
        shapeView4.setRotationY(180.0f);
        shapeView4.setBackgroundColor(Color.TRANSPARENT);
        shapeLayoutParam3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (!config.isPreview) {
            Launcher.homeController.addPageListener(shapeView4);
        }
        parentContainer.addView(shapeView4);
    }

    /**
     * Combines the position and size arguments with config values and fixed percentages. The
     * clickable argument sets showLabel, while clickable and longClickable are always set to true.
     */
    public IconParams createIconStyle(int iconWidth100P, int iconHeight100P, boolean clickable, int x,
        int y, int[] rules) {
        IconParams textStyleParams = new IconParams();
        textStyleParams.width = iconWidth100P;
        textStyleParams.height = iconHeight100P;
        textStyleParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        textStyleParams.margin = config.margin;
        textStyleParams.widthPercent = 90;
        textStyleParams.heightPercent = 90;
        textStyleParams.textSize = config.textSize;
        textStyleParams.textColor = "FFFFFF";
        textStyleParams.typeface = config.typeface;
        textStyleParams.iconShape = config.labelSize;
        textStyleParams.themeColor = config.accentColor;
        textStyleParams.showLabel = clickable;
        textStyleParams.x = x;
        textStyleParams.y = y;
        textStyleParams.iconPercent = 60;
        textStyleParams.labelPercent = 80;
        textStyleParams.rules = rules;
        textStyleParams.clickable = true;
        textStyleParams.longClickable = true;
        return textStyleParams;
    }

}
