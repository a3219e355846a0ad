package app.geometry;

public final class MathHelper {
}
