/*
 * Lays out a home-screen theme with a time widget and eight app icons in two rows of four. Outside
 * preview it also adds a drawer tab. Every size and offset comes from config.width and
 * config.height. setConfig must run before buildContent, which reads config at once; in preview,
 * setConfig also captures the shared app list into apps. buildContent creates rootLayout, adopts
 * the passed container as dockLayout and adds the widgets. It then places icons at once or, when
 * LauncherState.apps is null or empty, after LoadAppsTask fills that shared list on a worker
 * thread. The other overrides report constant style values, most taken from ConfigDefaults.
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

import app.button.SlidingPanelUtils;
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
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.List;

public final class DockListTheme extends ThemeBase {

    public final Context context;
    public final Activity activity;
    /**
     * Handed unchanged to every icon view that addAppIcons creates, and to AppLoader when the app
     * list has to be loaded.
     */
    public final AppPrefs callback;
    /**
     * rootLayout is replaced on each buildContent call. dockLayout is the container passed to
     * buildContent and receives the first four icons; it is assigned only when that container is
     * non-null.
     */
    public RelativeLayout rootLayout, dockLayout;
    public ThemeConfig config;
    /**
     * Assigned only in preview. It is the same list object that LauncherState.apps pointed to at
     * that moment, so a later reassignment of LauncherState.apps, such as LoadAppsTask makes, does
     * not reach this field.
     */
    public List<ListEntry> apps;

    public DockListTheme(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void initDefaults() {
    }

    @Override
    public String getColor() {
        // Hex colour without a leading '#'. The same six digits are written out literally in
        // buildContent and buildIconParams, so changing them here alone leaves the time widget,
        // drawer tab and icon parameters unchanged.
        return "ED771A";
    }

    @Override
    public String getAccentColor() {
        return "ED771A";
    }

    @Override
    public String getTitle() {
        return "Raising Sun";
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public String getTextColor() {
        // The same value is repeated literally as the drawer tab's second colour and as each
        // icon's textColor.
        return "FFFFFF";
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_DOCK";
    }

    @Override
    public int getItemHeight() {
        return 26;
    }

    @Override
    public int getItemWidth() {
        return 81;
    }

    @Override
    public int getColumnCount() {
        return ConfigDefaults.DEFAULT_COLUMN_COUNT;
    }

    @Override
    public int getIconSize() {
        return ConfigDefaults.DEFAULT_ICON_SIZE;
    }

    @Override
    public int getLabelSize() {
        return ConfigDefaults.DEFAULT_TITLE_SIZE;
    }

    @Override
    public int getTextSize() {
        return ConfigDefaults.DEFAULT_TEXT_SIZE;
    }

    @Override
    public int getMaxHeight() {
        return ConfigDefaults.DEFAULT_MAX_HEIGHT;
    }

    @Override
    public int getMaxWidth() {
        return ConfigDefaults.DEFAULT_MAX_WIDTH;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getGridGap() {
        return ConfigDefaults.DEFAULT_GRID_GAP;
    }

    @Override
    public int getShadowSize() {
        return ConfigDefaults.DEFAULT_SHADOW_SIZE;
    }

    @Override
    public int getIconPadding() {
        return ConfigDefaults.DEFAULT_ICON_PADDING;
    }

    @Override
    public int getIconShape() {
        return ConfigDefaults.DEFAULT_ICON_SHAPE;
    }

    /**
     * Constants returned by the size, gap, shadow, padding and shape getters. Nothing here is read
     * from preferences, so those getters return the same numbers for every config.
     */
    private static class ConfigDefaults {

        static final int DEFAULT_ICON_SIZE = 100;
        static final int DEFAULT_TITLE_SIZE = 70;
        static final int DEFAULT_MAX_HEIGHT = 100;
        static final int DEFAULT_MAX_WIDTH = 100;
        static final int DEFAULT_COLUMN_COUNT = 1;
        static final int DEFAULT_SHADOW_SIZE = 3;
        static final int DEFAULT_ICON_PADDING = 70;
        static final int DEFAULT_ICON_SHAPE = 0;
        static final int DEFAULT_GRID_GAP = 24;
        static final int DEFAULT_TEXT_SIZE = 16;
    }





    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getRowCount() {
        return 0;
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }


    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        // Preview builds read icons from this snapshot, while live builds read LauncherState.apps
        // directly in buildContent.
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public void release() {

    }

    @Override
    public void initExtras() {

    }

    @Override
    public RelativeLayout buildContent(RelativeLayout recyclerView) {
        // In preview, the wallpaper-backed container is sized exactly config.width by
        // config.height with a transparent background, and the passed container is added as its
        // child.
        if (config.isPreview) {
            rootLayout = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(config.width, config.height);
            rootLayout.setLayoutParams(containerParams);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (recyclerView != null) {
                dockLayout = recyclerView;
                rootLayout.addView(dockLayout);
            }
        } else {
            // Outside preview, the height matches the parent, and the passed container becomes
            // dockLayout but is not added to rootLayout in this branch.
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT));
            if (recyclerView != null) {
                dockLayout = recyclerView;
            }
        }

        if (true) {
            // One eleventh of the height, truncated: a 1920 px height gives 174.5, so 174.
            int timeIntHeight = (int) (config.height / 11f);
            SlidingPanelUtils timeWidget = new SlidingPanelUtils();

            // Outside preview the result is cast to TimeWidget below, so for this type argument
            // the factory must return a TimeWidget or the cast throws ClassCastException.
            View timeWidgetLayout = timeWidget.createViewForType(29, context, activity, config.width, timeIntHeight, "ED771A", config.typeface, config.isPreview);
            timeWidgetLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, timeIntHeight));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(config.width, timeIntHeight);
            timeWidgetLayout.setLayoutParams(lp);
            // lp is the params object the view now holds, so this rule, added after
            // setLayoutParams, still takes effect at the next layout pass.
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            timeWidgetLayout.setBackgroundColor(Color.TRANSPARENT);
            timeWidgetLayout.setX(0);

            if (!config.isPreview) {
                Launcher.homeController.timeWidget = (TimeWidget) timeWidgetLayout;
            }
            if (config.isPreview) {
                // With height 1920 this is -307.2 px outside preview, and -326.4 px minus
                // topOffset in preview.
                timeWidgetLayout.setY(-config.topOffset - config.height * 17 / 100.0F);
            } else {
                timeWidgetLayout.setY(-config.height * 16 / 100.0F);
            }
            rootLayout.addView(timeWidgetLayout);

        }
        if (config.isPreview) {
            addAppIcons(apps);
        } else {
            // With no cached apps, icons are added later from onPostExecute, so rootLayout is
            // returned before any icon exists.
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                addAppIcons(LauncherState.apps);
            }
        }
        if (!config.isPreview) {
            RelativeLayout animationLayout = new RelativeLayout(context);
            // The y is 0. The tab is width/5 by width/8 at x = width/2 - width/10. On
            // 1080 px that gives 216, 135 and 432.
            int animationY = 0;
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, animationLayout);
            rootLayout.addView(animationLayout);
            int animationIntY = animationY;
            int animationIntWidth = config.width;
            int tabWidth = animationIntWidth / 5;
            int tabHeight = animationIntWidth / 8;
            int tabX = animationIntWidth / 2 - animationIntWidth / 10;
            int tabY = animationIntY;
            // These colours take a '#' prefix, unlike the bare hex strings passed to the time
            // widget and to the icon parameters.
            LauncherUtils.addDrawerTab(animationLayout, context, tabWidth, tabHeight, tabX, tabY, "#" + "ED771A", "#" + "FFFFFF", 90);
        }
        return rootLayout;
    }



    /**
     * Indexes 0 to 7 are read directly. A null list or one with fewer than eight entries places
     * nothing, entries past index 7 are never shown, and each call adds new views without removing
     * earlier ones. Indexes 0 to 3 form an unlabelled row in dockLayout, which buildContent must
     * already have set. Indexes 4 to 7 form a labelled, taller row in rootLayout.
     */
    public void addAppIcons(List<ListEntry> appsList) {
        if (appsList == null || appsList.size() < 8) {
            return;
        }
        int addUnits = 7;
        // Seven percent of the width is the gap, and four icons share what is left after five
        // gaps. At width 1080, padding is 75 and iconWidth is (1080 - 375) / 4 = 176.
        int padding = (config.width * addUnits) / 100;
        int iconWidth = (config.width - (5 * padding)) / 4;
        int iconHeight = ((iconWidth * 100) / 100);
        int[] layoutRules = new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM};
        // Negative two percent of the height: -38 at height 1920.
        int position = -config.height * 2 / 100;
        IconParams iconParams0 = buildIconParams(iconWidth, iconHeight, false,  padding, position, layoutRules );
        dockLayout.addView(LauncherUtils.createIconView(context, activity, appsList.get(0), iconParams0, iconParams0.iconShape, callback, config.isPreview));
        // Slot k (counting from 0) starts at (k + 1) * padding + k * iconWidth, so at width 1080
        // the four lefts are 75, 326, 577 and 828.
        IconParams iconParams1 = buildIconParams(iconWidth, iconHeight, false,  (2 * padding) + iconWidth, position, layoutRules );
        dockLayout.addView(LauncherUtils.createIconView(context, activity, appsList.get(1), iconParams1, iconParams1.iconShape, callback, config.isPreview));

        IconParams iconParams2 = buildIconParams(iconWidth,  iconHeight, false, (3 * padding) + (iconWidth * 2), position, layoutRules );
        dockLayout.addView(LauncherUtils.createIconView(context, activity, appsList.get(2), iconParams2, iconParams2.iconShape, callback, config.isPreview));
        IconParams iconParams3 = buildIconParams(iconWidth,  iconHeight,false, (4 * padding) + (iconWidth * 3), position, layoutRules );
        dockLayout.addView(LauncherUtils.createIconView(context, activity, appsList.get(3), iconParams3, iconParams3.iconShape, callback, config.isPreview));




        // The width matches the first row, but the height is 130% of it (176 gives 228) and labels
        // are shown.
        iconWidth = (config.width - (5 * padding)) / 4;
        iconHeight = ((iconWidth * 130) / 100);
        // One percent of the height, -19 at 1920; in preview it is also shifted by -topOffset,
        // like the time widget.
        position = config.isPreview ? (-config.topOffset - config.height / 100) :-config.height / 100;


        IconParams iconParams4 = buildIconParams(iconWidth,  iconHeight,true,  padding, position, layoutRules );
        rootLayout.addView(LauncherUtils.createIconView(context, activity, appsList.get(4), iconParams4, iconParams4.iconShape, callback, config.isPreview));
        IconParams iconParams5 = buildIconParams(iconWidth,  iconHeight,true,  (2 * padding) + iconWidth, position, layoutRules );

        // The index 5 view goes to GeometryHelper.addViewLinear instead of rootLayout.addView, and
        // the int it returns becomes the left of the index 6 icon. The index 6 view is chained the
        // same way on the next statement.
        IconParams iconParams6 = buildIconParams(iconWidth,  iconHeight,true,GeometryHelper.addViewLinear(rootLayout, LauncherUtils.createIconView(context, activity, appsList.get(5), iconParams5, iconParams5.iconShape, callback, config.isPreview), iconWidth, 2, (3 * padding)), position, layoutRules);

        IconParams iconParams7 = buildIconParams(iconWidth,  iconHeight,true, GeometryHelper.addViewLinear(rootLayout, LauncherUtils.createIconView(context, activity, appsList.get(6), iconParams6, iconParams6.iconShape, callback, config.isPreview), iconWidth, 3, (4 * padding)), position, layoutRules);
        rootLayout.addView(LauncherUtils.createIconView(context, activity, appsList.get(7), iconParams7, iconParams7.iconShape, callback, config.isPreview));
    }

    /**
     * The box is 97% and icon and label are 80%. Grid gap is fixed at 24 and label colour matches
     * the theme colour. Only size, position, expanded and rules vary.
     */
    public IconParams buildIconParams(int width, int height, boolean expanded, int left, int top, int[] rules) {
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = config.spacing;
        iconParams.widthPercent = 97;
        iconParams.heightPercent = 97;
        iconParams.iconPercent = 80;
        iconParams.textSize = config.textSize;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        // A literal 24, independent of getIconShape(); addAppIcons passes this field back as the
        // shape argument of createIconView.
        iconParams.iconShape = 24;
        iconParams.themeColor = "ED771A";
        // False for the dock row and true for the row built from indexes 4 to 7.
        iconParams.showLabel = expanded;
        iconParams.x = left;
        iconParams.y = top;
        iconParams.labelPercent = 80;
        iconParams.rules = rules;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    /**
     * Loads the shared app list on a pool thread, then places icons from onPostExecute on the main
     * thread. buildContent starts it only when LauncherState.apps is null or empty.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {

        @Override
        public final void onPreExecute() {

        }

        @Override
        public final String doInBackground(String... arg0) {
            // Runs on the worker thread and writes the static LauncherState.apps. The database
            // list is kept when it is non-empty; otherwise AppLoader builds the list.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps != null && LauncherState.apps.size() > 0) {
            } else {
                AppLoader loadApps = new AppLoader();
                LauncherState.apps = loadApps.loadApps(context, callback);
            }
            return null;
        }

        @Override
        public final void onPostExecute(String result) {
            // Reads the shared list, not the apps field. With fewer than eight entries,
            // addAppIcons returns without adding icons.
            addAppIcons(LauncherState.apps);
        }

        @Override
        public final void onProgressUpdate(Void... values) {

        }
    }
}
