package app.wallpaper;

public final class PathTextHelper {
}
