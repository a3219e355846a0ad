/*
 * Builds the theme screen in code on top of the activity_theme layout. It has a header with back
 * arrow and title, two dividers, and a strip of two custom tabs bound to a ViewPager whose adapter
 * serves a store page and a list page. onCreateView picks a light or dark palette of hex strings,
 * colours the system bars, builds the views and registers a page listener that recolours the tabs.
 * The colour, size and tab-icon fields it sets are shared with that listener and with onResume.
 * onResume relies on rootView and viewPager from onCreateView, installs a fresh pager adapter and
 * rebuilds both tab views. Back presses pop this fragment through the Launcher.
 */
package app.theme;

import app.drawer.BackHandlingFragment;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ResourceLoader;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.utils.TabViewPager;

public class ThemeFragment extends BackHandlingFragment {
    public Context context;
    public FragmentActivity activity;
    public View rootView;

    public TextView titleView;

    /**
     * Same object as activity, cast in onCreateView; its prefs and menuHelper supply the settings
     * and strings used here.
     */
    public Launcher launcher;
    public ResourceLoader strings;

    public Typeface typeface;
    public int textStyle;

    /**
     * Display size in pixels and a spacing unit of a sixtieth of the width, all set in
     * onCreateView.
     */
    public int screenWidth, screenHeight, margin;
    /**
     * This starting value equals the light-mode grey; onCreateView reassigns it for either mode before any
     * use.
     */
    public String tabTextColor = "b9b9b9";
    /**
     * Six-digit hex colour strings without the hash sign, set in onCreateView from the dark-mode
     * setting. Each use prefixes # before the value reaches Color.parseColor.
     */
    public String primaryTextColor, backgroundColor, accentColor, dividerColor;

    public TabViewPager viewPager;
    public ThemePagerAdapter pagerAdapter;
    /**
     * Icon views of the current tab custom views, which onResume replaces. The page listener reads
     * these fields on each call, so it colours whichever icons were set most recently.
     */
    public ImageView themesTabIcon, unlockTabIcon;
    /**
     * Twice the margin, so 36 pixels on a screen 1080 pixels wide.
     */
    public int tabIconPadding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {

        context = getContext();
        // The host activity must be a Launcher; any other activity makes this cast throw
        // ClassCastException.
        launcher = (Launcher) (activity = getActivity());
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // For example, a width of 1080 gives a margin of 18.
        margin = screenWidth / 60;

        AppPrefs settings = launcher.prefs;
        strings = launcher.menuHelper;
        typeface = settings.getTypeface();
        textStyle = settings.getFontSize();

        // The light palette is a white background with black text and accent. The dark palette is
        // black with white text and a light grey accent. tabTextColor is the grey used for the
        // unselected tab in each mode.
        if (settings.isDarkMode() == false) {
            backgroundColor = "FFFFFF";
            primaryTextColor = "000000";
            accentColor = "000000";
            tabTextColor = "b9b9b9";
            dividerColor = "E8E8E8";
        } else {
            backgroundColor = "000000";
            primaryTextColor = "FFFFFF";
            accentColor = "D3D3D3";
            tabTextColor = "909090";
            dividerColor = "282828";
        }
        LauncherUtils.applyLanguage(activity, settings);

        // Status and Navigation bar color of the device
        if (Build.VERSION.SDK_INT >= 23) {
            // New flags are ORed onto the decor view's current value, so all other flags are kept.
            // In dark mode nothing is added and the same value is written back.
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (!settings.isDarkMode()) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                // The light navigation bar flag starts at API 26, so on API 23 to 25 only the
                // status bar gets dark icons.
                if (Build.VERSION.SDK_INT >= 26) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.parseColor(ViewHelper.newBuilder("#").append(backgroundColor).toString()));
            activity.getWindow().setNavigationBarColor(Color.parseColor(ViewHelper.newBuilder("#").append(backgroundColor).toString()));
        } else if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            // On API 21 and 22 the window must draw the system bar backgrounds for the bar colours
            // to apply. Below API 21 the bars are not changed.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#" + backgroundColor));
            window.setStatusBarColor(Color.parseColor("#" + backgroundColor));
        }

        // initialize and define fragment view
        rootView = inflater.inflate(R.layout.activity_theme, container, false);
        LauncherUtils.setNoOpClickListener(rootView);
        LinearLayout mainLayout = rootView.findViewById(R.id.mainBackFont);
        mainLayout.setBackgroundColor(Color.parseColor(ViewHelper.newBuilder("#").append(backgroundColor).toString()));

        // Header layout
        Context context = this.context;
        // The header height and the back button size are an eighth of the screen width, 135 pixels
        // on a screen 1080 pixels wide.
        int padding = screenWidth / 8;
        LinearLayout headerLayout = rootView.findViewById(R.id.headerBase);
        LinearLayout.LayoutParams lytectGooglePlaySen = new LinearLayout.LayoutParams(screenWidth, padding);
        headerLayout.setLayoutParams(lytectGooglePlaySen);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Back button
        int imgPadding = padding / 4;
        ImageView backIcon = new ImageView(context);
        backIcon.setLayoutParams(new LinearLayout.LayoutParams(padding, padding));
        // The inner padding is a quarter of that, 33 pixels for 135 by integer division, so the
        // arrow is drawn smaller inside its touch area.
        backIcon.setPadding(imgPadding, imgPadding, imgPadding, imgPadding);
        backIcon.setImageResource(R.drawable.ic_back);
        backIcon.setColorFilter(Color.parseColor("#" + accentColor));
        headerLayout.addView(backIcon);
        // The listener keeps this fragment and pops through its launcher field, which is assigned
        // earlier in this method.
        backIcon.setOnClickListener(new FragmentBackClickListener(this));

        // Title
        titleView = new TextView(context);
        LinearLayout.LayoutParams backTitleParams = new
                LinearLayout.LayoutParams(screenWidth, padding, (float) 1);
        // The right margin equals the back icon's width, so the title's space is balanced on both
        // sides. Its centred text then lines up with the middle of the screen.
        backTitleParams.setMargins(0, 0, padding, 0);
        titleView.setLayoutParams(backTitleParams);
        LauncherUtils.styleTextView(titleView, 18, textStyle, primaryTextColor, typeface, Typeface.BOLD);
        titleView.setGravity(Gravity.CENTER);
        headerLayout.addView(titleView);

        // Divider
        RelativeLayout divider = rootView.findViewById(R.id.divider);
        // Each divider is one pixel high and spans its parent's width.
        divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#"), dividerColor, divider);

        // Divider2
        RelativeLayout divider2 = rootView.findViewById(R.id.divider2);
        divider2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#"), dividerColor, divider2);

        // Viewpager
        viewPager = rootView.findViewById(R.id.tab_Pager);
        // A weight of 1 lets the pager take the space left over in its LinearLayout parent.
        viewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
        viewPager.setBackgroundColor(Color.parseColor(ViewHelper.newBuilder("#").append(backgroundColor).toString()));
        viewPager.setPagingEnabled(false);
        // The child fragment manager is used because the page fragments live inside this fragment.
        pagerAdapter = new ThemePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        titleView.setText(strings.getString(R.string.theme));

        /* Tab icon and text */

        // Appbar
        AppBarLayout appBarLayout = rootView.findViewById(R.id.appbar);
        // The app bar and the tab strip are an eighteenth of the screen height, about 106 pixels
        // for a height of 1920.
        appBarLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight / 18));
        appBarLayout.setBackgroundColor(Color.TRANSPARENT);

        // Tabs
        TabLayout tabLayout = rootView.findViewById(R.id.tabs);
        tabLayout.setLayoutParams(new AppBarLayout.LayoutParams(screenWidth, screenHeight / 18));
        // setupWithViewPager creates one tab per adapter page, two here. The getTabAt(0) and
        // getTabAt(1) calls below depend on that count, and the custom views must be set after
        // this call because it recreates the tabs.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setBackgroundColor(Color.TRANSPARENT);

        tabIconPadding = margin * 2;

        //All themes
        View customTab = getLayoutInflater().inflate(R.layout.customtabtheme, null);
        // Each tab gets its own inflation of customtabtheme, because one view can have only one
        // parent.
        tabLayout.getTabAt(0).setCustomView(customTab);
        themesTabIcon = customTab.findViewById(R.id.tabimage);
        // The icon height is a twenty-eighth of the screen height, 68 pixels for a height of 1920.
        themesTabIcon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 28));
        themesTabIcon.setImageResource(R.drawable.set_theme);
        ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), accentColor, themesTabIcon);
        // Only this icon gets bottom padding, a quarter of tabIconPadding: 9 pixels when
        // tabIconPadding is 36.
        themesTabIcon.setPadding(tabIconPadding, 0, tabIconPadding, tabIconPadding / 4);
        customTab.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        final TextView allThemesText = customTab.findViewById(R.id.tabtext);
        allThemesText.setText(strings.getString(R.string.all_themes));
        LauncherUtils.styleTextView(allThemesText, 10, textStyle, primaryTextColor, typeface, Typeface.NORMAL);

        // My themes
        View customTab2 = getLayoutInflater().inflate(R.layout.customtabtheme, null);
        tabLayout.getTabAt(1).setCustomView(customTab2);
        unlockTabIcon = customTab2.findViewById(R.id.tabimage);
        unlockTabIcon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 28));
        unlockTabIcon.setImageResource(R.drawable.ic_unlock);
        // This accent filter is overwritten further down, where the second tab icon is set to the
        // grey tabTextColor.
        ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), accentColor, unlockTabIcon);
        unlockTabIcon.setPadding(tabIconPadding, 0, tabIconPadding, 0);
        customTab2.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        final TextView myThemesText = customTab2.findViewById(R.id.tabtext);
        myThemesText.setText(strings.getString(R.string.my_themes));
        // The second tab's label starts grey because page 0 is the one selected first.
        LauncherUtils.styleTextView(myThemesText, 10, textStyle, tabTextColor, typeface, Typeface.NORMAL);

        // Starting state: the first tab icon uses the accent colour and the second uses the grey,
        // matching page 0 on the pager above.
        ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), accentColor, themesTabIcon);
        ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), tabTextColor, unlockTabIcon);

        // Each time onPageSelected runs, both tabs are reset to grey and then the one at position is
        // highlighted. Any position other than 0 or 1 leaves both grey.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The text views are looked up from the tabs on each call rather than captured
                // once. After onResume replaces the custom views, the current ones are still
                // recoloured.
                TextView allThemesText = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabtext);
                TextView myThemesText = tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabtext);
                ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), tabTextColor, themesTabIcon);
                ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), tabTextColor, unlockTabIcon);
                LauncherUtils.styleTextView(allThemesText, 10, textStyle, tabTextColor, typeface, Typeface.NORMAL);
                LauncherUtils.styleTextView(myThemesText, 10, textStyle, tabTextColor, typeface, Typeface.NORMAL);

                if (position == 0) {
                    ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), accentColor, themesTabIcon);
                    LauncherUtils.styleTextView(allThemesText, 10, textStyle, primaryTextColor, typeface, Typeface.NORMAL);
                } else if (position == 1) {
                    ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), accentColor, unlockTabIcon);
                    LauncherUtils.styleTextView(myThemesText, 10, textStyle, primaryTextColor, typeface, Typeface.NORMAL);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Inflate the layout for this fragment
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // When LauncherState.isSearching is set the activity is recreated, and the tab rebuild
        // below still runs in this same call.
        if (LauncherState.isSearching) {
            activity.recreate();
        }

        // Repeats the tab setup from onCreateView with a new adapter, so the tab views and colours are
        // rebuilt and the pager returns to page 0 each time this runs.
        TabLayout tabLayout = rootView.findViewById(R.id.tabs);
        tabLayout.setLayoutParams(new AppBarLayout.LayoutParams(screenWidth, screenHeight / 18));
        // Running setupWithViewPager again keeps the tab strip bound to the same pager. The
        // listener added in onCreateView stays registered on viewPager.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setBackgroundColor(Color.TRANSPARENT);

        // For themes
        pagerAdapter = new ThemePagerAdapter(getChildFragmentManager());
        // Notify the adapter's observers that the data set changed
        pagerAdapter.notifyDataSetChanged();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        //All themes
        View customTab = getLayoutInflater().inflate(R.layout.customtabtheme, null);
        // The custom views are set after setAdapter because a TabLayout bound with
        // setupWithViewPager rebuilds its tabs when the pager's adapter changes. Set before that,
        // they would be lost.
        tabLayout.getTabAt(0).setCustomView(customTab);
        themesTabIcon = customTab.findViewById(R.id.tabimage);
        themesTabIcon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 28));
        themesTabIcon.setImageResource(R.drawable.set_theme);
        ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), accentColor, themesTabIcon);
        themesTabIcon.setPadding(tabIconPadding, 0, tabIconPadding, tabIconPadding / 4);
        customTab.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        final TextView allThemesText = customTab.findViewById(R.id.tabtext);
        allThemesText.setText(strings.getString(R.string.all_themes));
        LauncherUtils.styleTextView(allThemesText, 10, textStyle, primaryTextColor, typeface, Typeface.NORMAL);

        // My themes
        View customTab2 = getLayoutInflater().inflate(R.layout.customtabtheme, null);
        tabLayout.getTabAt(1).setCustomView(customTab2);
        unlockTabIcon = customTab2.findViewById(R.id.tabimage);
        unlockTabIcon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 28));
        unlockTabIcon.setImageResource(R.drawable.ic_unlock);
        ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), accentColor, unlockTabIcon);
        unlockTabIcon.setPadding(tabIconPadding, 0, tabIconPadding, 0);
        customTab2.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        final TextView myThemesText = customTab2.findViewById(R.id.tabtext);
        myThemesText.setText(strings.getString(R.string.my_themes));
        LauncherUtils.styleTextView(myThemesText, 10, textStyle, tabTextColor, typeface, Typeface.NORMAL);

        // Same initial colouring as in onCreateView: the first tab is highlighted and the second is grey.
        ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), accentColor, themesTabIcon);
        ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), tabTextColor, unlockTabIcon);
    }

    /**
     * Both back handlers pop this fragment through the launcher and return true; the fallback uses
     * the refreshing variant of the pop.
     */
    @Override
    public boolean handleBack() {
        LauncherUtils.popFragment(launcher);
        return true;
    }

    @Override
    public boolean handleBackFallback() {
        LauncherUtils.popFragmentAndRefresh(launcher);
        return true;
    }

    /**
     * Page 0 is the store and page 1 is the list. Any other position also yields a store page. getCount
     * returns 2, matching the two tab views built above.
     */
    public static final class ThemePagerAdapter extends FragmentStatePagerAdapter {
        public ThemePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returning null hands the pager no saved page state, so after a restore the pages are
         * created again through getItem.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Each call returns a new fragment. The base adapter asks for one only when it
                    // holds no fragment for that position.
                    return new ThemeStoreFragment();
                case 1:
                    return new ThemeListFragment();
                default:
                    return new ThemeStoreFragment();
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
