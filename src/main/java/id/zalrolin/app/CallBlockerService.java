/*
 * Screens each incoming call and decides whether to reject it, silence it or let it ring. It
 * combines a block-list match from BlockStore with an unknown-caller rule. That rule applies
 * inside a configured hour window or while quiet mode is on, and it skips empty, protected,
 * allowed and contact numbers. Matched calls go into a hash-chained JSON log in shared
 * preferences, and unmatched candidates go into a "seen" list. After the response is sent, a
 * CallBlockRunnable thread receives the outcome and the shared action holder.
 */
package id.zalrolin.app;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import id.zalrolin.app.ContactsHelper;

import android.content.SharedPreferences;
import android.net.Uri;
import android.telecom.Call;
import android.telecom.CallScreeningService;

import id.zalrolin.app.BlockStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.backup.AppLanguage;
import app.backup.CallBlockRunnable;
import app.backup.ChainHash;
import app.backup.LogEntry;
import id.zalrolin.app.PhoneNumbers;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;

public final class CallBlockerService extends CallScreeningService {

    @Override
    public final void onScreenCall(Call.Details details) {
        try {
            Intrinsics.checkNotNullParameter(details, "details");
            int i = 0;
            // A call that is not incoming gets an empty response, which lets it through untouched.
            boolean incoming = details.getCallDirection() == Call.Details.DIRECTION_INCOMING;
            CallScreeningService.CallResponse.Builder builder = new CallScreeningService.CallResponse.Builder();
            if (!incoming) {
                respondToCall(details, builder.build());
                return;
            }
            // Layanan bisa jalan tanpa Activity — muat bahasa tersimpan lebih dulu.
            AppLanguage.loadSavedLanguage(this);
            Uri handle = details.getHandle();
            String schemeSpecificPart = handle != null ? handle.getSchemeSpecificPart() : null;
            BlockStore appStore = new BlockStore(this);
            // findMatch returns the block-list reason for the raw handle, or null. A non-null
            // reason takes precedence over every unknown-caller rule below.
            String reason = appStore.findMatch(schemeSpecificPart);
            String number = PhoneNumbers.normalize(schemeSpecificPart);
            SharedPreferences sharedPreferences = appStore.prefs;
            boolean blockUnknown = sharedPreferences.getBoolean("blockUnknown", false);
            boolean screening = false;
            // "blockUnknown" turns screening on, and the schedule can only narrow it.
            if (blockUnknown) {
                long currentTimeMillis = System.currentTimeMillis();
                boolean scheduleOn = sharedPreferences.getBoolean("scheduleOn", false);
                screening = true;
                if (scheduleOn) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(currentTimeMillis);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int start = sharedPreferences.getInt("scheduleStart", 20);
                    int end = sharedPreferences.getInt("scheduleEnd", 8);
                    // Equal hours screen all day. When start < end the window falls within one
                    // day: 9 to 17 screens at hour 12 but not at 17. When start > end the window
                    // wraps midnight: with the defaults 20 and 8, hour 22 stays on, while hour 12
                    // (below 20 and at least 8) turns screening off.
                    if (start != end) {
                        if (start < end) {
                            screening = start <= hour && hour < end;
                        } else if (hour < start && hour >= end) {
                            screening = false;
                        }
                    }
                }
            }
            if (!screening) {
                // Quiet mode turns screening on even when blockUnknown is off or the hour is
                // outside the window.
                screening = appStore.quietActive();
            }
            boolean candidate = true;
            // Only a non-empty normalized number that is not protected, not allowed and not a
            // contact is an unknown-caller candidate.
            if (number.length() <= 0 || PhoneNumbers.isProtected(number) || appStore.isAllowed(number) || ContactsHelper.INSTANCE.isContact(this, schemeSpecificPart)) {
                candidate = false;
            }
            // The action is kept in an ObjectRef because the same holder is passed to the
            // background runnable. It defaults to "reject", which is also the action for
            // block-list matches.
            ObjectRef actionRef = new ObjectRef();
            actionRef.element = "reject";
            screen:
            {
                if (reason == null && sharedPreferences.getBoolean("enabled", true) && screening && candidate) {
                    // The reason reads "mode tenang" only when quiet mode alone caused screening.
                    // With blockUnknown on, it reads "bukan kontak" even during quiet mode.
                    boolean quiet = appStore.quietActive() && !sharedPreferences.getBoolean("blockUnknown", false);
                    // Nomor yang kurang dari 3 menit lalu ditolak sebagai "bukan kontak" boleh masuk saat menelepon ulang.
                    if (!appStore.quietActive() && sharedPreferences.getBoolean("repeatAllow", false)) {
                        long now = System.currentTimeMillis();
                        List entries = appStore.log();
                        if (!entries.isEmpty()) {
                            int size = entries.size();
                            while (i < size) {
                                LogEntry logEntry = (LogEntry) entries.get(i);
                                i++;
                                if (Intrinsics.areEqual(logEntry.number, number) && Intrinsics.areEqual(logEntry.matchedBy, "bukan kontak") && Intrinsics.areEqual(logEntry.action, "reject") && now - logEntry.time <= 180000L) {
                                    // Leaving the block keeps reason null, so the repeat caller
                                    // takes the candidate branch below and rings normally.
                                    break screen;
                                }
                            }
                        }
                    }
                    reason = quiet ? "mode tenang" : "bukan kontak";
                    String unknownAction;
                    // During quiet mode the action is always "reject". Otherwise it comes from
                    // "unknownAction", and a null stored value also falls back to "reject".
                    if (appStore.quietActive() || (unknownAction = sharedPreferences.getString("unknownAction", "reject")) == null) {
                        unknownAction = "reject";
                    }
                    actionRef.element = unknownAction;
                }
            }
            // Unit means "not rejected". It becomes null for a reject, and for a non-candidate
            // without a reason. Its nullness becomes the flag passed to the runnable.
            Unit allowed = Unit.INSTANCE;
            if (reason != null) {
                String chosen = (String) actionRef.element;
                if (Intrinsics.areEqual(chosen, "reject")) {
                    // A rejected call skips the notification but stays in the call log. "silence"
                    // only mutes the ringer. Any other action leaves the builder empty, so the
                    // call rings but is still logged.
                    builder.setDisallowCall(true).setRejectCall(true).setSkipNotification(true).setSkipCallLog(false);
                    allowed = null;
                } else if (Intrinsics.areEqual(chosen, "silence")) {
                    builder.setSilenceCall(true);
                }
                String shownNumber = number.length() == 0 ? "(tersembunyi)" : number;
                String logAction = (String) actionRef.element;
                Intrinsics.checkNotNullParameter(logAction, "action");
                JSONArray oldLog = new JSONArray(sharedPreferences.getString("log", "[]"));
                JSONArray newLog = new JSONArray();
                // The log is newest first, so element 0 holds the latest hash. An empty log, or an
                // entry with no "h", starts the chain from an empty string.
                String previousHash = oldLog.length() > 0 ? oldLog.getJSONObject(0).optString("h") : "";
                long now = System.currentTimeMillis();
                Intrinsics.checkNotNull(previousHash);
                JSONObject entry = new JSONObject().put("t", now).put("n", shownNumber).put("m", reason).put("a", logAction).put("ph", previousHash);
                // Tiap entri menyimpan hash entri sebelumnya ("ph"), sehingga log membentuk rantai.
                newLog.put(entry.put("h", ChainHash.hash(previousHash, now + "|" + shownNumber + "|" + reason + "|" + logAction)));
                // At most 199 old entries follow the new one, capping the log at 200; when it is
                // full, the oldest entry drops off.
                int kept = Math.min(oldLog.length(), 199);
                for (int k = 0; k < kept; k++) {
                    newLog.put(oldLog.getJSONObject(k));
                }
                sharedPreferences.edit().putString("log", newLog.toString()).apply();
            } else if (candidate) {
                if (number.length() != 0) {
                    // The "seen" list is rebuilt newest first: the current number, then up to 299
                    // earlier entries, for at most 300.
                    JSONArray seen = new JSONArray();
                    seen.put(new JSONObject().put("t", System.currentTimeMillis()).put("n", number));
                    for (LogEntry logEntry : CollectionsKt.take(appStore.seen(), 299)) {
                        seen.put(new JSONObject().put("t", logEntry.time).put("n", logEntry.number));
                    }
                    sharedPreferences.edit().putString("seen", seen.toString()).apply();
                }
            } else {
                allowed = null;
            }
            // Jawab panggilan dulu; pekerjaan lanjutan berjalan di thread terpisah.
            respondToCall(details, builder.build());
            boolean notRejected = allowed != null;
            // True when a reason exists but the action is not "reject", meaning the call was
            // silenced or let through yet logged.
            boolean softened = !Intrinsics.areEqual(actionRef.element, "reject") && reason != null;
            if (number.length() > 0) {
                // The follow-up thread starts only for a non-empty number.
                new Thread(new CallBlockRunnable(this, notRejected, number, softened, actionRef)).start();
            }
        } catch (Throwable thrown) {
            // Rethrows any caught throwable, including checked JSON exceptions, without declaring
            // it, since onScreenCall declares none.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at runtime, so the original throwable is thrown
        // unchanged. The RuntimeException return type only lets the caller write "throw".
        throw (T) thrown;
    }
}
