/*
 * Builds a launcher home-screen layout: a date widget, a time widget, ten app icons in two rows of
 * five and, outside preview, a drawer tab, all in one RelativeLayout. setConfig must run before
 * buildContent, because every size, colour and the preview flag come from config. buildContent
 * must also create rootLayout before loadApps adds icons to it. The icon list is the snapshot
 * taken in setConfig for previews, or the shared LauncherState.apps when already filled, or else
 * it is loaded by LoadAppsTask, which fills LauncherState.apps off the main thread and then places
 * the icons. The remaining overrides return fixed theme values.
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
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;

public final class CircularProgressTheme7 extends ThemeBase
{
    public final Context context;
    /**
     * Assigned only by setConfig; loadApps, createIconParams and buildContent all dereference it,
     * so calling them first throws a NullPointerException.
     */
    public ThemeConfig config;
    public final Activity activity;
    /**
     * Assigned only in preview mode, to the list LauncherState.apps referred to when setConfig
     * ran; outside preview it stays null and LauncherState.apps is read directly.
     */
    public List<ListEntry> apps;
    /**
     * Replaced on each buildContent call; loadApps, including the call from LoadAppsTask, adds
     * icons to whichever layout this holds at that moment.
     */
    public RelativeLayout rootLayout;
    public final AppPrefs listener;
    
    public CircularProgressTheme7(final Context context, final Activity activity, final AppPrefs appPrefs) {
        this.context = context;
        this.activity = activity;
        this.listener = appPrefs;
    }
    
    @Override
    public void initDefaults() {
    }
    
    @Override
    public void initExtras() {
    }
    
    @Override
    public void setConfig(final ThemeConfig config) {
        this.config = config;
        // Only the list reference is captured, so a later reassignment of LauncherState.apps, for
        // example by LoadAppsTask, does not change what a preview shows.
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }
    
    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }
    
    // Places the first ten apps in two rows of five icons.
    public final void loadApps(final List<ListEntry> list) {
        // Indexes 0 to 9 are read directly, so a null list or one with fewer than ten entries
        // places no icons. With width 1080, margin is
        // 54.
        if (list == null || list.size() < 10) {
            return;
        }
        final int width = this.config.width;
        final int margin = width * 5 / 100;
        final int itemWidth = ViewHelper.computeIntRatio(margin, 6, width, 5);
        // Multiplying by 100 and dividing by 100 returns itemWidth unchanged for realistic widths,
        // so every icon is square.
        final int itemHeight = itemWidth * 100 / 100;
        // 12 is the value of RelativeLayout.ALIGN_PARENT_BOTTOM; this one array instance is stored
        // in all ten IconParams, so changing it through one changes all of them.
        final int[] rules = { 12 };
        final IconParams iconParams = this.createIconParams(itemWidth, itemHeight, margin, 0, rules);
        // The first icon goes in through GeometryHelper.addViewLinear, and the int it returns
        // becomes the x of the second column in both rows; columns three to five are computed
        // directly below.
        final int addViewLinear = GeometryHelper.addViewLinear(this.rootLayout, LauncherUtils.createIconView(this.context, this.activity, list.get(0), iconParams, iconParams.iconShape, this.listener, this.config.isPreview), margin, 2, itemWidth);
        final IconParams iconParams2 = this.createIconParams(itemWidth, itemHeight, addViewLinear, 0, rules);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(1), iconParams2, iconParams2.iconShape, this.listener, this.config.isPreview));
        // Column n starts at n margins plus n-1 icon widths; with margin 54 and an itemWidth of,
        // say, 151, thirdX = 162 + 302 = 464, fourthX = 216 + 453 = 669 and fifthX = 270 + 604 =
        // 874.
        final int thirdX = margin * 3 + itemWidth * 2;
        final IconParams iconParams3 = this.createIconParams(itemWidth, itemHeight, thirdX, 0, rules);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(2), iconParams3, iconParams3.iconShape, this.listener, this.config.isPreview));
        final int fourthX = margin * 4 + itemWidth * 3;
        final IconParams iconParams4 = this.createIconParams(itemWidth, itemHeight, fourthX, 0, rules);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(3), iconParams4, iconParams4.iconShape, this.listener, this.config.isPreview));
        final int fifthX = margin * 5 + itemWidth * 4;
        final IconParams iconParams5 = this.createIconParams(itemWidth, itemHeight, fifthX, 0, rules);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(4), iconParams5, iconParams5.iconShape, this.listener, this.config.isPreview));
        // Unary minus applies before the multiply, so itemWidth 151 gives -755 / 4 = -188 after
        // integer truncation; the bottom row reuses the top row's x values, keeping the columns
        // aligned.
        final int bottomRowY = -itemWidth * 5 / 4;
        final IconParams iconParams6 = this.createIconParams(itemWidth, itemHeight, margin, bottomRowY, rules);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(5), iconParams6, iconParams6.iconShape, this.listener, this.config.isPreview));
        final IconParams iconParams7 = this.createIconParams(itemWidth, itemHeight, addViewLinear, bottomRowY, rules);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(6), iconParams7, iconParams7.iconShape, this.listener, this.config.isPreview));
        final IconParams iconParams8 = this.createIconParams(itemWidth, itemHeight, thirdX, bottomRowY, rules);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(7), iconParams8, iconParams8.iconShape, this.listener, this.config.isPreview));
        final IconParams iconParams9 = this.createIconParams(itemWidth, itemHeight, fourthX, bottomRowY, rules);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(8), iconParams9, iconParams9.iconShape, this.listener, this.config.isPreview));
        final IconParams iconParams10 = this.createIconParams(itemWidth, itemHeight, fifthX, bottomRowY, rules);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(9), iconParams10, iconParams10.iconShape, this.listener, this.config.isPreview));
    }
    
    /**
     * Returns a new IconParams for every icon; only size, position and rules vary by call,
     * everything else is fixed or read from config, and showLabel false hides the labels.
     */
    public final IconParams createIconParams(final int width, final int height, final int x, final int y, final int[] rules) {
        final IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = this.config.margin;
        iconParams.widthPercent = 90;
        iconParams.heightPercent = 90;
        iconParams.iconPercent = 60;
        iconParams.textSize = this.config.textSize;
        iconParams.textColor = this.getTextColor();
        iconParams.typeface = this.config.typeface;
        iconParams.iconShape = this.config.iconSize;
        iconParams.themeColor = "000000";
        iconParams.showLabel = false;
        iconParams.x = x;
        iconParams.y = y;
        iconParams.labelPercent = 60;
        iconParams.rules = rules;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }
    
    /**
     * doInBackground fills the shared static LauncherState.apps off the main thread, and
     * onPostExecute, which AsyncTask runs on the main thread, is the task's only step that touches
     * views.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String>
    {
        @Override
        public final void onPreExecute() {
        }
        
        @Override
        public final String doInBackground(final String... array) {
            // The stored list is written straight into the shared static; a null or empty result
            // is then replaced by the installed apps.
            LauncherState.apps = AppDatabase.getInstance().getAppList(CircularProgressTheme7.this.context);
            // Fall back to the installed apps when nothing is stored
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                final AppLoader appLoader = new AppLoader();
                final CircularProgressTheme7 theme = CircularProgressTheme7.this;
                // If fewer than ten apps are installed, loadApps in onPostExecute places no icons.
                LauncherState.apps = appLoader.loadApps(theme.context, theme.listener);
            }
            return null;
        }
        
        @Override
        public final void onProgressUpdate(final Void... array) {
        }
        
        @Override
        public final void onPostExecute(final String s) {
            // Reads LauncherState.apps instead of the task result, which doInBackground always
            // returns as null.
            CircularProgressTheme7.this.loadApps(LauncherState.apps);
        }
    }
    
    @Override
    public RelativeLayout buildContent(final RelativeLayout child) {
        // Previews draw over a wallpaper view of exactly config width by height with a transparent
        // background, and the optional child is added first so later widgets and icons are drawn
        // above it; outside preview a plain layout is used, config width wide and -1
        // (MATCH_PARENT) tall, and child is ignored.
        if (this.config.isPreview) {
            this.rootLayout = WallpaperFactory.build(this.config.wallpaper, this.context, this.config.width, this.config.height, this.activity, this.config.wallpaperColorIndex);
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.config.width, this.config.height);
            this.rootLayout.setLayoutParams(layoutParams);
            this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (child != null) {
                this.rootLayout.addView(child);
            }
        }
        else {
            (this.rootLayout = new RelativeLayout(this.context)).setLayoutParams(new RelativeLayout.LayoutParams(this.config.width, -1));
        }
        // With a 1080 x 1920 config the date widget is 810 x 288, and its y is 1920 * 3 / 100.0 =
        // 57.6; rule 14 is RelativeLayout.CENTER_HORIZONTAL.
        final int dateWidgetWidth = this.config.width * 75 / 100;
        final int dateWidgetHeight = this.config.height * 15 / 100;
        final View viewForType = new app.clock.DateWidgetFactory().createDateWidget(194, this.context, this.activity, dateWidgetWidth, dateWidgetHeight, this.getColor(), this.config.typeface, this.config.isPreview);
        final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(dateWidgetWidth, dateWidgetHeight);
        viewForType.setLayoutParams(layoutParams2);
        layoutParams2.addRule(14);
        viewForType.setBackgroundColor(Color.parseColor("#00000000"));
        viewForType.setX(0.0f);
        viewForType.setY(this.config.height * 3 / 100.0f);
        // Only a real home screen registers the widget in Launcher.homeController; a preview
        // leaves the controller untouched.
        if (!this.config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView)viewForType;
        this.rootLayout.addView(viewForType);
        // The time widget is width / 2 by width / 5, 540 x 216 at width 1080, centred horizontally
        // and placed at 18 percent of the height (345.6 at 1920).
        final int timeWidgetWidth = this.config.width / 2;
        final int timeWidgetHeight = this.config.width / 5;
        final View viewForType2 = new SlidingPanelUtils().createViewForType(194, this.context, this.activity, timeWidgetWidth, timeWidgetHeight, this.getColor(), this.config.typeface, this.config.isPreview);
        final RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(timeWidgetWidth, timeWidgetHeight);
        viewForType2.setLayoutParams(layoutParams3);
        layoutParams3.addRule(14);
        viewForType2.setBackgroundColor(Color.parseColor("#00000000"));
        viewForType2.setY(this.config.height * 18 / 100.0f);
        if (!this.config.isPreview) Launcher.homeController.timeWidget = (TimeWidget)viewForType2;
        this.rootLayout.addView(viewForType2);
        // When a list is ready the icons are placed synchronously; otherwise LoadAppsTask places
        // them later, after the drawer tab, so they end up last in child order.
        if (this.config.isPreview) {
            this.loadApps(this.apps);
        }
        else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            // THREAD_POOL_EXECUTOR lets the load run in parallel with other AsyncTasks instead of
            // waiting on the default serial executor.
            new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
        else {
            this.loadApps(LauncherState.apps);
        }
        if (!this.config.isPreview) {
            final RelativeLayout relativeLayout = new RelativeLayout(this.context);
            // -2 is the value of WRAP_CONTENT; with width 1080, sideInset is 216, width / 8 is 135
            // and width - sideInset is 864, and the tab colour is config.accentColor with a
            // leading # added.
            ViewUtils.setLayoutSize(-2, -2, relativeLayout);
            this.rootLayout.addView(relativeLayout);
            final int sideInset = this.config.width / 5;
            LauncherUtils.addDrawerTab(relativeLayout, this.context, sideInset, this.config.width / 8, this.config.width - sideInset, 0, ViewHelper.newBuilder("#").append(this.config.accentColor).toString(), "#FFFFFF", 180);
        }
        return this.rootLayout;
    }
    
    @Override
    public int getItemSpacing() {
        return 0;
    }
    
    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }
    
    @Override
    public int getItemWidth() {
        // The same 194 that buildContent passes as the first argument to both widget factories.
        return 194;
    }
    
    @Override
    public int getItemHeight() {
        return 194;
    }
    
    @Override
    public String getTitle() {
        return "Circular progress";
    }
    
    @Override
    public int getIconSize() {
        return 100;
    }
    
    @Override
    public int getIconPadding() {
        return 70;
    }
    
    @Override
    public int getLabelSize() {
        return 70;
    }
    
    @Override
    public int getTextSize() {
        return 16;
    }
    
    @Override
    public String getAccentColor() {
        return "000000";
    }
    
    @Override
    public String getColor() {
        return "000000";
    }
    
    @Override
    public String getTextColor() {
        return "FFFFFF";
    }
    
    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }
    
    @Override
    public String getIconStyle() {
        return null;
    }
    
    @Override
    public int getMarginTop() {
        return 0;
    }
    
    @Override
    public int getGridGap() {
        return 5;
    }
    
    @Override
    public boolean isOverlay() {
        return false;
    }
    
    @Override
    public int getMaxWidth() {
        return 100;
    }
    
    @Override
    public int getMaxHeight() {
        return 100;
    }
    
    @Override
    public int getShadowSize() {
        return 12;
    }
    
    @Override
    public int getColumnCount() {
        return 2;
    }
    
    @Override
    public int getRowCount() {
        return 1;
    }
    
    @Override
    public boolean isFullScreen() {
        return false;
    }
    
    @Override
    public boolean isBackEnabled() {
        return true;
    }
    
    @Override
    public boolean isLabelVisible() {
        return true;
    }
    
    @Override
    public boolean isScrollable() {
        return false;
    }
    
    @Override
    public boolean isHeaderHidden() {
        return false;
    }
    
    @Override
    public int getIconShape() {
        return 0;
    }
    
    @Override
    public void release() {
    }
}
