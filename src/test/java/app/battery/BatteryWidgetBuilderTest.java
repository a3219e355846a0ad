/*
 * Builds a battery widget for each type number the themes use and requires each to be a
 * Refreshable, then sweeps type numbers 1 to 203 and counts the distinct view classes returned.
 * One Robolectric activity serves as both context arguments for every call, so only the type
 * number varies between calls.
 */
package app.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BatteryWidgetBuilderTest {

    // The type numbers the themes pass to the battery factory.
    private static final int[] THEME_TYPES = {1, 2, 3, 4, 5, 17, 18, 20, 23, 27, 28, 30, 31, 32, 35, 36, 38, 40,
            41, 43, 44, 45, 46, 48, 50, 51, 57, 58, 59, 60, 61, 67, 81, 84, 85, 93, 94, 97, 98, 99, 104, 109, 114, 115,
            117, 124, 125, 128, 132, 134, 135, 137, 138, 143, 145, 147, 148, 150, 151, 158, 159, 160, 161, 163,
            164, 165, 166, 168, 169, 170, 172, 174, 176, 177, 178, 179, 180, 181, 182, 183, 184, 187, 189, 191,
            192, 195, 198, 199, 201};

    @Test
    public void everyThemeTypeBuildsABatteryWidgetAndEveryWidgetIsReachable() {
        // The activity is set up through its lifecycle before any widget is built.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BatteryWidgetBuilder builder = new BatteryWidgetBuilder();
        for (int type : THEME_TYPES) {
            RelativeLayout view = builder.createBatteryWidget(type, activity, activity, 300, 300, "ffcc29", Typeface.DEFAULT, false);
            // instanceof is false for null, so a theme type the builder does not handle also fails
            // here, with its number in the message.
            assertTrue("type " + type, view instanceof Refreshable);
        }
        // Collecting classes in a set means two numbers that build the same widget class count
        // once.
        Set<Class<?>> classes = new HashSet<>();
        for (int type = 1; type <= 203; type++) {
            RelativeLayout view = builder.createBatteryWidget(type, activity, activity, 300, 300, "ffcc29", Typeface.DEFAULT, false);
            // Numbers with no entry come back null and are skipped; unlike the theme types above,
            // they do not fail the test.
            if (view != null) {
                classes.add(view.getClass());
            }
        }
        // Exactly 101 distinct classes must be reached, so adding or dropping a widget class in
        // the builder's table changes this count.
        assertEquals(101, classes.size());
    }
}
