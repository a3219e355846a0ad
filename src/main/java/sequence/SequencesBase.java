package sequence;

import java.util.Iterator;

import app.quicksettings.WidgetBuilder;

public class SequencesBase extends support.UtilityBase {

    /**
     * An iterator can be walked only once, so the sequence built on it is wrapped in
     * ConstrainedSequence.
     */
    public static final Sequence constrainOnce(Iterator it) {
        WidgetBuilder.checkNotNullParameter(it, "<this>");
        Sequence sequence = new IteratorSequence(it);
        return sequence instanceof ConstrainedSequence ? sequence : new ConstrainedSequence(sequence);
    }
}
