package maths;

public final class AngleHelper {
}
