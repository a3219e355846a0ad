package app.geometry;

public final class GeometryUtils {
}
