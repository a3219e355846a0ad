/*
 * Shows the wallpaper picker: a header with a back arrow and title above a three-column grid of
 * wallpaper numbers read from the TAB_WALLPAPER table. onCreate first runs configureWindow, which
 * sets the context fields, reads font, theme color and language from the shared preferences, picks
 * a dark or light palette and colors the system bars. onCreate then builds the layout, list and
 * adapter. onResume closes the screen when the shared wallpaperChanged flag is set, and refills
 * the same list and notifies the adapter when wallpaperUnlocked is set.
 */
package com.alvaria.hitech.compactlauncher.setting.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alvaria.hitech.compactlauncher.R;
import app.data.AppDatabase;
import app.wallpaper2.WallpaperAdapter;
import app.wallpaper2.WallpaperItem;
import com.alvaria.hitech.compactlauncher.utils.AppConstants;
import app.util.AppPrefs;
import app.util.LauncherUtils;

import java.util.ArrayList;

public class WallpaperActivity extends AppCompatActivity {

    private Activity activity;
    private Typeface typeface;
    /**
     * Created once in onCreate and refilled in place by loadWallpapers, both there and in
     * onResume.
     */
    private ArrayList<WallpaperItem> wallpapers;
    private int  fontSize;
    /**
     * Palette values are six-digit hex strings without '#'; themeColor, read from THEME_COLOR with
     * default "000000", goes to the adapter.
     */
    private String  statusBarColor,   backgroundColor,  iconColor, textColor, themeColor;
    private SharedPreferences prefs;
    private Context context;
    private int screenWidth, screenHeight;
    private AdView adView;
    /**
     * Kept as a field so onResume can notify it after a reload.
     */
    private WallpaperAdapter adapter;
    boolean darkMode = false;

    private void addDivider(LinearLayout containerLayout, Context context){
        RelativeLayout divider = new RelativeLayout(context);
        divider.setLayoutParams(new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,  1));
        divider.setBackgroundColor(Color.parseColor("#"+backgroundColor));
        containerLayout.addView(divider);
    }

    /**
     * Converts the screen width from pixels to density-independent units, truncating, e.g. 1080 px
     * at density 2.625 gives 411, and asks the ad library for an anchored adaptive banner of that
     * width in the current orientation.
     */
    private AdSize buildAdSize() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    private void addHeader(Context context, LinearLayout rootLayout){
        // Header height is one eighth of the screen width, e.g. 1080 px gives 135 px, with the
        // back icon padded by a quarter of that on every side.
        int headerHeight = screenWidth/8;
        LinearLayout headerLayout = new LinearLayout(context);
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams( screenWidth,  headerHeight));
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.addView(headerLayout);

        int imageWidth = headerHeight/4;
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams( headerHeight, headerHeight));
        imageView.setPadding(imageWidth,imageWidth, imageWidth, imageWidth);
        imageView.setImageResource(R.drawable.ic_back);
        imageView.setColorFilter(Color.parseColor("#"+iconColor));
        headerLayout.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        TextView textView = new TextView(context);
        // The right margin equal to the header height balances the back icon, so the title centers
        // on the full screen width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, headerHeight, 1f);
        layoutParams.setMargins(0, 0, headerHeight, 0);
        textView.setLayoutParams(layoutParams);
        textView.setText(context.getResources().getString(R.string.wallpaper));
        LauncherUtils.styleTextView(textView,18,fontSize,textColor, typeface, Typeface.BOLD);
        textView.setGravity(Gravity.CENTER);
        headerLayout.addView(textView);

        addDivider(rootLayout, context);
    }

    /**
     * Must run first in onCreate: requestWindowFeature has to come before setContentView, and the
     * context and activity fields it sets are used by all later layout code.
     */
    private void configureWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        context = this;
        activity = this;

        prefs =  context.getSharedPreferences("com.alvaria.hitech.compactlauncher", Context.MODE_PRIVATE);

        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        int margin = screenWidth/60;

        themeColor = prefs.getString("THEME_COLOR","000000");

        String typevalue = prefs.getString("SELECTED_TYPEFACE", "fonts/FjallaOne-Regular.ttf");
        typeface = Typeface.createFromAsset(getAssets(), typevalue);

        fontSize = prefs.getInt("FONT_SIZE",10);

        // Runs before the header reads R.string.wallpaper.
        LauncherUtils.applyLanguage(activity, AppPrefs.instance);

        // DARK_THEME defaults to false, so the light palette is used until the preference is set.
        if(prefs.getBoolean(AppConstants.DARK_THEME,false)) {
            statusBarColor = "000000";
            textColor = "FFFFFF";
            iconColor = "D3D3D3";
            backgroundColor = "282828";
            darkMode = true;
        }else {
            statusBarColor = "FFFFFF";
            textColor = "000000";
            iconColor = "000000";
            backgroundColor = "E8E8E8";
            darkMode = false;
        }

        // On M and later the current system UI flags are kept, extra bits are OR'ed in only in
        // light mode (one more only on O and later), and both bars take statusBarColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();

            if(!darkMode) {
                flags |= 0x2000;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    flags |= 0x00000010;
                }
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.parseColor("#"+statusBarColor));

            activity.getWindow().setNavigationBarColor(Color.parseColor("#"+statusBarColor));
        }

        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Between Lollipop and M only the bar colors are set, with the flag that makes the
            // window draw system bar backgrounds.
            Window window = activity.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setNavigationBarColor(Color.parseColor("#"+statusBarColor));
            window.setStatusBarColor(Color.parseColor("#"+statusBarColor));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configureWindow();

        // The root background uses statusBarColor, so it matches the bars.
        LinearLayout rootLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(params);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.parseColor("#"+statusBarColor));
        setContentView(rootLayout);

        // The header is added before the grid so it stays above it.
        addHeader(context, rootLayout);

        wallpapers = new ArrayList<WallpaperItem>();
        // The database is read on the main thread, so the list is filled before
        // the adapter is created.
        AppDatabase databaseHelper = AppDatabase.getInstance();
        loadWallpapers(databaseHelper, wallpapers);

        RecyclerView recyclerView = new RecyclerView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setHasFixedSize(true);
        rootLayout.addView(recyclerView);

        // GridLayoutManager extends LinearLayoutManager, so it can be held in this type; three
        // columns, set to scroll vertically.
        LinearLayoutManager layoutManager =  new GridLayoutManager(context,3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the list filled above together with the screen size, theme color and
        // font settings.
        adapter = new WallpaperAdapter(context, activity, wallpapers,screenWidth, screenHeight, themeColor, fontSize, textColor, typeface);
        recyclerView.setAdapter(adapter);

        prefs.getBoolean("SHOW_ADDS", false);
        // Banner ads are turned off regardless of the stored setting.
        if(false) {
            RelativeLayout adMobLayoutContainer = new RelativeLayout(context);
            adMobLayoutContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            rootLayout.addView(adMobLayoutContainer);

            adView = new AdView(context);
            if(prefs.getBoolean("SHOW_TEST_ADDS", false)) {
                adView.setAdUnitId(context.getResources().getString(R.string.all_apps_banner_ads_test));
            } else {
                adView.setAdUnitId(context.getResources().getString(R.string.all_apps_banner_ads));
            }
            adMobLayoutContainer.addView(adView);
            loadAd();
        }
    }

    /**
     * adView must already exist; the banner size is set before the request is loaded.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = buildAdSize();

        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, including the first, so a wallpaperChanged flag that is already
        // set closes the screen at once.
        if(AppConstants.wallpaperChanged) {
            activity.finish();
        }
        // The flag is cleared before reloading, so each time it is set the list is reloaded once.
        if(AppConstants.wallpaperUnlocked && wallpapers != null) {
            AppConstants.wallpaperUnlocked = false;
            AppDatabase databaseHelper = AppDatabase.getInstance();
            loadWallpapers(databaseHelper, wallpapers);
            // The whole data set is reported changed because the list was cleared and rebuilt.
            if(adapter!=null) adapter.notifyDataSetChanged();
        }
    }

    /** Refills the list in place with the rows of TAB_WALLPAPER in SEQ_NO order. */
    private static void loadWallpapers(AppDatabase database, ArrayList<WallpaperItem> wallpapers) {
        // Clearing first makes a reload replace the entries instead of appending a second copy.
        wallpapers.clear();
        // Non-distinct query of the WALLPAPER_NO column only, with no selection, so every row is
        // read; an empty table gives an empty grid.
        Cursor cursor = database.db.query(false, "TAB_WALLPAPER", new String[]{"WALLPAPER_NO"}, null, null, null, null, "SEQ_NO ASC", null);
        while (cursor.moveToNext()) {
            WallpaperItem item = new WallpaperItem();
            // Index 0 is WALLPAPER_NO, the only column requested.
            item.wallpaperNumber = cursor.getInt(0);
            wallpapers.add(item);
        }
        // Closed after the last row has been read.
        cursor.close();
    }
}
