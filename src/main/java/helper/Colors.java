package helper;

public final class Colors {
}
