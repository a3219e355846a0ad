package app.wallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Pins the angle and size rules the dials and layouts draw with: degrees to radians with the
 * repeated arguments ignored, and scaled offsets (a * b / c added to or taken from d) with int
 * truncation where the callers pass ints.
 */
public class AngleAndScaleTest {
    private static final double EPS = 1e-9;

    @Test
    public void degreesToRadians() {
        assertEquals(Math.PI / 2, paint.AngleMath.toRadians(90, 90, 90, Math.PI, 180), EPS);
        assertEquals(Math.PI, layout.LayoutHelper.toRadians(180, 180, Math.PI, 180), EPS);
        assertEquals(Math.PI / 3, ViewStyler.degreesToRadians(60, 60, 60, 60, Math.PI, 180), EPS);
        assertEquals(Math.PI / 2, paint.AngleMath.stepToRadians(3, 3, 3, Math.PI / 6), EPS);
    }

    @Test
    public void scaledOffsets() {
        // A point 36% across a card 810 wide that starts at 135: 135 + 291 = 426.
        assertEquals(426, WaveMath.mulDivAdd(810, 36, 100, 135));
        // A radius of width / 2 less 7 / 2 strokes, truncated: 100 - 3 * 7 / 2 = 90.
        assertEquals(90, WaveMath.subMulDiv(3, 7, 2, 100));
        assertEquals(890f, WaveMath.subMulDiv(2000f, 5.5f, 100f, 1000f), 1e-3f);
        // Half way between the inner and the outer radius.
        assertEquals(75f, ViewUtils2.scaledDifferencePlus(100f, 50f, 2f, 50f), 1e-6f);
    }

    @Test
    public void badgeSizeTruncatesFromTheLeft() {
        assertEquals(30, paint.AngleMath.scaledPercent(100, 200, 100, 15, 100));
        assertEquals(14, paint.AngleMath.scaledPercent(33, 300, 100, 15, 100));
    }

    @Test
    public void nextAlignedTime() {
        assertEquals(13000L, layout.LayoutHelper.nextAlignedTime(12345L, 1000L, 1000L, 12345L));
    }
}
