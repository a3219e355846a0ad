/*
 * Renders a theme preview thumbnail off the UI thread and caches it in the shared IconCache.
 * doInBackground takes the position from the key text before the first underscore and has the
 * WidgetBuilder build that theme. It derives pixel sizes from the task width and the theme's
 * percentages, attaches them as a ThemeConfig, and builds the theme content, inside an extra
 * bottom-aligned container for dock-style themes. renderLayout clips the result to rounded corners
 * with a thin white border and returns a copy scaled to 40 percent. onPostExecute stores it under
 * cacheKey and asks the adapter to rebind.
 */
package app.util;

import app.theme2.ThemeBase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.widget.WidgetBuilder;

public final class ThemeIconTask extends AsyncTask {
    public IconCache cache;
    public AppPrefs themeSettings;
    public String cacheKey;
    /**
     * Full-size render buffer reused across calls on this task; each renderLayout recycles the
     * previous one before allocating, so only the returned scaled copy outlives the next render.
     */
    public Bitmap cachedBitmap;
    public int width;
    public int height;
    public WidgetBuilder themeProvider;
    public androidx.recyclerview.widget.RecyclerView.Adapter adapter;
    public Context context;
    public Activity activity;

    public ThemeIconTask(androidx.recyclerview.widget.RecyclerView.Adapter adapter, int width, int height, Context context, Activity activity, WidgetBuilder themeProvider, AppPrefs themeSettings) {
        this.adapter = adapter;
        this.cache = IconCache.getInstance();
        this.width = width;
        this.height = height;
        this.themeSettings = themeSettings;
        this.context = context;
        this.activity = activity;
        this.themeProvider = themeProvider;
    }

    public final Bitmap renderLayout(RelativeLayout linearLayout, int reqWidth, int reqHeight) {
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        System.gc();
        cachedBitmap = Bitmap.createBitmap(reqWidth, reqHeight, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(cachedBitmap);
        linearLayout.setDrawingCacheEnabled(true);
        linearLayout.measure(View.MeasureSpec
                        .makeMeasureSpec(c.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(c.getHeight(),
                        View.MeasureSpec.EXACTLY));
        linearLayout.layout(0, 0, linearLayout.getMeasuredWidth(),
                linearLayout.getMeasuredHeight());

        Paint paint = new Paint();
        Rect rectMask = new Rect(0, 0, reqWidth, reqHeight);

        // A width of 600 gives a corner radius of 30 px; the 5 px stroke below still draws with
        // SRC_IN, so it only shows over pixels the mask kept.
        float roundPx = (float) (reqWidth / 20);
        paint.setAntiAlias(true);

        paint.setColor(0xff424242);

        final RectF r = new RectF(rectMask);

        c.drawRoundRect(r, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.SRC_IN));

        // SRC_IN keeps the layout's pixels only where the gray rounded mask was drawn, leaving the
        // corners transparent.
        c.drawBitmap(linearLayout.getDrawingCache(), rectMask,
                rectMask, paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5f);
        c.drawRoundRect(r, roundPx, roundPx, paint);

        // Both sides shrink to 40 percent, so a width of 600 becomes 240.
        return Bitmap.createScaledBitmap(cachedBitmap, reqWidth * 40 / 100, reqHeight * 40 / 100, true);
    }

    public Bitmap lastBitmap=null;

    @Override
    public final Object doInBackground(Object[] params) {
        String posWId = (String) params[0];
        cacheKey = posWId;
        Bitmap bitmap = cache.getBitmap(posWId);
        if (bitmap == null) {

            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 0;
            try {
                Bitmap b = null;
                String strWid[] = posWId.split("_");
                // Only the text before the first underscore is used; a key without a number there
                // throws NumberFormatException, which the catch below logs.
                int pos = Integer.parseInt(strWid[0]);
                int reqWidth = width;
                // The dock strip height is a fifth of the width plus eight margins of width/60, so
                // width 600 gives 120 + 8 × 10 = 200 px. It sizes the dock container and
                // config.dockHeight, while the rendered bitmap keeps the task's own width and
                // height.
                int reqHeight = width / 5;
                int space = width / 60;
                int gapHgt = space * 8;

                reqHeight = reqHeight + gapHgt;

                ThemeBase theme = themeProvider.build(pos, context, activity, themeSettings);


                // Typeface.createFromAsset throws a RuntimeException when the theme's font asset
                // cannot be opened, and the catch below turns that into a log line.
                Typeface type = Typeface.createFromAsset(context.getAssets(), theme.fontPath);

                // Theme sizes are percentages: icon size and padding of the width, max sizes of
                // the icon size, spacing and label gap of the max width; the label text follows the
                // font size setting, as on the home screen. E.g. width 600
                // and iconSize 15 give 90 px.
                int iconSize = reqWidth * theme.iconSize / 100;
                int iconPadding = reqWidth * theme.iconPadding / 100;
                int maxWidth = iconSize * theme.maxWidth / 100;
                int maxHeight = iconSize * theme.maxHeight / 100;
                int spacing = maxWidth * theme.spacing / 100;
                int labelGap = maxWidth * theme.labelSize / 100;
                ThemeConfig config = new ThemeConfig();
                config.width = reqWidth;
                // This is the full task height, not the dock height computed above.
                config.height = height;
                config.margin = space;
                config.iconSize = iconSize;
                config.maxWidth = maxWidth;
                config.maxHeight = maxHeight;
                config.textSize = themeSettings.getFontSize();
                config.spacing = spacing;
                config.gridGap = theme.gridGap;
                config.accentColor = theme.accentColor;
                config.textColor = theme.textColor;
                config.iconShape = theme.iconShape;
                config.color = theme.color;
                config.themeColor = theme.color;
                config.wallpaper = themeSettings.getWallpaperNumber();
                config.wallpaperColorIndex = themeSettings.getWallpaperColorIndex();
                config.itemWidth=theme.itemWidth;
                config.itemSpacing=theme.itemSpacing;
                config.typeface = type;
                config.isPreview = true;
                config.dockHeight = reqHeight;
                // The config is attached before buildContent runs in either branch below.
                theme.setConfig(config);

                // Dock themes get a full-width container of the dock height aligned to the
                // parent's bottom, with a small arrow centered at its top; other themes build
                // their content without a container.
                if (theme.listType.equals("THEME_APP_LIST_TYPE_DOCK")) {
                    RelativeLayout relative = new RelativeLayout(context);
                    RelativeLayout.LayoutParams lparms = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, reqHeight);
                    relative.setLayoutParams(lparms);
                    // The rule is added after setLayoutParams, but to the same params object, so
                    // the container still carries it.
                    lparms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    ImageView bottomBar = new ImageView(context);
                    // The icon is a square of two margins with three margins of top spacing; at
                    // width 600 that is a 20 px icon placed 30 px below the top.
                    RelativeLayout.LayoutParams paramTopBar = new RelativeLayout.LayoutParams(space * 2, space * 2);
                    paramTopBar.setMargins(0, space * 3, 0, 0);
                    paramTopBar.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    paramTopBar.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bottomBar.setLayoutParams(paramTopBar);
                    bottomBar.setImageResource(R.drawable.arrow_down);
                    // arrow_down turned by 180 degrees points up.
                    bottomBar.setRotation(180);
                    relative.addView(bottomBar);
                    RelativeLayout layout = theme.buildContent(relative);
                    b = renderLayout(layout, width, height);
                } else {
                    RelativeLayout layout = theme.buildContent(null);
                    b = renderLayout(layout, width, height);
                }
                lastBitmap = b;
                return b;
            } catch (Exception e) {
                // getMessage can be null, and String.valueOf logs it as the text null instead of
                // throwing.
                Log.e("getImage", String.valueOf(e.getMessage()));
            }
        } else return lastBitmap;
        return lastBitmap;
    }

    @Override
    public final void onPostExecute(Object objBitmap) {
        super.onPostExecute(objBitmap);
        Bitmap bitmap = (Bitmap) objBitmap;
        if (bitmap != null) {
            cache.putBitmap(cacheKey, bitmap);
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }

    }
}
