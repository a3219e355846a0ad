/*
 * Builds a full-screen launcher home layout: a page indicator, a square time widget, two square
 * widgets side by side, a date widget, ten app icons in two rows of five and, outside preview, a
 * drawer tab, all in one RelativeLayout. setConfig must run before buildContent, since every size,
 * colour and the preview flag come from config. buildContent must also create rootLayout before
 * anything, icons included, is added to it. Icons come from the snapshot taken in setConfig for
 * previews, or from LauncherState.apps when filled, or else from LoadAppsTask, which loads the
 * list in the background and places the icons when done. The remaining overrides return fixed
 * theme values.
 */
package app.theme2;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.battery.Refreshable;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.battery.BatteryWidgetBuilder;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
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

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;
import app.wallpaper.WaveMath;

public final class SideListTheme10 extends ThemeBase
{
    public final Context context;
    /**
     * Assigned only by setConfig; loadApps, createIconParams and buildContent all dereference it,
     * so calling them first throws a NullPointerException.
     */
    public ThemeConfig config;
    /**
     * Replaced on each buildContent call; icons placed later by LoadAppsTask go into whichever
     * layout it holds then.
     */
    public RelativeLayout rootLayout;
    public final Activity activity;
    /**
     * Set only in preview mode, to the list LauncherState.apps referred to at setConfig time;
     * outside preview it stays null.
     */
    public List<ListEntry> apps;
    public final AppPrefs listener;
    
    public SideListTheme10(final Context context, final Activity activity, final AppPrefs appPrefs) {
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
        // Only the reference is kept, so later reassignments of LauncherState.apps do not reach a
        // preview.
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
        // Indexes 0 to 9 are read directly; with a null or shorter list no icons are placed, and
        // entries past the tenth are not shown. With width 1080, margin is 54.
        if (list == null || list.size() < 10) return;
        final int width = this.config.width;
        final int margin = width * 5 / 100;
        final int computeIntRatio = ViewHelper.computeIntRatio(margin, 6, width, 5);
        // Multiplying by 100 and dividing by 100 leaves the value unchanged for realistic widths,
        // so the icons are square.
        final int itemHeight = computeIntRatio * 100 / 100;
        // Both rows use negative y offsets; with config.margin 10 the top row is at -40 and the
        // bottom row at -itemHeight - 60, which moves it one icon height plus two margins further
        // than the top row.
        final int topRowY = -this.config.margin * 4;
        final int bottomRowY = -itemHeight - this.config.margin * 6;
        // 12 is the value of RelativeLayout.ALIGN_PARENT_BOTTOM; the one array is shared by all
        // ten IconParams, so mutating it affects every icon.
        final int[] rules = { 12 };
        final IconParams iconParams = this.createIconParams(computeIntRatio, itemHeight, margin, topRowY, rules);
        // The int returned by GeometryHelper.addViewLinear is reused as the second column's x in
        // both rows, while columns three to five are computed directly.
        final int addViewLinear = GeometryHelper.addViewLinear(this.rootLayout, LauncherUtils.createIconView(this.context, this.activity, list.get(0), iconParams, iconParams.iconShape, this.listener, this.config.isPreview), margin, 2, computeIntRatio);
        final IconParams iconParams2 = this.createIconParams(computeIntRatio, itemHeight, addViewLinear, topRowY, rules);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(1), iconParams2, iconParams2.iconShape, this.listener, this.config.isPreview));
        // Column n starts at n margins plus n-1 icon widths: with margin 54 and an icon width of,
        // say, 151, thirdX = 162 + 302 = 464 and fifthX = 270 + 604 = 874.
        final int thirdX = margin * 3 + computeIntRatio * 2;
        final IconParams iconParams3 = this.createIconParams(computeIntRatio, itemHeight, thirdX, topRowY, rules);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(2), iconParams3, iconParams3.iconShape, this.listener, this.config.isPreview));
        final int fourthX = margin * 4 + computeIntRatio * 3;
        final IconParams iconParams4 = this.createIconParams(computeIntRatio, itemHeight, fourthX, topRowY, rules);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(3), iconParams4, iconParams4.iconShape, this.listener, this.config.isPreview));
        final int fifthX = margin * 5 + computeIntRatio * 4;
        final IconParams iconParams5 = this.createIconParams(computeIntRatio, itemHeight, fifthX, topRowY, rules);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(4), iconParams5, iconParams5.iconShape, this.listener, this.config.isPreview));
        // Entries 5 to 9 reuse the top row's x values at bottomRowY, so the columns line up.
        final IconParams iconParams6 = this.createIconParams(computeIntRatio, itemHeight, margin, bottomRowY, rules);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(5), iconParams6, iconParams6.iconShape, this.listener, this.config.isPreview));
        final IconParams iconParams7 = this.createIconParams(computeIntRatio, itemHeight, addViewLinear, bottomRowY, rules);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(6), iconParams7, iconParams7.iconShape, this.listener, this.config.isPreview));
        final IconParams iconParams8 = this.createIconParams(computeIntRatio, itemHeight, thirdX, bottomRowY, rules);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(7), iconParams8, iconParams8.iconShape, this.listener, this.config.isPreview));
        final IconParams iconParams9 = this.createIconParams(computeIntRatio, itemHeight, fourthX, bottomRowY, rules);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(8), iconParams9, iconParams9.iconShape, this.listener, this.config.isPreview));
        final IconParams iconParams10 = this.createIconParams(computeIntRatio, itemHeight, fifthX, bottomRowY, rules);
        this.rootLayout.addView(LauncherUtils.createIconView(this.context, this.activity, list.get(9), iconParams10, iconParams10.iconShape, this.listener, this.config.isPreview));
    }
    
    /**
     * Creates a new IconParams per icon; only width, height, x, y and rules vary by call, labels
     * are hidden, and the rules array is stored by reference, not copied.
     */
    public final IconParams createIconParams(final int width, final int height, final int x, final int y, final int[] rules) {
        final IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = this.config.margin;
        iconParams.widthPercent = 90;
        iconParams.heightPercent = 90;
        iconParams.iconPercent = 75;
        iconParams.textSize = this.config.textSize;
        iconParams.textColor = this.getTextColor();
        iconParams.typeface = this.config.typeface;
        iconParams.iconShape = this.config.iconSize;
        iconParams.themeColor = "232429";
        iconParams.showLabel = false;
        iconParams.x = x;
        iconParams.y = y;
        iconParams.labelPercent = 80;
        iconParams.rules = rules;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }
    
    /**
     * Loads the list off the main thread in doInBackground and places icons in onPostExecute,
     * which AsyncTask runs on the main thread.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String>
    {
        @Override
        public final void onPreExecute() {
        }
        
        @Override
        public final String doInBackground(final String... array) {
            // The stored list goes straight into the shared static; a null or empty result is
            // replaced by the installed apps, and a result under ten entries leaves the screen
            // without icons.
            LauncherState.apps = AppDatabase.getInstance().getAppList(SideListTheme10.this.context);
            // Fall back to the installed apps when nothing is stored
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                final AppLoader appLoader = new AppLoader();
                final SideListTheme10 theme = SideListTheme10.this;
                LauncherState.apps = appLoader.loadApps(theme.context, theme.listener);
            }
            return null;
        }
        
        @Override
        public final void onProgressUpdate(final Void... array) {
        }
        
        @Override
        public final void onPostExecute(final String s) {
            // Uses LauncherState.apps rather than the result, which doInBackground always returns
            // as null.
            SideListTheme10.this.loadApps(LauncherState.apps);
        }
    }
    
    @Override
    public RelativeLayout buildContent(final RelativeLayout child) {
        // Previews draw over a wallpaper view of config width by height with a transparent
        // background, and the optional child is added first so everything after draws above it;
        // outside preview the root is config width wide and -1 (MATCH_PARENT) tall, and child is
        // not used.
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
        // At width 1080 and margin 10 the indicator is 540 x 20 with a bottom margin of 10; rules
        // 12 and 14 are ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL.
        final PageIndicator pageIndicator = new PageIndicator(this.context, this.config.width / 2, this.config.margin * 2, 2, 0, "FFFFFF");
        final RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(this.config.width / 2, this.config.margin * 2);
        indicatorParams.addRule(12);
        indicatorParams.addRule(14);
        indicatorParams.setMargins(0, 0, 0, this.config.margin);
        WaveMath.setViewLayoutAndColor(pageIndicator, indicatorParams, "#00000000");
        this.rootLayout.addView(pageIndicator);
        // A square of 32 percent of the height on each side, 614 at 1920 after integer division,
        // centred horizontally at y 0.
        final int timeWidgetSize = this.config.height * 32 / 100;
        final View viewForType = new SlidingPanelUtils().createViewForType(172, this.context, this.activity, timeWidgetSize, timeWidgetSize, this.getAccentColor(), this.config.typeface, this.config.isPreview);
        final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(timeWidgetSize, timeWidgetSize);
        layoutParams2.addRule(14);
        viewForType.setLayoutParams(layoutParams2);
        viewForType.setY(0.0f);
        viewForType.setBackgroundColor(Color.TRANSPARENT);
        // Only a real home screen stores the widget in Launcher.homeController; previews leave the
        // controller as it is.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget)viewForType;
        this.rootLayout.addView(viewForType);
        // A square of 17 percent of the height (326 at 1920), placed at y 33 percent (633.6) and x
        // eight margins (80 with margin 10); 9 is the value of RelativeLayout.ALIGN_PARENT_LEFT.
        final int toggleWidgetSize = this.config.height * 17 / 100;
        final RelativeLayout widget = new WidgetBuilder().createWidget(172, this.context, this.activity, toggleWidgetSize, toggleWidgetSize, this.getAccentColor(), this.config.typeface, this.config.isPreview);
        GeometryHelper.setBackgroundColorLayout(toggleWidgetSize, toggleWidgetSize, 9, widget, 0);
        widget.setY(this.config.height * 33 / 100.0f);
        widget.setX((float)(this.config.margin * 8));
        if (!config.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener)widget;
        this.rootLayout.addView(widget);
        // Same size and y as the toggle widget, but 11 is the value of
        // RelativeLayout.ALIGN_PARENT_RIGHT and x is minus eight margins, -80 with margin 10.
        final int refreshWidgetSize = this.config.height * 17 / 100;
        final RelativeLayout widget2 = new BatteryWidgetBuilder().createBatteryWidget(172, this.context, this.activity, refreshWidgetSize, refreshWidgetSize, this.getAccentColor(), this.config.typeface, this.config.isPreview);
        GeometryHelper.setBackgroundColorLayout(refreshWidgetSize, refreshWidgetSize, 11, widget2, 0);
        widget2.setY(this.config.height * 33 / 100.0f);
        widget2.setX((float)(-this.config.margin * 8));
        if (!config.isPreview) Launcher.homeController.batteryWidget = (Refreshable)widget2;
        this.rootLayout.addView(widget2);
        // A fifth of 70 percent of the width: 1080 * 70 / 100 = 756, then / 5 = 151; it sets both
        // the date widget's lift and an argument to the drawer tab.
        final int iconSlot = this.config.width * 70 / 100 / 5;
        final int dateWidgetHeight = this.config.height * 18 / 100;
        // Three quarters of the width (810 at 1080) by 18 percent of the height (345 at 1920),
        // coloured from config.accentColor rather than the getAccentColor value the other widgets
        // use.
        final View viewForType2 = new app.clock.DateWidgetFactory().createDateWidget(172, this.context, this.activity, this.config.width * 3 / 4, dateWidgetHeight, this.config.accentColor, this.config.typeface, this.config.isPreview);
        final RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(this.config.width * 3 / 4, dateWidgetHeight);
        viewForType2.setLayoutParams(layoutParams3);
        viewForType2.setBackgroundColor(Color.TRANSPARENT);
        layoutParams3.addRule(12);
        layoutParams3.addRule(14);
        // Rules 12 and 14 align it to the bottom and centre it, and y lifts it by 10 percent of
        // the height plus two icon slots: -(192.0 + 302) = -494 at 1920 x 1080.
        viewForType2.setY(-(this.config.height * 10 / 100.0f + iconSlot * 2));
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView)viewForType2;
        this.rootLayout.addView(viewForType2);
        if (!this.config.isPreview) {
            final RelativeLayout relativeLayout = new RelativeLayout(this.context);
            // -2 is the value of WRAP_CONTENT; at width 1080 the tab gets 216, 135, 864 and
            // iconSlot 151, with fixed colours.
            ViewUtils.setLayoutSize(-2, -2, relativeLayout);
            this.rootLayout.addView(relativeLayout);
            final int sideInset = this.config.width / 5;
            LauncherUtils.addDrawerTab(relativeLayout, this.context, sideInset, this.config.width / 8, this.config.width - sideInset, iconSlot, "#f9784e", "#25252d", 180);
        }
        // The drawer tab is already in place, so in every path the icons follow it in child order;
        // when the list is empty, LoadAppsTask places them later.
        if (this.config.isPreview) {
            this.loadApps(this.apps);
        }
        else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            // THREAD_POOL_EXECUTOR runs the load in parallel with other AsyncTasks instead of
            // queuing it on the default serial executor.
            new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
        else {
            this.loadApps(LauncherState.apps);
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
        // The same 172 that buildContent passes as the first argument to each widget factory.
        return 172;
    }
    
    @Override
    public int getItemHeight() {
        return 172;
    }
    
    @Override
    public String getTitle() {
        return "";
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
        // Matches the fixed drawer tab colour in buildContent; the time, toggle and battery
        // widgets use this value, while the date widget reads config.accentColor.
        return "f9784e";
    }
    
    @Override
    public String getColor() {
        return "f9784e";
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
        return 172;
    }
    
    @Override
    public boolean isOverlay() {
        return true;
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
        return 28;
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
        return true;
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
        return true;
    }
    
    @Override
    public boolean isHeaderHidden() {
        return true;
    }
    
    @Override
    public int getIconShape() {
        return 0;
    }
    
    @Override
    public void release() {
    }
}
