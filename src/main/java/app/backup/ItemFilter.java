/*
 * Serves as a one-argument predicate: k casts its argument to the type its mode expects and
 * returns a boxed Boolean from a single comparison with value.
 */
package app.backup;

import L2.Intrinsics;
import K2.Function1;
import app.sms.filter.QuarantinedSms;

// Mode 0 matches a held item by id, mode 1 an SMS older than the value, otherwise an SMS by id.
public final class ItemFilter implements Function1 {
    public final int mode;
    public final long value;

    public ItemFilter(int mode, long value) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object k(Object object) {
        switch (this.mode) {
            case 0: {
                HeldItem item = (HeldItem)object;
                Intrinsics.e(item, "it");
                return Boolean.valueOf(item.id == this.value);
            }
            case 1: {
                QuarantinedSms sms = (QuarantinedSms)object;
                Intrinsics.e(sms, "it");
                // Strict comparison: an SMS whose time equals value is not matched.
                return Boolean.valueOf(sms.time < this.value);
            }
            default: {
                QuarantinedSms sms = (QuarantinedSms)object;
                Intrinsics.e(sms, "it");
                return Boolean.valueOf(sms.id == this.value);
            }
        }
    }
}
