package wallpaper;

public final class CircleMath {
}
