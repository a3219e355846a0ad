package app.graphics;

public final class DrawableUtils {
}
