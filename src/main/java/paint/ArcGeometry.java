package paint;

public final class ArcGeometry {
}
