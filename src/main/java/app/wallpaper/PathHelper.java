package app.wallpaper;

public final class PathHelper {
}
