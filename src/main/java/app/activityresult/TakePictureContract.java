package app.activityresult;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An {@link ActivityResultContract} to take a photo and store it in a file pointed to
 * by the input content URI, returning true if the activity finished with
 * {@link Activity#RESULT_OK}.
 */
public final class TakePictureContract extends ActivityResultContract<Uri, Boolean> {

    /**
     * @param context Context to be used.
     * @param input   a content URI value where the full-sized photo image should be stored.
     * @see MediaStore#ACTION_IMAGE_CAPTURE
     * @see MediaStore#EXTRA_OUTPUT
     */
    @SuppressLint("UnknownNullness")
    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Uri input) {
        // EXTRA_OUTPUT tells the camera to write the full-sized photo to the input URI. The
        // returned intent data is not used.
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, input);
    }

    @SuppressLint("UnknownNullness")
    @Override
    public SynchronousResult<Boolean> getSynchronousResult(
            @NonNull Context context, Uri input) {
        // This always returns null, so the camera is always launched.
        return null;
    }

    @SuppressLint("UnknownNullness")
    @Override
    public Boolean parseResult(int resultCode, @Nullable Intent intent) {
        // Only the result code is checked. The photo itself is read from the input URI.
        return resultCode == Activity.RESULT_OK;
    }
}
