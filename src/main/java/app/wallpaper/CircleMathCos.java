package app.wallpaper;

public final class CircleMathCos {
}
