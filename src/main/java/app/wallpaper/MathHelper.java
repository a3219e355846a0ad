package app.wallpaper;

public final class MathHelper {
}
