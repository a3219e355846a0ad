/*
 * Builds a launcher home-screen theme and supplies its fixed layout constants, colours and font.
 * buildContent creates the root layout, with a wallpaper-backed root in preview and a plain one
 * otherwise. It then stacks a date widget, a time widget, a search bar and a page indicator near
 * the bottom, and fills five app buttons through populateApps. setConfig must run before
 * buildContent, because every layout size is read from settings, and populateApps adds into
 * whatever rootLayout buildContent last created. Outside preview the widgets and search bar are
 * also registered with Launcher.homeController. App entries come from the list captured in
 * setConfig (preview), the shared LauncherState.apps cache, or AppListLoader when that cache is
 * null or empty.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.searchbar.SearchBarView;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.button.SlidingPanelUtils;
import paint.AngleMath;

import java.util.List;
import app.wallpaper.WaveMath;

public final class SideListTheme13 extends ThemeBase {
    public final Activity activity;
    public final Context context;
    /**
     * Null until setConfig runs, so buildContent, populateApps and createIconConfig throw
     * NullPointerException if called before it.
     */
    public ThemeConfig settings;
    /**
     * Assigned only in preview, in setConfig; outside preview it stays null and buildContent reads
     * LauncherState.apps directly instead.
     */
    public List<ListEntry> apps;

    public final AppPrefs listener;
    /**
     * Replaced on every buildContent call; the async loader later populates whichever root is
     * current when it finishes.
     */
    public RelativeLayout rootLayout;

    public SideListTheme13(Context context, Activity activity, AppPrefs listener) {
        super();
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final String getTitle() {
        return "Jordan's theme";
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final int getShadowSize() {
        return 8;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final int getItemWidth() {
        return 156;
    }

    @Override
    public final int getItemHeight() {
        return 156;
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final String getColor() {
        // Colour strings here are six hex digits with no '#', unlike the '#'-prefixed strings
        // passed to Color.parseColor in populateApps.
        return "3BA099";
    }

    @Override
    public final String getAccentColor() {
        return "0bd904";
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final int getIconShape() {
        return 2;
    }

    @Override
    public final int getIconSize() {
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
    public final int getGridGap() {
        return 25;
    }

    @Override
    public final int getMaxWidth() {
        return 90;
    }

    @Override
    public final int getMaxHeight() {
        return 90;
    }

    @Override
    public final String getIconStyle() {
        return null;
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
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final void setConfig(ThemeConfig config) {
        this.settings = config;
        // Captures the shared list reference at configuration time, so a preview shows whatever
        // LauncherState.apps held then (possibly null).
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout contentView) {
        // In preview the root is exactly width by height and the caller's contentView is nested
        // inside it; outside preview contentView is ignored.
        if (this.settings.isPreview) {
            this.rootLayout =
                    androidx.activity.WallpaperFactory.build(
                            this.settings.wallpaper,
                            this.context,
                            this.settings.width,
                            this.settings.height,
                            this.activity,
                            this.settings.wallpaperColorIndex);
            RelativeLayout.LayoutParams rootParams =
                    new RelativeLayout.LayoutParams(this.settings.width, this.settings.height);
            this.rootLayout.setLayoutParams(rootParams);
            this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (contentView != null) {
                this.rootLayout.addView(contentView);
            }
        } else {
            // -1 is MATCH_PARENT, so the live root fills its parent's height while keeping the
            // configured width.
            this.rootLayout = new RelativeLayout(this.context);
            this.rootLayout.setLayoutParams(
                    new RelativeLayout.LayoutParams(this.settings.width, -1));
        }
        // Sized width/4 by height/15; for a 1080x1920 screen that is 270 by 128 px.
        View clockView =
                new app.clock.DateWidgetFactory().createDateWidget(
                                156,
                                this.context,
                                this.activity,
                                this.settings.width / 4,
                                this.settings.height / 15,
                                "3BA099",
                                this.settings.typeface,
                                this.settings.isPreview);
        RelativeLayout.LayoutParams clockParams =
                new RelativeLayout.LayoutParams(
                        this.settings.width / 4, this.settings.height / 15);
        clockView.setLayoutParams(clockParams);
        // Rule 14 is CENTER_HORIZONTAL and 12 is ALIGN_PARENT_BOTTOM; adding rules after
        // setLayoutParams still works because the view holds this same params object until layout.
        clockParams.addRule(14);
        clockParams.addRule(12);
        clockView.setBackgroundColor(Color.TRANSPARENT);
        // The view has not been laid out yet, so its top is 0 and setY acts as an upward
        // translation from the bottom-aligned spot: 3% of height plus 15% of width, e.g. 57.6 +
        // 162 = 219.6 px at 1080x1920.
        clockView.setY(
                0.0F
                        - (((float) (this.settings.height * 3) / 100.0F)
                        + ((float) this.settings.width * 15.0F / 100.0F)));
        // The cast needs WidgetFactory to return a DateWidgetView for this type, or it throws
        // ClassCastException. The registry is static, so each build outside preview overwrites the
        // previous entry.
        if (!settings.isPreview) Launcher.homeController.dateWidget =
                ((DateWidgetView) clockView);
        this.rootLayout.addView(clockView);
        // Width is three quarters of the screen halved, e.g. 1080 gives 810 / 2 = 405 px, and
        // height 1920 / 13 truncates to 147 px.
        View timeView =
                new SlidingPanelUtils()
                        .createViewForType(
                                156,
                                this.context,
                                this.activity,
                                this.settings.width * 3 / 4 / 2,
                                this.settings.height / 13,
                                "3BA099",
                                this.settings.typeface,
                                this.settings.isPreview);
        RelativeLayout.LayoutParams timeParams =
                new RelativeLayout.LayoutParams(
                        this.settings.width * 3 / 4 / 2, this.settings.height / 13);
        timeView.setLayoutParams(timeParams);
        // Rule 11 is ALIGN_PARENT_RIGHT, so this widget sits at the bottom-right corner rather
        // than centred.
        timeParams.addRule(11);
        timeParams.addRule(12);
        timeView.setBackgroundColor(Color.TRANSPARENT);
        // Lifted by 3% of height plus 10% of width, e.g. 57.6 + 108 = 165.6 px, so it sits lower
        // than the date widget.
        timeView.setY(
                0.0F
                        - (((float) (this.settings.height * 3) / 100.0F)
                        + ((float) this.settings.width * 10.0F / 100.0F)));
        // Same rule as the clock: this view must be a TimeWidget, and it is registered only
        // outside preview.
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeView;
        this.rootLayout.addView(timeView);
        // Same size and lift as the time widget, but with no horizontal rule it stays at the left
        // edge, opposite the time widget.
        SearchBarView searchBar =
                new SearchBarView(
                        this.context,
                        this.activity,
                        this.settings.width * 3 / 4 / 2,
                        this.settings.height / 13,
                        this.settings.isPreview);
        RelativeLayout.LayoutParams searchParams =
                new RelativeLayout.LayoutParams(
                        this.settings.width * 3 / 4 / 2, this.settings.height / 13);
        searchBar.setLayoutParams(searchParams);
        searchParams.addRule(12);
        searchBar.setY(
                0.0F
                        - (((float) (this.settings.height * 3) / 100.0F)
                        + ((float) this.settings.width * 10.0F / 100.0F)));
        searchBar.setBackgroundColor(Color.TRANSPARENT);
        if (!this.settings.isPreview) {
            // Only the live screen subscribes to page changes; a preview search bar is never
            // registered.
            Launcher.homeController.addPageListener(searchBar);
        }
        this.rootLayout.addView(searchBar);
        // Half the screen wide and twice settings.iconSize tall, centred at the bottom with a
        // bottom margin of one iconSize.
        PageIndicator indicator =
                new PageIndicator(this.context, this.settings.width / 2, this.settings.iconSize * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams indicatorParams =
                new RelativeLayout.LayoutParams(this.settings.width / 2, this.settings.iconSize * 2);
        indicatorParams.addRule(12);
        indicatorParams.addRule(14);
        indicatorParams.setMargins(0, 0, 0, this.settings.iconSize);
        WaveMath.setViewLayoutAndColor(indicator, indicatorParams, "#00000000");
        this.rootLayout.addView(indicator);
        // Source order: preview uses the list captured in setConfig; otherwise a non-empty shared
        // cache is used at once; only an empty or null cache triggers the background load.
        if (this.settings.isPreview) {
            this.populateApps(this.apps);
        } else if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
            this.populateApps(LauncherState.apps);
        } else {
            // Runs on the thread pool so it is not queued behind other AsyncTasks; the buttons
            // stay unfilled until onPostExecute calls populateApps.
            new SideListTheme13.AppListLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
        return this.rootLayout;
    }

    /**
     * Reads list.get(0) through list.get(4); a button past the end of a shorter list stays empty. A
     * null list throws NullPointerException.
     */
    public final void populateApps(List<ListEntry> list) {
        // The centre button is a square 15% of screen width, e.g. 162 px at width 1080, and it
        // receives list.get(0).
        int mainBtnWidth = this.settings.width * 15 / 100;
        int mainBtnHeight = this.settings.width * 15 / 100;
        RelativeLayout mainBtn = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams mainBtnParams = AngleMath.applyLayoutParams(mainBtnWidth, mainBtnHeight, mainBtn);
        // Color.parseColor reads eight digits as AARRGGBB, so an alpha of 00 makes every button
        // container fully transparent.
        mainBtn.setBackgroundColor(Color.parseColor("#000000FF"));
        mainBtnParams.addRule(14);
        mainBtnParams.addRule(12);
        // As in buildContent, setY before layout acts as an upward offset, here 3% of height,
        // shared by all five buttons so their bottoms line up.
        mainBtn.setY(0.0F - (float) this.settings.height * 3.0F / 100.0F);
        this.rootLayout.addView(mainBtn);

        // The literal 1 becomes the centre icon's iconShape, while the four side icons use
        // settings.iconShape.
        IconParams mainIconConfig = this.createIconConfig(this.settings.width * 15 / 100, this.settings.width * 15 / 100, new int[0], 1);
        if (list.size() > 0) {
            View mainLauncherItem = LauncherUtils.createIconView(this.context, this.activity, list.get(0), mainIconConfig, mainIconConfig.labelColor, this.listener, this.settings.isPreview);
            mainBtn.addView(mainLauncherItem);
        }

        // Side buttons are squares 10% of width, e.g. 108 px at width 1080.
        int buttonWidth = this.settings.width * 10 / 100;
        int buttonHeight = this.settings.width * 10 / 100;
        RelativeLayout topLeftBtn = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams topLeftParams = AngleMath.applyLayoutParams(buttonWidth, buttonHeight, topLeftBtn);
        topLeftBtn.setBackgroundColor(Color.parseColor("#000000FF"));
        topLeftParams.addRule(12);
        topLeftParams.addRule(14);
        // Starting from the horizontal centre, setX shifts this button left by 19% of width, e.g.
        // 205.2 px at 1080; the other side buttons use 35% left, 35% right and 19% right.
        topLeftBtn.setX(0.0F - (float) this.settings.width * 19.0F / 100.0F);
        topLeftBtn.setY(0.0F - (float) this.settings.height * 3.0F / 100.0F);
        this.rootLayout.addView(topLeftBtn);

        // Fills the inner left slot with list.get(1); list.get(2) goes to the outer left slot at
        // 35%.
        IconParams topLeftIconConfig = this.createIconConfig(this.settings.width * 10 / 100, this.settings.width * 10 / 100, new int[0], this.settings.iconShape);
        if (list.size() > 1) {
            View topLeftLauncherItem = LauncherUtils.createIconView(this.context, this.activity, list.get(1), topLeftIconConfig, topLeftIconConfig.labelColor, this.listener, this.settings.isPreview);
            topLeftBtn.addView(topLeftLauncherItem);
        }

        RelativeLayout middleLeftBtn = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams middleLeftParams = AngleMath.applyLayoutParams(buttonWidth, buttonHeight, middleLeftBtn);
        middleLeftBtn.setBackgroundColor(Color.parseColor("#000000FF"));
        middleLeftParams.addRule(12);
        middleLeftParams.addRule(14);
        middleLeftBtn.setX(0.0F - (float) this.settings.width * 35.0F / 100.0F);
        middleLeftBtn.setY(0.0F - (float) this.settings.height * 3.0F / 100.0F);
        this.rootLayout.addView(middleLeftBtn);

        IconParams middleLeftIconConfig = this.createIconConfig(this.settings.width * 10 / 100, this.settings.width * 10 / 100, new int[0], this.settings.iconShape);
        if (list.size() > 2) {
            View middleLeftLauncherItem = LauncherUtils.createIconView(this.context, this.activity, list.get(2), middleLeftIconConfig, middleLeftIconConfig.labelColor, this.listener, this.settings.isPreview);
            middleLeftBtn.addView(middleLeftLauncherItem);
        }

        // Outer right button (index 3)
        RelativeLayout middleRightBtn = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams middleRightParams = AngleMath.applyLayoutParams(buttonWidth, buttonHeight, middleRightBtn);
        middleRightBtn.setBackgroundColor(Color.parseColor("#000000FF"));
        middleRightParams.addRule(12);
        middleRightParams.addRule(14);
        middleRightBtn.setX(0.0F + (float) this.settings.width * 35.0F / 100.0F);
        middleRightBtn.setY(0.0F - (float) this.settings.height * 3.0F / 100.0F);
        this.rootLayout.addView(middleRightBtn);

        IconParams middleRightIconConfig = this.createIconConfig(this.settings.width * 10 / 100, this.settings.width * 10 / 100, new int[0], this.settings.iconShape);
        if (list.size() > 3) {
            View middleRightLauncherItem = LauncherUtils.createIconView(this.context, this.activity, list.get(3), middleRightIconConfig, middleRightIconConfig.labelColor, this.listener, this.settings.isPreview);
            middleRightBtn.addView(middleRightLauncherItem);
        }

        // Inner right button (index 4)
        RelativeLayout topRightBtn = new RelativeLayout(this.context);
        // Params are built and attached directly here, while the other four buttons get theirs
        // through AngleMath.applyLayoutParams.
        RelativeLayout.LayoutParams topRightParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        topRightBtn.setLayoutParams(topRightParams);
        topRightBtn.setBackgroundColor(Color.parseColor("#000000FF"));
        topRightParams.addRule(12);
        topRightParams.addRule(14);
        topRightBtn.setX(0.0F + (float) this.settings.width * 19.0F / 100.0F);
        topRightBtn.setY(0.0F - (float) this.settings.height * 3.0F / 100.0F);
        this.rootLayout.addView(topRightBtn);

        IconParams topRightIconConfig = this.createIconConfig(this.settings.width * 10 / 100, this.settings.width * 10 / 100, new int[0], this.settings.iconShape);
        if (list.size() > 4) {
            View topRightLauncherItem = LauncherUtils.createIconView(this.context, this.activity, list.get(4), topRightIconConfig, topRightIconConfig.labelColor, this.listener, this.settings.isPreview);
            topRightBtn.addView(topRightLauncherItem);
        }

        // Add text box outside preview mode
        if (!this.settings.isPreview) {
            RelativeLayout labelContainer = new RelativeLayout(this.context);
            // -2 is WRAP_CONTENT, so the container sizes itself around the drawer tab.
            ViewUtils.setLayoutSize(-2, -2, labelContainer);
            this.rootLayout.addView(labelContainer);

            int labelWidth = this.settings.width / 5;
            int labelHeight = this.settings.width / 8;
            int labelX = this.settings.width - labelWidth;
            int labelY = this.settings.height / 10;

            LauncherUtils.addDrawerTab(labelContainer, this.context, labelWidth, labelHeight, labelX, labelY, "#000000", "#FFFFFF", 180);
        }
    }

    /**
     * The fourth argument, named labelColor, is stored as iconShape, and the int array becomes
     * rules; every caller passes an empty array, so no rules are applied.
     */
    public final IconParams createIconConfig(int width, int height, int[] colors, int labelColor) {
        IconParams config = new IconParams();
        config.width = width;
        config.height = height;
        config.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        // Margin, text size and typeface follow the current settings, while colours, percentages
        // and style are fixed for this theme.
        config.margin = this.settings.iconSize;
        config.widthPercent = 90;
        config.heightPercent = 90;
        config.iconPercent = 70;
        config.textSize = this.settings.labelStyle;
        config.textColor = "FFFFFF";
        config.typeface = this.settings.typeface;
        config.iconShape = labelColor;
        config.themeColor = "0bd904";
        // Labels are hidden on every button even though isLabelVisible reports true for the theme.
        config.showLabel = false;
        config.x = 0;
        config.y = 0;
        config.labelPercent = 80;
        config.rules = colors;
        config.clickable = true;
        config.longClickable = true;
        return config;
    }

    @Override
    public final void release() {
    }

    /**
     * Raw AsyncTask: doInBackground fills the shared cache off the main thread, then onPostExecute
     * builds the buttons on the main thread.
     */
    public final class AppListLoader extends AsyncTask {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final Object doInBackground(Object[] params) {
            // Tries the stored app list first and scans installed apps with AppLoader only when
            // that returns null or empty; the result is stored in the static cache so later builds
            // skip loading.
            LauncherState.apps = AppDatabase.getInstance().getAppList(SideListTheme13.this.context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(SideListTheme13.this.context, SideListTheme13.this.listener);
            }

            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            // Uses the current rootLayout; an empty list leaves all five buttons blank, and a null
            // list from AppLoader would throw in populateApps.
            SideListTheme13.this.populateApps(LauncherState.apps);
        }

        @Override
        public final void onProgressUpdate(Object[] values) {
        }
    }
}
