/*
 * Shows the theme store: onCreateView reads screen size and preferences, picks a dark or light
 * palette, starts LoadThemesTask and returns a vertical layout holding only a loading view. The
 * task's background step allocates fourteen category lists, fills them from AppDatabase through
 * putThemeLists and prepares shared launcher caches. Its UI-thread step adds a RecyclerView, turns
 * the lists into ThemeGroup sections with addSection and gives them to a CategoryAdapter. The list
 * fields are the shared state: they are written off the UI thread and read in onPostExecute. Back
 * presses pop the fragment and refresh.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AppDatabase;
import app.drawer.BackHandlingFragment;
import app.theme2.ThemeItem;
import app.util.AppPrefs;
import app.util.IconCache;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ResourceLoader;
import app.wallpaper.ViewHelper;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.ArrayList;


public class ThemeStoreFragment extends BackHandlingFragment
{

    /**
     * Set in onCreateView; the background task reads context, activity and settings, so they must
     * be assigned before the task starts.
     */
    public FragmentActivity activity;
    public Context context;
    public ResourceLoader strings;
    public Launcher launcher;

    public LinearLayout rootLayout;

    public int screenWidth;
    public int screenHeight;
    /**
     * Equal to screenWidth/60 in pixels, so 1080 gives 18; it is used for the loading view and the
     * RecyclerView margins.
     */
    public int margin;
    /**
     * Hex colour strings without '#'; callers prepend it, as the loading view does.
     */
    public String backgroundColor,textColor, accentColor;
    /**
     * Taken from settings.getFontSize() and handed to CategoryAdapter.
     */
    public int cardSize;
    public AppPrefs settings;
    public Typeface typeface;

    /**
     * Rebuilt in each onPostExecute; addSection needs it non-null.
     */
    public ArrayList<ThemeGroup> sections;
	
	/**
	 * Each list stays null until doInBackground allocates it; putThemeLists skips null ones.
	 */
	public ArrayList<ThemeItem> trendingThemes;
	public ArrayList<ThemeItem> hitechThemes;
	public ArrayList<ThemeItem> tileThemes;
	public ArrayList<ThemeItem> infographicThemes;
	public ArrayList<ThemeItem> simpleThemes;
	public ArrayList<ThemeItem> miscellaneousThemes;
	public ArrayList<ThemeItem> topDownloadThemes;
	public ArrayList<ThemeItem> newThemes;
	public ArrayList<ThemeItem> recommendedThemes;
	public ArrayList<ThemeItem> abstractThemes;
	public ArrayList<ThemeItem> darkThemes;
	public ArrayList<ThemeItem> natureThemes;
	public ArrayList<ThemeItem> eveningThemes;
    public ArrayList<ThemeItem> editorPickThemes;

    public RelativeLayout loadingView;

    @Override
    public final void onCreate(Bundle savedInstanceState)
	{
        // Nothing beyond the superclass; all setup is in onCreateView.
        super.onCreate(savedInstanceState);

    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        context = getContext();
        activity = getActivity();
        launcher = LauncherState.current;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        this.margin = screenWidth/60;
        settings = AppPrefs.instance;
        strings = new ResourceLoader(context);
        typeface = settings.getTypeface();
        cardSize = settings.getFontSize();

        // Dark mode picks the dark palette, otherwise the light one. textColor and accentColor go
        // to CategoryAdapter, while backgroundColor and textColor go to the loading view.
        if(settings.isDarkMode()){
            backgroundColor= "000000";
            textColor= "FFFFFF";
            accentColor= "D3D3D3";
        }else{
            backgroundColor= "FFFFFF";
            textColor= "000000";
            accentColor= "000000";
        }

	
		
		// threads for loading themes

        new LoadThemesTask().execute();
		
		// LoadThemesTask was started just above, but its onPostExecute is posted to the main
		// thread and cannot run before this method returns, so rootLayout exists by then.
		rootLayout = new LinearLayout(context);
		LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(rootLayoutParams);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setBackgroundColor(Color.TRANSPARENT);

        // The stored hex strings get their '#' prefix here before use as colours.
        loadingView= LauncherUtils.createLoadingView(context,screenWidth,margin,context.getResources().getString(R.string.please_wait),ViewHelper.newBuilder("#").append(backgroundColor).toString(),ViewHelper.newBuilder("#").append(textColor).toString());
        // Added first, so the RecyclerView added later sits below it in the vertical layout.
        rootLayout.addView(loadingView);

		return rootLayout;
    }

	
	/**
	 * Fills each non-null list by calling loadThemes with its category key. These are the same
	 * strings onPostExecute stores as each section's key, so a section's key names the category
	 * its list came from.
	 */
	public static void putThemeLists(ThemeStoreFragment fragment, AppDatabase appDatabase){
		if(fragment.trendingThemes!=null) appDatabase.loadThemes("TRENDING",fragment.trendingThemes);
		if(fragment.hitechThemes!=null) appDatabase.loadThemes("HITECH",fragment.hitechThemes);
		if(fragment.tileThemes!=null) appDatabase.loadThemes("TILE",fragment.tileThemes);
		if(fragment.infographicThemes!=null) appDatabase.loadThemes("INFOGRAPHIC",fragment.infographicThemes);
		if(fragment.simpleThemes!=null) appDatabase.loadThemes("SIMPLE",fragment.simpleThemes);
		if(fragment.miscellaneousThemes!=null) appDatabase.loadThemes("MISCELLANEOUS",fragment.miscellaneousThemes);
		if(fragment.topDownloadThemes!=null) appDatabase.loadThemes("TOP_DOWNLOAD",fragment.topDownloadThemes);
		if(fragment.newThemes!=null) appDatabase.loadThemes("NEW",fragment.newThemes);
		if(fragment.recommendedThemes!=null) appDatabase.loadThemes("RECOMMENDED",fragment.recommendedThemes);
		if(fragment.darkThemes!=null) appDatabase.loadThemes("DARK",fragment.darkThemes);
		if(fragment.abstractThemes!=null) appDatabase.loadThemes("ABSTRACT",fragment.abstractThemes);
		if(fragment.natureThemes!=null) appDatabase.loadThemes("NATURE",fragment.natureThemes);
		if(fragment.eveningThemes!=null) appDatabase.loadThemes("EVENING",fragment.eveningThemes);
        if(fragment.editorPickThemes!=null) appDatabase.loadThemes("EDITOR_PICK",fragment.editorPickThemes);
		
	}
	
		
    /**
     * The list is stored as given, not copied. The category key goes into the locked field.
     * fragment.sections must already be non-null, and sections keep the order of the calls.
     */
    public static void addSection(ThemeStoreFragment fragment, ArrayList themeList, String title, String category) {
        ThemeGroup section = new ThemeGroup();
        section.themes=themeList;
        // The display title, not the key, goes into the field named category.
        section.category=title;
        section.locked=category;
        fragment.sections.add(section);
    }
	
	
    @Override
    public final boolean handleBackFallback()
{
        // Always pops with a refresh and returns true.
        LauncherUtils.popFragmentAndRefresh(launcher);

        return true;}

	/**
	 * Inner class, so it reads and writes the fragment's fields directly.
	 */
	public final class LoadThemesTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // execute() runs onPreExecute on the calling thread before onCreateView has created
            // loadingView, so on the first run the field is still null and this check skips it.
            if(loadingView!=null)
                loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public final Void doInBackground(Void... arg0) {
            try {
                // The theme-unlock preference is reset to false at the start of every load.
                settings.putBoolean(R.string.pref_key__theme_unlock,false);
                // Fresh lists are made on every run, all before putThemeLists, so it loads all
                // fourteen categories.
                trendingThemes = new ArrayList<>();
                hitechThemes  = new ArrayList<>();
                tileThemes  = new ArrayList<>();
                infographicThemes  = new ArrayList<>();
                simpleThemes  = new ArrayList<>();
                miscellaneousThemes  = new ArrayList<>();
                topDownloadThemes  = new ArrayList<>();
                newThemes  = new ArrayList<>();
                recommendedThemes  = new ArrayList<>();
                darkThemes  = new ArrayList<>();
                natureThemes  = new ArrayList<>();
                abstractThemes  = new ArrayList<>();
                eveningThemes  = new ArrayList<>();
                editorPickThemes  = new ArrayList<>();

                AppDatabase appDatabase = AppDatabase.getInstance();
                // The shared app list is fetched only when it is missing or empty.
                if (LauncherState.shortcutList == null || LauncherState.shortcutList.size() == 0) {
                    LauncherState.shortcutList = (ArrayList) appDatabase.getAppList(context);
                }

                putThemeLists(ThemeStoreFragment.this, appDatabase);
            	// After the lists are filled, the status icons, the app language and the icon
            	// cache are prepared on the same background thread.
            	LauncherUtils.loadStatusIcons(context);
                LauncherUtils.applyLanguage(activity,settings);

                IconCache.getInstance().createCache();

            } catch (Exception e) {

                // Any exception is printed and swallowed, so onPostExecute still builds sections
                // from whatever the lists hold at that point.
                e.printStackTrace();
            }

            return null;
        }


        @Override
        public final void onPostExecute(Void result) {
            // Runs on the UI thread, after the view tree from onCreateView exists.
            super.onPostExecute(result);
            // adds Recycler view to rootLayout
            RecyclerView recyclerView = new RecyclerView(context);
            // Weight 1 lets the list take the height left below the loading view; margins are on
            // the sides and top only.
            LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT, 1);
            recyclerViewParams.gravity = Gravity.CENTER_HORIZONTAL;
            recyclerViewParams.setMargins(margin,margin,margin,0);
            recyclerView.setLayoutParams(recyclerViewParams);
            recyclerView.setBackgroundColor(Color.TRANSPARENT);
            rootLayout.addView(recyclerView);


            // These keys must equal those used in putThemeLists.
            final String NEW_THEMES="NEW";
            final String TRENDING_THEMES="TRENDING";
            final String HITECH_THEMES="HITECH";
            final String TILE_THEMES = "TILE";
            final String INFOGRAPHIC_THEMES = "INFOGRAPHIC";
            final String SIMPLE_THEMES = "SIMPLE";
            final String MISCELLANEOUS_THEMES = "MISCELLANEOUS";
            final String TOP_DOWNLOAD = "TOP_DOWNLOAD";
            final String RECOMMENDED_THEMES = "RECOMMENDED";
            final String DARK_THEMES = "DARK";
            final String ABSTRACT_THEMES = "ABSTRACT";
            final String NATURE_THEMES = "NATURE";
            final String EVENING_THEMES = "EVENING";
            final String EDITOR_PICK_THEMES = "EDITOR_PICK";

       //ThemeGroup makes category list for Adapter to add sections to recyler view

            sections = new ArrayList<>();
            // Call order sets display order, with the topDownloadThemes section first and
            // miscellaneousThemes last.
            addSection(ThemeStoreFragment.this,topDownloadThemes,strings.getString(R.string.topdownloadedthemes),TOP_DOWNLOAD);
            addSection(ThemeStoreFragment.this,editorPickThemes,strings.getString(R.string.editorpickthemes),EDITOR_PICK_THEMES);
            addSection(ThemeStoreFragment.this,newThemes,strings.getString(R.string.newthemes),NEW_THEMES);
            addSection(ThemeStoreFragment.this,recommendedThemes,strings.getString(R.string.recommendedthemes),RECOMMENDED_THEMES);
            addSection(ThemeStoreFragment.this,trendingThemes,strings.getString(R.string.trending),TRENDING_THEMES);
            addSection(ThemeStoreFragment.this,darkThemes,strings.getString(R.string.darkthemes),DARK_THEMES);
            addSection(ThemeStoreFragment.this,natureThemes,strings.getString(R.string.naturethemes),NATURE_THEMES);
            // These two titles come from context resources directly instead of from the
            // ResourceLoader.
            addSection(ThemeStoreFragment.this,abstractThemes,context.getResources().getString(R.string.abstractthemes),ABSTRACT_THEMES);
            addSection(ThemeStoreFragment.this,eveningThemes,context.getResources().getString(R.string.eveningthemes),EVENING_THEMES);
            addSection(ThemeStoreFragment.this,hitechThemes,strings.getString(R.string.hitech),HITECH_THEMES);
            addSection(ThemeStoreFragment.this,simpleThemes,strings.getString(R.string.simplethemes),SIMPLE_THEMES);
            addSection(ThemeStoreFragment.this,tileThemes,strings.getString(R.string.tilethemes),TILE_THEMES);
            addSection(ThemeStoreFragment.this,infographicThemes,strings.getString(R.string.infographicthemes1),INFOGRAPHIC_THEMES);
            addSection(ThemeStoreFragment.this,miscellaneousThemes,strings.getString(R.string.miscellaneousthemes),MISCELLANEOUS_THEMES);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            // RecyclerView Adapter
            CategoryAdapter categoryAdapter=new CategoryAdapter(context,activity,sections,screenWidth,screenHeight,settings,cardSize,typeface,textColor,accentColor);
            recyclerView.setAdapter(categoryAdapter);
            // The loading view is hidden only after the adapter is attached.
            if(loadingView!=null)
                loadingView.setVisibility(View.GONE);

        }

    }

}
