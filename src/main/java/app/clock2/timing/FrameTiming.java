package app.clock2.timing;

public final class FrameTiming {
}
