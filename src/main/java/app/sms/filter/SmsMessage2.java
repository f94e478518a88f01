/*
 * Immutable value for one inbox SMS row: message and thread ids, address, body, date, a type code
 * and a read flag. equals compares all seven fields, with address and body compared
 * null-tolerantly, and hashCode folds the same fields in the same order with multiplier 31.
 */
package app.sms.filter;

import core.StringOps;
import kotlin.jvm.internal.Intrinsics;
import shared.PrefsHelper;

/** SMS di inbox (Telephony.Sms yang diperiksa). */
public final class SmsMessage2 {
    public final long id;
    public final long threadId;
    public final String address;
    public final String body;
    public final long date;
    public final int type;
    public final boolean read;

    public SmsMessage2(long id, long threadId, String address, String body, long date,
                       int type, boolean read) {
        this.id = id;
        this.threadId = threadId;
        this.address = address;
        this.body = body;
        this.date = date;
        this.type = type;
        this.read = read;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmsMessage2)) {
            return false;
        }
        SmsMessage2 other = (SmsMessage2) o;
        if (id != other.id) {
            return false;
        }
        if (threadId != other.threadId) {
            return false;
        }
        if (!Intrinsics.areEqual(address, other.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(body, other.body)) {
            return false;
        }
        if (date != other.date) {
            return false;
        }
        if (type != other.type) {
            return false;
        }
        return read == other.read;
    }

    @Override
    public final int hashCode() {
        // Each helper is passed the running hash and 31 along with the next field, in the same
        // field order equals checks. The read flag's Boolean.hashCode is added last without a
        // multiply.
        int h = PrefsHelper.mixLong(Long.hashCode(id) * 31, 31, threadId);
        int h1 = StringOps.mixString(address, h, 31);
        // The body is folded in first, and that result feeds the date step, so the nesting keeps
        // the field order.
        int h2 = PrefsHelper.mixLong(StringOps.mixString(body, h1, 31), 31, date);
        int h3 = PrefsHelper.mixInt(type, h2, 31);
        return Boolean.hashCode(read) + h3;
    }

    @Override
    public final String toString() {
        return "SmsMessage(id=" + id + ", threadId=" + threadId + ", address=" + address + ", body=" + body
                + ", date=" + date + ", type=" + type + ", read=" + read + ")";
    }
}
