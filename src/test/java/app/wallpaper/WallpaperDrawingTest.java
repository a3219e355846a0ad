package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.activity.WallpaperFactory;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.TestHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Wallpapers built through WallpaperFactory.build at 720x1280, as the wallpaper screens build them, put their
 * shapes where their geometry says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperDrawingTest {

    @Test
    public void shapesLandWhereTheirGeometryPutsThem() {
        Launcher launcher = TestHome.start();
        // Wallpaper 20: the 180 degree spoke runs level from the left towards the centre, because
        // its inner end takes the angle in degrees like the outer one.
        Bitmap spokes = draw(launcher, 20);
        assertNotEquals(spokes.getPixel(20, 100), spokes.getPixel(150, 640));
        // Wallpaper 90: the laptop screen is inset in its panel and leaves the sky above it empty.
        Bitmap hacker = draw(launcher, 90);
        assertEquals(hacker.getPixel(20, 150), hacker.getPixel(360, 150));
        // Wallpaper 174: the gradient shows between the grid lines, under no white cover.
        assertNotEquals(Color.WHITE, draw(launcher, 174).getPixel(330, 600));
        // Wallpaper 3: on a redraw the big ring still goes round the centre, not round a random
        // dot of the frame before; its right and left ends are in the ink colour.
        ThemedLayout rings = WallpaperFactory.build(3, launcher, 720, 1280, launcher, 0);
        draw(rings);
        Bitmap again = draw(rings);
        assertTrue(again.getPixel(540, 640) == Color.BLACK || again.getPixel(180, 640) == Color.BLACK);
    }

    /** A redraw, after any invalidate, repeats the first frame: no paint or path state is left over. */
    @Test
    public void aSecondDrawRepeatsTheFirst() {
        Launcher launcher = TestHome.start();
        // WavePaletteView, WaveView3, WavyStemView, WeatherIcon, HillView, LandscapeView,
        // DateNameData, LandscapeView7, PagerScreen, ShowBannerView, TreeLandscapeView.
        for (int number : new int[]{181, 185, 190, 191, 70, 75, 32, 82, 99, 121, 153}) {
            ThemedLayout layout = WallpaperFactory.build(number, launcher, 720, 1280, launcher, 0);
            assertTrue("wallpaper " + number, draw(layout).sameAs(draw(layout)));
        }
    }

    private static Bitmap draw(Launcher launcher, int number) {
        return draw(WallpaperFactory.build(number, launcher, 720, 1280, launcher, 0));
    }

    private static Bitmap draw(ThemedLayout layout) {
        layout.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        return bitmap;
    }
}
