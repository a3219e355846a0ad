/*
 * Builds a home screen with a search button, a time widget, a date widget below it and eight app
 * icons in two columns of four, plus a drawer tab outside preview; the constant getters report
 * this theme's fixed settings. setConfig must run before buildContent, which creates root, and
 * addAppIcons needs both. Preview uses the app list captured by setConfig over a wallpaper root.
 * Live builds use LauncherState.apps, or start LoadAppsTask to fill it in the background and add
 * the icons afterwards. Outside preview the search button and both widgets are registered with
 * Launcher.homeController.
 */
package app.theme2;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.data.AppDatabase;
import app.model.AppLoader;
import app.model.ListEntry;
import app.button.SlidingPanelUtils;
import search3.SearchButtonView;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;

import java.util.List;

public final class StylusTheme2 extends ThemeBase
{
    public final Context context;
    /**
     * Passed to every createIconView call here, and to AppLoader when the app list has to be
     * loaded.
     */
    public final AppPrefs callback;
    public final Activity activity;
    /**
     * Set by setConfig and read first thing by buildContent, so building before setConfig throws
     * NullPointerException.
     */
    public ThemeConfig config;
    /**
     * Replaced by each buildContent call; addAppIcons adds to whichever root is current, including
     * when LoadAppsTask finishes later.
     */
    public RelativeLayout root;
    /**
     * Filled only in preview, by setConfig, with the LauncherState.apps reference of that moment;
     * live builds read LauncherState.apps directly.
     */
    public List<ListEntry> apps1;

    public StylusTheme2(Context c, Activity a, AppPrefs cb)
    {
        context = c;
        activity = a;
        callback = cb;
    }

    @Override
    public int getItemWidth()
    {
        return 123;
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
        // Hex colour without a leading '#'; getColor returns the same string, and addAppIcons uses
        // it for the second icon column.
        return "0E59E8";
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
        return "Stylus Theme";
    }

    @Override
    public int getItemHeight()
    {
        return 123;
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
        return "ICON_DESIGN_NORMAL_STYLE";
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
        return 70;
    }

    @Override
    public int getIconPadding()
    {
        return 70;
    }

    @Override
    public int getShadowSize()
    {
        return 3;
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
        return "0E59E8";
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
        // Asset path for the font; the views built here take their typeface from config.typeface
        // instead.
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public void setConfig(ThemeConfig config)
    {
        this.config = config;
        // Only preview captures the list here; live builds wait for buildContent, which may load
        // it asynchronously.
        if (config.isPreview)
        {
            apps1 = LauncherState.apps;
        }
    }

    /**
     * Indexes 0 to 7 are read directly, so with fewer than 8 entries no icons are placed. With a
     * width of 1080, startX is 43 and each icon is 154 by 154.
     */
    public final void addAppIcons(List<ListEntry> apps1)
    {
        // Returning here also covers null, which buildContent passes in preview when
        // LauncherState.apps was null at setConfig time.
        if (apps1 == null || apps1.size() < 8) return;
        int startX = config.width * 4 / 100;
        int appWidth = config.width / 7;
        int appHeight = config.width / 7;
        // The same array instance is stored in all eight IconParams by createIconParams.
        int [] layoutRules = new int[1];
        layoutRules[0] = 12;
        // First column: x = 2*startX + appWidth, so with width 1080 this is 43*2 + 154 = 240. Its
        // y offsets step by -height/10: with height 1920 they are 0, -192, -384 and -576.
        IconParams iconParams = createIconParams(appWidth, appHeight, false, startX * 2 + appWidth, 0, layoutRules, "26000000");
        View app1 = LauncherUtils.createIconView(context, activity, apps1.get(0), iconParams, 5, callback, config.isPreview);
        root.addView(app1);

        iconParams = createIconParams(appWidth, appHeight, false, startX * 2 + appWidth, -config.height / 10, layoutRules, "26000000");
        app1 = LauncherUtils.createIconView(context, activity, apps1.get(1), iconParams, 5, callback, config.isPreview);
        root.addView(app1);

        iconParams = createIconParams(appWidth, appHeight, false, startX * 2 + appWidth, -config.height / 10 * 2, layoutRules, "26000000");
        app1 = LauncherUtils.createIconView(context, activity, apps1.get(2), iconParams, 5, callback, config.isPreview);
        root.addView(app1);

        iconParams = createIconParams(appWidth, appHeight, false, startX * 2 + appWidth, -config.height / 10 * 3, layoutRules, "26000000");
        app1 = LauncherUtils.createIconView(context, activity, apps1.get(3), iconParams, 5, callback, config.isPreview);
        root.addView(app1);

        // Second column: x = 4*startX + 2*appWidth, so 172 + 308 = 480 at width 1080. That leaves
        // a gap of 2*startX (86 px) after the first column's 154-px icons, and these icons use the
        // accent colour.
        iconParams = createIconParams(appWidth, appHeight, false, startX * 4 + appWidth * 2, 0, layoutRules, "0E59E8");
        app1 = LauncherUtils.createIconView(context, activity, apps1.get(4), iconParams, 5, callback, config.isPreview);
        root.addView(app1);

        iconParams = createIconParams(appWidth, appHeight, false, startX * 4 + appWidth * 2, -config.height / 10, layoutRules, "0E59E8");
        app1 = LauncherUtils.createIconView(context, activity, apps1.get(5), iconParams, 5, callback, config.isPreview);
        root.addView(app1);

        iconParams = createIconParams(appWidth, appHeight, false, startX * 4 + appWidth * 2, -config.height / 10 * 2, layoutRules, "0E59E8");
        app1 = LauncherUtils.createIconView(context, activity, apps1.get(6), iconParams, 5, callback, config.isPreview);
        root.addView(app1);

        iconParams = createIconParams(appWidth, appHeight, false, startX * 4 + appWidth * 2, -config.height / 10 * 3, layoutRules, "0E59E8");
        app1 = LauncherUtils.createIconView(context, activity, apps1.get(7), iconParams, 5, callback, config.isPreview);
        root.addView(app1);
    }

    /**
     * Fills an IconParams with this theme's fixed style: labels hidden, icon at 70% of a 97% box,
     * white text and shape 5, matching the 5 passed to createIconView. Size, position, rules and
     * tile colour come from the arguments. Margin, label size and typeface come from config, so
     * config must already be set.
     */
    public final IconParams createIconParams(int width, int height, boolean round, int startX, int startY, int[] layoutRules, String scolor)
    {
        IconParams iconParams = new IconParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = config.margin;
        iconParams.widthPercent = 97;
        iconParams.heightPercent = 97;
        iconParams.iconPercent = 70;
        iconParams.textSize = config.labelSize;
        iconParams.textColor = "FFFFFF";
        iconParams.typeface = config.typeface;
        iconParams.iconShape = 5;
        iconParams.themeColor = scolor;
        iconParams.showLabel = false;
        iconParams.x = startX;
        iconParams.y = startY;
        iconParams.labelPercent = 80;
        iconParams.rules = layoutRules;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    /**
     * The returned root may still lack its icons on the live path: when LauncherState.apps is null
     * or empty, LoadAppsTask adds them after this returns.
     */
    @Override
    public RelativeLayout buildContent(RelativeLayout set)
    {
        if (config.isPreview)
        {
            // Preview draws on a wallpaper view sized to the full config width and height; set,
            // when given, is added first, so every later child is drawn over it.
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
            // Live mode uses a plain RelativeLayout that is full width and matches the parent's
            // height.
            root = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(config.width, RelativeLayout.LayoutParams.MATCH_PARENT);
            root.setLayoutParams(lp);
        }

        // Search button: a fifth of the width by a twentieth of the height, at the left edge an
        // eighth of the way down; 1080x1920 gives 216x96 at y 240.
        int buttonWidth = config.width / 5;
        int buttonHeight = config.height / 20;
        SearchButtonView imageButtons = new SearchButtonView(context, activity, buttonWidth, buttonHeight, config.isPreview);
        imageButtons.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
        imageButtons.setX(0);
        imageButtons.setY(config.height / 8.0F);
        imageButtons.setBackgroundColor(Color.TRANSPARENT);
        // Only the live home screen registers the button for page callbacks; a preview button is
        // left unregistered.
        if (!config.isPreview)
        {
            Launcher.homeController.addPageListener(imageButtons);
        }
        root.addView(imageButtons);

        // Time widget width is 30% of the screen height and its height a sixth of that: 1920 gives
        // 576x96, placed at x 154.3 (width/7) and y 480 (height/4).
        int timeWidth = config.height * 30 / 100;
        int timeHeight = timeWidth / 6;
        SlidingPanelUtils tl = new SlidingPanelUtils();
        RelativeLayout ipv4View = tl.createViewForType(123, context, activity, timeWidth, timeHeight, "0E59E8", config.typeface, config.isPreview);
        ViewUtils2.setSizeAndBackground(timeWidth, timeHeight, ipv4View, 0);
        ipv4View.setY(config.height / 4.0F);
        ipv4View.setX(config.width / 7.0F);
        // The cast requires createViewForType(123, ...) to return a TimeWidget. The assignment
        // happens only outside preview.
        if (!config.isPreview) Launcher.homeController.timeWidget = (app.clock2.TimeWidget) ipv4View;
        root.addView(ipv4View);

        // Date widget: 80% of the width by a quarter of the height, with the same x as the time
        // widget. Its y is height/4 + timeHeight, so it starts right under the time widget;
        // 1080x1920 gives 864x480 at y 576.
        int widthDate = config.width * 80 / 100;
        int heightDate = config.height / 4;
        ipv4View = new app.clock.DateWidgetFactory().createDateWidget(123, context, activity, widthDate, heightDate, config.themeColor, config.typeface, config.isPreview);
        ViewUtils2.setSizeAndBackground(widthDate, heightDate, ipv4View, 0);
        ipv4View.setX(config.width / 7.0F);
        ipv4View.setY(config.height / 4.0F + timeHeight);
        // Like the time widget, this cast needs the factory to return a DateWidgetView and is made
        // only outside preview.
        if (!config.isPreview) Launcher.homeController.dateWidget = (app.clock.DateWidgetView) ipv4View;
        root.addView(ipv4View);

        if (config.isPreview)
        {
            addAppIcons(apps1);
        }
        else
        {
            // An empty or missing list is loaded by LoadAppsTask so the main thread is not blocked
            // here.
            if (LauncherState.apps == null || LauncherState.apps.size() == 0)
            {
                LoadAppsTask task = new LoadAppsTask();
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else
            {
                addAppIcons(LauncherState.apps);
            }
        }
        if (!config.isPreview)
        {
            // Drawer tab container aligned to the bottom of root. The tab is width/8 by width/12
            // at x = width - width/8, flush with the right edge: 135x90 at x 945 for width 1080.
            RelativeLayout ads = new RelativeLayout(context);
            ViewHelper.applyLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, ads, RelativeLayout.ALIGN_PARENT_BOTTOM);
            root.addView(ads);
            int adWidth = config.width / 8;
            int adHeight = config.width / 12;
            int tabX = config.width - adWidth;
            LauncherUtils.addDrawerTab(ads, context, adWidth, adHeight, tabX, 0, "#FFFFFF", "#000000", 180);
        }
        return root;
    }

    /**
     * Inner class, so it uses the enclosing theme's context, callback and addAppIcons; the icons
     * go into whichever root is current when it finishes.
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
            // Runs on a worker thread and replaces the shared LauncherState.apps; if the database
            // list is null or empty, the AppLoader result replaces it.
            AppDatabase db = AppDatabase.getInstance();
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
            // Runs on the main thread, where views may be added; if the loaded list still has
            // fewer than 8 entries, addAppIcons adds nothing.
            addAppIcons(LauncherState.apps);
        }
    }
}
