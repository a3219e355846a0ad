package util;

public final class PaintUtils {
}
