package geometry;

public final class AngleConverter {
}
