package app.activityresult;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A contract specifying that an activity can be called with an input of type {@link Intent} and
 * can produce an output of type {@link ActivityResult}.
 */
public final class StartActivityForResultContract extends ActivityResultContract<Intent, ActivityResult> {
    @SuppressLint("UnknownNullness")
    @CallSuper
    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Intent input) {
        // The caller's intent is launched unchanged.
        return input;
    }

    @SuppressLint("UnknownNullness")
    @Override
    public ActivityResult parseResult(int resultCode, @Nullable Intent intent) {
        // The result code and data are wrapped as they are, whether or not the result is OK.
        return new ActivityResult(resultCode, intent);
    }
}
