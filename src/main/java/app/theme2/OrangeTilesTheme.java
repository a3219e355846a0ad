/*
 * Builds a fixed home-screen tile layout for the launcher. The grid is six units wide, a unit
 * being one sixth of the configured width, and holds a weather widget, a time widget, up to twenty
 * app tiles, a second weather widget and a strip with arrow and settings icons. setConfig must run
 * first, because buildContent reads the stored ThemeConfig to create the root view. buildContent
 * then either fills that root at once or, when the shared app list is missing or empty outside
 * preview, starts ThemeLoader to load the list off the main thread and fill the root afterwards.
 * The preview flag runs through every step: in preview the root is a wallpaper view, the apps come
 * from the list captured in setConfig, and nothing is hooked into Launcher.homeController.
 */
package app.theme2;

import android.graphics.Color;
import android.view.Gravity;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.activity.WallpaperFactory;

import app.badge.GridPatternView;
import app.button.SlidingPanelUtils;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.wallpaper.GeometryHelper;
import paint.AngleMath;
import app.model.AppLoader;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.wallpaper.ViewStyler;
import app.weather.Refreshable;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;
import app.wallpaper.WaveMath;

public final class OrangeTilesTheme extends ThemeBase {

    public final Context context;
    public final Activity activity;
    public final AppPrefs callbacks;
    /**
     * Set only by setConfig. buildContent, buildTiles and createTileParams all read it without a
     * null check, so setConfig has to come first.
     */
    public ThemeConfig style;
    /**
     * Created anew by each buildContent call and filled by buildTiles, either within that call or
     * later from ThemeLoader.onPostExecute. The returned view can therefore still be empty when
     * the caller receives it.
     */
    public RelativeLayout root;
    /**
     * Assigned only in preview, by setConfig, as the list reference held in LauncherState.apps at
     * that moment. Outside preview, buildTiles is handed LauncherState.apps directly instead.
     */
    public List<ListEntry> apps;

    public OrangeTilesTheme(Context context, Activity activity, AppPrefs callbacks) {
        this.context = context;
        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override
    public String getTitle() {
        return "Orange Tiles";
    }

    @Override
    public int getLabelSize() {
        return 80;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public String getIconStyle() {
        // createTileParams writes the same literal into every tile's IconParams, so changing the
        // style here alone leaves the tiles on the old value.
        return "ICON_DESIGN_WINDOW_STYLE";
    }

    @Override
    public int getGridGap() {
        return 23;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getIconPadding() {
        return 80;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public int getItemWidth() {
        return 15;
    }

    @Override
    public int getItemHeight() {
        return 77;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getMaxHeight() {
        return 100;
    }

    @Override
    public void setConfig(ThemeConfig config) {
        this.style = config;
        // The app list is captured only for preview. The live path reads LauncherState.apps later,
        // in buildContent, so it sees any list loaded after this call.
        if (config.isPreview) {
            this.apps = LauncherState.apps;
        }
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getShadowSize() {
        return 9;
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public String getAccentColor() {
        // A hex color without a leading '#', in the same form as the tile colors passed to
        // createTileParams.
        return "f55a07";
    }

    @Override
    public void initDefaults() {
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public void initExtras() {
    }

    @Override
    public String getColor() {
        return "00FFFF";
    }

    @Override
    public int getMaxWidth() {
        return 100;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout content) {
        ThemeConfig themeConfig = this.style;
        if (themeConfig.isPreview) {
            // In preview the root is the wallpaper view itself, sized to the full configured width
            // and height, and the tiles are later drawn on top of it.
            this.root = WallpaperFactory.build(themeConfig.wallpaper, this.context, themeConfig.width, themeConfig.height, this.activity, themeConfig.wallpaperColorIndex);
            this.root.setLayoutParams(new RelativeLayout.LayoutParams(this.style.width, this.style.height));
            this.root.setBackgroundColor(Color.TRANSPARENT);
            // The content argument is used only in this preview branch. Outside preview it is
            // ignored.
            if (content != null) {
                this.root.addView(content);
            }
        } else {
            this.root = new RelativeLayout(this.context);
            // -1 is MATCH_PARENT, so outside preview only the width is fixed and the height
            // follows the parent.
            this.root.setLayoutParams(new RelativeLayout.LayoutParams(this.style.width, -1));
        }
        // There are three paths: preview uses the captured list, a live launcher with no apps
        // loads them first, and otherwise the current shared list is used at once.
        if (this.style.isPreview) {
            buildTiles(this.apps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            // onPostExecute calls buildTiles on this same root, so the tiles are attached after
            // this method has already returned it. The empty String array only fills the varargs;
            // doInBackground does not read it.
            new ThemeLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            buildTiles(LauncherState.apps);
        }
        return this.root;
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public void release() {

    }

    /**
     * Reads indices 0 to 19; with a shorter list the tiles it has no app for are left out.
     */
    public void buildTiles(List<ListEntry> apps) {
        // This is the grid unit. For example, a width of 1080 gives i = 180, so a 4x2 tile is 720
        // by 360 and the grid is 3060 tall. Integer division drops the remainder, so up to five
        // pixels at the right edge stay unfilled.
        int i = this.style.width / 6;
        ScrollView scrollView = new ScrollView(this.context);
        // -2 is WRAP_CONTENT, so the scroll view takes the size of the grid added to it below.
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(this.style.width, -2));
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setBackgroundColor(Color.TRANSPARENT);
        this.root.addView(scrollView);
        RelativeLayout gridLayout = new RelativeLayout(this.context);
        // The grid is seventeen units tall, because the control strip, the last row, starts at 16
        // units.
        gridLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.style.width, i * 17));
        scrollView.addView(gridLayout, 0);
        // tileWidth is four units and tileHeight two. Besides sizing views, both serve below as x
        // and y offsets of 4 and 2 units.
        int tileWidth = i * 4;
        int tileHeight = i * 2;
        // This frame holds the top-left 4x2 cell at (0,0). Its color is the string "D9" with the
        // theme color appended, the same as the second frame.
        GridPatternView tileBackground = new GridPatternView(this.context, tileWidth, tileHeight, tileHeight / 2, ViewHelper.newBuilder("D9").append(this.style.themeColor).toString(), this.style.margin / 2, 3);
        tileBackground.setLayoutParams(new RelativeLayout.LayoutParams(tileWidth, tileHeight));
        tileBackground.setBackgroundColor(Color.TRANSPARENT);
        tileBackground.setX(0.0f);
        tileBackground.setY(0.0f);
        tileBackground.setGravity(Gravity.CENTER);
        // Outside preview the frame joins the home controller's page listeners. Every registration
        // below is guarded by the same check.
        if (!this.style.isPreview) {
            Launcher.homeController.addPageListener(tileBackground);
        }
        ThemeConfig themeConfig = this.style;
        Context context = this.context;
        // The widget fills its 4x2 frame. The cast further down requires the view built for type
        // 77 to implement Refreshable.
        RelativeLayout widgetView = new app.weather.WeatherWidgetFactory().createWeatherWidget(77, context, this.activity, tileWidth, tileHeight, themeConfig.themeColor, themeConfig.typeface, themeConfig.isPreview, this.callbacks);
        widgetView.setLayoutParams(new RelativeLayout.LayoutParams(tileWidth, tileHeight));
        widgetView.setGravity(Gravity.CENTER);
        widgetView.setBackgroundColor(Color.TRANSPARENT);
        if (!this.style.isPreview) {
            Launcher.homeController.addLifecycleListener((Refreshable) widgetView);
        }
        tileBackground.addView(widgetView);
        gridLayout.addView(tileBackground);
        // This second frame is a 2x2 square at x = 4 units, next to the first frame, and it
        // completes the top row.
        GridPatternView gridPatternView2 = new GridPatternView(this.context, tileHeight, tileHeight, tileHeight / 2, ViewHelper.newBuilder("D9").append(this.style.themeColor).toString(), this.style.margin / 2, 3);
        gridPatternView2.setLayoutParams(new RelativeLayout.LayoutParams(tileHeight, tileHeight));
        gridPatternView2.setBackgroundColor(Color.TRANSPARENT);
        gridPatternView2.setX((float) tileWidth);
        gridPatternView2.setY(0.0f);
        gridPatternView2.setGravity(Gravity.CENTER);
        if (!this.style.isPreview) {
            Launcher.homeController.addPageListener(gridPatternView2);
        }
        ThemeConfig themeConfig2 = this.style;
        // The inner view is one margin smaller than its 2x2 frame in each dimension and is
        // centered by the gravity set below. The later cast requires type 11 to yield a
        // TimeWidget.
        RelativeLayout timeWidgetView = new SlidingPanelUtils().createViewForType(11, this.context, this.activity, tileHeight - themeConfig2.margin, tileHeight - themeConfig2.margin, "00FFFF", themeConfig2.typeface, themeConfig2.isPreview);
        GeometryHelper.setBackgroundColorLayout(tileHeight - this.style.margin, tileHeight - this.style.margin, 13, timeWidgetView, 0);
        timeWidgetView.setGravity(Gravity.CENTER);
        gridPatternView2.addView(timeWidgetView);
        // Like the registrations above, this runs only outside preview.
        if (!style.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidgetView;
        gridLayout.addView(gridPatternView2);
        // Each call passes span, x, y, unit and color, where x and y are multiples of i. Rows in
        // units: at y 2 go apps 2 and 6 (2x2), then 7, 8, 4 and 9 (1x1) in the right two columns.
        // At y 4 go app 5 (2x2) and app 3 (4x2). At y 6 go apps 0, 1 and 11. Each size check skips
        // only its own tile, so a short list leaves gaps instead of shifting later apps forward.
        IconParams createTileParams = createTileParams(2, 0, tileHeight, i, this.style.themeColor);
        if (apps.size() > 2) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(2), createTileParams, createTileParams.tintColor, this.callbacks, this.style.isPreview));
        IconParams createTileParams2 = createTileParams(2, tileHeight, tileHeight, i, this.style.themeColor);
        if (apps.size() > 6) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(6), createTileParams2, createTileParams2.tintColor, this.callbacks, this.style.isPreview));
        IconParams createTileParams3 = createTileParams(1, tileWidth, tileHeight, i, "e3804b");
        if (apps.size() > 7) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(7), createTileParams3, createTileParams3.tintColor, this.callbacks, this.style.isPreview));
        IconParams createTileParams4 = createTileParams(1, i * 5, tileHeight, i, "3cf0db");
        if (apps.size() > 8) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(8), createTileParams4, createTileParams4.tintColor, this.callbacks, this.style.isPreview));
        IconParams createTileParams5 = createTileParams(1, tileWidth, i * 3, i, "3cf0db");
        if (apps.size() > 4) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(4), createTileParams5, createTileParams5.tintColor, this.callbacks, this.style.isPreview));
        IconParams createTileParams6 = createTileParams(1, i * 5, i * 3, i, "e3804b");
        if (apps.size() > 9) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(9), createTileParams6, createTileParams6.tintColor, this.callbacks, this.style.isPreview));
        IconParams createTileParams7 = createTileParams(2, 0, tileWidth, i, "075c87");
        if (apps.size() > 5) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(5), createTileParams7, createTileParams7.tintColor, this.callbacks, this.style.isPreview));
        IconParams createTileParams8 = createTileParams(3, tileHeight, tileWidth, i, "3cf0db");
        if (apps.size() > 3) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(3), createTileParams8, createTileParams8.tintColor, this.callbacks, this.style.isPreview));
        IconParams createTileParams9 = createTileParams(2, 0, i * 6, i, "3cf0db");
        // Apps 0 and 1 sit in the row at 6 units, below the tiles for apps 2 to 9, so list order
        // does not follow screen order.
        if (apps.size() > 0) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(0), createTileParams9, createTileParams9.tintColor, this.callbacks, this.style.isPreview));
        IconParams createTileParams10 = createTileParams(2, tileHeight, i * 6, i, "e3804b");
        if (apps.size() > 1) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(1), createTileParams10, createTileParams10.tintColor, this.callbacks, this.style.isPreview));
        IconParams createTileParams11 = createTileParams(2, tileWidth, i * 6, i, this.style.themeColor);
        if (apps.size() > 11) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(11), createTileParams11, createTileParams11.tintColor, this.callbacks, this.style.isPreview));
        // Apps 12, 13, 15 and 14 fill the left 2x2 block at rows 8 and 9 as four single-unit
        // tiles: 12 and 13 on top, 15 and 14 beneath.
        IconParams createTileParams12 = createTileParams(1, 0, i * 8, i, "e3804b");
        if (apps.size() > 12) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(12), createTileParams12, createTileParams12.tintColor, this.callbacks, this.style.isPreview));
        IconParams createTileParams13 = createTileParams(1, i, i * 8, i, "3cf0db");
        if (apps.size() > 13) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(13), createTileParams13, createTileParams13.tintColor, this.callbacks, this.style.isPreview));
        IconParams createTileParams14 = createTileParams(1, i, i * 9, i, "e3804b");
        if (apps.size() > 14) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(14), createTileParams14, createTileParams14.tintColor, this.callbacks, this.style.isPreview));
        IconParams createTileParams15 = createTileParams(1, 0, i * 9, i, "3cf0db");
        if (apps.size() > 15) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(15), createTileParams15, createTileParams15.tintColor, this.callbacks, this.style.isPreview));
        // App 10 is a 4x2 tile from x = 2 to 6 units, beside the four single tiles, even though it
        // is added after them.
        IconParams createTileParams16 = createTileParams(3, tileHeight, i * 8, i, "075c87");
        if (apps.size() > 10) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(10), createTileParams16, createTileParams16.tintColor, this.callbacks, this.style.isPreview));
        // The row at 10 units holds app 16 (4x2 from x = 0) and app 17 (2x2 at x = 4).
        IconParams createTileParams17 = createTileParams(3, 0, i * 10, i, this.style.themeColor);
        if (apps.size() > 16) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(16), createTileParams17, createTileParams17.tintColor, this.callbacks, this.style.isPreview));
        IconParams createTileParams18 = createTileParams(2, tileWidth, i * 10, i, "3cf0db");
        if (apps.size() > 17) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(17), createTileParams18, createTileParams18.tintColor, this.callbacks, this.style.isPreview));
        IconParams createTileParams19 = createTileParams(2, 0, i * 12, i, "e3804b");
        if (apps.size() > 18) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(18), createTileParams19, createTileParams19.tintColor, this.callbacks, this.style.isPreview));
        // Span 3 from x = 2 units reaches the full six-unit width. This last app row ends at 14
        // units.
        IconParams createTileParams20 = createTileParams(3, tileHeight, i * 12, i, "075c87");
        if (apps.size() > 19) gridLayout.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(19), createTileParams20, createTileParams20.tintColor, this.callbacks, this.style.isPreview));
        // The third frame sits at (0, 14 units), below every app tile. It uses the fixed color
        // string "3cf0db" instead of the prefixed theme color.
        GridPatternView gridPatternView3 = new GridPatternView(this.context, tileHeight, tileHeight, tileHeight / 2, "3cf0db", this.style.margin / 2, 3);
        gridPatternView3.setLayoutParams(new RelativeLayout.LayoutParams(tileHeight, tileHeight));
        gridPatternView3.setBackgroundColor(Color.TRANSPARENT);
        gridPatternView3.setX(0.0f);
        gridPatternView3.setY((float) (i * 14));
        gridPatternView3.setGravity(Gravity.CENTER);
        if (!this.style.isPreview) {
            Launcher.homeController.addPageListener(gridPatternView3);
        }
        ThemeConfig themeConfig3 = this.style;
        Context context2 = this.context;
        RelativeLayout widgetView2 = new app.weather.WeatherWidgetFactory().createWeatherWidget(77, context2, this.activity, tileHeight, tileHeight, themeConfig3.themeColor, themeConfig3.typeface, themeConfig3.isPreview, this.callbacks);
        ViewUtils2.setSizeAndBackground(tileHeight, tileHeight, widgetView2, 0);
        gridPatternView3.addView(widgetView2);
        // Like the registrations above, this runs only outside preview. The cast requires the
        // builder's type-77 view to be a SystemTileView.
        if (!this.style.isPreview) Launcher.homeController.addLifecycleListener((app.weather.Refreshable) widgetView2);
        gridLayout.addView(gridPatternView3);
        // The full width and the margin feed the icon size and padding below.
        int i2 = this.style.width;
        int i3 = this.style.margin;
        RelativeLayout controlLayout = new RelativeLayout(this.context);
        // The control strip takes the unit row at 16, the last of the seventeen rows in the grid.
        ViewHelper.applyLayoutParams(tileHeight, i, controlLayout, 11);
        controlLayout.setY((float) (i * 16));
        controlLayout.setBackgroundColor(Color.TRANSPARENT);
        // The icons are one eighth of the full width, not a grid unit. At a width of 1080 they are
        // 135 square, padded by the margin on every side.
        int i4 = i2 / 8;
        ImageView arrowIcon = new ImageView(this.context);
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(i4, i4);
        // 15 and 11 are RelativeLayout.CENTER_VERTICAL and ALIGN_PARENT_RIGHT, so the arrow sits
        // vertically centered at the strip's right edge.
        arrowParams.addRule(15);
        arrowParams.addRule(11);
        arrowIcon.setLayoutParams(arrowParams);
        arrowIcon.setImageResource(R.drawable.arrow);
        arrowIcon.setPadding(i3, i3, i3, i3);
        controlLayout.addView(arrowIcon);
        if (!this.style.isPreview) {
            arrowIcon.setOnClickListener(new PageSwitchClickListener6(this));
        }
        ImageView settingsIcon = new ImageView(this.context);
        AngleMath.setIconImage(i4, i4, 15, settingsIcon, R.drawable.settings);
        settingsIcon.setPadding(i3, i3, i3, i3);
        // The settings icon is offset from the left by a fifth of a unit, which is 36 pixels when
        // i is 180.
        settingsIcon.setX(((float) i) / 5.0f);
        controlLayout.addView(settingsIcon);
        if (!this.style.isPreview) {
            settingsIcon.setOnClickListener(new ContextClickListener7(this));
        }
        gridLayout.addView(controlLayout);
        // The overlay is added to the root after the scroll view, so it is drawn above the tiles
        // and does not move when the grid scrolls.
        if (!this.style.isPreview) {
            RelativeLayout overlayLayout = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(-2, -2, overlayLayout);
            this.root.addView(overlayLayout);
            ThemeConfig themeConfig4 = this.style;
            // The width-based arguments scale with the screen: at a width of 1080 they are 216 and
            // 135.
            LauncherUtils.addDrawerTab(overlayLayout, this.context, themeConfig4.width / 5, themeConfig4.width / 8, 0, WaveMath.subMulDiv(themeConfig4.width / 8, 7, 4, themeConfig4.height), "#80075c87", "#FFFFFF", 0);
        }
    }

    /**
     * Fills LauncherState.apps off the main thread and then builds the tiles. It is started only
     * from buildContent, when the list is missing or empty outside preview.
     */
    public final class ThemeLoader extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public String doInBackground(String... strings) {
            // Falls back to the default app set when the database returns null or an empty list.
            LauncherState.apps = AppDatabase.getInstance().getAppList(OrangeTilesTheme.this.context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(OrangeTilesTheme.this.context, OrangeTilesTheme.this.callbacks);
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // AsyncTask runs this on the main thread, so adding views is allowed here. It builds
            // into whatever root the latest buildContent call created.
            OrangeTilesTheme.this.buildTiles(LauncherState.apps);
        }
    }

    /**
     * Turns a span code and a pixel position into the IconParams that LauncherUtils.createIconView
     * draws a tile from. Sizes are in units of tileSize: at 180, span 1 is 180x180, span 2 is
     * 360x360 and span 3 is 720x360. Any other code gives a 0x0 tile with no label.
     */
    public IconParams createTileParams(int colSpan, int x, int y, int tileSize, String bgColor) {
        int width;
        int height;
        boolean stretchEvenly;
        // Span 1 is a single unit square, 2 a double square, 3 a wide 4x2 tile.
        switch (colSpan) {
            case 1:
                width = tileSize;
                height = tileSize;
                stretchEvenly = false;
                break;
            case 2:
                width = tileSize * 2;
                height = width;
                stretchEvenly = true;
                break;
            case 3:
                width = tileSize * 4;
                height = tileSize * 2;
                stretchEvenly = true;
                break;
            default:
                width = 0;
                height = 0;
                stretchEvenly = false;
                break;
        }
        IconParams params = new IconParams();
        params.width = width;
        params.height = height;
        params.iconStyle = "ICON_DESIGN_WINDOW_STYLE";
        params.margin = this.style.margin;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 40;
        params.labelFont = this.style.labelFont;
        params.textColor = "FFFFFF";
        params.typeface = this.style.typeface;
        params.iconShape = -1;
        params.themeColor = bgColor;
        // The label follows stretchEvenly, so only span 2 and span 3 tiles show one.
        params.showLabel = stretchEvenly;
        params.x = x;
        params.y = y;
        params.labelPercent = 80;
        params.unitSize = tileSize;
        // The raw span code is passed through unchanged as the tile type.
        params.type = colSpan;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }
}
