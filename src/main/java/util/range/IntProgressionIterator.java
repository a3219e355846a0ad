/*
 * Iterator over an arithmetic progression of ints from first toward last by step, with values
 * handed out by a(). The constructor marks the progression empty when step points away from last,
 * and a() returns each value while advancing next, stopping after it has returned last.
 */
package util.range;

import java.util.NoSuchElementException;

import app.util2.f_2;

public final class IntProgressionIterator extends f_2 {
    public final int step;
    public final int last;
    public boolean hasMore;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean z = true;
        // For example, first 5, last 1, step 1 is empty, while 1, 7, 3 yields 1, 4, 7; last must
        // be reachable from first in whole steps, or value never equals last.
        if (step > 0) {
            if (first > last) {
                z = false;
            }
        } else if (first < last) {
            z = false;
        }
        this.hasMore = z;
        // An empty progression parks next at last, so the first a() call throws because hasMore is
        // false.
        this.next = !z ? last : first;
    }

    @Override
    public final int a() {
        int value = this.next;
        // The last value is handed out once, after which the iterator is exhausted.
        if (value == this.last) {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        } else {
            this.next = value + this.step;
        }
        return value;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }
}
