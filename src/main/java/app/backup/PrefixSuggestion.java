package app.backup;

import java.util.List;

import app.text.StringOps;
import app.util.PrefsHelper;

/**
 * Value holder for one suggested prefix with its matched numbers and timestamps; equality and
 * hashing cover every field.
 */
public final class PrefixSuggestion {
    public final long created;
    public final long decided;
    public final long first;
    public final long last;
    public final List<String> numbers;
    public final String prefix;
    public final String status;

    public PrefixSuggestion(String prefix, List<String> numbers, long j, long j2, long j3, String status, long j4) {
        this.prefix = prefix;
        this.numbers = numbers;
        this.first = j;
        this.last = j2;
        this.created = j3;
        this.status = status;
        this.decided = j4;
    }

    public final List<String> getNumbers() {
        return this.numbers;
    }

    public final String getPrefix() {
        return this.prefix;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrefixSuggestion)) {
            return false;
        }
        PrefixSuggestion prefixSuggestion = (PrefixSuggestion) obj;
        // All seven fields must match; numbers compares by list equality, so order of entries
        // matters.
        if (L2.k_2.a(this.prefix, prefixSuggestion.prefix) && L2.k_2.a(this.numbers, prefixSuggestion.numbers) && this.first == prefixSuggestion.first && this.last == prefixSuggestion.last && this.created == prefixSuggestion.created && L2.k_2.a(this.status, prefixSuggestion.status) && this.decided == prefixSuggestion.decided) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Folds fields in declaration order with multiplier 31; prefix, numbers and status are
        // dereferenced directly, so a null there throws.
        int hash = PrefsHelper.mix(PrefsHelper.mix(PrefsHelper.mix((this.numbers.hashCode() + (this.prefix.hashCode() * 31)) * 31, 31, this.first), 31, this.last), 31, this.created);
        return Long.hashCode(this.decided) + StringOps.hash(this.status, hash, 31);
    }

    public String toString() {
        String str = this.prefix;
        List<String> list = this.numbers;
        long j = this.first;
        long j2 = this.last;
        long j3 = this.created;
        String str2 = this.status;
        long j4 = this.decided;
        return "PrefixSuggestion(prefix=" + str + ", numbers=" + list + ", first=" + j + ", last=" + j2 + ", created=" + j3 + ", status=" + str2 + ", decided=" + j4 + ")";
    }
}
