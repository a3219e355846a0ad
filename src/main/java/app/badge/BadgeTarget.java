package app.badge;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import app.model.ListEntry;
import app.util.IconParams;

import java.util.List;

/**
 * Contract for views that show a list entry's icon, title, typeface and badge count.
 */
public interface BadgeTarget {

    void setItems(List<ListEntry> entries);

    void bind(IconParams iconParams, ListEntry entry);

    /**
     * Set an icon drawable to this view.
     */
    void setIcon(Drawable icon);

    /**
     * @param typeface the font to use
     */
    void setTypeface(Typeface typeface);

    boolean isBadgeEnabled();

    int getIconBadgeCount();

    void setIconBadgeCount(int count);

    void setTitle(String title);
}
