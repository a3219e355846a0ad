package app.clock2.geometry;

public final class ArcGeometry {
}
