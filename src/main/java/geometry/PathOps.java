package geometry;

public final class PathOps {
}
