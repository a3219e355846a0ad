/*
 * Supplies fixed style values through its getters and builds a single root layout from a
 * ThemeConfig. The layout has a clock view, a tall date widget, a text view that follows page
 * changes on live screens, a bottom-centred page indicator, six app icons in two columns on the
 * right, and, outside preview, a drawer tab. setConfig must be called before buildContent, which
 * reads settings throughout. The caller's content is added to the root only in preview. Icons come
 * from the list taken in setConfig when previewing; otherwise they come from LauncherState.apps,
 * which AppLoadTask fills in the background when it is null or empty.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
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
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import androidx.activity.WallpaperFactory;
import widgets.text.TextPathView;

import java.util.List;
import app.wallpaper.WaveMath;

public final class StylusThemeView extends ThemeBase {

    public final Context context;
    public final Activity activity;
    /**
     * Preferences object passed on to every icon view and to AppLoader.
     */
    public final AppPrefs callback;

    /**
     * Layout returned by buildContent; the clock, date widget, text view, indicator, drawer tab
     * and all six icons are added to it.
     */
    public RelativeLayout root;
    public ThemeConfig settings;
    /**
     * Set only by setConfig in preview; live builds read LauncherState.apps.
     */
    public List<ListEntry> apps;

    public StylusThemeView(Context context, Activity activity, AppPrefs appPrefs) {
        this.context = context;
        this.activity = activity;
        this.callback = appPrefs;
    }

    /**
     * Colour getters return hex strings without '#'; getColor's value is also the colour passed
     * when the clock view is created.
     */
    @Override
    public String getColor() {
        return "0E59E8";
    }

    @Override
    public String getTitle() {
        return "Stylus Theme";
    }

    @Override
    public int getItemHeight() {
        return 157;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getItemWidth() {
        return 157;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public void setConfig(ThemeConfig settings) {
        this.settings = settings;
        // Preview captures the current list reference here, before buildContent uses it.
        if (settings.isPreview) {
            apps = LauncherState.apps;
        }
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
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getAccentColor() {
        return "000000";
    }

    @Override
    public int getShadowSize() {
        return 1;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getGridGap() {
        return 1;
    }

    @Override
    public void initDefaults() {

    }

    @Override
    public void initExtras() {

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
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout content) {

        // Only preview builds the wallpaper layout and puts the content in it. A live root is a
        // plain layout of configured width and parent height, and the content argument is not
        // used.
        if(settings.isPreview) {
            root = WallpaperFactory.build(settings.wallpaper,context, settings.width,settings.height,activity, settings.wallpaperColorIndex);
            root.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, settings.height));
            root.setBackgroundColor(Color.TRANSPARENT);
            if(content != null){
                root.addView(content);
            }
        } else {
            root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(settings.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // At 1080x1920 the clock view is 151x57 at x=345.6, y=1113.6, that is, 32% across and 58%
        // down.
        int width = settings.width * 14/100, height = settings.height * 3/100;
        RelativeLayout view = new SlidingPanelUtils()
                .createViewForType(157, context,activity, width, height, "0E59E8", settings.typeface,settings.isPreview);
        ViewUtils2.setSizeAndBackground(width, height, view, 0);
        view.setY(settings.height * 58 / 100.0F);
        view.setX(settings.width * 32 / 100.0F);

        // Live screens give the clock to the home controller; the cast needs type 157 to yield a
        // TimeWidget.
        if (!settings.isPreview) Launcher.homeController.timeWidget = (TimeWidget) view;
        root.addView(view);

        // The date widget is a tall column: at 1080x1920 it is 270x1152, placed at x=507.6,
        // y=57.6.
        width = settings.width * 25/100; height = settings.height * 60/100;
        view  = new app.clock.DateWidgetFactory()
                .createDateWidget(157, context,activity, width, height, settings.textColor, settings.typeface,settings.isPreview);
        ViewUtils2.setSizeAndBackground(width, height, view, 0);
        view.setX(settings.width * 47/100.0F);
        view.setY(settings.height * 3/100.0F);
        // Live screens register it on the controller; the cast needs type 157 to yield a
        // DateWidgetView.
        if (!settings.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) view;
        root.addView(view);

        // The text view shares the clock's x and ends where the clock starts. At 1920 its y is
        // 921.6 and its height 192, reaching 1113.6; at width 1080 it is 367 wide.
        width = settings.width * 34/100; height = settings.height * 10/100;
        TextPathView textView = new TextPathView(context, width, height);
        textView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        textView.setBackgroundColor(Color.TRANSPARENT);
        textView.setX(settings.width * 32/100.0F);
        textView.setY(settings.height * 48/100.0F);
        if(!settings.isPreview) {
            // Only live screens subscribe it to page changes.
            Launcher.homeController.addPageListener(textView);
        }
        root.addView(textView);

        // The indicator is half the screen wide and two spacings tall, centred at the bottom with
        // one spacing of bottom margin; '#00000000' is fully transparent ARGB.
        PageIndicator indicator = new PageIndicator(context, settings.width/2, settings.spacing * 2, 2, 0,
                "FFFFFF");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(settings.width/2, settings.spacing * 2);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, 0, 0, settings.spacing);
        WaveMath.setViewLayoutAndColor(indicator, params, "#00000000");

        root.addView(indicator);

       // A present list places icons at once. A null or empty live list starts AppLoadTask, which
       // places them later from onPostExecute.
       if(settings.isPreview) {
           addAppIcons(apps);
       } else {
           if(LauncherState.apps == null || LauncherState.apps.size() == 0){
               new AppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
           } else {
               addAppIcons(LauncherState.apps);
           }
       }


        // The animated view is skipped in preview. At 1080x1920, tabWidth=135 and tabHeight=90, the third
        // argument is 945 and the fourth is 384.
        if(!settings.isPreview){
            RelativeLayout childRoot =  new RelativeLayout(context);
            ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, childRoot);
            root.addView(childRoot);

            int tabWidth=settings.width/8;
            int tabHeight=settings.width/12;
            LauncherUtils.addDrawerTab(childRoot, context, tabWidth, tabHeight, settings.width-tabWidth,  (settings.height *20)/100, "#FFFFFF", "#000000",180);
        }

        return root;
    }

    // Places six icons in two columns of three, anchored to the bottom of the root layout.
    public void addAppIcons(List<ListEntry> entries){
        // With fewer than six items in entries no icon is placed.
        if(entries == null || entries.size() < 6){
            return;
        }
        IconParams iconParams;
        int x, y;
        // Icons are square, a seventh of the width on each side: 154 at width 1080.
        int height = settings.width * 1/7;
        int width  = settings.width * 1/7;

        int[] rules = new int[1];
        rules[0] = RelativeLayout.ALIGN_PARENT_BOTTOM;

        // Left column at 71% of the width, x=766 at width 1080.
        x = settings.width * 71 /100;
        // Each column uses the same three y offsets: height/100, then -8% and -17% of the height,
        // that is 19, -153 and -326 at 1920. Entries 0 to 2 fill the left column and entries 3 to
        // 5 the right.
        y = settings.height/100;
        iconParams = buildIconParams(width, height, x, y, rules);
        root.addView(LauncherUtils.createIconView(context,activity,entries.get(0),iconParams,iconParams.iconShape,callback, settings.isPreview));

        y = -(settings.height * 8/100);
        iconParams = buildIconParams(width, height, x, y, rules);
        root.addView(LauncherUtils.createIconView(context,activity,entries.get(1),iconParams,iconParams.iconShape,callback, settings.isPreview));

        y = -(settings.height * 17/100);
        iconParams = buildIconParams(width, height, x, y, rules);
        root.addView(LauncherUtils.createIconView(context,activity,entries.get(2),iconParams,iconParams.iconShape,callback, settings.isPreview));

        // Right column at 85% of the width: x=918 at 1080, so a 154-wide icon ends at 1072.
        x = settings.width * 85 /100;
        y = settings.height/100;
        iconParams = buildIconParams(width, height, x, y, rules);
        root.addView(LauncherUtils.createIconView(context,activity,entries.get(3),iconParams,iconParams.iconShape,callback, settings.isPreview));

        y = -(settings.height * 8/100);
        iconParams = buildIconParams(width, height, x, y, rules);
        root.addView(LauncherUtils.createIconView(context,activity,entries.get(4),iconParams,iconParams.iconShape,callback, settings.isPreview));

        y = -(settings.height * 17/100);
        iconParams = buildIconParams(width, height, x, y, rules);
        root.addView(LauncherUtils.createIconView(context,activity,entries.get(5),iconParams,iconParams.iconShape,callback, settings.isPreview));
    }

    /**
     * Fixed look for this theme's icons: cell scaled to 97%, icon at 65%, shape 1, labels hidden,
     * and theme colour from settings.accentColor. Margin, text size and typeface also come from
     * settings, so setConfig must have run first.
     */
    public IconParams buildIconParams(int width, int height,
                                      int x, int y, int[] rules){

        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;

        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = settings.spacing;
        iconParams.widthPercent = 97;
        iconParams.heightPercent = 97;
        iconParams.iconPercent =  65;
        iconParams.textSize =  settings.textSize;
        iconParams.textColor = "FFFFFF";

        iconParams.typeface = settings.typeface;
        iconParams.iconShape = 1;
        iconParams.themeColor = settings.accentColor;
        iconParams.showLabel = false;
        iconParams.x = x;
        iconParams.y = y;
        iconParams.labelPercent =  80;
        iconParams.rules = rules;
        iconParams.clickable =  true;
        iconParams.longClickable =  true;

        return iconParams;
    }

    @Override
    public void release() {

    }

    /**
     * Inner task bound to this view: it reads the outer context and callback and finishes by
     * calling this view's addAppIcons.
     */
    public final class AppLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... args) {
            // Tries the database list first and falls back to AppLoader when that is null or
            // empty; the result replaces LauncherState.apps from the worker thread.
            AppDatabase mDb = AppDatabase.getInstance();
            LauncherState.apps = mDb.getAppList(context);
            if (LauncherState.apps == null || LauncherState.apps.size() <=0) {
                AppLoader appsLoader = new AppLoader();
                LauncherState.apps = appsLoader.loadApps(context, callback);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... progress) {
        }

        @Override
        public void onPostExecute(String response) {
            // AsyncTask calls this on the main thread. addAppIcons returns without placing
            // anything if fewer than six apps were loaded.
            addAppIcons(LauncherState.apps);
        }
    }
}
