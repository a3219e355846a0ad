package wallpaper;

public final class DrawMath {
}
