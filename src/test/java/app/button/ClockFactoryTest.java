package app.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.clock2.TimeWidget;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The clock factory's table: every number createViewForType handles builds a clock (a TimeWidget,
 * or for the three dial types a TypefaceListener that the themes register as such), and every
 * TimeWidget class of app/clock2 is built for some number.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockFactoryTest {

    @Test
    public void everyNumberMapsAndEveryClockIsReachable() throws IOException {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        SlidingPanelUtils factory = new SlidingPanelUtils();
        Set<String> built = new TreeSet<>();
        for (int type = 0; type <= 210; type++) {
            RelativeLayout view = factory.createViewForType(type, launcher, launcher, 400, 200, "ffffff", null, true);
            if (view == null) {
                continue;
            }
            assertTrue("type " + type, view instanceof TimeWidget || view instanceof TypefaceListener);
            if (view instanceof TimeWidget) {
                built.add(view.getClass().getSimpleName());
            }
        }
        assertEquals(timeWidgetClasses(), built);
    }

    /** The classes under src/main/java/app/clock2 that implement TimeWidget. */
    private static Set<String> timeWidgetClasses() throws IOException {
        Set<String> names = new TreeSet<>();
        Pattern implementer = Pattern.compile("class (\\w+)\\s+extends\\s+RelativeLayout\\s+implements[^{]*\\bTimeWidget\\b");
        try (Stream<Path> files = Files.list(Paths.get("src/main/java/app/clock2"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Matcher m = implementer.matcher(new String(Files.readAllBytes(file), "UTF-8"));
                if (m.find()) {
                    names.add(m.group(1));
                }
            }
        }
        return names;
    }
}
