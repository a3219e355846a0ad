package app.clock2.paint;

public final class PaintUtils {
}
