/*
 * Checks that tapping SearchBarView launches the registered search app. The test registers a
 * search activity with a MAIN/LAUNCHER filter in the shadow package manager, builds the bar on a
 * plain Activity, sends a down and an up at one point, and compares the package of the next
 * started activity.
 */
package app.allapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.search.SearchBarView;

/** A home search bar: a tap on it opens the search app. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchBarTest {

    @Test
    public void aTapOnTheSearchBarOpensTheSearchApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentName search = new ComponentName("com.google.android.googlequicksearchbox", "com.google.android.googlequicksearchbox.SearchActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(search);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter makes the activity resolvable as the package's launch entry.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(search, filter);

        SearchBarView bar = new SearchBarView(activity, activity, 700, 90, false);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 45, 0));
        // An up 50 ms after a down at the same point makes a tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 45, 0));

        assertEquals(search.getPackageName(), shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }
}
