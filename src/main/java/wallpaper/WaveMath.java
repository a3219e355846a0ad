package wallpaper;

public final class WaveMath {
}
