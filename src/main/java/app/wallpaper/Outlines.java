package app.wallpaper;

public final class Outlines {
}
