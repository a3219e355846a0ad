package drawing;

public final class PaintHelper {
}
