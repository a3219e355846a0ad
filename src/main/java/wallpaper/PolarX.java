package wallpaper;

public final class PolarX {
}
