package common;

public final class ObjectUtils {
}
