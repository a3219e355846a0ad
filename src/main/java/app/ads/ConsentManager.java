package app.ads;

/**
 * The consent forms' callbacks.
 */
public final class ConsentManager {
    private ConsentManager() {
    }

    /**
     * Called when a consent form closes, with null or the error that kept it from showing.
     */
    public interface ConsentUpdateListener {
        void onUpdate(ConsentError error);
    }
}
