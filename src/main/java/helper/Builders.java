package helper;

public final class Builders {
}
