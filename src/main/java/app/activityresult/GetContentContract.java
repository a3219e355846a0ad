package app.activityresult;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An {@link ActivityResultContract} to select one piece of openable content and return its
 * URI, or null if nothing was selected.
 */
public final class GetContentContract extends ActivityResultContract<String, Uri> {

    /**
     * @param context Context to be used.
     * @param input   The input is a mime type (perhaps wildcarded) to filter on returned data.
     * @see Intent#ACTION_GET_CONTENT
     */
    @SuppressLint("UnknownNullness")
    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, String input) {
        return new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(input);
    }

    @SuppressLint("UnknownNullness")
    @Override
    public SynchronousResult<Uri> getSynchronousResult(
            @NonNull Context context, String input) {
        // This always returns null, so the picker is always launched.
        return null;
    }

    @SuppressLint("UnknownNullness")
    @Override
    public Uri parseResult(int resultCode, @Nullable Intent intent) {
        // A cancelled result or one without data gives null.
        return (resultCode != Activity.RESULT_OK || intent == null) ? null : intent.getData();
    }
}
