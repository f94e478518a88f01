package app.backup;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

// Teks sumber ditulis dalam bahasa Indonesia. Dalam mode bahasa Inggris
// teks dicari di tabel terjemahan; frasa yang belum dipetakan tampil apa adanya.
public abstract class Translations {

    /**
     * Captures three groups: the title up to the first " [", the digits inside the brackets, and
     * the rest after "]: ".
     */
    public static final Pattern linePattern = Pattern.compile("^(.+?) \\[(\\d+)\\]: (.*)$");

    /**
     * A phrase is looked up only in English mode. When it has no entry, the Indonesian source
     * comes back unchanged, so a missing key never yields null.
     */
    public static final String translate(String str) {
        Intrinsics.checkNotNullParameter(str, "s");
        if (!AppLanguage.isEnglish()) return str;
        String str2 = (String) ((Map) AppLanguage.stringTable).get(str);
        return str2 == null ? str : str2;
    }

    // Baris berbentuk "judul [angka]: rincian" diterjemahkan per bagian.
    public static final String translateLine(String str) {
        Intrinsics.checkNotNullParameter(str, "line");
        if (!AppLanguage.isEnglish()) return str;
        Matcher matcher = linePattern.matcher(str);
        Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
        // A line that does not match the pattern is looked up whole.
        if (!matcher.find()) {
            return translate(str);
        }
        String str1 = matcher.group(1);
        String str2 = matcher.group(2);
        String str3 = matcher.group(3);
        // Only these known fragments inside the detail are swapped; other text in the detail stays
        // in Indonesian. The number between the brackets is never altered.
        String strZ = replace(str3, "keyakinan", translate("keyakinan"));
        String strZ2 = replace(strZ, "daftar nomor mencurigakan", translate("daftar nomor mencurigakan"));
        String strZ3 = replace(strZ2, "lampiran .apk", translate("lampiran .apk"));
        String strZ4 = replace(strZ3, "kode referral", translate("kode referral"));
        // This fragment is replaced by a fixed English phrase rather than a table lookup. Its
        // leading and trailing spaces are part of the match.
        String strZ5 = replace(strZ4, " bukan domain resmi ", " is not the official domain of ");
        return translate(str1) + " [" + str2 + "]: " + strZ5;
    }

    /**
     * Placeholders are numbered from zero in argument order. For example, format("{0} dari {1}",
     * 3, 5) yields "3 dari 5" before any translation. The template is translated first, so English
     * entries must keep the same placeholders.
     */
    public static final String format(String str, Object... objArr) {
        if (AppLanguage.isEnglish()) {
            String str2 = (String) ((Map) AppLanguage.stringTable).get(str);
            if (str2 != null) {
                str = str2;
            }
        }
        int i = 0;
        for (Object obj : objArr) {
            // Each placeholder is replaced with String.valueOf, so a null argument becomes the
            // text "null".
            str = replace(str, "{" + i + "}", String.valueOf(obj));
            i++;
        }
        return str;
    }

    private static String replace(String text, String old, String replacement) {
        return text.replace(old, replacement);
    }
}
