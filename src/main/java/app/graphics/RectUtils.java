package app.graphics;

public final class RectUtils {
}
