package app.wallpaper;

import static org.junit.Assert.assertEquals;

import android.graphics.Path;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import paint.AngleMath;

/**
 * Pins the path steps the icons and wallpapers draw with: the last argument is x and y is worked
 * out from the others (c + a * b, c - a * b, d + a * b / c, ...), and the rect, polar and number
 * rules beside them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PathStepAndOffsetTest {

    /** The point a step reached, read back from a path that starts at the origin. */
    private static RectF end(Path path) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        return bounds;
    }

    private static void assertPoint(float x, float y, Path path) {
        RectF bounds = end(path);
        assertEquals(x, bounds.right, 1e-3f);
        assertEquals(y, bounds.bottom, 1e-3f);
    }

    @Test
    public void pathStepsSetYFromTheFirstArguments() {
        Path path = new Path();
        path.moveTo(0, 0);
        // A badge digit line 0.85 badge sizes below the badge top: 50 + 10 * 3 = 80.
        AngleMath.lineToOffset(10, 3, 50, path, 7);
        assertPoint(7, 80, path);

        path = new Path();
        path.moveTo(0, 0);
        // The shadow wave 5.5 % of the height below its level: 1000 + 110.
        WaveMath.addPointDown(2000, 5.5f, 100, 1000, path, 7);
        assertPoint(7, 1110, path);

        path = new Path();
        path.moveTo(0, 0);
        // A tick from centerY + radius - offset: 960 + 510 - 40.
        ViewUtils2.lineToOffset(960, 510, 40, path, 7);
        assertPoint(7, 1430, path);

        path = new Path();
        path.moveTo(0, 0);
        StringBuilder builder = AngleMath.lineToAndBuilder(4500, 100, path, 7);
        assertPoint(7, 45, path);
        assertEquals(0, builder.length());
    }

    @Test
    public void moveStepsStartTheContourThere() {
        Path path = new Path();
        AngleMath.moveToInsetY(10, 3, 50, path, 7);
        path.lineTo(100, 100);
        RectF bounds = end(path);
        assertEquals(7, bounds.left, 1e-3f);
        assertEquals(20, bounds.top, 1e-3f);

        path = new Path();
        // The dial's radial ticks start 5 / 4 radius below the centre: 960 + 637.5.
        WaveMath.moveToScaled(510, 5, 4, 960, path, 40);
        path.lineTo(2000, 2000);
        assertEquals(1597.5f, end(path).top, 1e-3f);

        path = new Path();
        WaveMath.moveToInsetY(2000, 8, 100, 2000, path, 0);
        path.lineTo(2000, 2000);
        assertEquals(1840, end(path).top, 1e-3f);
    }

    @Test
    public void rectBottomIsBasePlusQuotient() {
        RectF rect = new RectF();
        // An oval 30 / 5 below centre 100: the other edges are taken as given.
        AngleMath.setScaledRect(30, 5, 100, rect, 10, 20, 40);
        assertEquals(new RectF(10, 20, 40, 106), rect);
    }

    @Test
    public void offsetsAndRatios() {
        // Rings step inwards: radius 220 less two strokes of 20 and one more stroke.
        assertEquals(160, ViewStyler.subtractProduct(20, 2, 220, 20));
        // 2000 of 8000 free means 75 % used.
        assertEquals(75L, app.layout.LayoutHelper.percentOf(8000L, 2000L, 100L, 8000L));
        // An arc from 206.6 degrees symmetric about the bottom sweeps to 333.4.
        assertEquals(126.8f, layout.LayoutHelper.sweepAngle(-116.6f, 90, 2, 180), 1e-3f);
    }

    @Test
    public void pointsOnACircle() {
        assertEquals(3, ViewUtils2.cosineOffset(0, 0, 3), 1e-9);
        assertEquals(0, ViewUtils2.cosineOffset(Math.PI / 2, 0, 3), 1e-9);
        assertEquals(60, GeometryHelper.circleX(0, 1, 2, 10, 50, 50, 70), 1e-9);
        assertEquals(40, ViewStyler.computeOffsetX(Math.PI, 10, 10, 50, 70), 1e-9);
    }
}
