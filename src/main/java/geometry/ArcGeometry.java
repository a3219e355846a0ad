package geometry;

public final class ArcGeometry {
}
