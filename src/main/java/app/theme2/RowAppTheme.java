/*
 * Builds a launcher home page from a date band, a large time widget, two weather widgets, a search
 * bar, and a bottom grid of up to eleven app icons plus an apps button. setConfig must run before
 * buildContent. buildContent creates container, adds the widgets, then fills the grid through
 * addRowIcons. The grid is filled at once from LauncherState.apps, or after RowAppLoadTask loads
 * that shared list in the background. Preview builds draw on a wallpaper container and skip
 * Launcher.homeController. Live builds register the date, time, weather and search views with it,
 * and also add the drawer tab and the apps button's click listener.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.button.SlidingPanelUtils;
import app.data.AppDatabase;
import app.layout.LayoutHelper;
import app.model.AppLoader;
import app.model.ListEntry;
import app.ui.launcher.AppsButtonView;
import app.ui.launcher.GoogleSearchBar;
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
import paint.AngleMath;

import java.util.List;
import app.wallpaper.WaveMath;

public final class RowAppTheme extends ThemeBase{
    public final Context context;
    public final Activity activity;
    public final AppPrefs callbacks;
    /**
     * Null until buildContent assigns it, so addRowIcons may only run afterwards.
     */
    public RelativeLayout container;
    /**
     * Assigned only in preview mode by setConfig; live builds read LauncherState.apps.
     */
    public List<ListEntry> apps;

    /**
     * Must be set before buildContent or addRowIcons, both of which read it on their first lines.
     */
    public ThemeConfig config;

    public RowAppTheme(Context context, Activity activity, AppPrefs callbacks) {
        this.context = context;
        this.activity = activity;
        this.callbacks = callbacks;
    }

    /**
     * The getters from here through getListType return fixed values and never read config.
     */
    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public String getColor() {
        return "ff6d05";
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getAccentColor() {
        return "ff6d05";
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public int getIconSize() {
        return 100;
    }

    @Override
    public int getIconPadding() {
        return 70;
    }

    @Override
    public int getLabelSize() {
        return 70;
    }

    @Override
    public int getIconShape() {
        return 0;
    }

    @Override
    public String getIconStyle() {
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    @Override
    public int getShadowSize() {
        return 3;
    }

    @Override
    public boolean isLabelVisible() {
        return true;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public int getItemWidth() {
        return 15;
    }

    @Override
    public int getItemHeight() {
        return 126;
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public int getGridGap() {
        return 126;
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
    public void setConfig(ThemeConfig config) {
        this.config=config;
        // Keeps a reference to the current shared list; a later reassignment of LauncherState.apps
        // does not change what a preview shows.
        if(config.isPreview)
            apps = LauncherState.apps;
    }

    /**
     * Lays out three rows of four slots from the bottom up: apps 0-2 plus the apps button, then
     * apps 3-6, then apps 7-10. A slot past the end of a shorter list stays empty. container must
     * already exist.
     */
    public void addRowIcons(List<ListEntry> apps) {
        // The column margin is 10% of the width by integer math: 108 for a width of 1080.
        int mfW = this.config.width * 10 / 100;
        // Every grid icon carries rule 12, RelativeLayout.ALIGN_PARENT_BOTTOM, in its IconParams.
        int[] bTPosit = new int[]{12};
        int bEII = ViewHelper.computeIntRatio(mfW, 5, this.config.width, 4);
        // The icon width comes from ViewHelper.computeIntRatio over the margin and the width. The
        // height is 139% of it, truncated, so a width of 150 gives 208.
        int bEIH = (bEII*139)/100;

        int bEIX = mfW;
        // The bottom row's Y is minus 2% of the height: -40 for a height of 2000.
        int bEIY = -(this.config.height*2)/100;

        // Colors alternate like a checkerboard. The bottom row is FF444444, ff6d05, FF444444, then
        // the button. The rows above start with ff6d05 and FF444444 in turn.
        IconParams iparams = makeIconConfig(bEII, bEIH, bEIX, bEIY, bTPosit, "FF444444");
        int bEIXD = 0;
        // The X that GeometryHelper.addViewLinear returns for the first icon becomes the second
        // column's X in all three rows. It stays 0 only for an empty list, and then no
        // second-column icon is added anyway.
        if (apps.size() > 0) bEIXD = GeometryHelper.addViewLinear(this.container, LauncherUtils.createIconView(this.context, this.activity, apps.get(0), iparams, 126, this.callbacks, this.config.isPreview), bEIX, 2, bEII);

        iparams = makeIconConfig(bEII, bEIH, bEIXD, bEIY, bTPosit, "ff6d05");
        if (apps.size() > 1) this.container.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(1), iparams, 126, this.callbacks, this.config.isPreview));
        // Column three is one margin plus two icon widths plus two margins: 108 + 300 + 216 = 624
        // for a 150-pixel icon. Column four adds one more icon and one more margin, giving 882.
        bEIX = mfW + (bEII*2) + (mfW*2);
        bEIY = -(this.config.height*2)/100;

        iparams = makeIconConfig(bEII, bEIH, bEIX, bEIY, bTPosit, "FF444444");
        if (apps.size() > 2) this.container.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(2), iparams, 126, this.callbacks, this.config.isPreview));
        bEIX = mfW + (bEII*3) + (mfW*3);
        // The apps button takes column four of the bottom row. It moves left by an eighth of the
        // icon height and down by a sixth, and is as wide as an icon is tall and 125% of that
        // tall. With a height of 208, it moves 26 left and 34 down and measures 208 by 260.
        int bFIX = bEIX-(bEIH/8);
        int bFIY = bEIY+bEIH/6;
        int bFIH = (bEIH*125)/100;
        int bFIW = bEIH;
        final int iconSize2 = bFIH;

        View fbv;
        LayoutParams bFIP;
        fbv = new AppsButtonView(this.context, bFIW, iconSize2);
        bFIP = new LayoutParams(bFIW, iconSize2);
        fbv.setLayoutParams(bFIP);
        fbv.setX(bFIX);
        fbv.setY(bFIY);
        // The rule is added after setLayoutParams, but on the same LayoutParams object, so it
        // still applies at layout.
        bFIP.addRule(12);
        fbv.setBackgroundColor(Color.TRANSPARENT);
        this.container.addView(fbv);

        // Only live pages give the button a click action.
        if(!this.config.isPreview) {
            fbv.setOnClickListener(new PageClickListener3(this));
        }
        bEIX = mfW;
        // Each upper row restarts at column one, one icon height higher, and WaveMath.subMulDiv
        // then adjusts that Y using the page height.
        bEIY = bEIY-bEIH;
        bEIY = WaveMath.subMulDiv(this.config.height, 2, 100, bEIY);
        iparams = makeIconConfig(bEII, bEIH, bEIX, bEIY, bTPosit, "ff6d05");
        if (apps.size() > 3) this.container.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(3), iparams, 126, this.callbacks, this.config.isPreview));
        // The second column reuses the X from addViewLinear, not a computed one.
        iparams = makeIconConfig(bEII, bEIH, bEIXD, bEIY, bTPosit, "FF444444");
        if (apps.size() > 4) this.container.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(4), iparams, 126, this.callbacks, this.config.isPreview));
        bEIX = mfW + (bEII*2) + (mfW*2);
        iparams = makeIconConfig(bEII, bEIH, bEIX, bEIY, bTPosit, "ff6d05");
        if (apps.size() > 5) this.container.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(5), iparams, 126, this.callbacks, this.config.isPreview));
        bEIX = mfW + (bEII*3) + (mfW*3);
        iparams = makeIconConfig(bEII, bEIH, bEIX, bEIY, bTPosit, "FF444444");
        if (apps.size() > 6) this.container.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(6), iparams, 126, this.callbacks, this.config.isPreview));

        bEIX = mfW;
        // The top row is raised by the same two steps from the middle row's Y.
        bEIY = bEIY-bEIH;
        bEIY = WaveMath.subMulDiv(this.config.height, 2, 100, bEIY);
        iparams = makeIconConfig(bEII, bEIH, bEIX, bEIY, bTPosit, "FF444444");
        if (apps.size() > 7) this.container.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(7), iparams, 126, this.callbacks, this.config.isPreview));

        iparams = makeIconConfig(bEII, bEIH, bEIXD, bEIY, bTPosit, "ff6d05");
        if (apps.size() > 8) this.container.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(8), iparams, 126, this.callbacks, this.config.isPreview));
        bEIX = mfW + (bEII*2) + (mfW*2);
        iparams = makeIconConfig(bEII, bEIH, bEIX, bEIY, bTPosit, "FF444444");


        if (apps.size() > 9) this.container.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(9), iparams, 126, this.callbacks, this.config.isPreview));
        bEIX = mfW + (bEII*3) + (mfW*3);
        iparams = makeIconConfig(bEII, bEIH, bEIX, bEIY, bTPosit, "ff6d05");

        if (apps.size() > 10) this.container.addView(LauncherUtils.createIconView(this.context, this.activity, apps.get(10), iparams, 126, this.callbacks, this.config.isPreview));

    }

    /**
     * Builds IconParams for one grid icon from its size, position, rules and color. Shape 126,
     * labels at 70%, and text size, text color, margin and typeface from config are the same for
     * every icon.
     */
    public IconParams makeIconConfig(int bdiW, int btiH, int btiX, int btiY, int[] bTPosit, String iconColor) {
        IconParams iconParams = new IconParams();
        iconParams.width = bdiW;
        iconParams.height = btiH;
        iconParams.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconParams.margin = this.config.margin;
        iconParams.widthPercent = 100;
        iconParams.heightPercent = 100;
        iconParams.iconPercent = 70;
        iconParams.textSize = this.config.textSize;
        iconParams.textColor = this.config.textColor;
        iconParams.typeface = this.config.typeface;
        iconParams.iconShape = 126;
        iconParams.themeColor = iconColor;
        iconParams.showLabel = true;
        iconParams.x = btiX;
        iconParams.y = btiY;
        iconParams.labelPercent = 70;
        iconParams.rules = bTPosit;
        iconParams.clickable = true;
        iconParams.longClickable = true;
        return iconParams;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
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
    public RelativeLayout getHeaderView() {
        return null;
    }

    @Override
    public RelativeLayout buildContent(RelativeLayout headerView) {
        // Preview draws on a page-sized wallpaper container with the optional header; a live page
        // is a plain layout of page width and MATCH_PARENT height.
        if (this.config.isPreview) {
            this.container = androidx.activity.WallpaperFactory.build(this.config.wallpaper, this.context, this.config.width, this.config.height, this.activity, this.config.wallpaperColorIndex);
            this.container.setLayoutParams(new LayoutParams(this.config.width, this.config.height));
            this.container.setBackgroundColor(Color.TRANSPARENT);
            if (headerView != null) {
                this.container.addView(headerView);
            }
        } else {
            this.container = new RelativeLayout(context);
            this.container.setLayoutParams(new LayoutParams(this.config.width, -1));
        }
        int dateBandWidth = this.config.width;
        // The date band spans the width and is 8% of the height tall: 160 for a height of 2000.
        int dateBandHeight =  (this.config.height*8)/100;
        RelativeLayout date = new app.clock.DateWidgetFactory().createDateWidget(126, context, activity, dateBandWidth, dateBandHeight, "ff6d05", this.config.typeface, this.config.isPreview);
        ViewUtils2.setSizeAndBackground(dateBandWidth, dateBandHeight, date, 0);
        // Live builds require this view to be a DateWidgetView for the cast to succeed.
        if (!config.isPreview) Launcher.homeController.dateWidget = (DateWidgetView) date;
        this.container.addView(date);
        // The time widget spans the width and is 90% of the height tall, which is 1800 for a
        // height of 2000.
        RelativeLayout timeWidget = new SlidingPanelUtils().createViewForType(126, this.context, this.activity, (this.config.width),(this.config.height*90)/100, "ff6d05", this.config.typeface, this.config.isPreview);
        GeometryHelper.setBackgroundColorLayout((this.config.width),(this.config.height*90)/100, 12, timeWidget, 0);
        if (!config.isPreview) Launcher.homeController.timeWidget = (TimeWidget) timeWidget;
        this.container.addView(timeWidget);

        int apodBandWidth = (this.config.width/3);
        // A square a third of the width on each side: 360 for a width of 1080.
        int apodBandHeight = (this.config.width/3);
        RelativeLayout apodWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(126, this.context, this.activity, apodBandWidth, apodBandHeight, "ff6d05", this.config.typeface, this.config.isPreview, this.callbacks);
        RelativeLayout.LayoutParams apodP = AngleMath.applyLayoutParams(apodBandWidth, apodBandHeight, apodWidget);
        apodWidget.setX((float) (-(this.config.margin*3)));
        apodWidget.setY(((float) (this.config.height*18)) / 100.0f);
        // Rule 11 is RelativeLayout.ALIGN_PARENT_RIGHT. The X of minus three margins and the Y of
        // 18% of the height set its offsets.
        apodP.addRule(11);
        apodWidget.setBackgroundColor(Color.TRANSPARENT);
        if(!this.config.isPreview)
            Launcher.homeController.addLifecycleListener((app.weather.Refreshable) apodWidget);
        this.container.addView(apodWidget);

        int weatherBandWidth1 = (this.config.width);
        // The second weather widget spans the width and a twelfth of the height, 166 for a height
        // of 2000. Its Y comes from ViewUtils.setLayoutY with the page height.
        int weatherBandHeight1 = (this.config.height/12);
        RelativeLayout weatherWidget = new app.weather.WeatherWidgetFactory().createWeatherWidget(126, this.context, this.activity, weatherBandWidth1, weatherBandHeight1, "ff6d05", this.config.typeface, this.config.isPreview,this.callbacks);
        ViewHelper.applyLayoutParams(weatherBandWidth1, weatherBandHeight1,weatherWidget, 15);
        ViewUtils.setLayoutY(this.config.height, 100.0f, weatherWidget, 0);
        if(!this.config.isPreview)
            Launcher.homeController.addLifecycleListener( (Refreshable)weatherWidget);
        this.container.addView(weatherWidget);

        // The search bar is a third of the width by a fifteenth: 360 by 72 for a width of 1080.
        GoogleSearchBar gs = new GoogleSearchBar(this.context, this.activity, (this.config.width/3), (this.config.width/15), this.config.typeface, this.config.isPreview);
        RelativeLayout.LayoutParams gsP = new RelativeLayout.LayoutParams((this.config.width/3), (this.config.width/15));
        gs.setLayoutParams(gsP);
        // Rule 15 is CENTER_VERTICAL. The X of two margins and the float Y of minus 8% of the
        // height keep any fraction, so the bar is offset by exactly that amount.
        gsP.addRule(15);
        gs.setX(this.config.margin*2);
        gs.setY(-this.config.height*8/100.0f);
        gs.setBackgroundColor(Color.TRANSPARENT);
        if(!this.config.isPreview)
            Launcher.homeController.addPageListener(gs);
        this.container.addView(gs);

        // The drawer tab is added only on live pages, inside a wrap-content overlay added after
        // the widgets above.
        if(!this.config.isPreview){
            RelativeLayout overlay = new RelativeLayout(this.context);
            ViewUtils.setLayoutSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, overlay);
            this.container.addView(overlay);
            LauncherUtils.addDrawerTab(overlay, this.context, (this.config.width/4), (this.config.width/8), 0, ((this.config.height*20)/100), "#ff6d05", "#FFFFFF", 0);
        }

        // --- APP LIST (bottom) ---
        if (this.config.isPreview) {
            // Preview uses the list captured in setConfig; icons past its end are left out.
            addRowIcons(apps);
        } else {
            // A null or empty shared list means the icons appear only after RowAppLoadTask fills
            // it; otherwise the list is reused without reloading.
            if (LauncherState.apps == null || LauncherState.apps.size() == 0) {
                // Runs on the thread pool rather than the default serial AsyncTask executor.
                new RowAppLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                addRowIcons(LauncherState.apps);
            }
        }

        // The container may be returned before the load ends; onPostExecute later adds the grid to
        // this same container.
        return this.container;
    }

    @Override
    public void release() {

    }

    @Override
    public void initDefaults() {

    }

    @Override
    public void initExtras() {

    }

    /**
     * An inner class, so the load and the later addRowIcons call both reach this theme's context,
     * callbacks and container.
     */
    public final class RowAppLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public final String doInBackground(String... params) {
            // The database list is tried first. AppLoader runs only when that list is null or
            // empty, and its result is stored even if empty.
            LauncherState.apps = AppDatabase.getInstance().getAppList(RowAppTheme.this.context);

            if ((LauncherState.apps == null) || (LauncherState.apps.size() <= 0)) {
                AppLoader loader = new AppLoader();
                LauncherState.apps = loader.loadApps(RowAppTheme.this.context,RowAppTheme.this.callbacks);
            }
            // The String result is unused; the list is passed through LauncherState.apps.
            return null;
        }

        @Override
        public final void onPostExecute(String result) {
            // Runs on the UI thread.
            addRowIcons(LauncherState.apps);
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final void onProgressUpdate(Void... values) {
        }
    }
}
