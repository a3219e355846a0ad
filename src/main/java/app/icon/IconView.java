/*
 * Abstract RelativeLayout base for the icon views. It declares the setters callers use to push a
 * label, text style, badge count, theme color and drawable, plus a badge-count getter.
 */
package app.icon;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

public abstract class IconView extends RelativeLayout {

    public IconView(Context context) {
        super(context);
    }

    public abstract void setLabel(String label);

    public abstract void setTextStyle(int textScaleLevel, Typeface typeface);

    public abstract void setBadgeCount(int badgeCount);

    public abstract void setThemeColor(String hex);

    public abstract void setIcon(Drawable drawable);

    public abstract int getIconBadgeCount();
}
