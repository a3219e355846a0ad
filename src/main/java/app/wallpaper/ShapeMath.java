package app.wallpaper;

public final class ShapeMath {
}
