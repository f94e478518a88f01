/*
 * Holds one held message or install event as an immutable record: its content fields plus a
 * prevHash and hash pair stored alongside them. canonicalText gives the text a hash is computed
 * over, toJson writes the record with short keys and fromJson reads it back through
 * GuardScreens.parseMessage. copy$default rebuilds a record with a new id or hash pair and carries
 * every other field over. equals and hashCode cover all sixteen fields, hashes included.
 */
package app.backup;

import app.guard.ui.GuardScreens;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HeldItem {
    public final long id;
    public final long time;
    public final String kind;
    public final String pkg;
    public final String app;
    public final String sender;
    public final String snippet;
    public final double score;
    public final List<String> categories;
    public final List<String> brands;
    public final List<String> reasons;
    public final boolean apk;
    public final List<String> apkFiles;
    public final boolean hidden;
    public final String prevHash;
    public final String hash;

    public HeldItem(long id, long time, String kind, String pkg, String app, String sender, String snippet, double score, List<String> categories, List<String> brands, List<String> reasons, boolean apk, List<String> apkFiles, boolean hidden) {
        // Leaves prevHash and hash as empty strings, for a record not yet given its hashes;
        // nothing in this class computes them.
        this(id, time, kind, pkg, app, sender, snippet, score, categories, brands, reasons, apk, apkFiles, hidden, "", "");
    }

    public HeldItem(long id, long time, String kind, String pkg, String app, String sender, String snippet, double score, List<String> categories, List<String> brands, List<String> reasons, boolean apk, List<String> apkFiles, boolean hidden, String prevHash, String hash) {
        this.id = id;
        this.time = time;
        this.kind = kind;
        this.pkg = pkg;
        this.app = app;
        this.sender = sender;
        this.snippet = snippet;
        this.score = score;
        this.categories = categories;
        this.brands = brands;
        this.reasons = reasons;
        this.apk = apk;
        this.apkFiles = apkFiles;
        this.hidden = hidden;
        this.prevHash = prevHash;
        this.hash = hash;
    }

    /**
     * Kotlin-style default copy: bit 1 of mask keeps the old id, bit 0x4000 the old prevHash and
     * bit 0x8000 the old hash, and a clear bit takes the argument instead. For example, mask
     * 0x4000|0x8000 with id 7 gives the same record renumbered to 7 with its hashes kept, while
     * mask 1 keeps the id and installs the new hash pair. All other fields are always copied from
     * heldItem.
     */
    public static HeldItem copy$default(HeldItem heldItem, long id, String prevHash, String hash, int mask) {
        if ((mask & 1) != 0) {
            id = heldItem.id;
        }
        String newPrevHash = prevHash;
        if ((mask & 0x4000) != 0) {
            newPrevHash = heldItem.prevHash;
        }
        String newHash = hash;
        if ((mask & 0x8000) != 0) {
            newHash = heldItem.hash;
        }
        long time = heldItem.time;
        String kind = heldItem.kind;
        // Each check fails fast when a carried field is null, so a record built with null strings
        // or lists cannot be copied.
        Intrinsics.checkNotNullParameter(kind, "kind");
        String pkg = heldItem.pkg;
        Intrinsics.checkNotNullParameter(pkg, "pkg");
        String app = heldItem.app;
        Intrinsics.checkNotNullParameter(app, "app");
        String sender = heldItem.sender;
        Intrinsics.checkNotNullParameter(sender, "sender");
        String snippet = heldItem.snippet;
        Intrinsics.checkNotNullParameter(snippet, "snippet");
        List<String> categories = heldItem.categories;
        Intrinsics.checkNotNullParameter(categories, "categories");
        List<String> brands = heldItem.brands;
        Intrinsics.checkNotNullParameter(brands, "brands");
        List<String> reasons = heldItem.reasons;
        Intrinsics.checkNotNullParameter(reasons, "reasons");
        List apkFiles = heldItem.apkFiles;
        Intrinsics.checkNotNullParameter(apkFiles, "apkFiles");
        Intrinsics.checkNotNullParameter(newPrevHash, "prevHash");
        Intrinsics.checkNotNullParameter(newHash, "hash");
        return new HeldItem(id, time, kind, pkg, app, sender, snippet, heldItem.score, categories, brands, reasons, heldItem.apk, apkFiles, heldItem.hidden, newPrevHash, newHash);
    }

    /** Pipe-joined text of the item's content fields; id, brands, apk files and hashes are left out. */
    public final String canonicalText() {
        // Lists are flattened first, categories with commas and reasons with semicolons, and
        // booleans print as true or false. Example: time 5, kind "sms", pkg "p", app "A", sender
        // "S", snippet "hi", score 0.5, categories [a, b], reasons [r1], apk false and hidden true
        // give "5|sms|p|A|S|hi|0.5|a,b|r1|false|true".
        return join(java.util.Arrays.asList(new Object[]{this.time, this.kind, this.pkg, this.app, this.sender, this.snippet, this.score, join(this.categories, ","), join(this.reasons, ";"), Boolean.valueOf(this.apk), Boolean.valueOf(this.hidden)}), "|");
    }

    public final boolean isInstall() {
        // Only the exact kind "apk_install" counts; the apk flag is not consulted.
        return Intrinsics.areEqual(this.kind, "apk_install");
    }

    public final JSONObject toJson() {
        try {
            // Keys are short: t for time, k for kind, s for sender, x for snippet and sc for
            // score. The puts below add c, b and r for the three lists, apk, af for apk files, h
            // for hidden, and ph and hh for the hashes. Each put returns the same object, so the
            // chain builds one JSONObject.
            JSONObject json = new JSONObject().put("id", this.id).put("t", this.time).put("k", this.kind).put("pkg", this.pkg).put("app", this.app).put("s", this.sender).put("x", this.snippet).put("sc", this.score);
            Intrinsics.checkNotNullExpressionValue(json, "put(...)");
            JSONObject next = json.put("c", new JSONArray(this.categories));
            Intrinsics.checkNotNullExpressionValue(next, "put(...)");
            next = next.put("b", new JSONArray(this.brands));
            Intrinsics.checkNotNullExpressionValue(next, "put(...)");
            next = next.put("r", new JSONArray(this.reasons));
            Intrinsics.checkNotNullExpressionValue(next, "put(...)");
            next = next.put("apk", this.apk);
            Intrinsics.checkNotNullExpressionValue(next, "put(...)");
            json = next.put("af", new JSONArray(this.apkFiles));
            Intrinsics.checkNotNullExpressionValue(json, "put(...)");
            next = json.put("h", this.hidden);
            Intrinsics.checkNotNullExpressionValue(next, "put(...)");
            json = next.put("ph", this.prevHash);
            Intrinsics.checkNotNullExpressionValue(json, "put(...)");
            next = json.put("hh", this.hash);
            Intrinsics.checkNotNullExpressionValue(next, "put(...)");
            return next;
        }
        catch (Throwable throwable) {
            // org.json's put throws a checked JSONException for a NaN or infinite score, and it is
            // rethrown here unchecked.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof HeldItem)) {
            return false;
        }
        HeldItem other = (HeldItem)object;
        if (this.id != other.id) {
            return false;
        }
        if (this.time != other.time) {
            return false;
        }
        if (!Intrinsics.areEqual(this.kind, other.kind)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pkg, other.pkg)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.app, other.app)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sender, other.sender)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.snippet, other.snippet)) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(this.score, other.score) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categories, other.categories)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.brands, other.brands)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reasons, other.reasons)) {
            return false;
        }
        if (this.apk != other.apk) {
            return false;
        }
        if (!Intrinsics.areEqual(this.apkFiles, other.apkFiles)) {
            return false;
        }
        if (this.hidden != other.hidden) {
            return false;
        }
        if (!Intrinsics.areEqual(this.prevHash, other.prevHash)) {
            return false;
        }
        return Intrinsics.areEqual(this.hash, other.hash);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with the usual 31 multiplier, matching the fields
        // equals compares. Strings go through Objects.hashCode and tolerate null, but the four
        // lists and hash are dereferenced directly and must be non-null.
        int result = (Long.hashCode(this.id) * 31 + Long.hashCode(this.time)) * 31;
        result = hashString(this.kind, result, 31);
        result = hashString(this.pkg, result, 31);
        result = hashString(this.app, result, 31);
        result = hashString(this.sender, result, 31);
        result = hashString(this.snippet, result, 31);
        result = (Double.hashCode(this.score) + result) * 31;
        result = (this.categories.hashCode() + result) * 31;
        result = (this.brands.hashCode() + result) * 31;
        result = hashBoolean((this.reasons.hashCode() + result) * 31, 31, this.apk);
        result = hashBoolean((this.apkFiles.hashCode() + result) * 31, 31, this.hidden);
        result = hashString(this.prevHash, result, 31);
        // The last field is added without a final multiply.
        return this.hash.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "HeldItem(id=" + this.id + ", time=" + this.time + ", kind=" + this.kind + ", pkg=" + this.pkg + ", app=" + this.app + ", sender=" + this.sender + ", snippet=" + this.snippet + ", score=" + this.score + ", categories=" + this.categories + ", brands=" + this.brands + ", reasons=" + this.reasons + ", apk=" + this.apk + ", apkFiles=" + this.apkFiles + ", hidden=" + this.hidden + ", prevHash=" + this.prevHash + ", hash=" + this.hash + ")";
    }

    /**
     * Appends each element by its string form, with the separator only between elements; an empty
     * list gives an empty string and a one-element list has no separator.
     */
    private static String join(List<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) sb.append(separator);
            sb.append(items.get(i));
        }
        return sb.toString();
    }

    private static int hashString(String value, int result, int factor) {
        return (Objects.hashCode(value) + result) * factor;
    }

    private static int hashBoolean(int result, int factor, boolean value) {
        return (Boolean.hashCode(value) + result) * factor;
    }

    /** Reads the format that toJson writes (GuardScreens.parseMessage). */
    public static HeldItem fromJson(JSONObject o) {
        return GuardScreens.parseMessage(o);
    }

    /**
     * Lets a checked exception leave a method that has no throws clause: the cast to T is erased,
     * so the original exception object is thrown as is.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
