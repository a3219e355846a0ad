package app.folder;

import android.content.Context;
import android.widget.RelativeLayout;

import app.badge.BadgeTarget;

/**
 * Abstract base view for icon shape views.
 * All specific icon shape views extend this class.
 */
public abstract class BaseIconView extends RelativeLayout implements BadgeTarget {
    public BaseIconView(Context context) {
        super(context);
    }
    /**
     * Each shape view keeps its own badge count and reports it here.
     */
    @Override
    public abstract int getIconBadgeCount();
}
