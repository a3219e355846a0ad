package app.wallpaper;

public final class ViewStyler {
}
