/*
 * Inclusive int range from c to d with step 1, built on a_2; a range is empty when its start
 * exceeds its end, as with 1..0.
 */
package util.range;

import util.range.a_2;

public final class IntRange extends a_2 {
    static {
        new IntRange(1, 0);
    }

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntRange) {
            // All empty ranges equal one another whatever their bounds, matching the shared hash
            // of -1 below.
            return (isEmpty() && ((IntRange) other).isEmpty()) || (this.c == ((IntRange) other).c && this.d == ((IntRange) other).d);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, 2..5 hashes to 2*31+5 = 67.
        return isEmpty() ? -1 : (this.c * 31) + this.d;
    }

    public final boolean isEmpty() {
        return this.c > this.d;
    }

    @Override
    public final String toString() {
        return this.c + ".." + this.d;
    }
}
