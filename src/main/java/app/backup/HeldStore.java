/*
 * Keeps held messages as an encrypted JSON array in held.json under the app's files directory,
 * together with a list of allowed senders in the "held" preferences. Every file read and write
 * goes through one static lock, and loadMessages keeps a copy of the last parsed list keyed by the
 * file's modification time and size, which saveMessages clears after each write. appendMessage
 * chains each new item to the first hashed item in stored order through ChainHash, then rewrites
 * only items within the retention window; verifyChain later recomputes that chain. Loads fall back
 * to an empty list when the file is missing or cannot be decrypted.
 */
package app.backup;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.guard.ui.GuardScreens;
import id.zalrolin.app.PhoneNumbers;
import kotlin.text.Charsets;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HeldStore {
    /**
     * Static, so every HeldStore instance shares it along with the cache; Java monitors are
     * reentrant, which lets getRetainedMessages and remove call loadMessages and saveMessages
     * while holding it.
     */
    public static final Object lock = new Object();
    /**
     * null means no valid cache; when set it holds the (lastModified, length) pair of the file
     * that produced cachedMessages.
     */
    public static Pair cacheSignature = null;
    /**
     * Never returned directly; each hit hands back a new ArrayList, so callers may change their
     * list without touching the cache.
     */
    public static Object cachedMessages = CollectionsKt.emptyList();
    public final File heldFile;
    public final SharedPreferences prefs;
    public final Context appContext;

    public HeldStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the application context is kept; the file and both preference stores are resolved
        // from it.
        this.appContext = context.getApplicationContext();
        this.heldFile = new File(this.appContext.getFilesDir(), "held.json");
        this.prefs = this.appContext.getSharedPreferences("held", Context.MODE_PRIVATE);
    }

    public final ArrayList<HeldItem> loadMessages() {
        try {
            synchronized (lock) {
                if (!this.heldFile.exists()) {
                    return new ArrayList();
                }
                // The file's modification time and size identify the cached copy.
                Long lastModified = Long.valueOf(this.heldFile.lastModified());
                Long length = Long.valueOf(this.heldFile.length());
                Pair targetSignature = new Pair(lastModified, length);
                // A matching pair skips decrypt and parse; a write that kept both size and
                // timestamp would go unseen here, which is why saveMessages also clears
                // cacheSignature.
                if (targetSignature.equals(cacheSignature)) {
                    return new ArrayList((Collection) cachedMessages);
                }

                Object decryptResult;
                try {
                    decryptResult = VaultCrypto.decrypt(FilesKt.readBytes(this.heldFile));
                } catch (Throwable e) {
                    decryptResult = ResultKt.createFailure(e);
                }

                Throwable throwable = failureOf(decryptResult);
                // A decrypt failure returns an empty list without touching the cache, so the next
                // call tries to decrypt again.
                if (throwable != null) {
                    return new ArrayList();
                }
                byte[] decrypted = (byte[]) decryptResult;
                JSONArray array;
                try {
                    array = new JSONArray(new String(decrypted, Charsets.UTF_8));
                } catch (Throwable e) {
                    // Unparseable text becomes an empty array, and that empty result is then
                    // cached under the current signature, unlike the decrypt failure above.
                    array = new JSONArray();
                }
                int count = array.length();
                ArrayList parsedList = new ArrayList(count);
                for (int i = 0; i < count; i++) {
                    // Errors from getJSONObject or parseMessage are not caught here; they leave
                    // through the outer catch via sneakyThrow, with the cache unchanged.
                    JSONObject json = array.getJSONObject(i);
                    Intrinsics.checkNotNullExpressionValue(json, "getJSONObject(...)");
                    parsedList.add(GuardScreens.parseMessage(json));
                }
                cacheSignature = targetSignature;
                cachedMessages = parsedList;
                return new ArrayList(parsedList);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final ArrayList<HeldItem> getRetainedMessages() {
        synchronized (lock) {
            long now = System.currentTimeMillis();
            Context ctx = this.appContext;
            Intrinsics.checkNotNullExpressionValue(ctx, "ctx");
            Object retention;
            try {
                retention = ctx.getApplicationContext().getSharedPreferences("antipinjol", Context.MODE_PRIVATE).getInt("retentionDays", 90);
                // Days are converted to milliseconds: 30 days gives 2,592,000,000 and the default
                // 90 gives 7,776,000,000.
                retention = Long.valueOf(((Number) retention).longValue() * 86400000L);
            } catch (Throwable e) {
                retention = ResultKt.createFailure(e);
            }
            // If the read threw, retention holds the catch-block value and the 90-day default
            // applies. A setting of 0 keeps only items stamped at or after now.
            long maxAge = ((Number) (retention instanceof Result.Failure ? 90 * 86400000L : retention)).longValue();
            long cutoff = now - maxAge;
            ArrayList source = this.loadMessages();
            ArrayList filtered = new ArrayList();
            for (Object obj : source) {
                // The cutoff is inclusive, and items dated in the future always pass.
                if (((HeldItem) obj).time >= cutoff) {
                    filtered.add(obj);
                }
            }
            return new ArrayList(filtered);
        }
    }

    public final HeldItem appendMessage(HeldItem message) {
        // stored is the retention-filtered list, so saving it below also drops every expired item
        // from the file.
        ArrayList stored = this.getRetainedMessages();

        // The new entry is chained to the newest stored hash.
        ArrayList allMessages = this.loadMessages();
        // Stays empty when no stored item has a hash, which starts a new chain.
        String previousHash = "";
        for (Object obj : allMessages) {
            HeldItem hi = (HeldItem) obj;
            if (hi.hash.length() > 0) {
                previousHash = hi.hash;
                break;
            }
        }
        HeldItem item = message;
        // An id of 0 is replaced by the current time in milliseconds; non-zero ids are kept.
        if (item.id == 0L) {
            item = HeldItem.copy$default(item, System.currentTimeMillis(), null, null, 65534);
        }
        // prevHash is set and hash cleared before canonicalText is read, then the computed hash is
        // written into the final copy.
        item = HeldItem.copy$default(item, 0L, previousHash, "", 16383);
        String hashStr = ChainHash.hash(previousHash, item.canonicalText());
        HeldItem chained = HeldItem.copy$default(item, 0L, null, hashStr, 32767);
        // Prepending keeps the newest item first, which is the order the previousHash scan and
        // getLatestPreview rely on.
        stored.add(0, chained);
        this.saveMessages(stored);
        return chained;
    }

    /**
     * Returns the first non-empty hash in stored order, not a message text, or an empty string
     * when no item has one.
     */
    public final String getLatestPreview() {
        ArrayList all = this.loadMessages();
        for (Object obj : all) {
            HeldItem hi = (HeldItem) obj;
            if (hi.hash.length() > 0) {
                return hi.hash;
            }
        }
        return "";
    }

    public final void saveMessages(List<HeldItem> messages) {
        synchronized (lock) {
            JSONArray arr = new JSONArray();
            // Only the first 500 items are written; with the newest-first order from
            // appendMessage, the oldest beyond that are dropped.
            for (Object obj : CollectionsKt.take(messages, 500)) {
                HeldItem msg = (HeldItem) obj;
                arr.put(msg.toJson());
            }
            byte[] plainBytes = arr.toString().getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(plainBytes, "getBytes(...)");
            byte[] finalBytes;
            Object encrypted = null;
            try {
                encrypted = VaultCrypto.encrypt(plainBytes);
            } catch (Throwable t) {
                encrypted = ResultKt.createFailure(t);
            }
            Throwable throwable = failureOf(encrypted);
            // When encryption fails the plain JSON bytes are written instead and a warning is
            // logged.
            finalBytes = plainBytes;
            if (throwable == null) {
                finalBytes = (byte[]) encrypted;
            } else {
                Log.w("Vault", "Enkripsi catatan gagal, disimpan polos", throwable);
            }
            // The data goes to a .tmp sibling first and is renamed over held.json; if renaming
            // fails it is written directly and the temp file removed.
            File tmp = new File(this.heldFile.getParentFile(), this.heldFile.getName() + ".tmp");
            FilesKt.writeBytes(tmp, finalBytes);
            if (!tmp.renameTo(this.heldFile)) {
                FilesKt.writeBytes(this.heldFile, finalBytes);
                tmp.delete();
            }
            // Cleared after every write so the next loadMessages re-reads even if size and
            // timestamp look unchanged.
            cacheSignature = null;
        }
    }

    public final void allowSender(String sender) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        String normalized = this.normalizeSender(sender);
        // Senders that normalize to an empty string are ignored.
        if (normalized.length() == 0) {
            return;
        }
        ArrayList senders = this.getAllowedSenders();
        // Duplicates are skipped, and a new sender is put first before the whole list is written
        // back as JSON with apply().
        if (!senders.contains(normalized)) {
            senders.add(0, normalized);
            this.prefs.edit().putString("allowedSenders", new JSONArray(senders).toString()).apply();
        }
    }

    public final ArrayList<String> getAllowedSenders() {
        try {
            // A missing key reads as an empty array; malformed JSON is not swallowed but rethrown
            // unchanged by sneakyThrow.
            JSONArray arr = new JSONArray(this.prefs.getString("allowedSenders", "[]"));
            int length = arr.length();
            ArrayList result = new ArrayList(length);
            for (int i = 0; i < length; i++) {
                String val = arr.getString(i);
                Intrinsics.checkNotNullExpressionValue(val, "getString(...)");
                result.add(val);
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final Pair<Boolean, Integer> verifyChain() {
        ArrayList all = this.loadMessages();
        ArrayList valid = new ArrayList();
        for (Object obj : all) {
            HeldItem hi = (HeldItem) obj;
            // Items without a hash are left out of the check entirely.
            if (hi.hash.length() > 0) {
                valid.add(obj);
            }
        }
        // The running prevHash starts from the first sorted item's prevHash, since older items
        // may have been pruned. The count returned is all hashed items, not the position of the
        // break. An empty store gives TRUE and 0.
        List sorted = CollectionsKt.sortedWith(valid, new TimeComparator(2));
        String prevHash = sorted.isEmpty() ? "" : ((HeldItem) sorted.get(0)).prevHash;
        Iterator iterator = sorted.iterator();

        while (iterator.hasNext()) {
            HeldItem hi = (HeldItem) iterator.next();

            // Trace for sorted items A then B: A.prevHash must equal the starting value, A.hash
            // must equal hash(that value, A's text), then B.prevHash must equal A.hash, and so on.
            if (!Intrinsics.areEqual(hi.prevHash, prevHash)) {
                return new Pair<>(Boolean.FALSE, Integer.valueOf(sorted.size()));
            }
            String expectedHash = ChainHash.hash(prevHash, hi.canonicalText());
            if (!Intrinsics.areEqual(expectedHash, hi.hash)) {
                return new Pair<>(Boolean.FALSE, Integer.valueOf(sorted.size()));
            }
            prevHash = hi.hash;
        }
        return new Pair<>(Boolean.TRUE, Integer.valueOf(sorted.size()));
    }

    // True when the same message was already stored within the last 90 seconds.
    public static final boolean isRecentDuplicate(HeldStore store, String pkg, String sender, String snippet) {
        // Only retained items are compared, so a copy older than the retention window never
        // counts; the time test also accepts items dated in the future.
        long currentTime = System.currentTimeMillis();
        Intrinsics.checkNotNullParameter(sender, "sender");
        Intrinsics.checkNotNullParameter(snippet, "snippet");
        ArrayList stored = store.getRetainedMessages();
        if (!stored.isEmpty()) {
            for (Object obj : stored) {
                HeldItem item = (HeldItem) obj;
                // pkg is compared with areEqual and not null-checked, so a null pkg matches only
                // items whose pkg is null.
                if (Intrinsics.areEqual(item.pkg, pkg) && Intrinsics.areEqual(item.sender, sender) &&
                        Intrinsics.areEqual(item.snippet, snippet) && currentTime - item.time < 90000L) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Example: a sender with at least nine digits whose PhoneNumbers form is nine or more
     * characters long returns that form, while "  PROMO Shop " has no digits and becomes "promo
     * shop".
     */
    public static final String normalizeSender(String sender) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        String normalized = PhoneNumbers.normalize(sender);
        int digitCount = 0;
        for (int i = 0; i < sender.length(); i++) {
            char c = sender.charAt(i);
            if (Character.isDigit(c)) digitCount = digitCount + 1;
        }
        // Digits are counted on the raw input, not on the normalized form.
        if (normalized.length() >= 9 && digitCount >= 9) {
            return normalized;
        }
        String lowered = StringsKt.trim((CharSequence) sender).toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowered, "toLowerCase(...)");
        return lowered;
    }

    /**
     * Values that are not Result.Failure, including the raw byte arrays from VaultCrypto, count as
     * success.
     */
    private static Throwable failureOf(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }

    /** Replaces every stored item (restore from a backup). */
    public final void replaceAll(List<HeldItem> messages) {
        // Goes through saveMessages, so the 500-item cap and the plain-text fallback apply to
        // restored data too.
        this.saveMessages(messages);
    }

    /** Removes one item by id. */
    public final void remove(long id) {
        // Load, filter and save happen under one hold of the lock, so no other locked write can
        // slip between them; the file is rewritten even when no id matched.
        synchronized (lock) {
            ArrayList all = this.loadMessages();
            all.removeIf(o -> ((HeldItem) o).id == id);
            this.saveMessages(all);
        }
    }

    public final boolean isSenderAllowed(String sender) {
        // Looks up the normalized form, the same one allowSender stores, so for non-phone senders
        // differences in case or surrounding spaces do not matter.
        return this.getAllowedSenders().contains(normalizeSender(sender));
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable escape as if unchecked; callers write throw
        // sneakyThrow(t) only to end the statement, since this never returns.
        throw (T) thrown;
    }
}
