package app.common;

public final class FrameTiming {
}
