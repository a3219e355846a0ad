package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.activity.n_2;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.TestHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Wallpapers built through n_2.j at 720x1280, as the wallpaper screens build them, put their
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
    }

    private static Bitmap draw(Launcher launcher, int number) {
        ThemedLayout layout = n_2.j(number, launcher, 720, 1280, launcher, 0);
        layout.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        return bitmap;
    }
}
