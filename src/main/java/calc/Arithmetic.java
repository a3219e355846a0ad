package calc;

public final class Arithmetic {
}
