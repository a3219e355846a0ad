package app.wallpaper;

public final class PathMoves {
}
