package geometry;

public final class RectHelper {
}
