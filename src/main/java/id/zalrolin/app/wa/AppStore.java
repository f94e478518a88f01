/*
 * Wraps one private SharedPreferences file and stores a phone-number blocklist, an allow list, a
 * hash-chained call log, prefix suggestions and a "seen" list, each as a JSON string under its own
 * key. Every read parses the stored JSON afresh, except the log, which is cached in the shared
 * AppHolder fields under AppHolder.lock. Writes serialize the whole list back and use apply().
 * Numbers are compared only after PhoneNumbers.normalize, so callers can pass raw input. Checked
 * JSON exceptions surface unchecked through rethrow.
 */
package id.zalrolin.app.wa;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import id.zalrolin.app.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.backup.AppHolder;
import app.backup.ChainHash;
import app.backup.LogEntry;
import app.backup.TimeComparator;
import app.backup.PhoneNumbers;
import app.backup.PrefixSuggestion;

import util.ColorPair;

import collections.CollectionUtil;

public final class AppStore {
    /**
     * Which preferences file this is depends on the constructor used, so two instances built
     * differently never see each other's keys.
     */
    public final SharedPreferences prefs;

    public AppStore(ContextWrapper wrapper) {
        this.prefs = wrapper.getApplicationContext().getSharedPreferences("wa_engine", 0);
    }

    /**
     * A selector of 2 opens "notif_filter"; any other value falls to "antipinjol". Mode 0 is
     * Context.MODE_PRIVATE.
     */
    public AppStore(Context context, int i) {
        switch (i) {
            case 2:
                SharedPreferences sharedPreferences2 = context.getApplicationContext().getSharedPreferences("notif_filter", 0);
                this.prefs = sharedPreferences2;
                return;
            default:
                SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("antipinjol", 0);
                this.prefs = sharedPreferences;
                return;
        }
    }

    public AppStore(MainActivity mainActivity) {
        SharedPreferences sharedPreferences = mainActivity.getApplicationContext().getSharedPreferences("sms_module", 0);
        this.prefs = sharedPreferences;
    }

    /**
     * True only while the stored "quietUntil" epoch-millis lies in the future; with no value
     * stored, 0 makes it false.
     */
    public static boolean isQuiet(AppStore store) {
        long currentTimeMillis = System.currentTimeMillis();
        return store.prefs.getLong("quietUntil", 0L) > currentTimeMillis;
    }

    public boolean isEnabled() {
        return prefs.getBoolean("enabled", false);
    }

    /**
     * Returns a fresh mutable copy, so callers may edit it and write it back without touching the
     * stored string until they do.
     */
    public ArrayList getNumbers() {
        try {
            JSONArray array = new JSONArray(prefs.getString("numbers", "[]"));
            int length = array.length();
            ArrayList result = new ArrayList(length);
            for (int i = 0; i < length; i++) {
                String string = array.getString(i);
                result.add(string);
            }
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Inputs shorter than 9 characters after normalizing are ignored. The number goes to the front
     * of the allow list unless already present, and is also removed from the blocklist, so the two
     * lists stay disjoint for it; the two lists are written with separate apply() calls.
     */
    public void allowNumber(String str) {
        String n = PhoneNumbers.normalize(str);
        if (n.length() >= 9) {
            ArrayList allowed = getAllowed();
            if (!allowed.contains(n)) {
                allowed.add(0, n);
                prefs.edit().putString("allowed", new JSONArray(allowed).toString()).apply();
            }
            ArrayList numbers = getNumbers();
            if (numbers.remove(n)) {
                prefs.edit().putString("numbers", new JSONArray(numbers).toString()).apply();
            }
        }
    }

    public ArrayList getAllowed() {
        try {
            JSONArray array = new JSONArray(prefs.getString("allowed", "[]"));
            int length = array.length();
            ArrayList result = new ArrayList(length);
            for (int i = 0; i < length; i++) {
                String string = array.getString(i);
                result.add(string);
            }
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * An entry matches through PhoneNumbers.matchesEntry rather than plain equality, so one stored
     * entry can cover several inputs.
     */
    public boolean isAllowed(String str) {
        ArrayList allowed = getAllowed();
        if (allowed.isEmpty()) {
            return false;
        }
        Iterator it = allowed.iterator();
        while (it.hasNext()) {
            if (PhoneNumbers.matchesEntry((String) it.next(), str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the stored blocklist entry that matched, or null for no block. With no "enabled"
     * value stored, matching still runs, since the default here is true.
     */
    public String findBlockedMatch(String str) {
        boolean z2 = prefs.getBoolean("enabled", true);
        if (!z2) {
            return null;
        }
        String normalize = PhoneNumbers.normalize(str);
        // A number that normalizes to nothing is a hidden caller; it is only blocked when
        // "blockHidden" is set, and reported with the fixed label instead of a stored entry.
        if (normalize.length() == 0) {
            if (prefs.getBoolean("blockHidden", false)) {
                return "(nomor tersembunyi)";
            }
            return null;
        }
        // Short codes and allowed numbers win over the blocklist, so they are checked before any
        // entry is scanned.
        if (PhoneNumbers.SHORT_CODES.contains(normalize) || isAllowed(normalize)) {
            return null;
        }
        Iterator iterator = getNumbers().iterator();
        while (iterator.hasNext()) {
            String object = (String) iterator.next();
            if (PhoneNumbers.matchesEntry(object, normalize)) {
                return object;
            }
        }
        return null;
    }

    /**
     * Returns how many new numbers were added. Because result grows inside the loop, a number
     * repeated in the input is counted once; for ["A", "A"] with A new and long enough, count is
     * 1.
     */
    public int importNumbers(List list) {
        ArrayList result = getNumbers();
        Iterator iterator = list.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            String object = PhoneNumbers.normalize((String) iterator.next());
            // Same 9-character minimum as allowNumber, so import and manual allow agree on what
            // counts as a number.
            if (object.length() < 9 || result.contains(object)) {
                continue;
            }
            // An imported number is no longer allowed
            String normalized = PhoneNumbers.normalize(object);
            // The allow list is re-read and written per imported number, so each removal is seen
            // by the next iteration.
            ArrayList allowed = getAllowed();
            if (allowed.remove(normalized)) {
                prefs.edit().putString("allowed", new JSONArray(allowed).toString()).apply();
            }
            result.add(0, object);
            count++;
        }
        // The blocklist is rewritten once at the end, and not at all when nothing was added.
        if (count > 0) {
            prefs.edit().putString("numbers", new JSONArray(result).toString()).apply();
        }
        return count;
    }

    public boolean isOffered() {
        return prefs.getBoolean("offered", false);
    }

    /**
     * Returns only entries inside the retention window, parsed from the "log" key; the underlying
     * parse is shared across all instances.
     */
    public ArrayList getRecentLog() {
        try {
            SharedPreferences sharedPreferences = prefs;
            String string = sharedPreferences.getString("log", "[]");
            if (string == null) {
                string = "[]";
            }
            Object cached;
            // The parsed log is cached and reparsed only when the stored JSON changes
            synchronized (AppHolder.lock) {
                // The cache key is the exact JSON string, so any write to "log" forces one reparse
                // and unchanged reads reuse the list.
                if (!string.equals(AppHolder.cachedJson)) {
                    JSONArray array = new JSONArray(string);
                    int length = array.length();
                    ArrayList list = new ArrayList(length);
                    for (int i = 0; i < length; i++) {
                        JSONObject object = array.getJSONObject(i);
                        long t = object.getLong("t");
                        String number = object.getString("n");
                        String optString = object.optString("m");
                        // Missing fields become empty strings; a missing action counts as
                        // "reject". Missing "t" or "n" throws.
                        String optString2 = object.optString("a", "reject");
                        String optString3 = object.optString("ph");
                        String optString4 = object.optString("h");
                        list.add(new LogEntry(t, number, optString, optString2, optString3, optString4));
                    }
                    AppHolder.cachedLog = list;
                    AppHolder.cachedJson = string;
                }
                cached = AppHolder.cachedLog;
            }
            long j = 86400000;
            // retentionDays is multiplied by a long, so the product cannot overflow int; the
            // default 90 days gives a cutoff 7,776,000,000 ms before now.
            long currentTimeMillis = System.currentTimeMillis() - (sharedPreferences.getInt("retentionDays", 90) * j);
            ArrayList result = new ArrayList();
            Iterator it = ((Iterable) cached).iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (((LogEntry) next).time >= currentTimeMillis) {
                    result.add(next);
                }
            }
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns (chain valid, number of hashed entries checked). Parses "log" directly instead of
     * using the cache, and applies no retention window. An empty or all-unhashed log yields (true,
     * 0).
     */
    public ColorPair verifyLogChain() {
        try {
            JSONArray array = new JSONArray(prefs.getString("log", "[]"));
            int length = array.length();
            ArrayList list = new ArrayList(length);
            for (int i = 0; i < length; i++) {
                JSONObject object = array.getJSONObject(i);
                long j = object.getLong("t");
                String string = object.getString("n");
                String optString = object.optString("m");
                String optString2 = object.optString("a", "reject");
                String optString3 = object.optString("ph");
                String optString4 = object.optString("h");
                list.add(new LogEntry(j, string, optString, optString2, optString3, optString4));
            }
            ArrayList filter = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // Entries without a stored hash are left out of the chain entirely.
                if (((LogEntry) next).hash.length() > 0) {
                    filter.add(next);
                }
            }
            // Each hashed entry must link to the previous hash and match the hash of its own contents
            List sorted = CollectionUtil.sortedWith(filter, new TimeComparator(0));
            // In sorted order, the oldest kept entry starts from its own prevHash, since older
            // entries may have been dropped, and every later entry must have the previous entry's
            // hash as its prevHash.
            String prev = sorted.isEmpty() ? "" : ((LogEntry) sorted.get(0)).prevHash;
            for (Iterator it2 = sorted.iterator(); it2.hasNext();) {
                LogEntry entry = (LogEntry) it2.next();
                if (!Objects.equals(entry.prevHash, prev)) {
                    return new ColorPair(Boolean.FALSE, Integer.valueOf(sorted.size()));
                }
                long j2 = entry.time;
                // The hashed payload is time, number, matchedBy and action joined by '|'; time 5,
                // number "123", matchedBy "list", action "reject" gives "5|123|list|reject", which
                // ChainHash.hash combines with the previous hash.
                StringBuilder sb = new StringBuilder();
                sb.append(j2);
                sb.append('|');
                sb.append(entry.number);
                sb.append('|');
                sb.append(entry.matchedBy);
                sb.append('|');
                sb.append(entry.action);
                String chainHash = ChainHash.hash(prev, sb.toString());
                // prev becomes the stored hash before the comparison, so the check tests computed
                // against stored, and the next entry's prevHash is tested against this stored
                // hash.
                prev = entry.hash;
                if (!Objects.equals(chainHash, prev)) {
                    return new ColorPair(Boolean.FALSE, Integer.valueOf(sorted.size()));
                }
            }
            return new ColorPair(Boolean.TRUE, Integer.valueOf(sorted.size()));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Reads element 0's "h", or returns "" when the log is empty or that element lacks a hash.
     */
    public String getLatestLogHash() {
        try {
            JSONArray array = new JSONArray(prefs.getString("log", "[]"));
            String str = array.length() > 0 ? array.getJSONObject(0).optString("h") : "";
            return str;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Only "p" is required; a missing "n" gives an empty number list, missing times give 0, and a
     * missing status is "pending".
     */
    public ArrayList getSuggestions() {
        try {
            JSONArray array = new JSONArray(prefs.getString("suggestions", "[]"));
            int length = array.length();
            ArrayList result = new ArrayList(length);
            for (int i = 0; i < length; i++) {
                JSONObject object = array.getJSONObject(i);
                JSONArray optJSONArray = object.optJSONArray("n");
                if (optJSONArray == null) {
                    optJSONArray = new JSONArray();
                }
                String string = object.getString("p");
                int length2 = optJSONArray.length();
                ArrayList list = new ArrayList(length2);
                for (int i2 = 0; i2 < length2; i2++) {
                    list.add(optJSONArray.getString(i2));
                }
                long j = object.optLong("f");
                long j2 = object.optLong("l");
                long j3 = object.optLong("c");
                String optString = object.optString("s", "pending");
                long j4 = object.optLong("d");
                result.add(new PrefixSuggestion(string, list, j, j2, j3, optString, j4));
            }
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Replaces the whole stored array with what CollectionUtil.take(rows, 50) yields, so rows
     * beyond that are dropped from storage.
     */
    public void saveSuggestions(ArrayList rows) {
        try {
            JSONArray array = new JSONArray();
            Iterator it = CollectionUtil.take(rows, 50).iterator();
            while (it.hasNext()) {
                PrefixSuggestion suggestion = (PrefixSuggestion) it.next();
                JSONObject put = new JSONObject().put("p", suggestion.prefix).put("n", new JSONArray(suggestion.numbers)).put("f", suggestion.first).put("l", suggestion.last).put("c", suggestion.created).put("s", suggestion.status).put("d", suggestion.decided);
                array.put(put);
            }
            prefs.edit().putString("suggestions", array.toString()).apply();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns the first suggestion in stored order whose status is "pending", or null when none
     * is.
     */
    public PrefixSuggestion getPendingSuggestion() {
        Object found = null;
        ArrayList suggestions = getSuggestions();
        Iterator it = suggestions.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((PrefixSuggestion) next).status.equals("pending")) {
                found = next;
                break;
            }
        }
        return (PrefixSuggestion) found;
    }

    /**
     * Finds the first suggestion whose prefix equals str, and rewrites it with status str2 and a
     * decided time of now; an unknown prefix changes nothing.
     */
    public void updateSuggestion(String str, String str2) {
        ArrayList suggestions = getSuggestions();
        int i = 0;
        Iterator it = suggestions.iterator();
        while (true) {
            if (it.hasNext()) {
                if (Objects.equals(((PrefixSuggestion) it.next()).prefix, str)) {
                    break;
                }
                i++;
            } else {
                i = -1;
                break;
            }
        }
        if (i >= 0) {
            PrefixSuggestion suggestion = (PrefixSuggestion) suggestions.get(i);
            // PrefixSuggestion fields are final here, so a changed copy replaces the element at
            // the same index, which keeps list order.
            suggestions.set(i, new PrefixSuggestion(suggestion.prefix, suggestion.numbers, suggestion.first, suggestion.last, suggestion.created, str2, System.currentTimeMillis()));
            saveSuggestions(suggestions);
        }
    }

    public ArrayList getRecentSeen() {
        try {
            String string = prefs.getString("seen", "[]");
            JSONArray array = new JSONArray(string);
            // 604,800,000 ms is seven days, so only seen entries from the last week are returned.
            long currentTimeMillis = System.currentTimeMillis() - 604800000;
            int length = array.length();
            ArrayList list = new ArrayList(length);
            for (int i = 0; i < length; i++) {
                JSONObject object = array.getJSONObject(i);
                long j = object.getLong("t");
                String string2 = object.getString("n");
                // Seen entries become LogEntry values with a fixed matchedBy, action "reject" and
                // empty hashes, so they can be listed alongside real log entries but never count
                // in the chain.
                list.add(new LogEntry(j, string2, "dibiarkan", "reject", "", ""));
            }
            ArrayList result = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (((LogEntry) next).time >= currentTimeMillis) {
                    result.add(next);
                }
            }
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void setFatalError(String str) {
        prefs.edit().putString("fatal", str).apply();
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so the original checked exception propagates
        // unchanged; callers write "throw rethrow(t)" so the compiler sees the method end.
        throw (T) thrown;
    }
}
