package drawing;

public final class PaintUtils {
}
