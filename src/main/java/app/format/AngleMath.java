package app.format;

public final class AngleMath {
    /**
     * A new builder holding the five parts in order, e.g. ("a", "b", ".", "c", "!") holds
     * "ab.c!".
     */
    public static StringBuilder joinToBuilder(String first, String second, String third, String fourth, String fifth) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }
}
