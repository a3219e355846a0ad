/*
 * Collects the theme numbers of the listed categories from the database, then launches a fresh
 * Launcher for each number and pages through its home pager, drawing every page. It checks the
 * page views, the layouts that draw themselves, and the home fragment of each launch. The simple
 * class name of each launch's launcherConfig is gathered and finally compared with the ThemeBase
 * subclasses found by scanning the theme2 source folder, so every theme class must be reached by
 * some number.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.TestHome;

import app.data.AppDatabase;
import app.theme2.ThemeItem;
import app.util.AppPrefs;

/**
 * Every theme number the database offers starts the home screen: Launcher builds the theme from
 * pref_key__theme_number, every page of its pager is built and drawn, and the widgets' delayed refreshes run.
 * A layout that draws itself in onDraw is drawn: the framework skips it while it has no background and
 * keeps its will-not-draw default.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryThemeStartsTest {
    /**
     * Category names passed to loadThemes; a theme found only in a category missing from this list
     * is never launched.
     */
    private static final String[] CATEGORIES = {"ABSTRACT", "DARK", "EDITOR_PICK", "EVENING", "HITECH",
            "INFOGRAPHIC", "MISCELLANEOUS", "NATURE", "NEW", "RECOMMENDED", "SIMPLE", "TILE", "TOP_DOWNLOAD"};

    @Test
    public void everyThemeNumberBuildsItsHomePagesAndEveryThemeIsReachable() throws IOException {
        // The TreeSet drops numbers that appear in several categories or rows and keeps them
        // ascending, so themes launch in number order.
        Set<Integer> numbers = new TreeSet<>();
        ArrayList<ThemeItem> rows = new ArrayList<>();
        AppDatabase database = new AppDatabase(RuntimeEnvironment.getApplication());
        for (String category : CATEGORIES) {
            // rows is not cleared between categories; whatever loadThemes leaves in it is counted
            // again, which the set makes harmless.
            database.loadThemes(category, rows);
            for (ThemeItem row : rows) {
                numbers.add(row.themeNo);
            }
        }
        assertEquals(203, numbers.size());
        Set<String> built = new TreeSet<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        for (int themeNo : numbers) {
            TestHome.prepare();
            AppPrefs.instance.putInt(R.string.pref_key__theme_number, themeNo);
            ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup().visible();
            ViewPager pager = controller.get().findViewById(R.id.home_pager);
            int pages = pager.getAdapter().getCount();
            for (int page = 0; page < pages; page++) {
                // Jumping without smooth scroll and then idling the looper lets the adapter build
                // that page before it is drawn.
                pager.setCurrentItem(page, false);
                ShadowLooper.idleMainLooper();
                pager.draw(canvas);
            }
            // Advances the main looper by two seconds of fake time, so widget refreshes posted
            // with a delay run and any exception they throw fails this theme.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            // Every page visited above must still be a child of the pager after the delayed work
            // has run.
            assertEquals("theme " + themeNo, pages, pager.getChildCount());
            assertOwnDrawingRuns("theme " + themeNo, pager);
            Fragment home = (Fragment) pager.getAdapter().instantiateItem(pager, Launcher.launcherConfig.marginTop);
            assertTrue("theme " + themeNo, ((ViewGroup) home.getView()).getChildCount() > 0);
            built.add(Launcher.launcherConfig.getClass().getSimpleName());
            // Each launcher is torn down before the next number, and launcherConfig was read above
            // while it still belonged to this launch.
            controller.pause().stop().destroy();
        }
        assertEquals(themeClasses(), built);
    }

    private static void assertOwnDrawingRuns(String theme, View view) {
        if (view instanceof ViewGroup) {
            // Climbs from the view's own class through its superclasses and stops at the first
            // framework class; every View subclass reaches an android. class, so the loop ends.
            for (Class<?> c = view.getClass(); !c.getName().startsWith("android."); c = c.getSuperclass()) {
                try {
                    c.getDeclaredMethod("onDraw", Canvas.class);
                    assertTrue(theme + ": " + view.getClass().getName(), !view.willNotDraw() || view.getBackground() != null);
                    break;
                } catch (NoSuchMethodException notHere) {
                    // Looks in the superclass.
                }
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertOwnDrawingRuns(theme, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The classes under src/main/java/app/theme2 that extend ThemeBase. */
    private static Set<String> themeClasses() throws IOException {
        Set<String> names = new TreeSet<>();
        // The \b keeps names such as ThemeBaseX from matching, and only the first match in each
        // file is taken.
        Pattern theme = Pattern.compile("class (\\w+)\\s+extends\\s+ThemeBase\\b");
        // Files.list reads only the folder's direct entries, not subfolders, and the path is
        // relative to the working directory the tests run in.
        try (Stream<Path> files = Files.list(Paths.get("src/main/java/app/theme2"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Matcher m = theme.matcher(new String(Files.readAllBytes(file), "UTF-8"));
                if (m.find()) {
                    names.add(m.group(1));
                }
            }
        }
        return names;
    }
}
