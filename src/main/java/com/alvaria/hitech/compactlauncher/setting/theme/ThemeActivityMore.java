/*
 * Shows the themes of one category, named by the launching intent, in a two-column grid under a
 * header with a back arrow and the intent's heading. onCreate reads the screen size and the
 * extras. It then calls applyThemeColors, which picks a dark or light palette from the shared
 * preferences, colors the system bars and starts LoadThemeTask, all before the root layout and
 * loading view exist. The task reads font and theme settings and the category's themes on a
 * background thread, then builds the header and grid on the main thread and hides the loading
 * view. onResume closes the screen once the shared themeApplied flag is set.
 */
package com.alvaria.hitech.compactlauncher.setting.theme;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.R;
import app.data.AppDatabase;
import app.theme.ThemeAdapter;
import app.theme2.ThemeItem;
import com.alvaria.hitech.compactlauncher.utils.AppConstants;
import app.util.LauncherState;
import app.util.AppPrefs;
import app.util.LauncherUtils;

import java.util.ArrayList;

public class ThemeActivityMore extends AppCompatActivity {
    /**
     * Both come from the intent extras "heading" and "themeCategory"; getStringExtra gives null
     * when an extra is absent.
     */
    private String heading, themeCategory;
    private Activity activity;
    private Typeface typeface;
    private ArrayList<ThemeItem> themes;
    /**
     * fontSize is read in the background task; margin is set in onCreate to one sixtieth of the
     * screen width, e.g. 1080 px gives 18 px, and spaces the grid from the edges.
     */
    private int  fontSize,  margin;
    /**
     * Palette values are six-digit hex strings without '#', so every use prefixes "#" before
     * Color.parseColor.
     */
    private String statusBarColor,   backgroundColor,  iconColor, textColor, themeColor;
    private SharedPreferences prefs;
    private Context context;
    private int screenWidth, screenHeight;
    private LinearLayout rootLayout;
    /**
     * Stays null until the end of onCreate, which is why the task's pre-execute step checks it.
     */
    private RelativeLayout loadingView;

    boolean darkMode = false;

    private void addDivider(LinearLayout containerLayout, Context context){
        RelativeLayout divider = new RelativeLayout(context);
        divider.setLayoutParams(new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,  1));
        divider.setBackgroundColor(Color.parseColor("#"+backgroundColor));
        containerLayout.addView(divider);
    }

    private void addHeader(Context context, LinearLayout rootLayout){
        // Header height is one eighth of the screen width, e.g. 1080 px gives 135 px; the back
        // icon is a square of that size padded by a quarter of it (33 px) on every side.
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
        // The title takes the remaining weight, and its right margin equal to the header height
        // balances the back icon's width, so the text centers on the whole screen rather than on
        // the leftover space.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, headerHeight, 1f);
        layoutParams.setMargins(0, 0, headerHeight, 0);
        textView.setLayoutParams(layoutParams);
        textView.setText(heading);
        LauncherUtils.styleTextView(textView,18,fontSize,textColor, typeface, Typeface.BOLD);
        textView.setGravity(Gravity.CENTER);
        headerLayout.addView(textView);

        // Added to rootLayout rather than headerLayout, so the line sits below the header instead
        // of beside the title.
        addDivider(rootLayout, context);
    }

    private void applyThemeColors() {
        prefs =  context.getSharedPreferences("com.alvaria.hitech.compactlauncher", Context.MODE_PRIVATE);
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

        // On M and later the window's current system UI flags are kept; only in light mode are
        // extra bits OR'ed in (one more only on O and later) before both bars take statusBarColor,
        // so dark mode leaves the flags as they were.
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
            // Between Lollipop and M only the bar colors are set, and the window must draw system
            // bar backgrounds for those colors to show.
            Window window = activity.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setNavigationBarColor(Color.parseColor("#"+statusBarColor));
            window.setStatusBarColor(Color.parseColor("#"+statusBarColor));
        }
        // The task starts before onCreate has built rootLayout; this works because onPostExecute
        // is posted to the main thread and cannot run until onCreate has returned.
        new LoadThemeTask().execute();
    }

    /**
     * Loads settings and the category's themes off the main thread, then builds the header and
     * grid from them on the main thread.
     */
    private class LoadThemeTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs synchronously inside execute(), which is reached from onCreate
            // before loadingView is created, so on that run the null check skips the call.
            if(loadingView!=null) loadingView.setVisibility(View.VISIBLE);
        }
        @Override
        protected Void doInBackground(Void... voids) {
            // Any exception is printed and swallowed, so onPostExecute still builds the grid from
            // whatever themes were added before the failure, and typeface stays null if the font
            // could not be created.
            try {
                prefs = context.getSharedPreferences("com.alvaria.hitech.compactlauncher", Context.MODE_PRIVATE);
                themeColor = prefs.getString("THEME_COLOR","000000");
                // Defaults used when nothing is stored: theme color "000000", the FjallaOne asset
                // font and font size 10.
                String typevalue = prefs.getString("SELECTED_TYPEFACE", "fonts/FjallaOne-Regular.ttf");
                typeface = Typeface.createFromAsset(getAssets(), typevalue);
                fontSize = prefs.getInt("FONT_SIZE",10);
                themes = new ArrayList<ThemeItem>();
                AppDatabase databaseHelper = AppDatabase.getInstance();
                // The saved home entries are a static cache shared across screens. They are read from the
                // database only when the cache is null or empty.
                if(LauncherState.shortcutList == null || LauncherState.shortcutList.size() == 0) LauncherState.shortcutList = (ArrayList) databaseHelper.getAppList(context);
                // Fills the freshly created themes list in place with the rows for themeCategory.
                databaseHelper.loadThemes(themeCategory, themes);
                LauncherUtils.applyLanguage(activity, AppPrefs.instance);
            } catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // rootLayout already holds the loading view as its first child, so the header and grid
            // are appended after it and show once it is hidden.
            addHeader(context, rootLayout);

            RecyclerView recyclerView = new RecyclerView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.setMargins(margin,margin,margin,0);
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.setHasFixedSize(true);
            rootLayout.addView(recyclerView);

            // Two columns, scrolling vertically, not reversed.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 2,RecyclerView.VERTICAL,false);
            recyclerView.setLayoutManager(layoutManager);
            ThemeAdapter themeAdapter;
            // The adapter receives the same palette, font and screen size used for the header.
            themeAdapter = new ThemeAdapter(context, activity, themes,screenWidth, screenHeight, AppPrefs.instance, "SHOW_ONCE",fontSize, typeface, textColor, iconColor);
            recyclerView.setAdapter(themeAdapter);

            // Hidden only after the adapter is attached, so the spinner covers the whole load.
            if(loadingView!=null) loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Both fields refer to this activity; the helpers and the task use them instead of this.
        context = this;
        activity = this;

        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        margin = screenWidth/60;

        // Read before applyThemeColors starts the task that loads this category.
        heading = this.getIntent().getStringExtra("heading");
        themeCategory = this.getIntent().getStringExtra("themeCategory");

        applyThemeColors();

        rootLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(params);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The root background uses statusBarColor, so it matches the bars: black in dark mode,
        // white in light mode.
        rootLayout.setBackgroundColor(Color.parseColor("#"+statusBarColor));
        setContentView(rootLayout);

        // Created with the palette colors already chosen by applyThemeColors, and added as the
        // first child of the root.
        loadingView = LauncherUtils.createLoadingView(context, screenWidth, margin, context.getResources().getString(R.string.please_wait),
                "#"+statusBarColor, "#"+textColor);
        rootLayout.addView(loadingView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, including the first, so if themeApplied is already true when
        // this screen opens it closes at once.
        if(AppConstants.themeApplied ) {
            finish();
        }
    }
}
