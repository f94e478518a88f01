package app.spam.ui;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.backup.AppLanguage;
import app.backup.HeldItem;
import app.backup.PhoneNumbers;
import app.backup.Translations;
import app.guard.ui.StringExtensions;
import app.guard.ui.TextUtils;
import builders.FilterBuilder;
import collections.ArrayUtil;
import collections.CollectionSize;
import collections.CollectionUtil;
import collections.MapUtil;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import screens.ReportScreens;
import strings.StringOps;

public abstract class ScreeningTextKt {

    /**
     * Maps reason and category codes to labels and is cast to Map at lookup. Only PROMO's label
     * goes through Translations.translate while the map is built; categoryLabel then translates
     * every label it finds again. A code added here gets labelled in both subtitle builders.
     */
    public static final Object reasonLabels = MapUtil.fromPairs(new Pair[] {
            new Pair("PINJOL_NAME", "Nama pinjol"),
            new Pair("PINJOL_DOMAIN", "Domain pinjol"),
            new Pair("APK", "Berkas APK"),
            new Pair("LINK", "Tautan"),
            new Pair("SHORTLINK", "Shortlink"),
            new Pair("WA_LINK", "Link WhatsApp"),
            new Pair("STORE_LINK", "Link unduhan"),
            new Pair("REFERRAL", "Referral"),
            new Pair("MONEY", "Nominal"),
            new Pair("ACCOUNT", "Rekening"),
            new Pair("PHONE_IN_TEXT", "Nomor telepon"),
            new Pair("SUSPICIOUS_SENDER", "Nomor mencurigakan"),
            new Pair("COLLECTION", "Penagihan"),
            new Pair("DEBT_COLLECTOR", "Penagih"),
            new Pair("THREAT", "Ancaman"),
            new Pair("HARASSMENT", "Pelecehan"),
            new Pair("PROMO", Translations.translate("Promosi pinjol")),
            new Pair("LOAN_GENERIC", "Konteks pinjaman"),
            new Pair("PAYMENT", "Pembayaran"),
            new Pair("URGENCY", "Desakan"),
            new Pair("CONTACT_REQUEST", "Minta dihubungi"),
            new Pair("SCAM", "Penipuan"),
            new Pair("CUSTOM", "Kata kustom"),
            new Pair("PHISHING", "Phishing"),
            new Pair("TRANSFER", "Penipuan pembayaran"),
            new Pair("GAMBLING", "Judi online"),
            new Pair("JOB_SCAM", "Lowongan palsu"),
            new Pair("PERSONAL_DATA", "Data pribadi"),
            new Pair("OBFUSCATED", "Kata disamarkan"),
            new Pair("USSD", "Kode USSD"),
            new Pair("ML", "Model ML")
    });

    /** Label aksi: disenyapkan, dilabeli, atau ditolak. */
    public static final String actionLabel(String action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // Matches are exact and case-sensitive. Any value other than "silence" or "label",
        // including an empty string or "Silence", gets the rejected label.
        return Translations.translate(Intrinsics.areEqual(action, "silence") ? "Disenyapkan" :
                Intrinsics.areEqual(action, "label") ? "Dilabeli" : "Ditolak");
    }

    public static final Pair matchChip(String matchedBy) {
        Intrinsics.checkNotNullParameter(matchedBy, "matchedBy");
        // The checks run in the same order and with the same tests as matchExplanation, so the
        // chip and the sentence always describe the same case. A value containing "(" and ending
        // in "*" counts as a hidden caller, not as a prefix.
        if (matchedBy.equals("bukan kontak")) return new Pair(Translations.translate("Bukan kontak"), BadgeTone.Neutral);
        if (matchedBy.equals("mode tenang")) return new Pair(Translations.translate("Mode Tenang"), BadgeTone.Neutral);
        if (StringExtensions.contains(matchedBy, "(")) return new Pair(Translations.translate("Tanpa ID"), BadgeTone.Outline);
        if (StringExtensions.endsWith(matchedBy, "*")) return new Pair(Translations.translate("Awalan diblokir"), BadgeTone.Accent);
        return new Pair(Translations.translate("Daftar blokir"), BadgeTone.Accent);
    }

    public static final String matchExplanation(String matchedBy) {
        Intrinsics.checkNotNullParameter(matchedBy, "matchedBy");
        if (matchedBy.equals("bukan kontak")) {
            return Translations.translate("nomor ini tidak ada di kontak Anda dan aturan tolak nomor di luar kontak sedang hidup");
        }
        if (matchedBy.equals("mode tenang")) {
            return Translations.translate("Mode Tenang sedang hidup dan nomor ini tidak ada di kontak Anda");
        }
        if (StringExtensions.contains(matchedBy, "(")) {
            return Translations.translate("penelepon menyembunyikan nomornya");
        }
        if (StringExtensions.endsWith(matchedBy, "*")) {
            // The prefix, with its wildcard stripped by TextUtils.stripWildcard, goes through
            // formatPhoneNumber before filling {0}, so a 62 prefix gets the same "+" form as full
            // numbers.
            return Translations.format("nomor diawali {0}, awalan yang Anda blokir", formatPhoneNumber(TextUtils.stripWildcard(matchedBy)));
        }
        return Translations.translate("nomor ini ada di daftar blokir Anda");
    }

    public static final String categoryLabel(String cat) {
        Intrinsics.checkNotNullParameter(cat, "cat");
        // Unknown codes fall back to the code itself, which is still passed through translate.
        // "ML" yields the translation of "Model ML", while an unlisted "FOO" yields the
        // translation of "FOO".
        String label = (String) ((Map) reasonLabels).get(cat);
        return Translations.translate(label != null ? label : cat);
    }

    /**
     * "d MMM", mis. "7 Jul".
     */
    public static final String formatShortDate(long timestamp) {
        // A fresh formatter on each call means no SimpleDateFormat is shared between threads. It
        // formats in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("d MMM", AppLanguage.currentLocale());
        String formatted = format.format(new Date(timestamp));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }

    /**
     * Label tanggal relatif dalam bahasa terpilih — "Hari ini" / "Kemarin", selain
     * itu tanggal (mis. "Senin, 7 Jul"). Memakai batas tengah malam lokal.
     */
    public static final String formatRelativeDate(long timestamp) {
        Calendar cal = Calendar.getInstance();
        // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Zeroing them
        // moves cal to local midnight today. No upper bound is checked afterwards, so any
        // timestamp from that midnight on, even a future one, reads as today.
        cal.set(11, 0);
        cal.set(12, 0);
        cal.set(13, 0);
        cal.set(14, 0);
        long startOfToday = cal.getTimeInMillis();
        if (timestamp >= startOfToday) {
            return Translations.translate("Hari ini");
        }
        // 86400000 ms is 24 hours, so "yesterday" covers the 24 hours before today's midnight. At
        // 15:00, a timestamp of 23:59 the previous evening gives yesterday, and one from two days
        // earlier falls through to the weekday-and-date format.
        if (timestamp >= startOfToday - 86400000L) {
            return Translations.translate("Kemarin");
        }
        SimpleDateFormat format = new SimpleDateFormat("EEEE, d MMM", AppLanguage.currentLocale());
        String formatted = format.format(new Date(timestamp));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }

    /**
     * Chip status sebuah entri: langkah yang diambil (atau tidak) atas entri itu.
     */
    public static final Pair appStatusChip(HeldItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.isInstall()) {
            return new Pair(Translations.translate("Aplikasi mencurigakan"), BadgeTone.AccentSolid);
        }
        boolean hidden = item.hidden;
        boolean apk = item.apk;
        // Order matters here. A visible APK gets the APK warning even when kind is sms_drop or
        // sms_q. A hidden APK is first checked against those kinds, so apk=true, hidden=true, kind
        // "sms_q" yields the quarantine chip. Past the apk check below, only non-APK items remain;
        // visible ones are labelled and hidden ones held.
        if (apk && !hidden) {
            return new Pair(Translations.translate("Peringatan APK"), BadgeTone.AccentSolid);
        }
        String kind = item.kind;
        if (Intrinsics.areEqual(kind, "sms_drop")) {
            return new Pair(Translations.translate("Dihapus langsung"), BadgeTone.AccentSolid);
        }
        if (Intrinsics.areEqual(kind, "sms_q")) {
            return new Pair(Translations.translate("Dikarantina"), BadgeTone.Accent);
        }
        if (apk) {
            return new Pair(Translations.translate("APK dihapus"), BadgeTone.Accent);
        }
        if (!hidden) {
            return new Pair(Translations.translate("Dilabeli"), BadgeTone.Outline);
        }
        return new Pair(Translations.translate("Ditahan"), BadgeTone.Accent);
    }

    /**
     * Keterangan singkat sebuah entri. Untuk pemasangan APK: asal pemasangan + izin.
     * Selain itu: aplikasi, merek, kategori + skor.
     */
    public static final String itemSubtitle(HeldItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.isInstall()) {
            // Each permission reason loses its translated "Meminta izin " prefix, and the rest are
            // joined with ", ". With no reasons the joined text is empty, and the fixed word
            // "sensitif" is used instead.
            String base = Translations.translate("Dari luar toko resmi \u00b7 izin ");
            Iterable reasons = item.reasons;
            ArrayList list = new ArrayList(CollectionSize.sizeOf(reasons));
            Iterator it = reasons.iterator();
            while (it.hasNext()) {
                list.add(TextUtils.removePrefix((String) it.next(), Translations.translate("Meminta izin ")));
            }
            String detail = CollectionUtil.joinToString(list, ", ", null, null, null, 62);
            if (detail.length() == 0) {
                detail = "sensitif";
            }
            return base + detail;
        }
        // Parts are collected in display order: the app name, all brands joined as one entry, then
        // labels for at most the first two categories. The result passes through
        // ReportScreens.finalizeList and CollectionUtil.distinct and is then joined with " · ".
        FilterBuilder parts = ReportScreens.createFilterList();
        parts.add(item.app);
        List brands = item.brands;
        if (!brands.isEmpty()) {
            parts.add(CollectionUtil.joinList(brands));
        }
        Iterable categories = CollectionUtil.takeFirst(item.categories, 2);
        ArrayList list2 = new ArrayList(CollectionSize.sizeOf(categories));
        Iterator it2 = categories.iterator();
        while (it2.hasNext()) {
            list2.add(categoryLabel((String) it2.next()));
        }
        parts.addAll(list2);
        String base2 = CollectionUtil.joinToString(CollectionUtil.distinct(ReportScreens.finalizeList(parts)), " \u00b7 ", null, null, null, 62);
        double score = item.score;
        // The score is appended only when it is positive, and it is truncated rather than rounded.
        // 7.9 shows as 7 and 0.4 as 0, while 0.0 or a negative score adds nothing.
        return StringOps.appendSuffix(base2, score > 0.0d ? " \u00b7 " + Translations.translate("skor") + " " + ((int) score) : "");
    }

    public static final String formatTime(long timestamp) {
        // A 24-hour clock with a dot between hours and minutes, so 2:05 pm formats as 14.05.
        SimpleDateFormat format = new SimpleDateFormat("HH.mm", AppLanguage.currentLocale());
        String formatted = format.format(new Date(timestamp));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }

    /**
     * Rapikan nomor untuk ditampilkan. Nomor berawalan 62 dikelompokkan menjadi
     * "+62 8xx-xxxx-xxxx"; nomor lain ditampilkan apa adanya.
     */
    public static final String formatPhoneNumber(String raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        // Any "(" marks a hidden caller. Values starting with "@" return untouched, before any
        // normalizing.
        if (StringExtensions.contains(raw, "(")) {
            return Translations.translate("Nomor tersembunyi");
        }
        if (TextUtils.startsWith(raw, "@")) {
            return raw;
        }
        String e164 = TextUtils.stripWildcard(PhoneNumbers.normalize(raw));
        // Grouping needs a leading 62 and at least 6 characters after normalizing and stripping
        // the wildcard. Numbers without 62 come back in that normalized form, not as the raw
        // input.
        if (TextUtils.startsWith(e164, "62") && e164.length() >= 6) {
            String tail = e164.substring(2);
            Intrinsics.checkNotNullExpressionValue(tail, "substring(...)");
            // The digits after 62 are cut into groups of 3, 4 and the rest, so 6281234567890 gives
            // 812, 3456 and 7890 and returns "+62 812-3456-7890". Short numbers leave later groups
            // empty, and the loop below skips empty groups, so no hyphen is left dangling.
            String[] parts = {TextUtils.take(tail, 3), TextUtils.take(TextUtils.drop(tail, 3), 4), TextUtils.drop(tail, 7)};
            Iterable asList = ArrayUtil.asList(parts);
            ArrayList list = new ArrayList();
            Iterator it = asList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object element = it.next();
                if (((String) element).length() > 0) {
                    list.add(element);
                }
            }
            return StringOps.concat("+62 ", CollectionUtil.joinToString(list, "-", null, null, null, 62));
        }
        // Numbers starting with "62" but shorter than 6 characters only get a "+" prepended.
        return TextUtils.startsWith(e164, "62") ? "+".concat(e164) : e164;
    }

    /**
     * Rapikan pengirim untuk ditampilkan: nomor telepon dirapikan via
     * [formatPhoneNumber]; selain itu (nama/kode layanan alfanumerik) dibiarkan.
     * Dianggap nomor telepon bila memiliki minimal 9 digit.
     */
    public static final String displaySender(String sender) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        int digits = 0;
        for (int i = 0; i < sender.length(); i++) {
            if (Character.isDigit(sender.charAt(i))) {
                digits++;
            }
        }
        // Both tests must pass: at least 9 characters that Character.isDigit accepts, and at least
        // 9 characters after normalizing, which only runs when the first test passes.
        // "0812-3456-789", with 11 digits, is formatted; "BANK123" is returned unchanged.
        return digits >= 9 && PhoneNumbers.normalize(sender).length() >= 9 ? formatPhoneNumber(sender) : sender;
    }

    public static final Pair callEventChip(SpamCallEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        String action = event.action;
        // Matches are exact and case-sensitive. Any other action, including an empty string,
        // reaches the outline below-threshold chip after the switch. Only delete_failed gets the
        // solid accent tone.
        switch (action) {
            case "logged":
                return new Pair(Translations.translate("Dicatat"), BadgeTone.Neutral);
            case "delete_failed":
                return new Pair(Translations.translate("Gagal dihapus"), BadgeTone.AccentSolid);
            case "call_rejected":
                return new Pair(Translations.translate("Panggilan ditolak"), BadgeTone.Accent);
            case "message_deleted":
                return new Pair(Translations.translate("Pesan dihapus"), BadgeTone.Accent);
            case "chat_deleted":
                return new Pair(Translations.translate("Chat dihapus"), BadgeTone.Accent);
            default:
                break;
        }
        return new Pair(Translations.translate("Di bawah ambang"), BadgeTone.Outline);
    }

    public static final String whatsappEventSubtitle(SpamCallEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Calls use event.reason after a fixed prefix that is not passed through translate, with
        // no category or score text.
        if (event.isCall) {
            return "Panggilan WhatsApp \u00b7 ".concat(event.reason);
        }
        FilterBuilder parts = ReportScreens.createFilterList();
        Object brands = event.brands;
        if (!((Collection) brands).isEmpty()) {
            parts.add(CollectionUtil.joinList((List) brands));
        }
        Iterable categories = CollectionUtil.takeFirst((Iterable) event.categories, 2);
        ArrayList list = new ArrayList(CollectionSize.sizeOf(categories));
        Iterator it = categories.iterator();
        while (it.hasNext()) {
            list.add(categoryLabel((String) it.next()));
        }
        parts.addAll(list);
        String content = CollectionUtil.joinToString(CollectionUtil.distinct(ReportScreens.finalizeList(parts)), " \u00b7 ", null, null, null, 62);
        // With no brands and no categories the joined text is empty, and the translated generic
        // WhatsApp message label is used instead.
        if (content.length() == 0) {
            content = Translations.translate("Pesan WhatsApp");
        }
        Number number = event.score;
        // Unlike itemSubtitle, any non-null score is appended, zero and negatives included,
        // truncated toward zero (3.7 becomes 3). A null score adds nothing.
        String scoreSuffix = number != null ? StringOps.formatWithPrefix(" \u00b7 skor ", (int) number.doubleValue()) : null;
        return content + (scoreSuffix != null ? scoreSuffix : "");
    }
}
