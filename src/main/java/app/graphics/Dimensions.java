package app.graphics;

public final class Dimensions {
}
