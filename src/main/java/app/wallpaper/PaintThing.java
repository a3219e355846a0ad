package app.wallpaper;

public final class PaintThing {
}
