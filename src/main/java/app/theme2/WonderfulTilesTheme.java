/*
 * Builds a scrolling tile home screen: a ScrollView holds a RelativeLayout six grid units wide and
 * 13 tall. Up to twenty app tiles of 1x1, 2x2 and 4x2 units share it with a clock tile, a weather
 * tile and a bottom row of two image buttons, and a drawer tab is added outside preview. setConfig
 * must run before buildContent, which creates root and calls buildLayout either at once or from
 * LoadAppsTask after a background load. createIconParams turns a tile type into pixel size.
 * Outside preview the clock and weather views are registered with Launcher.homeController, and the
 * buttons get click listeners.
 */
package app.theme2;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.weather.Refreshable;
import app.layout.LayoutHelper;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.util.IconParams;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import paint.AngleMath;

import java.util.List;
import app.wallpaper.ViewHelper;
import app.wallpaper.WaveMath;

public final class WonderfulTilesTheme extends ThemeBase
{
    /**
     * Tile and box colours picked by index in buildLayout and mixed with config.themeColor; hex
     * strings without '#'.
     */
    public final String[] colors = {"ff0000", "fc9700", "808080", "48B483", "00FF00"};
    public final Context context;
    public final AppPrefs callback;
    public final Activity activity;
    /**
     * Set by setConfig and read first thing by buildContent and throughout buildLayout, so it must
     * be set before either runs.
     */
    public ThemeConfig config;
    /**
     * Created by buildContent; buildLayout adds the ScrollView and drawer tab to it, so
     * buildContent must run first.
     */
    public RelativeLayout root;
    /**
     * Set only in preview, by setConfig; live builds read LauncherState.apps instead.
     */
    public List<ListEntry> apps;

    public WonderfulTilesTheme(Context c, Activity a, AppPrefs cb)
    {
        context = c;
        activity = a;
        callback = cb;
    }

    @Override
    public int getItemWidth()
    {
        return 15;
    }

    @Override
    public int getIconShape()
    {
        return 0;
    }

    @Override
    public void release()
    {

    }

    @Override
    public RelativeLayout getHeaderView()
    {
        return null;
    }

    @Override
    public String getAccentColor()
    {
        // Same value as getColor and as the clock tile's background in buildLayout.
        return "008080";
    }

    @Override
    public int getMaxHeight()
    {
        return 100;
    }

    @Override
    public int getColumnCount()
    {
        return 2;
    }

    @Override
    public String getTitle()
    {
        return "Wonderful tiles";
    }

    @Override
    public int getItemHeight()
    {
        return 78;
    }

    @Override
    public int getItemSpacing()
    {
        return 0;
    }

    @Override
    public boolean isLabelVisible()
    {
        return true;
    }

    @Override
    public String getListType()
    {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getRowCount()
    {
        return 1;
    }

    @Override
    public int getTextSize()
    {
        return 16;
    }

    @Override
    public boolean isScrollable()
    {
        return false;
    }

    @Override
    public boolean isOverlay()
    {
        return false;
    }

    @Override
    public String getIconStyle()
    {
        // Matches the iconStyle set in createIconParams.
        return "ICON_DESIGN_WINDOW_STYLE";
    }

    @Override
    public String getTextColor()
    {
        return "FFFFFF";
    }

    @Override
    public int getIconSize()
    {
        return 100;
    }

    @Override
    public int getMaxWidth()
    {
        return 100;
    }

    @Override
    public int getLabelSize()
    {
        return 80;
    }

    @Override
    public int getIconPadding()
    {
        return 80;
    }

    @Override
    public int getShadowSize()
    {
        return 10;
    }

    @Override
    public boolean isHeaderHidden()
    {
        return false;
    }

    @Override
    public int getMarginTop()
    {
        return 0;
    }

    @Override
    public boolean isBackEnabled()
    {
        return false;
    }

    @Override
    public void initExtras()
    {

    }

    @Override
    public boolean isFullScreen()
    {
        return false;
    }

    @Override
    public String getColor()
    {
        return "008080";
    }

    @Override
    public void initDefaults()
    {

    }

    @Override
    public int getGridGap()
    {
        return 14;
    }

    @Override
    public String getFontPath()
    {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public void setConfig(ThemeConfig config)
    {
        this.config = config;
        // Only preview captures the list here; live builds read or load it in buildContent.
        if (config.isPreview)
        {
            apps = LauncherState.apps;
        }
    }

    /**
     * Needs root and config already set. Indexes 0 to 19 of apps1 are read; with a shorter list the
     * tiles it has no app for are left out. One grid unit is a sixth of the width, so a width of
     * 1080 gives a unit of 180 px.
     */
    public final void buildLayout(List<ListEntry> apps1)
    {
        // Every position below is startX or startY plus a multiple of appSizeConst, so with both
        // at 0 positions are whole grid units. Tile 7, for example, sits at (2,2) units, which is
        // (360,360) px when the unit is 180.
        int startX = 0;
        int startY = 0;
        int appSizeConst = config.width / 6;

        // Only the tile area scrolls; the drawer tab later goes directly into root and stays
        // fixed.
        ScrollView container = new ScrollView(context);
        container.setLayoutParams(new FrameLayout.LayoutParams(config.width, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setBackgroundColor(Color.TRANSPARENT);
        container.setVerticalScrollBarEnabled(false);
        root.addView(container);

        RelativeLayout row = new RelativeLayout(context);
        // Thirteen units tall because the bottom row starts at unit 12 and is one unit high; at a
        // unit of 180 the content is 2340 px.
        row.setLayoutParams(new RelativeLayout.LayoutParams(config.width, appSizeConst * 13));
        container.addView(row, 0);

        // Grid in units (x,y): 2x2 tiles at (0,0), (4,0), (0,2), (2,2), (4,2), (0,4) and (2,4),
        // and 1x1 cells at (2,0), (3,0), (3,1) and (2,1), so the six columns fill without overlap.
        IconParams iconParams = createIconParams(2, startX, startY, appSizeConst, config.themeColor);
        // Each tile is guarded by size() > index, so a short list leaves gaps but nothing shifts;
        // apps1 itself must not be null, since size() is called on it. The -1 matches iconShape -1
        // in createIconParams.
        if (apps1.size() > 0) row.addView(LauncherUtils.createIconView(context, activity, apps1.get(0), iconParams, -1, callback, config.isPreview));

        iconParams = createIconParams(1, startX + appSizeConst * 2, startY, appSizeConst, colors[0]);
        if (apps1.size() > 1) row.addView(LauncherUtils.createIconView(context, activity, apps1.get(1), iconParams, -1, callback, config.isPreview));

        iconParams = createIconParams(1, startX + appSizeConst * 3, startY, appSizeConst, colors[1]);
        if (apps1.size() > 2) row.addView(LauncherUtils.createIconView(context, activity, apps1.get(2), iconParams, -1, callback, config.isPreview));

        iconParams = createIconParams(1, startX + appSizeConst * 3, startY + appSizeConst, appSizeConst, config.themeColor);
        if (apps1.size() > 3) row.addView(LauncherUtils.createIconView(context, activity, apps1.get(3), iconParams, -1, callback, config.isPreview));

        iconParams = createIconParams(1, startX + appSizeConst * 2, startY + appSizeConst, appSizeConst, colors[2]);
        if (apps1.size() > 4) row.addView(LauncherUtils.createIconView(context, activity, apps1.get(4), iconParams, -1, callback, config.isPreview));

        iconParams = createIconParams(2, startX + appSizeConst * 4, startY, appSizeConst, config.themeColor);
        if (apps1.size() > 5) row.addView(LauncherUtils.createIconView(context, activity, apps1.get(5), iconParams, -1, callback, config.isPreview));

        iconParams = createIconParams(2, startX, startY + appSizeConst * 2, appSizeConst, colors[1]);
        if (apps1.size() > 6) row.addView(LauncherUtils.createIconView(context, activity, apps1.get(6), iconParams, -1, callback, config.isPreview));

        iconParams = createIconParams(2, startX + appSizeConst * 2, startY + appSizeConst * 2, appSizeConst, config.themeColor);
        if (apps1.size() > 7) row.addView(LauncherUtils.createIconView(context, activity, apps1.get(7), iconParams, -1, callback, config.isPreview));

        iconParams = createIconParams(2, startX + appSizeConst * 4, startY + appSizeConst * 2, appSizeConst, colors[0]);
        if (apps1.size() > 8) row.addView(LauncherUtils.createIconView(context, activity, apps1.get(8), iconParams, -1, callback, config.isPreview));

        iconParams = createIconParams(2, startX, startY + appSizeConst * 4, appSizeConst, config.themeColor);
        if (apps1.size() > 9) row.addView(LauncherUtils.createIconView(context, activity, apps1.get(9), iconParams, -1, callback, config.isPreview));

        iconParams = createIconParams(2, startX + appSizeConst * 2, startY + appSizeConst * 4, appSizeConst, config.themeColor);
        if (apps1.size() > 10) row.addView(LauncherUtils.createIconView(context, activity, apps1.get(10), iconParams, -1, callback, config.isPreview));

        // Two single cells at (4,4) and (5,4) finish that band, leaving (4,5) free for the clock
        // tile.
        iconParams = createIconParams(1, startX + appSizeConst * 4, startY + appSizeConst * 4, appSizeConst, colors[2]);
        if (apps1.size() > 11) row.addView(LauncherUtils.createIconView(context, activity, apps1.get(11), iconParams, -1, callback, config.isPreview));

        iconParams = createIconParams(1, startX + appSizeConst * 5, startY + appSizeConst * 4, appSizeConst, colors[1]);
        if (apps1.size() > 12) row.addView(LauncherUtils.createIconView(context, activity, apps1.get(12), iconParams, -1, callback, config.isPreview));

        // Clock tile: a 2x2 rounded box at (4,5) units, 360x360 px at (720,900) for a unit of 180.
        // It is added whatever the list size.
        RelativeLayout rl = new RelativeLayout(context);
        ViewUtils2.setSizeAndBackground(appSizeConst * 2, appSizeConst * 2, rl, 0);
        LauncherUtils.setRoundedRectBackground(rl, "008080", "00000000", config.margin, 0);
        rl.setX(appSizeConst * 4);
        rl.setY(appSizeConst * 5);
        rl.setGravity(Gravity.CENTER);

        SlidingPanelUtils tl = new SlidingPanelUtils();
        RelativeLayout ipv4View = tl.createViewForType(78, context, activity, appSizeConst * 2, appSizeConst * 2, "008080", config.typeface, config.isPreview);
        ipv4View.setLayoutParams(new RelativeLayout.LayoutParams(appSizeConst * 2, appSizeConst * 2));
        ipv4View.setBackgroundColor(Color.TRANSPARENT);
        ipv4View.setGravity(Gravity.CENTER);
        // The cast requires createViewForType(78, ...) to return a TimeWidget, otherwise it throws
        // ClassCastException. The assignment happens only outside preview.
        if (!config.isPreview) Launcher.homeController.timeWidget = (app.clock2.TimeWidget) ipv4View;
        rl.addView(ipv4View);
        row.addView(rl);

        // Single cells at (4,7) and (5,7) fill the space below the clock, which ends at unit 7.
        iconParams = createIconParams(1, startX + appSizeConst * 4, startY + appSizeConst * 7, appSizeConst, colors[0]);
        if (apps1.size() > 13) row.addView(LauncherUtils.createIconView(context, activity, apps1.get(13), iconParams, -1, callback, config.isPreview));

        iconParams = createIconParams(1, startX + appSizeConst * 5, startY + appSizeConst * 7, appSizeConst, colors[2]);
        if (apps1.size() > 14) row.addView(LauncherUtils.createIconView(context, activity, apps1.get(14), iconParams, -1, callback, config.isPreview));

        // Type 3 tiles are 4x2: index 15 covers units 0 to 4 across rows 6 to 8, and index 16
        // covers 2 to 6 across rows 8 to 10, leaving (0,8) for the weather tile.
        iconParams = createIconParams(3, startX, startY + appSizeConst * 6, appSizeConst, config.themeColor);
        if (apps1.size() > 15) row.addView(LauncherUtils.createIconView(context, activity, apps1.get(15), iconParams, -1, callback, config.isPreview));

        iconParams = createIconParams(3, startX + appSizeConst * 2, startY + appSizeConst * 8, appSizeConst, colors[1]);
        if (apps1.size() > 16) row.addView(LauncherUtils.createIconView(context, activity, apps1.get(16), iconParams, -1, callback, config.isPreview));

        // Weather tile: 2x2 at (0,8) with a colors[2] background, added unconditionally like the
        // clock.
        RelativeLayout rl2 = new RelativeLayout(context);
        ViewUtils2.setSizeAndBackground(appSizeConst * 2, appSizeConst * 2, rl2, 0);
        LauncherUtils.setRoundedRectBackground(rl2, colors[2], "00000000", config.margin, 0);
        rl2.setX(0);
        rl2.setY(appSizeConst * 8);
        rl2.setGravity(Gravity.CENTER);

        ipv4View = new app.weather.WeatherWidgetFactory().createWeatherWidget(78, context, activity, appSizeConst * 2, appSizeConst * 2, config.themeColor, config.typeface, config.isPreview, callback);
        ipv4View.setLayoutParams(new RelativeLayout.LayoutParams(appSizeConst * 2, appSizeConst * 2));
        ipv4View.setGravity(Gravity.CENTER);
        ipv4View.setBackgroundColor(Color.TRANSPARENT);
        // The cast requires the factory to return a Refreshable; registration happens only outside
        // preview.
        if (!config.isPreview)
        {
            Launcher.homeController.addLifecycleListener((Refreshable) ipv4View);
        }
        rl2.addView(ipv4View);
        row.addView(rl2);

        // Last tile band: three 2x2 tiles at units 0, 2 and 4, starting at y 10 and ending at unit
        // 12, where the bottom row starts.
        iconParams = createIconParams(2, startX, startY + appSizeConst * 10, appSizeConst, colors[0]);
        if (apps1.size() > 17) row.addView(LauncherUtils.createIconView(context, activity, apps1.get(17), iconParams, -1, callback, config.isPreview));

        iconParams = createIconParams(2, startX + appSizeConst * 2, startY + appSizeConst * 10, appSizeConst, config.themeColor);
        if (apps1.size() > 18) row.addView(LauncherUtils.createIconView(context, activity, apps1.get(18), iconParams, -1, callback, config.isPreview));

        iconParams = createIconParams(2, startX + appSizeConst * 4, startY + appSizeConst * 10, appSizeConst, colors[2]);
        if (apps1.size() > 19) row.addView(LauncherUtils.createIconView(context, activity, apps1.get(19), iconParams, -1, callback, config.isPreview));

        int width = config.width;
        int margin = config.margin;
        // Two units wide and one tall, aligned right at y = 12 units: 360x180 at y 2160 for a
        // width of 1080.
        RelativeLayout bottomRow = new RelativeLayout(context);
        ViewHelper.applyLayoutParams(appSizeConst * 2, appSizeConst, bottomRow, RelativeLayout.ALIGN_PARENT_RIGHT);
        bottomRow.setY(appSizeConst * 12);
        bottomRow.setBackgroundColor(Color.TRANSPARENT);

        // Both buttons are square, an eighth of the width (135 px at width 1080), with
        // config.margin padding on every side.
        int iconSize = width / 8;
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconSize, iconSize);
        // The arrow sits at the right edge of the row, vertically centred.
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.drawable.arrow);
        imageView.setPadding(margin, margin, margin, margin);
        bottomRow.addView(imageView);
        // Preview buttons get no listeners, so taps on them do nothing.
        if (!config.isPreview)
        {
            imageView.setOnClickListener(new PageSwitchClickListener(this));
        }

        imageView = new ImageView(context);
        AngleMath.setIconImage(iconSize, iconSize, RelativeLayout.CENTER_VERTICAL, imageView, R.drawable.settings);
        imageView.setPadding(margin, margin, margin, margin);
        // The settings image is offset a fifth of a unit from the row's left edge: 36 px at a unit
        // of 180.
        imageView.setX(appSizeConst / 5.0F);
        bottomRow.addView(imageView);
        if (!config.isPreview)
        {
            imageView.setOnClickListener(new HostClickListener(this));
        }

        row.addView(bottomRow);

        // The drawer tab goes into root, not row, so it does not scroll. It is width/5 by width/8
        // (216x135 at width 1080) at x 0, and its y comes from WaveMath.subMulDiv.
        if (!config.isPreview)
        {
            RelativeLayout ads = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, ads);
            root.addView(ads);
            int tabWidth = config.width / 5;
            int tabHeight = config.width / 8;
            int tabY = WaveMath.subMulDiv(tabHeight, 7, 4, config.height);
            LauncherUtils.addDrawerTab(ads, context, tabWidth, tabHeight, 0, tabY, "#80008080", "#FFFFFF", 0);
        }
    }

    // iconType 1: one cell, 2: 2x2 tile, 3: 4x2 tile
    public final IconParams createIconParams(int iconType, int offsetX, int offsetY, int width, String scolor)
    {
        // w and h stay 0 and showLabel stays false for any iconType other than 1, 2 or 3. With
        // width 180, type 1 gives 180x180, type 2 gives 360x360 and type 3 gives 720x360; only
        // types 2 and 3 show a label.
        int w = 0;
        int h = 0;
        boolean repeatLabel = false;

        switch (iconType)
        {
            case 1:
                w = width;
                h = width;
                repeatLabel = false;
                break;
            case 2:
                w = width * 2;
                h = width * 2;
                repeatLabel = true;
                break;
            case 3:
                w = width * 4;
                h = width * 2;
                repeatLabel = true;
                break;
        }

        IconParams iconParams = new IconParams();
        iconParams.width = w;
        iconParams.height = h;
        iconParams.iconStyle = "ICON_DESIGN_WINDOW_STYLE";
        // Margin, text size and typeface come from config, which must already be set.
        iconParams.margin = config.margin;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 40;
        iconParams.textSize = config.textSize;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        iconParams.iconShape = -1;
        iconParams.themeColor = scolor;
        iconParams.showLabel = repeatLabel;
        iconParams.x = offsetX;
        iconParams.y = offsetY;
        iconParams.labelPercent = 80;
        iconParams.unitSize = width;
        iconParams.type = iconType;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    /**
     * On the live path the returned root may have no tiles yet: when LauncherState.apps is null or
     * empty, LoadAppsTask calls buildLayout after this returns and fills this same root.
     */
    @Override
    public RelativeLayout buildContent(RelativeLayout set)
    {
        if (config.isPreview)
        {
            // Preview draws on a wallpaper view sized to the full config width and height; set,
            // when given, is added first, so the tiles are drawn over it.
            root = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(config.width, config.height);
            root.setLayoutParams(parentParams);
            root.setBackgroundColor(Color.TRANSPARENT);

            if (set != null)
            {
                root.addView(set);
            }
        }
        else
        {
            root = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT);
            root.setLayoutParams(lp);
        }

        if (config.isPreview)
        {
            // Relies on setConfig having captured a non-null LauncherState.apps, since buildLayout
            // calls size() on it.
            buildLayout(apps);
        }
        else
        {
            // A missing or empty list is loaded off the main thread; otherwise the tiles are built
            // straight away from the shared list.
            if (LauncherState.apps == null || LauncherState.apps.size() == 0)
            {
                LoadAppsTask task = new LoadAppsTask();
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else
            {
                buildLayout(LauncherState.apps);
            }
        }
        return root;
    }

    /**
     * Reads the app list from AppDatabase off the main thread and falls back to AppLoader when
     * that list is null or empty. onPostExecute runs on the main thread, so views are built there.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected void onPreExecute()
        {
        }

        @Override
        protected String doInBackground(String... params)
        {
            AppDatabase db = AppDatabase.getInstance();
            // The result is written to the shared static LauncherState.apps from the worker
            // thread, replacing any earlier list.
            LauncherState.apps = db.getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0)
            {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, callback);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... unused)
        {
        }

        @Override
        protected void onPostExecute(String result)
        {
            // Builds into the root that is current at this moment; buildLayout needs a non-null
            // list, so one of the two sources must return one.
            buildLayout(LauncherState.apps);
        }
    }
}
