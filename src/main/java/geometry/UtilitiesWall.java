package geometry;

public final class UtilitiesWall {
}
