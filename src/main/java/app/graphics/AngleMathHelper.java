package app.graphics;

public final class AngleMathHelper {
}
