package app.constraint;

import java.util.ArrayList;

import work.constraints.ConstraintCallback;
import work.constraints.ConstraintHelper;
import work.constraints.ConstraintListener;
import work.core.Logger;
import work.model.WorkSpec;
import work.trackers.ConstraintTracker;

/**
 * A Controller class that listens to changes from a {@link ConstraintTracker} and determines how
 * those changes affect the constraints (represented by {@code T}) that it is tracking.
 *
 * @param <T> The type of Constraint being tracked
 */
public abstract class ConstraintController<T> implements ConstraintListener<T> {

    /**
     * Rebuilt on every track call. While it is empty, notifyListener sends no callbacks.
     */
    public final ArrayList<String> matchingIds = new ArrayList<>();
    public Listener listener;
    public T state;
    public ConstraintTracker<T> tracker;

    public ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    /**
     * Binds a {@link WorkSpec} type to this {@link ConstraintController}.
     *
     * @param workSpec the {@link WorkSpec} to check for compatibility with
     *                 this {@link ConstraintController}.
     * @return true if this {@link ConstraintController} is compatible with the {@param workSpec}.
     */
    public abstract boolean matchesWorkSpec(WorkSpec workSpec);

    /**
     * Returns whether this {@link ConstraintController} is 'constrained' by the latest state.
     *
     * @return true if this {@link ConstraintController} is 'constrained' by the latest state.
     */
    public abstract boolean isConstrained(T state);

    /**
     * Replaces the tracked ids with those of the matching specs, then registers with or
     * unregisters from the tracker.
     */
    public final void track(Iterable<WorkSpec> workSpecs) {
        matchingIds.clear();
        for (WorkSpec workSpec : workSpecs) {
            if (matchesWorkSpec(workSpec)) {
                matchingIds.add(workSpec.id);
            }
        }

        if (matchingIds.isEmpty()) {
            // No workspecs match our required constraint, so stop listening.
            tracker.remove(this);
        } else {
            // The listener set and currentState change under the tracker lock, so only the first
            // listener reads the initial state and starts tracking.
            synchronized (tracker.lock) {
                // add returns false if this controller is already registered, so a repeated track
                // does not redeliver the state here.
                if (tracker.listeners.add(this)) {
                    // The first listener reads the initial state and starts tracking
                    if (tracker.listeners.size() == 1) {
                        tracker.currentState = tracker.getInitialState();
                        Logger.get().debug(ConstraintTracker.TAG, String.format("%s: initial state = %s",
                                tracker.getClass().getSimpleName(), tracker.currentState));
                        tracker.startTracking();
                    }
                    // A newly added controller gets the current state at once, which also stores
                    // it in state.
                    onStateChanged(tracker.currentState);
                }
            }
        }

        // Runs whether or not registration happened. With no matching ids it returns without a
        // callback.
        notifyListener(listener, state);
    }

    @Override
    public final void onStateChanged(T state) {
        this.state = state;
        notifyListener(listener, state);
    }

    public final void notifyListener(
            Listener listener, T state) {
        // Nothing is sent when no ids are tracked or no listener is set.
        if (matchingIds.isEmpty() || listener == null) {
            return;
        }
        // A null state counts as constrained, so every tracked id is reported as not met.
        if (state == null || isConstrained(state)) {
            // The listener must be a ConstraintHelper; any other implementation fails this cast.
            ConstraintHelper helper = (ConstraintHelper) listener;
            synchronized (helper.lock) {
                ConstraintCallback callback = helper.callback;
                if (callback != null) {
                    callback.onAllConstraintsNotMet(matchingIds);
                }
            }
        } else {
            ConstraintHelper helper = (ConstraintHelper) listener;
            synchronized (helper.lock) {
                // Only ids whose whole constraint set is met are added, so the list may be empty.
                ArrayList<String> metIds = new ArrayList<>();
                for (String id : matchingIds) {
                    if (helper.areAllConstraintsMet(id)) {
                        Logger.get().debug(ConstraintHelper.TAG, String.format("Constraints met for %s", id));
                        metIds.add(id);
                    }
                }
                ConstraintCallback callback = helper.callback;
                if (callback != null) {
                    callback.onAllConstraintsMet(metIds);
                }
            }
        }
    }

    public interface Listener {
    }
}
