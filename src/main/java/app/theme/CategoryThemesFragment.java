/*
 * Shows the themes stored under one category key as a two-column grid on a full screen.
 * onCreateView reads the screen size, font settings, the two arguments and a dark or light colour
 * set into fields, shows only a loading view and starts LoadThemesTask. The task reads the themes
 * into a new list off the main thread. Back on the main thread it appends the header, divider and
 * grid below the loading view, then hides the loading view. Back pops this screen, and the
 * fallback also reloads the home screen.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.ArrayList;

import app.data.AppDatabase;
import app.drawer.BackHandlingFragment;
import app.theme2.ThemeItem;
import app.util.AppPrefs;
import app.util.LauncherUtils;

/**
 * All themes of one store category, opened by a section's "more" link (CategoryAdapter). The
 * arguments are "heading", the title shown in the header, and "themeCategory", the THEME_CATEGORY
 * key the themes are read under. The two-column grid is loaded off the main thread.
 */
public class CategoryThemesFragment extends BackHandlingFragment {
    public Context context;
    public FragmentActivity activity;
    public Launcher launcher;
    public AppPrefs settings;
    public Typeface typeface;
    public int fontSize, margin, screenWidth, screenHeight;
    public String heading, themeCategory;
    public String backgroundColor, textColor, iconColor, dividerColor;
    public ArrayList<ThemeItem> themes;
    public LinearLayout rootLayout;
    public RelativeLayout loadingView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        activity = getActivity();
        launcher = (Launcher) activity;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // One sixtieth of the width, for example 18 px on a 1080 px screen; it serves as the
        // grid's side and top margin and as the spinner size.
        margin = screenWidth / 60;
        settings = launcher.prefs;
        typeface = settings.getTypeface();
        fontSize = settings.getFontSize();
        // The caller must set an arguments bundle, since it is read here without a null check.
        heading = getArguments().getString("heading");
        themeCategory = getArguments().getString("themeCategory");
        // Colours are bare hex, as on the other theme screens.
        if (settings.isDarkMode()) {
            backgroundColor = "000000";
            textColor = "FFFFFF";
            iconColor = "D3D3D3";
            dividerColor = "282828";
        } else {
            backgroundColor = "FFFFFF";
            textColor = "000000";
            iconColor = "000000";
            dividerColor = "E8E8E8";
        }

        rootLayout = new LinearLayout(context);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        rootLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        // Gives the root a click listener so that taps on its empty space are consumed rather than
        // passed to the views beneath.
        LauncherUtils.setNoOpClickListener(rootLayout);
        // Added first and alone, so the spinner and message fill the screen until the task
        // finishes.
        loadingView = LauncherUtils.createLoadingView(context, screenWidth, margin, launcher.menuHelper.getString(R.string.please_wait), "#" + backgroundColor, "#" + textColor);
        rootLayout.addView(loadingView);

        // Started only after rootLayout and loadingView exist, because onPreExecute and
        // onPostExecute use both; the view is returned before the themes arrive.
        new LoadThemesTask().execute();
        return rootLayout;
    }

    /**
     * Header one eighth of the width tall: the back button and the heading, then a 1 px divider.
     */
    public final void addHeader() {
        // On a 1080 px screen this is 135 px, and the back icon's padding of a quarter of that (33
        // px) leaves a 69 px glyph.
        int headerHeight = screenWidth / 8;
        LinearLayout headerLayout = new LinearLayout(context);
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, headerHeight));
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.addView(headerLayout);

        int padding = headerHeight / 4;
        ImageView backIcon = new ImageView(context);
        backIcon.setLayoutParams(new LinearLayout.LayoutParams(headerHeight, headerHeight));
        backIcon.setPadding(padding, padding, padding, padding);
        backIcon.setImageResource(R.drawable.ic_back);
        backIcon.setColorFilter(Color.parseColor("#" + iconColor));
        headerLayout.addView(backIcon);
        backIcon.setOnClickListener(new ActivityBackClickListener(this));

        TextView titleView = new TextView(context);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(screenWidth, headerHeight, 1f);
        // The right margin equals the back icon's width, so with weight 1 the centred heading sits
        // at the middle of the screen rather than in the middle of the space after the icon.
        titleParams.setMargins(0, 0, headerHeight, 0);
        titleView.setLayoutParams(titleParams);
        titleView.setText(heading);
        LauncherUtils.styleTextView(titleView, 18, fontSize, textColor, typeface, Typeface.BOLD);
        titleView.setGravity(Gravity.CENTER);
        headerLayout.addView(titleView);

        RelativeLayout divider = new RelativeLayout(context);
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(Color.parseColor("#" + dividerColor));
        rootLayout.addView(divider);
    }

    @Override
    public final boolean handleBack() {
        LauncherUtils.popFragment(launcher);
        return true;
    }

    @Override
    public final boolean handleBackFallback() {
        // Pops like handleBack, then has the launcher rebuild its home content under this screen.
        LauncherUtils.popFragmentAndRefresh(launcher);
        return true;
    }

    public final class LoadThemesTask extends AsyncTask<Void, Void, Void> {
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final Void doInBackground(Void... unused) {
            // A new list on each run, handed to loadThemes with themeCategory; the adapter is
            // given this same list in onPostExecute.
            themes = new ArrayList<>();
            AppDatabase.getInstance().loadThemes(themeCategory, themes);
            return null;
        }

        @Override
        public final void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // The header is appended after the loading view, so it only reaches the top once the
            // loading view is set to GONE below, which removes it from the layout.
            addHeader();
            RecyclerView recyclerView = new RecyclerView(context);
            // Weight 1 together with MATCH_PARENT gives the grid the height left under the header
            // and divider.
            LinearLayout.LayoutParams recyclerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            recyclerParams.gravity = Gravity.CENTER_HORIZONTAL;
            recyclerParams.setMargins(margin, margin, margin, 0);
            recyclerView.setLayoutParams(recyclerParams);
            recyclerView.setHasFixedSize(true);
            rootLayout.addView(recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(new ThemeAdapter(context, activity, themes, screenWidth, screenHeight, settings, "SHOW_ONCE", fontSize, typeface, textColor, iconColor));
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        }
    }
}
