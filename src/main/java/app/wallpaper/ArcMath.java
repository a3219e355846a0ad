package app.wallpaper;

public final class ArcMath {
}
