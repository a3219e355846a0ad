package layout;

public final class LinearLayoutHelper {
}
