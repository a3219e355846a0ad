package app.math;

public final class AngleUtils {
}
