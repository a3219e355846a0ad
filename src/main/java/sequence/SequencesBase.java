/*
 * Wraps an iterator in an IteratorSequence, then in a ConstrainedSequence unless it already is
 * one; a null iterator throws.
 */
package sequence;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public class SequencesBase extends support.UtilityBase {

    public static final Sequence constrainOnce(Iterator it) {
        Intrinsics.checkNotNullParameter(it, "<this>");
        Sequence sequence = new IteratorSequence(it);
        return sequence instanceof ConstrainedSequence ? sequence : new ConstrainedSequence(sequence);
    }
}
