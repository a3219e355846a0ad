package shapes;

public final class PathMath {
}
