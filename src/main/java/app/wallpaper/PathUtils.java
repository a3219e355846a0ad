package app.wallpaper;

public final class PathUtils {
}
