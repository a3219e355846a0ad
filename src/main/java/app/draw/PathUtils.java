package app.draw;

public final class PathUtils {
}
