/*
 * Consent update callback that ignores every result, shared through the single INSTANCE.
 */
package app.settings.ui;

import app.ads.ConsentError;
import app.ads.ConsentManager;

/**
 * Shared no-op callback.
 */
public final class NoOpListener implements ConsentManager.ConsentUpdateListener {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void onUpdate(ConsentError error) {}
}
