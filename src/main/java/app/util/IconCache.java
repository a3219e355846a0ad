/*
 * Keeps one process-wide bitmap cache, keyed by string and sized from the heap limit. createCache
 * must run before getBitmap is called with a non-null key, because getBitmap reads the cache field
 * directly, while putBitmap does nothing until then.
 */
package app.util;

import android.graphics.Bitmap;

public final class IconCache {
    public BitmapLruCache cache;
    public static IconCache instance;

    public static IconCache getInstance() {
        if (instance == null)
            instance = new IconCache();
        return instance;
    }

    public final void putBitmap(String key, Bitmap bitmap) {
        // The first bitmap stored under a key is kept, and later puts for the same key are
        // ignored.
        if (cache != null && cache.get(key) == null) {
            cache.put(key, bitmap);
        }
    }

    public final Bitmap getBitmap(String key) {
        Bitmap bitmap = null;
        if (key != null) {
            bitmap = (Bitmap) cache.get(key);
        }
        return bitmap;
    }

    public final void createCache() {

        int memClass = (int) ((Runtime.getRuntime().maxMemory() / 1024));


        // maxMemory is in bytes, so this is an eighth of the heap in kilobytes, the unit
        // BitmapLruCache.sizeOf reports; a 256 MB heap gives 32768.
        int cacheSize = memClass / 8;

        System.out.println("cache size = " + cacheSize);

        cache = new BitmapLruCache(cacheSize);

    }

}
