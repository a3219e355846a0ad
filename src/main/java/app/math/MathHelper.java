package app.math;

public final class MathHelper {
}
