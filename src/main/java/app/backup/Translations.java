package app.backup;

import common.StringOps;
import java.util.Map;
import java.util.regex.Matcher;
import kotlin.jvm.internal.Intrinsics;

// Teks sumber ditulis dalam bahasa Indonesia. Dalam mode bahasa Inggris
// teks dicari di tabel terjemahan; frasa yang belum dipetakan tampil apa adanya.
public abstract class Translations {

    /**
     * Captures three groups: the title up to the first " [", the digits inside the brackets, and
     * the rest after "]: ".
     */
    public static final T2.h_2 linePattern = new T2.h_2("^(.+?) \\[(\\d+)\\]: (.*)$");

    /**
     * A phrase is looked up only in English mode. When it has no entry, the Indonesian source
     * comes back unchanged, so a missing key never yields null.
     */
    public static final String translate(String str) {
        Intrinsics.e(str, "s");
        if (!AppLanguage.isEnglish()) return str;
        String str2 = (String) ((Map) AppLanguage.stringTable).get(str);
        return str2 == null ? str : str2;
    }

    // Baris berbentuk "judul [angka]: rincian" diterjemahkan per bagian.
    public static final String translateLine(String str) {
        Intrinsics.e(str, "line");
        if (!AppLanguage.isEnglish()) return str;
        Matcher matcher = linePattern.d.matcher(str);
        Intrinsics.d(matcher, "matcher(...)");
        T2.e_2 matchResult = T2.i_2.Q(matcher, 0, str);
        // A line that does not match the pattern is looked up whole.
        if (matchResult == null) {
            return translate(str);
        }
        String str1 = (String) ((T2.d_2) matchResult.a()).get(1);
        String str2 = (String) ((T2.d_2) matchResult.a()).get(2);
        String str3 = (String) ((T2.d_2) matchResult.a()).get(3);
        // Only these known fragments inside the detail are swapped; other text in the detail stays
        // in Indonesian. The number between the brackets is never altered.
        String strZ = T2.r_2.Z(str3, "keyakinan", translate("keyakinan"));
        String strZ2 = T2.r_2.Z(strZ, "daftar nomor mencurigakan", translate("daftar nomor mencurigakan"));
        String strZ3 = T2.r_2.Z(strZ2, "lampiran .apk", translate("lampiran .apk"));
        String strZ4 = T2.r_2.Z(strZ3, "kode referral", translate("kode referral"));
        // This fragment is replaced by a fixed English phrase rather than a table lookup. Its
        // leading and trailing spaces are part of the match.
        String strZ5 = T2.r_2.Z(strZ4, " bukan domain resmi ", " is not the official domain of ");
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
            str = T2.r_2.Z(str, StringOps.concat("{", i, "}"), String.valueOf(obj));
            i++;
        }
        return str;
    }
}
