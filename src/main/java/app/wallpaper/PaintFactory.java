package app.wallpaper;

public final class PaintFactory {
}
