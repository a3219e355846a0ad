package app.image;

public final class ImageHelper {
}
