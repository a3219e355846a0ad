/*
 * Binds a list of ThemeGroup categories into vertical rows, each built in code. A row has a header
 * line, with the category title and a grey 'more' link, above a horizontal RecyclerView that shows
 * the group's themes through its own ThemeAdapter. CategoryHolder finds its views by child index,
 * so the order in which onCreateViewHolder adds views must stay in step with it. Each bind stores
 * the group's locked value and name as tags on the 'more' link, and tapping the link opens
 * CategoryThemesFragment with both in its arguments.
 */
package app.theme;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.ArrayList;

import app.util.AppPrefs;
import app.util.LauncherUtils;
import app.util.ResourceLoader;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final ArrayList<ThemeGroup> categories;
    public final Context context;
    public final ResourceLoader dbHelper;
    public final String borderColorHex;
    public final String textColorHex;
    public final Typeface typeface;
    public final int margin;
    public final AppPrefs settings;
    public final int screenHeight;

    public final int fontSize;
    public final int screenWidth;

    /**
     * categories is a raw ArrayList assigned to a typed field, so its elements must be ThemeGroup
     * or onBindViewHolder fails with ClassCastException. The margin is one sixtieth of the screen
     * width, 18 px at 1080.
     */
    public CategoryAdapter(Context context, Activity activity, ArrayList categories, int screenWidth, int screenHeight, AppPrefs appPrefs, int fontSize, Typeface typeface, String textColorHex, String borderColorHex) {
        this.context = context;
        this.activity = activity;
        this.categories = categories;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.margin = screenWidth / 60;
        this.settings = appPrefs;
        this.fontSize = fontSize;
        this.typeface = typeface;
        this.textColorHex = textColorHex;
        this.borderColorHex = borderColorHex;
        this.dbHelper = new ResourceLoader(activity);
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryHolder categoryViewHolder = (CategoryHolder) viewHolder;
        categoryViewHolder.title.setText(this.categories.get(position).category);
        // A new ThemeAdapter is created on every bind. It is built on the group's own themes list
        // and the same styling values this adapter received.
        ThemeAdapter themeAdapter = new ThemeAdapter(this.context, this.activity, this.categories.get(position).themes, this.screenWidth, this.screenHeight, this.settings, "SHOW_ONCE", this.fontSize, this.typeface, this.textColorHex, this.borderColorHex);
        categoryViewHolder.themesList.setAdapter(themeAdapter);
        // Holders are reused across positions, so these values go into view tags. onClick reads
        // the current row's values from the tapped view, not from any position. Tag keys must be
        // resource ids, which the R.string ids are.
        categoryViewHolder.moreButton.setTag(R.string.TAG_THEME_CATEGORY, this.categories.get(position).locked);
        categoryViewHolder.moreButton.setTag(R.string.TAG_THEME_HEADING, this.categories.get(position).category);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LinearLayout linearLayout = new LinearLayout(this.context);
        // -1 means MATCH_PARENT and -2 means WRAP_CONTENT. The margins are 1.5 margins on the
        // left, 3 on top and 1 at the bottom; with a margin of 18 that gives 27, 54 and 18 px.
        ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        marginLayoutParams.setMargins((this.margin * 3) / 2, this.margin * 3, 0, this.margin);
        linearLayout.setLayoutParams(marginLayoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout linearLayout2 = new LinearLayout(this.context);
        linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(linearLayout2);
        TextView textView = new TextView(this.context);
        // A weight of 1 lets the title take all the width the 'more' link leaves, which pushes the
        // link to the right end of the row.
        textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -1, 1.0f));
        LauncherUtils.styleTextView(textView, 16, this.fontSize, this.textColorHex, typeface, 1);
        textView.setPadding(this.margin, this.margin, this.margin, this.margin);
        linearLayout2.addView(textView);
        TextView textView2 = new TextView(this.context);
        ViewGroup.MarginLayoutParams marginLayoutParams2 = new LinearLayout.LayoutParams(-2, -1);
        marginLayoutParams2.setMargins(0, 0, this.margin * 2, 0);
        textView2.setLayoutParams(marginLayoutParams2);
        LauncherUtils.styleTextView(textView2, 13, this.fontSize, "686868", typeface, 0);
        textView2.setPadding(this.margin, this.margin, this.margin, this.margin);
        // The link text is the 'more' string, then two spaces, then the arrow string.
        textView2.setText(new StringBuilder().append(this.dbHelper.getString(R.string.more)).append("  ").append(this.dbHelper.getString(R.string.arrow_str)).toString());
        linearLayout2.addView(textView2);
        RecyclerView recyclerView = new RecyclerView(this.context, null);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        linearLayout.addView(recyclerView);
        recyclerView.setBackgroundColor(Color.TRANSPARENT);
        // Horizontal orientation makes each category's themes scroll sideways inside the
        // vertically listed rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        return new CategoryHolder(linearLayout);
    }

    public final class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title;
        public TextView moreButton;
        public RecyclerView themesList;

        public CategoryHolder(LinearLayout linearLayout) {
            super(linearLayout);
            // These indexes mirror onCreateViewHolder. Child 0 is the header row, with the title
            // at index 0 and the link at index 1; child 1 is the themes RecyclerView.
            this.title = (TextView) ((LinearLayout) linearLayout.getChildAt(0)).getChildAt(0);
            this.moreButton = (TextView) ((LinearLayout) linearLayout.getChildAt(0)).getChildAt(1);
            this.themesList = (RecyclerView) linearLayout.getChildAt(1);
            this.moreButton.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            Fragment fragment;
            // The locked value is passed under the key themeCategory and the category name under
            // heading. Both tags are cast to String, so they must have been stored as strings.
            String locked = (String) view.getTag(R.string.TAG_THEME_CATEGORY);
            String heading = (String) view.getTag(R.string.TAG_THEME_HEADING);
            Bundle bundle = new Bundle();
            bundle.putString("heading", heading);
            bundle.putString("themeCategory", locked);
            fragment = new CategoryThemesFragment();
            fragment.setArguments(bundle);
            LauncherUtils.showFragment(CategoryAdapter.this.context, fragment);
        }
    }
}
