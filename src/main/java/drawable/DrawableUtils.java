package drawable;

public final class DrawableUtils {
}
