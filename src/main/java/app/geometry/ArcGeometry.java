package app.geometry;

public final class ArcGeometry {
}
