/*
 * Builds a home screen with a centred clock, a top row of four square app icons and a lower row of
 * four taller tiles, spaced by a gap of five percent of the screen width. setConfig must run
 * before buildContent, which creates rootLayout and adds the clock. buildContent then lays out the
 * icons at once, or in live mode with no cached apps starts AppLoadTask, whose onPostExecute calls
 * layoutIcons on the main thread. The top row goes into the container passed to buildContent
 * (outerLayout) and the lower row straight into rootLayout. Outside preview a drawer tab is also
 * added.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import java.util.List;
import app.wallpaper.WaveMath;

/**
 * Theme with a centred clock, a top row of four square icons and a row of four taller tiles.
 * layoutIcons reads entries 0 to 7; with fewer the icons are left out.
 */
public final class StylishHitechTheme extends ThemeBase {
    public final AppPrefs callbacks;
    public ThemeConfig config;
    public final Context context;
    public final Activity activity;
    /**
     * Preview-only app list, the same object LauncherState.apps held when setConfig ran.
     */
    public List<ListEntry> apps;
    /**
     * Built in buildContent; holds the clock, the four lower tiles and, in live mode, the drawer
     * tab.
     */
    public RelativeLayout rootLayout;
    /**
     * The container passed to buildContent, kept only when non-null; layoutIcons adds the four top
     * icons to it, so buildContent must run first.
     */
    public RelativeLayout outerLayout;

    public StylishHitechTheme(Context context, Activity activity, AppPrefs callbacks) {
        this.context = context;
        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override
    public String getColor() { return "84D1BD"; }
    @Override
    public String getTitle() { return "Stylish Hitech"; }
    @Override
    public int getItemHeight() { return 63; }
    @Override
    public boolean isLabelVisible() { return false; }
    @Override
    public int getItemSpacing() { return 0; }
    @Override
    public int getItemWidth() { return 86; }
    @Override
    public boolean isScrollable() { return false; }

    @Override
    public void setConfig(ThemeConfig config) {
        this.config = config;
        // Capturing the list here means a preview shows LauncherState.apps as it was at this call.
        if (config.isPreview) {
            apps = LauncherState.apps;
        }
    }

    @Override
    public void initExtras() {
    }

    /**
     * Places eight entries in two rows of four. Example with width 1080 and height 1920: gap is
     * 54, cellWidth (1080 − 270) / 4 = 202, the top icons sit at x 54, 310, 566 and 822, and the
     * lower tiles are 202 by 262 with marginYt −38 in live mode.
     */
    public final void layoutIcons(List<ListEntry> appEntries) {
        // A null list or fewer than eight entries lays out nothing at all, not even the first
        // icons.
        if (appEntries == null || appEntries.size() < 8) return;
        int width = config.width;
        int gap = (width * 5) / 100;
        // Five gaps, one before each column and one after the last, plus four cells fill the
        // width, give or take integer rounding.
        int cellWidth = (width - (gap * 5)) / 4;

        int cornerRadius = 12;
        int marginX = gap;
        // The top row is lifted by cornerRadius, the same value createIconConfig uses as the icon
        // margin.
        int marginY = -(config.cornerRadius);

        // Only indices 0 to 7 are used, one per entry.
        String[] backs = {"809CBB", "DDC492", "C8A17E", "6D99B7", "84D1BD", "C8A17E", "6D99B7", "84D1BD", "A2DFA1", "DDC492"};
        String color = backs[0];
        boolean expanded = false;
        // A single radius of 12 shared by all eight icons and stored as the params' rules.
        int[] radii = new int[] {cornerRadius};
        IconParams p = createIconConfig(cellWidth, cellWidth, expanded, marginX, marginY,radii, color);
        View v = LauncherUtils.createIconView(context, activity, appEntries.get(0), p, p.iconShape, callbacks, config.isPreview);
        outerLayout.addView(v);

        color = backs[1];
        // Each next column adds one more gap and one more cell width to the offset.
        marginX = gap + gap + cellWidth;
        p = createIconConfig(cellWidth, cellWidth, expanded, marginX, marginY,radii, color);
        v = LauncherUtils.createIconView(context, activity, appEntries.get(1), p, p.iconShape, callbacks, config.isPreview);
        outerLayout.addView(v);

        color = backs[2];
        marginX = gap + gap + gap + (cellWidth * 2);
        p = createIconConfig(cellWidth, cellWidth, expanded, marginX, marginY,radii, color);
        v = LauncherUtils.createIconView(context, activity, appEntries.get(2), p, p.iconShape, callbacks, config.isPreview);
        outerLayout.addView(v);

        color = backs[3];
        marginX = gap + gap + gap + gap + (cellWidth * 3);
        p = createIconConfig(cellWidth, cellWidth, expanded, marginX, marginY,radii, color);
        v = LauncherUtils.createIconView(context, activity, appEntries.get(3), p, p.iconShape, callbacks, config.isPreview);
        outerLayout.addView(v);

        // tileWidth equals cellWidth; tiles are 130 percent as tall as they are wide.
        int tileWidth = (config.width - (gap * 5)) / 4;
        int tileHeight = (130 * tileWidth) / 100;
        marginX = gap;
        // Live mode lifts the lower row by two percent of the height; preview instead derives the
        // offset with WaveMath.subMulDiv from the height and config.offsetBase.
        int marginYt = -(2 * config.height) / 100;
        if (config.isPreview) {
            marginYt = WaveMath.subMulDiv(config.height, 2, 100, -config.offsetBase);
        }
        color = backs[4];
        p = createIconConfig(tileWidth, tileHeight, true, marginX, marginYt,radii, color);
        v = LauncherUtils.createIconView(context, activity, appEntries.get(4), p, p.iconShape, callbacks, config.isPreview);
        // Lower tiles go into rootLayout, next to the clock, not into outerLayout.
        rootLayout.addView(v);

        marginX = gap + gap + tileWidth;
        color = backs[5];
        p = createIconConfig(tileWidth, tileHeight, true, marginX, marginYt,radii, color);
        v = LauncherUtils.createIconView(context, activity, appEntries.get(5), p, p.iconShape, callbacks, config.isPreview);
        // Returns the x offset of the next tile
        marginX = GeometryHelper.addViewLinear(rootLayout, v, tileWidth, 2, gap * 3);

        color = backs[6];
        p = createIconConfig(tileWidth, tileHeight, true, marginX, marginYt,radii, color);
        v = LauncherUtils.createIconView(context, activity, appEntries.get(6), p, p.iconShape, callbacks, config.isPreview);
        marginX = GeometryHelper.addViewLinear(rootLayout, v, tileWidth, 3, gap * 4);

        color = backs[7];
        p = createIconConfig(tileWidth, tileHeight, true, marginX, marginYt,radii, color);
        v = LauncherUtils.createIconView(context, activity, appEntries.get(7), p, p.iconShape, callbacks, config.isPreview);
        // Entry 7 is added with plain addView at the offset returned for entry 6.
        rootLayout.addView(v);

    }

    /**
     * Builds the params for one icon; neg only switches the label. The local named config hides the
     * theme field, so theme values are read through this.config.
     */
    public final IconParams createIconConfig(int width, int height, boolean neg, int left, int top, int[] radii, String color) {

        // Width and height percentages are 100 and icon and label percentages are 80 for every
        // icon; only size, label, position, colour and radii vary per call.
        int iconWidthPer = 100;

        int labelSize = 14;
        String designStyle = "ICON_DESIGN_NORMAL_STYLE";
        String labelColor = "FFFFFF";
        int shapeWidth = 80;
        int iconHeightPer = 100;

        int shapeHeight = 80;
        boolean clickable = true;
        boolean visible = true;
        IconParams config = new IconParams();
        config.iconStyle = designStyle;
        config.showLabel = neg;

        config.textColor = labelColor;
        // The shape field is filled from labelSize, so every icon gets shape 14, which layoutIcons
        // passes on as the shape argument.
        config.iconShape = labelSize;
        config.width = width;
        config.height = height;
        // The theme's cornerRadius becomes each icon's margin.
        config.margin = this.config.cornerRadius;
        // The radii array is stored by reference, so all icons built from the same array share it.
        config.rules = radii;
        config.widthPercent = iconWidthPer;
        config.heightPercent = iconHeightPer;
        config.iconPercent = shapeWidth;
        config.labelPercent = shapeHeight;
        config.textSize = this.config.textSize;
        config.themeColor = color;
        config.typeface = this.config.typeface;
        config.x = left;
        config.y = top;
        config.clickable = clickable;
        config.longClickable = visible;
        return config;

    }

    @Override
    public void release() {
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout iconContainer) {
        // Preview wraps everything in a wallpaper layout at full preview size and attaches
        // iconContainer; live mode makes a plain layout of full width and MATCH_PARENT height and
        // only remembers iconContainer without adding it here.
        if (config.isPreview) {
            this.rootLayout = WallpaperFactory.build(config.wallpaper, context,
                    config.width, config.height, activity, config.wallpaperColorIndex);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(config.width, config.height);
            rootLayout.setLayoutParams(lp);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            if (iconContainer != null) {
                outerLayout = iconContainer;
                rootLayout.addView(iconContainer);
            }
        } else {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(config.width, -1));
            if (iconContainer != null) {
                outerLayout = iconContainer;
            }
        }

        // The clock is half the width by a sixth of the height, 540 by 320 at 1080 × 1920, and
        // sits a twelfth of the height from the top, 160 pixels.
        View clockView = new app.button.SlidingPanelUtils().createViewForType(
                getItemHeight(), context, activity, config.width / 2, config.height / 6,
                getColor(), config.typeface, this.config.isPreview);
        RelativeLayout.LayoutParams clockParams = new RelativeLayout.LayoutParams(config.width / 2, config.height / 6);
        clockView.setLayoutParams(clockParams);
        // The rule goes on the same params object already set on the view, which is not yet
        // attached, so it still applies when the view is laid out.
        clockParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        clockView.setBackgroundColor(Color.TRANSPARENT);
        clockView.setX(0);
        clockView.setY(config.height / 12.0F);
        rootLayout.addView(clockView);

        // Callers must pass a non-null container: this line dereferences it, and layoutIcons adds
        // the top row through outerLayout.
        iconContainer.setBackgroundColor(Color.TRANSPARENT);
        // Preview uses the captured list; live mode uses LauncherState.apps when filled and
        // otherwise loads it in the background and lays out on completion.
        if (config.isPreview) {
            layoutIcons(apps);
        } else
        if (LauncherState.apps != null && LauncherState.apps.size() != 0) {
            layoutIcons(LauncherState.apps);
        } else {
            AsyncTask task = new AppLoadTask();
            String params[] = {};

            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }

        // The drawer tab is added only outside preview; at width 1080 it is 216 by 135 pixels at x
        // 0, y 648.
        if(!config.isPreview) {
            RelativeLayout layout = new RelativeLayout(context);
            ViewUtils.setLayoutSize(-2, -2, layout);
            rootLayout.addView(layout);

            int tabWidth = config.width / 5;
            int tabHeight = config.width / 8;
            int tabX = 0;
            int tabY = (3 * config.width) / 5;
            String tabColor = "#FFFFFF";
            String arrowColor = "#FF0000";
            int rotation = 0;
            LauncherUtils.addDrawerTab(layout, context, tabWidth, tabHeight, tabX, tabY, tabColor, arrowColor, rotation);
        }
        return rootLayout;
    }

    @Override
    public String getTextColor() { return "FFFFFF"; }
    @Override
    public String getFontPath() { return "fonts/FjallaOne-Regular.ttf"; }
    @Override
    public int getIconShape() { return 0; }
    @Override
    public void initDefaults() { }
    @Override
    public int getTextSize() { return 16; }
    @Override
    public String getIconStyle() { return "ICON_DESIGN_NORMAL_STYLE"; }
    @Override
    public int getIconSize() { return 100; }
    @Override
    public int getLabelSize() { return 80; }
    @Override
    public int getIconPadding() { return 80; }
    @Override
    public String getAccentColor() { return "84D1BD"; }
    @Override
    public int getMaxHeight() { return 100; }
    @Override
    public int getMaxWidth() { return 100; }
    @Override
    public int getShadowSize() { return 5; }
    @Override
    public String getListType() { return "THEME_APP_LIST_TYPE_DOCK"; }
    @Override
    public boolean isOverlay() { return false; }
    @Override
    public int getGridGap() { return 14; }
    @Override
    public int getRowCount() { return 0; }
    @Override
    public int getColumnCount() { return 1; }
    @Override
    public boolean isHeaderHidden() { return false; }
    @Override
    public boolean isBackEnabled() { return false; }
    @Override
    public boolean isFullScreen() { return false; }
    @Override
    public RelativeLayout getHeaderView() { return null; }
    @Override
    public int getMarginTop() { return 0; }

    /**
     * Same loading steps as SkyTilesTheme2's task: fills LauncherState.apps from the database, or
     * from AppLoader when that yields null or nothing, then lays out icons on the main thread.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final String doInBackground(String... strings) {
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, callbacks);
            }
            return null;
        }

        @Override
        public final void onPreExecute() { }
        @Override
        public final void onProgressUpdate(Void... values) { }
        /**
         * layoutIcons returns early if the loaded list still has fewer than eight entries.
         */
        @Override
        public final void onPostExecute(String result) { layoutIcons(LauncherState.apps); }
    }

}
