/*
 * Feeds a RecyclerView with small colour swatches, one per ThemeItem. Each row is a padded
 * vertical LinearLayout holding a single ImageView sized from the item dimensions. Binding looks
 * up the swatch bitmap in the shared IconCache under a key built from the theme number and
 * variant. On a miss it shows a loading image and starts a ScaledViewIconTask for that key. A tap
 * on a row is passed, with its adapter position, to the ThemeClickListener set on the adapter.
 */
package app.wallpaper2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.R;

import java.util.ArrayList;

import app.util.IconCache;
import app.util.ScaledViewIconTask;
import app.wallpaper.ViewUtils;

public final class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {

    /**
     * The list is held by reference and not copied, so the caller's changes show up on the next
     * bind; getItemCount reads its size.
     */
    public final ArrayList<ThemeItem> themes;
    public final int itemWidth;
    public final int itemHeight;
    public final Context context;
    public final Activity activity;
    /**
     * Colour string handed to every ScaledViewIconTask this adapter starts.
     */
    public String colorHex;
    public IconCache bitmapCache;
    /**
     * Stays null until a caller assigns it; while it is null, row taps do nothing.
     */
    public ThemeAdapter.ThemeClickListener listener;


    /** The screen showing the colours: WallpaperFragment or ApplyWallpaperActivity. */
    public interface ThemeClickListener {
        void onColorClick(View view, int position);
    }


    public ThemeAdapter(Context context, Activity activity, ArrayList<ThemeItem> themes, int itemWidth, int itemHeight, String colorHex) {

        this.context = context;
        this.activity = activity;
        this.themes = themes;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        int margin = itemWidth / 60;
        this.colorHex = colorHex;
        // IconCache is a singleton, so the bitmaps are shared with other adapters that use
        // getInstance, such as WallpaperAdapter.
        bitmapCache = IconCache.getInstance();
        bitmapCache.createCache();
    }

    @Override
    public final ThemeAdapter.ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //parent layout
        LinearLayout parentLayout = new LinearLayout(context);
        LinearLayout.LayoutParams parentLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The right margin is a third of ten percent of the item width. For an itemWidth of 1080
        // that is 1080*10/100 = 108, and 108/3 = 36 pixels.
        parentLayoutParam.setMargins(0,0, (itemWidth*10/100/3),0);
        parentLayout.setLayoutParams(parentLayoutParam);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        // Integer division truncates, so 108/5 gives 21 pixels of padding on each side, not 21.6.
        int margin = itemWidth*10/100/5;
        parentLayout.setPadding(margin, margin,margin, margin);
        parentLayout.setGravity(Gravity.CENTER);

        //image
        ImageView preview = new ImageView(context);
        // The swatch is ten percent of each dimension, so an item of 1080 by 1920 gives an image
        // of 108 by 192.
        RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(itemWidth*10/100, (itemHeight*10/100));
        preview.setLayoutParams(imageParam);
        parentLayout.addView(preview);
        return new ThemeViewHolder(parentLayout);
    }


    @Override
    public final void onBindViewHolder(ThemeAdapter.ThemeViewHolder holder, final int position) {
        // The cache key joins themeNumber and "_" with the variant and "_wallpapercolor" through
        // ViewUtils.appendIntAndString. The same string is passed to the icon task, so the cached
        // result can be found on a later bind.
        String IMAGE_FORMAT = ViewUtils.appendIntAndString(new StringBuilder().append(themes.get(position).themeNumber).append("_"), themes.get(position).variant, "_wallpapercolor");

        // The cache is fetched again here if the field has been set to null since construction.
        if (bitmapCache == null) {
           bitmapCache = IconCache.getInstance();
        }
        Bitmap bitmap = bitmapCache.getBitmap(IMAGE_FORMAT);
        // Both branches are needed because views are recycled. Without the reset, a row reused
        // from a selected item would keep its border.
        if (themes.get(position).selected) {
            holder.itemView.setBackgroundResource(R.drawable.custom_border);
        } else {
            holder.itemView.setBackground(null);
        }
        if (bitmap != null) {
            holder.preview.setImageBitmap(bitmap);
        } else {
            holder.preview.setImageResource(R.drawable.ic_loading);
            // A miss starts a new task on every bind until the bitmap lands in the cache, so fast
            // scrolling can start several tasks for one key.
            new ScaledViewIconTask(this, itemWidth, itemHeight, context, activity, colorHex).execute(IMAGE_FORMAT);
        }

        // The whole ThemeItem is stored on the row view, so whatever handles the click can read it
        // back from the view.
        holder.itemView.setTag(R.string.TAG_THEME_NUMBER, themes.get(position));
    }

    @Override
    public final int getItemCount() {
        return themes.size();
    }


    public final class ThemeViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {
        public ImageView preview;

        public ThemeViewHolder(LinearLayout itemView) {
            super(itemView);
            preview = (ImageView) itemView.getChildAt(0);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            if (listener != null) {
                // forward event to the screen that shows the colours
                listener.onColorClick(view, getAdapterPosition());
            }
        }

    }



}
