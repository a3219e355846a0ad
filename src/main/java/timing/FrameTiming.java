package timing;

public final class FrameTiming {
}
