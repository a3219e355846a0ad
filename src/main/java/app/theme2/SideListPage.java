/*
 * Builds a launcher home page: a root layout holding a date widget, a greeting view, a drawer tab
 * outside preview, and a four-by-four block of app icons anchored to the bottom. Most overrides
 * return fixed theme values. setConfig must run before buildContent, because buildContent,
 * populateIcons and createIconSpec all read config. In preview the root comes from the wallpaper
 * factory and the icons come from the list captured in setConfig. Otherwise the icons come from
 * the shared LauncherState.apps, and when that is null or empty a LoadAppsTask fills it in the
 * background and adds the icons after buildContent has already returned the root.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.clock.DateWidgetView;
import app.data.AppDatabase;
import app.greeting2.GreetingView;
import app.model.AppLoader;
import app.model.ListEntry;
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

public final class SideListPage extends ThemeBase {
    public final Context context;
    public final Activity activity;
    /**
     * Passed through unchanged to every icon view and to AppLoader when the app list has to be
     * loaded.
     */
    public final AppPrefs callback;
    /**
     * Replaced on each buildContent call; populateIcons and the task's onPostExecute add icons to
     * whatever root holds at that moment.
     */
    public RelativeLayout root;
    public ThemeConfig config;
    /**
     * Assigned only by setConfig in preview mode, so outside preview it stays null and
     * buildContent reads LauncherState.apps directly.
     */
    public List<ListEntry> apps;

    public SideListPage(final Context context, final Activity activity, final AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }
    @Override
    public final int getRowCount() {
        return 1;
    }
    @Override
    public final boolean isHeaderHidden() {
        return false;
    }
    @Override
    public final int getItemHeight() {
        return 113;
    }
    @Override
    public final int getLabelSize() {
        return 70;
    }
    @Override
    public final int getIconPadding() {
        return 70;
    }
    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }
    @Override
    public final String getAccentColor() {
        return "00ff00";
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
    public final String getTitle() {
        return "";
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
    public final int getShadowSize() {
        return 24;
    }
    @Override
    public final String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }
    @Override
    public final int getMarginTop() {
        return 0;
    }
    @Override
    public final int getIconSize() {
        return 100;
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
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }
    @Override
    public final int getColumnCount() {
        return 2;
    }
    @Override
    public final boolean isOverlay() {
        return false;
    }
    @Override
    public final int getIconShape() {
        return 0;
    }
    @Override
    public final void initExtras() {

    }
    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }
    @Override
    public final int getGridGap() {
        // Besides being the theme's grid gap, this value is passed as the first argument of
        // createDateWidget in buildContent.
        return 122;
    }
    @Override
    public final int getItemWidth() {
        return 114;
    }
    @Override
    public final int getItemSpacing() {return 0;}
    /**
     * Also used by buildContent as the colour handed to the date widget.
     */
    @Override
    public final String getColor() {return "d1d1d1";}
    @Override
    public final boolean isLabelVisible() {return true;}
    @Override
    public final boolean isScrollable() {return false;}


    @Override
    public final void setConfig(ThemeConfig config) {
        this.config = config;
        // Preview takes a reference to the shared list at config time; later reassignments of
        // LauncherState.apps are not seen by this page.
        if (config.isPreview) {
          this.apps = LauncherState.apps;
        }
    }
    @Override
    public final void release() {

    }
    @Override
    public final void initDefaults() {

    }
    @Override
    public final RelativeLayout buildContent(RelativeLayout parent) {

        if (config.isPreview) {
            // The preview root is the wallpaper view itself, sized exactly to the configured width
            // and height.
            root = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(config.width, config.height);
            root.setLayoutParams(lp);
            root.setBackgroundColor(Color.TRANSPARENT);

            // A caller-supplied parent is attached only in preview; the non-preview branch ignores
            // it.
            if (parent != null) root.addView(parent);
        } else {
            root = new RelativeLayout(context);
            // Outside preview the page takes the configured width but the full height of its
            // container.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT);
            root.setLayoutParams(lp);
        }

        // The widget is half the width and a fifteenth of the height; at 1080x1920 that is
        // 540x128.
        View dateView = new app.clock.DateWidgetFactory().createDateWidget(getGridGap(), context, activity, config.width/2, config.height/15, getColor(),config.typeface,config.isPreview);
            RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(config.width/2, config.height/15);
            dateView.setLayoutParams(clp);
            dateView.setBackgroundColor(Color.parseColor("#00000000"));
            // Offsetting by a quarter of the width centres a half-width view; at 1080x1920 it sits
            // at x 270, y 518.4.
            dateView.setX(config.width/4f);
            dateView.setY(27*config.height/100f);
            // Assigned only outside preview, like the greeting view. The cast throws if
            // createClockWidget returns some other view type.
            if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) dateView;
            root.addView(dateView);

        GreetingView greetingView = new GreetingView(context, config.width / 2f, (16 * config.height / 100f), config.isPreview);
        RelativeLayout.LayoutParams greetLp = new RelativeLayout.LayoutParams(config.width / 2, 16 * config.height / 100);
        greetingView.setLayoutParams(greetLp);
        // The rule is added after setLayoutParams, yet still applies, because the view keeps this
        // same params object.
        greetLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        greetingView.setY(8* config.height / 100f);
        greetingView.setBackgroundColor(Color.parseColor("#00000000"));

        // Only the live home page registers the greeting for page events; previews stay detached
        // from the home controller.
        if (!config.isPreview) Launcher.homeController.addPageListener(greetingView);
        root.addView(greetingView);

        // The drawer tab exists only on the live page, in its own wrap-content container layered
        // above the greeting.
        if (!config.isPreview) {
            RelativeLayout trans = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT , trans);
            root.addView(trans);

            // The tab's width and height derive from the screen width. With a width of 1080: 216 x 135
            // at x 864. Its y is 35% of the screen height.
            int tabWidth = config.width/5;
            int tabHeight = config.width/8;
            int tabX = config.width-tabWidth;
            int tabY = 35*config.height/ 100;
            LauncherUtils.addDrawerTab(trans, context, tabWidth, tabHeight, tabX, tabY, "#4f3933", "#FFFFFF", 180);
        }

        // In preview apps may be null if setConfig saw no list, in which case populateIcons draws
        // nothing.
        if (config.isPreview) {
            populateIcons(apps);
        } else {
            List<ListEntry> apps = LauncherState.apps;
            // With no cached list the page is returned without icons; they appear once the
            // background task finishes.
            if (apps == null || apps.size() == 0) {
                app.theme2.SideListPage.LoadAppsTask task2 = new app.theme2.SideListPage.LoadAppsTask();
                task2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                populateIcons(LauncherState.apps);
            }
        }
        return root;
    }

    // Lays out the first 16 entries as a 4x4 grid of icons.
    public final void populateIcons(final List<ListEntry> value) {
        // A list shorter than 16 yields no icons at all, not a partial grid.
        if (value == null || value.size() < 16) {
            return;
        }
        int min = config.width,px = 0,py = 0;
        // Column step base: 8% of the screen width, e.g. 1080 gives 86 after integer division
        // drops the .4.
        int width = min * 8 / 100;
        int[] rules = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM};
        // The ratio from ViewHelper becomes both the icon width and, through parts*100/100, the
        // icon height, so every cell is square.
        int parts = ViewHelper.computeIntRatio(width, 5, min, 4);
        int height = parts*100/100;
        // Rows are placed relative to the bottom edge; at a height of 1920 the first row's y is
        // -134, since integer division truncates toward zero.
        py = -7*config.height/100;
        IconParams params = createIconSpec(parts, height, false, width, py, rules);
        // Only the first icon goes through GeometryHelper.addViewLinear; its return value is
        // reused as the second column's x in every row.
        int next = GeometryHelper.addViewLinear(root, LauncherUtils.createIconView(context,activity,value.get(0), params,config.iconTheme,callback, config.isPreview), width, 2, parts);

        px = next;
        params = createIconSpec(parts, height, false, px, py, rules);
        root.addView(LauncherUtils.createIconView(context,activity,value.get(1), params,config.iconTheme,callback, config.isPreview));

        // The third and fourth columns step by width+parts; with width 86 they land at 258+2*parts
        // and 344+3*parts.
        px = width*3 + parts*2;
        params = createIconSpec(parts, height, false, px, py, rules);
        root.addView(LauncherUtils.createIconView(context,activity,value.get(2), params,config.iconTheme,callback, config.isPreview));

        px = width*4 + parts*3;
        params = createIconSpec(parts, height, false, px, py, rules);
        root.addView(LauncherUtils.createIconView(context,activity,value.get(3), params,config.iconTheme,callback, config.isPreview));


        // Each new row returns the first column to x equal to width.
        px = width;
        // The next row's y is derived from the previous row's y minus the icon height, so the rows
        // must be built in this order.
        py = WaveMath.subMulDiv(config.height, 2, 100, py-height);
        params = createIconSpec(parts, height, false, px, py, rules);
        root.addView(LauncherUtils.createIconView(context,activity,value.get(4), params,config.iconTheme,callback, config.isPreview));

        px = next;
        params = createIconSpec(parts, height, false, px, py, rules);
        root.addView(LauncherUtils.createIconView(context,activity,value.get(5), params,config.iconTheme,callback, config.isPreview));

        px = width*3 + parts*2;
        params = createIconSpec(parts, height, false, px, py, rules);
        root.addView(LauncherUtils.createIconView(context,activity,value.get(6), params,config.iconTheme,callback, config.isPreview));

        px = width*4 + parts*3;
        params = createIconSpec(parts, height, false, px, py, rules);
        root.addView(LauncherUtils.createIconView(context,activity,value.get(7), params,config.iconTheme,callback, config.isPreview));


        px = width;
        // Same derivation again, chained from the second row's y.
        py = WaveMath.subMulDiv(config.height, 2, 100, py-height);
        params = createIconSpec(parts, height, false, px, py, rules);
        root.addView(LauncherUtils.createIconView(context,activity,value.get(8), params,config.iconTheme,callback, config.isPreview));

        px = next;
        params = createIconSpec(parts, height, false, px, py, rules);
        root.addView(LauncherUtils.createIconView(context,activity,value.get(9), params,config.iconTheme,callback, config.isPreview));

        px = width*3 + parts*2;
        params = createIconSpec(parts, height, false, px, py, rules);
        root.addView(LauncherUtils.createIconView(context,activity,value.get(10), params,config.iconTheme,callback, config.isPreview));

        px = width*4 + parts*3;
        params = createIconSpec(parts, height, false, px, py, rules);
        root.addView(LauncherUtils.createIconView(context,activity,value.get(11), params,config.iconTheme,callback, config.isPreview));


        px = width;
        // Last row, chained from the third row's y.
        py = WaveMath.subMulDiv(config.height, 2, 100, py-height);
        params = createIconSpec(parts, height, false, px, py, rules);
        root.addView(LauncherUtils.createIconView(context,activity,value.get(12), params,config.iconTheme,callback, config.isPreview));

        px = next;
        params = createIconSpec(parts, height, false, px, py, rules);
        root.addView(LauncherUtils.createIconView(context,activity,value.get(13), params,config.iconTheme,callback, config.isPreview));

        px = width*3 + parts*2;
        params = createIconSpec(parts, height, false, px, py, rules);
        root.addView(LauncherUtils.createIconView(context,activity,value.get(14), params,config.iconTheme,callback, config.isPreview));

        px = width*4 + parts*3;
        params = createIconSpec(parts, height, false, px, py, rules);
        root.addView(LauncherUtils.createIconView(context,activity,value.get(15), params,config.iconTheme,callback, config.isPreview));
    }

    /**
     * Every icon gets the same square size, an empty hidden label, 75% icon and label scaling, and
     * click and long-click handling; calls differ only in position. All sixteen specs share one
     * rules array.
     */
    public final IconParams createIconSpec(int parts, int height, boolean wallpaper, int px, int py, int[] rules) {
        IconParams params = new IconParams();
        params.width = parts;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = config.labelStyle;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.textSize = config.textSize;
        params.textColor = config.textColor;
        params.iconPercent = 75;
        params.typeface = config.typeface;
        params.iconTheme = config.iconTheme;
        params.label = "";
        params.showLabel = false;
        params.x = px;
        params.y = py;
        params.labelPercent = 75;
        params.rules = rules;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }

    /**
     * Non-static so it can reach the page's context, callback and populateIcons.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        protected final void onPreExecute() {
        }

        @Override
        protected final String doInBackground(String... values) {
            // The database list is published to LauncherState.apps even when it is null or empty.
            List<ListEntry> entries = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = entries;
            // An empty or missing database result falls back to a full app scan through AppLoader.
            if ((entries == null) || (entries.size() <= 0)) {
                AppLoader loader = new AppLoader();
                LauncherState.apps = loader.loadApps(context, callback);
            }
            return null;
        }

        @Override
        protected final void onProgressUpdate(Void... values) {
        }

        @Override
        protected final void onPostExecute(String value) {
            // Runs on the main thread, so icons are added to root safely; if the loaded list still
            // has fewer than 16 entries, nothing is shown.
            populateIcons(LauncherState.apps);
        }
    }
}
