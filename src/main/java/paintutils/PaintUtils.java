package paintutils;

public final class PaintUtils {
}
