package shapes;

public final class PathSegments {
}
