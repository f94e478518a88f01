/*
 * Pairs an inbox message with the verdict judged for it, as an immutable value whose equality and
 * hash cover both parts.
 */
package app.sms.filter;

import kotlin.jvm.internal.Intrinsics;

public final class Hit {
    public final SmsMessage2 msg;
    public final Verdict verdict;

    public Hit(SmsMessage2 msg, Verdict verdict) {
        this.msg = msg;
        this.verdict = verdict;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Hit)) {
            return false;
        }
        Hit other = (Hit) o;
        if (!Intrinsics.areEqual(msg, other.msg)) {
            return false;
        }
        if (!Intrinsics.areEqual(verdict, other.verdict)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the message hash plus the verdict hash. The fields are dereferenced
        // directly here, so both must be non-null.
        int h = msg.hashCode() * 31;
        return verdict.hashCode() + h;
    }

    @Override
    public final String toString() {
        return "Hit(msg=" + msg + ", verdict=" + verdict + ")";
    }
}
