/*
 * Wraps a Context to fetch strings and drawables by resource id, returning null instead of
 * throwing when a lookup fails, for example on an unknown id.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ResourceLoader {
    public Context context;

    public ResourceLoader(Context context) {
        this.context = context;
    }
    public final String getString(int id){
        String name;
        try {
            name = this.context.getString(id);
        } catch (Exception e) {
            name = null;
        }
        return name;
    }
    public final Drawable getDrawable(int id){
        Drawable drawable;
        try {
            // ContextCompat uses the theme-aware drawable lookup where the platform supports it.
            drawable = androidx.core.content.ContextCompat.getDrawable(this.context, id);
        } catch (Exception e) {
            drawable = null;
        }
        return drawable;
    }
}
