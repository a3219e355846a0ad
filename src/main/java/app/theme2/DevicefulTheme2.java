/*
 * Builds a full-screen home page as one RelativeLayout. buildContent creates the container and
 * stacks a toggle widget, a date widget, a square clock view, a battery widget, mirrored path
 * icons, letter and search icons, a page indicator and a bottom bar with an all-apps button. It
 * then places ten app icons in two rows through addAppIcons and createIconConfig. setConfig must
 * run first, since every layout step reads settings, and addAppIcons needs the container that
 * buildContent assigns. In preview the app list captured by setConfig is used and nothing is
 * registered; on the live screen the views are handed to Launcher.homeController, and an empty
 * shared list is loaded by AppListLoader, which adds the icons when it finishes. The remaining
 * overrides return fixed values.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.WallpaperFactory;

import app.battery.Refreshable;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.icons2.DashedArrowIcon;
import app.icons2.GoogleSearchIcon;
import app.icons2.LetterIcon;
import app.icons2.PathIcon;
import app.layout.LayoutHelper;
import app.wallpaper.GeometryHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.quicksettings.ToggleStateListener;
import app.quicksettings.WidgetBuilder;
import app.separator.PageIndicator;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import app.battery.BatteryWidgetBuilder;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;
import app.wallpaper.WaveMath;

public final class DevicefulTheme2 extends ThemeBase {

    /**
     * Passed unchanged to the icon views, widget builders and icons created here; callback is also
     * what AppLoader receives when the app list has to be scanned.
     */
    public final Context context;
    public final Activity activity;
    public final AppPrefs callback;
    /**
     * Null until setConfig runs; buildContent, addAppIcons and createIconConfig dereference it
     * without a check.
     */
    public ThemeConfig settings;
    /**
     * Replaced on each buildContent call; addAppIcons adds to whichever container is current, so a
     * loader that finishes after a rebuild fills the newest one.
     */
    public RelativeLayout container;
    /**
     * Assigned only in preview mode, as a reference to the shared list at setConfig time; outside
     * preview it stays null and buildContent reads LauncherState.apps instead.
     */
    public List<ListEntry> apps;

    public DevicefulTheme2(Context context, Activity activity, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void setConfig(ThemeConfig themeConfig) {
        settings = themeConfig;
        // Reassigning LauncherState.apps later does not reach this field, so a preview keeps the
        // list that existed when the config was set.
        if(settings.isPreview)
            apps = LauncherState.apps;
    }

    @Override
    public String getTitle() {
        return "Deviceful theme";
    }


    /**
     * Needs at least ten entries, else no icon is placed. The bottom row shows 0, 1, 2,
     * 3 and 8, and the upper row shows 4, 5, 6, 7 and 9, so list positions 8 and 9 land in the
     * last column. Icons are square, with side height/13, and x steps by four units of 3% of the
     * width. For example, width 1080 and height 1920 give w = 32, side 147 and x = 32, 160, 288,
     * 416, 544.
     */
    public void addAppIcons(List<ListEntry> apps){
        // The guard keeps the fixed indices 0 to 9 below in bounds; a null list, such as the
        // preview field taken from a null shared list, also returns here.
        if (apps == null || apps.size() < 10) {
            return;
        }
        // One array instance is handed to all ten IconParams as their rules, so changing it after
        // this call would change every icon.
        int[] placement = {12};
        // Multiplying before dividing keeps precision: width 1080 gives 3240/100 = 32, where
        // 1080/100*3 would give 30.
        int w = (settings.width * 3) / 100;
        int h = settings.height/13;
        // The rows differ in y: the first uses -3 margins, the second -h - 5 margins. With margin
        // 10 and h 147 that is -30 and -197, leaving 197 - 30 - 147 = 20, two margins, between the
        // rows.
        int y = -settings.margin * 3;
        IconParams iconParams = createIconConfig(h, h, w, y, placement);
        container.addView(LauncherUtils.createIconView(
                context, activity, apps.get(0), iconParams, -1, callback, settings.isPreview));

        iconParams = createIconConfig(h, h, w * 5, y, placement);
        container.addView(LauncherUtils.createIconView(
                context, activity, apps.get(1), iconParams, -1, callback, settings.isPreview));

        iconParams = createIconConfig(h, h, w * 9, y, placement);
        container.addView(LauncherUtils.createIconView(
                context, activity, apps.get(2), iconParams, -1, callback, settings.isPreview));

        iconParams = createIconConfig(h, h, w * 13, y, placement);
        container.addView(LauncherUtils.createIconView(
                context, activity, apps.get(3), iconParams, -1, callback, settings.isPreview));

        iconParams = createIconConfig(h, h, w * 17, y, placement);
        container.addView(LauncherUtils.createIconView(
                context, activity, apps.get(8), iconParams, -1, callback, settings.isPreview));
        // Second row, placed above the first one
        y = -h - (5  * settings.margin);
        iconParams = createIconConfig(h, h, w, y, placement);
        container.addView(LauncherUtils.createIconView(
                context, activity, apps.get(4), iconParams, -1, callback, settings.isPreview));

        iconParams = createIconConfig(h, h, w * 5, y, placement);
        container.addView(LauncherUtils.createIconView(
                context, activity, apps.get(5), iconParams, -1, callback, settings.isPreview));

        iconParams = createIconConfig(h, h, w * 9, y, placement);
        container.addView(LauncherUtils.createIconView(
                context, activity, apps.get(6), iconParams, -1, callback, settings.isPreview));

        iconParams = createIconConfig(h, h, w * 13, y, placement);
        container.addView(LauncherUtils.createIconView(
                context, activity, apps.get(7), iconParams, -1, callback, settings.isPreview));

        iconParams = createIconConfig(h, h, w * 17, y, placement);
        container.addView(LauncherUtils.createIconView(
                context, activity, apps.get(9), iconParams, -1, callback, settings.isPreview));

    }

    /**
     * Builds a fresh IconParams per icon, so only the rules array is shared; the parameter order
     * is width, height, x, y, which addAppIcons fills with the square side twice. Labels are
     * hidden and both percentages are fixed at 70, while text color, accent and percent limits
     * come from this theme's own getters rather than from settings.
     */
    public IconParams createIconConfig(int w, int h, int x, int y, int[] placement) {
        IconParams iconParams = new IconParams();
        iconParams.width = w;
        iconParams.height = h;
        iconParams.margin = settings.margin;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.widthPercent = getMaxWidth();
        iconParams.heightPercent = getMaxHeight();
        iconParams.iconPercent = 70;
        iconParams.iconSize = settings.iconSize;
        iconParams.textColor = getTextColor();
        iconParams.typeface = settings.typeface;
        iconParams.iconShape = -1;
        iconParams.themeColor = getAccentColor();
        iconParams.showLabel = false;
        iconParams.x = x;
        iconParams.y = y;
        iconParams.labelPercent = 70;
        iconParams.rules = placement;
        iconParams.clickable=true;
        iconParams.longClickable=true;
        return iconParams;
    }

    @Override
    public RelativeLayout getHeaderView() {
        // Paired with isHeaderHidden returning true, so callers are told there is no header to
        // show.
        return null;
    }

    @Override
    public boolean isHeaderHidden() {
        return true;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public boolean isScrollable() {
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
    public boolean isBackEnabled() {
        return true;
    }

    /**
     * Builds a new container each call, adds views in a fixed order and returns it; RelativeLayout
     * draws children in insertion order, so later views paint over earlier ones where they
     * overlap. Vertical slots as percent of height: toggle widget 0 to 12.5, date from 14, clock
     * 27 to 61, path icons 25 to 61, letter and search icons 53 to 62, battery 62 to about 73.
     */
    @Override
    public RelativeLayout buildContent(RelativeLayout content) {
        // In preview the wallpaper view becomes the container at the exact screen size, and the
        // passed content goes in first so every theme view draws above it.
        if(settings.isPreview){
            container = WallpaperFactory.build(settings.wallpaper, context, settings.width, settings.height, activity, settings.wallpaperColorIndex);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(settings.width, settings.height);
            container.setLayoutParams(layoutParams);
            container.setBackgroundColor(Color.TRANSPARENT);
            if(content != null) {
                container.addView(content);
            }
        } else {
            // Live mode ignores content and lets the container fill the parent's height.
            container = new RelativeLayout(context);
            container.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Widget width leaves one margin on each side: 1080 - 2 * 10 = 1060; the next line gives
        // an eighth of the screen, 1920 / 8 = 240.
        int width = settings.width - (settings.margin * 2);
        int height = settings.height/8;
        WidgetBuilder widgetBuilder = new WidgetBuilder();
        // All four builders get the same 163, "fad110" (the getColor value) and typeface; 163 is
        // also what getItemHeight returns.
        View widgetView =
                widgetBuilder.createWidget(
                        163,
                        context,
                        activity,
                        width,
                        height,
                        "fad110",
                        settings.typeface,
                        settings.isPreview);
        RelativeLayout.LayoutParams widgetLayoutParams = new RelativeLayout.LayoutParams(width, height);
        widgetView.setLayoutParams(widgetLayoutParams);
        widgetView.setBackgroundColor(Color.TRANSPARENT);
        // Set before layout, while the view's top is still 0, so setY acts as a translation; the
        // same holds for every setY and setX call below.
        widgetView.setY(0);
        // The rule goes onto the params object the view already holds, before the view is
        // attached, so it still takes effect.
        widgetLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        container.addView(widgetView);
        // These casts throw if a builder returns a view of another type. They run only on the
        // live home screen, not in preview.
        if(!settings.isPreview){
            Launcher.homeController.toggleWidget = (ToggleStateListener) widgetView;
        }

        RelativeLayout dateWidgetView =
                new app.clock.DateWidgetFactory().createDateWidget(
                        163,
                        context,
                        activity,
                        width,
                        height,
                        "fad110",
                        settings.typeface,
                        settings.isPreview);
        GeometryHelper.setBackgroundColorLayout(width, height, RelativeLayout.CENTER_HORIZONTAL, dateWidgetView, 0);
        // 14% of height as a float: 1920 gives 268.8, just below the toggle widget's 240-pixel
        // bottom.
        dateWidgetView.setY((14 * settings.height)/100.0f);
        container.addView(dateWidgetView);
        if(!settings.isPreview){
            Launcher.homeController.dateWidget = (DateWidgetView) dateWidgetView;
        }


        BatteryWidgetBuilder generalWidgetBuilder = new BatteryWidgetBuilder();
        // Battery widget is a ninth of the height, 1920/9 = 213, and starts at 62%, one percent
        // below the clock's lower edge.
        View generalWidgetView =
                generalWidgetBuilder.createBatteryWidget(
                        163,
                        context,
                        activity,
                        width,
                        settings.height/9,
                        "fad110",
                        settings.typeface,
                        settings.isPreview);
        RelativeLayout.LayoutParams generalWidgetLayoutParams =
                new RelativeLayout.LayoutParams(width, settings.height/9);
        generalWidgetView.setLayoutParams(generalWidgetLayoutParams);
        generalWidgetView.setBackgroundColor(Color.TRANSPARENT);
        generalWidgetLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        generalWidgetView.setY((62 * settings.height)/100.0f);
        container.addView(generalWidgetView);
        if(!settings.isPreview){
            Launcher.homeController.batteryWidget = (Refreshable) generalWidgetView;
        }


        // Square clock with side 34% of height: 1920 gives 652; starting at 27%, it spans 518 to
        // 1171.
        int analogSize = (34 * settings.height)/100;
        app.button.SlidingPanelUtils analogWidgetBuilder = new app.button.SlidingPanelUtils();
        RelativeLayout  analogWidgetView =
                analogWidgetBuilder.createViewForType(
                        163, context, activity,
                        analogSize, analogSize, "fad110", settings.typeface, settings.isPreview);
        ViewUtils2.setSizeBackgroundAndRule(analogSize, analogSize, analogWidgetView, 0, RelativeLayout.CENTER_HORIZONTAL);

        float y = (27 * settings.height)/100.0f;
        analogWidgetView.setY(y);
        container.addView(analogWidgetView);
        if(!settings.isPreview){
            Launcher.homeController.timeWidget = (TimeWidget) analogWidgetView;
        }


        // Narrow strip at the left edge: 1080/7 = 154 wide, 36% of height = 691 tall, starting at
        // 25%.
        PathIcon pathIcon = new PathIcon(context, settings.width/7, (36 * settings.height)/100);
        RelativeLayout.LayoutParams pathIconLayoutParams = new RelativeLayout.LayoutParams(settings.width/7, (36 * settings.height)/100);
        pathIcon.setLayoutParams(pathIconLayoutParams);
        pathIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        pathIcon.setY((25 * settings.height)/100.0f);
        pathIcon.setBackgroundColor(Color.TRANSPARENT);
        container.addView(pathIcon);
        if(!settings.isPreview){
            Launcher.homeController.addPageListener(pathIcon);
        }

        PathIcon rightPathIcon = new PathIcon(context, settings.width/7, (36 * settings.height)/100);
        RelativeLayout.LayoutParams rightPathIconLayoutParams = new RelativeLayout.LayoutParams(settings.width/7, (36 * settings.height)/100);
        rightPathIcon.setLayoutParams(rightPathIconLayoutParams);
        // Rotating 180 degrees in-plane flips both axes and the extra 180-degree turn about the x
        // axis flips the vertical back, so the net effect mirrors the left icon horizontally.
        rightPathIcon.setRotation(180);
        rightPathIcon.setRotationX(180);
        rightPathIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightPathIcon.setY((25 * settings.height)/100.0f);
        rightPathIcon.setBackgroundColor(Color.TRANSPARENT);
        container.addView(rightPathIcon);
        if(!settings.isPreview){
            Launcher.homeController.addPageListener(rightPathIcon);
        }

        // Shared size of the letter and search icons: 22% of width by 9% of height, 237 by 172 at
        // 1080 by 1920.
        int w = (settings.width * 22)/100;
        int h = (settings.height * 9)/100;
        LetterIcon letterIcon = new LetterIcon(context, w, h, settings.accentColor);
        RelativeLayout.LayoutParams letterIconLayoutParams = new RelativeLayout.LayoutParams(w, h);
        letterIcon.setLayoutParams(letterIconLayoutParams);
        letterIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        letterIcon.setY((53 * settings.height)/100.0f);
        letterIcon.setBackgroundColor(Color.TRANSPARENT);
        container.addView(letterIcon);
        if(!settings.isPreview){
            Launcher.homeController.addPageListener(letterIcon);
        }
        // Opening settings from the letter icon is wired only on the live screen.
        if(!settings.isPreview) {
            letterIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LauncherUtils.showSettings(context);
                }
            });
        }

        // Unlike the letter icon, the search icon receives the preview flag and the activity
        // itself.
        GoogleSearchIcon googleSearchIcon = new GoogleSearchIcon(context, w, h, settings.accentColor, settings.isPreview, activity);
        RelativeLayout.LayoutParams googleSearchIconLayoutParams = new RelativeLayout.LayoutParams(w, h);
        googleSearchIcon.setLayoutParams(googleSearchIconLayoutParams);
        googleSearchIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        googleSearchIcon.setY((53 * settings.height)/100.0f);
        googleSearchIcon.setBackgroundColor(Color.TRANSPARENT);
        container.addView(googleSearchIcon);
        if(!settings.isPreview){
            Launcher.homeController.addPageListener(googleSearchIcon);
        }

        // Half the screen wide and two margins tall, centered at the bottom with one margin below
        // it.
        PageIndicator indicator = new PageIndicator(context, settings.width/2, settings.margin * 2, 2, 0, "FFFFFF");
        RelativeLayout.LayoutParams indicatorLayoutParams =
                new RelativeLayout.LayoutParams(settings.width/2, settings.margin * 2);
        indicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorLayoutParams.setMargins(0,0,0, settings.margin);
        WaveMath.setViewLayoutAndColor(indicator, indicatorLayoutParams, "#00000000");
        container.addView(indicator);

        // Preview uses the list captured by setConfig; live mode uses the shared list when it has
        // entries, otherwise it starts a background load and leaves the rows empty until that
        // completes.
        if(settings.isPreview){
            addAppIcons(apps);
        } else if(LauncherState.apps == null || LauncherState.apps.size() == 0){
            AppListLoader appListLoader = new AppListLoader();
            // The thread pool executor lets the load run alongside other AsyncTasks rather than
            // queuing behind them on the default serial executor.
            appListLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            addAppIcons(LauncherState.apps);
        }

        ViewGroup buttonContainer = container;
        // Bar height equals the icon side, height/13 = 147; its width is the screen plus two
        // margins, 1080 + 20 = 1100, wider than the container.
        int buttonContainerHeight = settings.height/13;
        int buttonContainerWidth = settings.width + (2 * settings.margin);
        DashedArrowIcon dashedArrowIcon = new DashedArrowIcon(context, buttonContainerWidth, buttonContainerHeight);
        RelativeLayout.LayoutParams decorLayoutParams =
                new RelativeLayout.LayoutParams(buttonContainerWidth, buttonContainerHeight);
        dashedArrowIcon.setLayoutParams(decorLayoutParams);
        decorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Bottom-aligned, then lifted by eight margins: 80 pixels with margin 10.
        dashedArrowIcon.setY(-8 * settings.margin);
        dashedArrowIcon.setBackgroundColor(Color.TRANSPARENT);
        if(!settings.isPreview){
            Launcher.homeController.addPageListener(dashedArrowIcon);
        }

        // Square button as tall as the bar, centered vertically at the bar's right and pulled two
        // margins inward; it is a child of the bar, not of the container.
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageViewLayoutParams =
                new RelativeLayout.LayoutParams(buttonContainerHeight,buttonContainerHeight);
        imageViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imageViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageView.setLayoutParams(imageViewLayoutParams);
        imageView.setX(-2 * settings.margin);
        imageView.setImageResource(R.drawable.allapps);
        dashedArrowIcon.addView(imageView);

        if(!settings.isPreview) {
            // The listener receives this theme instance; preview leaves the button without a click
            // action.
            imageView.setOnClickListener(new PageClickListener2(this));
        }

        // Added last so it paints above the synchronously added icons; icons added later by
        // AppListLoader paint above it instead.
        buttonContainer.addView(dashedArrowIcon);

        return container;
    }


    @Override
    public void initDefaults() {

    }

    @Override
    public void initExtras() {

    }

    /**
     * Does nothing, so a running AppListLoader still calls addAppIcons on the container when it
     * completes.
     */
    @Override
    public void release() {

    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    /**
     * Given to every app icon as text color through createIconConfig, while the "fad110" from
     * getAccentColor becomes their theme color.
     */
    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getColor() {
        return "fad110";
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public int getIconPadding() {
        return 60;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getLabelSize() {
        return 60;
    }

    @Override
    public String getAccentColor() {
        return "fad110";
    }

    @Override
    public String getFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    @Override
    public int getTextSize() {
        int textSize = 16;
        return textSize;
    }

    @Override
    public int getShadowSize() {
        return 30;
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
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    /**
     * Same value as the first argument given to each widget builder in buildContent.
     */
    @Override
    public int getItemHeight() {
        return 163;
    }

    @Override
    public int getItemWidth() {
        return 4;
    }

    @Override
    public int getGridGap() {
        return 26;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public int getItemSpacing() {
        return 19;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    /**
     * doInBackground runs on a worker thread and onPostExecute on the UI thread, so the shared
     * list is written off the main thread and views are touched only after it is set. The String
     * type parameters carry nothing: params is ignored and the result is always null.
     */
    public final class AppListLoader extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... params) {
            // The stored list is tried first; a scan through AppLoader happens only when it is
            // null or empty.
            LauncherState.apps = AppDatabase.getInstance().getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <= 0) {
                AppLoader appLoader = new AppLoader();
                LauncherState.apps = appLoader.loadApps(context, callback);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... item) {
        }

        @Override
        public void onPostExecute(String result) {
            // With fewer than ten apps, addAppIcons returns without placing icons; each
            // buildContent on an empty list starts another loader.
            addAppIcons(LauncherState.apps);
        }
    }
}
