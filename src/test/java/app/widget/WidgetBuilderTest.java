package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import app.data.AppDatabase;
import app.theme2.ThemeBase;
import app.theme2.ThemeItem;
import app.util.AppPrefs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The theme factory's table: every theme number the database seeds builds a theme, and every theme
 * class of app/theme2 is built for some number.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetBuilderTest {
    private static final String[] CATEGORIES = {"ABSTRACT", "DARK", "EDITOR_PICK", "EVENING", "HITECH",
            "INFOGRAPHIC", "MISCELLANEOUS", "NATURE", "NEW", "RECOMMENDED", "SIMPLE", "TILE", "TOP_DOWNLOAD"};

    @Test
    public void everySeededNumberBuildsAThemeAndEveryThemeIsReachable() throws IOException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppDatabase database = new AppDatabase(activity);
        AppPrefs prefs = new AppPrefs(activity);
        Set<Integer> numbers = new TreeSet<>();
        ArrayList<ThemeItem> rows = new ArrayList<>();
        for (String category : CATEGORIES) {
            database.loadThemes(category, rows);
            for (ThemeItem row : rows) {
                numbers.add(row.themeNo);
            }
        }
        assertEquals(203, numbers.size());
        Set<String> built = new TreeSet<>();
        for (int themeNo : numbers) {
            ThemeBase theme = new WidgetBuilder().build(themeNo, activity, activity, prefs);
            assertNotNull("theme " + themeNo, theme);
            built.add(theme.getClass().getSimpleName());
        }
        assertEquals(themeClasses(), built);
    }

    /** The classes under src/main/java/app/theme2 that extend ThemeBase. */
    private static Set<String> themeClasses() throws IOException {
        Set<String> names = new TreeSet<>();
        Pattern theme = Pattern.compile("class (\\w+)\\s+extends\\s+ThemeBase\\b");
        try (Stream<Path> files = Files.list(Paths.get("src/main/java/app/theme2"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                java.util.regex.Matcher m = theme.matcher(new String(Files.readAllBytes(file), "UTF-8"));
                if (m.find()) {
                    names.add(m.group(1));
                }
            }
        }
        return names;
    }
}
