/*
 * Builds a home screen page in one RelativeLayout: a weather widget, a time widget, a date widget,
 * a search bar and a page indicator, with a row of four app icons on top. setConfig must run
 * before buildContent, because that method and the icon helpers read config. populateIcons only
 * works after buildContent has created rootLayout. In preview the root is a wallpaper view and the
 * icons come from the list captured by setConfig. Live, the widgets are handed to
 * Launcher.homeController and the icons come from LauncherState.apps; when that list is empty,
 * LoadAppsTask fills it on a pool thread and places the icons afterwards.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.search3.SearchWidget;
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
import app.weather.Refreshable;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;
import app.wallpaper.WaveMath;

public final class BlackListTheme extends ThemeBase {
    /**
     * Created by buildContent and used as the parent of every widget and icon; it stays null until
     * buildContent runs.
     */
    public RelativeLayout rootLayout;
    /**
     * Set only by setConfig in preview mode, to whatever LauncherState.apps held at that moment;
     * live rendering reads LauncherState.apps directly.
     */
    public List<ListEntry> apps;
    public final Context context;
    public final Activity activity;
    public final AppPrefs callbacks;
    /**
     * Supplied by setConfig; its width and height drive every size below, and isPreview chooses
     * between preview and live behaviour.
     */
    public ThemeConfig config;

    /**
     * Keeps the context, activity and preferences that every created view receives; config stays
     * null until setConfig is called.
     */
    public BlackListTheme(Context context, Activity activity, AppPrefs callbacks) {
        this.context = context;
        this.activity = activity;
        this.callbacks = callbacks;
    }

    /**
     * Places the first four entries; with a shorter or null list the icons are left out.
     */
    public final void populateIcons(List<ListEntry> apps2) {
        if (apps2 == null || apps2.size() < 4) return;
        // Sizes come from the page width. With width 1080, margin is 1080*8/100 = 86 after int
        // truncation. An iconSize of 200 gives a cell height iconDiv of 280. A height of 1920
        // gives a yOffset of -96, which becomes the y of every icon.
        int width = this.config.width;
        int margin = width * 8 / 100;
        // Single-element array passed unchanged to every icon as its rules.
        int[] gap = new int[]{12};
        int iconSize = ViewHelper.computeIntRatio(margin, 5, width, 4);
        int iconDiv = iconSize * 140 / 100;
        int yOffset = -this.config.height * 5 / 100;


        IconParams iconConfig = createIconConfig(iconSize, iconDiv, margin, yOffset, gap);
        // The first icon goes in at x = margin through addViewLinear, and that helper's return
        // value becomes the second icon's x.
        int gridY = GeometryHelper.addViewLinear(this.rootLayout, LauncherUtils.createIconView(this.context, this.activity, apps2.get(0), iconConfig, iconConfig.iconStyle, this.callbacks, this.config.isPreview), margin, 2, iconSize);
        IconParams iconConfig2 = createIconConfig(iconSize, iconDiv, gridY, yOffset, gap);
        View view = LauncherUtils.createIconView(this.context, this.activity, apps2.get(1), iconConfig2, iconConfig2.iconStyle, this.callbacks, this.config.isPreview);
        this.rootLayout.addView(view);
        // The last two x positions are fixed formulas: with iconSize 200 and margin 86, the third
        // icon sits at 2*200 + 3*86 = 658 and the fourth at 3*200 + 4*86 = 944.
        IconParams iconConfig3 = createIconConfig(iconSize, iconDiv, (iconSize * 2) + (margin * (4 - 1)), yOffset, gap);
        View view2 = LauncherUtils.createIconView(this.context, this.activity, apps2.get(2), iconConfig3, iconConfig3.iconStyle, this.callbacks, this.config.isPreview);
        this.rootLayout.addView(view2);
        IconParams iconConfig4 = createIconConfig(iconSize, iconDiv, (iconSize * 3) + (margin * (4 - 0)), yOffset, gap);
        View view3 = LauncherUtils.createIconView(this.context, this.activity, apps2.get(3), iconConfig4, iconConfig4.iconStyle, this.callbacks, this.config.isPreview);
        this.rootLayout.addView(view3);

    }

    /**
     * The caller gives the cell size and position; margin, text size, colour, typeface and style
     * come from config, so setConfig must have run. Labels are shown, icon and label each use 75
     * percent, and both click and long click are enabled.
     */
    public final IconParams createIconConfig(int width, int height, int x, int y, int[] ids) {
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = this.config.margin;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 75;
        iconParams.textSize = this.config.textSize;
        iconParams.textColor = this.config.textColor;
        iconParams.typeface = this.config.typeface;
        // Replaces the constant assigned above, so the icon style always comes from config.
        iconParams.iconStyle = this.config.iconStyle;
        iconParams.themeColor = "000000";
        iconParams.showLabel = true;
        iconParams.x = x;
        iconParams.y = y;
        iconParams.labelPercent = 75;
        iconParams.rules = ids;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    @Override
    public final void initDefaults() {
    }

    /**
     * The getters in this class return fixed values and read no state.
     */
    @Override
    public final String getTitle() {
        return "";
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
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
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final void setConfig(ThemeConfig config) {
        // Must run before buildContent. In preview it also keeps the list reference held in
        // LauncherState.apps now, so a preview built later uses that list rather than one loaded
        // afterwards.
        this.config = config;
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout background) {
        // Preview starts from the wallpaper view sized to the full config area, with the caller's
        // background, if any, as its first child. Live mode uses a bare transparent layout
        // config.width wide and MATCH_PARENT (-1) tall.
        if (this.config.isPreview) {
            this.rootLayout = WallpaperFactory.build(this.config.wallpaper, this.context, this.config.width, this.config.height, this.activity, 0);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.config.width, this.config.height);
            this.rootLayout.setLayoutParams(layoutParams);
            this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (background != null) {
                this.rootLayout.addView(background);
            }
        } else {
            this.rootLayout = new RelativeLayout(this.context);
            this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(this.config.width, -1);
            this.rootLayout.setLayoutParams(layoutParams2);
        }

        // widthRatio is simply the full width; minRatio is 30% of the height, 576 for a height of
        // 1920.
        int widthRatio = this.config.width * 100 / 100;
        int minRatio = this.config.height * 30 / 100;


        View appWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(152, this.context, this.activity, widthRatio, minRatio, "000000", this.config.typeface, this.config.isPreview, this.callbacks);

        // Rule 13 is RelativeLayout.CENTER_IN_PARENT. The y is computed in int before the float
        // division, 1920*10 = 19200 / 100.0f = 192.0.
        RelativeLayout.LayoutParams contentPanelLp = new RelativeLayout.LayoutParams(widthRatio, minRatio);
        contentPanelLp.addRule(13);
        appWidget.setLayoutParams(contentPanelLp);
        appWidget.setBackgroundColor(Color.parseColor("#00000000"));
        float temp = this.config.height * 10 / 100.0f;
        appWidget.setY(temp);

        // Only live widgets are registered with homeController. The cast requires the factory to
        // return a Refreshable, otherwise it throws ClassCastException.
        if (!this.config.isPreview) {
            Launcher.homeController.addLifecycleListener((Refreshable) appWidget);
        }
        this.rootLayout.addView(appWidget);

        // Time widget is half the width by 5% of the height, 540 by 96 on a 1080 by 1920 screen,
        // and is centred horizontally by rule 14 (CENTER_HORIZONTAL) at y = 96.
        int val = this.config.width / 2;
        int val2 = this.config.height * 5 / 100;
        View timeWidgetView = new SlidingPanelUtils().createViewForType(116, this.context, this.activity, val, val2, "000000", this.config.typeface, this.config.isPreview);
        RelativeLayout.LayoutParams buttonContainerLp = new RelativeLayout.LayoutParams(val, val2);
        timeWidgetView.setLayoutParams(buttonContainerLp);
        buttonContainerLp.addRule(14);
        timeWidgetView.setBackgroundColor(Color.parseColor("#00FF00FF"));
        timeWidgetView.setX(0);
        temp = this.config.height * 5 / 100.0f;
        timeWidgetView.setY(temp);
        // Live mode stores the view in homeController, so the created view must be a TimeWidget or
        // the cast fails.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidgetView;
        this.rootLayout.addView(timeWidgetView);

        // Date widget is three quarters of the width by 10% of the height, centred horizontally at
        // 13% of the height, just below the time widget's band from 5% to 10%.
        val = this.config.width * 3 / 4;
        val2 = this.config.height * 10 / 100;
        RelativeLayout ct = new app.clock.DateWidgetFactory().createDateWidget(152, this.context, this.activity, val, val2, "000000", this.config.typeface, this.config.isPreview);

        RelativeLayout.LayoutParams ctObj = AngleMath.applyLayoutParams(val, val2, ct);
        ct.setBackgroundColor(Color.parseColor("#00FF00FF"));

        ctObj.addRule(14);
        temp = this.config.height * 13 / 100.0f;
        ct.setY(temp);

        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) ct;
        this.rootLayout.addView(ct);


        // Search bar is 90% of the width by 6% of the height, centred horizontally at 30% of the
        // height (int arithmetic, 576 for 1920). Live mode registers it with homeController as a
        // page listener.
        val = this.config.width * 90 / 100;
        val2 = this.config.height * 6 / 100;
        SearchWidget mySearch = new SearchWidget(this.context, this.activity, val, val2, this.config.typeface, this.config.isPreview);

        RelativeLayout.LayoutParams searchObj = new RelativeLayout.LayoutParams(val, val2);


        mySearch.setLayoutParams(searchObj);
        searchObj.addRule(14);
        mySearch.setBackgroundColor(Color.TRANSPARENT);
        mySearch.setY(this.config.height * 30 / 100);
        if (!this.config.isPreview) {
            Launcher.homeController.addPageListener(mySearch);
        }
        this.rootLayout.addView(mySearch);

        // The indicator is half the width and two config.margin tall, anchored to the bottom (rule
        // 12, ALIGN_PARENT_BOTTOM), centred by rule 14 and lifted by one config.margin.
        PageIndicator pagerIndicator = new PageIndicator(this.context, this.config.width / 2, this.config.margin * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(this.config.width / 2, this.config.margin * 2);
        pagerParams.addRule(12);
        pagerParams.addRule(14);
        pagerParams.setMargins(0, 0, 0, this.config.margin);
        WaveMath.setViewLayoutAndColor(pagerIndicator, pagerParams, "#00000000");
        this.rootLayout.addView(pagerIndicator);

        // The drawer tab exists only live, inside its own wrapper layout. At 1080 by 1920 it is
        // 216 by 135 and placed at y = 1248, which is 65% of the height.
        if (!config.isPreview) {
            RelativeLayout rl3 = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(-2, -2, rl3);
            this.rootLayout.addView(rl3);
            int w = this.config.width;
            int tabWidth = w / 5;
            int tabHeight = w / 8;
            int tabY = this.config.height * 65 / 100;
            LauncherUtils.addDrawerTab(rl3, context, tabWidth, tabHeight, 0, tabY, "#000000", "#FFFFFF", 0);

        }

        // Icons are added last, so they draw above the widgets. Live mode uses LauncherState.apps
        // when it has entries. Otherwise LoadAppsTask loads it off the main thread and calls
        // populateIcons later, after this method has already returned the layout.
        if (this.config.isPreview) {
            this.populateIcons(this.apps);
        } else {
            List<ListEntry> apps = LauncherState.apps;
            if (apps != null && apps.size() != 0) {
                this.populateIcons(LauncherState.apps);
            } else {
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
        }
        return this.rootLayout;
    }

    @Override
    public final void release() {
    }

    @Override
    public final int getItemWidth() {
        return 152;
    }

    @Override
    public final int getItemHeight() {
        return 152;
    }

    @Override
    public final String getColor() {
        return "000000";
    }

    @Override
    public final String getTextColor() {
        return "000000";
    }

    @Override
    public final String getAccentColor() {
        return "000000";
    }

    @Override
    public final int getIconShape() {
        return 2;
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
    public final int getGridGap() {
        return 5;
    }

    @Override
    public final int getIconPadding() {
        return 70;
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final String getIconStyle() {
        return null;
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final int getShadowSize() {
        return 28;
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
    public final String getFontPath() {
        return "fonts/Metropolis-Light.otf";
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
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    /**
     * Loads the app list on a pool thread, publishes it in LauncherState.apps, then places the
     * icons on the main thread.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, Void> {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final Void doInBackground(String... params) {
            // The database result is published first. Only when it is null or empty does the
            // AppLoader list replace it.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(BlackListTheme.this.context);
            LauncherState.apps = list;
            if (list == null || list.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(BlackListTheme.this.context, BlackListTheme.this.callbacks);
            }
            return null;
        }

        @Override
        public final void onProgressUpdate(Void... values) {
        }

        @Override
        public final void onPostExecute(Void result) {
            // onPostExecute runs on the main thread, where rootLayout may be changed;
            // populateIcons skips placement if the list still has fewer than four entries.
            BlackListTheme.this.populateIcons(LauncherState.apps);
        }
    }
}
