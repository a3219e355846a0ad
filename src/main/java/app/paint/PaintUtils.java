package app.paint;

public final class PaintUtils {
}
