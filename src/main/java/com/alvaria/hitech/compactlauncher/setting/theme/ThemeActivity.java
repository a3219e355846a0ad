/*
 * Builds the theme screen: a header with a back arrow and title, two divider lines, and a two-tab
 * pager whose first page is ThemeStoreFragment and second MyThemesFragment. Colors are hex strings
 * without '#' chosen by applyTheme from the dark-theme preference. onCreate calls setContentView,
 * applyTheme, buildHeader, then sets the title, each relying on the step before (views to find,
 * colors to use, titleView to exist). Tab icons and labels switch between active and inactive
 * colors as pages are selected, and onResume closes the activity when AppConstants.themeApplied is
 * set.
 */
package com.alvaria.hitech.compactlauncher.setting.theme;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.utils.AppConstants;
import com.alvaria.hitech.compactlauncher.utils.TabViewPager;
import app.theme.ThemeStoreFragment;
import app.util.LauncherUtils;

public class ThemeActivity extends AppCompatActivity {

    private Activity activity;
    private Context context;

    private AdView adView;

    private int screenWidth;
    private int screenHeight;
    private int margin;

    private SharedPreferences prefs;
    private Typeface typeface;
    private int fontSize;
    private TextView titleView;
    /**
     * tabInactiveColor starts at the light-mode gray; applyTheme overwrites it in both branches.
     */
    private String textColor, iconColor, backgroundColor, dividerColor, tabInactiveColor = "b9b9b9";
    boolean isDarkTheme;


    private void styleSecondDivider() {

        RelativeLayout divider = findViewById(R.id.divider2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        divider.setLayoutParams(params);
        divider.setBackgroundColor(Color.parseColor("#" + dividerColor));

    }
    /**
     * Same styling for the first divider view.
     */
    private void styleDivider() {

        RelativeLayout divider = findViewById(R.id.divider);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        divider.setLayoutParams(params);
        divider.setBackgroundColor(Color.parseColor("#" + dividerColor));

    }

    /**
     * The adaptive banner call takes a width in dp, so pixel width is divided by density and
     * truncated, e.g. 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize createAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Return the value to use for the ad size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    private void buildHeader(Context context, LinearLayout mainFont) {

        // The header is one eighth of the screen width, e.g. 1080 px gives 135 px, and the back
        // icon is a square of that size padded by a quarter of it, 33 px.
        int headerHeight = screenWidth /8;
        LinearLayout headerBase = findViewById(R.id.headerBase);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, headerHeight);
        headerBase.setLayoutParams(params);
        headerBase.setOrientation(LinearLayout.HORIZONTAL);
        int iconPadding = headerHeight / 4;
        ImageView backIcon = new ImageView(context);
        backIcon.setLayoutParams(new LinearLayout.LayoutParams(headerHeight, headerHeight));
        backIcon.setPadding(iconPadding,iconPadding,iconPadding,iconPadding);
        backIcon.setImageResource(R.drawable.ic_back);
        backIcon.setColorFilter(Color.parseColor("#" + iconColor));

        headerBase.addView(backIcon);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity returns to the screen that opened it.
                activity.finish();
            }
        });

        titleView = new TextView(context);
        // The title takes the remaining width through weight 1; its right margin equals the back
        // icon's width, so the centered text sits at the middle of the screen rather than the
        // middle of the space after the icon.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(screenWidth, headerHeight, 1);
        textParams.setMargins(0,0,headerHeight, 0);
        titleView.setLayoutParams(textParams);
        LauncherUtils.styleTextView(titleView, 18, fontSize, textColor, typeface, 1);
        titleView.setGravity(Gravity.CENTER);

        headerBase.addView(titleView);

        // Dividers are styled here, after applyTheme has set dividerColor.
        styleDivider();
        styleSecondDivider();
    }

    private void applyTheme() {

        // Same preferences file the fragments read; the font falls back to FjallaOne when none is
        // selected.
        prefs = context.getSharedPreferences("com.alvaria.hitech.compactlauncher", 0);
        prefs.getString("THEME_COLOR", "000000");

        String fontPath = prefs.getString("SELECTED_TYPEFACE", "fonts/FjallaOne-Regular.ttf");
        typeface = Typeface.createFromAsset(context.getAssets(), fontPath);

        boolean isDarkTheme = prefs.getBoolean(AppConstants.DARK_THEME, false);
        if (isDarkTheme) {
            backgroundColor = "000000";
            textColor = "FFFFFF";
            iconColor = "D3D3D3";
            dividerColor = "282828";
            tabInactiveColor = "909090";
            // Stores the mode in the field as well; inside this method the local of the same name
            // shadows it.
            this.isDarkTheme = true;
        }
        else{
            backgroundColor = "FFFFFF";
            textColor = "000000";
            iconColor = "000000";
            dividerColor = "E8E8E8";
            tabInactiveColor = "b9b9b9";
            this.isDarkTheme = false;
        }


        // From API 23 both bars take the background color, and in light mode the light-bar flag
        // makes status icons dark; from API 26 the navigation bar icons too. Flags are OR-ed onto
        // the current visibility, so flags already set are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (!isDarkTheme) {
                // Dark status and navigation bar icons on the light background.
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);

            activity.getWindow().setStatusBarColor(Color.parseColor("#"+backgroundColor));
            activity.getWindow().setNavigationBarColor(Color.parseColor("#"+backgroundColor));
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // On API 21 and 22 this flag is needed for the bar colors to be drawn; the light-icon
            // flags do not exist there, so only colors are set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#"+backgroundColor));
            window.setStatusBarColor(Color.parseColor("#"+backgroundColor));
        }
    }

    private void loadAd() {

        // Sizes the banner from the current width before requesting an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which Android enforces.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        context = this;
        activity = this;

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        // e.g. 1080 px wide gives a margin of 18 px and a tab icon padding of 36 px.
        margin = screenWidth/60;

        // The layout is inflated before applyTheme and the findViewById calls that follow.
        setContentView(R.layout.activity_theme);
        applyTheme();

        LinearLayout mainFont = findViewById(R.id.mainBackFont);
        mainFont.setBackgroundColor(Color.parseColor("#"+backgroundColor));

        buildHeader(context, mainFont);

        TabViewPager mViewPager = findViewById(R.id.tab_Pager);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        mViewPager.setLayoutParams(params);
        mViewPager.setBackgroundColor(Color.parseColor("#"+backgroundColor));
        mViewPager.setPagingEnabled(false);

        // The adapter has two pages, so setupWithViewPager below creates exactly two tabs and
        // getTabAt(0) and getTabAt(1) return tabs.
        ThemePagerAdapter fragmentAdapter = new ThemePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(fragmentAdapter);
        mViewPager.setCurrentItem(0);

        titleView.setText(context.getResources().getString(R.string.theme));

        AppBarLayout header = findViewById(R.id.appbar);
        // App bar and tabs are one eighteenth of the screen height, e.g. 1920 px gives 106 px; tab
        // icons are one twenty-eighth, 68 px.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(screenWidth, screenHeight/18);
        header.setLayoutParams(headerParams);
        header.setBackgroundColor(Color.TRANSPARENT);

        TabLayout tab = findViewById(R.id.tabs);
        AppBarLayout.LayoutParams tabParams = new AppBarLayout.LayoutParams(screenWidth, screenHeight/18);
        tab.setLayoutParams(tabParams);
        tab.setupWithViewPager(mViewPager);
        tab.setBackgroundColor(Color.TRANSPARENT);


        int iconPadding = margin*2;


        //1st Tab
        View allThemeTab = getLayoutInflater().inflate(R.layout.customtabtheme, null);
        // Each tab uses the customtabtheme layout, whose image and text views are filled in below.
        tab.getTabAt(0).setCustomView(allThemeTab);

        ImageView allThemeTabIcon = (ImageView) allThemeTab.findViewById(R.id.tabimage);
        allThemeTabIcon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight/28));
        allThemeTabIcon.setImageResource(R.drawable.set_theme);
        allThemeTabIcon.setColorFilter(Color.parseColor("#"+iconColor));
        // The first icon gets a bottom padding of a quarter of iconPadding, 9 px with an 18 px
        // margin; the second icon gets none.
        allThemeTabIcon.setPadding(iconPadding,0, iconPadding,iconPadding/4);

        allThemeTab.setBackgroundColor(Color.parseColor("#"+backgroundColor));
        TextView allThemeTabName = (TextView) allThemeTab.findViewById(R.id.tabtext);
        allThemeTabName.setText(context.getResources().getString(R.string.all_themes));
        LauncherUtils.styleTextView(allThemeTabName, 10, fontSize, textColor, typeface, 0);

        //2nd Tab
        View myThemeTab = getLayoutInflater().inflate(R.layout.customtabtheme, null);
        tab.getTabAt(1).setCustomView(myThemeTab);

        ImageView myThemeTabIcon = (ImageView) myThemeTab.findViewById(R.id.tabimage);
        myThemeTabIcon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight/28));
        myThemeTabIcon.setImageResource(R.drawable.ic_unlock);
        myThemeTabIcon.setColorFilter(Color.parseColor("#"+iconColor));
        myThemeTabIcon.setPadding(iconPadding,0, iconPadding,0);

        myThemeTab.setBackgroundColor(Color.parseColor("#"+backgroundColor));
        TextView myThemeTabName = (TextView) myThemeTab.findViewById(R.id.tabtext);
        myThemeTabName.setText(context.getResources().getString(R.string.my_themes));
        // The second label starts in the inactive color because page 0 is shown first.
        LauncherUtils.styleTextView(myThemeTabName, 10, fontSize, tabInactiveColor, typeface, 0);

        // Icons start the same way: first active, second inactive.
        allThemeTabIcon.setColorFilter(Color.parseColor("#"+iconColor));
        myThemeTabIcon.setColorFilter(Color.parseColor("#"+tabInactiveColor));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            // Resets both tabs to the inactive color, then gives the selected page's icon and
            // label the active colors; any other index leaves both inactive.
            @Override
            public void onPageSelected(int i) {
                allThemeTabIcon.setColorFilter(Color.parseColor("#"+tabInactiveColor));
                myThemeTabIcon.setColorFilter(Color.parseColor("#"+tabInactiveColor));

                LauncherUtils.styleTextView(allThemeTabName, 10, fontSize, tabInactiveColor, typeface, 0);
                LauncherUtils.styleTextView(myThemeTabName, 10, fontSize, tabInactiveColor, typeface, 0);
                switch (i) {
                    case 0:
                        allThemeTabIcon.setColorFilter(Color.parseColor("#"+iconColor));
                        LauncherUtils.styleTextView(allThemeTabName, 10, fontSize, textColor, typeface, 0);
                        break;
                    case 1:
                        myThemeTabIcon.setColorFilter(Color.parseColor("#"+iconColor));
                        LauncherUtils.styleTextView(myThemeTabName, 10, fontSize, textColor, typeface, 0);
                        break;
                }
            }
        });


        prefs.getBoolean("SHOW_ADDS", false);
        boolean isAdd = false;
        if (isAdd == true) {
            RelativeLayout advLayout = findViewById(R.id.advLayout);

            adView = new AdView(context);
            // Chooses the test or live banner unit from the SHOW_TEST_ADDS preference.
            boolean isTestAd = prefs.getBoolean("SHOW_TEST_ADDS", false);
            if(isTestAd) {
                adView.setAdUnitId(context.getResources().getString(R.string.all_apps_banner_ads_test));
            }
            else{
                adView.setAdUnitId(context.getResources().getString(R.string.all_apps_banner_ads));
            }
            advLayout.addView(adView);

            loadAd();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (AppConstants.themeApplied) {
            activity.finish();
        }
    }

    /**
     * Pager adapter for the two tabs; position 1 gives MyThemesFragment with its index, position 0
     * and any other the theme store.
     */
    static class ThemePagerAdapter extends FragmentStatePagerAdapter {
        ThemePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            switch(position) {
                case 0:
                    return new ThemeStoreFragment();
                case 1:
                    return MyThemesFragment.newInstance(position);
                default:
                    return new ThemeStoreFragment();
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate its fragments whenever
            // notifyDataSetChanged is called, instead of keeping the existing ones.
            return POSITION_NONE;
        }
    }


}
