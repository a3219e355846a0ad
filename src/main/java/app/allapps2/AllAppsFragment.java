/*
 * Shows the device's launcher activities, minus those marked hidden in AppDatabase, as a grid or
 * single-column list with a letter side index and a name search. onCreateView sizes views from the
 * screen width and preferences, wires the listeners, and starts AppLoadTask. That task queries the
 * package manager off the main thread, then on the main thread builds the adapter, the section
 * tables and the index letters. The listener classes keep a reference to this fragment and read or
 * write its public fields directly. Search swaps the adapter between apps and filteredApps, and
 * scrollToSection reads sectionKeys, sectionEntries, layoutManager and touchY.
 */
package app.allapps2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.appslistview.AllAppsSearchLayout;
import com.alvaria.hitech.compactlauncher.customkeyboard.CustomKeyboard;
import com.alvaria.hitech.compactlauncher.utils.WrapContentGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import app.allapps.AppEntry;
import app.data.AppDatabase;
import app.drawer.BackHandlingFragment;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherUtils;

public class AllAppsFragment extends BackHandlingFragment {
    public FragmentActivity activity;
    public Context context;
    public AppPrefs prefs;
    public View rootView;
    public RecyclerView appList;
    /**
     * Full sorted app list; the load task replaces it, and closeSearch points the adapter back at
     * it.
     */
    public ArrayList<AppEntry> apps;
    public AppGridAdapter adapter;
    /**
     * Single list reused by every search: OpenSearchClickListener clears and refills it on each
     * keystroke and hands it to the adapter.
     */
    public final ArrayList<AppEntry> filteredApps = new ArrayList<>();
    /**
     * Distinct section letters in the order they first appear in apps; only its size is used, to
     * split the side index height.
     */
    public LinkedHashSet sectionKeys;
    /**
     * One HashMap per section, in the same order as sectionKeys, holding the position of the
     * section's first app under ALPHABET_SECTION_INDEX and its letter under SECTION_ALPHABET.
     */
    public LinkedList sectionEntries;
    public IconParams iconConfig;
    public int screenWidth;
    public int itemMargin;

    public LinearLayout sideIndex;
    public TextView alphabetHint;

    public String fontColor;

    public Typeface typeface;

    public Launcher launcher;

    public int fontSize;

    public RelativeLayout slidingLayout;

    /**
     * Kept current by the global layout listener below; closeSearch and the scroll listener use it
     * because toggleSoftInput toggles, so it must only be called while the keyboard is up.
     */
    public boolean keyboardVisible = false;

    public InputMethodManager inputMethodManager;

    public ImageView searchIcon;
    public EditText searchInput;
    public TextView appSearchLabel;
    public WrapContentGridLayoutManager layoutManager;
    public TextWatcher searchWatcher;
    /**
     * True between an OpenSearchClickListener click and closeSearch; handleBack uses it to close
     * the search before leaving the fragment.
     */
    public boolean searchActive = false;

    public ImageView clearIcon;

    public String accentColor;

    public GestureDetector gestureDetector;
    /**
     * Finger position on the side index: SideIndexTouchListener sets it and SwipeGestureListener
     * moves it by each scroll delta.
     */
    public float touchX;
    public float touchY;

    public CustomKeyboard keyboard;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The layout differs from Nougat onward, where the in-app CustomKeyboard created below is
        // used instead of the system keyboard.
        if (LauncherUtils.isAtLeastNougat()) {
            rootView = inflater.inflate(R.layout.activity_bindapp, parent, false);
        } else {
            rootView = inflater.inflate(R.layout.activity_bindapp_below_api, parent, false);
        }
        slidingLayout = rootView.findViewById(R.id.slidingLayoutAllApps);

        context = getContext();
        activity = getActivity();
        launcher = (Launcher) activity;

        prefs = AppPrefs.instance;

        if (LauncherUtils.isAtLeastNougat()) {
            keyboard = new CustomKeyboard(activity, context, R.xml.qwerty_layout);
        }

        screenWidth = getResources().getDisplayMetrics().widthPixels;

        // Base spacing unit derived from screen width, e.g. 1080 px wide gives 18 px.
        itemMargin = (screenWidth / 60);

        fontColor = prefs.getString(R.string.pref_key__font_color, "ffffff");
        accentColor = prefs.getThemeColor();
        typeface = prefs.getTypeface();

        fontSize = prefs.getFontSize();

        final int PER_ICON_WIDTH = prefs.getIconBaseWidthPer();
        final int PER_ICON_HEIGHT = prefs.getIconBaseHeightPer();

        // Icon size is a percentage of screen width for both sides, e.g. 20 and 22 percent of 1080
        // give 216 by 237 px.
        final int iconWidth = PER_ICON_WIDTH * screenWidth / 100;
        final int iconHeight = screenWidth * PER_ICON_HEIGHT / 100;

        final int[] curveData = new int[]{12};

        iconConfig = new IconParams();
        iconConfig.width = iconWidth;
        iconConfig.height = iconHeight;

        iconConfig.iconStyle = "ICON_DESIGN_NORMAL_STYLE";

        iconConfig.margin = itemMargin;

        iconConfig.widthPercent = 90;
        iconConfig.heightPercent = 90;
        iconConfig.iconPercent = 70;

        iconConfig.textSize = fontSize;
        iconConfig.textColor = fontColor;

        iconConfig.typeface = typeface;
        iconConfig.iconShape = prefs.getIconShapeNumber();
        iconConfig.themeColor = prefs.getIconShapeColor();

        iconConfig.showLabel = true;
        iconConfig.x = 0;

        iconConfig.y = 0;
        iconConfig.labelPercent = 0;
        iconConfig.rules = curveData;
        iconConfig.clickable = true;
        iconConfig.longClickable = false;


        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        LauncherUtils.setSystemBarColors(activity, "000000", "000000");

        // Runs on each layout pass to infer from the visible window frame whether a soft keyboard
        // is showing.
        slidingLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        final Rect r = new Rect();
                        slidingLayout.getWindowVisibleDisplayFrame(r);
                        final int screenHeight = slidingLayout
                                .getRootView().getHeight();

                        // r.bottom is the position above soft keypad or device button.
                        // if keypad is shown, the r.bottom is smaller than that before.
                        final double keypadHeight = screenHeight - r.bottom;

                        // Treats the keyboard as shown when it covers over 15 percent of the root
                        // height, e.g. root 2000 px and r.bottom 1200 gives 800 > 300, so visible.
                        if (keypadHeight > screenHeight * 0.15) {
                            if (!keyboardVisible) {
                                keyboardVisible = true;
                            }
                        } else {
                            if (keyboardVisible) {
                                keyboardVisible = false;
                            }
                        }
                    }
                });

        sideIndex = rootView.findViewById(R.id.sideIndex);
        alphabetHint = rootView.findViewById(R.id.alphabet_search);
        // Theme colours are stored as hex digits without the leading hash, so one is prepended for
        // parseColor.
        alphabetHint.setBackgroundColor(Color.parseColor("#"+ accentColor));

        appList = rootView.findViewById(R.id.app_list_recycler_view);
        // With no item animator, swapping adapter contents during search redraws at once without
        // change animations.
        appList.setItemAnimator(null);

        LinearLayout searchSectionLay = rootView.findViewById(R.id.allAppsSearchLay);
        // Search bar height is an eighth of the screen width, e.g. 135 px on a 1080 px screen.
        int searchViewHeight = screenWidth/8;
        searchSectionLay.getLayoutParams().height = searchViewHeight;
        searchSectionLay.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout searchView = rootView.findViewById(R.id.searchViewBack);
        // Width is five sixths of the screen minus four margins, e.g. 900 - 72 = 828 px, and
        // height a tenth, 108 px.
        searchView.getLayoutParams().width = ((screenWidth*5)/6) - (4 * itemMargin);
        searchView.getLayoutParams().height = screenWidth/10;
        LauncherUtils.setRoundedRectBackground(searchView, "4D" + accentColor, accentColor, itemMargin/5, 50);

        searchIcon = rootView.findViewById(R.id.searchIv);
        // Square side for the search and clear icons, 90 percent of the bar height, e.g. 90 * 135
        // / 100 = 121 px, with 30 percent of that (36 px) as padding.
        int searchSideWidth = 90 * searchViewHeight/100;
        searchIcon.getLayoutParams().width = searchSideWidth;
        searchIcon.getLayoutParams().height = searchSideWidth;

        searchIcon.setColorFilter(Color.parseColor("#FFFFFF"));
        int padding = 30 * searchSideWidth/100;
        searchIcon.setPadding(padding, padding, padding, padding);

        // The input is built in code and stays hidden until a search is opened; its weight of 3
        // lets it take the space left beside the fixed-width clear icon.
        searchInput = new EditText(context);
        LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 3.0f
        );
        searchInput.setLayoutParams(slp);
        searchInput.setVisibility(View.GONE);
        // A generated id gives the code-built view a unique id alongside the inflated views.
        searchInput.setId(View.generateViewId());
        searchInput.setTypeface(typeface);
        searchInput.setBackgroundResource(android.R.color.transparent);
        searchInput.setBackgroundColor(Color.TRANSPARENT);
        searchInput.setTextSize(14);
        searchInput.setHint(context.getResources().getString(R.string.searchappbyname));

        searchView.addView(searchInput);

        if (LauncherUtils.isAtLeastNougat()) {
            // From Nougat on, the custom keyboard is bound to this field; below Nougat,
            // OpenSearchClickListener forces the system keyboard instead.
            keyboard.registerEditText(searchInput);
        }

        clearIcon = new ImageView(context);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                searchSideWidth,
                searchSideWidth, 0.0f
        );
        clearIcon.setLayoutParams(lp1);
        clearIcon.setPadding(padding, padding, padding, padding);
        clearIcon.setImageResource(R.drawable.cancel);
        clearIcon.setVisibility(View.GONE);
        clearIcon.setColorFilter(Color.parseColor("#FFFFFF"));
        clearIcon.setBackgroundColor(Color.TRANSPARENT);

        searchView.addView(clearIcon);

        appSearchLabel = rootView.findViewById(R.id.appsearchTV);
        appSearchLabel.setTypeface(typeface);

        searchInput.setOnEditorActionListener(new SearchEditorActionListener());
        AllAppsSearchLayout.setSearchActivity(activity);

        // The search icon acts as the close button; while a search is open it shows a back arrow.
        searchIcon.setOnClickListener(new CloseSearchClickListener(this));
        searchView.setOnClickListener(new OpenSearchClickListener(this));
        clearIcon.setOnClickListener(new ClearSearchClickListener(this));

        if (alphabetHint != null) {
            alphabetHint.setVisibility(View.INVISIBLE);
        }

        // The gesture detector receives the sliding layout's touches through ListTouchListener,
        // and its scroll callbacks drive the side index.
        gestureDetector = new GestureDetector(activity, new SwipeGestureListener(this));
        slidingLayout.setOnTouchListener(new ListTouchListener(this));

        LauncherUtils.applyLanguage(activity, prefs);

        // Starting to drag the list hides the letter hint and, if the keyboard is up, toggles it
        // closed.
        appList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if(alphabetHint!=null){
                        alphabetHint.setVisibility(View.INVISIBLE);
                    }
                    if(keyboardVisible){
                        if(inputMethodManager!=null){
                            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                        }
                    }
                }
            }
        });

        // Loading runs last, after every view it fills has been found and sized.
        new AppLoadTask().execute();

        return rootView;
    }

    @Override
    public final boolean handleBack() {
        // Back first closes an open search and only leaves the fragment when no search is open;
        // returning true marks the press as handled.
        if (searchActive) {
            closeSearch();
        } else {
            LauncherUtils.popFragment(launcher);
        }
        return true;
    }

    @Override
    public final boolean handleBackFallback() {
        LauncherUtils.popFragment(launcher);
        return true;
    }

    /**
     * Undoes OpenSearchClickListener: repoints the adapter at the full list, setting it again to
     * force a rebind, and restores the index and label. Removing the watcher matters because each
     * open adds a new one, so without this, watchers would pile up.
     */
    public final void closeSearch() {
        if (adapter != null) {
            adapter.apps = apps;
            appList.setAdapter(adapter);
        }
        sideIndex.setVisibility(View.VISIBLE);
        searchInput.setVisibility(View.GONE);
        appSearchLabel.setVisibility(View.VISIBLE);
        searchInput.clearFocus();
        searchIcon.setImageResource(R.drawable.search);
        clearIcon.setVisibility(View.GONE);
        if (searchWatcher != null) {
            searchInput.removeTextChangedListener(searchWatcher);
        }
        if (keyboardVisible) {
            if (inputMethodManager != null) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        }
        searchActive = false;
    }

    /**
     * Maps touchY to a section by splitting the side index height evenly, e.g. 780 px over 26
     * letters is 30 px each, so y = 95 picks section 3. Casting truncates toward zero, so small
     * negatives still land on section 0; an empty key set makes the slice infinite, giving 0,
     * which the range check rejects. Nothing happens while sectionKeys is still null before
     * loading finishes.
     */
    public static void scrollToSection(AllAppsFragment fragment) {
        int sliderViewHeight = fragment.sideIndex.getHeight();
        if (fragment.sectionKeys != null) {
            double codeSection = ((double) sliderViewHeight / fragment.sectionKeys.size());
            int sectionId = (int) (fragment.touchY/codeSection);
            if (sectionId < 0 || sectionId >= fragment.sectionKeys.size()) {
                return;
            }

            HashMap element = (HashMap) fragment.sectionEntries.get(sectionId);
            int pos = (Integer) element.get("ALPHABET_SECTION_INDEX");
            String alphabet = (String) element.get("SECTION_ALPHABET");

            // The hint shows the letter of the section being jumped to.
            fragment.alphabetHint.setText(alphabet);
            WrapContentGridLayoutManager mLayoutManager = fragment.layoutManager;
            // Jump to the first app of the section, 8px below the top, dropping any saved anchor
            mLayoutManager.scrollToPositionWithOffset(pos, 8);
        }
    }

    /**
     * Loads and sorts the app list in the background, then builds the adapter and side index on
     * the main thread.
     */
    @SuppressLint("StaticFieldLeak")
  public final class AppLoadTask extends AsyncTask<String, String, String> {
    /**
     * Written by doInBackground and read in onPostExecute, where AsyncTask has already moved back
     * to the main thread.
     */
    private ArrayList<AppEntry> loadedApps;

    @Override
    public final void onPreExecute() {
        // A new list is created on the main thread before the background work starts.
        // doInBackground fills a separate list, which replaces this one in onPostExecute before
        // the adapter receives it.
        AllAppsFragment.this.apps = new ArrayList<>();
        // The bars are dimmed while loading and restored to black in onPostExecute.
        LauncherUtils.setSystemBarColors(AllAppsFragment.this.activity, "80000000", "80000000");
    }

    @Override
    public final String doInBackground(String... args) {
        Context context = AllAppsFragment.this.context;
        ArrayList<AppEntry> apps = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Only activities that answer a MAIN intent with the LAUNCHER category are listed.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
        HashSet hiddenApps = AppDatabase.getInstance().getHiddenApps();
        for (ResolveInfo info : resolveInfos) {
            try {
                ActivityInfo activityInfo = info.activityInfo;
                String packageName = activityInfo.packageName;
                String className = activityInfo.name;
                // Hidden apps are keyed as activity class name, two hashes, then package name.
                if (hiddenApps != null && hiddenApps.contains(className + "##" + packageName)) {
                    continue;
                }
                String label = info.activityInfo.loadLabel(packageManager).toString();
                if (label.isEmpty()) {
                    // sorts unlabeled apps to the end
                    label = "zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss";
                }
                AppEntry entry = new AppEntry();
                entry.label = label;
                entry.packageName = packageName;
                entry.activityName = className;
                entry.icon = LauncherUtils.loadAppIcon(context, className, packageName, packageManager, info);
                apps.add(entry);
            } catch (Exception ignored) {
                // an app that fails to load is left out of the list
            }
        }
        // The list is sorted before the section scan in onPostExecute, which relies on equal first
        // letters being next to each other.
        Collections.sort(apps, LauncherUtils.appNameComparator);
        loadedApps = apps;
        return null;
    }

    @Override
    public final void onPostExecute(String sResponse) {
        // The loaded list replaces the empty one from onPreExecute before the adapter is built
        // from it.
        AllAppsFragment.this.apps = loadedApps;
        LauncherUtils.setSystemBarColors(AllAppsFragment.this.activity, "000000", "000000");
        // GRID_TYPE gives four columns and LIST_TYPE one; any other value leaves the list with no
        // adapter and layoutManager unset.
        if(prefs.getSelectedAppListType().equals("GRID_TYPE")) {
            AllAppsFragment.this.layoutManager = new WrapContentGridLayoutManager(AllAppsFragment.this.context, 4);
            AllAppsFragment.this.layoutManager.setOrientation(RecyclerView.VERTICAL);
            AllAppsFragment.this.appList.setLayoutManager(AllAppsFragment.this.layoutManager);
            AllAppsFragment.this.adapter = new AppGridAdapter(AllAppsFragment.this.context, AllAppsFragment.this.activity, AllAppsFragment.this.apps, AllAppsFragment.this.screenWidth, "GRID_TYPE", AllAppsFragment.this.iconConfig, AllAppsFragment.this.launcher);
            AllAppsFragment.this.appList.setAdapter(AllAppsFragment.this.adapter);
        } else if(prefs.getSelectedAppListType().equals("LIST_TYPE")) {
            AllAppsFragment.this.layoutManager = new WrapContentGridLayoutManager(AllAppsFragment.this.context, 1);
            AllAppsFragment.this.layoutManager.setOrientation(RecyclerView.VERTICAL);
            AllAppsFragment.this.appList.setLayoutManager(AllAppsFragment.this.layoutManager);
            AllAppsFragment.this.adapter = new AppGridAdapter(AllAppsFragment.this.context, AllAppsFragment.this.activity, AllAppsFragment.this.apps, AllAppsFragment.this.screenWidth, "LIST_TYPE", AllAppsFragment.this.iconConfig, AllAppsFragment.this.launcher);
            AllAppsFragment.this.appList.setAdapter(AllAppsFragment.this.adapter);
        }
        if (AllAppsFragment.this.alphabetHint != null) {
            AllAppsFragment.this.alphabetHint.setVisibility(View.INVISIBLE);
        }
        AllAppsFragment allAppsFragment = AllAppsFragment.this;
        // Rebuilt from scratch on each load, so the tables always match the current apps list.
        AllAppsFragment.this.sectionKeys = new LinkedHashSet();
        AllAppsFragment.this.sectionEntries = new LinkedList();
        Pattern digitPattern = Pattern.compile("[0-9]");
        int alphIdx = 0;
        if (allAppsFragment.apps != null) {
            String alphabet;
            for(int i = 0; i < AllAppsFragment.this.apps.size(); i++) {
                AppEntry entry = AllAppsFragment.this.apps.get(i);
                // Each app's section is its first character upper-cased, with any digit grouped
                // under # and an empty label under a dot.
                if (!entry.label.isEmpty()) {
                    alphabet = entry.label.substring(0, 1).toUpperCase();
                } else {
                    alphabet = ".";
                }
                if (digitPattern.matcher(alphabet).matches()) {
                    alphabet = "#";
                }
                // add returns true only the first time a letter is seen, so each section records
                // the index of its first app, e.g. Alarm, Books, Browser gives A at 0 and B at 1.
                if (AllAppsFragment.this.sectionKeys.add(alphabet)) {
                    HashMap<String,Object> value = new HashMap<>();
                    value.put("ALPHABET_SECTION_INDEX",i);
                    value.put("SECTION_ALPHABET",alphabet);
                    // alphIdx always equals the current list size, so this appends, keeping
                    // sectionEntries aligned with sectionKeys.
                    AllAppsFragment.this.sectionEntries.add(alphIdx,value);
                    alphIdx++;
                }
            }
        }

        // One equally weighted TextView per section fills the index; scrollToSection depends on
        // this even split when it divides the height.
        AllAppsFragment.this.sideIndex.removeAllViews();
        for(int i=0; i< AllAppsFragment.this.sectionEntries.size(); i++) {
            TextView value = new TextView(AllAppsFragment.this.context);
            value.setText(String.valueOf(((HashMap)AllAppsFragment.this.sectionEntries.get(i)).get("SECTION_ALPHABET")));
            value.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(value, 11, AllAppsFragment.this.fontSize, AllAppsFragment.this.fontColor, AllAppsFragment.this.typeface, 0);
            // Index letters are forced to white after styling, overriding the font colour that
            // styleTextView received.
            value.setTextColor(Color.parseColor("#FFFFFF"));
            value.setClickable(false);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            value.setLayoutParams(lp);
            sideIndex.addView(value);
        }

        // The index only reacts to touch once its letters and tables exist.
        AllAppsFragment.this.sideIndex.setOnTouchListener(new SideIndexTouchListener(AllAppsFragment.this));
    }
}
}
