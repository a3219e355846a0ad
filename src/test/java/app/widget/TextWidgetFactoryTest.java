/*
 * Exercises TextWidgetFactory.createTextWidget directly with a plain Activity, and through full
 * Launcher launches for themes 169 and 170. The tests check that each listed type yields a
 * Refreshable view and count the distinct widget classes over types 1 to 203. They also capture
 * the fill colors a memory bar passes to drawPath and, in native graphics mode, read real pixels
 * from a ring and a needle dial.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.TestHome;

import app.util.AppPrefs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TextWidgetFactoryTest {

    // The type numbers the themes pass to the text-widget factory.
    private static final int[] THEME_TYPES = {1, 2, 3, 4, 5, 18, 20, 23, 29, 37, 41, 42, 44, 49, 60, 97, 104,
            132, 153, 159, 160, 166, 167, 169, 170, 174, 178, 180, 192};

    @Test
    public void everyThemeTypeBuildsATextWidgetAndEveryWidgetIsReachable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextWidgetFactory factory = new TextWidgetFactory();
        for (int type : THEME_TYPES) {
            RelativeLayout view = factory.createTextWidget(type, activity, activity, 300, 300, "ffcc29", Typeface.DEFAULT, false);
            // instanceof is false for null, so a type that yields no widget fails here too.
            assertTrue("type " + type, view instanceof Refreshable);
        }
        Set<Class<?>> classes = new HashSet<>();
        // Covers every type from 1 to 203; types that return null are skipped, and types sharing a
        // class count once in the set.
        for (int type = 1; type <= 203; type++) {
            RelativeLayout view = factory.createTextWidget(type, activity, activity, 300, 300, "ffcc29", Typeface.DEFAULT, false);
            if (view != null) {
                classes.add(view.getClass());
            }
        }
        // the 42 classes of app.widget that implement Refreshable
        assertEquals(42, classes.size());
    }

    @Test
    public void themes169And170ShowAStorageFigureBesideTheirRamMeter() {
        for (int theme : new int[]{169, 170}) {
            TestHome.prepare();
            AppPrefs.instance.putInt(R.string.pref_key__theme_number, theme);
            // A full Launcher launch for each theme number; the static homeController is read
            // after setup and before the next launch.
            ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
            // The corner widget of the text-widget factory fills the text slot; the meter slot keeps the RAM meter.
            assertTrue("theme " + theme, ((View) Launcher.homeController.textWidget).isAttachedToWindow());
            assertTrue("theme " + theme, ((View) Launcher.homeController.meterWidget).isAttachedToWindow());
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void memoryBarFillsItsBackWaveTranslucentBehindTheFrontWave() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Theme LatestThemePage's memory bar; a preview shows 70 percent used.
        RelativeLayout view = new TextWidgetFactory().createTextWidget(42, activity, activity, 300, 300, "ffcc29", Typeface.DEFAULT, true);
        List<Integer> fills = new ArrayList<>();
        // A Canvas subclass whose drawPath records each paint color in call order and draws
        // nothing; the 1x1 bitmap only backs the canvas.
        view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                fills.add(paint.getColor());
            }
        });
        // indexOf finds the first use of each color: the back fill carries alpha 0x4D and the
        // front the same RGB with alpha 0xFF, so the translucent back path must be filled before
        // the opaque one.
        int back = fills.indexOf(0x4D6f7cf6);
        assertTrue(fills.toString(), back >= 0 && fills.indexOf(0xFF6f7cf6) > back);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void memoryDialsShowTheUsedShareAndARedrawLooksTheSame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextWidgetFactory factory = new TextWidgetFactory();
        // Until storage is read the ring's band sweeps 340 degrees; 60 degrees clockwise from the top it stands out from the ring.
        RelativeLayout ring = factory.createTextWidget(6, activity, activity, 600, 600, "ffcc29", Typeface.DEFAULT, false);
        // With sin 60° ≈ 0.866 and cos 60° = 0.5, this samples pixel (486, 143): 300 + 186 across
        // and 250 − 107 down, a point 215 pixels from (300, 250).
        int band = draw(ring).getPixel(300 + (int) (215 * Math.sin(Math.PI / 3)), 250 - (int) (215 * Math.cos(Math.PI / 3)));
        assertEquals(Integer.toHexString(band), Color.WHITE, band);
        // The needle dial draws its scale solid again on its second frame.
        RelativeLayout dial = factory.createTextWidget(104, activity, activity, 400, 300, "ffcc29", Typeface.DEFAULT, true);
        // Each draw call renders into a new bitmap, so sameAs compares the first frame with the
        // second pixel by pixel.
        assertTrue("the second frame differs", draw(dial).sameAs(draw(dial)));
    }

    private static Bitmap draw(View view) {
        // Every view is laid out at 600x600 whatever size the factory was given, so the dial
        // created at 400x300 is also drawn at 600x600.
        view.layout(0, 0, 600, 600);
        Bitmap picture = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture;
    }
}
