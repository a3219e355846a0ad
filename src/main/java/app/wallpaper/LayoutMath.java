package app.wallpaper;

public final class LayoutMath {
}
