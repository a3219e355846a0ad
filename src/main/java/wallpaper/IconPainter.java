package wallpaper;

public final class IconPainter {
}
