package util;

public final class PathSteps {
}
