package paint;

public final class PaintColors {
}
