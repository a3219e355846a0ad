/*
 * Hosts the lock-settings screens as a full-screen pager with two pages, PasscodeFragment first
 * and PasswordRecoveryFragment second, on a background that follows the dark-theme preference.
 * onCreate first colours the system bars through setupSystemBars, then builds the root layout and
 * the pager and fills the pager through FragmentTabAdapter. The pager and this activity are kept
 * in public static fields, and the pager's view id is saved and restored across instance state.
 */
package com.alvaria.hitech.compactlauncher.setting.lockedapps.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.animation.ScrollablePager;
import app.lock.PasscodeFragment;
import app.lock.PasswordRecoveryFragment;
import com.alvaria.hitech.compactlauncher.utils.AppConstants;
import app.util.AppPrefs;
import app.util.LauncherUtils;

import java.util.ArrayList;

public class LockedAppConfigureActivity extends FragmentActivity {
    private SharedPreferences preferences;
    boolean isDarkTheme;
    private Context context;
    /**
     * Static and set in setupSystemBars, so it holds the most recently created instance until
     * another one replaces it.
     */
    public static Activity activity;
    private String backgroundColor;
    /**
     * Static like activity, replaced on each onCreate.
     */
    public static ViewPager viewPager;


    /**
     * Must be the first step of onCreate: requestWindowFeature has to precede setContentView, and
     * the layout code needs the context and backgroundColor set here. As on the lock screen, a
     * light theme gets dark bar icons and both bars take the background colour.
     */
    private void setupSystemBars() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        activity = this;

        preferences = getSharedPreferences("com.alvaria.hitech.compactlauncher", Activity.MODE_PRIVATE);
        LauncherUtils.applyLanguage(activity, AppPrefs.instance);
        if (preferences.getBoolean(AppConstants.DARK_THEME, false)) {
            backgroundColor = "000000";
            isDarkTheme = true;
        } else {
            backgroundColor = "FFFFFF";
            isDarkTheme = false;

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (!isDarkTheme) {
                flags = flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    flags = flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.parseColor("#" + backgroundColor));
            activity.getWindow().setNavigationBarColor(Color.parseColor("#" + backgroundColor));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#" + backgroundColor));
            window.setStatusBarColor(Color.parseColor("#" + backgroundColor));
        }
    }

    /**
     * Page index follows the order of addFragment calls: PasscodeFragment is page 0,
     * PasswordRecoveryFragment is page 1.
     */
    private void setupViewPager(ViewPager viewPager) {
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());

        adapter.addFragment(new PasscodeFragment(),"zero");
        adapter.addFragment(new PasswordRecoveryFragment(),"One");
        viewPager.setAdapter(adapter);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSystemBars();



        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setBackgroundColor(Color.TRANSPARENT);
        layout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        setContentView(layout);


        // ScrollablePager is used in place of a plain ViewPager and fills the whole root layout.
        viewPager = new ScrollablePager(context);
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.setBackgroundColor(Color.TRANSPARENT);
        setupViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // FragmentPagerAdapter needs a container id and names its fragments by it, so reusing the
        // saved id after recreation lets restored fragments match this pager; otherwise a fresh id
        // comes from View.generateViewId.
        viewPager.setId(savedInstanceState != null && savedInstanceState.containsKey("pagerId")
                ? savedInstanceState.getInt("pagerId") : View.generateViewId());
        layout.addView(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });




    }
    /**
     * Keeps fragments in insertion order; getItem returns the prebuilt instance at that position
     * and getCount is the list size.
     */
    public class FragmentTabAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments=new ArrayList<>();
        private ArrayList<String> titles=new ArrayList<>();

        public FragmentTabAdapter(FragmentManager fp) {
            super(fp);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        public void addFragment(Fragment fragment,String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    /**
     * Stores the pager id under "pagerId" for onCreate to reuse; nothing is saved when no pager
     * exists.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewPager != null) {
            outState.putInt("pagerId", viewPager.getId());
        }
    }

    /**
     * Reapplies the saved language setting each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LauncherUtils.applyLanguage(activity, AppPrefs.instance);
    }
}
