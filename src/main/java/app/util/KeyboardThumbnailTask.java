/*
 * Renders a keyboard preview into a bitmap on a background thread and hands it to the shared
 * IconCache. doInBackground takes a key whose first underscore-separated part is a keyboard
 * number. It recolours that keyboard with the current theme colour, places its drawable inside a
 * black frame the size of the thumbnail, and draws the frame through renderKeyboardBitmap.
 * onPostExecute then caches the bitmap under the same key and tells the adapter to redraw, so a
 * list can show previews as they finish.
 */
package app.util;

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

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.customkeyboard.KeyboardFactory;
import com.alvaria.hitech.compactlauncher.customkeyboard.KeyboardFactoryUpdateThemeColor;

public final class KeyboardThumbnailTask extends AsyncTask {
    public RecyclerView.Adapter adapter;
    public final IconCache cache;
    public final int width, height;
    public String cacheKey;
    public Context context;
    public Bitmap lastBitmap = null;

    public KeyboardThumbnailTask(RecyclerView.Adapter adapter, int width, int height, Context context) {
        this.adapter = adapter;
        this.cache = IconCache.getInstance();
        this.width = width;
        this.height=height;
        this.context = context;
    }

    public final Bitmap renderKeyboardBitmap(RelativeLayout layout, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        layout.setDrawingCacheEnabled(true);
        // Measures the layout exactly to the bitmap size and lays it out at the origin, so the
        // drawing cache read below has that size; the cache is read only after layout.
        layout.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect measuredSrc2 = new Rect(0, 0, width, height);
        RectF rectF = new RectF(measuredSrc2);
        int stroke2 = width / 14;
        paint.setAntiAlias(true);
        // The rectangle is first filled opaque. SRC_IN then keeps the drawn cache only where that
        // fill has alpha, and because the fill covers the whole bitmap, the cache replaces it.
        paint.setColor(-12434878);
        canvas.drawRect(rectF, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(layout.getDrawingCache(), measuredSrc2, measuredSrc2, paint);
        // A white 4-pixel outline is stroked last so it sits over the keyboard image.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4.0f);
        canvas.drawRect(rectF, paint);
        return bitmap;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        String[] keys = (String[]) params;
        // The key is kept in a field so onPostExecute caches the result under the same name.
        this.cacheKey = keys[0];
        Bitmap bitmap = this.cache.getBitmap(this.cacheKey);
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 0;
            try {
                // Only the part before the first underscore is used; a non-numeric part makes
                // parseInt throw, and the catch turns that into a logged warning.
                String[] parts = keys[0].split("_");
                RelativeLayout keyboardView = new RelativeLayout(this.context);
                // Example: a 200 by 100 thumbnail gives a 194 by 93 keyboard view, centred in the
                // full-size black frame.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 97 / 100, height * 93 / 100);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                keyboardView.setLayoutParams(layoutParams);
                keyboardView.setBackgroundColor(Color.TRANSPARENT);

                RelativeLayout frame = new RelativeLayout(this.context);
                frame.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                frame.setBackgroundColor(Color.BLACK);
                int keyboardNumber = Integer.parseInt(parts[0]);
                // The keyboard is recoloured from LauncherState.themeConfig before its drawable is
                // fetched, so the preview shows the current theme colour; themeConfig must be set
                // by then.
                KeyboardFactoryUpdateThemeColor.updateKeyboard(keyboardNumber, LauncherState.themeConfig.themeColor);
                keyboardView.setBackground(KeyboardFactory.getKeyboard(keyboardNumber));
                frame.addView(keyboardView);

                bitmap = renderKeyboardBitmap(frame, this.width, this.height);
                this.lastBitmap = bitmap;
                return bitmap;
            } catch (Exception e) {
                Log.w("KeyboardThumbnailTask", "Failed to render keyboard thumbnail for " + this.cacheKey, e);
            }
        }
        // Already cached keys, and failed renders, fall back to the last rendered bitmap
        return this.lastBitmap;
    }

    @Override
    public final void onPostExecute(Object obj) {
        // Runs on the main thread. A null result, from a failed render or from a cached key with
        // no earlier bitmap, stores nothing and leaves the adapter alone.
        Bitmap bitmap = (Bitmap) obj;
        super.onPostExecute((Object) bitmap);
        if (bitmap != null) {
            this.cache.putBitmap(this.cacheKey, bitmap);
            RecyclerView.Adapter adapter = this.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
