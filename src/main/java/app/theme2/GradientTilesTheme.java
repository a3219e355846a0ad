/*
 * Builds a home screen of coloured tiles: a top band with a weather widget, a sideways-scrolling
 * grid of app tiles in the middle, and a bottom dock with four apps and an all-apps button.
 * setConfig must run first, because every builder reads config. buildContent then creates
 * rootLayout, and buildTileRow fills it. In preview the entries are the list captured in setConfig
 * and the page is built at once. Otherwise, when LauncherState.apps is empty, LoadAppsTask fills
 * it off the UI thread and builds the tiles in onPostExecute. createIconStyle and
 * createNormalIconStyle turn a position and unit size into the IconParams that each createIconView
 * call uses.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.badge.GridPatternView;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.weather.Refreshable;
import androidx.activity.WallpaperFactory;
import layout.LayoutHelper;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;

public final class GradientTilesTheme extends ThemeBase   {
    /**
     * Passed unchanged to every icon view, to the weather widget and, for the activity and
     * context, to the app loading path.
     */
    public final Context context;
    public final Activity activity;
    /**
     * Handed as the listener argument to each icon view, the weather widget and AppLoader.
     */
    public final AppPrefs listener;

    /**
     * Assigned only in setConfig, and every build method dereferences it, so setConfig must come
     * before buildContent.
     */
    public ThemeConfig config;

    /**
     * Created in buildContent. buildTileRow adds the scroll view, dock and drawer tab to whatever
     * layout this holds when it runs, including the later call from LoadAppsTask.
     */
    public RelativeLayout rootLayout;
    /**
     * Set only in preview mode, from LauncherState.apps as it was when setConfig ran.
     */
    public List<ListEntry> apps;

    public GradientTilesTheme(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Adds the third tile row, entries 12-15, four units down, below two rows that are each two
     * units tall. With unit 180 (a 1080 wide screen), tiles start at x 0, 720, 1080 and 1800 with
     * widths 720, 360, 720 and 360. The row therefore spans 12 units, or 2160 px, the same as the
     * grid's config.width*2 width.
     */
    public final void addColorTiles(RelativeLayout layout, int width, List<ListEntry> list) {
        int tileSize = width*4;

        IconParams params;

        params = createIconStyle(3,0,tileSize,width,"e36e1b");
        if (list.size() > 12) layout.addView(LauncherUtils.createIconView(context,activity, list.get(12),params,-1,listener, config.isPreview));

        params = createIconStyle(2,tileSize,tileSize,width,"363634");
        if (list.size() > 13) layout.addView(LauncherUtils.createIconView(context,activity, list.get(13),params,-1,listener, config.isPreview));

        params = createIconStyle(3,width*6,tileSize,width,"64c93c");
        if (list.size() > 14) layout.addView(LauncherUtils.createIconView(context,activity, list.get(14),params,-1,listener, config.isPreview));

        params = createIconStyle(2,width*10,tileSize,width,config.accentColor);
        if (list.size() > 15) layout.addView(LauncherUtils.createIconView(context,activity, list.get(15),params,-1,listener, config.isPreview));
    }

    /**
     * Builds the tile grid and the dock from list. Entries 0-3 go to the dock and 4-11 to the
     * first two tile rows. Entries 12-15 are used when there are three rows, and 16-19 too when
     * there are four. With a shorter list the tiles that have no entry are left out.
     */
    public final void buildTileRow(List<ListEntry> list) {
        // Height given to the scroll view: the screen height less two fifths of its width. For a
        // 1080x1920 screen that is 1920 - 432 = 1488.
        int cellSize = (int) (config.height - config.width/5f*2);
        // One tile unit is a sixth of the screen width. Each row is 12 units, twice the screen
        // width, which is why the grid sits in a horizontal scroll view.
        int width = config.width/6;


        HorizontalScrollView hScrollView = new HorizontalScrollView(context);

        RelativeLayout.LayoutParams scrollParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, cellSize);
        // Centres the strip in rootLayout, so it sits between the top band and the dock that are
        // added to the same parent.
        scrollParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        hScrollView.setLayoutParams(scrollParams);
        hScrollView.setForegroundGravity(Gravity.CENTER_HORIZONTAL);
        hScrollView.setHorizontalScrollBarEnabled(false);
        rootLayout.addView(hScrollView);

        LinearLayout linearLayout = new LinearLayout(context);

        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, cellSize);
        linearLayout.setLayoutParams(itemParams);
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setPadding(0, 0, 0, 0);
        hScrollView.addView(linearLayout);

        IconParams params = null;
        int tabWidth = 0;
        int tabHeight = 0;
        int laySize = width;

        // Height of the tile grid: four, three or two rows, depending on the available height
        int tileCount = cellSize>width*8 ? width*8 : cellSize>width*6 ? width*6 : width*4;
        RelativeLayout secondLayout = new RelativeLayout(context);
        app.wallpaper.GeometryHelper.setBackgroundColorLayout(config.width*2,tileCount,RelativeLayout.CENTER_VERTICAL,secondLayout,0);
        // Index 0 puts the grid first in the horizontal strip.
        linearLayout.addView(secondLayout,0);

        // Rows 1 and 2 (entries 4-11) are always laid out. Each row's widths add up to 12 units:
        // row 1 is 4+2+2+4 and row 2 is 2+4+4+2. Each size check skips its tile when the list is
        // too short, so no index past the end is read.
        params = createIconStyle(3,0,0,width,config.accentColor);
        if (list.size() > 4) secondLayout.addView(LauncherUtils.createIconView(context,activity, list.get(4),params,-1,listener, config.isPreview));

        params = createIconStyle(2,laySize*4,0,width,"b51019");
        if (list.size() > 5) secondLayout.addView(LauncherUtils.createIconView(context,activity, list.get(5),params,-1,listener, config.isPreview));

        params = createIconStyle(2,laySize*6,0,width,"7d7c7c");
        if (list.size() > 6) secondLayout.addView(LauncherUtils.createIconView(context,activity, list.get(6),params,-1,listener, config.isPreview));

        params = createIconStyle(3,laySize*8,0,width,"e36e1b");
        if (list.size() > 7) secondLayout.addView(LauncherUtils.createIconView(context,activity, list.get(7),params,-1,listener, config.isPreview));

        params = createIconStyle(2,0,laySize*2,width,"8c1be3");
        if (list.size() > 8) secondLayout.addView(LauncherUtils.createIconView(context,activity, list.get(8),params,-1,listener, config.isPreview));

        params = createIconStyle(3,laySize*2,laySize*2,width,"d4cd13");
        if (list.size() > 9) secondLayout.addView(LauncherUtils.createIconView(context,activity, list.get(9),params,-1,listener, config.isPreview));

        params = createIconStyle(3,laySize*6,laySize*2,width,"b51019");
        if (list.size() > 10) secondLayout.addView(LauncherUtils.createIconView(context,activity, list.get(10),params,-1,listener, config.isPreview));

        params = createIconStyle(2,laySize*10,laySize*2,width,"363634");
        if (list.size() > 11) secondLayout.addView(LauncherUtils.createIconView(context,activity, list.get(11),params,-1,listener, config.isPreview));

        // Four-row case: row 3 comes from addColorTiles, and row 4 sits six units down with widths
        // 2+2+4+4.
        if(cellSize>width*8) {
            addColorTiles(secondLayout,width,list);

            params = createIconStyle(2,0,laySize*6,width,config.accentColor);
            if (list.size() > 16) secondLayout.addView(LauncherUtils.createIconView(context,activity, list.get(16),params,-1,listener, config.isPreview));

            params = createIconStyle(2,laySize*2,laySize*6,width,"7d7c7c");
            if (list.size() > 17) secondLayout.addView(LauncherUtils.createIconView(context,activity, list.get(17),params,-1,listener, config.isPreview));

            params = createIconStyle(3,laySize*4,laySize*6,width,"b51019");
            if (list.size() > 18) secondLayout.addView(LauncherUtils.createIconView(context,activity, list.get(18),params,-1,listener, config.isPreview));

            params = createIconStyle(3,laySize*8,laySize*6,width,"363634");
            if (list.size() > 19) secondLayout.addView(LauncherUtils.createIconView(context,activity, list.get(19),params,-1,listener, config.isPreview));
        }
        else if(cellSize>laySize*6) {
            addColorTiles(secondLayout,width,list);
        }

        int lHeight = config.width/6;
        // Dock icons are a sixth of the width while the dock band is a fifth, which leaves room
        // above and below each icon.
        int iconSize = config.width/5;

        RelativeLayout thirdLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams thirdParams =
                new RelativeLayout.LayoutParams(config.width, iconSize);

        thirdLayout.setLayoutParams(thirdParams);
        // The rule is added after setLayoutParams, but it changes the same params object before
        // layout, so it still takes effect.
        thirdParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        thirdLayout.setBackgroundColor(Color.parseColor("#0652c4"));
        rootLayout.addView(thirdLayout);

        // Vertical offset that centres an lHeight icon in the iconSize-tall dock. At 1080 wide it
        // is (216 - 180) / 2 = 18, and it is passed as startY.
        int xCenter = ((iconSize-lHeight)/2);

        // Gap used between dock slots. Slot i (1 to 5) starts at laySize*i + lHeight*(i-1).
        laySize = ViewHelper.computeIntRatio(lHeight,5,config.width,6);

        params = createNormalIconStyle(laySize,xCenter,lHeight);
        // Slots 1, 2, 4 and 5 hold entries 0-3. Slot 3 is taken by the all-apps grid, which is
        // centred by a rule instead of being given an x.
        if (list.size() > 0) thirdLayout.addView(LauncherUtils.createIconView(context,activity, list.get(0),params,-1,listener, config.isPreview));

        params = createNormalIconStyle(laySize*2+lHeight,xCenter,lHeight);
        if (list.size() > 1) thirdLayout.addView(LauncherUtils.createIconView(context,activity, list.get(1),params,-1,listener, config.isPreview));

        // Square of lHeight plus the margin, centred in the dock. Outside preview it is also
        // registered with the home controller as a page listener.
        GridPatternView grid = new GridPatternView(context, lHeight + config.margin, lHeight + config.margin,
                lHeight, config.accentColor, config.margin,1);
        RelativeLayout.LayoutParams gridParams =
                new RelativeLayout.LayoutParams(lHeight + config.margin, lHeight + config.margin);
        grid.setLayoutParams(gridParams);
        gridParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        grid.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview)
            Launcher.homeController.addPageListener(grid);

        ImageView allAppsIcon = new ImageView(context);
        AngleMath.setIconImage(lHeight, lHeight,RelativeLayout.CENTER_IN_PARENT,allAppsIcon,R.drawable.allapps);
        // With a margin of 10 this is 15 px on each side, which shrinks the all-apps image inside
        // its lHeight square.
        int padding = (int)((config.margin*3)/2f);
        allAppsIcon.setPadding(padding,padding,padding,padding);
        grid.addView(allAppsIcon);

        // In preview the button is drawn without a click handler, and the drawer tab below is not
        // added.
        if(!config.isPreview)
            grid.setOnClickListener(new PageClickListener6(this));
        thirdLayout.addView(grid);

        params = createNormalIconStyle(laySize*4+lHeight*3,xCenter,lHeight);
        if (list.size() > 2) thirdLayout.addView(LauncherUtils.createIconView(context,activity, list.get(2),params,-1,listener, config.isPreview));

        params = createNormalIconStyle(laySize*5+lHeight*4,xCenter,lHeight);
        if (list.size() > 3) thirdLayout.addView(LauncherUtils.createIconView(context,activity, list.get(3),params,-1,listener, config.isPreview));

        if(!config.isPreview) {
            // The tab gets its own wrap-content layer, added after the dock so it is drawn above
            // the earlier children of rootLayout.
            RelativeLayout forthLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, forthLayout);
            rootLayout.addView(forthLayout);

            // At 1080 wide this gives a 216 by 135 tab at x 864, y 22.
            tabWidth = config.width/5;
            tabHeight = config.width/8;
            int tabY = tabHeight/6;
            // Places the tab against the right edge.
            int tabX = config.width-tabWidth;

            LauncherUtils.addDrawerTab(forthLayout,context,tabWidth,tabHeight,tabX,tabY,"#80000000","#FFFFFF",180);
        }
    }

    /**
     * Sizes a tile from type and the unit width. Type 1 is 1x1 unit, type 2 is 2x2 and type 3 is
     * 4x2 (wide). Any other type gives a 0x0 tile. The height is stored in params.height. Clipping is
     * on only for types 2 and 3.
     */
    public final IconParams createIconStyle(int type, int x, int y, int width, String color) {
        // width2 and height come from the unit width by type. For unit 180 a type 3 tile is
        // 720x360 and a type 2 tile is 360x360.
        int width2;
        int height;
        boolean bgEnable;
        switch (type) {
            case 1:
                width2 = height = width;
                bgEnable = false;
                break;
            case 2:
                width2 = height = width*2;
                bgEnable = true;
                break;
            case 3:
                width2 = width*4;
                height = width*2;
                bgEnable = true;
                break;
            default:
                width2 = height = 0;
                bgEnable = false;
                break;
        }
        IconParams params = new IconParams();
        params.width = width2;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_WINDOW_STYLE";
        params.margin = config.margin;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 40;
        params.textColor = config.textColor;
        params.textColor = "FFFFFF";
        params.typeface = config.typeface;
        params.iconShape = -1;
        params.themeColor = color;
        // The label flag follows bgEnable, so 1x1 tiles and unknown types show no label.
        params.showLabel = bgEnable;
        params.x = x;
        params.y = y;
        params.labelPercent = 80;
        // unitSize holds the base unit, not the tile width. For a type 3 tile at unit 180, width
        // is 720 and unitSize is 180.
        params.unitSize = width;
        // Keeps the raw type, including values outside 1-3 that produced a 0x0 tile.
        params.type = type;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }


    /**
     * Square dock icon of side width at (startX, startY), in the normal style with no label. Its
     * type is fixed at 1 and unitSize equals the icon side.
     */
    public final IconParams createNormalIconStyle(int startX, int startY, int width) {
        IconParams params = new IconParams();
        params.width = width;
        params.height = width;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = config.margin;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 60;
        params.textColor = config.textColor;
        params.textColor = "FFFFFF";
        params.typeface = config.typeface;
        params.iconShape = -1;
        // Same colour as the dock and top band backgrounds.
        params.themeColor = "0652c4";
        params.showLabel = false;
        params.x = startX;
        params.y = startY;
        params.labelPercent = 80;
        params.unitSize = width;
        params.type = 1;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }


    @Override
    public final String getColor() {
        // Same value as getAccentColor and the band backgrounds set in code.
        return "0652c4";
    }

    @Override
    public final String getTitle() {
        return "Gradient Tiles";
    }

    @Override
    public final int getItemHeight() {
        return 83;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final int getItemWidth() {
        return 15;
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final void setConfig(ThemeConfig cfg) {
        // Must run before buildContent. In preview the current shared list is captured into apps.
        // Otherwise apps is left unchanged and buildContent reads LauncherState.apps directly.
        config = cfg;
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public final boolean isHeaderHidden() { return false; }

    @Override
    public final int getRowCount() { return 1; }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }

    @Override
    public final RelativeLayout buildContent(RelativeLayout list) {
        // A preview root is a wallpaper view at the fixed config.height with the passed layout
        // layered on top. The live root is a plain layout that matches its parent's height.
        if (config.isPreview) {
            rootLayout = WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            // A null list is simply not added.
            if(list!=null)
                rootLayout.addView(list);
        } else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        int lHeight = config.width/6;

        RelativeLayout firstLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams firstParams =
                new RelativeLayout.LayoutParams(config.width, lHeight);
        firstLayout.setLayoutParams(firstParams);
        firstParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        firstLayout.setBackgroundColor(Color.parseColor("#0652c4"));
        rootLayout.addView(firstLayout);

        // The widget is narrower than the band by one margin.
        int widgetWidth = config.width-config.margin;
        View view = new app.weather.WeatherWidgetFactory().createWeatherWidget(71, context, activity, widgetWidth, lHeight, config.themeColor, config.typeface, config.isPreview,listener);
        view.setLayoutParams(new RelativeLayout.LayoutParams(widgetWidth, lHeight));
        view.setBackgroundColor(Color.parseColor("#0070440a"));
        firstLayout.addView(view);
        if (!config.isPreview) {
            // Registered only outside preview, so the widget's refresh follows the home
            // controller's lifecycle.
            Launcher.homeController.addLifecycleListener((Refreshable) view);
        }

        if(config.isPreview) {
            buildTileRow(this.apps);
        } else {
            // With nothing cached, the page is returned without tiles. LoadAppsTask adds them to
            // rootLayout once loading ends.
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                // The empty array supplies no arguments; doInBackground does not read them.
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                buildTileRow(LauncherState.apps);
            }
        }return rootLayout;


    }

    /**
     * Loads the shared LauncherState.apps on a pool thread, then builds the tiles on the UI
     * thread.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... urls) {
            // Writes the shared static list from the background thread. buildContent reads the
            // same field on the UI thread.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            // Fall back to loading the installed apps when the stored list is empty
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0)
                LauncherState.apps = new AppLoader().loadApps(context, listener);
            // The result is unused; onPostExecute reads LauncherState.apps instead.
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... progress) {
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the UI thread, so adding views to rootLayout here is allowed.
            buildTileRow(LauncherState.apps);
        }
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final void initDefaults() {
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final String getIconStyle() {
        return "ICON_DESIGN_WINDOW_STYLE";
    }

    @Override
    public final int getIconSize() {
        return 100;
    }

    @Override
    public final int getLabelSize() {
        return 80;
    }

    @Override
    public final int getIconPadding() {
        return 80;
    }

    @Override
    public final void initExtras() {
    }

    @Override
    public final String getAccentColor() {
        return "0652c4";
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
    public final int getShadowSize() {
        return 19;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final int getColumnCount() { return 2; }

    @Override
    public final RelativeLayout getHeaderView() { return null; }

    @Override
    public final int getGridGap() { return 23; }

    @Override
    public final void release() {}
}
