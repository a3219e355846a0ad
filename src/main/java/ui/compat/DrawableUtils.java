package ui.compat;

public final class DrawableUtils {
}
