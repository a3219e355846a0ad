/*
 * Holds five public float fields, is cloneable and extends b4.e_2.
 */
package app.bottombar;

public final class BottomBarShapeState extends b4.e_2 implements Cloneable {
    public float fabCradleVerticalOffset;
    public float verticalOffset;
    public float fabCradleDiameter, horizontalOffset, cornerRadius;
}
