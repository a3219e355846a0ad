package b0;

public final class PaintUtils {
}
