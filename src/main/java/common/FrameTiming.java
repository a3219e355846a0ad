package common;

public final class FrameTiming {
}
