package drawing;

public final class DrawHelper {
}
