package sizing;

public final class SizeMath {
}
