package app.shapes;

public final class ShapeHelper {
}
