/*
 * Builds a home screen for one launcher theme as a RelativeLayout holding a clock widget near the
 * top, a page indicator, a drawer tab in live mode and a fixed arrangement of up to thirteen app
 * icons plus an app drawer button. The launcher calls setConfig first, since buildContent and
 * addAppIcons read config throughout. buildContent then creates root, adds the fixed widgets and
 * places icons from one of three sources: the preview snapshot, the static LauncherState.apps
 * cache, or LoadAppsTask, which fills that cache off the UI thread and then calls addAppIcons. The
 * many getters return fixed values that describe the theme to its caller.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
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
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;
import app.wallpaper.WaveMath;

/**
 * Most getters return constants, and only a few are read inside this class: getGridGap, getColor
 * and, through the shared label array, the shadow size.
 */
public final class HomeScreen extends ThemeBase {

    /**
     * Set only by setConfig in preview mode, to the same list object that LauncherState.apps held
     * at that moment. buildContent reads it only in preview mode.
     */
    public List<ListEntry> apps;

    public final Context context;
    public final Activity activity;
    /**
     * Passed to AppLoader when the list has to be built from scratch, and to every icon view that
     * addAppIcons creates.
     */
    public final AppPrefs listener;

    /**
     * Must be set through setConfig before buildContent or addAppIcons runs, because both read its
     * sizes, spacing and preview flag without a null check.
     */
    public ThemeConfig config;
    /**
     * Created by buildContent. addAppIcons adds its views here, so it can only run after
     * buildContent has assigned root.
     */
    public RelativeLayout root;

    public HomeScreen(Context context, Activity activity, AppPrefs appPrefs) {
        this.context = context;
        this.activity = activity;
        this.listener = appPrefs;
    }

    // Loads the app list in the background and lays out the icons once it is ready.
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            // The stored list is tried first. A null or empty result falls back to AppLoader, so
            // the cache is only rebuilt when nothing usable was stored.
            final AppDatabase database = AppDatabase.getInstance();
            LauncherState.apps = database.getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                final AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, listener);
            }
            // The result string is ignored because onPostExecute reads the static
            // LauncherState.apps instead.
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {}

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the UI thread, so icons can be added to root here. This
            // happens after buildContent has already returned root.
            addAppIcons(LauncherState.apps);
        }
    }

    @Override
    public final void setConfig(ThemeConfig config) {
        this.config = config;

        // In preview mode the icons are drawn from this list, not from a fresh load.
        if(config.isPreview) {
            apps = LauncherState.apps;
        }
    }

    @Override
    public final int getShadowSize() {
        return 12;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final int getGridGap() {
        // buildContent treats this as a percentage of screen height for the clock area. For
        // example, a height of 2000 gives 2000*40/100 = 800 px.
        return 40;
    }

    @Override
    public final String getColor() {
        return "d1d1d1";
    }

    @Override
    public final int getItemWidth() {
        return 112;
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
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
    public final int getIconPadding() {
        return 70;
    }

    @Override
    public final String getTitle() {
        return "";
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final int getItemHeight() {
        return 112;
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
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout bannerAd) {
        // In preview the wallpaper is drawn inside root at the configured size. The banner ad is
        // added before every other child, so later views are drawn above it. In live mode root is
        // a plain layout that fills the parent's height.
        if(config.isPreview) {
            root = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            final RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(config.width, config.height);
            root.setLayoutParams(rootParams);
            root.setBackgroundColor(Color.TRANSPARENT);

            if(bannerAd != null) {
                root.addView(bannerAd);
            }
        } else {
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // Clock area, worked for 1080x2000 with spacing 10: w = 360, h = 800, layout height 800 -
        // 30 = 770, x = 64.8 and y = 40. Type 112 selects the kind of view that createViewForType
        // returns.
        int w = config.width/3;
        int h = (config.height*getGridGap())/100;
        final SlidingPanelUtils androidUtils = new SlidingPanelUtils();
        final View creativeTopNavigationView = androidUtils.createViewForType(112, context, activity, w, h, getColor(), config.typeface, config.isPreview);
        final RelativeLayout.LayoutParams creativeTopNavigationParams = new RelativeLayout.LayoutParams(w, h-3*config.spacing);
        creativeTopNavigationView.setLayoutParams(creativeTopNavigationParams);
        creativeTopNavigationView.setBackgroundColor(Color.TRANSPARENT);
        creativeTopNavigationView.setX(6*config.width/100.0f);
        creativeTopNavigationView.setY(2*config.height/100.0f);
        root.addView(creativeTopNavigationView);
        // This cast requires createViewForType(112, ...) to return a TimeWidget. Type 112 matches
        // getItemWidth and getItemHeight.
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) creativeTopNavigationView;

        // The indicator is half the screen width and twice the spacing tall. Its layout rules
        // anchor it to the bottom centre of root, and setY is applied after those rules.
        final View infiniteProgressAnimationView = new PageIndicator(context, config.width/2, config.spacing*2, 2, 0, "FFFFFF");
        final RelativeLayout.LayoutParams infiniteProgressAnimationParams = new RelativeLayout.LayoutParams(config.width/2, config.spacing*2);
        infiniteProgressAnimationParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        infiniteProgressAnimationParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        infiniteProgressAnimationParams.setMargins(0, 0, 0, 0);
        infiniteProgressAnimationView.setLayoutParams(infiniteProgressAnimationParams);
        infiniteProgressAnimationView.setY(-(10*config.height)/100.0f);
        infiniteProgressAnimationView.setBackgroundColor(Color.parseColor("#00000000"));
        root.addView(infiniteProgressAnimationView);

        // The drawer tab exists only in live mode. On a 1080x2000 screen its two size arguments
        // are 216 and 135, and its vertical offset argument is 47% of the height, 940.
        if(!config.isPreview) {
            final RelativeLayout fabLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, fabLayout);
            root.addView(fabLayout);
            LauncherUtils.addDrawerTab(fabLayout, context, config.width/5, config.width/8,
                    0, 47*config.height/100, "#f7b267", "#FFFFFF", 0);
        }

        // In live mode a non-empty cache is drawn at once. Otherwise loading is handed to the
        // thread pool, and the icons appear only after LoadAppsTask finishes.
        if(config.isPreview) {
            addAppIcons(apps);
        } else if(LauncherState.apps != null && LauncherState.apps.size() != 0) {
            addAppIcons(LauncherState.apps);
        } else {
            new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        return root;
    }


    /**
     * Indexes 0, 1 and 3–13 are placed, a slot past the end of a shorter list stays empty, and
     * index 2 is never used because the drawer button takes the third slot of the top row.
     */
    public final void addAppIcons(List<ListEntry> apps) {
        AppPrefs listener = this.listener;
        Context context = this.context;
        Activity activity = this.activity;
        // This one array instance is shared by every IconParams built below, so a change to it
        // affects all labels. The 12 matches getShadowSize.
        int[] appLabelLineArr = new int[]{12};

        // Top-row sizing: nw is 2% of the width (21 on a 1080-wide screen) and is used as the gap
        // between slots. nh, the slot size, comes from computeIntRatio. labelMaxH equals nh,
        // because multiplying by 100 and then dividing by 100 leaves the value unchanged.
        int nw = (2*config.width)/100;
        int nh = ViewHelper.computeIntRatio(nw, 6, config.width, 5);
        int labelMaxH = (nh * 100) / 100;
        IconParams nf = createIconParams(nh, labelMaxH, false, nw, 0, appLabelLineArr);

        int prevRight = 0;
        // Every size check guards its own index, so a short list leaves later slots empty and
        // never reads past its end. The value returned by addViewLinear becomes the x position for
        // index 1, and later for indices 6 and 9.
        if (apps.size() > 0) prevRight = GeometryHelper.addViewLinear(root, LauncherUtils.createIconView(context, activity, apps.get(0), nf, nf.iconShape, listener, config.isPreview), nw, 2, nh);

        nf = createIconParams(nh, labelMaxH, false, prevRight, 0, appLabelLineArr);
        if (apps.size() > 1) {
            View nv = LauncherUtils.createIconView(context, activity, apps.get(1), nf, nf.iconShape, listener, config.isPreview);
            root.addView(nv);
        }

        // App drawer button in the middle of the top row
        final RelativeLayout apps_drawer_layout = new RelativeLayout(context);
        ViewHelper.applyLayoutParams(nh, nh, apps_drawer_layout, RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Top-row slots follow the pattern k*nh + (k+1)*nw. The drawer takes k = 2, and indices 3
        // and 4 take k = 3 and 4, so each slot is one nh + nw step to the right of the one before.
        apps_drawer_layout.setX(2*nh + 3*nw);
        apps_drawer_layout.setY(0);
        apps_drawer_layout.setBackgroundColor(Color.TRANSPARENT);
        root.addView(apps_drawer_layout);

        // The padding of three times the spacing insets the apps image inside its nh by nh box.
        int ds = 3*this.config.spacing;
        final ImageView openAppBox = new ImageView(context);
        AngleMath.setIconImage(nh, nh, RelativeLayout.CENTER_IN_PARENT,
                openAppBox, R.drawable.apps);
        openAppBox.setPadding(ds, ds, ds, ds);
        apps_drawer_layout.addView(openAppBox);

        // In preview the drawer button is not clickable. In live mode its click listener is given
        // this theme.
        if(!config.isPreview) {
            apps_drawer_layout.setOnClickListener(new PageSwitchListener3(this));
        }

        nf = createIconParams(nh, labelMaxH, false, 3*nh + 4*nw, 0, appLabelLineArr);
        if (apps.size() > 3) root.addView(LauncherUtils.createIconView(context, activity, apps.get(3), nf, nf.iconShape, listener, config.isPreview));

        nf = createIconParams(nh, labelMaxH, false, 4*nh + 5*nw, 0, appLabelLineArr);
        if (apps.size() > 4) root.addView(LauncherUtils.createIconView(context, activity, apps.get(4), nf, nf.iconShape, listener, config.isPreview));

        // Lower block sizing: nw becomes 12% of the width (129 on a 1080-wide screen), and nh is
        // recomputed from it. The first row's y starts at -labelMaxH and is then passed through
        // subMulDiv together with 4% of the height.
        nw = (12*config.width)/100;
        nh = ViewHelper.computeIntRatio(nw, 4, config.width, 3);
        labelMaxH = (nh * 100) / 100;
        int nby = 0 - labelMaxH;
        nby = WaveMath.subMulDiv(config.height, 4, 100, nby);

        nf = createIconParams(nh, labelMaxH, false, nw, nby, appLabelLineArr);
        if (apps.size() > 5) prevRight = GeometryHelper.addViewLinear(root, LauncherUtils.createIconView(context, activity, apps.get(5), nf, nf.iconShape, listener, config.isPreview), nw, 2, nh);

        nf = createIconParams(nh, labelMaxH, false, prevRight, nby, appLabelLineArr);
        if (apps.size() > 6) root.addView(LauncherUtils.createIconView(context, activity, apps.get(6), nf, nf.iconShape, listener, config.isPreview));

        // px is the third column of the lower block. Indices 7 and 10 use it, and so does the
        // single column of indices 11 to 13.
        int px = 2*nh + 3*nw;
        nf = createIconParams(nh, labelMaxH, false, px, nby, appLabelLineArr);
        if (apps.size() > 7) root.addView(LauncherUtils.createIconView(context, activity, apps.get(7), nf, nf.iconShape, listener, config.isPreview));

        // Each later row's y is derived from the previous row's y minus labelMaxH, so the rows are
        // stacked in a chain. Changing one row moves every row below it.
        nby = WaveMath.subMulDiv(this.config.height, 4, 100, nby - labelMaxH);

        nf = createIconParams(nh, labelMaxH, false, nw, nby,
                appLabelLineArr);
        if (apps.size() > 8) root.addView(LauncherUtils.createIconView(context, activity, apps.get(8), nf, nf.iconShape, listener, config.isPreview));

        nf = createIconParams(nh, labelMaxH, false, prevRight, nby,
                appLabelLineArr);
        if (apps.size() > 9) root.addView(LauncherUtils.createIconView(context, activity, apps.get(9), nf, nf.iconShape, listener, config.isPreview));

        nf = createIconParams(nh, labelMaxH, false, px, nby, appLabelLineArr);
        if (apps.size() > 10) root.addView(LauncherUtils.createIconView(context, activity, apps.get(10), nf, nf.iconShape, listener, config.isPreview));

        // From here on only the third column is filled, one icon per row, for indices 11, 12 and
        // 13.
        nby = WaveMath.subMulDiv(this.config.height, 4, 100, nby - labelMaxH);

        nf = createIconParams(nh, labelMaxH, false, px, nby,
                appLabelLineArr);
        if (apps.size() > 11) root.addView(LauncherUtils.createIconView(context, activity, apps.get(11), nf, nf.iconShape, listener, config.isPreview));

        nby = WaveMath.subMulDiv(this.config.height, 4, 100, nby - labelMaxH);

        nf = createIconParams(nh, labelMaxH, false, px, nby,
                appLabelLineArr);
        if (apps.size() > 12) root.addView(LauncherUtils.createIconView(context, activity, apps.get(12), nf, nf.iconShape, listener, config.isPreview));

        nby = WaveMath.subMulDiv(this.config.height, 4, 100, nby - labelMaxH);

        nf = createIconParams(nh, labelMaxH, false, px, nby,
                appLabelLineArr);
        if (apps.size() > 13) root.addView(LauncherUtils.createIconView(context, activity, apps.get(13), nf, nf.iconShape, listener, config.isPreview));
    }

    /**
     * Icon and label percentages are fixed here at 90 and 70. They do not follow
     * getLabelSize or getIconPadding.
     */
    public final IconParams createIconParams(int width, int height,
                                        boolean vertical, int px, int py, int[] appLabelLineArr) {
        // Builds a fresh parameter object for each icon, so the only thing the icons share is the
        // rules array. Size, spacing, label text size and typeface come from config, and px and py
        // give the absolute position inside root.
        final IconParams nf = new IconParams();
        nf.width = width;
        nf.height = height;
        nf.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        nf.margin = this.config.spacing;
        nf.widthPercent = 90;
        nf.heightPercent = 90;
        nf.iconPercent = 70;
        nf.iconStyle = this.config.iconStyle;
        nf.textSize = this.config.labelStyle;
        nf.typeface = this.config.typeface;
        nf.iconShape = 40;
        nf.themeColor = "";
        // Every caller in this class passes false, so no icon is built with showLabel set.
        nf.showLabel = vertical;

        nf.x = px;
        nf.y = py;

        nf.labelPercent = 70;
        nf.rules = appLabelLineArr;
        nf.clickable = true;
        nf.longClickable = true;

        return nf;
    }
}
