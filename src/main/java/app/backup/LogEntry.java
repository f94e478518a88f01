package app.backup;

import java.util.Calendar;

import C.StringOps;
import L2.Intrinsics;

/**
 * One logged action; prevHash and hash link each entry to the one before it.
 */
public final class LogEntry {
    public final String action;
    public final long timestamp;
    public final String number;
    public final String matchedBy;
    public final String prevHash;
    public final String hash;

    public LogEntry(long time, String number, String matchedBy, String action, String prevHash, String hash) {
        this.timestamp = time;
        this.number = number;
        this.matchedBy = matchedBy;
        this.action = action;
        this.prevHash = prevHash;
        this.hash = hash;
    }

    /**
     * Field 11 is Calendar.HOUR_OF_DAY in the device's default time zone; night is 20:00 to 07:59,
     * so hour 8 is day and hour 20 is night.
     */
    public final boolean isNightTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(this.timestamp);
        int hour = calendar.get(11);
        return hour < 8 || hour >= 20;
    }

    /**
     * Equality covers every field, hashes included, so two entries with the same content but
     * different chain links are unequal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LogEntry)) {
            return false;
        }
        LogEntry entry = (LogEntry) other;
        if (this.timestamp != entry.timestamp) {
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
        // hash is dereferenced directly, so a null hash throws here, while null values in the
        // other fields are passed to combineHash.
        return this.hash.hashCode() + StringOps.combineHash(this.prevHash, StringOps.combineHash(this.action, StringOps.combineHash(this.matchedBy, StringOps.combineHash(this.number, Long.hashCode(this.timestamp) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "LogEntry(time=" + this.timestamp + ", number=" + this.number + ", matchedBy=" + this.matchedBy + ", action=" + this.action + ", prevHash=" + this.prevHash + ", hash=" + this.hash + ")";
    }
}
