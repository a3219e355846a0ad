/*
 * Checks the point-on-circle helpers as centre plus radius times the cosine or sine of an angle,
 * in degrees or radians. Every slot other than angle, radius and centre gets 0, so each expected
 * value rests on those three alone.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Pins the point-on-circle rules the dials, clocks and icons draw with: center + radius * cos or
 * sin of the angle, in degrees or radians, with the repeated arguments ignored.
 */
public class PolarPointTest {
    /**
     * Tolerance for double rounding: cos of 60° is not exactly 0.5 in doubles.
     */
    private static final double EPS = 1e-9;

    @Test
    public void cosineOfDegrees() {
        // Angle 60°, radius 10 and centre 5 give 5 + 10 * 0.5 = 10.
        assertEquals(10, ViewUtils2.shiftedCosineOfDegrees(60, 0, 10, 0, 5), EPS);
        assertEquals(10, util.LayoutHelper.polarX(60, 0, 0, 10, 0, 0, 5), EPS);
        assertEquals(10, ViewUtils.cosineOffset(60, 0, 0, 0, 10, 0, 0, 0, 5), EPS);
        assertEquals(5, ViewUtils.cosineScaled(0, 0, 0, 0, 0, 4, 0, 0, 0, 0, 1), EPS);
    }

    @Test
    public void sineOfDegrees() {
        // 5 + 10 * sin 90° = 15.
        assertEquals(15, WaveMath.sinScaleOffset(90, 0, 10, 0, 5), EPS);
        assertEquals(3, ViewUtils2.shiftedSineOfDegrees(30, 0, 0, 4, 0, 0, 1), EPS);
        assertEquals(3, geometry.LayoutHelper.sineOffset(30, 0, 0, 0, 4, 0, 0, 0, 1), EPS);
        assertEquals(3, layout.LayoutHelper.sineScaled(30, 0, 0, 0, 0, 4, 0, 0, 0, 0, 1), EPS);
    }

    @Test
    public void radians() {
        // Radians here: 5 + 2 * cos(π) = 3.
        assertEquals(3, ViewUtils2.shiftedCosine(Math.PI, 0, 2, 0, 5), EPS);
        assertEquals(7, WaveMath.cosScaleOffset(0, 0, 0, 2, 0, 0, 5), EPS);
        assertEquals(7, WaveMath.sinScaleOffsetRad(Math.PI / 2, 0, 2, 0, 5), EPS);
        assertEquals(7, GeometryHelper.sinOffset(Math.PI / 2, 0, 0, 2, 0, 0, 5), EPS);
        assertEquals(7, GeometryHelper.cosOffset(0, 0, 0, 0, 2, 0, 0, 0, 5), EPS);
        // 1 + 4 * sin(π / 2) = 5.
        assertEquals(5, paint.AngleMath.sinScaled(Math.PI / 2, 0, 0, 0, 4, 0, 0, 0, 1), EPS);
    }
}
