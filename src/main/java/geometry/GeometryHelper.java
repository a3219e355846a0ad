package geometry;

public final class GeometryHelper {
}
