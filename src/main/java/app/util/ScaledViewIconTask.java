/*
 * Renders a preview thumbnail off the UI thread for a key of the form position_target and hands it
 * to the shared IconCache. doInBackground parses the key, has WallpaperFactory build a layout at
 * the task's width and height, and passes it to renderLayout. renderLayout clips the layout to
 * rounded corners, adds a white border and shrinks it to a tenth of each side. onPostExecute then
 * runs on the UI thread, stores the bitmap under cacheKey and asks the adapter to rebind so rows
 * can read it from the cache.
 */
package app.util;

import app.wallpaper.ThemedLayout;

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
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

public final class ScaledViewIconTask extends AsyncTask {
    public IconCache cache;
    /**
     * Set in doInBackground and read in onPostExecute, so the bitmap is cached under the key this
     * task rendered.
     */
    public String cacheKey;
    public int width;
    public int height;
    public androidx.recyclerview.widget.RecyclerView.Adapter adapter;
    public String componentKey;
    public Context context;
    public Activity activity;


    public ScaledViewIconTask(androidx.recyclerview.widget.RecyclerView.Adapter adapter, int width, int height, Context context, Activity activity, String componentKey) {
        this.adapter = adapter;
        this.cache = IconCache.getInstance();
        this.width = width;
        this.height = height;
        this.context = context;
        this.activity = activity;
        this.componentKey = componentKey;
    }

    public final Bitmap renderLayout(RelativeLayout linearLayout, int reqWidth, int reqHeight) {

        Bitmap bitmap = Bitmap.createBitmap(reqWidth, reqHeight,
                Bitmap.Config.ARGB_4444);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas c = new Canvas(bitmap);
        linearLayout.setDrawingCacheEnabled(true);
        // Measures with EXACTLY specs at the bitmap size and lays out at the origin, since a view
        // built off-screen has no size until this runs and its drawing cache would have nothing to
        // draw.
        linearLayout.measure(View.MeasureSpec
                        .makeMeasureSpec(c.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(c.getHeight(),
                        View.MeasureSpec.EXACTLY));
        linearLayout.layout(0, 0, linearLayout.getMeasuredWidth(),
                linearLayout.getMeasuredHeight());

        final Rect rectMask = new Rect(0, 0, reqWidth, reqHeight);
        final RectF r = new RectF(rectMask);
        // Integer division happens before the cast: a width of 700 gives a corner radius of 50.
        float roundPx = (float) (reqWidth / 14);
        paint.setAntiAlias(true);
        paint.setColor(0xff424242);
        // This gray rounded rectangle is only a mask; SRC_IN below keeps the layout's pixels only
        // where the mask was drawn, so the corners stay transparent.
        c.drawRoundRect(r, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.SRC_IN));
        c.drawBitmap(linearLayout.getDrawingCache(), rectMask,
                rectMask, paint);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        // The paint still carries SRC_IN, so the stroke only shows over pixels already drawn; a
        // stroke is centered on the edge, so about half of the 50 px width falls outside the
        // bitmap.
        paint.setStrokeWidth(50f);
        c.drawRoundRect(r, roundPx, roundPx, paint);

        // Each side shrinks to an integer tenth: a 700 by 1200 render becomes 70 by 120.
        return Bitmap.createScaledBitmap(bitmap, reqWidth * 10 / 100, reqHeight * 10 / 100, true);

    }

    public Bitmap lastBitmap=null;
    @Override
    public final Object doInBackground(Object[] params) {
        // The key has the form "<position>_<target>", and both parts are parsed as ints. A missing
        // or non-numeric part throws; the failure is logged and lastBitmap is returned.
        String posWId = (String) params[0];
        cacheKey = posWId;
        Bitmap bitmap = cache.getBitmap(posWId);
        // On a cache hit this returns lastBitmap, which holds a bitmap only if this same task
        // object rendered one earlier.
        if (bitmap == null) {
            Bitmap b = null;
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 0;
            try {
                String[] s = posWId.split("_");
                int pos = Integer.parseInt(s[0]);
                int target = Integer.parseInt(s[1]);
                int reqWidth = width;
                int reqHeight = this.height;

                final ThemedLayout mRoot=androidx.activity.WallpaperFactory.build(pos, context, reqWidth, reqHeight, activity, target);
                mRoot.setLayoutParams(new RelativeLayout.LayoutParams(reqWidth, reqHeight));
                mRoot.setBackgroundColor(Color.TRANSPARENT);
                b = renderLayout(mRoot, reqWidth, reqHeight);
                lastBitmap = b;
                return b;
            } catch (Exception e) {
                Log.w("ScaledViewIconTask", "Failed to render preview for key " + posWId, e);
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
