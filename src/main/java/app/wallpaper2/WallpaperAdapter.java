/*
 * Feeds a three-column wallpaper grid with one cell per WallpaperItem. Each cell has a preview
 * image and a title. Preview bitmaps come from the shared IconCache, keyed by the wallpaper number
 * as a string. On a miss, a ViewIconTask renders the preview. Binding tags each cell with its
 * number and a lock flag. A tap reads those tags back and opens a WallpaperFragment whose
 * arguments are built from them.
 */
package app.wallpaper2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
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

import com.alvaria.hitech.compactlauncher.R;

import java.util.ArrayList;

import app.util.IconCache;
import app.util.LauncherUtils;
import app.util.ViewIconTask;
import app.wallpaper.ViewUtils;

public final class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder> {

    public final ArrayList<WallpaperItem> wallpapers;
    public final int itemWidth;
    public final int itemHeight;
    public final Context context;
    public final Activity activity;
    /**
     * colorHex goes to each ViewIconTask; textColorHex styles the title text.
     */
    public String colorHex, textColorHex;
    public IconCache bitmapCache;
    public int fontScale;
    public Typeface typeface;


    public WallpaperAdapter(Context context, Activity activity, ArrayList<WallpaperItem> wallpapers, int itemWidth, int itemHeight, String colorHex, int fontScale, String textColorHex, Typeface typeface) {

        this.context = context;
        this.activity = activity;
        this.wallpapers = wallpapers;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.colorHex = colorHex;
        this.fontScale = fontScale;
        this.typeface = typeface;
        this.textColorHex = textColorHex;
        bitmapCache = IconCache.getInstance();
        bitmapCache.createCache();
    }

    @Override
    public final WallpaperAdapter.WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //parent layout
        LinearLayout parentLayout = new LinearLayout(context);
        // Cells take 33 percent of the item width and 35 percent of its height. With the screen
        // size passed in as 1080 by 1920, a cell is 356 by 672, so three cells fit in one row.
        parentLayout.setLayoutParams(new LinearLayout.LayoutParams((itemWidth*33/100), (itemHeight*35/100)));
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        parentLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        //image
        ImageView preview = new ImageView(context);
        // The preview is 324 by 576 in that example, leaving room below it for the title.
        RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams((itemWidth*30/100), (itemHeight*30/100));
        preview.setLayoutParams(imageParam);
        parentLayout.addView(preview);

        //title
        TextView text = new TextView(context);
        text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        text.setGravity(Gravity.LEFT);
        // The title is padded 2 percent from the left and 1 percent from the top of the item
        // width, which is 21 and 10 pixels at 1080.
        int margin = itemWidth*2/100;
        int topMargin = (itemWidth*1/100);
        LauncherUtils.styleTextView(text,9, fontScale, textColorHex, typeface, Typeface.NORMAL);
        text.setPadding(margin,topMargin,0,0);
        parentLayout.addView(text);
        return new WallpaperViewHolder(parentLayout);
    }


    @Override
    public final void onBindViewHolder(WallpaperAdapter.WallpaperViewHolder holder, final int position) {
        // The holder's current position is checked against the list bounds, and out-of-range
        // positions bind nothing.
        final int WALLPAPER_INDEX = holder.getAdapterPosition();

        if (WALLPAPER_INDEX < 0 || WALLPAPER_INDEX >= wallpapers.size()) {
            return;
        }
        // The cache key is just the wallpaper number in decimal, for example "7".
        String IMAGE_FORMAT = String.valueOf(wallpapers.get(position).wallpaperNumber);

        Bitmap bitmap = bitmapCache.getBitmap(IMAGE_FORMAT);

        if (bitmap != null) {
            holder.preview.setImageBitmap(bitmap);
        } else {
            holder.preview.setImageResource(R.drawable.ic_loading);
            // The rendered preview is requested at 28 percent of each dimension (302 by 537 at
            // 1080 by 1920), slightly smaller than the ImageView.
            new ViewIconTask(this, (itemWidth*28/100), (itemHeight*28/100), context, activity, colorHex).execute(IMAGE_FORMAT);
        }

        StringBuilder sb = new StringBuilder();
        // The title is the localized "wallpaper" string, then a space, then the number.
        ViewUtils.appendResourceString(context, R.string.wallpaper, sb, " ");

        String title = sb.append(wallpapers.get(WALLPAPER_INDEX).wallpaperNumber)
                .toString();
        holder.label.setText(title);
        // These tags are the only data the click handler reads. Both must be set on every bind, or
        // a recycled cell would open the wallpaper it showed before.
        holder.itemView.setTag(R.string.TAG_WALLPAPER_NUMBER, wallpapers.get(WALLPAPER_INDEX).wallpaperNumber);
        // The lock tag is always "NO" here, so the fragment receives "NO" as isWallpaperLocked for
        // every cell.
        holder.itemView.setTag(R.string.TAG_WALLPAPER_LOCKED, "NO");
    }

    @Override
    public final int getItemCount() {
        return wallpapers.size();
    }

    public final class WallpaperViewHolder extends RecyclerView.ViewHolder  implements  View.OnClickListener{
        public ImageView preview;
        public TextView label;

        public WallpaperViewHolder(LinearLayout itemView) {
            super(itemView);
            preview = (ImageView) itemView.getChildAt(0);
            label = (TextView) itemView.getChildAt(1);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {

            // Read values directly from the tagged views
            int wallpaperNumber = (int) view.getTag(R.string.TAG_WALLPAPER_NUMBER);
            String isLocked = (String) view.getTag(R.string.TAG_WALLPAPER_LOCKED);

            // Create the fragment
            String heading = context.getResources().getString(R.string.apply_wallpaper);
            // The bundle keys "heading", "wallpaperNumber" and "isWallpaperLocked" are how
            // WallpaperFragment receives its input.
            Bundle b = new Bundle();
            b.putString("heading", heading);
            b.putInt("wallpaperNumber", wallpaperNumber);
            b.putString("isWallpaperLocked", isLocked);
            Fragment wallpaperFragment = new WallpaperFragment();
            wallpaperFragment.setArguments(b);
            LauncherUtils.showFragment(context, wallpaperFragment);
        }

    }



}
