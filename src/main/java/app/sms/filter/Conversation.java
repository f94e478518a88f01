/*
 * Holds a summary of one SMS thread as an immutable value: its thread id, address, snippet, date,
 * two counters and a flag for whether the last message was outgoing. Two instances are equal only
 * when all seven fields match, and hashCode folds the same seven fields, so equal instances hash
 * alike.
 */
package app.sms.filter;

import kotlin.jvm.internal.Intrinsics;

/** Satu percakapan SMS berdasar thread. */
public final class Conversation {
    public final long threadId;
    public final String address;
    public final String snippet;
    public final long date;
    public final int unread;
    public final int count;
    public final boolean lastOutgoing;

    public Conversation(long threadId, String address, String snippet, long date,
                        int unread, int count, boolean lastOutgoing) {
        this.threadId = threadId;
        this.address = address;
        this.snippet = snippet;
        this.date = date;
        this.unread = unread;
        this.count = count;
        this.lastOutgoing = lastOutgoing;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Conversation)) {
            return false;
        }
        Conversation other = (Conversation) o;
        if (threadId != other.threadId) {
            return false;
        }
        // Address and snippet use null-tolerant equality, so two null addresses count as equal.
        if (!Intrinsics.areEqual(address, other.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(snippet, other.snippet)) {
            return false;
        }
        if (date != other.date) {
            return false;
        }
        if (unread != other.unread) {
            return false;
        }
        if (count != other.count) {
            return false;
        }
        return lastOutgoing == other.lastOutgoing;
    }

    @Override
    public final int hashCode() {
        // Each step adds the next field's hash to the running value and multiplies by 31, and the
        // boolean is added last without a multiply. For example, threadId 1 starts at 31, and an
        // address hashing to 0 gives (0 + 31) * 31 = 961.
        int h = Long.hashCode(threadId) * 31;
        int h1 = mixString(address, h, 31);
        int h2 = mixLong(mixString(snippet, h1, 31), 31, date);
        int h3 = mixInt(unread, h2, 31);
        int h4 = mixInt(count, h3, 31);
        return Boolean.hashCode(lastOutgoing) + h4;
    }

    @Override
    public final String toString() {
        return "Conversation(threadId=" + threadId + ", address=" + address + ", snippet=" + snippet
                + ", date=" + date + ", unread=" + unread + ", count=" + count
                + ", lastOutgoing=" + lastOutgoing + ")";
    }

    private static int mixString(String s, int h, int m) {
        return (s.hashCode() + h) * m;
    }

    /**
     * The argument order differs from mixString and mixInt: the running hash comes first and the
     * long value last. Long.hashCode folds the upper and lower 32 bits together.
     */
    private static int mixLong(int h, int m, long v) {
        return (Long.hashCode(v) + h) * m;
    }

    private static int mixInt(int v, int h, int m) {
        // Integer.hashCode returns the value itself, so this is just (v + h) * m.
        return (Integer.hashCode(v) + h) * m;
    }
}
