/*
 * Orders records by their time field. Mode 0 sorts LogEntry ascending, mode 1 sorts HeldItem
 * descending, and any other mode sorts HeldItem ascending. compareValues ranks null before
 * non-null.
 */
package app.backup;

import java.util.Comparator;

public final class TimeComparator implements Comparator {

    public final int mode;

    public TimeComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.mode) {
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((LogEntry) a).time, ((LogEntry) b).time);
            case 1:
                // The arguments are swapped (b before a), which puts the newest items first.
                return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((HeldItem) b).time, ((HeldItem) a).time);
            default:
                return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((HeldItem) a).time, ((HeldItem) b).time);
        }
    }
}
