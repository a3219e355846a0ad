package app.geometry;

public final class AngleUtils {
}
