/*
 * Renders the alphabetical app list as one row per section, each pairing a letter header with its
 * own nested RecyclerView. Each map in sections must hold the section's AppEntry list under
 * "SECTION_LIST" and its header text under "SECTION_ALPHABET". onCreateViewHolder builds a row
 * once, choosing the nested layout manager from layoutType. onBindViewHolder then writes the
 * header and attaches a newly built AppAdapter for that section. The holder finds both children by
 * index, so the order in which onCreateViewHolder adds them must stay the same.
 */
package app.allapps;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.utils.WrapContentGridLayoutManager;

import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.wallpaper.ViewUtils2;

import java.util.HashMap;
import java.util.List;

/**
 * Section adapter for the alphabetical app list: each row holds a letter
 * header and a nested {@link AppAdapter} with that section's apps
 * (4-column grid or single-column list depending on {@code layoutType}).
 */
public final class SectionGridAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public List<HashMap<String, Object>> sections;
    public final Context context;
    public final int containerWidth;
    public final IconParams settings;
    public final Typeface typeface;
    /**
     * letter feeds only the initial header text, and sectionTag is only passed on to each nested
     * AppAdapter.
     */
    public final String letter, sectionTag, layoutType;
    public final AppPrefs callbacks;

    public SectionGridAdapter(Context context, Activity activity, List<HashMap<String, Object>> sections, int containerWidth, String sectionTag, String layoutType, IconParams settings, AppPrefs callbacks) {
        this.context = context;
        this.activity = activity;
        this.sections = sections;
        this.containerWidth = containerWidth;
        this.sectionTag = sectionTag;
        this.callbacks = callbacks;
        this.typeface = settings.typeface;
        this.layoutType = layoutType;
        this.letter = settings.letter;
        this.settings = settings;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Header height is heightPercent of the cell width, and header width is widthPercent of
        // that height. A width of 200, heightPercent 50 and widthPercent 80 give a header 80 wide
        // and 100 tall, with a right margin of 34.
        int h = settings.width * settings.heightPercent / 100;
        int w = h * settings.widthPercent / 100;
        //text view
        TextView tvLetter = new TextView(context);
        LinearLayout.LayoutParams paramsTv = new LinearLayout.LayoutParams(w, h);
        paramsTv.setMargins(0, 0, settings.width * 17 / 100, 0);
        tvLetter.setLayoutParams(paramsTv);
        tvLetter.setGravity(Gravity.CENTER);
        // The section's alphabet overwrites this text on every bind.
        ViewUtils2.appendAndSetText(new StringBuilder().append("#"), letter, tvLetter);
        // The header font comes from the global theme config, not from settings.typeface, which is
        // kept only to pass to the nested adapters.
        tvLetter.setTypeface(LauncherState.themeConfig.typeface);
        tvLetter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f);
        linearLayout.addView(tvLetter);
        //listview
        RecyclerView recyclerView = new RecyclerView(context, null);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(recyclerView);
        // Only the exact string "GRID_TYPE" gives four columns. Any other layoutType, including
        // null, gives a single column.
        if ("GRID_TYPE".equals(layoutType)) {
            LinearLayoutManager layoutManager = new WrapContentGridLayoutManager(context, 4);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            LinearLayoutManager layoutManager = new WrapContentGridLayoutManager(context, 1);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        }
        return new SectionViewHolder(linearLayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SectionViewHolder sectionView = (SectionViewHolder) holder;
        int pos = sectionView.getAdapterPosition();
        if (sections != null && pos >= 0 && pos < sections.size()) {
            // A section map must hold a List under this key, or this cast throws
            // ClassCastException.
            List<AppEntry> list = (List<AppEntry>) sections.get(pos).get("SECTION_LIST");
            String alphabet = (String) sections.get(pos).get("SECTION_ALPHABET");
            //text view
            sectionView.label.setText(alphabet);
            //listview
            AppAdapter appAdapter;
            // A new AppAdapter is created on every bind and replaces the one a recycled row showed
            // for an earlier section. Its mode follows layoutType, with anything other than
            // GRID_TYPE mapped to LIST_TYPE.
            if ("GRID_TYPE".equals(layoutType)) {
                appAdapter = new AppAdapter(context, activity, list, containerWidth, sectionTag, typeface, "GRID_TYPE", settings, callbacks);
            } else {
                appAdapter = new AppAdapter(context, activity, list, containerWidth, sectionTag, typeface, "LIST_TYPE", settings, callbacks);
            }
            sectionView.appList.setAdapter(appAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    /**
     * Keeps the two children built in onCreateViewHolder, so binding does not have to search the
     * row.
     */
    public final class SectionViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView appList;
        public TextView label;

        public SectionViewHolder(LinearLayout linearLayout) {
            super(linearLayout);
            // Child indexes follow the addView order in onCreateViewHolder: the header at 0 and the nested list at
            // 1.
            label = (TextView) linearLayout.getChildAt(0);
            appList = (RecyclerView) linearLayout.getChildAt(1);
        }
    }
}
