/*
 * Checks that every type number the themes pass to MeterWidgetBuilder.createMeterWidget yields a
 * view implementing MeterWidget, and counts the distinct classes the types produce.
 */
package app.gauge2;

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
public class MeterWidgetBuilderTest {

    // The type numbers the themes pass to the meter factory.
    private static final int[] THEME_TYPES = {1, 2, 3, 4, 9, 20, 23, 53, 58, 61, 97, 98, 104, 132, 149, 153, 160, 166,
            168, 169, 170, 174, 176, 177, 179, 185, 192, 197};

    @Test
    public void everyThemeTypeBuildsAMeterAndEveryMeterIsReachable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MeterWidgetBuilder builder = new MeterWidgetBuilder();
        Set<Class<?>> classes = new HashSet<>();
        for (int type : THEME_TYPES) {
            // Each type is built at 300 x 300 with the default typeface, on a bare Activity rather
            // than the launcher.
            RelativeLayout view = builder.createMeterWidget(type, activity, 300, 300, Typeface.DEFAULT, false);
            assertTrue("type " + type, view instanceof MeterWidget);
            classes.add(view.getClass());
        }
        // the 25 classes of app.gauge2 that implement MeterWidget
        assertEquals(25, classes.size());
    }
}
