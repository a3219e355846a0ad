package app.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.ViewGroup;

/**
 * Base class providing the adapter to populate pages.
 */
public abstract class PagerAdapter {
    /**
     * Created once per adapter and never replaced, since it is final, so observers registered here
     * stay attached for the adapter's whole life.
     */
    public final DataSetObservable observable = new DataSetObservable();
    /**
     * A single observer slot kept apart from observable; it is null until something assigns it.
     */
    public DataSetObserver observer;

    /**
     * Return the number of views available.
     */
    public abstract int getCount();

    /**
     * Remove a page for the given position.
     */
    public abstract void removeItem(int position, Object object);

    /**
     * Called when the a change in the shown pages has been completed.  At this
     * point you must ensure that all of the pages have actually been added or
     * removed from the container as appropriate.
     */
    public abstract void finishUpdate();

    /**
     * Restore any instance state associated with this adapter and its pages.
     */
    public abstract void restoreState(Parcelable state, ClassLoader loader);

    /**
     * Called when a change in the shown pages is about to start.
     *
     * @param container
     *            The containing View which is displaying this adapter's page
     *            views.
     */
    public abstract void startUpdate(ViewGroup container);

    /**
     * Subclasses decide how observers are told of changes; this base class never notifies
     * observable on its own.
     */
    public abstract void notifyChanged();

}
