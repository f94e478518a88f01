/*
 * Every method first checks AppLanguage.isEnglish(). translate looks the whole phrase up in
 * AppLanguage.stringTable, translateLine splits a numbered line and swaps known fragments, and
 * format looks up its template before filling numbered placeholders.
 */
package app.backup;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

// Teks sumber ditulis dalam bahasa Indonesia. Dalam mode bahasa Inggris
// teks dicari di tabel terjemahan; frasa yang belum dipetakan tampil apa adanya.
public abstract class Translations {

    /**
     * The lazy first group stops at the first " [digits]: ", so "A [2]: B [5]: C" gives title "A",
     * number "2" and detail "B [5]: C".
     */
    public static final Pattern linePattern = Pattern.compile("^(.+?) \\[(\\d+)\\]: (.*)$");

    public static final String translate(String phrase) {
        Intrinsics.checkNotNullParameter(phrase, "s");
        if (!AppLanguage.isEnglish()) return phrase;
        String translated = AppLanguage.stringTable.get(phrase);
        return translated == null ? phrase : translated;
    }

    // Baris berbentuk "judul [angka]: rincian" diterjemahkan per bagian.
    public static final String translateLine(String line) {
        Intrinsics.checkNotNullParameter(line, "line");
        if (!AppLanguage.isEnglish()) return line;
        Matcher matcher = linePattern.matcher(line);
        Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
        // A line without a bracketed number is looked up whole and falls back to itself.
        if (!matcher.find()) {
            return translate(line);
        }
        String title = matcher.group(1);
        String number = matcher.group(2);
        String detail = matcher.group(3);
        // Only these five fragments of the detail are swapped, in this order, and the last one
        // uses fixed English instead of the table; the number is kept as written.
        detail = replace(detail, "keyakinan", translate("keyakinan"));
        detail = replace(detail, "daftar nomor mencurigakan", translate("daftar nomor mencurigakan"));
        detail = replace(detail, "lampiran .apk", translate("lampiran .apk"));
        detail = replace(detail, "kode referral", translate("kode referral"));
        detail = replace(detail, " bukan domain resmi ", " is not the official domain of ");
        return translate(title) + " [" + number + "]: " + detail;
    }

    public static final String format(String template, Object... args) {
        if (AppLanguage.isEnglish()) {
            String translated = AppLanguage.stringTable.get(template);
            if (translated != null) {
                template = translated;
            }
        }
        int i = 0;
        for (Object arg : args) {
            // Placeholders are replaced in order, so "{0} dari {1}" with 3 and 5 gives "3 dari 5".
            // A null argument becomes "null", and argument text containing "{1}" is replaced in
            // turn by the next argument.
            template = replace(template, "{" + i + "}", String.valueOf(arg));
            i++;
        }
        return template;
    }

    private static String replace(String text, String old, String replacement) {
        return text.replace(old, replacement);
    }
}
