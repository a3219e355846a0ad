package app.graphics;

public final class PaintStyles {
}
