/*
 * Builds a toggle widget for every theme number the themes pass to WidgetBuilder.createWidget,
 * checks each implements ToggleStateListener, and counts the distinct classes.
 */
package app.quicksettings;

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
public class ToggleWidgetTableTest {

    // The theme numbers the themes pass to the toggle factory.
    private static final int[] THEME_TYPES = {1, 2, 3, 5, 6, 9, 15, 17, 28, 29, 32, 34, 35, 36, 37, 43, 47, 51, 60,
            65, 90, 95, 99, 109, 115, 116, 127, 136, 138, 143, 146, 149, 150, 159, 160, 163, 168, 169, 170, 171, 172,
            173, 175, 178, 179, 180, 183, 185, 186, 198, 199, 201};

    @Test
    public void everyThemeTypeBuildsAToggleAndEveryToggleIsReachable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WidgetBuilder builder = new WidgetBuilder();
        Set<Class<?>> classes = new HashSet<>();
        for (int type : THEME_TYPES) {
            // Each widget is built at 600 x 300, with a hex color given without '#' and the
            // default typeface.
            RelativeLayout view = builder.createWidget(type, activity, activity, 600, 300, "46b4f0", Typeface.DEFAULT, false);
            assertTrue("type " + type, view instanceof ToggleStateListener);
            classes.add(view.getClass());
        }
        // the 50 classes of app.quicksettings that implement ToggleStateListener
        assertEquals(50, classes.size());
        // SandUtilizerTheme3 casts its type-173 widget to QuickSettingsPanel
        assertTrue(builder.createWidget(173, activity, activity, 300, 600, "f09545", Typeface.DEFAULT, false) instanceof QuickSettingsPanel);
    }
}
