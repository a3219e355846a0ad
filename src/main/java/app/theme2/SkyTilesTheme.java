/*
 * Builds a vertically scrolling tile page on a six-column grid of square cells, each a sixth of
 * the width wide. App tiles of three sizes, a weather widget over a patterned tile and a row with
 * back and settings buttons are placed at fixed cell positions. The getters return fixed constants
 * for the ThemeBase caller. setConfig must run before buildContent. In preview the app list
 * captured there is drawn. Otherwise LauncherState.apps is drawn, or, when it is empty,
 * LoadAppsTask loads it in the background and onPostExecute calls populateIcons.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.data.AppDatabase;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import paint.AngleMath;
import app.badge.GridPatternView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;
import app.wallpaper.ViewHelper;
import app.wallpaper.WaveMath;

public final class SkyTilesTheme extends ThemeBase {
    public final Activity activity;
    public final Context context;
    /**
     * Created in buildContent; populateIcons adds the scroll view and drawer tab into it, so it
     * must exist before icons are placed.
     */
    public RelativeLayout container;
    /**
     * Assigned by setConfig and read throughout building; it must be set before buildContent.
     */
    public ThemeConfig config;
    public final AppPrefs listener;
    /**
     * Only assigned in preview, from the shared list at configuration time.
     */
    public List<ListEntry> apps;

    public SkyTilesTheme(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Loads apps off the UI thread when a live page finds none, then lays out the tiles.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {

        }

        @Override
        public final void onProgressUpdate(Void... values) {
        }

        @Override
        public final String doInBackground(String... params) {
            // The database list is tried first, and AppLoader is only used when it is null or
            // empty. Either result replaces the shared LauncherState.apps.
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = list;
            if (list == null || list.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, listener);
            }
            return null;
        }


        @Override
        public final void onPostExecute(String result) {
            // Runs on the UI thread after loading, so the grid is added to the container
            // buildContent already returned.
            populateIcons(LauncherState.apps);
        }
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public String getColor() {
        return "008080";
    }

    @Override
    public String getTitle() {
        return "Sky blue tiles 1";
    }

    @Override
    public int getGridGap() {
        return 14;
    }

    @Override
    public int getIconPadding() {
        return 80;
    }

    @Override
    public int getItemHeight() {
        return 72;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getItemWidth() {
        return 42;
    }

    @Override
    public String getAccentColor() {
        return "008080";
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public int getLabelSize() {
        return 80;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_WINDOW_STYLE";
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getMaxWidth() {
        return 100;
    }

    @Override
    public int getShadowSize() {
        return 2;
    }

    @Override
    public int getMaxHeight() {
        return 100;
    }

    @Override
    public void initDefaults() {

    }

    @Override
    public void initExtras() {

    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public void release() {
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout layout) {
        // Preview uses a wallpaper-backed container of the exact configured size that wraps the
        // given layout. A live page uses a plain layout of configured width and full parent
        // height.
        if(config.isPreview) {
            container = androidx.activity.WallpaperFactory.build(config.wallpaper, context, config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, config.height);
            container.setLayoutParams(params);
            container.setBackgroundColor(Color.TRANSPARENT);
            if(layout != null) {
                container.addView(layout);
            }
        } else {
            container = new RelativeLayout(context);
            container.setLayoutParams(new RelativeLayout.LayoutParams(config.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // A live page with no loaded apps returns an empty container, and the tiles appear when
        // LoadAppsTask completes.
        if(config.isPreview) {
            populateIcons(apps);
        } else {
            if(LauncherState.apps == null || LauncherState.apps.size() == 0) {
                new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                populateIcons(LauncherState.apps);
            }
        }
        return container;
    }

    public void populateIcons(List<ListEntry> entries) {
        // Every position and size is a multiple of one cell, a sixth of the width. For width 1080
        // a cell is 180 px.
        int columnSize = config.width / 6;
        int gridSize = columnSize;

        // Seventeen rows of cells cover every tile, down to the button row at row 16. For width
        // 1080 the grid is 3060 px tall, taller than most screens, which is why it sits inside a
        // ScrollView.
        int rowCount = 17;

        ScrollView scrollLayout = new ScrollView(context);
        FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(config.width, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollLayout.setLayoutParams(scrollParams);
        scrollLayout.setBackgroundColor(Color.TRANSPARENT);
        scrollLayout.setVerticalScrollBarEnabled(false);

        container.addView(scrollLayout);

        RelativeLayout gridLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(config.width, rowCount * gridSize);
        gridLayout.setLayoutParams(gridParams);
        // The grid is the scroll view's only child and fixes its scrollable height.
        scrollLayout.addView(gridLayout, 0);


        // count is the index of the next list entry. The first tile uses entry 0 and raises count
        // to 1, and each later tile reads count before raising it, so entries fill tiles in the
        // order written.
        int count = 0;
        //0
        IconParams iconParams = createIconParams(3, 0 * columnSize, 0 * columnSize, columnSize);
        count ++;
        if (entries.size() > 0) gridLayout.addView(LauncherUtils.createIconView(context, activity, entries.get(0), iconParams, iconParams.iconShape, listener, config.isPreview));


        //1
        iconParams = createIconParams(2, 4 * columnSize, 0 * columnSize, columnSize);
        if (entries.size() > count) gridLayout.addView(LauncherUtils.createIconView(context, activity, entries.get(count), iconParams, iconParams.iconShape, listener, config.isPreview));
        count ++;
        //2
        iconParams = createIconParams(2, 0 * columnSize, 2 * columnSize, columnSize);
        if (entries.size() > count) gridLayout.addView(LauncherUtils.createIconView(context, activity, entries.get(count), iconParams, iconParams.iconShape, listener, config.isPreview));
        count ++;
        //3
        iconParams = createIconParams(2, 2 * columnSize, 2 * columnSize, columnSize);
        if (entries.size() > count) gridLayout.addView(LauncherUtils.createIconView(context, activity, entries.get(count), iconParams, iconParams.iconShape, listener, config.isPreview));
        count ++;
        //4
        iconParams = createIconParams(2, 4 * columnSize, 2 * columnSize, columnSize);
        if (entries.size() > count) gridLayout.addView(LauncherUtils.createIconView(context, activity, entries.get(count), iconParams, iconParams.iconShape, listener, config.isPreview));
        count ++;


        //5 widget tile
        GridPatternView gridPatternView = new GridPatternView(context, 6 * columnSize, 2 * columnSize, columnSize, config.themeColor, config.margin / 2, 3);
        gridPatternView.setLayoutParams(new RelativeLayout.LayoutParams(6 * columnSize, 2 * columnSize));
        gridPatternView.setY(4 * columnSize);
        gridPatternView.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) {
            Launcher.homeController.addPageListener(gridPatternView);
        }

        // The weather widget is built at the full tile size and placed inside the pattern view, so
        // both cover the same area.
        RelativeLayout widgetLayout = new app.weather.WeatherWidgetFactory().createWeatherWidget(72, context, activity, 6 * columnSize, 2 * columnSize, config.themeColor, config.typeface, config.isPreview, listener);
        widgetLayout.setLayoutParams(new RelativeLayout.LayoutParams(6 * columnSize, 2 * columnSize));
        widgetLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        widgetLayout.setBackgroundColor(Color.TRANSPARENT);
        if(!config.isPreview) {
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) widgetLayout);
        }
        gridPatternView.addView(widgetLayout);

        gridLayout.addView(gridPatternView);


        //6
        iconParams = createIconParams(2, 0 * columnSize, 6 * columnSize, columnSize);
        if (entries.size() > count) gridLayout.addView(LauncherUtils.createIconView(context, activity, entries.get(count), iconParams, iconParams.iconShape, listener, config.isPreview));
        count ++;
        //7
        iconParams = createIconParams(2, 2 * columnSize, 6 * columnSize, columnSize);
        if (entries.size() > count) gridLayout.addView(LauncherUtils.createIconView(context, activity, entries.get(count), iconParams, iconParams.iconShape, listener, config.isPreview));
        count ++;
        //8
        iconParams = createIconParams(2, 4 * columnSize, 6 * columnSize, columnSize);
        if (entries.size() > count) gridLayout.addView(LauncherUtils.createIconView(context, activity, entries.get(count), iconParams, iconParams.iconShape, listener, config.isPreview));
        count ++;
        //9
        iconParams = createIconParams(1, 0 * columnSize, 8 * columnSize, columnSize);
        if (entries.size() > count) gridLayout.addView(LauncherUtils.createIconView(context, activity, entries.get(count), iconParams, iconParams.iconShape, listener, config.isPreview));
        count ++;
        //10
        iconParams = createIconParams(1, 5 * columnSize, 8 * columnSize, columnSize);
        if (entries.size() > count) gridLayout.addView(LauncherUtils.createIconView(context, activity, entries.get(count), iconParams, iconParams.iconShape, listener, config.isPreview));
        count ++;
        //11
        iconParams = createIconParams(1, 0 * columnSize, 9 * columnSize, columnSize);
        if (entries.size() > count) gridLayout.addView(LauncherUtils.createIconView(context, activity, entries.get(count), iconParams, iconParams.iconShape, listener, config.isPreview));
        count ++;
        //12
        iconParams = createIconParams(1, 5 * columnSize, 9 * columnSize, columnSize);
        if (entries.size() > count) gridLayout.addView(LauncherUtils.createIconView(context, activity, entries.get(count), iconParams, iconParams.iconShape, listener, config.isPreview));
        count ++;
        //13
        iconParams = createIconParams(3, 1 * columnSize, 8 * columnSize, columnSize);
        if (entries.size() > count) gridLayout.addView(LauncherUtils.createIconView(context, activity, entries.get(count), iconParams, iconParams.iconShape, listener, config.isPreview));
        count ++;
        //14
        iconParams = createIconParams(2, 0 * columnSize, 10 * columnSize, columnSize);
        if (entries.size() > count) gridLayout.addView(LauncherUtils.createIconView(context, activity, entries.get(count), iconParams, iconParams.iconShape, listener, config.isPreview));
        count ++;

        //15
        iconParams = createIconParams(3, 2 * columnSize, 10 * columnSize, columnSize);
        if (entries.size() > count) gridLayout.addView(LauncherUtils.createIconView(context, activity, entries.get(count), iconParams, iconParams.iconShape, listener, config.isPreview));
        count ++;
        //16
        iconParams = createIconParams(3, 0 * columnSize, 12 * columnSize, columnSize);
        if (entries.size() > count) gridLayout.addView(LauncherUtils.createIconView(context, activity, entries.get(count), iconParams, iconParams.iconShape, listener, config.isPreview));
        count ++;
        //17
        iconParams = createIconParams(2, 4 * columnSize, 12 * columnSize, columnSize);
        if (entries.size() > count) gridLayout.addView(LauncherUtils.createIconView(context, activity, entries.get(count), iconParams, iconParams.iconShape, listener, config.isPreview));
        count ++;
        //18
        iconParams = createIconParams(2, 0 * columnSize, 14 * columnSize, columnSize);
        if (entries.size() > count) gridLayout.addView(LauncherUtils.createIconView(context, activity, entries.get(count), iconParams, iconParams.iconShape, listener, config.isPreview));
        count ++;
        //19
        iconParams = createIconParams(2, 2 * columnSize, 14 * columnSize, columnSize);
        if (entries.size() > count) gridLayout.addView(LauncherUtils.createIconView(context, activity, entries.get(count), iconParams, iconParams.iconShape, listener, config.isPreview));
        count ++;
        //20
        iconParams = createIconParams(2, 4 * columnSize, 14 * columnSize, columnSize);
        // The last tile shows entry 19, so at most twenty apps appear, and any further entries are
        // not placed. This step leaves count unchanged because nothing follows it.
        if (entries.size() > count) gridLayout.addView(LauncherUtils.createIconView(context, activity, entries.get(count), iconParams, iconParams.iconShape, listener, config.isPreview));


        // The button row is two cells wide and one cell tall, aligned right in row 16, the last of
        // the seventeen rows. Each button is an eighth of the width, padded by one margin.
        int buttonPadding = config.margin;
        int navWidth = 2 * columnSize;
        int iconSize = config.width / 8;

        RelativeLayout navLayout = new RelativeLayout(context);
        ViewHelper.applyLayoutParams(navWidth, columnSize, navLayout, RelativeLayout.ALIGN_PARENT_RIGHT);
        navLayout.setY(16 * columnSize);
        navLayout.setBackgroundColor(Color.TRANSPARENT);


        ImageView backIcon = new ImageView(context);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        backIcon.setLayoutParams(backParams);
        backIcon.setImageResource(R.drawable.arrow);
        backIcon.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);

        navLayout.addView(backIcon);
        // Click handling is only attached on a live page, so preview buttons do nothing.
        if (!config.isPreview) {
            backIcon.setOnClickListener(new SecondaryPageSwitchListener(this));
        }

        ImageView menuIcon = new ImageView(context);
        AngleMath.setIconImage(iconSize, iconSize, RelativeLayout.CENTER_VERTICAL, menuIcon, R.drawable.settings);
        menuIcon.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
        // The settings icon is vertically centred and shifted a fifth of a cell from the row's
        // left edge, while the back icon is aligned to the right.
        menuIcon.setX(columnSize / 5f);
        navLayout.addView(menuIcon);
        if (!config.isPreview) {
            menuIcon.setOnClickListener(new MenuClickListener(this));
        }

        gridLayout.addView(navLayout);

        // The drawer tab is added to the outer container on a live page only, so it does not
        // scroll with the grid. It sits at the left edge (x = 0).
        if(!config.isPreview) {
            RelativeLayout animLayout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, animLayout);
            container.addView(animLayout);
            int tabWidth = config.width / 5;
            int tabHeight = config.width / 8;
            int tabY = WaveMath.mulDivAdd(tabHeight, 7, 4, config.height);
            LauncherUtils.addDrawerTab(animLayout, context, tabWidth, tabHeight, 0, tabY, "#80000000", "#FFFFFF", 0);
        }
    }

    /**
     * Maps a tile type to its span in cells. Type 1 is one by one with no label, type 2 is two by
     * two, and type 3 is four wide by two tall. Types 2 and 3 set hasBackground, which becomes
     * showLabel. Any other type leaves width and height at 0. For gridSize 180, type 3 gives 720
     * by 360 px.
     */
    public IconParams createIconParams(int size, int offsetX, int offsetY, int gridSize) {
        int width = 0;
        int height = 0;
        boolean hasBackground = false;
        switch (size) {
            case 1:
                height = gridSize;
                width = gridSize;
                break;
            case 2:
                height = 2 * gridSize;
                width = 2 * gridSize;
                hasBackground = true;
                break;
            case 3:
                height = 2 * gridSize;
                width = 4 * gridSize;
                hasBackground = true;
                break;
        }

        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_WINDOW_STYLE";
        iconParams.margin = config.margin;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 40;
        iconParams.textSize = config.textSize;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        // The shape is fixed at -1 for every tile, whatever the theme's getIconShape returns.
        iconParams.iconShape = -1;
        iconParams.themeColor = config.themeColor;
        iconParams.showLabel = hasBackground;
        iconParams.x = offsetX;
        iconParams.y = offsetY;
        iconParams.labelPercent = 80;
        // The cell size and type are passed along with the pixel size, so the icon view can tell
        // which tile span it is drawing.
        iconParams.unitSize = gridSize;
        iconParams.type = size;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }
}
