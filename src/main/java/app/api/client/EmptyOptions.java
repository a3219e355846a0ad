/*
 * Options object with no settings: any two instances are equal and all share one fixed hash code,
 * so an instance is interchangeable with INSTANCE.
 */
package app.api.client;

import java.util.Arrays;
import java.util.Objects;


public final class EmptyOptions implements services.ServiceApi.Options {
    public static final EmptyOptions INSTANCE = new EmptyOptions();

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof EmptyOptions)) {
            return false;
        }
        Objects.requireNonNull((EmptyOptions) other);
        // Each comparison is of null with null, so this is always true once the type check passes.
        return Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null)
                && Objects.equals(null, null) && Objects.equals(null, null);
    }

    @Override
    public final int hashCode() {
        // Nine fixed slots give every instance the same hash, which keeps hashCode consistent with
        // equals.
        Object[] fields = new Object[9];
        Boolean bool = Boolean.FALSE;
        fields[0] = bool;
        fields[1] = bool;
        fields[2] = null;
        fields[3] = bool;
        fields[4] = bool;
        fields[5] = null;
        fields[6] = null;
        fields[7] = null;
        fields[8] = null;
        return Arrays.hashCode(fields);
    }
}
