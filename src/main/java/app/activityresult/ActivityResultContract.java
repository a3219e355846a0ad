package app.activityresult;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Describes the intent to launch for an input of type {@code I} and how the
 * result of the launched activity is turned into an output of type {@code O}.
 *
 * @param <I> input type
 * @param <O> output type
 */
public abstract class ActivityResultContract<I, O> {

    /**
     * Builds the intent to launch for the given {@code input}.
     *
     * @param context Context to be used for creating an Intent.
     * @param input   input from the caller.
     */
    @NonNull
    public abstract Intent createIntent(@NonNull Context context, I input);

    /**
     * Converts the result code and data returned by the launched activity
     * into an output <code>O</code>.
     *
     * @param resultCode The result code returned by the launched activity.
     * @param intent     The result data returned by the launched activity, if any.
     */
    public abstract O parseResult(int resultCode, @Nullable Intent intent);

    /**
     * Returns a result that is already known for the given input, or null when
     * the intent has to be launched.
     *
     * @param context Context to be used.
     * @param input   The input from the caller.
     */
    @SuppressLint("UnknownNullness")
    @Nullable
    public SynchronousResult<O> getSynchronousResult(
            @NonNull Context context, I input) {
        // By default every input launches the intent. Subclasses override this to answer without
        // launching.
        return null;
    }

    /**
     * A result that is available without launching the intent.
     *
     * @param <T> The type of the result.
     */
    public static final class SynchronousResult<T> {

        /**
         * Holds the result that is returned instead of launching.
         */
        public final T mValue;

        /**
         * The value is marked non-null. When no result is known, getSynchronousResult returns null
         * rather than a wrapper holding null.
         */
        public SynchronousResult(@NonNull T value) {
            mValue = value;
        }
    }
}
