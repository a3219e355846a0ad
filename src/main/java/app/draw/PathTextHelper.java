package app.draw;

public final class PathTextHelper {
}
