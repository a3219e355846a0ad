/*
 * Builds a full-screen icon pack picker in code: a header with a back arrow, a preview of up to
 * eight apps drawn with the current icon settings, and a three-column grid listing the built-in
 * default, the system icons and each theme that ThemeScanner reports. Tapping a grid cell starts
 * an IconPackLoader. The loader records the choice in the resolver state and preferences, then
 * refills the shared LauncherState drawable cache on a background thread. It then rebuilds the
 * preview and the grid so the check mark moves. The layout fields are set in onCreateView, and the
 * loader's callbacks rely on them. Back navigation refreshes the home screen icons before popping
 * the fragment.
 */
package app.click;

import app.animation.StrokeView;
import app.data.AppDatabase;
import app.drawer.BackHandlingFragment;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.IconParams;
import app.util.LauncherUtils;
import app.util.ResourceLoader;
import app.util.ThemeScanner;
import app.util.ThemeScanner.ThemeIconResolver;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.utils.MyApplication;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class IconPackFragment extends BackHandlingFragment {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    public Context context;
    public FragmentActivity activity;
    public Launcher launcher;
    public ResourceLoader resourceProvider;
    public AppPrefs settings;

    public Typeface typeface;
    public int screenWidth = 0;
    public int screenHeight = 0;
    /**
     * Base spacing unit, one sixtieth of the screen width (1080 px wide gives 18); most margins
     * and offsets below are multiples of it.
     */
    public int unit = 0;
    public String bgColor, fgColor, accentColor, dividerColor;
    public int themeColor;

    /**
     * Filled in onCreateView from AppDatabase; createPreviewPanel draws only its first eight
     * entries.
     */
    public ArrayList appEntries;
    /**
     * Shared by every preview icon; createPreviewPanel reads it again on each rebuild, so it must
     * be set before the first createPreviewPanel call.
     */
    public IconParams iconSettings;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        activity = getActivity();
        this.launcher = (Launcher) activity;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Integer division, so any remainder of the width is dropped.
        unit = screenWidth / 60;
        appEntries = (ArrayList) AppDatabase.getInstance().getAppList(context);

        settings = launcher.prefs;
        resourceProvider = launcher.menuHelper;
        typeface = settings.getTypeface();
        themeColor = settings.getFontSize();
        // Colours are kept as bare hex digits and each use prefixes "#" before parsing.
        if (settings.isDarkMode()) {
            bgColor = "000000";
            fgColor = "FFFFFF";
            accentColor = "D3D3D3";
            dividerColor = "282828";
        } else {
            bgColor = "FFFFFF";
            fgColor = "000000";
            accentColor = "000000";
            dividerColor = "E8E8E8";
        }
        String shapeColor = settings.getIconShapeColor();
        int shapeNumber = settings.getIconShapeNumber();
        int fontSize = 12;

        int[] sizes = {fontSize};
        // Preview cell size: a sixth of the width and 10% taller (1080 px gives 180 by 198).
        int rw = screenWidth / 6;
        int rh = rw * 110 / 100;
        // The local and the field point to the same object, so the settings below also reach
        // createPreviewPanel.
        IconParams iconSettings = new IconParams();
        this.iconSettings = iconSettings;
        iconSettings.width = rw;
        iconSettings.height = rh;
        iconSettings.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        iconSettings.unit = unit;
        iconSettings.textSize = themeColor;
        iconSettings.widthPercent = 90;
        iconSettings.heightPercent = 90;
        iconSettings.iconPercent = 70;
        iconSettings.typeface = typeface;
        iconSettings.iconShape = shapeNumber;
        iconSettings.themeColor = shapeColor;
        iconSettings.useDefault = true;
        iconSettings.x = 0;
        iconSettings.y = 0;
        //for normal shape size
        iconSettings.imagePer = 80;
        iconSettings.sizes = sizes;
        iconSettings.tinted = true;
        iconSettings.circular = false;
        iconSettings.textColor = fgColor;

        // used to avoid click on anything of launcher screen
        RelativeLayout layout = new RelativeLayout(context);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParam);
        // The root is given the theme background so nothing behind the fragment shows through.
        ViewUtils2.appendAndSetBackgroundColor(new StringBuilder().append("#"), bgColor, layout);
        Comparator comparator = LauncherUtils.appNameComparator;
        layout.setOnClickListener(new app.util.NoOpClickListener());

        // create main layer
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setBackgroundColor(Color.parseColor("#" + bgColor));
        layout.addView(mainLayout);

        // title view
        // create header background layer
        int hh = screenWidth / 8;
        LinearLayout headerLayout = new LinearLayout(context);
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, hh));
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(Color.parseColor("#" + bgColor));
        mainLayout.addView(headerLayout);

        //header layout left back arrow
        int left = hh / 4;
        ImageView backImg = new ImageView(context);
        backImg.setLayoutParams(new LinearLayout.LayoutParams(hh, hh));
        backImg.setPadding(left, left, left, left);
        backImg.setImageDrawable(resourceProvider.getDrawable(R.drawable.ic_back));
        backImg.setColorFilter(Color.parseColor("#" + accentColor));
        headerLayout.addView(backImg);
        backImg.setOnClickListener(new LaunchSearchClickListener(this));

        // header center title label
        TextView headerCenterLabel = new TextView(context);
        LinearLayout.LayoutParams headerCenterLabelParam = new LinearLayout.LayoutParams(screenWidth, hh, 1f);
        // The label takes the remaining width by weight, and the right margin equals the arrow
        // width, so the title is centred on the whole screen rather than on the space after the
        // arrow.
        headerCenterLabelParam.setMargins(0, 0, hh, 0);
        headerCenterLabel.setLayoutParams(headerCenterLabelParam);
        headerCenterLabel.setText(resourceProvider.getString(R.string.icon_pack));
        LauncherUtils.styleTextView(headerCenterLabel, 18, themeColor, fgColor, typeface, 1);
        headerCenterLabel.setGravity(Gravity.CENTER);
        headerLayout.addView(headerCenterLabel);

        //Delimitar
        RelativeLayout delimiter = new RelativeLayout(context);
        delimiter.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1));
        delimiter.setBackgroundColor(Color.parseColor("#" + dividerColor));
        mainLayout.addView(delimiter);

        // The preview takes the top third of the screen height and the pack grid the other two
        // thirds; IconPackLoader later swaps the children of both containers.
        previewContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams buttonListParam = new RelativeLayout.LayoutParams(screenWidth, screenHeight / 3);
        previewContainer.setLayoutParams(buttonListParam);
        previewContainer.setBackgroundColor(Color.TRANSPARENT);
        previewContainer.addView(createPreviewPanel(context));
        mainLayout.addView(previewContainer);

        iconListContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams IconListParam = new RelativeLayout.LayoutParams(screenWidth, screenHeight * 2 / 3);
        iconListContainer.setLayoutParams(IconListParam);
        iconListContainer.addView(createIconPackList(context));
        iconListContainer.setBackgroundColor(Color.TRANSPARENT);
        mainLayout.addView(iconListContainer);

        // create loading view
        loadingOverlay = LauncherUtils.createLoadingView(context, screenWidth, unit,
                context.getResources().getString(R.string.please_wait),
                ViewHelper.newBuilder("#BF").append(bgColor).toString(),
                ViewHelper.newBuilder("#").append(fgColor).toString());
        // Added last, so it is drawn over everything; it stays hidden until IconPackLoader shows
        // it while icons reload.
        layout.addView(loadingOverlay);
        loadingOverlay.setVisibility(View.GONE);

        return layout;
    }

    @Override
    public final boolean handleBack() {
        // Home icons are refreshed before popping, so the launcher shows the pack chosen here;
        // returning true marks the back press as handled.
        Launcher.homeController.refreshIcons();
        LauncherUtils.popFragment(launcher);
        return true;
    }


    @Override
    public final boolean handleBackFallback() {
        // Same as handleBack, but pops through the variant that also refreshes.
        Launcher.homeController.refreshIcons();
        LauncherUtils.popFragmentAndRefresh(launcher);
        return true;
    }

    /**
     * These containers are assigned in onCreateView, and IconPackLoader.onPostExecute replaces
     * their first child.
     */
    public RelativeLayout loadingOverlay;
    public RelativeLayout iconListContainer;
    public RelativeLayout previewContainer;

    /**
     * Builds the grid of selectable packs. Labels and keys are kept in two parallel lists, where
     * index i of one matches index i of the other. The two fixed entries come first, followed by
     * the scanned themes. Cells are laid out three to a row, and a single running index walks both
     * lists.
     */
    public final RelativeLayout createIconPackList(Context context) {
        ArrayList<String> iconPacks = new ArrayList();
        ArrayList<String> iconPackPkgName = new ArrayList();
        // add icon packs
        iconPacks.add(resourceProvider.getString(R.string.default_icon));
        // Each key has the form package##name; the part before ## is compared with the saved icon
        // pack name to place the check mark.
        iconPackPkgName.add("com.alvaria.hitech.compactlauncher##");
        iconPacks.add(resourceProvider.getString(R.string.system_icon));
        iconPackPkgName.add("SYSTEM##");

        // create themes
        ThemeScanner scanner = new ThemeScanner();
        PackageManager packageManager = context.getPackageManager();
        // Each theme key is split on ## and only its package part is looked up; if the package is
        // not found, the label falls back to "(unknown)" and the entry is still listed.
        for (Object entry : scanner.scanThemes(context).entrySet()) {
            String pkgName = (String) ((Map.Entry) entry).getKey();
            ApplicationInfo appInfo = null;
            try {
                appInfo = packageManager.getApplicationInfo(pkgName.split("##")[0], 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            iconPacks.add((String) (appInfo != null ? packageManager.getApplicationLabel(appInfo) : "(unknown)"));
            iconPackPkgName.add(pkgName);
        }

        // create content layer
        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setBackgroundColor(Color.TRANSPARENT);
        layout.setLayoutParams(layoutParam);

        // create scroll
        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.setPadding(0, 0, 0, 0);
        scrollView.setY(unit * 2);
        scrollView.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(scrollView);

        // create scroll content
        LinearLayout scrollViewLayout = new LinearLayout(context);
        scrollViewLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollViewLayout.setOrientation(LinearLayout.VERTICAL);
        scrollViewLayout.setBackgroundColor(Color.TRANSPARENT);
        scrollView.addView(scrollViewLayout);

        // create content
        int jLimit = 3;
        int iw = screenWidth / 3;
        int ih = screenWidth / 5;
        int rh = ih + unit * 2;
        int iconIndex = 0;
        int w = screenWidth / 10;
        for (int i = 0; i < iconPacks.size() - 1; i++) {
            LinearLayout contentRowLayout = new LinearLayout(context);
            LinearLayout.LayoutParams rowParam = new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentRowLayout.setLayoutParams(rowParam);
            contentRowLayout.setBackgroundColor(Color.TRANSPARENT);
            contentRowLayout.setOrientation(LinearLayout.HORIZONTAL);
            scrollViewLayout.addView(contentRowLayout);
            for (int j = 0; j < jLimit; j++) {
                // Once the running index passes the last pack, the remaining slots get no view,
                // but the index keeps counting.
                if (iconIndex < iconPackPkgName.size()) {
                    // The limit of 2 keeps a trailing empty part, so pi[1] exists even when
                    // nothing follows ##.
                    String[] pi = iconPackPkgName.get(iconIndex).split("##", 2);
                    String pkgName = pi[0];
                    String name = pi[1];

                    // create item layer
                    RelativeLayout iconPackLayout = new RelativeLayout(context);
                    RelativeLayout.LayoutParams parentLayoutParam = new RelativeLayout.LayoutParams(iw, rh);
                    iconPackLayout.setLayoutParams(parentLayoutParam);
                    contentRowLayout.addView(iconPackLayout);
                    iconPackLayout.setBackgroundColor(Color.TRANSPARENT);

                    //icon image
                    ImageView iconPackImageView = new ImageView(context);
                    RelativeLayout.LayoutParams iconPackParam = new RelativeLayout.LayoutParams(w, w);
                    iconPackImageView.setLayoutParams(iconPackParam);
                    iconPackParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    iconPackParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    // Index 0 is the built-in default entry and shows this app's own round
                    // launcher icon; all other entries get their icon through loadAppIcon.
                    if (iconIndex == 0) {
                        iconPackImageView.setImageResource(R.mipmap.ic_launcher_round);
                    } else {
                        Drawable iconDr = LauncherUtils.loadAppIcon(context, name, pkgName, null, null);
                        iconPackImageView.setImageDrawable(iconDr);
                    }
                    iconPackLayout.addView(iconPackImageView);
                    // label
                    TextView iconPackLabel = new TextView(context);
                    RelativeLayout.LayoutParams iconPackLabelParam = new RelativeLayout.LayoutParams(iw, w * 70 / 100);
                    iconPackLabelParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    // The label starts half a unit below the icon (108 + 9 = 117 for a 1080
                    // width), and the check mark sits one check height further down (117 + 54 =
                    // 171).
                    iconPackLabelParam.setMargins(0, unit / 2 + w, 0, 0);
                    iconPackLabel.setLayoutParams(iconPackLabelParam);
                    iconPackLabel.setText(iconPacks.get(iconIndex));
                    iconPackLabel.setGravity(Gravity.CENTER);
                    iconPackLayout.addView(iconPackLabel);
                    LauncherUtils.styleTextView(iconPackLabel, 11, themeColor, fgColor, typeface, 0);

                    // create check image
                    int s = w / 2;
                    ImageView checkImageView = new ImageView(context);
                    RelativeLayout.LayoutParams checkParam = new RelativeLayout.LayoutParams(s, s);
                    checkParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    checkParam.setMargins(0, unit / 2 + w + s, 0, 0);
                    checkImageView.setLayoutParams(checkParam);
                    Drawable checkDr = resourceProvider.getDrawable(R.drawable.right_check);
                    checkImageView.setImageDrawable(checkDr);
                    ViewUtils.setImageFilterColor(new StringBuilder().append("#"), fgColor, checkImageView);
                    // mark the currently applied icon pack
                    if (pkgName.equals(settings.getIconPackName())) {
                        checkImageView.setVisibility(View.VISIBLE);
                    } else {
                        checkImageView.setVisibility(View.INVISIBLE);
                    }
                    iconPackLayout.addView(checkImageView);

                    // pkgName is captured for each cell, so each tap applies only that cell's
                    // pack.
                    iconPackLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            IconPackLoader iconPackLoader = new IconPackLoader(pkgName);
                            iconPackLoader.execute(new String[0]);
                        }
                    });
                }
                iconIndex++;
            }
        }

        // Two or fewer entries means no themes were found beyond the two fixed ones, so a message
        // and an underlined store link are added below the grid.
        if (iconPacks.size() <= 2) {
            TextView titleLabel = new TextView(context);
            RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleLabel.setLayoutParams(titleParam);
            int padding = screenWidth / 15;
            titleLabel.setPadding(padding, padding, padding, 0);
            titleLabel.setText(resourceProvider.getString(R.string.no_iconpack));
            titleLabel.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.getResources().getDisplayMetrics()), 0.8f);
            titleLabel.setTextColor(Color.parseColor("#" + fgColor));
            titleLabel.setBackgroundColor(Color.TRANSPARENT);
            titleLabel.setEllipsize(TextUtils.TruncateAt.END);
            titleLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            scrollViewLayout.addView(titleLabel);
            LauncherUtils.styleTextView(titleLabel, 12, themeColor, fgColor, typeface, 0);
            titleLabel.setMaxLines(Integer.MAX_VALUE);

            TextView linkLabel = new TextView(context);
            linkLabel.setLayoutParams(titleParam);
            linkLabel.setPadding(padding, screenWidth / 25, padding, 0);
            linkLabel.setText(resourceProvider.getString(R.string.iconpack));
            linkLabel.setBackgroundColor(Color.TRANSPARENT);
            linkLabel.setEllipsize(TextUtils.TruncateAt.END);
            linkLabel.setMaxLines(1);
            linkLabel.setPaintFlags(linkLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            linkLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            scrollViewLayout.addView(linkLabel);
            LauncherUtils.styleTextView(linkLabel, 12, themeColor, fgColor, typeface, 1);
            linkLabel.setOnClickListener(new StorePageClickListener(context));
        }

        return layout;
    }

    /**
     * Builds the sample area: a StrokeView outline centred across three quarters of the width,
     * with up to two rows of four app icons drawn using iconSettings. It is rebuilt after each
     * pack change so the icons show the new pack.
     */
    public final RelativeLayout createPreviewPanel(Context context) {
        RelativeLayout buttonListMainLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams buttonListMainLayoutParam = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        buttonListMainLayout.setLayoutParams(buttonListMainLayoutParam);
        buttonListMainLayout.setBackgroundColor(Color.TRANSPARENT);

        StrokeView view = null;
        RelativeLayout.LayoutParams iconSymParam;
        // The outline is a little wider than the icon block: 810 + 54 = 864 px for a 1080 width,
        // against 810 - 36 = 774 for the content.
        int strokeWidth = screenWidth * 3 / 4 + unit * 3;

        view = new StrokeView(context, fgColor, screenWidth);
        iconSymParam = new RelativeLayout.LayoutParams(strokeWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(iconSymParam);
        iconSymParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        buttonListMainLayout.addView(view);
        view.setBackgroundColor(Color.TRANSPARENT);
        buttonListMainLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);

        LinearLayout contentLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams contentParam = new RelativeLayout.LayoutParams(screenWidth * 3 / 4 - unit * 2, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(contentParam);
        contentParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        contentParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentLayout.setBackgroundColor(Color.TRANSPARENT);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // Lifts the icon rows above the bottom edge by 7% of the screen height (2400 high gives
        // 168 px).
        contentLayout.setY(-screenHeight * 7 / 100f);
        buttonListMainLayout.addView(contentLayout);

        int y = screenWidth / 6;
        // Each icon slot is a quarter of the content block, less half a unit (1080 width: 810 / 4
        // = 202, minus 9 gives 193).
        int x = screenWidth * 3 / 4 / 4 - unit / 2;
        int appListIndex = 0;

        // Two rows, with i running 0 to 3, give at most eight icons; a shorter app list simply
        // leaves slots empty.
        for (int k = 0; k < 2; k++) {
            LinearLayout contentSweepLayout = new LinearLayout(context);
            LinearLayout.LayoutParams contentSweepParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, y);
            contentSweepLayout.setLayoutParams(contentSweepParam);
            contentSweepLayout.setOrientation(LinearLayout.HORIZONTAL);
            contentSweepLayout.setBackgroundColor(Color.TRANSPARENT);
            for (int i = 0; i <= 3; i++) {
                if (appListIndex < appEntries.size()) {
                    RelativeLayout mainLayout5 = new RelativeLayout(context);
                    ViewUtils2.setSizeAndBackground(x, x, mainLayout5, 0);
                    RelativeLayout iconView = LauncherUtils.createIconView(context, activity, (ListEntry) appEntries.get(appListIndex), iconSettings, 1, settings, false);
                    mainLayout5.addView(iconView);
                    contentSweepLayout.addView(mainLayout5);
                    appListIndex++;
                }
            }
            contentLayout.addView(contentSweepLayout);
        }

        return buttonListMainLayout;
    }

    /**
     * Applies a chosen pack in three steps. Resolver state and preferences are updated first on
     * the main thread. The shared drawable cache is then refilled in the background. The picker
     * views are rebuilt once that finishes.
     */
    public final class IconPackLoader extends AsyncTask<String, Integer, String> {
        public String packName;

        public IconPackLoader(String packName) {
            this.packName = packName;
        }

        @Override
        protected void onPreExecute() {
            loadingOverlay.setVisibility(View.VISIBLE);
            // set theme package
            ThemeIconResolver.parsed = false;
            // The resolver state changes before the background rebuild starts, so the reload uses
            // the chosen package with its parsed flag cleared.
            ThemeIconResolver.themePackage = packName;

            // set last used theme in settings
            settings.setIconPackName(packName);
        }

        @Override
        protected String doInBackground(String... unused) {
            Comparator comparator = LauncherUtils.appNameComparator;
            System.currentTimeMillis();
            // rebuild the icon cache of all launchable activities
            if (LauncherState.drawableCache == null) {
                // The cache is created on first use; existing entries are overwritten key by key
                // rather than cleared.
                LauncherState.drawableCache = new HashMap<>();
            }
            PackageManager packageManager = MyApplication.appContext.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Every activity that matches MAIN with the LAUNCHER category is reloaded, under the
            // application context.
            for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
                // A failure on one activity is swallowed, so the remaining icons are still cached.
                try {
                    ActivityInfo activityInfo = info.activityInfo;
                    String packageName = activityInfo.packageName;
                    String name = activityInfo.name;
                    // The cache key is activity name, then ##, then package name.
                    LauncherState.drawableCache.put(name + "##" + packageName,
                            LauncherUtils.loadAppIcon(MyApplication.appContext, name, packageName, packageManager, info));
                } catch (Exception e) {
                }
            }
            return (null);
        }

        @Override
        protected void onPostExecute(String unused) {
            // The old preview is removed and a new one is inserted at index 0, so it keeps its
            // place in the container.
            if (previewContainer != null && previewContainer.getChildAt(0) != null) {
                previewContainer.removeViewAt(0);
                previewContainer.addView(createPreviewPanel(context), 0);
            }
            // The grid is rebuilt as well, so the check mark moves to the newly saved pack.
            if (iconListContainer.getChildAt(0) != null) {
                iconListContainer.removeViewAt(0);
                iconListContainer.addView(createIconPackList(context));
            }
            // Hidden only after both rebuilds, so the old views are never left interactive under
            // the overlay.
            loadingOverlay.setVisibility(View.GONE);
        }
    }
}
