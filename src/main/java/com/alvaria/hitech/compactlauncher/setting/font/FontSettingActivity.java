/*
 * Builds a font-settings screen mostly in code on top of a layout resource. The screen has a
 * header row with a back button and a title, a preview pane showing sample text in the saved
 * typeface and size, and a two-page pager with icon tabs for picking font type or font size.
 * setupTheme must run first in onCreate, because it sets the context, preferences, screen metrics
 * and theme colours that every later builder reads. When a pager page is selected, the tab icons
 * are recoloured and the header title is changed. Theme colours are held as six hex digits without
 * '#', and '#' is prepended at each Color.parseColor call.
 */
package com.alvaria.hitech.compactlauncher.setting.font;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.utils.AppConstants;
import com.alvaria.hitech.compactlauncher.utils.TabViewPager;
import app.fontsettings.FontSizeFragment;
import app.fontsettings.FontTypeFragment;
import app.util.AppPrefs;
import app.util.LauncherUtils;

public class FontSettingActivity extends FragmentActivity {

    private TextView titleView;
    /**
     * Unlike the other colour fields, this value already includes the '#'. setupTheme reassigns it
     * for the chosen theme.
     */
    private String inactiveTabColor = "#b9b9b9";
    /**
     * Public and static, so it always refers to the TextView built by the latest
     * createPreviewLayout call on any instance.
     */
    public static TextView sampleTextView;

    /**
     * These four colours are static, so every instance shares them and the most recent setupTheme
     * call decides their values. Each holds hex digits only, e.g. "E8E8E8", and gets the "#"
     * prefix where it is parsed.
     */
    private static String secondaryBackgroundColor;
    private static String backgroundColor;
    private static String primaryTextColor;
    private static String iconColor;

    /**
     * Pixel metrics taken from the display in setupTheme. unitSpacing is one sixtieth of the
     * width, e.g. 1080 / 60 = 18 px, and scales every padding and margin on the screen.
     */
    private int screenWidth,screenHeight,unitSpacing;
    private Typeface typeface;
    private int fontSize;

    private SharedPreferences preferences;
    private Activity activity;
    private Context context;
    boolean isDarkTheme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to come before setContentView, because Android throws if a
        // window feature is requested after content is set.
        setContentView(R.layout.activity_font_setting);
        // Must run before any view is built: context, preferences, screen sizes and theme colours
        // are all unset until it returns.
        setupTheme();

        //Tab to open, passed in by the calling activity
        int positionToShow = getIntent().getIntExtra("TAB_NO",0);

        // The root view from the layout resource takes the theme background, and everything built
        // in code is added into it.
        RelativeLayout mainLayout = findViewById(R.id.mainBackFont);
        mainLayout.setBackgroundColor(Color.parseColor("#"+backgroundColor));

        LinearLayout mainImageLinearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams mainImageLayoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainImageLinearLayout.setLayoutParams(mainImageLayoutParams);
        mainImageLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mainImageLinearLayout.setBackgroundColor(Color.parseColor("#"+backgroundColor));

        mainLayout.addView(mainImageLinearLayout);

        // addHeaderRow assigns titleView, so it must run before the setText calls below.
        addHeaderRow(context,mainImageLinearLayout);

        //This layout is used to show the preview of the selected font and size
        RelativeLayout fontPreviewRelativeLayout = new RelativeLayout(context);
        // The preview is half the screen height minus a tenth. For a 2000 px screen that is 1000 -
        // 200 = 800 px.
        RelativeLayout.LayoutParams fontPreviewRelativeLayoutParams= new RelativeLayout.LayoutParams(screenWidth, (screenHeight / 2) - (screenHeight / 10));
        fontPreviewRelativeLayout.setLayoutParams(fontPreviewRelativeLayoutParams);
        fontPreviewRelativeLayout.setBackgroundColor(Color.TRANSPARENT);
        fontPreviewRelativeLayout.addView(createPreviewLayout(context));

        mainImageLinearLayout.addView(fontPreviewRelativeLayout);

        //This layout is used to show the font and size options
        TabViewPager viewPager = findViewById(R.id.tab_Pager);
        // The pager is half the height minus a twelfth. For 2000 px that is 1000 - 166 = 834 px,
        // using integer division. setY then places it at 1000 - 40 = 960 px from the top.
        RelativeLayout.LayoutParams viewPagerLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (screenHeight / 2) - (screenHeight / 12));
        viewPager.setLayoutParams(viewPagerLayoutParams);
        viewPager.setY((screenHeight / 2) - (screenHeight / 50));
        viewPager.setBackgroundColor(Color.parseColor("#"+backgroundColor));
        viewPager.setPagingEnabled(false);
        FontPagerAdapter adapter = new FontPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // positionToShow comes from the TAB_NO extra, defaulting to 0. The title check treats any
        // value other than 0 as the size page.
        viewPager.setCurrentItem(positionToShow);
        if(positionToShow == 0) {
            titleView.setText(context.getResources().getString(R.string.font_type));
        }
        else
        {
            titleView.setText(context.getResources().getString(R.string.font_size));
        }

        AppBarLayout appBarLayout=(AppBarLayout)findViewById(R.id.appbar);
        RelativeLayout.LayoutParams appBarLayoutParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight/12);
        // The app bar holding the tabs is one twelfth of the screen height and is pinned to the
        // bottom of the root layout.
        appBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
        appBarLayout.setLayoutParams(appBarLayoutParams);
        appBarLayout.setBackgroundColor(Color.TRANSPARENT);

        TabLayout tabLayout=(TabLayout)findViewById(R.id.tabs);

        AppBarLayout.LayoutParams tabsLayoutParams = new AppBarLayout.LayoutParams(screenWidth, screenHeight/12);
        tabLayout.setLayoutParams(tabsLayoutParams);
        // setupWithViewPager creates one tab per adapter page. getTabAt(0) and getTabAt(1) below
        // therefore depend on getCount returning 2.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setBackgroundColor(Color.TRANSPARENT);

        //This imageview is used to show the button to change font type
        View firtab = getLayoutInflater().inflate(R.layout.customtab, null);
        // The inflated view is attached with a null parent, so the tab supplies its layout. The
        // icon gets the active colour here and may be dimmed further down.
        tabLayout.getTabAt(0).setCustomView(firtab);
        ImageView firstTabImageview = firtab.findViewById(R.id.tabimage);
        firstTabImageview.setImageResource(R.drawable.ic_font_type);
        firstTabImageview.setColorFilter(Color.parseColor("#" + iconColor));
        firstTabImageview.setPadding(2 * unitSpacing, 2 * unitSpacing, 2 * unitSpacing, 2 * unitSpacing);
        firtab.setBackgroundColor(Color.parseColor("#"+backgroundColor));

        //This imageview is used to show the button to change font size
        View sectab = getLayoutInflater().inflate(R.layout.customtab, null);
        tabLayout.getTabAt(1).setCustomView(sectab);
        ImageView secondTabImageview = sectab.findViewById(R.id.tabimage);
        secondTabImageview.setImageResource(R.drawable.ic_font_size);
        secondTabImageview.setColorFilter(Color.parseColor("#" + iconColor));
        secondTabImageview.setPadding(2 * unitSpacing, 2 * unitSpacing, 2 * unitSpacing, 2 * unitSpacing);
        sectab.setBackgroundColor(Color.parseColor("#"+backgroundColor));

        // These lines override the colours set above so that only the opening page's icon is
        // highlighted. If positionToShow is neither 0 nor 1, both icons keep iconColor.
        if(positionToShow == 0)
        {
            firstTabImageview.setColorFilter(Color.parseColor("#" + iconColor));
            secondTabImageview.setColorFilter(Color.parseColor(inactiveTabColor));
        }
        if(positionToShow == 1)
        {
            firstTabImageview.setColorFilter(Color.parseColor(inactiveTabColor));
            secondTabImageview.setColorFilter(Color.parseColor("#" + iconColor));
        }

        //Change the imageview color based on the selected page
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            // Both icons are dimmed first, then the selected page's icon is restored and the title
            // is switched. An index outside 0 and 1 would leave both icons dimmed and the title
            // unchanged.
            @Override
            public void onPageSelected(int i) {
                firstTabImageview.setColorFilter(Color.parseColor(inactiveTabColor));
                secondTabImageview.setColorFilter(Color.parseColor(inactiveTabColor));

                switch (i) {
                    case 0:
                        firstTabImageview.setColorFilter(Color.parseColor("#" + iconColor));
                        titleView.setText(context.getResources().getString(R.string.font_type));

                        break;
                    case 1:
                        secondTabImageview.setColorFilter(Color.parseColor("#" + iconColor));
                        titleView.setText(context.getResources().getString(R.string.font_size));

                        break;
                }
            }
        });

    }

    //Fragment pagers to show the font list and size options
    static class FontPagerAdapter extends FragmentStatePagerAdapter
    {
        /**
         * The adapter uses the activity's support FragmentManager passed in from onCreate.
         */
        FontPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 yields a FontTypeFragment. Position 1, and any other position through the
         * fallback return, yields a FontSizeFragment.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position){
                case 0:
                    return new FontTypeFragment();
                case 1:
                    return new FontSizeFragment();
            }
            return new FontSizeFragment();
        }

        @Override
        public int getCount() {
            // Must stay in step with the cases in getItem and the two custom tab views set in onCreate.
            return 2;
        }

        //Pages are always recreated when the data set changes
        @Override
        public int getItemPosition(Object object) {
            // -2 is the value of PagerAdapter.POSITION_NONE, which tells the pager to drop the
            // existing page.
            return -2;
        }
    }

    /**
     * Reads the saved size and typeface again instead of using the fields filled by setupTheme,
     * with the same defaults (size 10 and the bundled asset path). The local typeface shadows the
     * field. Typeface.createFromAsset throws if the stored path does not name an existing asset.
     */
    private RelativeLayout createPreviewLayout(Context context)
    {
        //Fetching the saved values for the font size and font type
        fontSize = preferences.getInt("FONT_SIZE",10);
        String selectedFontType = preferences.getString("SELECTED_TYPEFACE","fonts/FjallaOne-Regular.ttf");
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), selectedFontType);

        RelativeLayout layoutRelativePreview = new RelativeLayout(context);
        // The container fills the preview pane: screen width and the height computed in onCreate.
        layoutRelativePreview.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layoutRelativePreview.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout mainLinearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams mainLinearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainLinearLayout.setLayoutParams(mainLinearLayoutParams);
        layoutRelativePreview.addView(mainLinearLayout);

        layoutRelativePreview.setPadding(unitSpacing,unitSpacing,unitSpacing,unitSpacing);

        mainLinearLayout.setOrientation(LinearLayout.VERTICAL);

        // Replaces the static reference with a new view on every call, so anything holding the
        // previous view keeps a detached TextView.
        sampleTextView = new TextView(context);
        RelativeLayout.LayoutParams textViewLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        sampleTextView.setLayoutParams(textViewLayoutParams);
        mainLinearLayout.addView(sampleTextView);

        sampleTextView.setPadding(2 * unitSpacing, 3 * unitSpacing, 2 * unitSpacing, 2 * unitSpacing);
        sampleTextView.setText(context.getResources().getString(R.string.sample_text));
        sampleTextView.setGravity(Gravity.CENTER);
        // Styles the sample through the shared helper, passing 22 together with the saved size,
        // the theme text colour and the loaded typeface. The line after it lifts any line cap so
        // long sample text can wrap freely.
        LauncherUtils.styleTextView(sampleTextView,22,fontSize,primaryTextColor,typeface,Typeface.NORMAL);
        sampleTextView.setMaxLines(Integer.MAX_VALUE);

        RelativeLayout dividerLayout = new RelativeLayout(context);

        // The divider is one sixth of unitSpacing tall in integer pixels, e.g. 18 / 6 = 3 px. On
        // screens narrower than 360 px, unitSpacing is below 6 and the height rounds to 0.
        RelativeLayout.LayoutParams dividerParam= new RelativeLayout.LayoutParams(screenWidth, unitSpacing/6);
        dividerLayout.setLayoutParams(dividerParam);
        // The margin and the bottom rule are applied to the params object after setLayoutParams.
        // They still take effect because the view keeps that same object and is not yet laid out.
        dividerParam.setMargins(0, 3 * unitSpacing, 0, 0);
        dividerLayout.setBackgroundColor(Color.parseColor("#"+secondaryBackgroundColor));
        layoutRelativePreview.addView(dividerLayout);
        dividerParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);

        return layoutRelativePreview;
    }

    //Setting up variables and theme for the activity
    private void setupTheme()
    {
        // Both fields point at this activity. Later builders and listeners reach the context and
        // finish() through them.
        context = this;
        activity = this;
        preferences = getSharedPreferences("com.alvaria.hitech.compactlauncher", MODE_PRIVATE);
        screenWidth=getResources().getDisplayMetrics().widthPixels;
        screenHeight=getResources().getDisplayMetrics().heightPixels;
        // Integer division: a 1080 px wide screen gives 18, and widths under 60 px would give 0.
        unitSpacing = screenWidth / 60;
        preferences.getString("THEME_COLOR", "000000");
        String selectedFontType = preferences.getString("SELECTED_TYPEFACE","fonts/FjallaOne-Regular.ttf");
        typeface = Typeface.createFromAsset(getAssets(), selectedFontType);
        fontSize = preferences.getInt("FONT_SIZE",10);

        LauncherUtils.applyLanguage(activity, AppPrefs.instance);

        // The dark-theme preference picks one of two fixed palettes. Both branches set all five
        // colours, so nothing from a previous instance carries over.
        isDarkTheme = preferences.getBoolean(AppConstants.DARK_THEME,false);
        if(isDarkTheme)
        {
            backgroundColor = "000000";
            primaryTextColor = "FFFFFF";
            iconColor = "D3D3D3";
            secondaryBackgroundColor = "282828";
            inactiveTabColor = "#909090";
        }
        else
        {
            backgroundColor = "FFFFFF";
            primaryTextColor = "000000";
            iconColor = "000000";
            secondaryBackgroundColor = "E8E8E8";
            inactiveTabColor = "#b9b9b9";
        }
        // On API 23 and above, the light theme adds the light-status-bar flag so system icons stay
        // dark on a white bar, and on API 26 and above it adds the light-navigation-bar flag. In
        // the dark theme, the current flags are written back unchanged, so nothing is cleared
        // here.
        if (Build.VERSION.SDK_INT >= 23) {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            if(!isDarkTheme) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                if (Build.VERSION.SDK_INT >= 26) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.parseColor("#" + backgroundColor));
            activity.getWindow().setNavigationBarColor(Color.parseColor("#" + backgroundColor));
        } else if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#"+backgroundColor));
            window.setStatusBarColor(Color.parseColor("#"+backgroundColor));
        }
    }

    private void addHeaderRow(Context context,LinearLayout mainImageLinearLayout) {

        LinearLayout titleLayout = new LinearLayout(context);
        // The header height is an eighth of the screen width, e.g. 1080 / 8 = 135 px. The back
        // button is a square of that size with 33 px padding on each side.
        int titleHeight = screenWidth / 8;
        LinearLayout.LayoutParams titleLayoutParam = new LinearLayout.LayoutParams(screenWidth, titleHeight);
        titleLayout.setLayoutParams(titleLayoutParam);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainImageLinearLayout.addView(titleLayout);


        //Back button to exit the activity
        ImageView exitActivityImageView = new ImageView(context);
        LinearLayout.LayoutParams exitActivityImageViewParam = new LinearLayout.LayoutParams(titleHeight, titleHeight);
        exitActivityImageView.setLayoutParams(exitActivityImageViewParam);
        exitActivityImageView.setPadding(titleHeight / 4, titleHeight / 4, titleHeight / 4, titleHeight / 4);
        exitActivityImageView.setImageResource(R.drawable.ic_back);
        exitActivityImageView.setColorFilter(Color.parseColor("#"+iconColor));
        titleLayout.addView(exitActivityImageView);
        exitActivityImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the activity and returns to whatever screen started it.
                activity.finish();
            }
        });
        //This textview shows the title to know which tab is selected
        titleView = new TextView(context);

        // The title has weight 1 and a right margin equal to the back button's width. The spare
        // width balances the button on the left, so the centred text sits in the middle of the
        // screen.
        LinearLayout.LayoutParams textViewParam = new LinearLayout.LayoutParams(screenWidth, titleHeight, 1.0f);
        textViewParam.setMargins(0, 0, titleHeight, 0);
        titleView.setLayoutParams(textViewParam);
        LauncherUtils.styleTextView(titleView,18,fontSize,primaryTextColor,typeface,Typeface.BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleLayout.addView(titleView);
        // The divider goes under the header row, between it and the preview pane that onCreate
        // adds next.
        addDivider(mainImageLinearLayout,context);
    }

    private void addDivider(LinearLayout mainImageLinearLayout,Context context) {

        RelativeLayout dividerLayout = new RelativeLayout(context);

        // A fixed one-pixel line across the full width, unlike the preview divider, which scales
        // with unitSpacing.
        RelativeLayout.LayoutParams dividerParam= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        dividerLayout.setLayoutParams(dividerParam);

        dividerLayout.setBackgroundColor(Color.parseColor("#"+secondaryBackgroundColor));

        mainImageLinearLayout.addView(dividerLayout);

    }
}
