package app.activityresult;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.CallSuper;
import androidx.core.content.ContextCompat;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util2.d;
import app.util2.g_2;

/**
 * A contract specifying that an activity can take an array of runtime permissions and return a map
 * of grant results for each permission.
 *
 * <p>The output is a map of permission string to its grant (<code>true</code> if
 * {@link android.content.pm.PackageManager#PERMISSION_GRANTED}, <code>false</code> otherwise).
 */
public final class RequestMultiplePermissionsContract extends ActivityResultContract<String[],
        Map<String, Boolean>> {

    /**
     * @param context Context to be used.
     * @param input   the array of permission strings to request
     * @return Intent that can be launched
     */
    @SuppressLint("UnknownNullness")
    @CallSuper
    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, String[] input) {
        // parseResult reads the permissions back from this same extra name.
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
    }

    @SuppressLint("UnknownNullness")
    @Override
    public SynchronousResult<Map<String, Boolean>> getSynchronousResult(
            @NonNull Context context, String[] input) {
        if (input.length == 0) {
            // An empty request is answered immediately with d.c, the same value parseResult
            // returns on failure.
            return new SynchronousResult<>((Map<String, Boolean>) (Map) d.c);
        }
        boolean allGranted = true;
        // The loop stops at the first permission not granted. One missing permission makes the
        // method return null, which launches the request for all of them.
        for (String p : input) {
            allGranted = ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
            if (!allGranted) {
                break;
            }
        }
        if (allGranted) {
            // initial capacity sized for the number of permissions, at least 16
            int capacity = m5.n3_2.h(input.length);
            Map<String, Boolean> result = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            // Duplicate names collapse into one key, and the LinkedHashMap keeps request order.
            for (String p : input) {
                result.put(p, true);
            }
            return new SynchronousResult<>(result);
        }
        return null;
    }

    @SuppressLint("UnknownNullness")
    @Override
    public Map<String, Boolean> parseResult(int resultCode, @Nullable Intent intent) {
        // A non-OK result code or missing data both yield d.c.
        if (resultCode != Activity.RESULT_OK) {
            return (Map<String, Boolean>) (Map) d.c;
        }

        if (intent == null) {
            return (Map<String, Boolean>) (Map) d.c;
        }

        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");

        if (grantResults == null || permissions == null) {
            return (Map<String, Boolean>) (Map) d.c;
        }

        List<Boolean> boolArray = new ArrayList<>(grantResults.length);
        for (int result : grantResults) {
            // Only PERMISSION_GRANTED maps to true.
            boolArray.add(result == PackageManager.PERMISSION_GRANTED);
        }
        List<String> stringArray = new ArrayList<String>();
        // Null names are dropped before pairing, so later names shift onto earlier results. For
        // example, [A, null, B] with results [0, -1, 0] pairs B with -1, which maps to false.
        for (String p : permissions) {
            if (p != null) {
                stringArray.add(p);
            }
        }
        // pair permissions with results up to the shorter of both lists
        Iterator<String> permissionIterator = stringArray.iterator();
        Iterator<Boolean> grantIterator = boolArray.iterator();
        List<y9.c_2> pairs = new ArrayList<>(Math.min(stringArray.size(), boolArray.size()));
        while (permissionIterator.hasNext() && grantIterator.hasNext()) {
            pairs.add(new y9.c_2(permissionIterator.next(), grantIterator.next()));
        }
        return (Map<String, Boolean>) g_2.F(pairs);
    }
}
