package drawing;

public final class DrawableHelper {
}
