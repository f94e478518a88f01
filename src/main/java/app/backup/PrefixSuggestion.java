/*
 * Value record of a number prefix, the numbers seen under it, first and last seen times, a
 * creation time, a status string and a decision time. toJson writes it as a compact JSONObject
 * with single-letter keys, and fromJson reads that form back. copy returns a new row that keeps
 * every field except status and decision time. equals compares all seven fields, and hashCode
 * mixes the same seven fields.
 */
package app.backup;

import java.util.List;

import java.util.ArrayList;
import java.util.Objects;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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

    /** The same row with a new status and the time it was decided. */
    public final PrefixSuggestion copy(String status, long decided) {
        return new PrefixSuggestion(this.prefix, this.numbers, this.first, this.last, this.created, status, decided);
    }

    /** Stored form: keys p, n, f, l, c, s, d; a row with no status counts as pending. */
    public final JSONObject toJson() throws JSONException {
        return new JSONObject().put("p", this.prefix).put("n", new JSONArray(this.numbers)).put("f", this.first).put("l", this.last).put("c", this.created).put("s", this.status).put("d", this.decided);
    }

    /**
     * Only p is required. A missing n gives an empty list, missing time keys give 0 through
     * optLong, and a missing s gives pending.
     */
    public static PrefixSuggestion fromJson(JSONObject o) throws JSONException {
        JSONArray arr = o.optJSONArray("n");
        List<String> numbers = new ArrayList<>();
        if (arr != null) for (int i = 0; i < arr.length(); i++) numbers.add(arr.getString(i));
        return new PrefixSuggestion(o.getString("p"), numbers, o.optLong("f"), o.optLong("l"), o.optLong("c"), o.optString("s", "pending"), o.optLong("d"));
    }

    public final List<String> getNumbers() {
        return this.numbers;
    }

    public final String getPrefix() {
        return this.prefix;
    }

    /**
     * Rows with the same prefix but a different status or decided time are unequal, so a copied
     * decision never equals its pending original unless both values are unchanged.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrefixSuggestion)) {
            return false;
        }
        PrefixSuggestion prefixSuggestion = (PrefixSuggestion) obj;
        if (Objects.equals(this.prefix, prefixSuggestion.prefix) && Objects.equals(this.numbers, prefixSuggestion.numbers) && this.first == prefixSuggestion.first && this.last == prefixSuggestion.last && this.created == prefixSuggestion.created && Objects.equals(this.status, prefixSuggestion.status) && this.decided == prefixSuggestion.decided) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The fields are folded with multiplier 31 in equals order. prefix, numbers and status
        // must be non-null here, whereas equals accepts nulls through Objects.equals.
        int hash = (((this.numbers.hashCode() + (this.prefix.hashCode() * 31)) * 31 + Long.hashCode(this.first)) * 31 + Long.hashCode(this.last)) * 31 + Long.hashCode(this.created);
        return Long.hashCode(this.decided) + (hash * 31 + this.status.hashCode()) * 31;
    }

    public String toString() {
        return "PrefixSuggestion(prefix=" + prefix + ", numbers=" + numbers + ", first=" + first + ", last=" + last + ", created=" + created + ", status=" + status + ", decided=" + decided + ")";
    }
}
