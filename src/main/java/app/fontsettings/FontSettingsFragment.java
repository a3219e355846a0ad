/*
 * Builds a themed font settings screen in code on top of an inflated layout: a top bar with a back
 * button and title, a one-pixel divider, a two-page pager for font type and font size, and a
 * bottom tab bar with icon tabs. newInstance records the requested page in a static field, which
 * onCreateView reads to choose the first page, the title and the tab tints. The colour fields are
 * filled from the dark-mode preference before any view is coloured. A page-change listener
 * rebuilds both tab views and retitles the bar on each selection, and back handling clears the
 * child page fragments before popping through LauncherUtils.
 */
package app.fontsettings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.utils.TabViewPager;

import app.drawer.BackHandlingFragment;
import app.util.AppPrefs;
import app.util.LauncherUtils;
import app.util.ResourceLoader;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public class FontSettingsFragment extends BackHandlingFragment {

    /**
     * Screen size in pixels, read in onCreateView; every size on this screen is derived from these
     * two values.
     */
    public int screenWidth;
    public int screenHeight;
    public Context context;
    public Launcher launcher;
    public AppPrefs appSettings;
    public ResourceLoader themeResources;
    public Typeface typeface;
    /**
     * screenWidth / 60, so a 1080 px wide screen gives 18, and the tab icon padding of unitSize *
     * 2 becomes 36 px.
     */
    public int unitSize;
    public int textStyle;
    /**
     * The four colour strings are static and so shared by every instance. They hold hex digits
     * without a leading '#', so each use prepends "#" before Color.parseColor.
     */
    public static String backgroundColor;
    public static String textColor;
    public static String iconColor;
    public static String dividerColor;
    /**
     * Static page index written by newInstance and read by onCreateView and the page listener. A
     * value of 0 selects the font type page, and any other value is treated as the font size page.
     */
    public static int selectedTab;
    /**
     * Unlike the static colours, this already includes the '#'. onCreateView replaces it with the
     * value for the current mode.
     */
    public String selectedIconColor = "#b9b9b9";
    public TextView titleView;

    /**
     * The index goes both into the arguments under "val" and into the static selectedTab. Only the
     * static field is read when the view is built.
     */
    public static FontSettingsFragment newInstance(int val) {
        FontSettingsFragment fragment = new FontSettingsFragment();

        Bundle args = new Bundle();
        args.putInt("val", val);
        fragment.setArguments(args);

        selectedTab = val;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context, launcher and the preference fields are only set here, so they stay null until
        // the view is created. The cast requires the host activity to be a Launcher.
        context = getContext();
        launcher = (Launcher) getActivity();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // For example, a 1080 px width gives a unitSize of 18.
        unitSize = screenWidth / 60;
        appSettings = launcher.prefs;
        themeResources = launcher.menuHelper;
        typeface = appSettings.getTypeface();
        textStyle = appSettings.getFontSize();
        // Picks a dark or light palette. This must run before any of the views below call
        // Color.parseColor on these fields.
        if (appSettings.isDarkMode()) {
            backgroundColor = "000000";
            textColor = "FFFFFF";
            iconColor = "D3D3D3";
            dividerColor = "282828";
            selectedIconColor = "#909090";
        } else {
            backgroundColor = "FFFFFF";
            textColor = "000000";
            iconColor = "000000";
            dividerColor = "E8E8E8";
            selectedIconColor = "#b9b9b9";
        }
        RelativeLayout mLinearLayout =
                (RelativeLayout) inflater.inflate(R.layout.activity_font_setting, container, false);
        RelativeLayout backLayout = mLinearLayout.findViewById(R.id.mainBackFont);
        backLayout.setBackgroundColor(Color.parseColor(ViewHelper.newBuilder("#")
                .append(backgroundColor)
                .toString()));
        // setOnClickListener on a View makes it clickable again, so this layout still takes
        // touches even after setClickable(false).
        backLayout.setClickable(false);
        backLayout.setOnClickListener(new app.util.NoOpClickListener());

        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        backLayout.addView(mainLayout);

        // Height of the top bar and side of the square back button: 1080 / 8 = 135 px, with an
        // icon padding of 135 / 4 = 33 px.
        int extraSize = screenWidth / 8;
        LinearLayout topLayout = new LinearLayout(context);
        topLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, extraSize));
        topLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.addView(topLayout);

        int iconPadding = extraSize / 4;
        ImageView backButton = new ImageView(context);
        backButton.setLayoutParams(new LinearLayout.LayoutParams(extraSize, extraSize));
        backButton.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        backButton.setImageDrawable(themeResources.getDrawable(R.drawable.ic_back));
        backButton.setColorFilter(Color.parseColor("#" + iconColor));
        topLayout.addView(backButton);
        backButton.setOnClickListener(new BackClickListener(this));

        titleView = new TextView(context);
        // The weight lets the title take the rest of the row. The right margin equals the back
        // button width, so the centred text sits in the middle of the full screen width.
        LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(screenWidth, extraSize, (float) 1.0);

        textParam.setMargins(0, 0, extraSize, 0);
        titleView.setLayoutParams(textParam);
        LauncherUtils.styleTextView(titleView, 18, textStyle, textColor, typeface, Typeface.BOLD);
        titleView.setGravity(Gravity.CENTER);
        topLayout.addView(titleView);

        RelativeLayout divLayout = new RelativeLayout(context);
        // One pixel high, drawn straight under the top bar.
        divLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        divLayout.setBackgroundColor(Color.parseColor("#" + dividerColor));
        mainLayout.addView(divLayout);


        TabViewPager viewPager = mLinearLayout.findViewById(R.id.tab_Pager);
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Shifts the pager down by the top bar height (screenWidth / 8), so the pages start below
        // the bar.
        viewPager.setY(screenWidth / 8.0F);
        viewPager.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        viewPager.setPagingEnabled(false);
        // With only two pages, a limit of 1 keeps both page fragments alive.
        viewPager.setOffscreenPageLimit(1);
        // The child fragment manager makes the pages belong to this fragment, which is what
        // handleBack later clears.
        FontPagerAdapter fontPagerAdapter = new FontPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(fontPagerAdapter);
        // This runs before the page listener is added below, so the initial selection does not
        // fire it. The title and tab tints for the first page are therefore set by hand after
        // this.
        viewPager.setCurrentItem(selectedTab);

        if (selectedTab == 0) {
            titleView.setText(themeResources.getString(R.string.font_type));
        } else {
            titleView.setText(themeResources.getString(R.string.font_size));
        }


        AppBarLayout appBarLayout = mLinearLayout.findViewById(R.id.appbar);
        // The bottom bar is one twelfth of the screen height, e.g. 1920 / 12 = 160 px, and is
        // pinned to the bottom.
        RelativeLayout.LayoutParams linparam = new RelativeLayout.LayoutParams(screenWidth, screenHeight / 12);
        linparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        appBarLayout.setLayoutParams(linparam);
        appBarLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        TabLayout tabLayout = mLinearLayout.findViewById(R.id.tabs);
        tabLayout.setLayoutParams(new AppBarLayout.LayoutParams(screenWidth, screenHeight / 12));
        // setupWithViewPager creates one tab per adapter page, so getTabAt(0) and getTabAt(1) both
        // exist.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        // Each custom tab view is inflated with no parent, then given an icon, the icon colour
        // through ViewUtils and a padding of unitSize * 2.
        View tabOne = getLayoutInflater().inflate(R.layout.customtab, null);
        tabLayout.getTabAt(0).setCustomView(tabOne);
        ImageView tabimageview = (ImageView) tabOne.findViewById(R.id.tabimage);
        tabimageview.setImageDrawable(themeResources.getDrawable(R.drawable.ic_font_type));
        ViewUtils.setImageFilterColor(new StringBuilder().append("#"), iconColor, tabimageview);
        int padding = unitSize * 2;
        tabimageview.setPadding(padding, padding, padding, padding);

        tabOne.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        View tabTwo = getLayoutInflater().inflate(R.layout.customtab, null);
        tabLayout.getTabAt(1).setCustomView(tabTwo);
        ImageView tabimageviewtwo = (ImageView) tabTwo.findViewById(R.id.tabimage);
        tabimageviewtwo.setImageDrawable(themeResources.getDrawable(R.drawable.ic_font_size));
        ViewUtils.setImageFilterColor(new StringBuilder().append("#"), iconColor, tabimageviewtwo);
        tabimageviewtwo.setPadding(padding, padding, padding, padding);

        tabTwo.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        // The icon of the selected page goes through ViewUtils with iconColor, and the other icon
        // gets selectedIconColor.
        if (selectedTab == 0) {
            ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), iconColor, tabimageview);
            tabimageviewtwo.setColorFilter(Color.parseColor(selectedIconColor));
        }
        if (selectedTab == 1) {
            tabimageview.setColorFilter(Color.parseColor(selectedIconColor));
            ViewUtils.setImageFilterColor(new StringBuilder().append("#"), iconColor, tabimageviewtwo);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int pixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Forces the adapter to refresh its pages on every selection.
                if (viewPager.getAdapter() != null) {
                    viewPager.getAdapter().notifyDataSetChanged();
                }
                // The listener inflates fresh custom views for both tabs on each selection and
                // replaces the ones set in onCreateView.
                View tabOne = getLayoutInflater().inflate(R.layout.customtab, null);
                tabLayout.getTabAt(0).setCustomView(tabOne);
                ImageView tabimageview = (ImageView) tabOne.findViewById(R.id.tabimage);
                tabimageview.setImageDrawable(themeResources.getDrawable(R.drawable.ic_font_type));
                ViewUtils.setImageFilterColor(new StringBuilder().append("#"), iconColor, tabimageview);
                int padding = unitSize * 2;
                tabimageview.setPadding(padding, padding, padding, padding);

                tabOne.setBackgroundColor(Color.parseColor("#" + backgroundColor));

                View tabTwo = getLayoutInflater().inflate(R.layout.customtab, null);
                tabLayout.getTabAt(1).setCustomView(tabTwo);
                ImageView tabimageviewtwo = (ImageView) tabTwo.findViewById(R.id.tabimage);
                tabimageviewtwo.setImageDrawable(themeResources.getDrawable(R.drawable.ic_font_size));
                ViewUtils.setImageFilterColor(new StringBuilder().append("#"), iconColor, tabimageviewtwo);
                tabimageviewtwo.setPadding(padding, padding, padding, padding);

                tabTwo.setBackgroundColor(Color.parseColor("#" + backgroundColor));
                if (selectedTab == 0) {
                    ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), iconColor, tabimageview);
                    tabimageviewtwo.setColorFilter(Color.parseColor(selectedIconColor));
                }
                if (selectedTab == 1) {
                    tabimageview.setColorFilter(Color.parseColor(selectedIconColor));
                    ViewUtils.setImageFilterColor(new StringBuilder().append("#"), iconColor, tabimageviewtwo);
                }
                // Both icons then get selectedIconColor as their colour filter. The switch below
                // passes only the icon at the chosen position through ViewUtils with iconColor.
                tabimageview.setColorFilter(Color.parseColor(selectedIconColor));
                tabimageviewtwo.setColorFilter(Color.parseColor(selectedIconColor));
                // A position other than 0 or 1 leaves the title unchanged, but the adapter only
                // reports two pages.
                switch (position) {
                    case 0:
                        ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), iconColor, tabimageview);

                        titleView.setText(themeResources.getString(R.string.font_type));
                        // Font size and typeface are read again from preferences rather than from
                        // the cached fields, so a font change made on a page shows up in the
                        // title.
                        LauncherUtils.styleTextView(titleView, 18, appSettings.getFontSize(), textColor, appSettings.getTypeface(), Typeface.BOLD);
                        break;
                    case 1:
                        ViewUtils.setImageFilterColor(ViewHelper.newBuilder("#"), iconColor, tabimageviewtwo);
                        titleView.setText(themeResources.getString(R.string.font_size));
                        LauncherUtils.styleTextView(titleView, 18, appSettings.getFontSize(), textColor, appSettings.getTypeface(), Typeface.BOLD);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        return backLayout;
    }

    /**
     * Two-page adapter. Position 0 builds a FontTypeFragment and any other position builds a
     * FontSizeFragment, each given its position under "val".
     */
    public static final class FontPagerAdapter extends FragmentStatePagerAdapter {
        public FontPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        /**
         * Returning null hands no saved page state back to the pager, so restored pages come only
         * from getItem.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    Fragment tabFragment = new FontTypeFragment();
                    Bundle args = new Bundle();
                    args.putInt("val", position);
                    tabFragment.setArguments(args);
                    return tabFragment;
                default:
                    Fragment tabFragment1 = new FontSizeFragment();
                    Bundle args1 = new Bundle();
                    args1.putInt("val", position);
                    tabFragment1.setArguments(args1);
                    return tabFragment1;
            }
        }
    }

    /**
     * commitNow runs the removal at once, so the pages are gone before the launcher pops this
     * fragment. The method returns true in every case.
     */
    @Override
    public boolean handleBack() {
        // Removes the page fragments of this fragment's child manager before popping; before the
        // pager's first layout there are none yet.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment page : getChildFragmentManager().getFragments()) {
            transaction.remove(page);
        }
        transaction.commitNow();
        LauncherUtils.popFragment(launcher);
        return true;
    }

    /**
     * Returns true in every case after calling popFragmentAndRefresh rather than the plain pop
     * used in handleBack.
     */
    @Override
    public boolean handleBackFallback() {
        LauncherUtils.popFragmentAndRefresh(launcher);
        return true;
    }

}
