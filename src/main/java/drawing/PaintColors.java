package drawing;

public final class PaintColors {
}
