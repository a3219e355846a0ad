package tint;

public final class DrawableUtils {
}
