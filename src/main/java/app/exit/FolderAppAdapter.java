/*
 * Feeds the folder's RecyclerView with one cell per app plus the add cell. onCreateViewHolder
 * builds the cell views, onBindViewHolder fills them and their tags, and each app icon is loaded
 * on a background thread. The tap and long-press handlers on app cells, and the add cell's
 * AddButtonClickListener, each remove the trailing ADD entry from apps before leaving the folder
 * view. A tap opens the app; a long press replaces the drawer layout's contents with an options
 * card for removing the app from the folder or showing its info.
 */
package app.exit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.ArrayList;
import java.util.List;

import app.helper.LayoutHelper;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeInfo;

/**
 * Shows a folder's apps in a grid that ends with an "ADD" entry acting as the add button.
 * getItemViewType gives view type 1 for that entry and 0 for apps. apps is the caller's list and
 * is changed in place.
 */
public final class FolderAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ListEntry> apps;
    public final AppPrefs settings;
    public int textSize;
    public final Context context;
    public int width;
    public int itemWidth;
    public final Activity activity;
    public String shapeColor;
    public String folderId;
    public int padding;
    /**
     * Passed to LauncherUtils.createShapeBackdrop as the shape selector; FolderPanel fills it from
     * themeConfig.iconSize.
     */
    public int iconShape;
    /**
     * itemWidth and itemHeight size the shape backdrop, and 160% of itemHeight sizes the whole
     * cell; iconWidth and iconHeight size the image centred inside the backdrop.
     */
    public int itemHeight;
    public int iconHeight;
    public int iconWidth;
    public Typeface typeface;

    public FolderAppAdapter(Context context, Activity activity, List<ListEntry> list, int width, String folderId, Typeface typeface, int itemWidth, int textSize, int itemHeight, int iconShape, int padding, String shapeColor, int iconWidth, int iconHeight, AppPrefs appPrefs) {
        this.context = context;
        this.activity = activity;
        this.apps = list;
        this.width = width;
        this.folderId = folderId;
        this.typeface = typeface;
        this.itemWidth = itemWidth;
        this.textSize = textSize;
        this.itemHeight = itemHeight;
        this.iconShape = iconShape;
        this.padding = padding;
        this.shapeColor = shapeColor;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        this.settings = appPrefs;
        // A trailing "ADD" entry is shown as the add button
        if (list.size() > 0 && !"ADD".equals(list.get(list.size() - 1).extra)) {
            // Only extra is set; binding checks extra first and never reads the other null or zero
            // fields for this entry.
            ListEntry listEntry = new ListEntry(0, null, null, null, "ADD", null, null);
            this.apps.add(listEntry);
        }
    }

    /**
     * Holder for app cells; it reads child views by index in the order onCreateViewHolder adds
     * them for view type 0.
     */
    public final class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ImageView icon;
        public TextView label;

        public AppViewHolder(LinearLayout itemView) {
            super(itemView);
            // Child 0 is the shape backdrop with the icon inside it, and child 1 is the label.
            icon = (ImageView) ((RelativeLayout) itemView.getChildAt(0)).getChildAt(0);
            label = (TextView) itemView.getChildAt(1);
            ImageView imageView = (ImageView) itemView.getChildAt(2);
            RelativeLayout relativeLayout = (RelativeLayout) itemView.getChildAt(0);
            // onClick and onLongClick read the tags that onBindViewHolder sets on this view each time
            // it is bound.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // Drop the trailing "ADD" entry
            List<ListEntry> list = apps;
            list.remove(list.size() - 1);
            String appName = (String) view.getTag(R.string.TAG_APP_NAME);
            String packageName = (String) view.getTag(R.string.TAG_APP_PACKAGE_NAME);
            String activityName = (String) view.getTag(R.string.TAG_APP_ACTIVITY_NAME);
            LauncherUtils.hideKeyboard(activity);
            // The null check allows a tap even when no drawer layout exists.
            if (LauncherState.drawerLayout != null) {
                LauncherState.drawerLayout.removeAllViews();
                LauncherState.drawerLayout.setVisibility(View.GONE);
            }
            ThemeInfo themeInfo = new ThemeInfo();
            themeInfo.packageName = appName;
            themeInfo.componentName = packageName;
            themeInfo.iconName = activityName;
            themeInfo.enabled = false;
            LauncherUtils.openApp(context, activity, themeInfo, LauncherState.themeConfig.viewPager);
        }

        @Override
        public final boolean onLongClick(View view) {
            String folderName;
            List<ListEntry> list = apps;
            // As in onClick, the ADD entry goes first, so the size read below counts apps only.
            list.remove(list.size() - 1);
            // TAG_POSITION was set at bind time; it indexes both apps and the drag view's folder
            // list below.
            int position = (Integer) view.getTag(R.string.TAG_POSITION);
            LauncherUtils.hideKeyboard(activity);
            LauncherState.drawerLayout.removeAllViews();
            ViewGroup viewGroup = LauncherState.drawerLayout;
            Context context = FolderAppAdapter.this.context;
            Activity activity = FolderAppAdapter.this.activity;
            int width = FolderAppAdapter.this.width;
            String folderId = FolderAppAdapter.this.folderId;
            ListEntry listEntry = FolderAppAdapter.this.apps.get(position);
            Typeface typeface = FolderAppAdapter.this.typeface;
            int size = FolderAppAdapter.this.apps.size();
            LinearLayout itemView = (LinearLayout) view;
            AppPrefs appPrefs = settings;
            LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");
            boolean darkMode = appPrefs.isDarkMode();
            String textColor = darkMode ? "FFFFFF" : "000000";
            String cardColor = darkMode ? "000000" : "FFFFFF";
            // Card sizes derive from width. With width = 1080 the spacing unit is 27, the card 900
            // by 800, the rows 720 wide and 128 tall.
            int spacing = width / 40;
            int cardWidth = width - (width / 6);
            int cardHeight = cardWidth - (cardWidth / 9);
            int rowWidth = cardWidth - (cardWidth / 5);
            int rowHeight = cardWidth / 7;
            // The folder list and name come from the drag view's tags; without a drag view they
            // stay an empty list and an empty string.
            List arrayList = new ArrayList();
            if (LauncherState.dragView != null) {
                arrayList = (List) LauncherState.dragView.getTag(R.string.TAG_FOLDER_LIST);
                folderName = (String) LauncherState.dragView.getTag(R.string.TAG_APP_NAME);
            } else {
                folderName = "";
            }
            RelativeLayout relativeLayout = new RelativeLayout(context);
            app.wallpaper.ViewUtils2.setSizeAndRules(cardWidth, cardHeight, relativeLayout, 14, 12);
            relativeLayout.setClickable(true);
            relativeLayout.setBackgroundColor(Color.WHITE);
            LauncherUtils.setRoundedRectBackground(relativeLayout, cardColor, "FFFFFF", spacing / 5, 0);
            ImageView imageView = new ImageView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LauncherState.themeConfig.itemWidth + spacing, LauncherState.themeConfig.itemWidth + spacing);
            layoutParams.setMargins(0, spacing * 2, 0, 0);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            imageView.setLayoutParams(layoutParams);
            // The card's icon is a bitmap copy of the pressed cell's backdrop, taken from the
            // drawing cache. The copy is made while the cache is enabled, before it is switched
            // off again.
            View childAt = itemView.getChildAt(0);
            childAt.setDrawingCacheEnabled(true);
            Bitmap createBitmap = Bitmap.createBitmap(childAt.getDrawingCache());
            childAt.setDrawingCacheEnabled(false);
            imageView.setImageBitmap(createBitmap);
            relativeLayout.addView(imageView);
            TextView textView = new TextView(context);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -2);
            // The icon's top is at 2 spacing units and its height is itemWidth plus one unit, so
            // its bottom is at itemWidth plus 3 units. A top margin of itemWidth plus 4 units
            // leaves a one-unit gap above the label.
            layoutParams2.setMargins(spacing, (spacing * 4) + LauncherState.themeConfig.itemWidth, spacing, spacing);
            textView.setLayoutParams(layoutParams2);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textView.setText(((ListEntry) arrayList.get(position)).label);
            textView.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(textView, 16, LauncherState.themeConfig.textSize, textColor, typeface, 1);
            relativeLayout.addView(textView);
            View createItemLayout = ItemLayoutFactory.createItemLayout(context, typeface, spacing, cardWidth, rowWidth, rowHeight, R.drawable.ic_delete, context.getResources().getString(R.string.remove_from_folder));
            // The rows are placed up from the card's bottom. With cardHeight 800, rowHeight 128
            // and spacing 27, the remove row sits at y 436 and the info row at 618, leaving 54
            // between the rows and below the last one.
            createItemLayout.setY((cardHeight - (rowHeight * 2)) - (spacing * 4));
            relativeLayout.addView(createItemLayout);
            View createItemLayout2 = ItemLayoutFactory.createItemLayout(context, typeface, spacing, cardWidth, rowWidth, rowHeight, R.drawable.ic_appinfo, context.getResources().getString(R.string.appInfo));
            createItemLayout2.setY((cardHeight - rowHeight) - (spacing * 2));
            relativeLayout.addView(createItemLayout2);
            // The remove listener gets the app count, the entry, the folder list, the position,
            // the name, the id and the preferences. The info listener gets only the entry's tag.
            createItemLayout.setOnClickListener(new FolderItemClickListener(size, context, activity, listEntry, arrayList, position, folderName, folderId, appPrefs));
            createItemLayout2.setOnClickListener(new PackageActionClickListener(context, listEntry.tag));
            viewGroup.addView(relativeLayout);
            LauncherState.drawerLayout.setVisibility(View.VISIBLE);
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }

    /**
     * Holder for the add cell, whose only child is the add icon.
     */
    public final class AddViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public AddViewHolder(LinearLayout linearLayout) {
            super(linearLayout);
            icon = (ImageView) linearLayout.getChildAt(0);
        }
    }


    @Override
    public final int getItemCount() {
        return apps.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the extra field decides the type, so any entry whose extra is ADD gets the add
        // cell, wherever it sits.
        if ("ADD".equals(apps.get(position).extra)) {
            return 1;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Labels and tags use the holder's adapter position, while the icon thread reads the bound position.
        int adapterPosition = viewHolder.getAdapterPosition();
        if (!"ADD".equals(apps.get(adapterPosition).extra)) {
            AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
            // Load the icon off the UI thread
            new Thread(new Runnable() {

                @Override
                public final void run() {
                    // The icon lookup uses the bound position and the entry's name and tag off the
                    // UI thread; the drawable is then set back on the UI thread, where views must
                    // be changed.
                    Drawable drawable = LauncherUtils.loadAppIcon(context, apps.get(position).name, apps.get(position).tag, null, null);
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public final void run() {
                            appViewHolder.icon.setImageDrawable(drawable);
                        }
                    });
                }
            }).start();
            appViewHolder.label.setText(apps.get(adapterPosition).label);
            viewHolder.itemView.setTag(R.string.TAG_APP_NAME, apps.get(adapterPosition).label);
            viewHolder.itemView.setTag(R.string.TAG_APP_PACKAGE_NAME, apps.get(adapterPosition).tag);
            viewHolder.itemView.setTag(R.string.TAG_APP_ACTIVITY_NAME, apps.get(adapterPosition).name);
            // Stored boxed and read back by onLongClick as the entry's index.
            viewHolder.itemView.setTag(R.string.TAG_POSITION, Integer.valueOf(adapterPosition));
            return;
        }
        ((AddViewHolder) viewHolder).icon.setVisibility(View.VISIBLE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            // Cells have a margin of 1% of width and a height of 160% of itemHeight; with width
            // 1080 and itemHeight 150 that gives 10 and 240.
            int margin = width / 100;
            LinearLayout linearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, (itemHeight * 160) / 100);
            layoutParams.setMargins(margin, margin, margin, margin);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setBackgroundColor(Color.TRANSPARENT);
            RelativeLayout relativeLayout = LauncherUtils.createShapeBackdrop(context, iconShape, itemWidth, itemHeight, padding, shapeColor, shapeColor);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            relativeLayout.setLayoutParams(layoutParams2);
            relativeLayout.setBackgroundColor(Color.TRANSPARENT);
            relativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            linearLayout.addView(relativeLayout);
            ImageView imageView = new ImageView(context);
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
            layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
            imageView.setLayoutParams(layoutParams3);
            relativeLayout.addView(imageView);
            TextView textView = new TextView(context);
            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-1, -2);
            layoutParams4.setMargins(0, margin, 0, 0);
            textView.setLayoutParams(layoutParams4);
            textView.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(textView, 12, textSize, "FFFFFF", typeface, 0);
            linearLayout.addView(textView);
            return new AppViewHolder(linearLayout);
        }
        int margin = width / 100;
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, (itemHeight * 160) / 100);
        layoutParams.setMargins(margin, margin, margin, margin);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        ImageView imageView = new ImageView(context);
        // The add icon is a square of Launcher.columnWidth with twice padding on each side. It,
        // not the cell, carries the tap listener.
        RelativeLayout.LayoutParams addIconParams = new RelativeLayout.LayoutParams(Launcher.columnWidth, Launcher.columnWidth);
        addIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imageView.setLayoutParams(addIconParams);
        imageView.setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
        imageView.setVisibility(View.GONE);
        imageView.setImageResource(R.drawable.add);
        imageView.setOnClickListener(new AddButtonClickListener(this));
        linearLayout.addView(imageView);
        return new AddViewHolder(linearLayout);
    }
}
