package app.graphics;

public final class DrawHelper {
}
