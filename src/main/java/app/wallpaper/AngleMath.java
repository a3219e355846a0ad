package app.wallpaper;

public final class AngleMath {
}
