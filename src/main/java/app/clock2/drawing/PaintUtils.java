package app.clock2.drawing;

public final class PaintUtils {
}
