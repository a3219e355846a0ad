package app.wallpaper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.activity.n_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.data.AppDatabase;
import app.home2.OpenOtherDialogClickListener;
import app.wallpaper.ThemedLayout;

/**
 * The wallpaper factory androidx.activity.n_2.j and the wallpaper screens that apply its layouts.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperFactoryTest {

    /** The database singleton outlives a test; each test opens its own fresh database. */
    @Before
    public void freshDatabase() {
        AppDatabase.instance = null;
    }

    /** Every TAB_WALLPAPER number draws a wallpaper, -1 too, and together they build every class. */
    @Test
    public void everyDatabaseNumberBuildsAWallpaperAndEveryClassIsReachable() throws IOException {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Set<String> built = new TreeSet<>();
        Cursor cursor = AppDatabase.getInstance().db.query("TAB_WALLPAPER", new String[]{"WALLPAPER_NO"}, null, null, null, null, null);
        assertEquals(178, cursor.getCount());
        while (cursor.moveToNext()) {
            built.add(draw(launcher, cursor.getInt(0)));
        }
        cursor.close();
        built.add(draw(launcher, -1));
        assertEquals(wallpaperClasses(), built);
    }

    /** A number without a wallpaper throws, which the apply path answers with wallpaper 1. */
    @Test
    public void unknownNumberThrows() {
        try {
            n_2.j(40, null, 540, 960, null, 0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    /** Long-press menu -> wallpaper grid -> a wallpaper -> its second colour -> apply. */
    @Test
    public void pickAWallpaperAndAColourAndApplyIt() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        new OpenOtherDialogClickListener(launcher).onClick(null);
        ShadowLooper.idleMainLooper();
        WallpaperFragment2 grid = (WallpaperFragment2) top(launcher);
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) grid.getView()).getChildAt(2);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();

        WallpaperFragment screen = (WallpaperFragment) top(launcher);
        int number = grid.wallpapers.get(0).wallpaperNumber;
        assertEquals(number, screen.wallpaperNumber);
        findRecycler(screen.getView()).findViewHolderForAdapterPosition(1).itemView.performClick();
        screen.applyButton.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(number, launcher.prefs.getInt2(R.string.pref_key__wallpaper_number, 0));
        assertEquals(1, launcher.prefs.getWallpaperColorIndex());
        assertNotNull(shadowOf(WallpaperManager.getInstance(launcher)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    /** The first RecyclerView under view: the colour strip of the wallpaper screen. */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Fragment top(Launcher launcher) {
        return launcher.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    /** Builds wallpaper number at a small size, draws it once and returns its class name. */
    private static String draw(Launcher launcher, int number) {
        ThemedLayout layout = n_2.j(number, launcher, 540, 960, launcher, 0);
        assertFalse("colours of " + number, layout.getPossibleColorList().isEmpty());
        Bitmap bitmap = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
        layout.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 540, 960);
        layout.draw(new Canvas(bitmap));
        return layout.getClass().getSimpleName();
    }

    /** The classes in app/wallpaper and wallpaper that extend ThemedLayout. */
    private static Set<String> wallpaperClasses() throws IOException {
        Set<String> names = new TreeSet<>();
        Pattern subclass = Pattern.compile("class (\\w+)\\s+extends ThemedLayout\\b");
        for (String dir : new String[]{"src/main/java/app/wallpaper", "src/main/java/wallpaper"}) {
            try (Stream<Path> files = Files.list(Paths.get(dir))) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Matcher m = subclass.matcher(new String(Files.readAllBytes(file), "UTF-8"));
                    if (m.find()) {
                        names.add(m.group(1));
                    }
                }
            }
        }
        return names;
    }
}
