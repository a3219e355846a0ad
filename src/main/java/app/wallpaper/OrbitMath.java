package app.wallpaper;

public final class OrbitMath {
}
