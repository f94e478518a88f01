/*
 * Draws the loan check screen, where the user types an app or company name or pastes a link, then
 * taps a button to check it against the licensed directory. The directory snapshot comes from the
 * process-wide DirectoryResult.instance and is kept in this composition. The typed text and the
 * last CheckResult live in two cached holders that the InputHandler and RoleOrAnalyzeTask
 * callbacks receive. While the result holder is null, only the top bar, form, sources and
 * disclaimer appear. Once it is set, one of three verdicts is drawn, then watch-list brands,
 * numbered reasons and two outbound actions.
 */
package app.spam.ui;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.actions.PairingSession;
import app.backup.AppLanguage;
import app.backup.BurstGuard;
import app.backup.DirectoryResult;
import app.backup.InputHandler;
import app.backup.OjkEntry;
import app.backup.RoleOrAnalyzeTask;
import app.backup.Translations;
import app.guard.ui.LambdaActionRunner;
import app.ui.common.AppScreens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class LinkCheckKt {
    /**
     * Compiled once in the static initializer below. It matches either an http or https prefix
     * followed by non-space characters, or a dotted name that starts at a word boundary and ends
     * in a label of at least two letters, optionally followed by a slash and a non-space path.
     */
    public static final T2.h_2 urlMatcher;

    /**
     * onBack drives the top bar's back action; the function ends by handing a Suspect built from
     * $changed and onBack to the scope returned by s(), when that scope is not null.
     */
    public static final void LinkCheckScreen(final Function0 onBack, N.p_2 $composer, final int $changed) {
        Object formatted;
        Intrinsics.e(onBack, "onBack");
        $composer.Y(-945911260);
        // $dirty adds 4 when h(onBack) is true and 2 otherwise; with $changed 0 that gives 4 or 2,
        // and 3 & 4 is 0 while 3 & 2 is 2, so only an unchanged onBack reaches the skip branch,
        // and then only if A() also returns true.
        int $dirty = $changed | ($composer.h(onBack) ? 4 : 2);
        if ((3 & $dirty) == 2 && $composer.A()) {
            $composer.Q();
        } else {
            // ctx is only used to load the directory and to build the two outbound actions at the
            // bottom of the results.
            Context ctx = (Context) $composer.j(AndroidCompositionLocals_androidKt.b);
            $composer.W(1849434622);
            Object cachedDirectory = $composer.K();
            N.U_2 emptyMarker = N.l_2.a;
            // DirectoryResult.Companion is the monitor the lazy load below synchronizes on.
            BurstGuard directoryLock = DirectoryResult.Companion;
            if (cachedDirectory == emptyMarker) {
                // One directory snapshot is shared by the whole process; it is loaded once under the lock.
                cachedDirectory = DirectoryResult.instance;
                if (cachedDirectory == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each calling BurstGuard.loadDirectory; the outer check lets later
                    // callers skip the lock entirely.
                    synchronized (directoryLock) {
                        cachedDirectory = DirectoryResult.instance;
                        if (cachedDirectory == null) {
                            DirectoryResult loaded = BurstGuard.loadDirectory(ctx);
                            cachedDirectory = loaded;
                            DirectoryResult.instance = loaded;
                        }
                    }
                }
                // Once stored in this slot, later passes of this composition read the slot rather
                // than the static field.
                $composer.h0(cachedDirectory);
            }
            final DirectoryResult entry = (DirectoryResult) cachedDirectory;
            $composer.o(false);
            $composer.W(1849434622);
            Object inputSlot = $composer.K();
            if (inputSlot == emptyMarker) {
                // The typed text starts empty, and the holder is created only when the slot is
                // still the empty marker, so edits survive later passes.
                inputSlot = N.c_2.q("");
                $composer.h0(inputSlot);
            }
            N.Z_2 input = (N.Z_2) inputSlot;
            $composer.o(false);
            $composer.W(1849434622);
            Object resultSlot = $composer.K();
            if (resultSlot == emptyMarker) {
                // Starting at null keeps the whole results section hidden until a CheckResult is
                // stored.
                resultSlot = N.c_2.q(null);
                $composer.h0(resultSlot);
            }
            N.Z_2 result = (N.Z_2) resultSlot;
            $composer.o(false);
            // The snapshot date comes as year-month-day; on any parse failure the raw text is shown.
            try {
                // entry.platform is split on each hyphen and every part is parsed as an int; a
                // non-numeric part, fewer than three parts, or a month outside 1 to 12 all throw
                // inside this try.
                List dateParts = T2.j_2.o0(entry.platform, new String[]{"-"});
                ArrayList parsed = new ArrayList(y2.m_2.A(dateParts));
                Iterator it = dateParts.iterator();
                while (it.hasNext()) {
                    parsed.add(Integer.valueOf(Integer.parseInt((String) it.next())));
                }
                List<Number> numbers = parsed;
                int year = ((Number) numbers.get(0)).intValue();
                int month = ((Number) numbers.get(1)).intValue();
                int day = ((Number) numbers.get(2)).intValue();
                List months = AppLanguage.isEnglish() ? y2.j_2.L(new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"}) : y2.j_2.L(new String[]{"Januari", "Februari", "Maret", "April", "Mei", "Juni", "Juli", "Agustus", "September", "Oktober", "November", "Desember"});
                // The month is a 1-based index into the list, so month 3 reads index 2, giving
                // "March" in English and "Maret" otherwise; the text reads day, month name, year.
                formatted = day + " " + ((String) months.get(month - 1)) + " " + year;
            } catch (Throwable error) {
                formatted = v.f_2.z(error);
            }
            // When formatted is an x2.i_2 rather than a string, the raw entry.platform text is
            // used; updatedDate then feeds the licensed badge, the not-found badge and the sources
            // line.
            final String updatedDate = (String) (formatted instanceof x2.i_2 ? entry.platform : formatted);
            Z.m_2 companion = Z.m_2.a;
            Z.p_2 scrollModifier = T2.k_2.L(companion, T2.k_2.K($composer), true);
            z.c_2 arrangement = z.i_2.b;
            Z.f_2 startAlignment = Z.c_2.p;
            z.q_2 screenPolicy = z.p_2.a(arrangement, startAlignment, $composer, 0);
            int screenHash = $composer.P;
            N.k0 screenLocals = $composer.l();
            Z.p_2 screenModifier = Z.a_2.c($composer, scrollModifier);
            w0.j_2.c.getClass();
            w0.h_2 nodeFactory = w0.i_2.b;
            $composer.a0();
            // This open sequence repeats for every layout block on the screen. O_3, or z() in
            // later blocks, picks between k with the factory and k0(). Then the policy, locals,
            // hash and modifier setters run in that order.
            if ($composer.O_3) {
                $composer.k(nodeFactory);
            } else {
                $composer.k0();
            }
            w0.g_2 setPolicy = w0.i_2.f;
            N.c_2.u(setPolicy, $composer, screenPolicy);
            w0.g_2 setLocals = w0.i_2.e;
            N.c_2.u(setLocals, $composer, screenLocals);
            w0.g_2 setHash = w0.i_2.g;
            // The hash setter only runs when O_3 is true or the value from K() differs from
            // screenHash, so an unchanged hash is not written again.
            if ($composer.O_3 || !Intrinsics.a($composer.K(), Integer.valueOf(screenHash))) {
                s.a_2.i(screenHash, $composer, screenHash, setHash);
            }
            w0.g_2 setModifier = w0.i_2.d;
            N.c_2.u(setModifier, $composer, screenModifier);
            // ($dirty << 9) & 7168 lifts $dirty's bits 1 to 3, where the 2 or 4 flag for onBack
            // sits, to bits 10 to 12, and drops bit 0 and bits 4 upward; for example a $dirty of 4
            // becomes 2048.
            WidgetComponents.TopBar(Translations.translate("Cek pinjol"), null, null, onBack, $composer, ($dirty << 9) & 7168, 6);
            Z.p_2 formPadding = androidx.compose.foundation.layout.a_2.g(companion, 20, 12);
            z.q_2 formPolicy = z.p_2.a(arrangement, startAlignment, $composer, 0);
            int formHash = $composer.P;
            N.k0 formLocals = $composer.l();
            Z.p_2 formModifier = Z.a_2.c($composer, formPadding);
            $composer.a0();
            if ($composer.O_3) {
                $composer.k(nodeFactory);
            } else {
                $composer.k0();
            }
            N.c_2.u(setPolicy, $composer, formPolicy);
            N.c_2.u(setLocals, $composer, formLocals);
            if ($composer.O_3 || !Intrinsics.a($composer.K(), Integer.valueOf(formHash))) {
                s.a_2.i(formHash, $composer, formHash, setHash);
            }
            N.c_2.u(setModifier, $composer, formModifier);
            String hint = Translations.translate("Ketik nama aplikasi atau perusahaan, atau tempel tautan dari pesan. Pemeriksaan berjalan di HP ini.");
            Typography typography = Typography.INSTANCE;
            K.g_2.a(hint, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, typography.getSmallStyle(), $composer, 0, 65534);
            z.b_2.c($composer, androidx.compose.foundation.layout.a_2.d(companion, 12));
            String value = (String) input.getValue();
            $composer.W(-1633490746);
            Object checkHandler = $composer.K();
            if (checkHandler == emptyMarker) {
                // Created once with no key, so the same input and result holders stay bound to
                // this handler for the life of the composition.
                checkHandler = new InputHandler(input, result, 2);
                $composer.h0(checkHandler);
            }
            Function1 onCheck = (Function1) checkHandler;
            $composer.o(false);
            AppScreens.InputField(value, onCheck, Translations.translate("Nama aplikasi, perusahaan, atau tautan"), false, 0, false, $composer, 48, 56);
            String checkLabel = s.a_2.g(companion, 12, $composer, "Periksa");
            // The button is disabled while T2.j_2.k0 returns true for the current text; this is
            // re-read from the input holder on every pass.
            boolean enabled = !T2.j_2.k0((String) input.getValue());
            $composer.W(-1746271574);
            boolean entryChanged = $composer.h(entry);
            Object analyzeAction = $composer.K();
            // Rebuilt whenever h(entry) reports a change, so the analyze action holds the
            // directory now in the slot together with the same input and result holders.
            if (entryChanged || analyzeAction == emptyMarker) {
                analyzeAction = new RoleOrAnalyzeTask(entry, input, result, 1);
                $composer.h0(analyzeAction);
            }
            Function0 onAnalyze = (Function0) analyzeAction;
            $composer.o(false);
            WidgetComponents.PrimaryButton(checkLabel, false, enabled, null, onAnalyze, $composer, 0, 10);
            $composer.o(true);
            final CheckResult state = (CheckResult) result.getValue();
            $composer.W(908209602);
            if (state != null) {
                WidgetComponents.SectionLabel(Translations.translate("Hasil"), $composer, 0);
                Z.p_2 resultPadding = androidx.compose.foundation.layout.a_2.h(companion, 20, 0.0f, 2);
                z.q_2 resultPolicy = z.p_2.a(new z.f_2(10), startAlignment, $composer, 6);
                int resultHash = $composer.P;
                N.k0 resultLocals = $composer.l();
                Z.p_2 resultModifier = Z.a_2.c($composer, resultPadding);
                $composer.a0();
                if ($composer.O_3) {
                    $composer.k(nodeFactory);
                } else {
                    $composer.k0();
                }
                N.c_2.u(setPolicy, $composer, resultPolicy);
                N.c_2.u(setLocals, $composer, resultLocals);
                if ($composer.O_3 || !Intrinsics.a($composer.K(), Integer.valueOf(resultHash))) {
                    s.a_2.i(resultHash, $composer, resultHash, setHash);
                }
                N.c_2.u(setModifier, $composer, resultModifier);
                // Exactly one verdict is drawn: a non-empty licensed list wins even for links,
                // then a link with no licensed match, then a plain name with no match.
                if (!state.licensed.isEmpty()) {
                    $composer.W(1913202563);
                    // A link gets a fixed licensed-site text; a name gets a text that cites
                    // updatedDate.
                    String badgeText = state.isLink ? Translations.translate("Situs penyelenggara berizin OJK") : Translations.format("Berizin OJK per {0}", updatedDate);
                    WidgetComponents.StatusBadge(badgeText, BadgeTone.AccentSolid, null, $composer, 48, 4);
                    $composer.W(-631014933);
                    // Each licensed entry gets three lines: platform at size 15 and weight 700,
                    // company with the translated type, and license with site, each pair joined by
                    // " · ".
                    for (final OjkEntry it2 : (List<OjkEntry>) y2.k_2.V(state.licensed, 8)) {
                        Z.m_2 modifier = Z.m_2.a;
                        z.q_2 entryPolicy = z.p_2.a(z.i_2.b, startAlignment, $composer, 0);
                        int entryHash = $composer.P;
                        N.k0 entryLocals = $composer.l();
                        Z.p_2 entryModifier = Z.a_2.c($composer, modifier);
                        w0.j_2.c.getClass();
                        w0.h_2 entryFactory = w0.i_2.b;
                        $composer.a0();
                        if ($composer.z()) {
                            $composer.k(entryFactory);
                        } else {
                            $composer.k0();
                        }
                        N.c_2.u(w0.i_2.c(), $composer, entryPolicy);
                        N.c_2.u(w0.i_2.e(), $composer, entryLocals);
                        w0.g_2 entrySetHash = w0.i_2.b();
                        if ($composer.z() || !Intrinsics.a($composer.K(), Integer.valueOf(entryHash))) {
                            s.a_2.i(entryHash, $composer, entryHash, entrySetHash);
                        }
                        N.c_2.u(w0.i_2.d(), $composer, entryModifier);
                        Typography entryTypography = Typography.INSTANCE;
                        K.g_2.a(it2.platform, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.createTextStyleWithDefaults(entryTypography, N2.a_2.I(15), 700, Typography.getTextColor(), 0L, 0L, 24), $composer, 0, 65534);
                        K.g_2.a(C.p_2.u(it2.company, " · ", Translations.translate(it2.type)), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.createTextStyleWithDefaults(entryTypography, N2.a_2.I(13), 400, Typography.getDividerColor(), 0L, N2.a_2.I(18), 8), $composer, 0, 65534);
                        K.g_2.a(C.p_2.u(it2.license, " · ", it2.site), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.createTextStyleWithDefaults(entryTypography, N2.a_2.I(13), 400, Typography.getHintColor(), 0L, N2.a_2.I(18), 8), $composer, 0, 65534);
                        $composer.q();
                    }
                    $composer.r();
                    $composer.W(-631000440);
                    // A link that matched a licensed site can still carry reasons from its
                    // message; here they show only as a score note, because the numbered list
                    // below is skipped for licensed results.
                    if (state.isLink && !state.getReasons().isEmpty()) {
                        K.g_2.a(Translations.format("Isi pesannya tetap dinilai: skor {0} dari ambang {1}.", Integer.valueOf(state.score), Integer.valueOf(state.threshold)), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.INSTANCE.getSmallStyle(), $composer, 0, 65534);
                    }
                    $composer.r();
                    K.g_2.a(Translations.translate("Berizin bukan berarti bebas masalah. Penagihan tetap wajib mengikuti aturan OJK (lihat Hak Anda)."), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.INSTANCE.getSmallStyle(), $composer, 0, 65534);
                    $composer.r();
                } else if (state.isLink) {
                    $composer.W(1914253804);
                    // Only the exact category string "PHISHING" selects the look-alike verdict.
                    final boolean phishing = state.getCategories().contains("PHISHING");
                    // Phishing is checked first, then score against threshold: with threshold 5
                    // and no PHISHING, score 5 gives "Tautan berisiko" and score 4 gives "Bukan
                    // situs penyelenggara berizin".
                    String linkVerdict = Translations.translate(phishing ? "Tautan mirip situs resmi, kemungkinan phishing" : state.score >= state.threshold ? "Tautan berisiko" : "Bukan situs penyelenggara berizin");
                    // The solid tone marks the same two cases that get warning texts; a score
                    // below threshold without PHISHING gets Outline.
                    WidgetComponents.StatusBadge(linkVerdict, (phishing || state.score >= state.threshold) ? BadgeTone.AccentSolid : BadgeTone.Outline, null, $composer, 0, 4);
                    K.g_2.a(C.p_2.t("Host: ", state.host), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.createTextStyleWithDefaults(typography, N2.a_2.I(13), 400, Typography.getDividerColor(), 0L, 0L, 24), $composer, 0, 65534);
                    $composer.W(-630969739);
                    // The APK warning is only drawn for links, in brand colour at weight 700,
                    // before the score line.
                    if (state.isApk) {
                        K.g_2.a(Translations.translate("Tautan mengarah ke berkas APK. Jangan pasang aplikasi dari tautan pesan."), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.createTextStyleWithDefaults(typography, N2.a_2.I(13), 700, Typography.getBrandColor(), 0L, N2.a_2.I(18), 8), $composer, 0, 65534);
                    }
                    $composer.r();
                    K.g_2.a(Translations.format("Skor {0} dari ambang {1}.", Integer.valueOf(state.score), Integer.valueOf(state.threshold)), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, typography.getSmallStyle(), $composer, 0, 65534);
                    $composer.r();
                } else {
                    $composer.W(1915090277);
                    // A name with no match also gets the solid tone, plus advice that an app name
                    // can differ from its company name.
                    WidgetComponents.StatusBadge(Translations.format("Tidak ada di daftar berizin OJK per {0}", updatedDate), BadgeTone.AccentSolid, null, $composer, 48, 4);
                    K.g_2.a(Translations.translate("Nama tidak ditemukan di daftar penyelenggara berizin OJK. Nama aplikasi bisa berbeda dari nama perusahaan; coba kata lain, lalu pastikan di OJK."), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, typography.getSmallStyle(), $composer, 0, 65534);
                    $composer.r();
                }
                $composer.W(-630948002);
                // The watch-list note can appear under any of the three verdicts; its brands are
                // joined with ", " through y2.k_2.M.
                if (!state.getWatchBrands().isEmpty()) {
                    K.g_2.a(Translations.format("Ada di daftar pantauan Zalrolin: {0}. Nama ini sering muncul di pesan pinjol; bukan pernyataan sah atau tidaknya.", y2.k_2.M(state.getWatchBrands(), ", ", null, null, null, 62)), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.createTextStyleWithDefaults(Typography.INSTANCE, N2.a_2.I(13), 400, Typography.getDividerColor(), 0L, N2.a_2.I(18), 8), $composer, 0, 65534);
                }
                $composer.r();
                $composer.W(-630935706);
                boolean noReasons = state.getReasons().isEmpty();
                Z.g_2 centerVertically = Z.c_2.m;
                // Numbered reasons are only listed when nothing in the licensed directory matched.
                if (!noReasons && state.licensed.isEmpty()) {
                    // counter is advanced before index is taken, so the first reason is numbered
                    // 1, not 0.
                    int counter = 0;
                    Iterator it3 = y2.k_2.V(state.getReasons(), 6).iterator();
                    while (it3.hasNext()) {
                        final String reasonText = (String) it3.next();
                        int current = counter;
                        counter++;
                        // current can only go negative after counter overflows past
                        // Integer.MAX_VALUE; that path calls y2.l_2.z and then throw null, which
                        // raises a NullPointerException.
                        if (current < 0) {
                            y2.l_2.z();
                            throw null;
                        }
                        final String str = reasonText;
                        final int index = counter;
                        Z.m_2 modifier2 = Z.m_2.a;
                        z.q_2 reasonPolicy = z.p_2.a(z.i_2.b, startAlignment, $composer, 0);
                        int reasonHash = N.c_2.m($composer);
                        N.k0 reasonLocals = $composer.w();
                        Z.p_2 reasonModifier = Z.a_2.c($composer, modifier2);
                        w0.j_2.c.getClass();
                        w0.h_2 reasonFactory = w0.i_2.a();
                        $composer.a0();
                        if ($composer.z()) {
                            $composer.k(reasonFactory);
                        } else {
                            $composer.k0();
                        }
                        N.c_2.u(w0.i_2.c(), $composer, reasonPolicy);
                        N.c_2.u(w0.i_2.e(), $composer, reasonLocals);
                        w0.g_2 reasonSetHash = w0.i_2.b();
                        if ($composer.z() || !Intrinsics.a($composer.K(), Integer.valueOf(reasonHash))) {
                            s.a_2.i(reasonHash, $composer, reasonHash, reasonSetHash);
                        }
                        N.c_2.u(w0.i_2.d(), $composer, reasonModifier);
                        Typography reasonTypography = Typography.INSTANCE;
                        // Each reason is preceded by a Hairline, then a row holding its number and
                        // its text.
                        WidgetComponents.Hairline(1, Typography.getSecondaryTextColor(), $composer, 6, 0);
                        Z.p_2 rowPadding = androidx.compose.foundation.layout.a_2.h(modifier2, 0, 10, 1);
                        z.V_2 rowPolicy = z.U_2.a(z.i_2.a, centerVertically, $composer, 0);
                        int rowHash = N.c_2.m($composer);
                        N.k0 rowLocals = $composer.w();
                        Z.p_2 rowModifier = Z.a_2.c($composer, rowPadding);
                        w0.h_2 rowFactory = w0.i_2.a();
                        $composer.a0();
                        if ($composer.z()) {
                            $composer.k(rowFactory);
                        } else {
                            $composer.k0();
                        }
                        N.c_2.u(w0.i_2.c(), $composer, rowPolicy);
                        N.c_2.u(w0.i_2.e(), $composer, rowLocals);
                        w0.g_2 rowSetHash = w0.i_2.b();
                        if ($composer.z() || !Intrinsics.a($composer.K(), Integer.valueOf(rowHash))) {
                            s.a_2.i(rowHash, $composer, rowHash, rowSetHash);
                        }
                        N.c_2.u(w0.i_2.d(), $composer, rowModifier);
                        // %02d pads the index to two digits: reason 1 shows "01" and reason 12
                        // shows "12".
                        K.g_2.a(String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(index)}, 1)), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.createTextStyleWithDefaults(reasonTypography, N2.a_2.I(13), 800, Typography.getBrandColor(), 0L, 0L, 24), $composer, 0, 65534);
                        z.b_2.c($composer, androidx.compose.foundation.layout.a_2.p(12));
                        // Reasons go through translateLine, while the fixed labels elsewhere use
                        // translate or format.
                        K.g_2.a(Translations.translateLine(str), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.createTextStyleWithDefaults(reasonTypography, N2.a_2.I(13), 400, Typography.getTextColor(), 0L, N2.a_2.I(18), 8), $composer, 0, 65534);
                        $composer.q();
                        $composer.q();
                    }
                }
                $composer.r();
                // The actions row spaces its two link buttons 18 apart and pads only its top, by
                // 4.
                z.f_2 actionsSpacing = z.i_2.g(18);
                Z.p_2 actionsPadding = androidx.compose.foundation.layout.a_2.j(Z.m_2.a, 0.0f, 4, 0.0f, 0.0f, 13);
                z.V_2 actionsPolicy = z.U_2.a(actionsSpacing, centerVertically, $composer, 6);
                int actionsHash = N.c_2.m($composer);
                N.k0 actionsLocals = $composer.w();
                Z.p_2 actionsModifier = Z.a_2.c($composer, actionsPadding);
                w0.j_2.c.getClass();
                w0.h_2 actionsFactory = w0.i_2.a();
                $composer.a0();
                if ($composer.z()) {
                    $composer.k(actionsFactory);
                } else {
                    $composer.k0();
                }
                N.c_2.u(w0.i_2.c(), $composer, actionsPolicy);
                N.c_2.u(w0.i_2.e(), $composer, actionsLocals);
                w0.g_2 actionsSetHash = w0.i_2.b();
                if ($composer.z() || !Intrinsics.a($composer.K(), Integer.valueOf(actionsHash))) {
                    s.a_2.i(actionsHash, $composer, actionsHash, actionsSetHash);
                }
                N.c_2.u(w0.i_2.d(), $composer, actionsModifier);
                String listLabel = Translations.translate("Daftar resmi OJK");
                $composer.W(-1746271574);
                // The list action is rebuilt when either ctx or entry changes, since
                // LambdaActionRunner receives both.
                boolean listInputsChanged = $composer.h(ctx) | $composer.h(entry);
                Object openListAction = $composer.K();
                if (listInputsChanged || openListAction == emptyMarker) {
                    openListAction = new LambdaActionRunner(5, ctx, entry);
                    $composer.h0(openListAction);
                }
                Function0 onOpenList = (Function0) openListAction;
                $composer.r();
                WidgetComponents.LinkButton(listLabel, 0L, onOpenList, $composer, 0, 2);
                String reportLabel = Translations.translate("Lapor Satgas PASTI");
                long hintColor = Typography.getHintColor();
                $composer.W(-1633490746);
                // The report action depends only on ctx, so it is rebuilt only when h(ctx) reports
                // a change.
                boolean contextChanged = $composer.h(ctx);
                Object reportAction = $composer.K();
                if (contextChanged || reportAction == emptyMarker) {
                    reportAction = new PairingSession(3, ctx);
                    $composer.h0(reportAction);
                }
                Function0 onReport = (Function0) reportAction;
                $composer.r();
                // The report link is drawn in the hint colour read just above.
                WidgetComponents.LinkButton(reportLabel, hintColor, onReport, $composer, 0, 0);
                $composer.q();
                $composer.q();
            }
            $composer.r();
            WidgetComponents.SectionLabel(Translations.translate("Sumber"), $composer, 0);
            Z.p_2 sourcesPadding = androidx.compose.foundation.layout.a_2.h(Z.m_2.a, 20, 0.0f, 2);
            z.q_2 sourcesPolicy = z.p_2.a(z.i_2.g(8), startAlignment, $composer, 6);
            int sourcesHash = N.c_2.m($composer);
            N.k0 sourcesLocals = $composer.w();
            Z.p_2 sourcesModifier = Z.a_2.c($composer, sourcesPadding);
            w0.j_2.c.getClass();
            w0.h_2 sourcesFactory = w0.i_2.a();
            $composer.a0();
            if ($composer.z()) {
                $composer.k(sourcesFactory);
            } else {
                $composer.k0();
            }
            N.c_2.u(w0.i_2.c(), $composer, sourcesPolicy);
            N.c_2.u(w0.i_2.e(), $composer, sourcesLocals);
            w0.g_2 sourcesSetHash = w0.i_2.b();
            if ($composer.z() || !Intrinsics.a($composer.K(), Integer.valueOf(sourcesHash))) {
                s.a_2.i(sourcesHash, $composer, sourcesHash, sourcesSetHash);
            }
            N.c_2.u(w0.i_2.d(), $composer, sourcesModifier);
            // The sources line repeats updatedDate and gives the provider count from
            // entry.getEntries(), so it is shown even before any check.
            K.g_2.a(Translations.format("Daftar berizin: OJK, Direktori LPBBTI per {0}, {1} penyelenggara. Daftar berubah; pastikan di ojk.go.id atau Kontak OJK 157 (WhatsApp 081 157 157 157).", updatedDate, Integer.valueOf(entry.getEntries().size())), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.createTextStyleWithDefaults(Typography.INSTANCE, N2.a_2.I(13), 400, Typography.getDividerColor(), 0L, N2.a_2.I(18), 8), $composer, 0, 65534);
            K.g_2.a(Translations.translate("Pemeriksa tautan memakai paket domain dan kata kunci Zalrolin di HP ini. Tautan tidak dibuka dan tidak dikirim ke server."), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.createTextStyleWithDefaults(Typography.INSTANCE, N2.a_2.I(13), 400, Typography.getDividerColor(), 0L, N2.a_2.I(18), 8), $composer, 0, 65534);
            $composer.q();
            WidgetComponents.Disclaimer(Translations.translate("Informasi, bukan nasihat hukum. Pinjaman dari penyelenggara yang tidak berizin tetap bisa ditagih secara perdata; laporkan penagihan yang melanggar ke OJK, Satgas PASTI, atau polisi (lihat Hak Anda)."), $composer, 0);
            z.b_2.c($composer, androidx.compose.foundation.layout.a_2.d(companion, 24));
            $composer.q();
        }
        // When s() returns null the function returns; otherwise the scope receives a Suspect built
        // from the original $changed and onBack.
        N.q0_2 restartScope = $composer.s();
        if (restartScope == null) {
            return;
        }
        restartScope.f(new Suspect($changed, 0, onBack));
    }

    static {
        // Flags 66 are Pattern.CASE_INSENSITIVE (2) plus Pattern.UNICODE_CASE (64), so the
        // lower-case classes in the pattern also match upper-case letters.
        Pattern pattern = Pattern.compile("(https?://[^\\s]+|\\b[a-z0-9-]+(\\.[a-z0-9-]+)*\\.[a-z]{2,}(/[^\\s]*)?)", 66);
        urlMatcher = new T2.h_2(pattern);
    }

    /**
     * Reads key from json as an array and returns its items as strings, in order.
     */
    public static final List readStringList(JSONObject json, String key) {
        JSONArray arr;
        // A null json, or a key that is absent or not an array, returns the shared y2.s_2.d value
        // instead of a new list.
        if (json == null || (arr = json.optJSONArray(key)) == null) {
            return y2.s_2.d;
        }
        int length = arr.length();
        ArrayList list = new ArrayList(length);
        for (int i = 0; i < length; i++) {
            // optString converts each item to text, so numbers and booleans come back in their
            // string form.
            list.add(arr.optString(i));
        }
        return list;
    }
}
