/*
 * Renders a full-size preview bitmap off the UI thread for a key that is a single integer
 * position, and caches it in the shared IconCache. doInBackground has WallpaperFactory build that
 * layout at the task's width and height with a target of 0. renderLayout clips it to rounded
 * corners and draws a thin white border without scaling. onPostExecute stores the result under
 * cacheKey and asks the adapter to rebind.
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

public final class ViewIconTask extends AsyncTask {
    public IconCache cache;
    /**
     * Set in doInBackground and read in onPostExecute, so the bitmap lands under the key this task
     * rendered.
     */
    public String cacheKey;
    public int width;
    public int height;
    public androidx.recyclerview.widget.RecyclerView.Adapter adapter;
    public String componentKey;
    public Context context;
    public Activity activity;

    public ViewIconTask(androidx.recyclerview.widget.RecyclerView.Adapter adapter, int width, int height, Context context, Activity activity, String componentKey) {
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
        // EXACTLY specs at the bitmap size give the off-screen layout its size before its drawing
        // cache is read.
        linearLayout.measure(View.MeasureSpec
                        .makeMeasureSpec(c.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(c.getHeight(),
                        View.MeasureSpec.EXACTLY));
        linearLayout.layout(0, 0, linearLayout.getMeasuredWidth(),
                linearLayout.getMeasuredHeight());

        final Rect rectMask = new Rect(0, 0, reqWidth, reqHeight);
        final RectF r = new RectF(rectMask);
        // Integer division happens before the cast: width 700 gives a 50 px corner radius.
        float roundPx = (float) (reqWidth / 14);
        paint.setAntiAlias(true);
        paint.setColor(0xff424242);
        c.drawRoundRect(r, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.SRC_IN));
        // SRC_IN draws the layout only where the gray rounded mask was painted, so the corners
        // stay transparent; the white 5 px stroke after it keeps the same mode.
        c.drawBitmap(linearLayout.getDrawingCache(), rectMask,
                rectMask, paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5f);
        c.drawRoundRect(r, roundPx, roundPx, paint);

        // Returned at full size, so its cache cost is rowBytes × height / 1024; a 600 by 1000
        // ARGB_4444 render at 2 bytes per pixel counts about 1171 KB.
        return bitmap;
    }

    public Bitmap lastBitmap=null;
    @Override
    public final Object doInBackground(Object[] params) {
        String posWId = (String) params[0];
        cacheKey = posWId;
        // A cache hit returns lastBitmap, which is set only by an earlier render on this same task
        // object.
        Bitmap bitmap = cache.getBitmap(posWId);
        if (bitmap == null) {
            Bitmap b = null;
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 0;
            try {
                String s = posWId;
                // The whole key must be an integer: 12 parses, while 12_1 throws
                // NumberFormatException, which is logged and leaves lastBitmap as the result.
                int pos = Integer.parseInt(s);
                int reqWidth = width;
                int reqHeight = this.height;

                final ThemedLayout mRoot = androidx.activity.WallpaperFactory.build(pos, context, reqWidth, reqHeight, activity, 0);
                mRoot.setLayoutParams(new RelativeLayout.LayoutParams(reqWidth, reqHeight));
                mRoot.setBackgroundColor(Color.TRANSPARENT);
                b = renderLayout(mRoot, reqWidth, reqHeight);
                lastBitmap = b;
                return b;
            } catch (Exception e) {
                Log.e("getImage", e.toString());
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
