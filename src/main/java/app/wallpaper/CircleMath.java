package app.wallpaper;

public final class CircleMath {
}
