package app.wallpaper;

public final class ViewOps {
}
