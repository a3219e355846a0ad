package app.wallpaper;

public final class ArcPointHelper {
}
