package helper;

public final class Dimens {
}
