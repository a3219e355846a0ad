package geometry;

public final class LayoutHelper {
}
