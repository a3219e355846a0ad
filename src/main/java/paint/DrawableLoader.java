package paint;

public final class DrawableLoader {
}
