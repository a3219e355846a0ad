package app.drawing;

public final class PaintHelper {
}
