/*
 * Holds one screened call as an immutable record: its time, number, matchedBy text, action and two
 * hash strings. The shorter constructors fill in defaults. The action defaults to "reject" and the
 * hashes to "". canonical builds the text that gets hashed, and equals and hashCode use all six
 * fields.
 */
package app.backup;

import java.util.Calendar;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class LogEntry {
    public final String action;
    public final long time;
    public final String number;
    public final String matchedBy;
    public final String prevHash;
    public final String hash;

    /**
     * Records a rejected call whose hash fields are both "".
     */
    public LogEntry(long time, String number, String matchedBy) {
        this(time, number, matchedBy, "reject", "", "");
    }

    /**
     * Used when the action and the predecessor hash are known but this entry's own hash is not, so
     * hash stays "".
     */
    public LogEntry(long time, String number, String matchedBy, String action, String prevHash) {
        this(time, number, matchedBy, action, prevHash, "");
    }

    public LogEntry(long time, String number, String matchedBy, String action, String prevHash, String hash) {
        this.time = time;
        this.number = number;
        this.matchedBy = matchedBy;
        this.action = action;
        this.prevHash = prevHash;
        this.hash = hash;
    }

    /**
     * The hour is read in the device's default time zone; night is 20:00 to 07:59, so hour 8 is
     * day and hour 20 is night.
     */
    public final boolean isNightTime() {
        // Calendar.getInstance uses whatever default zone is set when this is called, so the
        // result for the same entry follows a change of device zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(this.time);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return hour < 8 || hour >= 20;
    }

    /** A call that was turned away (not silenced or labelled). */
    public final boolean isRejected() {
        return "reject".equals(this.action);
    }

    /** The hashed text of the call log chain: "time|number|matchedBy|action". */
    public final String canonical() {
        // prevHash and hash are left out, so two entries that differ only in those fields give the
        // same text.
        return this.time + "|" + this.number + "|" + this.matchedBy + "|" + this.action;
    }

    /**
     * Adds the field's hash, with null counting as 0, to the running result and then multiplies by
     * factor.
     */
    private static int combineHash(String value, int result, int factor) {
        return (result + Objects.hashCode(value)) * factor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LogEntry)) {
            return false;
        }
        LogEntry entry = (LogEntry) other;
        if (this.time != entry.time) {
            return false;
        }
        if (!Intrinsics.areEqual(this.number, entry.number)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.matchedBy, entry.matchedBy)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, entry.action)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.prevHash, entry.prevHash)) {
            return false;
        }
        return Intrinsics.areEqual(this.hash, entry.hash);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in constructor order, starting from Long.hashCode(time) * 31. Number,
        // matchedBy, action and prevHash are each added and multiplied by 31, and hash is added
        // last without a multiply. hash.hashCode() is called directly, so a null hash throws here,
        // while a null in the other strings counts as 0.
        return this.hash.hashCode() + combineHash(this.prevHash, combineHash(this.action, combineHash(this.matchedBy, combineHash(this.number, Long.hashCode(this.time) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "LogEntry(time=" + this.time + ", number=" + this.number + ", matchedBy=" + this.matchedBy + ", action=" + this.action + ", prevHash=" + this.prevHash + ", hash=" + this.hash + ")";
    }
}
