/*
 * Immutable loan record keyed by id, with equals, hashCode and toString built from all six fields.
 */
package app.backup;

import kotlin.jvm.internal.Intrinsics;

public final class Loan {
    public final long amount;
    public final long due;
    public final long id;
    public final String lender;
    public final String note;
    public final boolean paid;

    public Loan(long id, String lender, long amount, long due, String note, boolean paid) {
        // A null lender or note throws here, before any field is set, so equals and hashCode can
        // call the strings' methods without null checks.
        Intrinsics.checkNotNullParameter(lender, "lender");
        Intrinsics.checkNotNullParameter(note, "note");
        this.id = id;
        this.lender = lender;
        this.amount = amount;
        this.due = due;
        this.note = note;
        this.paid = paid;
    }

    public final boolean getPaid() {
        return this.paid;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Loan)) {
            return false;
        }
        Loan loan = (Loan) obj;
        // Fields are compared in the order id, lender, amount, due, note, paid, and the comparison
        // stops at the first mismatch; loans that differ only in paid are unequal.
        return this.id != loan.id ? false : Intrinsics.areEqual(this.lender, loan.lender) ? this.amount != loan.amount ? false : this.due != loan.due ? false : Intrinsics.areEqual(this.note, loan.note) ? this.paid == loan.paid : false : false;
    }

    @Override
    public final int hashCode() {
        // This expands to the usual 31-based chain over id, lender, amount, due and note, with int
        // overflow wrapping, plus Boolean.hashCode(paid): 1231 when true, 1237 when false.
        return Boolean.hashCode(this.paid) + mixString(this.note, mixLong(mixLong(mixString(this.lender, Long.hashCode(this.id) * 31, 31), 31, this.amount), 31, this.due), 31);
    }

    @Override
    public final String toString() {
        return "Loan(id=" + this.id + ", lender=" + this.lender + ", amount=" + this.amount + ", due=" + this.due + ", note=" + this.note + ", paid=" + this.paid + ")";
    }

    private static int mixString(String s, int h, int m) {
        return (s.hashCode() + h) * m;
    }

    private static int mixLong(int h, int m, long v) {
        return (Long.hashCode(v) + h) * m;
    }

    private static int mixInt(int v, int h, int m) {
        return (Integer.hashCode(v) + h) * m;
    }
}
