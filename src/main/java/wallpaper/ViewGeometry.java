package wallpaper;

public final class ViewGeometry {
}
