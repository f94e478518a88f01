/*
 * Holds one screened call or message record as immutable public fields, with value equality across
 * every field so two records built from the same data compare and hash alike. The three list
 * fields are stored as Object and cast back to List or Collection where they are read, as
 * getCategories and the row renderer do.
 */
package app.spam.ui;

import java.util.List;

public final class SpamCallEvent {
    public final long time;
    public final boolean isCall;
    public final String sender;
    public final String action;
    public final Double score;
    /**
     * Set from a List in the constructor but typed Object, so readers such as getCategories cast
     * it back.
     */
    public final Object categories;
    public final Object brands;
    public final Object reasons;
    public final String reason;

    /**
     * categories, brands, reasons and reason must not be null, since equals and hashCode call
     * their methods directly; score is the one field hashCode checks for null.
     */
    public SpamCallEvent(long time, boolean isCall, String sender, String action, Double score, List categories, List brands, List reasons, String reason) {
        this.time = time;
        this.isCall = isCall;
        this.sender = sender;
        this.action = action;
        this.score = score;
        this.categories = categories;
        this.brands = brands;
        this.reasons = reasons;
        this.reason = reason;
    }

    public final List getCategories() {
        return (List) this.categories;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SpamCallEvent)) return false;
        SpamCallEvent that = (SpamCallEvent) other;
        if (this.time != that.time) return false;
        if (!(this.isCall == that.isCall)) return false;
        if (!this.sender.equals(that.sender)) return false;
        if (!this.action.equals(that.action)) return false;
        // score is the only field compared through L2.k_2.a rather than its own equals.
        if (!L2.k_2.a(this.score, that.score)) return false;
        if (!this.categories.equals(that.categories)) return false;
        if (!this.brands.equals(that.brands)) return false;
        if (!this.reasons.equals(that.reasons)) return false;
        if (!this.reason.equals(that.reason)) return false;
        return true;
    }

    public final int hashCode() {
        // Fields are folded in the same order equals checks them, with the running result
        // multiplied by 31 between fields.
        int result = s.a_2.e(Long.hashCode(this.time) * 31, 31, this.isCall);
        result = C.p_2.d(this.sender, result, 31);
        result = C.p_2.d(this.action, result, 31);
        Double score = this.score;
        // A null score adds 0 before the next multiply by 31, so two records differing only in a
        // null versus missing score are not told apart here.
        result = ((score == null ? 0 : score.hashCode()) + result) * 31;
        result = (this.categories.hashCode() + result) * 31;
        result = (this.brands.hashCode() + result) * 31;
        result = (this.reasons.hashCode() + result) * 31;
        return this.reason.hashCode() + result;
    }

    public final String toString() {
        return "WaEvent(time=" + this.time + ", isCall=" + this.isCall + ", sender=" + this.sender + ", action=" + this.action + ", score=" + this.score + ", categories=" + this.categories + ", brands=" + this.brands + ", reasons=" + this.reasons + ", reason=" + this.reason + ")";
    }
}
