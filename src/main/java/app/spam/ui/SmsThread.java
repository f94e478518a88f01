/*
 * Holds one SMS thread's id, address and draft text, with equality, hashing and a readable string
 * over all three fields.
 */
package app.spam.ui;

import kotlin.jvm.internal.Intrinsics;

public final class SmsThread {
    public final long threadId;
    public final String address;
    public final String draft;

    public SmsThread(long threadId, String address, String draft) {
        this.threadId = threadId;
        this.address = address;
        this.draft = draft;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmsThread)) {
            return false;
        }
        SmsThread other = (SmsThread) o;
        long threadId = other.threadId;
        // The id is compared first as a primitive, and the two strings are then compared with
        // areEqual, which accepts nulls.
        if (this.threadId != threadId) {
            return false;
        }
        if (!Intrinsics.areEqual(address, other.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(draft, other.draft)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts as threadId's hash times 31, mixes in address, and adds draft last.
        // Draft is dereferenced directly, so hashCode needs a non-null draft even though equals
        // accepts null.
        int result = Long.hashCode(threadId) * 31;
        int hash = hashing.StringOps.combineHash(address, result, 31);
        return draft.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "SmsThread(threadId=" + threadId + ", address=" + address + ", draft=" + draft + ")";
    }
}
