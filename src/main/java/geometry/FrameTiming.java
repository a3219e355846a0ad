package geometry;

public final class FrameTiming {
}
