package graphics;

public final class DrawableUtils {
}
