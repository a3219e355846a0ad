/*
 * Builds a full-screen launcher home page with a clock and date near the top, a page indicator at
 * the bottom, and a bottom-anchored panel holding battery, location, quick-settings and weather
 * widgets plus eight app icons. setConfig must run first, because buildContent and addIcons read
 * the stored ThemeConfig for every size. buildContent creates root and iconGroup, then places
 * icons either at once from the known list or after SideAppLoadTask fills LauncherState.apps in
 * the background. In preview mode the widgets are drawn, but none is registered with
 * Launcher.homeController and no drawer tab is added.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.battery.BatteryView;
import app.battery.BatteryWidgetBuilder;
import app.button.SlidingPanelUtils;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.data.AppDatabase;
import app.dial5.PipeBracketView;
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
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.weather.Refreshable;
import paint.AngleMath;

import java.util.List;
import app.wallpaper.WaveMath;

/**
 * Holds state that is valid only after setConfig and then buildContent have run, in that order;
 * the getters further down return fixed values.
 */
public final class SidePageTheme extends ThemeBase {
	
	public final Context context;
	public final Activity activity;
	/**
	 * Handed to every icon view, the weather widget and the app loader, so they all share one
	 * preferences object.
	 */
	public final AppPrefs callbacks;
	
	/**
	 * Assigned by setConfig; every layout size here is a share of its width and height, so it must
	 * be set before buildContent.
	 */
	public ThemeConfig settings;
	/**
	 * Filled only in preview; outside preview the icons come from LauncherState.apps instead.
	 */
	public List<ListEntry> items;

	/**
	 * Recreated by each buildContent call; addIcons adds the two bottom-corner icons directly to
	 * it.
	 */
	public RelativeLayout root;
	/**
	 * Bottom panel covering 70% of the page height; holds the four small widgets and the six
	 * centre icons.
	 */
	public PipeBracketView iconGroup;
		
	public SidePageTheme(Context context, Activity activity,AppPrefs callbacks) {
		this.context = context;
		this.activity = activity;
		this.callbacks = callbacks;
	}

    /**
     * Only preview mode captures a list here. Preview therefore shows no icons unless
     * LauncherState.apps holds at least eight entries when createHomePage runs.
     */
    @Override public void setConfig(ThemeConfig config) {
		settings = config;

		if (config.isPreview) {
			//create app list preview
			items = LauncherState.apps;
		}
	}

	/**
	 * Requires createHomePage to have set root and iconGroup first. Reads items 0 to 7, so with a
	 * list shorter than eight no icons are added.
	 */
	public void addIcons(List<ListEntry> items){
		// This guard keeps the fixed index reads below from throwing; entries past index 7 are
		// ignored.
		if (items == null || items.size() < 8) return;
		// Sizes derive from page height. With height 1000: width 380, divHeight 700, SCALE about
		// 6.33, radius 190 minus 12.67 = 177.33, innerRadius 177.33 minus 101.33 = 76.
		int width=settings.height*38/100;
		int divHeight=settings.height*70/100;
		float SCALE=width/60.0f;
		float radius=width/2.0f-SCALE*2.0f;
		float innerRadius=radius-16.0f*SCALE;
		// The cast binds to SCALE before doubling, so 6.33 gives 12, not 12.67; the second term
		// adds half the ViewUtils2 result, truncated to int.
		int iconSize=(int)SCALE*2+(int)ViewUtils2.scaledDifferencePlus(radius,innerRadius,2.0f,innerRadius)/2;
		
		// Multiplying by 100 then dividing by 100 leaves innerHeight equal to iconSize for
		// ordinary sizes, so the icons are square.
		int innerHeight=iconSize*100/100;
		
		//first row
	    IconParams iconRow1Left = createIconParams(iconSize, innerHeight, settings.margin*2, -settings.margin*2, ViewHelper.newBuilder("60").append(settings.themeColor).toString(), new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
		RelativeLayout smallFight = LauncherUtils.createIconView(context, activity, items.get(0), iconRow1Left, iconRow1Left.iconShape, callbacks, settings.isPreview);
        root.addView(smallFight);
			
		IconParams iconRow1Right = createIconParams(iconSize, innerHeight, -settings.margin*2, -settings.margin*2, ViewHelper.newBuilder("60").append(settings.themeColor).toString(), new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.ALIGN_PARENT_RIGHT});
		RelativeLayout smallPlayTogether = LauncherUtils.createIconView(context, activity, items.get(1), iconRow1Right, iconRow1Right.iconShape, callbacks, settings.isPreview);
		root.addView(smallPlayTogether);
		
		//second row
		IconParams iconRow2Center0 = createIconParams(iconSize, innerHeight, -iconSize*120/100, divHeight*75/100-innerHeight/2, ViewHelper.newBuilder("60").append(settings.themeColor).toString(), new int[]{RelativeLayout.CENTER_HORIZONTAL});
		RelativeLayout smallPunch1 = LauncherUtils.createIconView(context, activity, items.get(2), iconRow2Center0, iconRow2Center0.iconShape, callbacks, settings.isPreview);
		// These six centre icons are children of iconGroup, so their offsets are measured inside
		// that panel, which buildContent itself shifts upward.
		iconGroup.addView(smallPunch1);
				
		IconParams iconRow2Center1 = createIconParams(iconSize, innerHeight, 0, divHeight*75/100-innerHeight/2, ViewHelper.newBuilder("60").append(settings.themeColor).toString(), new int[]{RelativeLayout.CENTER_HORIZONTAL});
		RelativeLayout smallPunch2 = LauncherUtils.createIconView(context, activity, items.get(3), iconRow2Center1, iconRow2Center1.iconShape, callbacks, settings.isPreview);
        iconGroup.addView(smallPunch2);
				
		IconParams iconRow2Center2 = createIconParams(iconSize, innerHeight, iconSize*120/100, divHeight*75/100-innerHeight/2, ViewHelper.newBuilder("60").append(settings.themeColor).toString(), new int[]{RelativeLayout.CENTER_HORIZONTAL});
		RelativeLayout smallKick1 = LauncherUtils.createIconView(context, activity, items.get(4), iconRow2Center2, iconRow2Center2.iconShape, callbacks, settings.isPreview);
		iconGroup.addView(smallKick1);
			
		//third row
		IconParams iconRow3Center0 = createIconParams(iconSize, innerHeight, -iconSize*120/100, WaveMath.mulDivAdd(divHeight,35,100,innerHeight/2), ViewHelper.newBuilder("60").append(settings.themeColor).toString(), new int[]{RelativeLayout.CENTER_HORIZONTAL});
		// The third row keeps the same three columns; only its y comes from WaveMath.mulDivAdd.
		RelativeLayout smallKick2 = LauncherUtils.createIconView(context, activity, items.get(5), iconRow3Center0, iconRow3Center0.iconShape, callbacks, settings.isPreview);
		iconGroup.addView(smallKick2);
			
		IconParams iconRow3Center1 = createIconParams(iconSize, innerHeight, 0, WaveMath.mulDivAdd(divHeight,35,100,innerHeight/2), ViewHelper.newBuilder("60").append(settings.themeColor).toString(), new int[]{RelativeLayout.CENTER_HORIZONTAL});
		RelativeLayout smallBlock = LauncherUtils.createIconView(context, activity, items.get(6), iconRow3Center1, iconRow3Center1.iconShape, callbacks, settings.isPreview);
        iconGroup.addView(smallBlock);
				
		IconParams iconRow3Center2 = createIconParams(iconSize, innerHeight, iconSize*120/100, WaveMath.mulDivAdd(divHeight,35,100,innerHeight/2), ViewHelper.newBuilder("60").append(settings.themeColor).toString(), new int[]{RelativeLayout.CENTER_HORIZONTAL});
		RelativeLayout smallParry = LauncherUtils.createIconView(context, activity, items.get(7), iconRow3Center2, iconRow3Center2.iconShape, callbacks, settings.isPreview);
		iconGroup.addView(smallParry);
	}

	/**
	 * The textColor argument is stored in themeColor. The textColor field is always "FFFFFF", labelSize
	 * always 15 and showLabel always false.
	 */
	public IconParams createIconParams(int width, int height, int offsetX, int offsetY, String textColor, int[] rules) {
		// Each call returns a fresh IconParams with every field set, so no two icons share one
		// params object.
		IconParams param=new IconParams();
		param.width=width;
		param.height=height;
		// iconStyle is set to a fixed name here and then overwritten by settings.iconStyle, so
		// only the latter takes effect.
		param.iconStyle="ICON_DESIGN_NORMAL_STYLE";
		param.margin=settings.margin;
		param.widthPercent=100;
		param.heightPercent=100;
		param.iconPercent=80;
		param.iconStyle=settings.iconStyle;
		param.textColor="FFFFFF";
		param.typeface=settings.typeface;
		// addIcons passes this same iconShape value back to createIconView as the shape argument.
		param.iconShape=15;
		param.themeColor=textColor;
		param.showLabel=false;
		param.x=offsetX;
		param.y=offsetY;
		param.labelPercent=80;
		param.rules=rules;
		param.clickable=true;
		param.longClickable=true;
		return param;
	}
		
	/*------THEME SETTINGS------*/
	@Override public int getMarginTop() {
		// From here on the getters return constants that ignore settings, so the list and style
		// values this theme reports are the same in preview and on the live page.
		return 0;
	}	
	@Override public RelativeLayout getHeaderView() {
		return null;
	}		
	@Override public String getListType() {
		return "THEME_APP_LIST_TYPE_SIDE";
	}		
    @Override public boolean isFullScreen(){
		return true;
	}
	@Override public boolean isHeaderHidden() {
		return true;
	}
	@Override public boolean isScrollable() {
		return true;
	}
	@Override public boolean isLabelVisible() {
		return true;
	}
	@Override public int getTextSize() {
		return 16;
	}
	@Override public String getTextColor() {
		return "FFFFFF";
	}		
	@Override public String getFontPath() {
		return "fonts/Metropolis-Light.otf";
	}		
	@Override public int getRowCount() {
		return 1;
	}	
	@Override public boolean isBackEnabled() {
		return true;
	}	
	@Override public String getColor() {
		// getColor and getAccentColor return the same hex value that buildContent uses for the
		// date widget and the drawer tab.
		return "73c9f5";
	}
	@Override public int getColumnCount() {
		return 2;
	}		
	@Override public int getItemSpacing() {
		return 0;
	}	
	@Override public int getMaxWidth() {
		return 100;
	}	
	@Override public int getMaxHeight() {
		return 100;
	}			
	@Override public int getIconSize() {
		return 100;
	}	
	@Override public int getIconShape() {
		return 2;
	}
	@Override public int getLabelSize() {
		return 70;
	}
	@Override public int getShadowSize() {
		return 30;
	}
	@Override public int getIconPadding() {
		return 70;
	}	
	@Override public String getIconStyle() {
		return null;
	}
	@Override public int getItemWidth() {
		return 68;
	}	
	@Override public int getItemHeight() {
		return 178;
	}
	@Override public boolean isOverlay() {
		return false;
	}	
	@Override public String getTitle() {
		return "";
	}
	@Override public String getAccentColor() {
		return "73c9f5";
	}
	@Override public int getGridGap() {
		return 15;
	}

	/*------THEME RELEASE------*/
	@Override public void release() {
		
	}			
			
	/*------THEME INITIALISATION------*/
	@Override public void initDefaults() {
		
	}
	/**
	 * The lifecycle hooks are empty; all setup happens in setConfig and buildContent.
	 */
	@Override public void initExtras() {
		
	}
		
	/*------THEME HOMEPAGE------*/
	@Override public RelativeLayout buildContent(RelativeLayout processView) {			
		// Preview builds root from the configured wallpaper at the exact page size and adds
		// processView on top of it; the live page uses a transparent layout that matches its
		// parent's height.
		if (settings.isPreview) {
			root = androidx.activity.WallpaperFactory.build(this.settings.wallpaper, context, settings.width, settings.height, activity, 0);
			RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(settings.width, settings.height);
			root.setLayoutParams(rootParams);
			root.setBackgroundColor(Color.TRANSPARENT);
			if (processView != null) {
				root.addView(processView);
			}
		}
		else {
			root = new RelativeLayout(context);
			root.setBackgroundColor(Color.TRANSPARENT);
			RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(settings.width, RelativeLayout.LayoutParams.MATCH_PARENT);
			root.setLayoutParams(rootParams);
		}
		
		// The page indicator is half the page width and two margins tall, centred at the bottom
		// with one margin of space below it.
		PageIndicator pageIndicator=new PageIndicator(context,settings.width/2,settings.margin*2,2,0,"FFFFFF");
		RelativeLayout.LayoutParams pageIndicatorParams = new RelativeLayout.LayoutParams(settings.width/2,settings.margin*2);
		pageIndicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pageIndicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pageIndicatorParams.setMargins(0,0,0,settings.margin);
		WaveMath.setViewLayoutAndColor(pageIndicator,pageIndicatorParams,"#00000000");
        root.addView(pageIndicator);
			
		//clock
		int widgetWidth=settings.width*60/100;
		// The clock takes 60% of the width and 15% of the height, for example 432 by 150 on a 720
		// by 1000 page.
		int widgetHeight=settings.height*15/100;
		RelativeLayout timeWidget = new SlidingPanelUtils().createViewForType(178, context, activity, widgetWidth,widgetHeight, settings.themeColor, settings.typeface,settings.isPreview);
		ViewHelper.applyLayoutParams(widgetWidth,widgetHeight, timeWidget, RelativeLayout.CENTER_HORIZONTAL);
		ViewUtils.setLayoutY(settings.height*10,100.0f,timeWidget,0);
		// Assigned only outside preview, like the register calls below.
		if (!settings.isPreview) Launcher.homeController.timeWidget=(TimeWidget)timeWidget;
		root.addView(timeWidget);
		
		//date
		widgetWidth=settings.width*80/100;
		widgetHeight=settings.height*7/100;
		// The date widget is made with a fixed colour rather than settings.themeColor, and it has
		// no vertical rule, so setY(2) puts it two pixels below the top.
		View dateWidget =new app.clock.DateWidgetFactory().createDateWidget(178, context, activity, widgetWidth,widgetHeight, "73c9f5", settings.typeface,settings.isPreview);
		RelativeLayout.LayoutParams dateWidgetparams = new RelativeLayout.LayoutParams(widgetWidth,widgetHeight);
		dateWidget.setLayoutParams(dateWidgetparams);
		// The rule is added after setLayoutParams and still applies, because the view keeps a
		// reference to this same params object.
		dateWidgetparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		dateWidget.setY(2);
		dateWidget.setBackgroundColor(Color.parseColor("#00aa00ff"));
		if (!settings.isPreview) Launcher.homeController.dateWidget=(DateWidgetView)dateWidget;
		root.addView(dateWidget);

		//center menu
		int divWidth=settings.width;
		// This is the same 70% height as divHeight in addIcons, so the icon rows computed there
		// fall inside this panel.
		int divHeight=settings.height*70/100;
		iconGroup = new PipeBracketView(context, divWidth, divHeight);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(divWidth, divHeight);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		iconGroup.setLayoutParams(params);
		iconGroup.setBackgroundColor(Color.TRANSPARENT);
		// The float division lifts the panel by 3% of the page height, for example 30 pixels at
		// height 1000.
		iconGroup.setY(-settings.height*3/100.0f);//marging over bottom
		if (!settings.isPreview) {
			Launcher.homeController.addPageListener(iconGroup);
		}
		root.addView(iconGroup);

		//battery
		int x=settings.width/60;
		widgetWidth=settings.width*45/100;
		widgetHeight=settings.height*10/100;
		// Battery and quick settings share this y, while location and weather share the one built
		// from 55% of divHeight, so the four widgets form two rows inside iconGroup.
		int y= WaveMath.subMulDiv(settings.height,5, 100,divHeight*15/100);
		RelativeLayout battery =new BatteryWidgetBuilder().createBatteryWidget(178, context, activity, widgetWidth,widgetHeight, "ffcc29", settings.typeface,settings.isPreview);
		ViewHelper.applyLayoutParams(widgetWidth,widgetHeight, battery, RelativeLayout.ALIGN_PARENT_RIGHT);
		battery.setX(x);
		battery.setY(y);
		battery.setBackgroundColor(Color.TRANSPARENT);
		if (!settings.isPreview) Launcher.homeController.batteryWidget=(app.battery.Refreshable) battery;
        // All four widgets are children of iconGroup, so their x and y are relative to the bottom
        // panel.
        iconGroup.addView(battery);
		
		//location
		y=WaveMath.subMulDiv(settings.height,5, 100,divHeight*55/100);
		View locationWidget =new app.widget.TextWidgetFactory().createTextWidget(178, context, activity, widgetWidth,widgetHeight, "ffcc29",settings.typeface,settings.isPreview);
		RelativeLayout.LayoutParams locationWidgetparams = new RelativeLayout.LayoutParams(widgetWidth,widgetHeight);
		locationWidget.setLayoutParams(locationWidgetparams);
		locationWidgetparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		locationWidget.setX(x);
		locationWidget.setY(y); 
		if (!settings.isPreview) Launcher.homeController.textWidget=(app.widget.Refreshable)locationWidget;
		locationWidget.setBackgroundColor(Color.TRANSPARENT);
        iconGroup.addView(locationWidget);
		
		//quick settings
		y=WaveMath.subMulDiv(settings.height,5, 100,divHeight*15/100);
		RelativeLayout quickSettings =new WidgetBuilder().createWidget(178, context, activity, widgetWidth,widgetHeight, "ffcc29", settings.typeface,settings.isPreview);
		ViewUtils.setLayoutSize(widgetWidth,widgetHeight, quickSettings);
		quickSettings.setX(-x);
		quickSettings.setY(y);  
		quickSettings.setBackgroundColor(Color.TRANSPARENT);
		if (!settings.isPreview) Launcher.homeController.toggleWidget=(ToggleStateListener)quickSettings;
        iconGroup.addView(quickSettings);
		
		//weather
		y=WaveMath.subMulDiv(settings.height,5, 100,divHeight*55/100);
		View weatherWidget =new app.weather.WeatherWidgetFactory().createWeatherWidget(178, context, activity, widgetWidth,widgetHeight, "ffcc29", settings.typeface,settings.isPreview,callbacks);
		RelativeLayout.LayoutParams weatherWidgetparams = new RelativeLayout.LayoutParams(widgetWidth,widgetHeight);
		weatherWidget.setLayoutParams(weatherWidgetparams);
		weatherWidget.setX(-x);
		weatherWidget.setY(y);   
		weatherWidget.setBackgroundColor(Color.TRANSPARENT);
		if (!this.settings.isPreview) {
			Launcher.homeController.addLifecycleListener((Refreshable) weatherWidget);
		}
        iconGroup.addView(weatherWidget);

		// The drawer tab appears only on the live page: one fifth of the width by one eighth of
		// it, with x 0 and y one sixth of the height.
		if (!settings.isPreview) {
			RelativeLayout widgetLayout = new RelativeLayout(context);
			ViewUtils.setLayoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, widgetLayout);
			root.addView(widgetLayout);
			int animViewWidth=settings.width/5;
			int animViewHeight=settings.width/8;
			int animViewX = 0;
			int animViewY=settings.height/6;
			LauncherUtils.addDrawerTab(widgetLayout,context, animViewWidth,animViewHeight,animViewX,animViewY,"#73c9f5", "#FFFFFF",0);
		}

		// Icons come last, so root and iconGroup already exist when addIcons adds to them.
		if (settings.isPreview) {
			addIcons(items);
		}
		else {
			// A null or empty list starts a background load; otherwise the icons are placed at
			// once from the shared list.
			if(LauncherState.apps==null || LauncherState.apps.size()==0){
				//app list
				SideAppLoadTask appLoadTask=new SideAppLoadTask();
				// The thread-pool executor lets this run in parallel with other AsyncTasks; the
				// icons appear only after buildContent has already returned root.
				appLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			else{
				addIcons(LauncherState.apps);
			}
		}
		
		return root;
	}	

	/*------Class for loading apps------*/
	public final class SideAppLoadTask extends AsyncTask<String, Void, String> {
		@Override protected void onPreExecute() {
			
		}
		
		@Override protected String doInBackground(String... args) {
			//load apps
			AppDatabase appdatabase = AppDatabase.getInstance();
			List<ListEntry> apps = appdatabase.getAppList(context);
			// Writes the shared LauncherState.apps, which buildContent checks on later builds so
			// that it can skip this load.
			LauncherState.apps=apps;
			if(LauncherState.apps==null || LauncherState.apps.size()<=0){
				AppLoader appLoader = new AppLoader();
				LauncherState.apps = appLoader.loadApps(context,callbacks);
			}

			return null;
		}

		@Override protected void onProgressUpdate(Void... progress) {
			
		}
		
		/**
		 * onPostExecute runs on the UI thread, which addIcons needs because it adds views; if the
		 * list still holds fewer than eight entries, no icons appear.
		 */
		@Override protected void onPostExecute(String result) {
			//load icons
			addIcons(LauncherState.apps);
		}
	}		
}
