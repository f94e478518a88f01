package app.sms.filter;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Aturan pemeriksaan konten SMS: pola OTP, daftar merek, dan pengenalan
 * pengirim alfanumerik.
 */
public abstract class SmsRules {

    /** Indikator OTP / kode rahasia. */
    public static final Regex otpPattern =
            new Regex("(?i)\\b(otp|kode verifikasi|kode rahasia|kode keamanan|verification code|kode autentikasi|kode otentikasi|jangan (berikan|bagikan|beritahu))\\b");

    /** Nama merek/penyedia yang dicocokkan dengan ID pengirim alfanumerik. */
    public static final Set<String> bankNames = SetsKt.setOf(new String[]{
            // perbankan & pembayaran
            "BCA", "BNI", "BRI", "MANDIRI", "BTN", "CIMB", "CIMBNIAGA", "PERMATA", "PERMATABANK",
            "DANAMON", "OCBC", "OCBCNISP", "BSI", "BANKJAGO", "JAGO", "JENIUS", "SEABANK",
            "BLU", "BLUBYBCA", "BANKMEGA", "MAYBANK", "PANIN", "BJB", "BANKDKI", "UOB", "HSBC",
            "DANA", "OVO", "GOPAY", "GOJEK", "SHOPEE", "SHOPEEPAY", "LINKAJA", "FLIP",
            "TOKOPEDIA", "LAZADA", "BUKALAPAK", "BLIBLI",
            // operator seluler
            "TELKOMSEL", "TSEL", "MYTELKOMSEL", "XL", "AXIS", "INDOSAT", "IM3", "TRI", "SMARTFREN", "BYU",
            // merek global & layanan digital
            "GOOGLE", "WHATSAPP", "FACEBOOK", "INSTAGRAM", "TIKTOK", "TELEGRAM", "APPLE", "MICROSOFT",
            "GRAB", "TRAVELOKA", "TIKET",
            // lembaga pemerintah & layanan publik
            "BPJS", "BPJSTK", "PLN", "PLNMOBILE", "PAJAK", "DJP", "KOMINFO", "KOMDIGI",
            "OJK", "BI", "POLRI", "INFOBMKG", "KEMENKES", "SATUSEHAT",
            // BUMN & layanan lain
            "KAI", "KAIACCESS", "GARUDA", "LIONAIR", "CITILINK", "PEGADAIAN", "TASPEN",
            "DUKCAPIL", "MYPERTAMINA"
    });

    // ---- Pengenalan kode OTP & pola phishing ----

    /** String kode numerik sensitif: 4 hingga 8 digit (atau format ber-pemisah 3+3). */
    public static final Regex numericCodePattern =
            new Regex("(?<![\\d.,])(?:\\d{4,8}|\\d{3}[- ]\\d{3})(?![\\d.,]*\\d)");

    /** Instruksi meminta kode dikirim ke pihak lain. */
    public static final Regex codeSharePattern =
            new Regex("(?i)\\b(kirim(kan)?|berikan|sebutkan|bagikan|balas|teruskan|forward|infokan|kasih)\\b[^.\\n]{0,30}\\b(kode|otp)\\b[^.\\n]{0,40}\\b(ke|kepada|pada)\\s+" +
                    "(kami|nomor|no|admin|saya|petugas|cs|customer service|kurir|tim)\\b");

    /** Kata larangan. */
    public static final Regex prohibitionPattern =
            new Regex("(?i)\\b(jangan|tidak boleh|dilarang)\\b");

    /** Kode 4–8 digit pertama dalam isi SMS, atau null. */
    public static String extractCode(String body) {
        // The lookarounds reject runs that are part of a longer number, so "123456789" yields
        // nothing rather than its first 8 digits.
        Regex p = new Regex("(?<!\\d)(\\d{4,8})(?!\\d)");
        for (Iterator<MatchResult> it = p.findAll(body, 0).iterator(); it.hasNext(); ) {
            MatchResult m = it.next();
            String code = m.getValue();
            int len = code.length();
            // The regex already limits matches to 4 to 8 digits; this length check repeats that
            // bound.
            if (len >= 4 && len < 9) {
                return code;
            }
        }
        return null;
    }

    /**
     * Benar bila isi berupa OTP (indikator otp + kode numerik) tanpa instruksi
     * meneruskan kode, kecuali instruksi itu disertai kata larangan.
     */
    public static boolean isOtp(String body) {
        // All three checks must pass in order: an OTP keyword, then a numeric code, and only then
        // the share instruction is looked at.
        if (!otpPattern.containsMatchIn(body)) {
            return false;
        }
        if (!numericCodePattern.containsMatchIn(body)) {
            return false;
        }
        MatchResult shareMatch = codeSharePattern.find(body, 0);
        if (shareMatch == null) {
            // An OTP with no instruction to forward the code counts as true.
            return true;
        }
        // 20 karakter sebelum instruksi + awal instruksi
        int from = Math.max(0, shareMatch.getRange().getFirst() - 20);
        // The window is up to 20 chars before the instruction plus its first 12 chars, so text
        // like "jangan kirimkan kode ke ..." is caught. When the match starts at index 3, from is
        // clamped to 0.
        String before = body.substring(from, shareMatch.getRange().getFirst());
        String window = before + StringsKt.take(shareMatch.getValue(), 12);
        // A prohibition word near the instruction marks the body as a warning; otherwise the
        // instruction alone yields false.
        return prohibitionPattern.containsMatchIn(window);
    }

    /** Pengirim berID alfanumerik: digit kurang dari separuh panjang alamat. */
    public static boolean isAlphanumericSender(String address) {
        // Blank or empty addresses are never treated as alphanumeric.
        if (StringsKt.isBlank(address)) {
            return false;
        }
        int digits = 0;
        for (int i = 0; i < address.length(); i++) {
            if (Character.isDigit(address.charAt(i))) {
                digits++;
            }
        }
        // Integer division: "BCA123" has 3 digits, and 6/2 = 3 is not less than 3, so it is false;
        // "BCA12" has 2 < 2 (from 5/2), so also false.
        return digits < address.length() / 2;
    }

    /** Pengirim alfanumerik yang namanya cocok dengan merek di daftar. */
    public static boolean isKnownBrandSender(String address) {
        return isAlphanumericSender(address) && bankNames.contains(normalizeSender(address));
    }

    /** Alamat pengirim dalam huruf besar, hanya huruf dan angka. */
    public static String normalizeSender(String address) {
        // Locale.ROOT keeps upper-casing independent of device locale, for example the Turkish
        // dotted i, so names still match bankNames.
        String up = address.toUpperCase(Locale.ROOT);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < up.length(); i++) {
            char c = up.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
