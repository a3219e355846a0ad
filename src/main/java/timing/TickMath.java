package timing;

public final class TickMath {
}
