package app.drawing;

public final class PathHelper {
}
