package app.util;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache {

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public final int sizeOf(Object key, Object value) {
        // The cache size will be measured in kilobytes rather than
        // number of items.
        String str = (String) key;
        Bitmap bitmap = (Bitmap) value;
        int bitmapRowBytes = bitmap.getRowBytes();
        int bitmapHeight = bitmap.getHeight();

        // E.g. a 100 x 200 ARGB_4444 bitmap has 200 row bytes, so 200 * 200 / 1024 = 39 KB.
        return bitmapRowBytes * bitmapHeight / 1024;
    }


}
