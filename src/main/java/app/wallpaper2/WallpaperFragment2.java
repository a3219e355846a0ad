/*
 * Builds the wallpaper picker screen entirely in code. In onCreateView it reads theme settings
 * from the hosting Launcher and picks dark or light colours. It colours the system bars, then lays
 * out a header with a back icon and title above a one-pixel divider. Wallpaper numbers are loaded
 * from TAB_WALLPAPER in SEQ_NO order and shown in a three-column grid through WallpaperAdapter.
 * Back presses and the back icon both pop this fragment from the launcher.
 */
package app.wallpaper2;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.ArrayList;

import app.data.AppDatabase;
import app.drawer.BackHandlingFragment;
import app.util.AppPrefs;
import app.util.LauncherUtils;
import app.util.NoOpClickListener;
import app.util.ResourceLoader;
import app.wallpaper.ViewHelper;

public class WallpaperFragment2 extends BackHandlingFragment {

    /**
     * The hosting activity is cast to Launcher. Its prefs and menuHelper supply the settings and
     * localized strings, so this fragment only works inside a Launcher.
     */
    public Launcher launcher;
    public Context context;
    public FragmentActivity activity;

    public ArrayList<WallpaperItem> wallpapers;
    public AppPrefs settings;
    public ResourceLoader strings;
    /**
     * Colours are hex strings without the leading "#"; each use adds the "#" before
     * Color.parseColor.
     */
    public String accentColor, backgroundColorHex, iconColorHex, dividerColorHex, textColorHex;
    public Typeface typeface;
    /**
     * Screen sizes are in pixels from the display metrics and drive every layout size on this
     * screen.
     */
    public int screenWidth, screenHeight, fontScale;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        context = getContext();
        activity = getActivity();
        launcher = (Launcher) getActivity();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        settings = launcher.prefs;
        strings = launcher.menuHelper;
        accentColor = settings.getThemeColor();
        typeface = settings.getTypeface();
        fontScale = settings.getFontSize();

        // Dark mode uses black background, white text, light grey icons and a dark divider; light
        // mode reverses the background and text.
        if (settings.isDarkMode()) {
            backgroundColorHex = "000000";
            textColorHex = "FFFFFF";
            iconColorHex = "D3D3D3";
            dividerColorHex = "282828";
        } else {
            backgroundColorHex = "FFFFFF";
            textColorHex = "000000";
            iconColorHex = "000000";
            dividerColorHex = "E8E8E8";
        }

        // The language is applied before any strings are read for the header.
        LauncherUtils.applyLanguage(activity, settings);
        // From API 23, light mode requests dark status bar icons. From API 26 it also requests
        // dark navigation bar icons, so the icons stay visible on a white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();

            if (!settings.isDarkMode()) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }

            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.parseColor(ViewHelper.newBuilder("#").append(backgroundColorHex).toString()));
            activity.getWindow().setNavigationBarColor(Color.parseColor(ViewHelper.newBuilder("#").append(backgroundColorHex).toString()));
        } else if (Build.VERSION.SDK_INT >= 21) {

            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#"+backgroundColorHex));
            window.setStatusBarColor(Color.parseColor("#"+backgroundColorHex));
        }

        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.parseColor("#"+backgroundColorHex));
        // The do-nothing listener makes the root clickable, so taps on empty space are consumed
        // here and not passed to views behind the fragment.
        rootLayout.setOnClickListener(new NoOpClickListener());

        //header
        final int headerHeight = screenWidth/8;
        final int margins = headerHeight/4;
        final int iconSize = headerHeight;
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, headerHeight));
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);

        rootLayout.addView(titleLayout);

        //back
        ImageView back = new ImageView(context);
        back.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
        back.setPadding(margins, margins, margins, margins);
        back.setImageResource(R.drawable.ic_back);
        back.setColorFilter(Color.parseColor("#"+iconColorHex));
        titleLayout.addView(back);
        back.setOnClickListener(new BackClickListener2(this));

        //title
        TextView text = new TextView(context);
        LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(screenWidth, headerHeight,1.0f);
        // The title takes the remaining width through weight 1. Its right margin equals the back
        // icon's width, which keeps the centred text centred on the screen.
        textParam.setMargins(0, 0, headerHeight, 0);
        text.setLayoutParams(textParam);
        text.setText(strings.getString(R.string.wallpaper));
        LauncherUtils.styleTextView(text, 18, fontScale, textColorHex, typeface, Typeface.BOLD);
        text.setGravity(Gravity.CENTER);
        titleLayout.addView(text);

        // Divider line below the header
        RelativeLayout dividerLayout = new RelativeLayout(context);
        dividerLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 1));
        dividerLayout.setBackgroundColor(Color.parseColor("#" + dividerColorHex));
        rootLayout.addView(dividerLayout);

        wallpapers = new ArrayList<>();
        //database
        AppDatabase database = AppDatabase.getInstance();
        wallpapers.clear();
        String[] columns = {"WALLPAPER_NO", "IS_WALLPAPER_LOCKED"};
        // Rows come back ordered by SEQ_NO, which sets the grid order. The column list requests
        // the lock flag, but it is not stored on the items.
        Cursor cursor = database.db.query(false, "TAB_WALLPAPER", columns, null, null, null, null, "SEQ_NO ASC", null);
        // With an empty table the list stays empty and the grid shows no cells.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                WallpaperItem item = new WallpaperItem();
                item.wallpaperNumber = cursor.getInt(0);
                cursor.getString(1);
                wallpapers.add(item);
                cursor.moveToNext();
            }
        }
        // The cursor is closed before the adapter is built, since all needed values have been
        // copied into the list.
        cursor.close();

        //recycler view
        RecyclerView recyclerView = new RecyclerView(context, null);
        // Weight 1 with MATCH_PARENT height lets the grid fill the space below the header and
        // divider.
        LinearLayout.LayoutParams recyclerViewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        recyclerViewParam.gravity = Gravity.CENTER_HORIZONTAL;
        recyclerView.setLayoutParams(recyclerViewParam);
        recyclerView.setHasFixedSize(true);
        rootLayout.addView(recyclerView);

        // Three columns match the adapter's cell width of 33 percent of the screen.
        int spanCount = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Screen width and height are passed as the adapter's item dimensions, and the theme
        // colour is passed as its colorHex for preview rendering.
        WallpaperAdapter adapter = new WallpaperAdapter(context, activity, wallpapers, screenWidth, screenHeight, accentColor, fontScale, textColorHex,  typeface);
        recyclerView.setAdapter(adapter);


        return rootLayout;

    }

    @Override
    public final boolean handleBack() {
        // Always returns true after popping this fragment.
        LauncherUtils.popFragment(launcher);
        return true;
    }

    @Override
    public final boolean handleBackFallback() {
        // The fallback path pops the fragment and also asks the launcher to refresh; it always
        // returns true as well.
        LauncherUtils.popFragmentAndRefresh(launcher);
        return true;
    }
}
