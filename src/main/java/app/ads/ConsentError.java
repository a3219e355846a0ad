package app.ads;

/**
 * An error of the consent forms, handed to a {@link ConsentManager.ConsentUpdateListener}.
 */
public final class ConsentError {
    /** The operation is not valid now, e.g. a form that is not required was asked for. */
    public static final int INVALID_OPERATION = 3;

    public final int code;
    public final String message;

    public ConsentError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
