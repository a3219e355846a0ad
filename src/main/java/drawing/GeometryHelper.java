package drawing;

public final class GeometryHelper {
}
