package app.widget;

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
public class TextWidgetFactoryTest {

    // The type numbers the themes pass to the text-widget factory.
    private static final int[] THEME_TYPES = {1, 2, 3, 4, 5, 18, 20, 23, 29, 37, 41, 42, 44, 49, 60, 97, 104,
            132, 153, 159, 160, 166, 167, 174, 178, 180, 192};

    @Test
    public void everyThemeTypeBuildsATextWidgetAndEveryWidgetIsReachable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextWidgetFactory factory = new TextWidgetFactory();
        for (int type : THEME_TYPES) {
            RelativeLayout view = factory.createTextWidget(type, activity, activity, 300, 300, "ffcc29", Typeface.DEFAULT, false);
            assertTrue("type " + type, view instanceof Refreshable);
        }
        Set<Class<?>> classes = new HashSet<>();
        for (int type = 1; type <= 203; type++) {
            RelativeLayout view = factory.createTextWidget(type, activity, activity, 300, 300, "ffcc29", Typeface.DEFAULT, false);
            if (view != null) {
                classes.add(view.getClass());
            }
        }
        // the 42 classes of app.widget that implement Refreshable
        assertEquals(42, classes.size());
    }
}
