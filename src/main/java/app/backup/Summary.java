/*
 * Immutable value holder for aggregated counts, an optional hour, an optional top pair and a
 * per-group map, with value-based equality, hashing and a string form. equals and hashCode read
 * the same seven fields, so equal summaries hash alike.
 */
package app.backup;

import core.ColorPair;
import helpers.PrefsHelper;
import intrinsics.Intrinsics;

import java.util.LinkedHashMap;

public final class Summary {

    public final int calls;

    public final int held;

    public final int numbers;

    public final int prevCalls;

    /**
     * Nullable, so it can be absent.
     */
    public final Integer busiestHour;

    /**
     * Nullable like busiestHour; equals and hashCode handle a null value.
     */
    public final ColorPair top;

    public final LinkedHashMap byGroup;

    public Summary(int calls, int numbers, int held, int prevCalls, Integer busiestHour, ColorPair top, LinkedHashMap byGroup) {
        this.calls = calls;
        this.numbers = numbers;
        this.held = held;
        this.prevCalls = prevCalls;
        this.busiestHour = busiestHour;
        this.top = top;
        this.byGroup = byGroup;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Summary)) {
            return false;
        }
        Summary summary = (Summary) obj;
        // Integer fields are compared with ==, the nullable hour and pair are compared
        // null-safely, and the map uses its own equals.
        return this.calls == summary.calls && this.numbers == summary.numbers && this.held == summary.held && this.prevCalls == summary.prevCalls && Intrinsics.areEqual(this.busiestHour, summary.busiestHour) && Intrinsics.areEqual(this.top, summary.top) && this.byGroup.equals(summary.byGroup);
    }

    @Override
    public int hashCode() {
        // Folds calls, numbers, held and prevCalls in order, with a factor of 31 passed to each
        // step.
        int partialHash = PrefsHelper.hashStep(this.prevCalls, PrefsHelper.hashStep(this.held, PrefsHelper.hashStep(this.numbers, Integer.hashCode(this.calls) * 31, 31), 31), 31);
        Integer hour = this.busiestHour;
        int hourHash = (partialHash + (hour == null ? 0 : hour.hashCode())) * 31;
        ColorPair topPair = this.top;
        // A null hour or top pair adds 0; the map's hash is added last, without a further
        // multiply.
        return this.byGroup.hashCode() + ((hourHash + (topPair != null ? topPair.hashCode() : 0)) * 31);
    }

    @Override
    public String toString() {
        return "Summary(calls=" + this.calls + ", numbers=" + this.numbers + ", held=" + this.held + ", prevCalls=" + this.prevCalls + ", busiestHour=" + this.busiestHour + ", top=" + this.top + ", byGroup=" + this.byGroup + ")";
    }
}
