package app.graphics;

public final class PathHelper {
}
