/*
 * Represents a quarantined SMS with its score, categories, reasons and apk flag, and converts it
 * to and from a compact JSON object with short keys (id, t, a, b, s, c, r, apk). fromJson reads
 * exactly the keys toJson writes, and a key missing from the object falls back to a default
 * instead of throwing. equals and hashCode cover all eight fields and compare the two lists by
 * content.
 */
package app.sms.filter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** SMS yang dikarantina beserta skor, kategori, dan alasannya. */
public final class QuarantinedSms {
    public final long id;
    public final long time;
    public final String address;
    public final String body;
    public final double score;
    public final List<String> categories;
    public final List<String> reasons;
    public final boolean apk;

    public QuarantinedSms(long id, long time, String address, String body, double score,
                          List categories, List reasons, boolean apk) {
        this.id = id;
        this.time = time;
        this.address = address;
        this.body = body;
        this.score = score;
        this.categories = categories;
        this.reasons = reasons;
        this.apk = apk;
    }

    /** Reads the form written by toJson. */
    public static QuarantinedSms fromJson(JSONObject o) {
        // The opt accessors never throw on a missing key. Missing numbers read as 0, a missing apk
        // reads as false, and the score falls back explicitly to 0.0.
        return new QuarantinedSms(o.optLong("id"), o.optLong("t"), o.optString("a"), o.optString("b"), o.optDouble("s", 0.0),
                strings(o.optJSONArray("c")), strings(o.optJSONArray("r")), o.optBoolean("apk"));
    }

    /**
     * Builds a new string list from the JSON array. A null array, meaning the key is absent or not
     * an array, gives an empty list instead of failing.
     */
    private static List<String> strings(JSONArray a) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.optString(i));
        return out;
    }

    /**
     * Writes the short-key form that fromJson reads back, wrapping both lists as JSON arrays.
     */
    public final JSONObject toJson() {
        try {
            return new JSONObject()
                    .put("id", id)
                    .put("t", time)
                    .put("a", address)
                    .put("b", body)
                    .put("s", score)
                    .put("c", new JSONArray(categories))
                    .put("r", new JSONArray(reasons))
                    .put("apk", apk);
        } catch (Throwable t) {
            // A NaN or infinite score makes put fail with JSONException, which reaches the caller
            // unchanged. The throw keyword only satisfies the compiler, because sneakyThrow itself
            // always throws.
            throw sneakyThrow(t);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QuarantinedSms)) {
            return false;
        }
        QuarantinedSms other = (QuarantinedSms) o;
        if (id != other.id) {
            return false;
        }
        if (time != other.time) {
            return false;
        }
        if (!Intrinsics.areEqual(address, other.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(body, other.body)) {
            return false;
        }
        // Double.compare treats two NaN scores as equal and keeps 0.0 and -0.0 apart, unlike ==.
        if (Double.compare(score, other.score) != 0) {
            return false;
        }
        // The lists compare element by element, in order.
        if (!Intrinsics.areEqual(categories, other.categories)) {
            return false;
        }
        if (!Intrinsics.areEqual(reasons, other.reasons)) {
            return false;
        }
        return apk == other.apk;
    }

    @Override
    public final int hashCode() {
        // Starts as 31 times the id hash and then folds in time. Each later field adds its hash
        // and multiplies by 31, and apk is added last without a multiply.
        int h = mixLong(Long.hashCode(id) * 31, 31, time);
        int h1 = mixString(address, h, 31);
        int h2 = mixString(body, h1, 31);
        int h3 = (Double.hashCode(score) + h2) * 31;
        int h4 = (categories.hashCode() + h3) * 31;
        int h5 = (reasons.hashCode() + h4) * 31;
        return Boolean.hashCode(apk) + h5;
    }

    @Override
    public final String toString() {
        return "QuarantinedSms(id=" + id + ", time=" + time + ", address=" + address + ", body=" + body
                + ", score=" + score + ", categories=" + categories + ", reasons=" + reasons + ", apk=" + apk + ")";
    }

    // teruskan JSONException tanpa deklarasi throws
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable escapes as-is. The
        // RuntimeException return type exists only so callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }

    private static int mixString(String s, int h, int m) {
        return (s.hashCode() + h) * m;
    }

    /**
     * The running hash comes first and the long value last, the reverse of mixString's order.
     */
    private static int mixLong(int h, int m, long v) {
        return (Long.hashCode(v) + h) * m;
    }

    private static int mixInt(int v, int h, int m) {
        return (Integer.hashCode(v) + h) * m;
    }
}
