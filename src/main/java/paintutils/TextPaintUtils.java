package paintutils;

public final class TextPaintUtils {
}
