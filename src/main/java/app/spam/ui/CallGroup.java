/*
 * Immutable value that groups call entries under a day, a number and a reason. Equality, hashing
 * and the text form cover all four fields.
 */
package app.spam.ui;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import strings.StringOps;

public final class CallGroup {
    public final String day;
    public final String number;
    public final String reason;
    public final List entries;

    /**
     * day, number and reason are null-checked. entries keeps the caller's list reference, so later
     * changes to that list also change this group's equals and hashCode results.
     */
    public CallGroup(String day, String number, String reason, List entries) {
        Intrinsics.checkNotNullParameter(day, "day");
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.day = day;
        this.number = number;
        this.reason = reason;
        this.entries = entries;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallGroup)) {
            return false;
        }
        CallGroup callGroup = (CallGroup) obj;
        // entries is compared with List.equals, so both lists must hold equal elements in the same
        // order.
        return Intrinsics.areEqual(this.day, callGroup.day) && Intrinsics.areEqual(this.number, callGroup.number) && Intrinsics.areEqual(this.reason, callGroup.reason) && Intrinsics.areEqual(this.entries, callGroup.entries);
    }

    public final int hashCode() {
        // day, number and reason are chained through StringOps.hashCombine with multiplier 31, and
        // then entries' hash is added, so the hash uses the same four fields that equals checks.
        return this.entries.hashCode() + StringOps.hashCombine(this.reason, StringOps.hashCombine(this.number, this.day.hashCode() * 31, 31), 31);
    }

    public final String toString() {
        return "CallGroup(day=" + this.day + ", number=" + this.number + ", reason=" + this.reason + ", entries=" + this.entries + ")";
    }
}
