package app.wallpaper;

public final class PathOffsets {
}
