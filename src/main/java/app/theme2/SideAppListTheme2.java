/*
 * Builds a full-screen home layout. A central box holds time, date and weather widgets, alongside
 * a battery strip, a quick-settings panel along the top, page dots at the bottom, a strip of five
 * icons and, on the live screen, a drawer tab. setConfig must run first: buildContent reads the
 * stored ThemeConfig throughout and, outside preview, registers each widget with
 * Launcher.homeController. Icons are placed at once, or by SideAppListLoader's onPostExecute after
 * it fills the shared LauncherState.apps. The other overrides return fixed metadata.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import androidx.activity.WallpaperFactory;
import app.battery.BatteryWidgetBuilder;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.icon.badge.HouseIconView;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.separator.PageIndicator;
import app.button.SlidingPanelUtils;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;

import java.util.List;
import app.wallpaper.WaveMath;

public final class SideAppListTheme2 extends ThemeBase {

    public final Context context;
    public final Activity activity;
    public final AppPrefs host;

    /**
     * Assigned by setConfig; buildContent, populateApps and createIconParams read it with no null
     * check.
     */
    public ThemeConfig settings;
    /**
     * Recreated by every buildContent call. populateApps adds the icon strip to whichever root was
     * built last, which matters when a loader finishes after a rebuild.
     */
    public RelativeLayout root;
    /**
     * Set only in preview.
     */
    public List<ListEntry> preloadedApps;

    public SideAppListTheme2(Context c, Activity a, AppPrefs h) {
        context = c;
        activity = a;
        host = h;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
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
    public String getIconStyle() {
        // Returns null here; each icon instead takes its style string from createIconParams.
        return null;
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public void initDefaults() {

    }

    @Override
    public boolean isHeaderHidden() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public void initExtras() {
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
    public void release() {
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public String getColor() {
        // Hex colour without '#'. It goes to the time, date, battery and quick-settings widgets,
        // while the weather widget and drawer tab use settings.color instead.
        return "d3545a";
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public int getItemWidth() {
        // Passed as the first argument to every widget factory call in buildContent; the widgets'
        // pixel sizes are passed separately.
        return 201;
    }

    @Override
    public int getItemHeight() {
        return 201;
    }

    @Override
    public int getIconShape() {
        return 0;
    }



    @Override
    public boolean isBackEnabled() {
        return true;
    }


    @Override
    public int getShadowSize() {
        return 22;
    }

    @Override
    public String getTitle() {
        return "";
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
    public int getLabelSize() {
        return 70;
    }

    @Override
    public int getIconPadding() {
        return 70;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    /* ===================== CONFIG ===================== */

    @Override
    public void setConfig(ThemeConfig c) {
        // applyConfig must run before buildContent, which reads settings with no null
        // check. In preview mode the app list is captured here, so later changes to
        // LauncherState.apps do not reach the preview.
        settings = c;
        if (c.isPreview) preloadedApps = LauncherState.apps;
    }

    /* ===================== ENTRY POINT ===================== */

    @Override
    public RelativeLayout buildContent(RelativeLayout parent) {

        // Preview nests the supplied parent inside a wallpaper root of exact screen size; the live
        // branch never uses parent.
        if (settings.isPreview) {
            root = WallpaperFactory.build(settings.wallpaper, context, settings.width, settings.height, activity, settings.wallpaperColorIndex);
            root.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, settings.height));
            root.setBackgroundColor(Color.TRANSPARENT);

            if (parent != null) {

                root.addView(parent);
            }
        } else {
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        /* ===================== CENTER CONTENT BOX ===================== */

        HouseIconView contentBox = new HouseIconView(context, settings.width * 80 / 100, settings.height * 25 / 100);
        // On a 1080 x 1920 screen the box is 864 x 480 and its y is set to 192.0. That setY is
        // applied to a view whose layout rule also centres it.
        RelativeLayout.LayoutParams boxLp = new RelativeLayout.LayoutParams(settings.width * 80 / 100, settings.height * 25 / 100);
        boxLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentBox.setY(settings.height * 10 / 100.0F);
        contentBox.setLayoutParams(boxLp);
        contentBox.setBackgroundColor(Color.TRANSPARENT);

        // Page events reach the box only on the live screen.
        if(!settings.isPreview) Launcher.homeController.addPageListener(contentBox);


        root.addView(contentBox);

        /* ===== TIME ===== */


        int timeWidth = settings.width * 80 / 100 * 50 / 100;
        // Time and date sizes are fractions of the box: 864 * 50 / 100 = 432 wide and 480 * 15 /
        // 100 = 72 tall. Each step truncates separately.
        int timeHeight = settings.height * 25 / 100 * 15 / 100;
        RelativeLayout time= new SlidingPanelUtils()
                        .createViewForType(
                                getItemWidth(),
                                context,
                                activity,
                                timeWidth,
                                timeHeight,
                                getColor(),
                                settings.typeface,
                                settings.isPreview
                        );
        RelativeLayout.LayoutParams timeLp = new RelativeLayout.LayoutParams(timeWidth, timeHeight);
        timeLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        time.setLayoutParams(timeLp);
        time.setBackgroundColor(Color.TRANSPARENT);
        // Offsets mix integer and float maths: 1080 * 80 / 100 * 12 is computed as the int 10368
        // and then divided by 100.0F, giving x = 103.68, while y = 480 * 5 / 100.0F = 24.0.
        time.setY(settings.height * 25 / 100 * 5 / 100.0F);
        time.setX(settings.width * 80 / 100 * 12 / 100.0F);
        // Like the container and weather registrations, this assignment happens only outside
        // preview.
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) time;

        contentBox.addView(time);

        /* ===== DATE ===== */

        RelativeLayout date = new app.clock.DateWidgetFactory().createDateWidget(
                        getItemWidth(),
                        context,
                        activity,
                        timeWidth,
                        timeHeight,
                        getColor(),
                        settings.typeface,
                        settings.isPreview
                );
        RelativeLayout.LayoutParams dateLp = new RelativeLayout.LayoutParams(timeWidth, timeHeight);
        dateLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        date.setLayoutParams(dateLp);
        date.setBackgroundColor(Color.TRANSPARENT);
        // Date sits below the time at y = 480 * 20 / 100.0F = 96.0 and is shifted left of its
        // right-aligned place. The minus applies before the integer steps, giving -4320 / 100.0F =
        // -43.2 for width 1080.
        date.setY(settings.height * 25 / 100 * 20 / 100.0F);
        date.setX(-settings.width * 80 / 100 * 5 / 100.0F);
        if (!settings.isPreview) Launcher.homeController.dateWidget=(DateWidgetView) date;

        contentBox.addView(date);



        /* ===== BATTERY ===== */

        int batteryWidth = settings.width;
        // The battery strip is full width and 3% of the height, 57 px for height 1920.
        int batteryHeight = settings.height * 3 / 100;

        RelativeLayout battery = new BatteryWidgetBuilder()
                .createBatteryWidget(
                        getItemWidth(),
                        context,
                        activity,
                        batteryWidth,
                        batteryHeight,
                        getColor(),
                        settings.typeface,
                        settings.isPreview
                );

        ViewUtils2.setSizeBackgroundAndRule(
                batteryWidth,
                batteryHeight,
                battery,
                0,
                10 );

        battery.setY(settings.height * 10 / 100.0F);
        battery.setX(0);
        // The cast targets app.battery.Refreshable, a different type from the
        // app.weather.Refreshable used for the weather view.
        if (!settings.isPreview) Launcher.homeController.batteryWidget=(app.battery.Refreshable) battery;


        /* ===== WEATHER ===== */

        int weatherWidth = LayoutHelper.addViewAndScale(root, battery, settings.width * 80 / 100, 80,100 );

        // weatherWidth is the int returned by LayoutHelper.addViewAndScale, called with root, the
        // battery and 80% of the width; the battery gets no direct addView in this method. The
        // weather height is half the box, 240 for height 1920.
        int weatherHeight = settings.height * 25 / 100 * 50 / 100;
        View weatherView =
                new app.weather.WeatherWidgetFactory()
                        .createWeatherWidget(
                                getItemWidth(),
                                context,
                                activity,
                                weatherWidth,
                                weatherHeight,
                                settings.color,
                                settings.typeface,
                                settings.isPreview,
                                host
                        );

        RelativeLayout.LayoutParams weatherLp = new RelativeLayout.LayoutParams(weatherWidth, weatherHeight);
        weatherView.setLayoutParams(weatherLp);
        // The rule is added to the params object the view already holds, so RelativeLayout still
        // sees it at the next layout.
        weatherLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        weatherView.setBackgroundColor(Color.TRANSPARENT);

        // Weather starts at 43% of the box height: 480 * 43 / 100.0F = 206.4.
        float weatherYPos=
                settings.height*25/100*43/100.0F;
        weatherView.setY(weatherYPos);

        if(!settings.isPreview) Launcher.homeController.addLifecycleListener((Refreshable) weatherView);


        contentBox.addView(weatherView);

        /* ===================== QUICK ACTION PANEL ===================== */

        RelativeLayout actionPanel =
                new WidgetBuilder().createWidget(
                        getItemWidth(),
                        context,
                        activity,
                        settings.width,
                        settings.height / 8,
                        getColor(),
                        settings.typeface,
                        settings.isPreview
                );

        RelativeLayout.LayoutParams actionLp =
                new RelativeLayout.LayoutParams(
                        settings.width,
                        settings.height / 8
                );

        // The quick-settings panel is full width and one eighth of the height, 240 px for 1920.
        ViewUtils.setLayoutRule(actionPanel, actionLp, RelativeLayout.ALIGN_PARENT_TOP, 0);

        if (!settings.isPreview) Launcher.homeController.toggleWidget = (ToggleStateListener) actionPanel;

        root.addView(actionPanel);

        /* ===================== FLOATING PAGE DOTS ===================== */
        PageIndicator pageDot =
                new PageIndicator(
                        context,
                        settings.width / 2,
                        settings.margin * 2,
                        2,
                        0,
                        "FFFFFF"
                );
        // The dots strip is half the width and twice margin high, centred horizontally and
        // lifted off the bottom by margin.
        RelativeLayout.LayoutParams dotLp =
                new RelativeLayout.LayoutParams(
                        settings.width / 2,
                        settings.margin * 2
                );

        dotLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dotLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dotLp.setMargins(0, 0, 0, settings.margin);
        // "#00000000" is fully transparent ARGB, so only the dots themselves show.
        WaveMath.setViewLayoutAndColor(pageDot, dotLp, "#00000000");

        root.addView(pageDot);

        /* ===================== APPS ===================== */

        if (settings.isPreview) {
            // Preview always uses the stored list. Live with a null or empty shared list loads it
            // on the thread pool and places icons later; otherwise they are placed now.
            populateApps(preloadedApps);
        } else if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
            // Every buildContent call that finds the shared list empty starts another loader.
            new SideAppListLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            populateApps(LauncherState.apps);
        }

        if (!settings.isPreview) {
            // Built only on the live screen. The y is 15% of the screen height; on a 1080-wide
            // screen the tab is 216 x 135 at x 864.
            RelativeLayout sidePanel = new RelativeLayout(context);
            ViewUtils.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, sidePanel);
            root.addView(sidePanel);

            int width = settings.width;
            int tabY = settings.height * 15 / 100;
            int tabWidth = width / 5;

            int tabHeight = width / 8 ;

            // The colour is built by prefixing '#' to settings.color, so that value must be hex
            // digits without the sign.
            LauncherUtils.addDrawerTab(sidePanel, context, tabWidth, tabHeight, width - tabWidth, tabY, ViewHelper.newBuilder("#").append(settings.color).toString(), "#FFFFFF", 180);
        }

        return root;
    }



    /**
     * Reads the first five entries, so with a null list or fewer than five the icons are left
     * out. It runs on the UI thread, both when called directly and from the loader.
     */
    public void populateApps(List<ListEntry> apps) {
        // Entries after the fifth are ignored.
        if (apps == null || apps.size() < 5) return;
        final int areaWidth = settings.width;
        // The strip spans the full width and 12% of the height, 230 px for 1920, and is raised by
        // 2% of the height, -38.4 for 1920.
        final int areaHeight = settings.height * 12/100;

        RelativeLayout boxLayout = new RelativeLayout(context);

        GeometryHelper.setBackgroundColorLayout(areaWidth, areaHeight, 12, boxLayout, 0);

        boxLayout.setY(-settings.height*2/100.0F);
        root.addView(boxLayout);

        int horizontalSpace=settings.width*6/100;
        // For width 1080, horizontalSpace = 6480 / 100 = 64. iconWidth is derived by
        // ViewHelper.computeIntRatio from that space, the width and the counts 6 and 5.
        int iconWidth=ViewHelper.computeIntRatio(horizontalSpace, 6, settings.width, 5);

        // Multiplying by 100 and dividing by 100 leaves iconWidth unchanged, and it becomes the
        // icon height, so the icons are square.
        int bottomMargin=iconWidth*100/100;

        int appSize=iconWidth;

        int appIconHorizontalGap=horizontalSpace;
        int appIconVerticalGap=0;
        int[] dims = {
                15
        };
        IconParams app1Params = createIconParams(appSize, bottomMargin, appIconHorizontalGap, appIconVerticalGap, dims);
        View app1 = LauncherUtils.createIconView(context, activity, apps.get(0), app1Params, app1Params.iconStyle, host, settings.isPreview);
        // app1 is never passed to boxLayout.addView here; it goes to GeometryHelper.addViewLinear,
        // and the returned value becomes app2's x.
        int app1RightVertex= GeometryHelper.addViewLinear(boxLayout, app1, horizontalSpace, 2, appSize);
        IconParams app2Params = createIconParams(appSize, bottomMargin, app1RightVertex, appIconVerticalGap, dims);
        View app2 = LauncherUtils.createIconView(context, activity, apps.get(1), app2Params, app2Params.iconStyle, host, settings.isPreview);
        boxLayout.addView(app2);

        // From the third icon on, icon n starts at n * space + (n - 1) * size; icon 3 is at 3 * 64
        // + 2 * appSize for width 1080.
        int app2RightVertex = horizontalSpace*3 + appSize * 2;
        IconParams app3Params = createIconParams(appSize, bottomMargin, app2RightVertex, appIconVerticalGap, dims);
        View app3 = LauncherUtils.createIconView(context, activity, apps.get(2), app3Params, app3Params.iconStyle, host, settings.isPreview);
        boxLayout.addView(app3);

        int app3RightVertex = horizontalSpace*4 + appSize * 3;
        IconParams app4Params = createIconParams(appSize, bottomMargin, app3RightVertex, appIconVerticalGap, dims);
        View app4 = LauncherUtils.createIconView(context, activity, apps.get(3), app4Params, app4Params.iconStyle, host, settings.isPreview);
        boxLayout.addView(app4);

        int app4RightVertex =horizontalSpace*5 + appSize * 4;
        IconParams app5Params = createIconParams(appSize, bottomMargin, app4RightVertex, appIconVerticalGap, dims);
        View app5 = LauncherUtils.createIconView(context, activity, apps.get(4), app5Params, app5Params.iconStyle, host, settings.isPreview);
        boxLayout.addView(app5);
    }

    /**
     * Builds params for an unlabelled, clickable strip icon. iconSize sets the width, bottomMargin
     * sets the height and rightMargin becomes x. The rest are fixed style values plus settings
     * fields, so setConfig must have run.
     */
    public IconParams createIconParams(
            int iconSize,
            int bottomMargin,
            int rightMargin,
            int topMargin,
            int[] dims
    ) {
        IconParams params = new IconParams();

        params.width = iconSize;
        params.height = bottomMargin;

        params.iconStyle = "ICON_DESIGN_NORMAL_STYLE";

        params.margin = settings.margin;

        params.widthPercent = 100;
        params.heightPercent = 100;
        params.iconPercent = 65;

        params.textSize = settings.iconShadow;
        params.textColor = "FFFFFF";

        params.typeface = settings.typeface;
        params.iconShape = 5;
        params.themeColor = "26d3545a"; // label background (alpha + color)

        params.showLabel = false;

        params.x = rightMargin;
        // the vertical offset is always 0 in this theme
        params.y = 0;

        params.labelPercent = 65;        // label text alpha
        params.rules = dims;

        params.clickable = true;
        params.longClickable = true;

        return params;
    }


    @Override
    public String getAccentColor() {
        return "d3545a";
    }

    @Override
    public int getGridGap() {
        return 1;
    }




    /* ===================== ASYNC ===================== */

    public final class SideAppListLoader
            extends AsyncTask<String, Void, String> {

        /**
         * Tries the database first and uses AppLoader only when that gives null or an empty list.
         * The result goes into the static shared list, so later builds skip loading.
         */
        @Override
        protected String doInBackground(final String... args) {
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                LauncherState.apps = new AppLoader().loadApps(context, host);
            }
            // The String result is not read; onPostExecute uses the shared field.
            return null;
        }

        @Override
        protected void onPostExecute(final String result) {
            // Runs on the UI thread after doInBackground.
            populateApps(LauncherState.apps);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(final Void... values) {
        }
    }
}
