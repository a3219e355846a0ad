package timing;

public final class TimeMath {
}
