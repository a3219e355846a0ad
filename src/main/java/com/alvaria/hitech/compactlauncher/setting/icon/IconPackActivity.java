/*
 * Builds a settings screen for choosing an icon pack entirely in code: a header with a back
 * button, a preview of up to eight launcher apps, and a three-column grid of selectable packs,
 * with a hidden loading overlay on top. onCreate calls initSettings first, because every builder
 * reads the screen size, margin, colors, typeface and icon shape that it stores. Preview icons are
 * loaded on worker threads (IconLoader with IconDrawableTask, and the threads in
 * createIconCluster), and the results are posted back through runOnUiThread. Tapping a pack runs
 * IconPackSwitchTask, which saves the choice to the ICON_PACKAGE preference and then rebuilds the
 * preview and the grid so that they reflect it.
 */
package com.alvaria.hitech.compactlauncher.setting.icon;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvaria.hitech.compactlauncher.R;
import app.animation.StrokeView;
import app.model.ListEntry;
import app.data.AppDatabase;
import com.alvaria.hitech.compactlauncher.utils.AppConstants;
import app.util.LauncherState;
import app.util.ThemeScanner;
import app.util.AppPrefs;
import app.util.LauncherUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IconPackActivity extends AppCompatActivity {

    /**
     * Set to this activity in initSettings; it is the Context for every view built here and is
     * captured by worker threads and click handlers.
     */
    Context context;
    List<ListEntry> iconPacks;
    /**
     * A private preferences file, read in initSettings for colors, font and shape, and written by
     * IconPackSwitchTask with the chosen ICON_PACKAGE.
     */
    private SharedPreferences prefs;
    /**
     * Overlay from LauncherUtils.createLoadingView, visible only while an icon pack switch is
     * running.
     */
    private RelativeLayout loadingView;

    /**
     * Base spacing unit, screenWidth / 60 (18 px on a 1080 px wide screen); it is package-visible
     * because IconDrawableTask passes it to createShapedIcon.
     */
    int margin;
    private Typeface typeface;
    private int fontSize;
    /**
     * Static, so all instances share the last values read in initSettings; both icon builders pass
     * them to LauncherUtils.createShapeBackdrop.
     */
    private static String shapeColor;
    private static int shapeType;

    /**
     * Colors are hex strings without '#', which is prepended at each Color.parseColor call;
     * initSettings overwrites this default in both themes.
     */
    private String dividerColor = "E8E8E8";
    private String textColor;
    private String backgroundColor;
    private String iconColor;
    /**
     * Also this activity, set in initSettings; IconLoader and the cluster threads call
     * runOnUiThread on it, so it must be set before createPreview runs.
     */
    Activity activity;
    private boolean darkTheme;
    private int screenWidth;
    private int screenHeight;

    //preview layout
    private RelativeLayout previewLayout;
    //icon list layout
    private RelativeLayout iconListLayout;

    /**
     * Appends a full-width strip one pixel tall in dividerColor, used under the header.
     */
    private void addDivider(LinearLayout linearLayout, Context context) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        relativeLayout.setBackgroundColor(Color.parseColor("#"+dividerColor));
        linearLayout.addView(relativeLayout);
    }

    /**
     * Returns a square backdrop of side screenWidth / 7 in the current shape and color, with the
     * drawable inset inside it by spacing plus a quarter of spacing. On a 1080 px screen the size
     * is 154, and a margin of 18 gives a padding of 18 + 4 = 22. IconDrawableTask calls it on the
     * UI thread.
     */
    final RelativeLayout createShapedIcon(final Context context, final Drawable drawable, final int spacing) {
        int size = this.screenWidth / 7;
        int padding = spacing + (spacing / 4);
        RelativeLayout shapeLayout = LauncherUtils.createShapeBackdrop(context, shapeType, size, size, spacing, shapeColor, shapeColor);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        shapeLayout.setLayoutParams(layoutParams);
        layoutParams.addRule(13);
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -1);
        imageView.setLayoutParams(layoutParams2);
        layoutParams2.addRule(13);
        imageView.setImageDrawable(drawable);
        shapeLayout.addView(imageView);
        imageView.setPadding(padding, padding, padding, padding);
        return shapeLayout;
    }

    /**
     * Switching is done on the UI thread: onPreExecute updates state and shows the overlay, and
     * onPostExecute rebuilds the views and hides it.
     */
    private class IconPackSwitchTask extends AsyncTask<String, Void, String> {

        String packageName;

        IconPackSwitchTask(String packageName) {
            this.packageName = packageName;
        }

        @Override
        protected String doInBackground(String... strArr) {
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Shows the overlay, then resets ThemeIconResolver's parsed flag and sets its
            // themePackage to the chosen package before any view is rebuilt. The preference is
            // written with apply, whose in-memory update is immediate, so the grid rebuilt in
            // onPostExecute already marks the new choice.
            loadingView.setVisibility(View.VISIBLE);
            ThemeScanner.ThemeIconResolver.parsed = false;
            ThemeScanner.ThemeIconResolver.themePackage = this.packageName;
            prefs.edit().putString("ICON_PACKAGE", this.packageName).apply();
        }

        @Override
        protected void onPostExecute(String result) {
            // Replaces the preview, held as child 0 of previewLayout, with a fresh one so that its
            // icons are loaded again. iconListLayout needs no null check, because onCreate assigns
            // it before building the list whose cells start this task.
            if ( previewLayout != null && previewLayout.getChildAt(0) != null) {
                previewLayout.removeViewAt(0);
                previewLayout.addView(createPreview(context), 0);
            }
            if (iconListLayout.getChildAt(0) != null) {
                iconListLayout.removeViewAt(0);
                iconListLayout.addView(createIconPackList(context));
            }
            // Sets the shared AppConstants.iconPackChanged flag, then hides the overlay once both
            // rebuilds are done.
            AppConstants.iconPackChanged = true;
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Draws a folder-like tile: up to four of the given entries as small icons inside one backdrop
     * of side screenWidth / 7. On a 1080 px screen the size is 154, the radius 38, the icon side
     * 58 and the padding 4.
     */
    private RelativeLayout createIconCluster(final Context context, final List<ListEntry> list) {
        int size = screenWidth / 7;
        int radius = (size * 25) / 100;
        int iconSize = (size * 38) / 100;
        int padding = (size * 3) / 100;
        RelativeLayout shapeLayout = LauncherUtils.createShapeBackdrop(context, shapeType, size, size, margin, shapeColor, shapeColor);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        shapeLayout.setLayoutParams(layoutParams);
        layoutParams.addRule(13);
        // Each of the first four positions gets an angle whose sine and cosine place the icon
        // diagonally from the center: position 0 goes top-left, 1 top-right, 2 bottom-left and 3
        // bottom-right.
        double angle = 0;
        for (int position = 0; position < list.size(); position++) {
            if (position == 0) {
                angle = 3.9269908169872414d;
            }
            if (position == 1) {
                angle = 2.356194490192345d;
            }
            if (position == 2) {
                angle = -0.7853981633974483d;
            }
            if (position == 3) {
                angle = 0.7853981633974483d;
            }
            // only the first four apps are drawn, one per corner
            if (position == 0 || position == 1 || position == 2 || position == 3) {
                // posX adds sine times radius to the center, and posY adds cosine times radius;
                // the casts truncate toward zero. For position 0, sin and cos are both about
                // -0.707, so both values are (int)(77 - 26.9) = 50.
                double center = (double) (size / 2);
                double distance = (double) radius;
                double sin = Math.sin(angle);
                Double.isNaN(distance);
                Double.isNaN(center);
                int posX = (int) (center + (sin * distance));
                double cos = Math.cos(angle);
                Double.isNaN(distance);
                Double.isNaN(center);
                int posY = (int) (center + (distance * cos));
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconSize));
                imageView.setPadding(padding, padding, padding, padding);
                // setX/setY place the view's top-left corner, so half the icon (29) is subtracted
                // to center it on (posX, posY); position 0 lands at (21, 21).
                int halfIcon = iconSize / 2;
                imageView.setX((float) (posX - halfIcon));
                imageView.setY((float) (posY - halfIcon));
                shapeLayout.addView(imageView);
                int index = position;
                // Each icon loads on its own thread, which keeps loadAppIcon off the UI thread,
                // and the drawable is set on the UI thread through activity.runOnUiThread. index
                // and imageView are captured per iteration, so each thread fills its own view.
                new Thread(new Runnable() {

                    public void run() {
                        final Drawable drawable = LauncherUtils.loadAppIcon(context, list.get(index).name, list.get(index).tag, null, null);
                        activity.runOnUiThread(new Runnable() {

                            public void run() {
                                imageView.setImageDrawable(drawable);
                            }
                        });
                    }
                }).start();
            }
        }
        return shapeLayout;
    }

    /**
     * Adds a row of height screenWidth / 8 (135 px on a 1080 px screen) holding a back icon that
     * finishes the activity and a centered title, then a divider below it.
     */
    private void createHeader(Context context, LinearLayout linearLayout) {
        int headerHeight = screenWidth / 8;
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, headerHeight));
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(linearLayout2);
        int padding = headerHeight / 4;
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(headerHeight, headerHeight));
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setImageResource(R.drawable.ic_back);
        imageView.setColorFilter(Color.parseColor("#" + iconColor));
        linearLayout2.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                activity.finish();
            }
        });
        TextView textView = new TextView(context);

        // Weight 1 lets the title fill the rest of the row, and the right margin equal to the back
        // icon's width keeps the centered text in line with the screen center.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, headerHeight, 1);
        layoutParams.setMargins(0, 0, headerHeight, 0);
        textView.setLayoutParams(layoutParams);
        textView.setText(context.getResources().getString(R.string.icon_pack));

        LauncherUtils.styleTextView(textView, 18, fontSize, textColor, typeface, 1);
        textView.setGravity(Gravity.CENTER);
        linearLayout2.addView(textView);
        addDivider(linearLayout, context);
    }

    /**
     * Builds a scrollable grid listing the built-in default, the system icons, and then every pack
     * returned by ThemeScanner.scanThemes. labels and keys are parallel lists: entry i has display
     * text labels[i] and key keys[i].
     */
    private RelativeLayout createIconPackList(Context context) {
        ArrayList<String> labels = new ArrayList<>();
        final ArrayList<String> keys = new ArrayList<>();

        // The first two keys are fixed, and their package parts (the launcher's own package and
        // SYSTEM) are what selectIconPack stores. ICON_PACKAGE defaults to the launcher package,
        // so the default entry shows the check mark until a choice is saved.
        labels.add(context.getResources().getString(R.string.default_icon));
        keys.add("com.alvaria.hitech.compactlauncher##");
        labels.add(context.getResources().getString(R.string.system_icon));
        keys.add("SYSTEM##");

        Iterator<Map.Entry<String, ThemeScanner.ThemeIconResolver>> it = new ThemeScanner().scanThemes(context).entrySet().iterator();
        PackageManager packageManager = context.getPackageManager();
        while (it.hasNext()) {
            String key = it.next().getKey();
            ApplicationInfo applicationInfo = null;
            // A pack whose package is not installed raises NameNotFoundException; it is still
            // listed, labeled (unknown).
            try {
                applicationInfo = packageManager.getApplicationInfo(key.split("##")[0], 0);
            } catch (PackageManager.NameNotFoundException unused) {
            }
            labels.add((String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)"));
            keys.add(key);
        }
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.screenWidth, -1);
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
        relativeLayout.setLayoutParams(layoutParams);
        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(this.screenWidth, -1));
        scrollView.setPadding(0, 0, 0, 0);
        // Offsets the list two margins below its container's top.
        scrollView.setY((float) (margin * 2));
        scrollView.setBackgroundColor(Color.TRANSPARENT);
        relativeLayout.addView(scrollView);
        LinearLayout linearLayout = new LinearLayout(context);

        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(this.screenWidth, -2));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        scrollView.addView(linearLayout);
        int iconSize = this.screenWidth / 10;
        int index = 0;
        // index runs across the rows three cells at a time and is increased even for empty cells.
        // With five entries, row 0 holds entries 0-2 and row 1 holds 3-4, and no cells are created
        // past keys.size().
        for (int row = 0; row < labels.size() - 1; row++) {
            LinearLayout linearLayout2 = new LinearLayout(context);
            linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(this.screenWidth, -2));
            linearLayout2.setBackgroundColor(Color.TRANSPARENT);

            linearLayout2.setOrientation(LinearLayout.HORIZONTAL);

            linearLayout.addView(linearLayout2);
            // On a 1080 px screen, icons are 108 px and cells are 360 px wide by 216 + 36 = 252 px
            // tall.
            int width = this.screenWidth;
            int cellWidth = width / 3;
            int cellHeight = (width / 5) + (this.margin * 2);
            for (int column = 0; column < 3; column++) {
                if (index < keys.size()) {
                    // keys have the form "package##name"
                    String[] split = keys.get(index).split("##", 2);
                    final String packageName = split[0];
                    final String activityName = split[1];
                    RelativeLayout relativeLayout2 = new RelativeLayout(context);
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(cellWidth, cellHeight);
                    relativeLayout2.setLayoutParams(layoutParams2);

                    linearLayout2.addView(relativeLayout2);
                    ImageView imageView = new ImageView(context);
                    RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(iconSize, iconSize);
                    imageView.setLayoutParams(layoutParams3);
                    layoutParams3.addRule(14);
                    layoutParams3.addRule(10);
                    // Entry 0 shows the launcher's own round icon from resources; every other
                    // entry gets its icon from loadAppIcon, called with the key's name part and
                    // package part on the UI thread.
                    if (index == 0) {
                        imageView.setImageResource(R.mipmap.ic_launcher_round);
                    } else {
                        imageView.setImageDrawable(LauncherUtils.loadAppIcon(context, activityName, packageName, null, null));
                    }
                    relativeLayout2.addView(imageView);
                    TextView textView = new TextView(context);
                    RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(cellWidth, -2);
                    layoutParams4.addRule(14);
                    // The label sits half a margin below the icon, and the check mark sits a
                    // further half icon lower: 9 + 108 = 117 px and 9 + 108 + 54 = 171 px from the
                    // top on a 1080 px screen.
                    layoutParams4.setMargins(0, (this.margin / 2) + iconSize, 0, 0);
                    textView.setLayoutParams(layoutParams4);
                    textView.setText((CharSequence) labels.get(index));
                    textView.setGravity(Gravity.CENTER);
                    relativeLayout2.addView(textView);
                    
                    LauncherUtils.styleTextView(textView, 12, fontSize, textColor, typeface, 0);
                    ImageView imageView2 = new ImageView(context);
                    RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(iconSize / 2, iconSize / 2);
                    layoutParams5.addRule(14);
                    layoutParams5.setMargins(0, (this.margin / 2) + iconSize + (iconSize / 2), 0, 0);
                    imageView2.setLayoutParams(layoutParams5);
                    imageView2.setImageResource(R.drawable.right_check);
                    imageView2.setColorFilter(Color.parseColor("#"+textColor));
                    // Only a cell whose package part equals the saved ICON_PACKAGE shows the check
                    // mark; INVISIBLE rather than GONE keeps every cell laid out the same.
                    if (packageName.equals(this.prefs.getString("ICON_PACKAGE", "com.alvaria.hitech.compactlauncher"))) {
                        imageView2.setVisibility(View.VISIBLE);
                    } else {
                        imageView2.setVisibility(View.INVISIBLE);
                    }
                    relativeLayout2.addView(imageView2);
                    // The handler captures this cell's packageName and activityName, so each tap
                    // switches to its own entry.
                    relativeLayout2.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View view) {
                            selectIconPack(context, packageName, activityName);
                        }
                    });
                }
                index++;
            }
        }

        // Two labels or fewer means scanThemes found no packs, so the built-in entries are
        // followed by an explanation and a tappable link text.
        if (labels.size() <= 2) {
            TextView textView2 = new TextView(context);
            RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(this.screenWidth, -2);
            textView2.setLayoutParams(layoutParams6);
            textView2.setPadding(this.screenWidth / 15, this.screenWidth / 15, this.screenWidth / 15, 0);
            textView2.setText(context.getResources().getString(R.string.no_iconpack));
            textView2.setLineSpacing(TypedValue.applyDimension(1, 10.0f, context.getResources().getDisplayMetrics()), 0.8f);
            textView2.setTextColor(Color.BLACK);
            textView2.setBackgroundColor(Color.TRANSPARENT);
            textView2.setEllipsize(TextUtils.TruncateAt.END);

            textView2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            linearLayout.addView(textView2);
            LauncherUtils.styleTextView(textView2, 12, fontSize,textColor, typeface, 0);
            textView2.setMaxLines(Integer.MAX_VALUE);
            TextView textView3 = new TextView(context);
            textView3.setLayoutParams(layoutParams6);
            textView3.setPadding(this.screenWidth / 15, this.screenWidth / 25, this.screenWidth / 15, 0);
            textView3.setText(context.getResources().getString(R.string.iconpack));
            textView3.setTextColor(Color.BLACK);
            textView3.setBackgroundColor(Color.TRANSPARENT);
            textView3.setEllipsize(TextUtils.TruncateAt.END);
            textView3.setMaxLines(1);
            textView3.setPaintFlags(textView3.getPaintFlags() | 8);
            textView3.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            linearLayout.addView(textView3);

            LauncherUtils.styleTextView(textView3, 12, fontSize, textColor, typeface, 1);
            textView3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Opens a store search through an ACTION_VIEW intent; when no app can handle
                    // it, ActivityNotFoundException is caught and only its stack trace is printed.
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/search?q=icon%20pack&c=apps")));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        return relativeLayout;
    }

    /**
     * Must run before any view is built. It sets context, activity, prefs, the screen size and
     * margin, loads the typeface named by SELECTED_TYPEFACE from assets, and picks the colors for
     * the theme.
     */
    private void initSettings() {
        this.context = this;
        this.activity = this;
        this.prefs = getSharedPreferences("com.alvaria.hitech.compactlauncher", Context.MODE_PRIVATE);
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;
        this.margin = this.screenWidth / 60;
        AppDatabase databaseHelper = AppDatabase.getInstance();
        this.iconPacks = databaseHelper.getAppList(context);
        this.prefs.getString("THEME_COLOR", "000000");
        this.typeface = Typeface.createFromAsset(getAssets(), this.prefs.getString("SELECTED_TYPEFACE", "fonts/FjallaOne-Regular.ttf"));
        this.fontSize = this.prefs.getInt("FONT_SIZE", 10);
        shapeType = this.prefs.getInt("ICON_SHAPE_NUMBER", 3);
        shapeColor = this.prefs.getString("ICON_SHAPE_COLOR", "FF0000");
        // The dark theme uses a 000000 background and FFFFFF text, the light theme the reverse;
        // iconColor and dividerColor change with them.
        if (this.prefs.getBoolean(AppConstants.DARK_THEME, false)) {
            this.backgroundColor = "000000";
            this.textColor = "FFFFFF";
            this.iconColor = "D3D3D3";
            this.dividerColor = "282828";
            this.darkTheme = true;
        } else {
            this.backgroundColor = "FFFFFF";
            this.textColor = "000000";
            this.iconColor = "000000";
            this.dividerColor = "E8E8E8";
            this.darkTheme = false;
        }
        LauncherUtils.applyLanguage(this.activity, AppPrefs.instance);
        // On API 23 and up, a light theme adds the light status bar flag (plus one more flag from
        // API 26), both bars take the background color, and the method returns. The block below
        // therefore runs only on API 21 and 22.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int systemUiVisibility = this.activity.getWindow().getDecorView().getSystemUiVisibility();
            if (!this.darkTheme) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    systemUiVisibility |= 16;
                }
            }
            this.activity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
            this.activity.getWindow().setStatusBarColor(Color.parseColor("#"+this.backgroundColor));
            this.activity.getWindow().setNavigationBarColor(Color.parseColor("#"+this.backgroundColor));
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.activity.getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.setNavigationBarColor(Color.parseColor("#"+this.backgroundColor));
            window.setStatusBarColor(Color.parseColor("#"+this.backgroundColor));
        }
    }

    /**
     * Builds a mock home screen: a StrokeView outline and, near the bottom, up to eight entries of
     * LauncherState.apps in two rows of four. On a 1080 px screen the rows are 180 px tall and the
     * cells 810 / 4 - 9 = 193 px square.
     */
    private RelativeLayout createPreview(Context context) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.screenWidth, -1);
        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
        layoutParams.addRule(14);
        StrokeView tintedLayout = new StrokeView(context, this.textColor, this.screenWidth);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((this.screenWidth * 3) / 4 + (this.margin * 3), -1);
        tintedLayout.setLayoutParams(layoutParams2);

        layoutParams2.addRule(14);
        // Negative offsets lift the outline by three margins and the app rows by six.
        tintedLayout.setY((float) (-this.margin * 3));
        relativeLayout.addView(tintedLayout);
        tintedLayout.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout linearLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(((this.screenWidth * 3) / 4) - (this.margin * 2), this.screenHeight / 5);

        linearLayout.setLayoutParams(layoutParams3);
        layoutParams3.addRule(14);
        layoutParams3.addRule(12);
        linearLayout.setBackgroundColor(Color.TRANSPARENT);

        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setY((float) (-this.margin * 6));
        relativeLayout.addView(linearLayout);
        int rowHeight = this.screenWidth / 6;
        int cellSize = (((this.screenWidth * 3) / 4) / 4) - (this.margin / 2);
        int index = 0;
        for (int row = 0; row < 2; row++) {
            LinearLayout linearLayout2 = new LinearLayout(context);
            linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(-1, rowHeight));

            linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout2.setBackgroundColor(Color.TRANSPARENT);
            int column = 0;
            while (column <= 3) {
                // Cells are added only while apps remain, so fewer than eight apps leave the grid
                // short; index carries over, so row 1 continues where row 0 stopped.
                if (index < LauncherState.apps.size()) {
                    RelativeLayout relativeLayout2 = new RelativeLayout(context);
                    relativeLayout2.setLayoutParams(new RelativeLayout.LayoutParams(cellSize, cellSize));
                    relativeLayout2.setBackgroundColor(Color.TRANSPARENT);

                    // Entries with children are drawn as a cluster of up to four icons. Other
                    // entries get an empty cell that an IconLoader thread fills later through
                    // IconDrawableTask.
                    if (LauncherState.apps.get(index).children != null) {
                        relativeLayout2.addView(createIconCluster(context, LauncherState.apps.get(index).children));
                    } else {
                        new Thread(new IconLoader(this, context,index,relativeLayout2)).start();
                    }
                    linearLayout2.addView(relativeLayout2);
                    index++;
                }
                column++;
            }
            linearLayout.addView(linearLayout2);
        }
        return relativeLayout;
    }

    /**
     * Called from a cell's click handler on the UI thread, which is where AsyncTask.execute must
     * be called.
     */
    private void selectIconPack(final Context context, final String packageName, final String activityName) {
        new IconPackSwitchTask(packageName).execute(new String[0]);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // requestWindowFeature comes before setContentView, as Android requires, and initSettings
        // comes before any builder so that sizes and colors are set.
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initSettings();
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        relativeLayout.setBackgroundColor(Color.parseColor("#"+backgroundColor));
        setContentView(relativeLayout);
        LinearLayout linearLayout = new LinearLayout(context);

        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.parseColor("#"+backgroundColor));
        relativeLayout.addView(linearLayout);
        createHeader(context, linearLayout);
        // The preview takes a third of the screen height and the list the remaining two thirds;
        // each is a holder whose first child IconPackSwitchTask replaces.
        this.previewLayout = new RelativeLayout(context);
        this.previewLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.screenWidth, this.screenHeight / 3));
        this.previewLayout.setBackgroundColor(Color.TRANSPARENT);
        this.previewLayout.addView(createPreview(context));
        linearLayout.addView(this.previewLayout);

        this.iconListLayout = new RelativeLayout(context);
        this.iconListLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.screenWidth, (this.screenHeight * 2) / 3));
        this.iconListLayout.addView(createIconPackList(context));
        this.iconListLayout.setBackgroundColor(Color.TRANSPARENT);
        linearLayout.addView(this.iconListLayout);
        // Added after the content so that it draws on top of it.
        RelativeLayout progressLayout = LauncherUtils.createLoadingView(context,this.screenWidth, this.margin, context.getResources().getString(R.string.please_wait), "#"+this.backgroundColor, "#"+this.textColor);
        this.loadingView = progressLayout;
        relativeLayout.addView(progressLayout);
        this.loadingView.setVisibility(View.GONE);
    }
}
