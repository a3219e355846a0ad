/*
 * Exercises WallpaperFactory.build against every number stored in TAB_WALLPAPER and drives the
 * launcher's wallpaper and settings screens under Robolectric. Building goes through one helper
 * that measures, lays out and draws a layout into a bitmap, so any exception while drawing fails
 * the test. The screen tests start a visible launcher, open the long-press menu and click through,
 * idling the main looper after each click so queued fragment transactions run before the next
 * lookup. Results are read back from the launcher's preferences and the shadow WallpaperManager.
 */
package app.wallpaper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.WallpaperFactory;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.TestHome;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.data.AppDatabase;
import app.util.LauncherState;
import app.wallpaper.ThemedLayout;

/**
 * The wallpaper factory androidx.activity.WallpaperFactory.build and the wallpaper screens that apply its layouts.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperFactoryTest {

    /** Every TAB_WALLPAPER number draws a wallpaper, -1 too, and together they build every class. */
    @Test
    public void everyDatabaseNumberBuildsAWallpaperAndEveryClassIsReachable() throws IOException {
        Launcher launcher = TestHome.start();
        Set<String> built = new TreeSet<>();
        Cursor cursor = AppDatabase.getInstance().db.query("TAB_WALLPAPER", new String[]{"WALLPAPER_NO"}, null, null, null, null, null);
        assertEquals(178, cursor.getCount());
        while (cursor.moveToNext()) {
            // Many numbers can share one class, so the TreeSet keeps each class name once and
            // makes the query's row order irrelevant.
            built.add(draw(launcher, cursor.getInt(0), 0, 540, 960));
        }
        cursor.close();
        // -1 is not a row but is still built, so the class it yields counts towards the reachable
        // set.
        built.add(draw(launcher, -1, 0, 540, 960));
        // Equal sets mean every ThemedLayout subclass in the scanned folders is reached by some
        // number, and no number builds a class outside them.
        assertEquals(wallpaperClasses(), built);
    }

    /** Every colour the wallpaper screen offers draws, also at the size of the grid's previews. */
    @Test
    public void everyColourOfEveryWallpaperDrawsAtPreviewSize() {
        Launcher launcher = TestHome.start();
        Cursor cursor = AppDatabase.getInstance().db.query("TAB_WALLPAPER", new String[]{"WALLPAPER_NO"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            int number = cursor.getInt(0);
            // The colour list is read from a build in colour 0, and its size bounds the loop over
            // colours.
            int colours = WallpaperFactory.build(number, launcher, 540, 960, launcher, 0).getPossibleColorList().size();
            for (int colour = 0; colour < colours; colour++) {
                draw(launcher, number, colour, 540, 960);
                // Each colour is drawn again at 89 x 131, so small sizes are covered too.
                draw(launcher, number, colour, 89, 131);
            }
        }
        cursor.close();
    }

    /** A number without a wallpaper throws, which the apply path answers with wallpaper 1. */
    @Test
    public void unknownNumberThrows() {
        try {
            // Only IllegalArgumentException is caught; with a null launcher and context, the
            // number check must throw before either is used, or another exception fails the test.
            WallpaperFactory.build(40, null, 540, 960, null, 0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    /** Long-press menu -> wallpaper grid -> a wallpaper -> its second colour -> apply, and again after reopening it. */
    @Test
    public void pickAWallpaperAndAColourAndApplyIt() {
        // Runs AsyncTask background work inline on the calling thread; the looper idles that
        // follow run whatever it posts back.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Launcher launcher = startVisible();
        Launcher.showOverlay();
        ((ViewGroup) LauncherState.drawerLayout.getChildAt(0)).getChildAt(1).performClick();
        // Lets the transaction started by the menu click run, so the grid is on top.
        ShadowLooper.idleMainLooper();
        WallpaperFragment2 grid = (WallpaperFragment2) top(launcher);
        // The list is found as child 2 of the grid's root view, so reordering that layout breaks
        // this lookup.
        RecyclerView list = (RecyclerView) ((ViewGroup) grid.getView()).getChildAt(2);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();

        WallpaperFragment screen = (WallpaperFragment) top(launcher);
        int number = grid.wallpapers.get(0).wallpaperNumber;
        assertEquals(number, screen.wallpaperNumber);
        ((RecyclerView) find(screen.getView(), v -> v instanceof RecyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click above picked adapter position 1, the second colour, before apply.
        screen.applyButton.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(number, launcher.prefs.getInt(R.string.pref_key__wallpaper_number, 0));
        assertEquals(1, launcher.prefs.getWallpaperColorIndex());
        // A non-null system bitmap in the shadow shows the wallpaper was set.
        assertNotNull(shadowOf(WallpaperManager.getInstance(launcher)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // Reopened, the stored wallpaper keeps its stored colour when apply is pressed again.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        ((WallpaperFragment) top(launcher)).applyButton.performClick();
        ShadowLooper.idleMainLooper();
        // No colour was clicked on reopening, so index 1 means the screen started from the stored
        // colour rather than colour 0.
        assertEquals(1, launcher.prefs.getWallpaperColorIndex());
    }

    /** Long-press menu -> settings -> gallery row -> cropper; its result becomes the wallpaper, stored as -1. */
    @Test
    public void aCroppedGalleryImageBecomesTheWallpaper() throws IOException {
        Launcher launcher = startVisible();
        Launcher.showOverlay();
        ((ViewGroup) LauncherState.drawerLayout.getChildAt(0)).getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        // The gallery row is found by its TAG_CLICK tag, not by position.
        find(top(launcher).getView(), v -> "GALLERY".equals(v.getTag(R.string.TAG_CLICK))).performClick();
        // The click must have started an activity for result; its intent routes the result back
        // below.
        ShadowActivity.IntentForResult crop = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());

        File image = new File(launcher.getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a 4 x 8 PNG to the cache as the cropped file; its width of 4 identifies it on
            // the wallpaper afterwards.
            Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent result = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(null, Uri.fromFile(image), null, new float[8], null, 0, null, 1));
        // Delivers RESULT_OK for the crop request, carrying the file's URI.
        shadowOf(launcher).receiveResult(crop.intent, Activity.RESULT_OK, result);
        assertEquals(4, shadowOf(WallpaperManager.getInstance(launcher)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        // -1 is stored for a gallery image instead of a wallpaper number.
        assertEquals(-1, launcher.prefs.getInt(R.string.pref_key__wallpaper_number, 0));
    }

    private static Launcher startVisible() {
        TestHome.prepare();
        // setup() runs create, start and resume; visible() then shows the activity's window for
        // the click-driven flows.
        return Robolectric.buildActivity(Launcher.class).setup().visible().get();
    }

    /** The first view under view that matches. */
    private static View find(View view, Predicate<View> match) {
        // Depth-first, the view itself before its children, children in index order; returns null
        // when nothing matches, and callers dereference the result directly.
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Fragment top(Launcher launcher) {
        // The fragment currently in the fragment_holder container, the one the last transaction
        // put there.
        return launcher.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    /** Builds wallpaper number in a colour at a size, draws it once and returns its class name. */
    private static String draw(Launcher launcher, int number, int colour, int width, int height) {
        ThemedLayout layout = WallpaperFactory.build(number, launcher, width, height, launcher, colour);
        assertFalse("colours of " + number, layout.getPossibleColorList().isEmpty());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Exact specs at the requested size, then layout and draw, the pass a window would run;
        // any exception here fails the calling test.
        layout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, width, height);
        layout.draw(new Canvas(bitmap));
        return layout.getClass().getSimpleName();
    }

    /** The classes in app/wallpaper and wallpaper that extend ThemedLayout. */
    private static Set<String> wallpaperClasses() throws IOException {
        Set<String> names = new TreeSet<>();
        // Matches the first class declaration extending ThemedLayout in each file; \b rejects
        // longer names starting with ThemedLayout, and \s+ allows a line break before extends.
        Pattern subclass = Pattern.compile("class (\\w+)\\s+extends ThemedLayout\\b");
        // Paths are relative to the working directory, and Files.list does not descend into
        // subfolders.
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
