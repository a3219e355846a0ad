/*
 * Builds one home-screen page as a RelativeLayout holding a tilted panel view, a clock view, a
 * weather widget, a page indicator at the bottom, a drawer tab outside preview, and two rows of
 * five app icons. setConfig must run before buildContent, because buildContent and addAppIcons
 * both read themeConfig, and buildContent sets the root that addAppIcons adds icons into. Icon
 * data comes from the static LauncherState.apps list. That list is read directly when it is
 * filled, copied into apps for previews, or filled by AppLoadTask on a background thread, which
 * places the icons when it finishes. The other overrides return fixed values that describe the
 * theme.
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
import app.clock2.TimeWidget;
import com.alvaria.hitech.compactlauncher.Launcher;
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
import app.wallpaper.ViewUtils;

import java.util.List;

public final class SpacePlusTheme2 extends ThemeBase {
    /**
     * Set once in the constructor and passed to AppLoader, to every icon view and to the weather
     * widget.
     */
    public final AppPrefs listener;
    public final Context context;
    public final Activity activity;
    public ThemeConfig themeConfig;
    /**
     * Null until buildContent runs. addAppIcons, including the call from
     * AppLoadTask.onPostExecute, adds into whatever root holds at that moment.
     */
    public RelativeLayout root;
    /**
     * Set only by setConfig in preview mode, and read only by the preview branch of buildContent.
     */
    public List<ListEntry> apps;

    /**
     * A non-static inner task, so it reads the outer context, listener and root. doInBackground
     * runs off the main thread and onPostExecute runs on it, so icon views are added only from the
     * main thread.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... voidArr) {
            List<ListEntry> list = AppDatabase.getInstance().getAppList(context);
            LauncherState.apps = list;
            // A null or empty database list falls back to a fresh AppLoader scan. Either way the
            // result goes into the shared static LauncherState.apps, and later buildContent calls
            // read it without loading again.
            if (list == null || list.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, listener);
            }
            // The string result is unused; onPostExecute reads LauncherState.apps instead.
            return null;
        }

        @Override
        public final void onProgressUpdate(Void[] voidArr) {
        }

        @Override
        public final void onPostExecute(String s) {
            // If loading produced fewer than ten entries, addAppIcons returns without placing
            // anything.
            addAppIcons(LauncherState.apps);
        }
    }

    public SpacePlusTheme2(Context context, Activity activity, AppPrefs listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }
    @Override
    public final void setConfig(ThemeConfig config) {
        this.themeConfig = config;
        // The shared list is captured at this moment. If it is null or holds fewer than ten
        // entries, the preview shows no icons even if loading finishes later.
        if (config.isPreview) this.apps = LauncherState.apps;
    }
    @Override
    public final void initDefaults() {
    }
    @Override
    public final int getShadowSize() {
        // Like every getter in this class, this is a constant that does not depend on themeConfig,
        // so it can be called before setConfig.
        return 15;
    }
    /**
     * Reads list.get(0) to list.get(9); a list of fewer than ten entries places no icons. Entries 0
     * to 4 fill the top row and 5 to 9 the row below it, in column order.
     */
    public final void addAppIcons(List<ListEntry> list) {
        if (list == null || list.size() < 10) {
            return;
        }
        // Worked values: a 1080 px width gives spacingUnit 54. Columns 0, 2, 3 and 4 sit at x =
        // spacingUnit*(n+1) + iconSize*n. With an iconSize of 150, column 2 is at 162 + 300 = 462
        // and column 4 at 270 + 600 = 870. Column 1 takes its x from GeometryHelper.
        int spacingUnit = this.themeConfig.width * 5 / 100;
        // RelativeLayout.ALIGN_PARENT_BOTTOM
        int[] colors = new int[]{12};
        int iconSize = ViewHelper.computeIntRatio(spacingUnit, 6, this.themeConfig.width, 5);
        // Multiplying by 100 and then dividing by 100 leaves iconHeight equal to iconSize, so the
        // icon cells are square.
        int iconHeight = iconSize * 100 / 100;
        // Despite its name, x is passed as the ypos argument. Row 1 is offset by -3 spacings, and
        // row 2 by a further icon height plus one spacing.
        int x = -themeConfig.spacing * 3;
        // Each call below assigns iconParams inside the argument list and then reads
        // iconParams.iconKey. Java evaluates arguments left to right, so the key comes from the
        // params just built. Icon 0 goes to GeometryHelper.addViewLinear instead of root.addView,
        // and the value it returns is the column 1 x used in both rows.
        IconParams iconParams;

//      row 1
        View icon0 = LauncherUtils.createIconView(context, activity, list.get(0),
                iconParams = createIconSettings(iconSize, iconHeight, spacingUnit, x, colors), iconParams.iconKey,
                this.listener, this.themeConfig.isPreview);
        // x position of the second column
        int secondColumnX = GeometryHelper.addViewLinear(this.root, icon0, spacingUnit, 2, iconSize);

        View icon1 = LauncherUtils.createIconView(context, activity, list.get(1),
                iconParams = createIconSettings(iconSize, iconHeight, secondColumnX, x, colors), iconParams.iconKey,
                this.listener, this.themeConfig.isPreview);
        root.addView(icon1);
        int xpos = spacingUnit * 3 + iconSize * 2;
        View icon2 = LauncherUtils.createIconView(context, activity, list.get(2),
                iconParams = createIconSettings(iconSize, iconHeight, xpos, x, colors), iconParams.iconKey,
                this.listener, themeConfig.isPreview);
        root.addView(icon2);
        xpos = spacingUnit * 4 + iconSize * 3;
        View icon3 = LauncherUtils.createIconView(context, activity, list.get(3),
                iconParams = createIconSettings(iconSize, iconHeight, xpos, x, colors), iconParams.iconKey,
                listener, themeConfig.isPreview);
        root.addView(icon3);
        xpos = spacingUnit * 5 + iconSize * 4;
        View icon4 = LauncherUtils.createIconView(context, activity, list.get(4),
                iconParams = createIconSettings(iconSize, iconHeight, xpos, x, colors),
                iconParams.iconKey, listener, themeConfig.isPreview);
        root.addView(icon4);
        x = -(iconHeight + themeConfig.spacing *4);
        // Row 2 starts again at spacingUnit, the same x as icon 0 in row 1, so the columns line
        // up.
        xpos = spacingUnit ;
        // row 2
        icon0 = LauncherUtils.createIconView(context, activity, list.get(5),
                iconParams = createIconSettings(iconSize, iconHeight, xpos, x, colors), iconParams.iconKey,
                this.listener, this.themeConfig.isPreview);
        root.addView(icon0);

        // Reuses the column 1 x that row 1 got from GeometryHelper.
        icon1 = LauncherUtils.createIconView(context, activity, list.get(6),
                iconParams = createIconSettings(iconSize, iconHeight, secondColumnX, x, colors), iconParams.iconKey,
                this.listener, themeConfig.isPreview);
        root.addView(icon1);
        icon2 = LauncherUtils.createIconView(context, activity, list.get(7),
                iconParams = createIconSettings(iconSize, iconHeight, spacingUnit * 3 + iconSize * 2, x, colors), iconParams.iconKey,
                this.listener, this.themeConfig.isPreview);
        root.addView(icon2);
        icon3 = LauncherUtils.createIconView(context, activity, list.get(8),
                iconParams = createIconSettings(iconSize, iconHeight, spacingUnit * 4 + iconSize * 3, x, colors), iconParams.iconKey,
                this.listener, this.themeConfig.isPreview);
        root.addView(icon3);
        icon4 = LauncherUtils.createIconView(context, activity, list.get(9),
                iconParams = createIconSettings(iconSize, iconHeight, spacingUnit * 5 + iconSize * 4, x, colors), iconParams.iconKey,
                this.listener, this.themeConfig.isPreview);
        root.addView(icon4);
    }
    /**
     * The color array is stored as params.rules, not as a color. Labels are turned off, and the
     * values read from themeConfig require setConfig to have run.
     */
    public final IconParams createIconSettings(int w, int h, int xpos, int ypos, int color[]) {
        IconParams params = new IconParams();
        params.width = w;
        params.height = h;
        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        params.margin = themeConfig.spacing;
        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 60;
        // This replaces the literal style set above, so icons get the theme's iconStyle.
        params.iconStyle = this.themeConfig.iconStyle;
        params.textColor = "FFFFFF";
        params.typeface = this.themeConfig.typeface;
        params.iconKey = this.themeConfig.iconKey;
        params.themeColor = this.themeConfig.textColor;
        params.showLabel = false;
        params.x = xpos;
        params.y = ypos;
        params.labelPercent = 70;
        params.rules = color;
        params.clickable = true;
        params.longClickable = true;
        return params;
    }
    @Override
    public final void release() {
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
    public final int getIconSize() {
        return 100;
    }
    @Override
    public final int getIconPadding() {
        return 70;
    }

    @Override
    public final int getLabelSize() {
        return 70;
    }

    @Override
    public final String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public final String getAccentColor() {
        return "828282";
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final int getRowCount() {
        return 1;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final int getItemWidth() {
        return 131;
    }

    @Override
    public final int getItemHeight() {
        return 131;
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    @Override
    public final String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public final int getIconShape() {
        return 0;
    }

    @Override
    public final String getIconStyle() {
        return null;
    }
    @Override
    public final boolean isBackEnabled() {
        return true;
    }
    @Override
    public final void initExtras() {
    }

    @Override
    public final RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public final boolean isHeaderHidden() {
        return false;
    }

    @Override
    public final int getMarginTop() {
        return 0;
    }
    @Override
    public final boolean isFullScreen() {
        return false;
    }
    @Override
    public final String getFontPath() {
        // The typeface that this class passes to icons and widgets comes from themeConfig, not
        // from this path.
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public final int getGridGap() {
        return 131;
    }

    @Override
    public final int getTextSize() {
        return 16;
    }

    @Override
    public final boolean isLabelVisible() {
        return true;
    }

    @Override
    public final boolean isOverlay() {
        return false;
    }

    @Override
    public final String getTitle() {
        return "Space plus";
    }

    /**
     * The same hex value as the clock's fixed color in buildContent, written without a leading #.
     */
    @Override
    public final String getColor() {
        return "50D68F";
    }
    @Override
    public final RelativeLayout buildContent(RelativeLayout originalRoot) {
        // Preview builds the wallpaper layout itself and nests the passed-in layout inside it. The
        // live path starts from an empty full-height layout and ignores originalRoot.
        if (themeConfig.isPreview) {
            root = WallpaperFactory.build(this.themeConfig.wallpaper, context, this.themeConfig.width, this.themeConfig.height, activity, themeConfig.wallpaperColorIndex);
            root.setLayoutParams(new RelativeLayout.LayoutParams(themeConfig.width, themeConfig.height));
            root.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            if (originalRoot != null) root.addView(originalRoot);
        } else {
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(themeConfig.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        // Both values become the panel's width and height. On a 1080x1920 screen the panel is 594
        // by 537, placed 2*spacing in from the top left and turned 2 degrees counter-clockwise.
        int offsetLeft = themeConfig.width * 55 / 100;
        int yPos = themeConfig.height * 28 / 100;
        View view = new app.button.SlidingPanelUtils().createViewForType(131, context, activity, offsetLeft, yPos, themeConfig.themeColor, themeConfig.typeface, themeConfig.isPreview);
        view.setLayoutParams(new RelativeLayout.LayoutParams(offsetLeft, yPos));
        // Color.parseColor reads eight hex digits as AARRGGBB, so an alpha of 00 makes this
        // background fully transparent.
        view.setBackgroundColor(Color.parseColor("#00FF00FF"));
        view.setX(themeConfig.spacing * 2);
        view.setY(themeConfig.spacing * 2);
        view.setRotation(-2);
        // The clock below is assigned to this same field later, so outside preview the clock is
        // the view left in timeWidget.
        if (!themeConfig.isPreview) Launcher.homeController.timeWidget = (app.clock2.TimeWidget) view;
        root.addView(view);
        // On a 1080x1920 screen the clock is 432 by 230 (230.4 truncated), with its y set to
        // 403.2.
        int clockWidth = (this.themeConfig.width * 40) / 100;
        int clockHeight = (this.themeConfig.height * 12) / 100;
        SlidingPanelUtils slidingPanelUtils = new SlidingPanelUtils();
        View clockView = slidingPanelUtils.createViewForType(131, context, activity, clockWidth, clockHeight, "50D68F", themeConfig.typeface, themeConfig.isPreview);
        RelativeLayout.LayoutParams clockParams = new RelativeLayout.LayoutParams(clockWidth, clockHeight);
        clockView.setLayoutParams(clockParams);
        // clockParams is the object already attached to clockView, so this rule, added afterwards,
        // still applies to it.
        clockParams.addRule(RelativeLayout.CENTER_VERTICAL);
        clockView.setBackgroundColor(Color.parseColor("#00FF00FF"));
        clockView.setX(0);
        clockView.setY(this.themeConfig.height * 21 / 100.0f);

        if (!themeConfig.isPreview) Launcher.homeController.timeWidget = (TimeWidget) clockView;
      root.addView(clockView);

        // On a 1080x1920 screen the weather widget is 360 by 345, placed at y 729.6 and moved
        // 4*spacing to the left from its right-aligned spot.
        int widtd = this.themeConfig.width / 3, heightd = (this.themeConfig.height * 18) / 100;

        RelativeLayout wid3 = new app.weather.WeatherWidgetFactory().createWeatherWidget(131, context, this.activity, widtd, heightd, themeConfig.themeColor, themeConfig.typeface, this.themeConfig.isPreview, this.listener);
        ViewHelper.applyLayoutParams(widtd, heightd, wid3, RelativeLayout.ALIGN_PARENT_RIGHT);
        wid3.setY(this.themeConfig.height * 38 / 100.0f);
        wid3.setX(-this.themeConfig.spacing * 4);
        wid3.setBackgroundColor(Color.parseColor("#00FF00FF"));
        // The cast requires the widget built for the live screen to implement
        // app.weather.Refreshable.
        if (!themeConfig.isPreview)
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) wid3);
        root.addView(wid3);

        // Half the screen wide and two spacings tall, centered at the bottom and lifted by half a
        // spacing.
        View pageIndicator = new PageIndicator(context, (themeConfig.width / 2), (2 * themeConfig.spacing), 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((themeConfig.width / 2), (2 * themeConfig.spacing));
        ViewHelper.applyRulesAndParams(layoutParams2, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM, pageIndicator, layoutParams2);
        pageIndicator.setY(-themeConfig.spacing / 2.0f);
        pageIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        root.addView(pageIndicator);
        if (!themeConfig.isPreview) {
            // The drawer tab gets its own wrap-content layout (-2 is LayoutParams.WRAP_CONTENT).
            // An x of width - tabWidth puts its right edge at the screen's right edge, 8% of the
            // height down.
            RelativeLayout bl = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(-2, -2, (View) bl);
            root.addView(bl);
            int w1 = this.themeConfig.width;
            // The tab's width and height both come from the width, for example 216 and 135 on a 1080 px screen.
            int tabWidth = w1 / 5, tabHeight = w1 / 8;
            int tabY = (this.themeConfig.height * 8) / 100;
            LauncherUtils.addDrawerTab(bl, this.context, tabWidth, tabHeight, w1 - tabWidth, tabY, ViewHelper.newBuilder("#").append(this.themeConfig.textColor).toString(), "#FFFFFF", 180);
        }

        // Preview uses the list captured in setConfig. The live path loads in the background only
        // when the shared list is null or empty. In that case root is returned before the icons
        // exist, and they appear when the task finishes.
        if (themeConfig.isPreview) addAppIcons(apps);
        else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else addAppIcons(LauncherState.apps);

        return root;
    }

}
