package wallpaper;

public final class AngleMath {
}
