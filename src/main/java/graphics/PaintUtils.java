package graphics;

public final class PaintUtils {
}
