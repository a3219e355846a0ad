/*
 * Feeds a RecyclerView of theme thumbnails, one row per ThemeItem in the themes list.
 * onCreateViewHolder builds each row in code as a vertical layout of thumbnail, label and lock
 * icon, and ThemeViewHolder finds those views by child index. onBindViewHolder shows the item's
 * bitmap from IconCache, or a loading image while a ThemeIconTask is started with this adapter. It
 * then stores the theme number, category and locked value as tags on the row. A row click reads
 * those tags back into a Bundle and opens a ThemePickerFragment with it.
 */
package app.theme;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.ArrayList;

import app.theme2.ThemeItem;

import app.util.AppPrefs;
import app.util.IconCache;
import app.util.LauncherUtils;
import app.util.ResourceLoader;
import app.util.ThemeIconTask;

import app.widget.WidgetBuilder;

public final class ThemeAdapter extends RecyclerView.Adapter {
    public final ArrayList<ThemeItem> themes;
    public final String textColor;
    public final String lockColor;
    public final Activity activity;
    public final Context context;
    public final int width, height, padding, textStyle;
    public IconCache bitmapCache;
    public final WidgetBuilder cache;
    public final AppPrefs settings;
    public final ResourceLoader strings;
    public final Typeface typeface;
    public final String source;

    public ThemeAdapter(Context context, Activity activity, ArrayList<ThemeItem> themes, int width,
                        int height, AppPrefs settings, String source,
                        int textStyle, Typeface typeface, String textColor, String lockColor) {
        this.context = context;
        this.activity = activity;
        this.themes = themes;
        this.width = width;
        this.height = height;
        // Spacing unit for every row, a sixtieth of width: for a width of 1080 it is 18 pixels. It
        // also sets the label padding and the lock icon size.
        this.padding = width / 60;
        this.settings = settings;
        this.cache = new WidgetBuilder();
        this.strings = new ResourceLoader(activity);
        this.source = source;
        this.textStyle = textStyle;
        this.typeface = typeface;
        this.textColor = textColor;
        this.lockColor = lockColor;

        /* init cache */
        bitmapCache = IconCache.getInstance();
        bitmapCache.createCache();
    }

    @Override
    public int getItemCount() {
        return this.themes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder holder1 = (ThemeViewHolder) holder;
        // The cache key joins the theme number and category with an underscore, so theme 5 in
        // category abstract gives 5_abstract. The same number in two categories therefore gets two
        // separate entries.
        String imageKey = themes.get(position).themeNo + "_" + themes.get(position).category;

        // bitmapCache is only assigned in the constructor; this fetches the instance again if the
        // field is null at bind time.
        if (bitmapCache == null)
            bitmapCache = IconCache.getInstance();
        Bitmap decodeBitmap = bitmapCache.getBitmap(imageKey);

        if (decodeBitmap != null) {
            holder1.thumbnail.setImageBitmap(decodeBitmap);
        } else {
            // On a cache miss the row shows the loading drawable and a new ThemeIconTask is
            // started with this adapter and the key. Each bind of a row that is still uncached
            // starts another task, even for a key already requested.
            holder1.thumbnail.setImageResource(R.drawable.ic_loading);
            new ThemeIconTask(this, width, height, context, activity, cache, settings).execute(new String[]{imageKey});
        }

        // Only the exact string YES shows the lock; null or any other value hides it. INVISIBLE,
        // unlike GONE, keeps the icon's space, so locked and unlocked rows have the same height.
        if ("YES".equals(this.themes.get(position).locked)) {
            holder1.lockIcon.setVisibility(View.VISIBLE);
        } else {
            holder1.lockIcon.setVisibility(View.INVISIBLE);
        }
        String label = strings.getString(R.string.themes) + " " + this.themes.get(position).themeNo;

        holder1.label.setText(label);

        // These tags carry the item's values to ThemeViewHolder.onClick. The number is stored
        // boxed as an Integer, which the click handler unboxes with its int cast.
        holder1.itemView.setTag(R.string.TAG_THEME_NUMBER, Integer.valueOf(this.themes.get(position).themeNo));
        holder1.itemView.setTag(R.string.TAG_THEME_CATEGORY, this.themes.get(position).category);
        holder1.itemView.setTag(R.string.TAG_THEME_LOCKED, this.themes.get(position).locked);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LinearLayout mainLayout = new LinearLayout(context);
        final LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainParams.setMargins(0, 0, 0, padding);
        mainLayout.setLayoutParams(mainParams);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setPadding(padding, 0, padding, padding);
        mainLayout.setGravity(Gravity.LEFT);

        ImageView appThumb = new ImageView(context);
        // The thumbnail is 40 percent of the given width and height, for example 432 by 768 pixels
        // for 1080 by 1920.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(width * 40 / 100, height * 40 / 100);
        appThumb.setLayoutParams(iconParams);
        mainLayout.addView(appThumb);

        TextView tvTitle = new TextView(context);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvTitle.setLayoutParams(textParams);
        // The label is indented by half a spacing unit on each side and sits one unit below the
        // thumbnail.
        tvTitle.setPadding(padding / 2, padding, padding / 2, 0);
        tvTitle.setGravity(Gravity.LEFT);
        LauncherUtils.styleTextView(tvTitle, 12, textStyle, textColor, typeface, Typeface.NORMAL);
        mainLayout.addView(tvTitle);

        ImageView lockIcon = new ImageView(context);
        // The lock icon is a square three spacing units wide, 54 pixels when width is 1080.
        int iconSize = padding * 3;
        lockIcon.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconSize));
        lockIcon.setImageResource(R.drawable.ic_lock);
        // lockColor must be hex digits without the hash sign, such as FF0000. A value parseColor
        // cannot read throws IllegalArgumentException each time a row is created.
        lockIcon.setColorFilter(Color.parseColor("#" + lockColor));
        mainLayout.addView(lockIcon);
        return new ThemeViewHolder(mainLayout);
    }

    /**
     * Holds the three child views of a row and is the row's click listener. Because the listener
     * is set on the whole layout, a tap anywhere in the row opens the picker.
     */
    public final class ThemeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView thumbnail;
        public TextView label;
        public ImageView lockIcon;

        public ThemeViewHolder(LinearLayout main) {
            super(main);
            // The child indexes must follow the addView order in onCreateViewHolder.
            this.thumbnail = (ImageView) main.getChildAt(0);
            this.label = (TextView) main.getChildAt(1);
            this.lockIcon = (ImageView) main.getChildAt(2);
            main.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The tags are set in onBindViewHolder. An untagged view would make the int cast throw.
            int themeNumber = (int) view.getTag(R.string.TAG_THEME_NUMBER);
            String themeCategory = (String) view.getTag(R.string.TAG_THEME_CATEGORY);
            String isLocked = (String) view.getTag(R.string.TAG_THEME_LOCKED);
            // The keys themeCategory, themeNumber and isThemeLocked are what the new
            // ThemePickerFragment receives as its arguments.
            Bundle bundleThemeParams = new Bundle();
            bundleThemeParams.putString("themeCategory", themeCategory);
            bundleThemeParams.putInt("themeNumber", themeNumber);
            bundleThemeParams.putString("isThemeLocked", isLocked);

            if ("USER_MIGHT_LIKE_CLICK".equals(source)) {
            }

            // A new ThemePickerFragment is built on each click and handed to
            // LauncherUtils.showFragment together with the adapter's context.
            Fragment fragment = new ThemePickerFragment();
            fragment.setArguments(bundleThemeParams);

            /* Navigate to Fragment */
            LauncherUtils.showFragment(context, fragment);
        }
    }
}
