/*
 * Builds the app's Jetpack Compose screens from an AppState: a home dashboard, an evidence-report
 * screen and a rights/FAQ screen, plus helper sections for quiet mode, per-category counts and
 * weekly statistics. Each screen reads lists from AppState and derives counts, date ranges or
 * summaries from them. Each derived value is recomputed only when one of its tracked inputs
 * differs or nothing is stored yet. HomeScreen calls QuietModeSection, PillarList and WeeklyStats
 * and passes them slices of its own change bits. Each composable ends by giving the scope from
 * composer.s(), when there is one, a restart object built from its own arguments. The remaining
 * static methods are standalone helpers for array ranges, suppressed exceptions, offset clamping,
 * list sealing, drag direction, emoji-font provider lookup, font metadata reading and the
 * notification-access settings intent.
 */
package screens;

import H0.N_2;

import L2.k_2;

import N.Z_2;
import N.e0_2;
import N.k0;
import N.l_2;
import N.p_2;
import N.q0_2;

import V.e_2;

import X.v_2;

import Z.f_2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Log;

import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import app.backup.AppLanguage;
import app.backup.Category;
import app.backup.DispatchAction;
import app.backup.HeldItem;
import app.backup.LogEntry;
import app.backup.Translations;

import g0.D_2;
import g0.n_2;

import id.zalrolin.app.MainActivity;
import id.zalrolin.app.notif.NotifFilterService;
import id.zalrolin.app.wa.WaLifecycleTask;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

import ui.AnswerContent;
import app.spam.ui.AppState;
import app.spam.ui.Attention;
import ui.BackRestart;
import app.spam.ui.BarChartDrawer;
import app.spam.ui.ContentLambda;
import app.spam.ui.DispatchLambda;
import app.spam.ui.QuietUntilAction;
import app.spam.ui.RecentItem;
import app.spam.ui.RightItem;
import app.spam.ui.ScreenContent;
import app.spam.ui.ScreeningTextKt;
import app.spam.ui.SortComparator;
import app.spam.ui.SpamCallEvent;
import app.spam.ui.SpeedToggleAction;
import ui.StatsRestart;
import ui.StatsSnapshot;
import app.spam.ui.SwitchRowContent;
import app.spam.ui.ToggleAction;
import app.spam.ui.Typography;
import app.spam.ui.WidgetComponents;

import w0.g_2;
import w0.h_2;
import w0.j_2;

import y2.m_2;

import z.G_2;
import z.V_2;
import z.i_2;
import z.q_2;

import z1.U_2;

public abstract class ReportScreens {
    /**
     * The constructor only passes operation to k_2.e together with its parameter name, and keeps
     * no state, so instances carry nothing and every screen method below is static.
     */
    public ReportScreens(U_2 operation) {
        k_2.e(operation, "operation");
    }

    /**
     * Renders the evidence screen. Calls, active whatsapp events and pending held items are
     * counted and merged into one timestamp list. That list gives the date span shown in the
     * header, and the total count decides between an empty-state message and a summary. After the
     * summary come four content rows and two buttons that run onCreatePdf and onCreateLetter. Both
     * buttons are disabled while the total is zero.
     */
    public static final void ReportScreen(AppState appState, K2.a_2 onCreatePdf, K2.a_2 onCreateLetter, p_2 composer,
            int changed) {
        k_2.e(onCreatePdf, "onCreatePdf");
        composer.Y(-1698506540);
        // Each tracked argument adds one of two bit values to changed, depending on composer.h:
        // appState adds 4 or 2 and onCreatePdf adds 32 or 16. onCreateLetter adds no bits. The
        // test on the next line reads only these bits.
        int dirty = changed | (composer.h(appState) ? 4 : 2) | (composer.h(onCreatePdf) ? 32 : 16);
        // When the masked bits are exactly 146 and composer.A() is true, nothing is emitted and
        // only composer.Q() runs. Any other bit pattern builds the whole screen again.
        if ((dirty & 0x93) == 146 && composer.A()) {
            composer.Q();
        } else {
            N.U_2 emptyMarker = l_2.a;
            List whitelist = appState.getWhitelist();
            List whatsappEvents = appState.getWhatsappEvents();
            // The stored value is keyed on getWhatsappEvents, but what gets stored is
            // getActiveWhatsappEvents. A change to the raw list therefore refreshes the active
            // subset, while a change that touches only the active filter's other inputs does not.
            composer.W(5004770);
            boolean zChanged = composer.f(whatsappEvents);
            Object objRememberedValue = composer.K();
            if (zChanged || objRememberedValue == emptyMarker) {
                objRememberedValue = appState.getActiveWhatsappEvents();
                composer.h0(objRememberedValue);
            }
            List list = (List) objRememberedValue;
            composer.o(false);
            List list2 = appState.getPendingItems();
            // Worked example: 3 calls in the whitelist, 2 active events and 1 pending item give
            // callCount 3, callAndEventCount 5 and size 6. size drives the empty branch, the
            // headline count and whether the two buttons are enabled.
            int callCount = whitelist.size();
            int callAndEventCount = list.size() + callCount;
            int size = list2.size() + callAndEventCount;
            composer.W(-1746271574);
            // The merged timestamp list is rebuilt whenever any of the three source lists changes,
            // according to composer.f. Its element count always equals size, because it holds
            // exactly one Long per call, per active event and per pending item.
            boolean zChanged2 = composer.f(whitelist) | composer.f(list) | composer.f(list2);
            Object objRememberedValue2 = composer.K();
            if (zChanged2 || objRememberedValue2 == emptyMarker) {
                ArrayList arrayList2 = new ArrayList<>(m_2.A(whitelist));
                Iterator it2 = whitelist.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(Long.valueOf(((LogEntry) it2.next()).timestamp));
                }
                ArrayList arrayList3 = new ArrayList<>(m_2.A(list));
                Iterator it3 = list.iterator();
                while (it3.hasNext()) {
                    arrayList3.add(Long.valueOf(((SpamCallEvent) it3.next()).time));
                }
                // Calls come first, then events, then held items. Order does not matter
                // downstream, since only the smallest and the largest values are read.
                ArrayList arrayListConcat = y2.k_2.R(arrayList2, arrayList3);
                ArrayList arrayList4 = new ArrayList<>(m_2.A(list2));
                Iterator it4 = list2.iterator();
                while (it4.hasNext()) {
                    arrayList4.add(Long.valueOf(((HeldItem) it4.next()).time));
                }
                objRememberedValue2 = y2.k_2.R(arrayListConcat, arrayList4);
                composer.h0(objRememberedValue2);
            }
            Iterable iterable = (List) objRememberedValue2;
            composer.o(false);
            Z.m_2 companion = Z.m_2.a;
            Z.p_2 scrollModifier = T2.k_2.L(companion, T2.k_2.K(composer), true);
            z.c_2 top = i_2.b;
            f_2 start = Z.c_2.p;
            q_2 measurePolicy = z.p_2.a(top, start, composer, 0);
            int keyHash = composer.P;
            k0 localMap = composer.l();
            Z.p_2 materialized = Z.a_2.c(composer, scrollModifier);
            j_2.c.getClass();
            h_2 nodeFactory = w0.i_2.b;
            composer.a0();
            if (composer.O_3) {
                composer.k(nodeFactory);
            } else {
                composer.k0();
            }
            g_2 setMeasurePolicy = w0.i_2.f;
            N.c_2.u(setMeasurePolicy, composer, measurePolicy);
            g_2 setLocalMap = w0.i_2.e;
            N.c_2.u(setLocalMap, composer, localMap);
            g_2 setKeyHash = w0.i_2.g;
            if (composer.O_3 || !k_2.a(composer.K(), keyHash)) {
                s.a_2.i(keyHash, composer, keyHash, setKeyHash);
            }
            g_2 setModifier = w0.i_2.d;
            N.c_2.u(setModifier, composer, materialized);
            WidgetComponents.TopBar(Translations.translate("Berkas bukti"), null, null, null, composer, 0, 14);
            float padding = 20;
            Z.p_2 modifier2PaddingEdges = androidx.compose.foundation.layout.a_2.i(companion, padding, 26, padding, 22);
            q_2 measurePolicy2 = z.p_2.a(top, start, composer, 0);
            int keyHash2 = composer.P;
            k0 localMap2 = composer.l();
            Z.p_2 materialized2 = Z.a_2.c(composer, modifier2PaddingEdges);
            composer.a0();
            if (composer.O_3) {
                composer.k(nodeFactory);
            } else {
                composer.k0();
            }
            N.c_2.u(setMeasurePolicy, composer, measurePolicy2);
            N.c_2.u(setLocalMap, composer, localMap2);
            if (composer.O_3 || !k_2.a(composer.K(), keyHash2)) {
                s.a_2.i(keyHash2, composer, keyHash2, setKeyHash);
            }
            N.c_2.u(setModifier, composer, materialized2);
            // With no entries at all, only a caption, a large headline and an explanatory line are
            // shown. The date-range and count texts are skipped, which keeps the min/max loops
            // below from running on an empty list.
            if (size == 0) {
                composer.W(1650225177);
                WidgetComponents.CapsText(Translations.translate("Belum ada data"), null, 0L, composer, 0, 6);
                String headline = s.a_2.g(companion, 10, composer, "Belum ada kejadian\nuntuk dicatat");
                Typography typography = Typography.INSTANCE;
                K.g_2.a(headline, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                        Typography.createTextStyle(N2.a_2.I(30), 800, Typography.getTextColor(), N2.a_2.E(-0.03),
                                N2.a_2.I(32)), composer, 0, 65534);
                K.g_2.a(s.a_2.g(companion, 12, composer,
                        "Panggilan yang ditolak dan pesan WhatsApp yang ditindak akan tersusun di sini."), null, 0L, 0L,
                        0L, null, 0L, 0, false, 0, 0, typography.getSmallStyle(), composer, 0, 65534);
                composer.o(false);
            } else {
                composer.W(1650632703);
                // This branch is reached only when size is positive, and the timestamp list has
                // size elements, so the NoSuchElementException on the next lines cannot fire while
                // both values come from the same pass.
                k_2.e(iterable, "<this>");
                Iterator it5 = iterable.iterator();
                if (!it5.hasNext()) {
                    throw new NoSuchElementException();
                }
                // Linear scan for the earliest timestamp using compareTo. The values are boxed
                // Longs, so the comparison is numeric.
                Comparable earliest = (Comparable) it5.next();
                while (it5.hasNext()) {
                    Comparable candidate = (Comparable) it5.next();
                    if (earliest.compareTo(candidate) > 0) {
                        earliest = candidate;
                    }
                }
                String strFormatShortDate = ScreeningTextKt.formatShortDate(((Number) earliest).longValue());
                Iterator it6 = iterable.iterator();
                if (!it6.hasNext()) {
                    throw new NoSuchElementException();
                }
                Comparable latest = (Comparable) it6.next();
                while (it6.hasNext()) {
                    Comparable candidate = (Comparable) it6.next();
                    if (latest.compareTo(candidate) < 0) {
                        latest = candidate;
                    }
                }
                String strFormatShortDate2 = ScreeningTextKt.formatShortDate(((Number) latest).longValue());
                // When the first and last dates format to the same short date, for example two
                // events on the same day, only one date is shown. Otherwise both are joined with
                // an en dash, giving something like "3 Mar – 9 Mar".
                WidgetComponents.CapsText(!strFormatShortDate.equals(strFormatShortDate2)
                        ? C.p_2.u(strFormatShortDate, " \u2013 ", strFormatShortDate2)
                        : strFormatShortDate, null, 0L, composer, 0, 6);
                z.b_2.c(composer, androidx.compose.foundation.layout.a_2.d(companion, 10));
                // Translations.format puts size into the {0} slot. With the example above, the
                // headline reads with 6 as the count.
                String countText = Translations.format("{0} kejadian\ntercatat rapi", size);
                Typography typography = Typography.INSTANCE;
                K.g_2.a(countText, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                        Typography.createTextStyle(N2.a_2.I(30), 800, Typography.getTextColor(), N2.a_2.E(-0.03),
                                N2.a_2.I(32)), composer, 0, 65534);
                z.b_2.c(composer, androidx.compose.foundation.layout.a_2.d(companion, 12));
                // The breakdown sentence is built from three pieces: a formatted call count, the
                // active event count followed by a literal label, and a formatted held-item count
                // with the file description.
                K.g_2.a(C.p_2.u(Translations.format("{0} panggilan seluler, ", whitelist.size()),
                        list.size() + " kejadian WhatsApp, ",
                        Translations.format("dan {0} notifikasi ditahan atau peringatan APK. Berkas memuat waktu, nomor, alasan penyaringan, dan cuplikan pesan yang ditahan.",
                        list2.size())), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, typography.getSmallStyle(),
                        composer, 0, 65534);
                composer.o(false);
            }
            composer.o(true);
            WidgetComponents.Divider(0.0F, 0L, composer, 0, 3);
            WidgetComponents.Caption(Translations.translate("Isi berkas"), composer, 0);
            // The four content rows repeat the three per-source counts as row values. The fourth
            // row always shows a fixed translated label, and it is the only row passed 24576
            // instead of 0.
            WidgetComponents.ListRow(Translations.translate("Kronologi panggilan"),
                    Translations.format("{0} baris", whitelist.size()), null, 0L, false, null, null, composer, 0, 124);
            composer.W(-162504392);
            WidgetComponents.ListRow(Translations.translate("Kejadian WhatsApp"),
                    Translations.format("{0} baris", list.size()), null, 0L, false, null, null, composer, 0, 124);
            composer.o(false);
            WidgetComponents.ListRow(Translations.translate("Notifikasi ditahan dan APK"),
                    Translations.format("{0} kutipan", list2.size()), null, 0L, false, null, null, composer, 0, 124);
            WidgetComponents.ListRow(Translations.translate("Ringkasan satu halaman"),
                    Translations.translate("otomatis"), null, 0L, false, null, null, composer, 24576, 108);
            Z.p_2 modifier2PaddingAll = androidx.compose.foundation.layout.a_2.f(companion, padding);
            q_2 measurePolicy3 = z.p_2.a(i_2.b, start, composer, 0);
            int keyHash3 = composer.P;
            k0 localMap3 = composer.l();
            Z.p_2 materialized3 = Z.a_2.c(composer, modifier2PaddingAll);
            j_2.c.getClass();
            h_2 nodeFactory2 = w0.i_2.b;
            composer.a0();
            if (composer.O_3) {
                composer.k(nodeFactory2);
            } else {
                composer.k0();
            }
            N.c_2.u(w0.i_2.f, composer, measurePolicy3);
            N.c_2.u(w0.i_2.e, composer, localMap3);
            g_2 setKeyHash2 = w0.i_2.g;
            if (composer.O_3 || !k_2.a(composer.K(), keyHash3)) {
                s.a_2.i(keyHash3, composer, keyHash3, setKeyHash2);
            }
            N.c_2.u(w0.i_2.d, composer, materialized3);
            // Both buttons are enabled only when size > 0. The shift of dirty by 9, masked with
            // 0xe000, moves onCreatePdf's 32/16 bits into 16384/8192 for BorderedButton's callback
            // slot. For example 32 << 9 = 16384.
            WidgetComponents.BorderedButton(Translations.translate("Buat berkas PDF"), false, size > 0, null,
                    onCreatePdf, composer, dirty << 9 & 0xe000, 10);
            float spacing = 10;
            // The letter button gets the fixed flag value 24624 instead of bits derived from
            // dirty, because onCreateLetter never contributed to dirty.
            WidgetComponents.BorderedButton(s.a_2.g(companion, spacing, composer, "Buat surat pengaduan"), false,
                    size > 0, null, onCreateLetter, composer, 24624, 8);
            K.g_2.a(s.a_2.g(companion, spacing, composer,
                    "Berkas dibuat di HP Anda dan dibagikan lewat aplikasi pilihan Anda. Zalrolin tidak menyimpan salinannya di server.")
                    .concat(Translations.translate(" Isi chat WhatsApp yang dihapus mesin tidak ikut, karena tidak pernah disimpan.")),
                    null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.INSTANCE.getLabelStyle(), composer, 0,
                    65534);
            // These two calls close the inner padded column and then the outer scrolling column,
            // in the reverse of the order in which they were opened.
            composer.o(true);
            composer.o(true);
        }
        q0_2 recomposeScope = composer.s();
        if (recomposeScope != null) {
            // The restart object captures all three callbacks and the original changed value, not
            // dirty, so a later re-entry recomputes the bits from scratch.
            recomposeScope.d = new DispatchAction(appState, onCreatePdf, onCreateLetter, changed, 1);
        }
    }

    /**
     * Renders the home dashboard. It filters today's entries down to rejected calls, counts their
     * distinct numbers and picks a busy hero layout once 20 or more are rejected. It then shows
     * the quiet-mode controls, two cards, optional attention rows, the per-category list, weekly
     * statistics and a merged feed of the five most recent items. In the busy case it also adds a
     * link that calls onSaveEvidence.
     */
    public static final void HomeScreen(AppState appState, z2.b_2 attention, H0.s_2 hostContext,
            K2.a_2 onSaveEvidence, K2.c_2 onOpenPillar, p_2 composer, int changed) {
        k_2.e(attention, "attention");
        k_2.e(onSaveEvidence, "onSaveEvidence");
        composer.Y(-1912137904);
        // Five parameters feed the change bits. appState gives 4/2, attention 32/16, hostContext
        // 256/128, onSaveEvidence 2048/1024 and onOpenPillar 16384/8192. hostContext is tested
        // with composer.f, the others with composer.h.
        int dirty = changed | (composer.h(appState) ? 4 : 2) | (composer.h(attention) ? 32 : 16)
                | (composer.f(hostContext) ? 256 : 128) | (composer.h(onSaveEvidence) ? 2048 : 1024)
                | (composer.h(onOpenPillar) ? 16384 : 8192);
        if ((dirty & 0x2493) == 9362 && composer.A()) {
            composer.Q();
        } else {
            N.U_2 emptyMarker = l_2.a;
            List whitelist = appState.getWhitelist();
            composer.W(5004770);
            boolean zChanged = composer.f(whitelist);
            Object objRememberedValue = composer.K();
            // Start of day is rebuilt for every entry by zeroing Calendar fields 11, 12, 13 and
            // 14, which are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, in the default time zone.
            // An entry at 00:00:00.000 today counts as today, and one a millisecond earlier does
            // not.
            if (zChanged || objRememberedValue == emptyMarker) {
                Iterable iterable = appState.getWhitelist();
                ArrayList todayEntries = new ArrayList<>();
                for (Object entry : iterable) {
                    long timestamp = ((LogEntry) entry).timestamp;
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(11, 0);
                    calendar.set(12, 0);
                    calendar.set(13, 0);
                    calendar.set(14, 0);
                    if (timestamp >= calendar.getTimeInMillis()) {
                        todayEntries.add(entry);
                    }
                }
                // Among today's entries, only those whose action equals "reject" exactly are kept.
                // Any other action string, including a differently cased "Reject", is left out of
                // the count.
                ArrayList rejected = new ArrayList<>();
                objRememberedValue = rejected;
                int size = todayEntries.size();
                int index = 0;
                while (index < size) {
                    Object entry = todayEntries.get(index);
                    index++;
                    if (k_2.a(((LogEntry) entry).action, "reject")) {
                        rejected.add(entry);
                    }
                }
                composer.h0(objRememberedValue);
            }
            List list = (List) objRememberedValue;
            composer.o(false);
            composer.W(5004770);
            boolean zChanged2 = composer.f(list);
            Object objRememberedValue2 = composer.K();
            if (zChanged2 || objRememberedValue2 == emptyMarker) {
                // The numbers of the rejected entries are passed through y2.k_2.F, and the size of
                // the result is stored. The texts below present this count as the number of
                // different numbers.
                int capacity = m_2.A(list);
                ArrayList numbers = new ArrayList<>(capacity);
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    numbers.add(((LogEntry) it.next()).number);
                }
                objRememberedValue2 = y2.k_2.F(numbers).size();
                composer.h0(objRememberedValue2);
            }
            int iIntValue = ((Number) objRememberedValue2).intValue();
            composer.o(false);
            int busy;
            // The threshold is inclusive. 19 rejected calls keep the calm layout with the large
            // plain count, while 20 switch to the hero block on the heroBackground colour.
            if (list.size() >= 20) {
                busy = 1;
            } else {
                busy = 0;
            }
            // Quiet mode counts as active only while getQuietUntil() is strictly later than the
            // current wall-clock time. When the two are equal, it is already treated as off.
            boolean quietActive = appState.getQuietUntil() > System.currentTimeMillis();
            Z.m_2 companion = Z.m_2.a;
            Z.p_2 scrollModifier = T2.k_2.L(companion, T2.k_2.K(composer), true);
            z.c_2 top = i_2.b;
            f_2 start = Z.c_2.p;
            q_2 measurePolicy = z.p_2.a(top, start, composer, 0);
            int keyHash = composer.P;
            k0 localMap = composer.l();
            Z.p_2 materialized = Z.a_2.c(composer, scrollModifier);
            j_2.c.getClass();
            h_2 nodeFactory = w0.i_2.b;
            composer.a0();
            if (composer.O_3) {
                composer.k(nodeFactory);
            } else {
                composer.k0();
            }
            g_2 setMeasurePolicy = w0.i_2.f;
            N.c_2.u(setMeasurePolicy, composer, measurePolicy);
            g_2 setLocalMap = w0.i_2.e;
            N.c_2.u(setLocalMap, composer, localMap);
            g_2 setKeyHash = w0.i_2.g;
            if (composer.O_3 || !k_2.a(composer.K(), keyHash)) {
                s.a_2.i(keyHash, composer, keyHash, setKeyHash);
            }
            g_2 setModifier = w0.i_2.d;
            N.c_2.u(setModifier, composer, materialized);
            if (busy != 0) {
                composer.W(-1149811812);
                Z.p_2 modifier2FillMaxWidth = androidx.compose.foundation.layout.a_2.c(companion, 1.0F);
                Typography typography = Typography.INSTANCE;
                Z.p_2 modifier2PaddingAll2 = androidx.compose.foundation.layout.a_2.g(
                        androidx.compose.foundation.a_2.a(Typography.heroBackground, modifier2FillMaxWidth), 20, 26);
                q_2 measurePolicy2 = z.p_2.a(top, start, composer, 0);
                int keyHash2 = composer.P;
                k0 localMap2 = composer.l();
                Z.p_2 materialized2 = Z.a_2.c(composer, modifier2PaddingAll2);
                composer.a0();
                if (composer.O_3) {
                    composer.k(nodeFactory);
                } else {
                    composer.k0();
                }
                N.c_2.u(setMeasurePolicy, composer, measurePolicy2);
                N.c_2.u(setLocalMap, composer, localMap2);
                if (composer.O_3 || !k_2.a(composer.K(), keyHash2)) {
                    s.a_2.i(keyHash2, composer, keyHash2, setKeyHash);
                }
                N.c_2.u(setModifier, composer, materialized2);
                String busyTitle = Translations.translate("Lebih ramai dari biasanya");
                long heroText = Typography.heroText;
                WidgetComponents.CapsText(busyTitle, null, n_2.a(heroText, 0.92F), composer, 0, 2);
                z.b_2.c(composer, androidx.compose.foundation.layout.a_2.d(companion, 14));
                // The hero headline puts the raw rejected count in front of a translated label,
                // and the next text inserts the number count between two translated fragments.
                K.g_2.a(list.size() + " " + Translations.translate("panggilan\nsudah ditolak"), null, 0L, 0L, 0L, null,
                        0L, 0, false, 0, 0, Typography.createTextStyle(N2.a_2.I(42), 900, heroText, N2.a_2.E(-0.04),
                                N2.a_2.I(42)), composer, 0, 65534);
                String busyText = s.a_2.g(companion, 12, composer, "Dari") + " " + iIntValue + " "
                        + Translations.translate("nomor berbeda sejak pukul 00.00. Tidak satu pun berdering di HP Anda.");
                N_2 busyStyle = Typography.createTextStyleWithDefaults(typography, N2.a_2.H(13.5), 400, heroText, 0L,
                        N2.a_2.I(19), 8);
                K.g_2.a(busyText, androidx.compose.foundation.layout.a_2.q(300), 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                        busyStyle, composer, 48, 65532);
                composer.o(true);
                // The mask 0x38e forwards appState's bits (0xe) and hostContext's bits (0x380) but
                // clears the quietActive slot (0x30). QuietModeSection therefore asks composer.g
                // about quietActive itself.
                QuietModeSection(appState, quietActive, hostContext, composer, dirty & 0x38e);
                composer.o(false);
            } else {
                composer.W(-1148939100);
                float padding = 20;
                Z.p_2 modifier2PaddingEdges = androidx.compose.foundation.layout.a_2.i(companion, padding, 30, padding,
                        26);
                q_2 measurePolicy3 = z.p_2.a(top, start, composer, 0);
                int keyHash3 = composer.P;
                k0 localMap3 = composer.l();
                Z.p_2 materialized3 = Z.a_2.c(composer, modifier2PaddingEdges);
                composer.a0();
                if (composer.O_3) {
                    composer.k(nodeFactory);
                } else {
                    composer.k0();
                }
                N.c_2.u(setMeasurePolicy, composer, measurePolicy3);
                N.c_2.u(setLocalMap, composer, localMap3);
                if (composer.O_3 || !k_2.a(composer.K(), keyHash3)) {
                    s.a_2.i(keyHash3, composer, keyHash3, setKeyHash);
                }
                N.c_2.u(setModifier, composer, materialized3);
                WidgetComponents.CapsText(Translations.translate("Hari ini"), null, 0L, composer, 0, 6);
                Z.g_2 centerVertically = Z.c_2.o;
                Z.p_2 modifier2PaddingDefaults = androidx.compose.foundation.layout.a_2.j(companion, 0.0F, 14, 0.0F,
                        0.0F, 13);
                V_2 rowPolicy = z.U_2.a(i_2.a, centerVertically, composer, 48);
                int keyHash4 = composer.P;
                k0 localMap4 = composer.l();
                Z.p_2 materialized4 = Z.a_2.c(composer, modifier2PaddingDefaults);
                composer.a0();
                if (composer.O_3) {
                    composer.k(nodeFactory);
                } else {
                    composer.k0();
                }
                N.c_2.u(setMeasurePolicy, composer, rowPolicy);
                N.c_2.u(setLocalMap, composer, localMap4);
                if (composer.O_3 || !k_2.a(composer.K(), keyHash4)) {
                    s.a_2.i(keyHash4, composer, keyHash4, setKeyHash);
                }
                N.c_2.u(setModifier, composer, materialized4);
                // In the calm layout the count is drawn at size 96 beside a label, and the
                // sentence below changes when no call was rejected today.
                String countText = String.valueOf(list.size());
                Typography typography = Typography.INSTANCE;
                K.g_2.a(countText, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                        Typography.createTextStyle(N2.a_2.I(96), 900, Typography.getTextColor(), N2.a_2.E(-0.055),
                                N2.a_2.I(80)), composer, 0, 65534);
                String countLabel = Translations.translate("panggilan ditolak\ntanpa suara");
                N_2 labelStyle = Typography.createTextStyle(N2.a_2.I(16), 700, Typography.getTextColor(),
                        N2.a_2.E(-0.01), N2.a_2.I(19));
                K.g_2.a(countLabel, androidx.compose.foundation.layout.a_2.j(companion, 12, 0.0F, 0.0F, 8, 6), 0L, 0L,
                        0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 48, 65532);
                composer.o(true);
                z.b_2.c(composer, androidx.compose.foundation.layout.a_2.d(companion, 16));
                String strTranslate = list.isEmpty()
                        ? Translations.translate("Belum ada panggilan yang perlu ditolak. Semua pemeriksaan berjalan di HP ini.")
                        : Translations.translate("Dari") + " " + iIntValue + " "
                        + Translations.translate("nomor berbeda. Semua pemeriksaan berjalan di HP ini.");
                N_2 smallStyle = typography.getSmallStyle();
                K.g_2.a(strTranslate, androidx.compose.foundation.layout.a_2.q(280), 0L, 0L, 0L, null, 0L, 0, false, 0,
                        0, smallStyle, composer, 48, 65532);
                composer.o(true);
                WidgetComponents.Divider(0.0F, 0L, composer, 0, 3);
                // Outside the busy layout, the quiet section appears only while quiet mode is
                // active. Setting 0x30 marks quietActive as already known, so QuietModeSection
                // skips its own composer.g check for the constant true.
                if (quietActive) {
                    QuietModeSection(appState, true, hostContext, composer, dirty & 0xe | 0x30 | dirty & 0x380);
                }
                composer.o(false);
            }
            // Both cards receive a DispatchLambda over appState, told apart only by the selectors
            // 5 and 6, and each is wrapped by e_2.e under its own fixed key.
            WidgetComponents.Card(e_2.e(1862559093, new DispatchLambda(appState, 5), composer), composer, 6);
            WidgetComponents.Card(e_2.e(-1854596372, new DispatchLambda(appState, 6), composer), composer, 6);
            composer.W(1764122963);
            // The caption, the rows and the closing divider appear only when attention has at
            // least one item. Each row passes its item's action through as the row's click
            // handler.
            if (!attention.isEmpty()) {
                WidgetComponents.Caption(Translations.translate("Perlu Anda lihat"), composer, 0);
                composer.W(1764126065);
                ListIterator iterator = attention.listIterator(0);
                int index = 0;
                while (true) {
                    v_2 indexedIterator = (v_2) iterator;
                    if (!indexedIterator.hasNext()) {
                        break;
                    }
                    Object next = indexedIterator.next();
                    int nextIndex = index + 1;
                    if (index < 0) {
                        y2.l_2.z();
                        throw null;
                    }
                    Attention item = (Attention) next;
                    // The fifth ListRow argument is true for every row except the one whose index
                    // equals y2.l_2.v(attention). The other lists on this screen use the same
                    // comparison.
                    WidgetComponents.ListRow(item.title, null, item.sub, 0L, index < y2.l_2.v(attention), item.action,
                            null, composer, 0, 74);
                    index = nextIndex;
                }
                composer.o(false);
                WidgetComponents.Divider(0.0F, 0L, composer, 0, 3);
            }
            composer.o(false);
            // Bit forwarding example: onOpenPillar's 16384 shifted right by 9 becomes 32, landing
            // in PillarList's 0x70 callback slot, and appState's 0xe bits pass through unchanged.
            // WeeklyStats gets only appState's bits.
            int appStateBits = dirty & 0xe;
            PillarList(appState, onOpenPillar, composer, dirty >> 9 & 0x70 | appStateBits);
            WeeklyStats(appState, composer, appStateBits);
            WidgetComponents.Caption(Translations.translate("Terakhir disaring"), composer, 0);
            List whitelist2 = appState.getWhitelist();
            List whatsappEvents = appState.getWhatsappEvents();
            List pendingItems = appState.getPendingItems();
            String str = (String) appState.contactAction.getValue();
            composer.W(-1224400529);
            // The contact-action string is part of the key, so changing it rebuilds the recent
            // feed even though the rebuild never reads it.
            boolean zChanged4 = composer.f(whitelist2) | composer.f(whatsappEvents) | composer.f(pendingItems)
                    | composer.f(str);
            Object objRememberedValue3 = composer.K();
            if (zChanged4 || objRememberedValue3 == emptyMarker) {
                // Each of the three sources is passed through y2.k_2.V with 8 before its items are
                // formatted. The merged list is then sorted with SortComparator(3) and passed
                // through V with 5, giving the feed rows.
                z2.b_2 itemList = newListBuilder();
                for (LogEntry logEntry : (List<LogEntry>) y2.k_2.V(appState.getWhitelist(), 8)) {
                    long timestamp = logEntry.timestamp;
                    String sender = ScreeningTextKt.formatPhoneNumber(logEntry.number);
                    // A call row's detail joins the action label and the matched-by chip text,
                    // lowercased with Locale.ROOT so the result does not depend on the device
                    // locale, for example "label · chip".
                    String strActionLabel = ScreeningTextKt.actionLabel(logEntry.action);
                    String lowerCase = ((String) ScreeningTextKt.matchChip(logEntry.matchedBy).d)
                            .toLowerCase(Locale.ROOT);
                    k_2.d(lowerCase, "toLowerCase(...)");
                    String detail = strActionLabel + " \u00b7 " + lowerCase;
                    itemList.add(new RecentItem(timestamp, sender, detail));
                }
                for (SpamCallEvent spamCallEvent : (List<SpamCallEvent>) y2.k_2.V(appState.getActiveWhatsappEvents(),
                        8)) {
                    // For event rows, a call event gets a fixed translated title. Other events
                    // take the text of their callEventChip. The subtitle is passed through
                    // T2.j_2.r0 with the " · skor" suffix before being appended.
                    String title = spamCallEvent.isCall ? Translations.translate("Panggilan WA ditolak")
                            : (String) ScreeningTextKt.callEventChip(spamCallEvent).d;
                    String sender = C.p_2.t("WhatsApp \u00b7 ", ScreeningTextKt.formatPhoneNumber(spamCallEvent.sender));
                    String detail = C.p_2.u(title, " \u00b7 ",
                            T2.j_2.r0(ScreeningTextKt.whatsappEventSubtitle(spamCallEvent), " \u00b7 skor"));
                    long time = spamCallEvent.time;
                    itemList.add(new RecentItem(time, sender, detail));
                }
                for (HeldItem heldItem : (List<HeldItem>) y2.k_2.V(appState.getPendingItems(), 8)) {
                    // The fixed "held notification" title is used only for hidden items that are
                    // not APKs. Every other held item uses its appStatusChip text, and install
                    // items get their own sender label built from the app name.
                    String title = heldItem.hidden && !heldItem.apk ? Translations.translate("Notifikasi ditahan")
                            : (String) ScreeningTextKt.appStatusChip(heldItem).d;
                    boolean apkInstall = heldItem.isInstall();
                    String app = heldItem.app;
                    String sender = apkInstall ? Translations.format("Aplikasi dipasang \u00b7 {0}", app)
                            : C.p_2.u(app, " \u00b7 ", ScreeningTextKt.displaySender(heldItem.sender));
                    String detail = C.p_2.u(title, " \u00b7 ",
                            T2.j_2.r0(T2.j_2.p0(ScreeningTextKt.itemSubtitle(heldItem), " \u00b7 "), " \u00b7 skor"));
                    long time = heldItem.time;
                    itemList.add(new RecentItem(time, sender, detail));
                }
                // sealList runs before the sort and the cut to five, so the sort receives the
                // sealed builder or, when it is empty, the shared z2.b_2.g instance.
                objRememberedValue3 = y2.k_2.V(y2.k_2.U(sealList(itemList), new SortComparator(3)), 5);
                composer.h0(objRememberedValue3);
            }
            List list2 = (List) objRememberedValue3;
            composer.o(false);
            // An empty feed shows one small placeholder line. Otherwise each item becomes a row
            // with its name, a time label and its sub text.
            if (list2.isEmpty()) {
                composer.W(-1145296755);
                String emptyText = Translations.translate("Belum ada yang disaring.");
                N_2 smallStyle = Typography.INSTANCE.getSmallStyle();
                K.g_2.a(emptyText, androidx.compose.foundation.layout.a_2.g(companion, 20, 12), 0L, 0L, 0L, null, 0L, 0,
                        false, 0, 0, smallStyle, composer, 48, 65532);
                composer.o(false);
            } else {
                composer.W(-1145148792);
                Iterator iterator = list2.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextIndex = index + 1;
                    if (index < 0) {
                        y2.l_2.z();
                        throw null;
                    }
                    RecentItem recentItem = (RecentItem) next;
                    String name = recentItem.name;
                    Object reasonLabels = ScreeningTextKt.reasonLabels;
                    // Items from today show only a time via formatTime. Older ones use the "d MMM"
                    // pattern in the app's current locale, so an item from five days ago shows a
                    // day and a short month instead of a time.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(11, 0);
                    calendar.set(12, 0);
                    calendar.set(13, 0);
                    calendar.set(14, 0);
                    long startOfDay = calendar.getTimeInMillis();
                    long time = recentItem.time;
                    String when;
                    if (time >= startOfDay) {
                        when = ScreeningTextKt.formatTime(time);
                    } else {
                        Locale locale = AppLanguage.currentLocale();
                        when = new SimpleDateFormat("d MMM", locale).format(new Date(time));
                        k_2.d(when, "format(...)");
                    }
                    boolean notLast = index < y2.l_2.v(list2);
                    WidgetComponents.ListRow(name, when, recentItem.sub, 0L, notLast, null, null, composer, 0, 104);
                    index = nextIndex;
                }
                composer.o(false);
            }
            composer.W(1764180112);
            // The save-evidence link exists only in the busy layout. Shifting dirty right by 3 and
            // masking with 0x380 moves onSaveEvidence's 2048/1024 bits to 256/128, where
            // ClickableText expects its callback bits.
            if (busy != 0) {
                Z.p_2 modifier2PaddingEdges2 = androidx.compose.foundation.layout.a_2.g(companion, 20, 12);
                q_2 measurePolicy4 = z.p_2.a(i_2.b, start, composer, 0);
                int keyHash5 = composer.P;
                k0 localMap5 = composer.l();
                Z.p_2 materialized5 = Z.a_2.c(composer, modifier2PaddingEdges2);
                j_2.c.getClass();
                h_2 nodeFactory2 = w0.i_2.b;
                composer.a0();
                if (composer.O_3) {
                    composer.k(nodeFactory2);
                } else {
                    composer.k0();
                }
                N.c_2.u(w0.i_2.f, composer, measurePolicy4);
                N.c_2.u(w0.i_2.e, composer, localMap5);
                g_2 setKeyHash2 = w0.i_2.g;
                if (composer.O_3 || !k_2.a(composer.K(), keyHash5)) {
                    s.a_2.i(keyHash5, composer, keyHash5, setKeyHash2);
                }
                N.c_2.u(w0.i_2.d, composer, materialized5);
                WidgetComponents.ClickableText(Translations.translate("Simpan hari ini sebagai bukti \u2192"), 0L,
                        onSaveEvidence, composer, dirty >> 3 & 0x380, 2);
                composer.o(true);
            }
            composer.o(false);
            z.b_2.c(composer, androidx.compose.foundation.layout.a_2.d(companion, 24));
            composer.o(true);
        }
        q0_2 recomposeScope = composer.s();
        if (recomposeScope != null) {
            // The restart object receives all five parameters plus changed, so a later re-entry
            // runs HomeScreen again with the same inputs.
            recomposeScope.d = new ContentLambda(appState, attention, hostContext, onSaveEvidence, onOpenPillar,
                    changed, 0);
        }
    }

    /**
     * Lists every Category entry in declaration order with its seven-day count from
     * statsByCategory. Each row is clickable and calls onOpenPillar with that category.
     */
    public static final void PillarList(AppState appState, K2.c_2 onOpenPillar, p_2 composer, int changed) {
        composer.Y(-1752423195);
        int dirty;
        // A bit is probed only when the caller left its slot at zero. When HomeScreen already
        // forwarded appState's or the callback's bits, they are taken as given instead of being
        // queried again.
        if ((changed & 6) == 0) {
            dirty = (composer.h(appState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int dirty2 = (changed & 0x30) == 0 ? dirty | (composer.h(onOpenPillar) ? 32 : 16) : dirty;
        // The body is skipped only when the appState and callback bits together equal 18 and
        // composer.A() is true.
        if ((dirty2 & 0x13) == 18 && composer.A()) {
            composer.Q();
        } else {
            WidgetComponents.Caption(Translations.translate("Tujuh hari per pilar"), composer, 0);
            Map map = (Map) appState.statsByCategory.getValue();
            composer.W(-451503455);
            E2.a_2 entries = Category.entries;
            entries.getClass();
            L2.b_2 iterator = new L2.b_2(1, entries);
            int index = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    y2.l_2.z();
                    throw null;
                }
                Category category = (Category) next;
                // A category missing from the map counts as 0 rather than failing. Both branches
                // of the string conversion produce the same text for any value.
                Integer num = (Integer) map.get(category);
                int iIntValue;
                if (num != null) {
                    iIntValue = num;
                } else {
                    iIntValue = 0;
                }
                String strTranslate = Translations.translate(category.label);
                String string = iIntValue == 0 ? "0" : String.valueOf(iIntValue);
                int iLastIndex = y2.l_2.v(entries);
                boolean callbackChanged = true;
                boolean notLast = index < iLastIndex;
                composer.W(-1633490746);
                // callbackChanged is true only when the callback slot holds exactly 32. The click
                // lambda is rebuilt when that flag or the category ordinal reports a change;
                // otherwise the stored T2.f_2 is reused.
                if ((dirty2 & 0x70) != 32) {
                    callbackChanged = false;
                }
                boolean zChanged = composer.d(category.ordinal()) | callbackChanged;
                Object objRememberedValue = composer.K();
                if (zChanged || objRememberedValue == l_2.a) {
                    objRememberedValue = new T2.f_2(7, onOpenPillar, category);
                    composer.h0(objRememberedValue);
                }
                K2.a_2 onClick = (K2.a_2) objRememberedValue;
                composer.o(false);
                WidgetComponents.ListRow(strTranslate, string, null, 0L, notLast, onClick, null, composer, 0, 76);
                index = nextIndex;
            }
            composer.o(false);
            WidgetComponents.Divider(0.0F, 0L, composer, 0, 3);
        }
        q0_2 recomposeScope = composer.s();
        if (recomposeScope != null) {
            // ScreenContent receives changed with selector 2 and both arguments, so the list can
            // be rebuilt with the same inputs later.
            recomposeScope.d = new ScreenContent(changed, 2, appState, onOpenPillar);
        }
    }

    /**
     * Renders the quiet-mode block in one of two forms. When quietActive is false it shows an
     * enable button, an explanation and three shorter-duration links. When it is true it shows a
     * bordered panel with the end time, turn-off and extend links and a warn-contacts link. Every
     * link gets its own QuietUntilAction built from hostContext and a distinct integer selector.
     */
    public static final void QuietModeSection(AppState appState, boolean quietActive, H0.s_2 hostContext,
            p_2 composer, int changed) {
        composer.Y(288540549);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(appState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.g(quietActive) ? 32 : 16;
        }
        // hostContext is probed only when its slot (0x180) is empty. Bit 0x200 chooses composer.h
        // instead of composer.f for the probe, and the result adds 256 or 128.
        int dirty2 = (changed & 0x180) == 0
                ? dirty | (((changed & 0x200) == 0 ? composer.f(hostContext) : composer.h(hostContext)) ? 256 : 128)
                : dirty;
        // The body is skipped only when the three parameters' bits combine to 146 and composer.A()
        // is true.
        if ((dirty2 & 0x93) == 146 && composer.A()) {
            composer.Q();
        } else {
            Z.m_2 companion = Z.m_2.a;
            Z.p_2 modifier2PaddingAll = androidx.compose.foundation.layout.a_2.f(companion, 20);
            z.c_2 top = i_2.b;
            f_2 start = Z.c_2.p;
            q_2 measurePolicy = z.p_2.a(top, start, composer, 0);
            int keyHash = composer.P;
            k0 localMap = composer.l();
            Z.p_2 materialized = Z.a_2.c(composer, modifier2PaddingAll);
            j_2.c.getClass();
            h_2 nodeFactory = w0.i_2.b;
            composer.a0();
            if (composer.O_3) {
                composer.k(nodeFactory);
            } else {
                composer.k0();
            }
            g_2 setMeasurePolicy = w0.i_2.f;
            N.c_2.u(setMeasurePolicy, composer, measurePolicy);
            g_2 setLocalMap = w0.i_2.e;
            N.c_2.u(setLocalMap, composer, localMap);
            g_2 setKeyHash = w0.i_2.g;
            if (composer.O_3 || !k_2.a(composer.K(), keyHash)) {
                s.a_2.i(keyHash, composer, keyHash, setKeyHash);
            }
            g_2 setModifier = w0.i_2.d;
            N.c_2.u(setModifier, composer, materialized);
            Z.g_2 centerVertically = Z.c_2.m;
            N.U_2 emptyMarker = l_2.a;
            if (!quietActive) {
                composer.W(-1510864254);
                String strTranslate = Translations.translate("Hidupkan Mode Tenang 24 jam");
                composer.W(5004770);
                int hostBits = dirty2 & 0x380;
                // Each action is rebuilt only when the host bits equal 256, or when bit 0x200 is
                // set and composer.h(hostContext) is true. Otherwise the stored action is reused.
                // The same test repeats before every QuietUntilAction below.
                int hostChanged = hostBits != 256 && ((dirty2 & 0x200) == 0 || !composer.h(hostContext)) ? 0 : 1;
                Object objRememberedValue = composer.K();
                if (hostChanged != 0 || objRememberedValue == emptyMarker) {
                    objRememberedValue = new QuietUntilAction(hostContext, 2);
                    composer.h0(objRememberedValue);
                }
                K2.a_2 onEnable = (K2.a_2) objRememberedValue;
                composer.o(false);
                // The enable button is passed false for its second and third flags, unlike the
                // report buttons, which pass size > 0 as the third.
                WidgetComponents.BorderedButton(strTranslate, false, false, null, onEnable, composer, 0, 14);
                K.g_2.a(s.a_2.g(companion, 10, composer,
                        "Panggilan dan notifikasi SMS/chat dari nomor di luar kontak ditahan diam-diam, panggilan WhatsApp tak dikenal ditolak. ")
                        .concat(Translations.translate("Nomor darurat, kontak, dan nomor yang Anda izinkan tetap masuk.")),
                        null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.INSTANCE.getLabelStyle(), composer, 0,
                        65534);
                // The three duration links sit in a row spaced by z.f_2(18), each in the hint
                // colour, using selectors 3, 4 and 5.
                z.f_2 spacing = new z.f_2(18);
                Z.p_2 modifier2PaddingDefaults = androidx.compose.foundation.layout.a_2.j(companion, 0.0F, 6, 0.0F,
                        0.0F, 13);
                V_2 rowPolicy = z.U_2.a(spacing, centerVertically, composer, 6);
                int keyHash2 = composer.P;
                k0 localMap2 = composer.l();
                Z.p_2 materialized2 = Z.a_2.c(composer, modifier2PaddingDefaults);
                composer.a0();
                if (composer.O_3) {
                    composer.k(nodeFactory);
                } else {
                    composer.k0();
                }
                N.c_2.u(setMeasurePolicy, composer, rowPolicy);
                N.c_2.u(setLocalMap, composer, localMap2);
                if (composer.O_3 || !k_2.a(composer.K(), keyHash2)) {
                    s.a_2.i(keyHash2, composer, keyHash2, setKeyHash);
                }
                N.c_2.u(setModifier, composer, materialized2);
                String strTranslate5 = Translations.translate("1 jam");
                long hintColor = Typography.getHintColor();
                composer.W(5004770);
                int hostChanged2;
                if (hostBits != 256 && ((dirty2 & 0x200) == 0 || !composer.h(hostContext))) {
                    hostChanged2 = 0;
                } else {
                    hostChanged2 = 1;
                }
                Object objRememberedValue2 = composer.K();
                if (hostChanged2 != 0 || objRememberedValue2 == emptyMarker) {
                    objRememberedValue2 = new QuietUntilAction(hostContext, 3);
                    composer.h0(objRememberedValue2);
                }
                K2.a_2 onOneHour = (K2.a_2) objRememberedValue2;
                composer.o(false);
                WidgetComponents.ClickableText(strTranslate5, hintColor, onOneHour, composer, 0, 0);
                String strTranslate6 = Translations.translate("8 jam");
                long hintColor2 = Typography.getHintColor();
                composer.W(5004770);
                int hostChanged3 = hostBits != 256 && ((dirty2 & 0x200) == 0 || !composer.h(hostContext)) ? 0 : 1;
                Object objRememberedValue3 = composer.K();
                if (hostChanged3 != 0 || objRememberedValue3 == emptyMarker) {
                    objRememberedValue3 = new QuietUntilAction(hostContext, 4);
                    composer.h0(objRememberedValue3);
                }
                K2.a_2 onEightHours = (K2.a_2) objRememberedValue3;
                composer.o(false);
                WidgetComponents.ClickableText(strTranslate6, hintColor2, onEightHours, composer, 0, 0);
                String strTranslate7 = Translations.translate("Sampai dimatikan");
                long hintColor3 = Typography.getHintColor();
                composer.W(5004770);
                int hostChanged4 = hostBits != 256 && ((dirty2 & 0x200) == 0 || !composer.h(hostContext)) ? 0 : 1;
                Object objRememberedValue4 = composer.K();
                if (hostChanged4 != 0 || objRememberedValue4 == emptyMarker) {
                    objRememberedValue4 = new QuietUntilAction(hostContext, 5);
                    composer.h0(objRememberedValue4);
                }
                K2.a_2 onUntilOff = (K2.a_2) objRememberedValue4;
                composer.o(false);
                WidgetComponents.ClickableText(strTranslate7, hintColor3, onUntilOff, composer, 0, 0);
                composer.o(true);
                composer.o(false);
            } else {
                composer.W(-1509955055);
                Z.p_2 modifier2FillMaxWidth = androidx.compose.foundation.layout.a_2.c(companion, 1.0F);
                Typography typography = Typography.INSTANCE;
                long textColor = Typography.getTextColor();
                D_2 borderBrush = new D_2(textColor);
                // The active state is drawn as a full-width panel with a 2-unit border in the text
                // colour, padded 16 horizontally and 14 vertically, so it stands apart from the
                // plain inactive layout.
                Z.p_2 modifier2PaddingAll2 = androidx.compose.foundation.layout.a_2.g(
                        modifier2FillMaxWidth.d(new BorderModifierNodeElement(2, borderBrush)), 16, 14);
                q_2 measurePolicy2 = z.p_2.a(top, start, composer, 0);
                int keyHash2 = composer.P;
                k0 localMap2 = composer.l();
                Z.p_2 materialized2 = Z.a_2.c(composer, modifier2PaddingAll2);
                composer.a0();
                if (composer.O_3) {
                    composer.k(nodeFactory);
                } else {
                    composer.k0();
                }
                N.c_2.u(setMeasurePolicy, composer, measurePolicy2);
                N.c_2.u(setLocalMap, composer, localMap2);
                if (composer.O_3 || !k_2.a(composer.K(), keyHash2)) {
                    s.a_2.i(keyHash2, composer, keyHash2, setKeyHash);
                }
                N.c_2.u(setModifier, composer, materialized2);
                WidgetComponents.CapsText(Translations.translate("Mode Tenang hidup"), null, Typography.getTextColor(),
                        composer, 0, 2);
                float gap = 6;
                // The end-time line formats getQuietUntil() with T2.k_2.t and puts it after a
                // translated "ends" label.
                K.g_2.a(C.p_2.u(s.a_2.g(companion, gap, composer, "Berakhir"), " ",
                        T2.k_2.t(appState.getQuietUntil())), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                        Typography.createTextStyleWithDefaults(typography, N2.a_2.I(16), 800, Typography.getTextColor(),
                                N2.a_2.E(-0.01), 0L, 16), composer, 0, 65534);
                z.b_2.c(composer, androidx.compose.foundation.layout.a_2.d(companion, gap));
                V_2 rowPolicy = z.U_2.a(new z.f_2(18), centerVertically, composer, 6);
                int keyHash3 = composer.P;
                k0 localMap3 = composer.l();
                Z.p_2 materialized3 = Z.a_2.c(composer, companion);
                composer.a0();
                if (composer.O_3) {
                    composer.k(nodeFactory);
                } else {
                    composer.k0();
                }
                N.c_2.u(setMeasurePolicy, composer, rowPolicy);
                N.c_2.u(setLocalMap, composer, localMap3);
                if (composer.O_3 || !k_2.a(composer.K(), keyHash3)) {
                    s.a_2.i(keyHash3, composer, keyHash3, setKeyHash);
                }
                N.c_2.u(setModifier, composer, materialized3);
                String strTranslate = Translations.translate("Matikan sekarang");
                composer.W(5004770);
                int hostBits = dirty2 & 0x380;
                int hostChanged = hostBits != 256 && ((dirty2 & 0x200) == 0 || !composer.h(hostContext)) ? 0 : 1;
                Object objRememberedValue = composer.K();
                if (hostChanged != 0 || objRememberedValue == emptyMarker) {
                    objRememberedValue = new QuietUntilAction(hostContext, 6);
                    composer.h0(objRememberedValue);
                }
                K2.a_2 onTurnOff = (K2.a_2) objRememberedValue;
                composer.o(false);
                WidgetComponents.ClickableText(strTranslate, 0L, onTurnOff, composer, 0, 2);
                composer.W(1509817765);
                // The extend link, selector 0, is left out when getQuietUntil() equals
                // Long.MAX_VALUE. Any finite end time shows it.
                if (appState.getQuietUntil() != Long.MAX_VALUE) {
                    String strTranslate2 = Translations.translate("Perpanjang 24 jam");
                    long hintColor = Typography.getHintColor();
                    composer.W(5004770);
                    int hostChanged2 = hostBits != 256 && ((dirty2 & 0x200) == 0 || !composer.h(hostContext)) ? 0 : 1;
                    Object objRememberedValue2 = composer.K();
                    if (hostChanged2 != 0 || objRememberedValue2 == emptyMarker) {
                        objRememberedValue2 = new QuietUntilAction(hostContext, 0);
                        composer.h0(objRememberedValue2);
                    }
                    K2.a_2 onExtend = (K2.a_2) objRememberedValue2;
                    composer.o(false);
                    WidgetComponents.ClickableText(strTranslate2, hintColor, onExtend, composer, 0, 0);
                }
                composer.o(false);
                composer.o(true);
                // The warn-contacts link, selector 1, is shown in every active state, after the
                // row holding turn-off and extend is closed.
                String strTranslate3 = Translations.translate("Kirim pesan peringatan ke kontak");
                long hintColor2 = Typography.getHintColor();
                composer.W(5004770);
                int hostChanged3 = hostBits != 256 && ((dirty2 & 0x200) == 0 || !composer.h(hostContext)) ? 0 : 1;
                Object objRememberedValue3 = composer.K();
                if (hostChanged3 != 0 || objRememberedValue3 == emptyMarker) {
                    objRememberedValue3 = new QuietUntilAction(hostContext, 1);
                    composer.h0(objRememberedValue3);
                }
                K2.a_2 onWarnContacts = (K2.a_2) objRememberedValue3;
                composer.o(false);
                WidgetComponents.ClickableText(strTranslate3, hintColor2, onWarnContacts, composer, 0, 0);
                composer.o(true);
                composer.o(false);
            }
            composer.o(true);
            WidgetComponents.Divider(0.0F, 0L, composer, 0, 3);
        }
        q0_2 recomposeScope = composer.s();
        if (recomposeScope != null) {
            // SwitchRowContent receives appState, quietActive, hostContext, changed and selector
            // 1.
            recomposeScope.d = new SwitchRowContent(appState, quietActive, hostContext, changed, 1);
        }
    }

    /**
     * Renders the rights screen as a scrolling column: a top bar that calls onBack, a headline
     * block, six expandable rights items and seven expandable FAQ items. They share a single
     * selected-index state, so the row whose id equals the stored value is drawn in the accent
     * colour.
     */
    public static final void RightsScreen(K2.a_2 onBack, p_2 composer, int changed) {
        k_2.e(onBack, "onBack");
        composer.Y(-1886528578);
        // Only onBack feeds the change bits. The body is skipped when those bits equal 2 and
        // composer.A() is true.
        int dirty = changed | (composer.h(onBack) ? 4 : 2);
        if ((dirty & 3) == 2 && composer.A()) {
            composer.Q();
        } else {
            // The empty array and the WaLifecycleTask(15) initializer, stored once and never
            // rebuilt, are passed to T2.i_2.t0, whose result is the shared selection state read by
            // selectedIndex.
            Object[] objArr = new Object[0];
            composer.W(1849434622);
            Object objRememberedValue = composer.K();
            N.U_2 emptyMarker = l_2.a;
            if (objRememberedValue == emptyMarker) {
                objRememberedValue = new WaLifecycleTask(15);
                composer.h0(objRememberedValue);
            }
            K2.a_2 initialValue = (K2.a_2) objRememberedValue;
            composer.o(false);
            Z_2 selected = (Z_2) T2.i_2.t0(objArr, null, initialValue, composer, 3072, 6);
            Z.m_2 companion = Z.m_2.a;
            Z.p_2 scrollModifier = T2.k_2.L(companion, T2.k_2.K(composer), true);
            z.c_2 top = i_2.b;
            f_2 start = Z.c_2.p;
            q_2 measurePolicy = z.p_2.a(top, start, composer, 0);
            int keyHash = composer.P;
            k0 localMap = composer.l();
            Z.p_2 materialized = Z.a_2.c(composer, scrollModifier);
            j_2.c.getClass();
            h_2 nodeFactory = w0.i_2.b;
            composer.a0();
            if (composer.O_3) {
                composer.k(nodeFactory);
            } else {
                composer.k0();
            }
            g_2 setMeasurePolicy = w0.i_2.f;
            N.c_2.u(setMeasurePolicy, composer, measurePolicy);
            g_2 setLocalMap = w0.i_2.e;
            N.c_2.u(setLocalMap, composer, localMap);
            g_2 setKeyHash = w0.i_2.g;
            if (composer.O_3 || !k_2.a(composer.K(), keyHash)) {
                s.a_2.i(keyHash, composer, keyHash, setKeyHash);
            }
            g_2 setModifier = w0.i_2.d;
            N.c_2.u(setModifier, composer, materialized);
            // Shifting left by 9 and masking with 0x1c00 moves onBack's 4/2 bits to 2048/1024, the
            // slot TopBar uses for its fourth argument.
            WidgetComponents.TopBar(Translations.translate("Hak Anda"), null, null, onBack, composer,
                    dirty << 9 & 0x1c00, 6);
            float padding = 20;
            Z.p_2 modifier2PaddingEdges = androidx.compose.foundation.layout.a_2.i(companion, padding, 24, padding,
                    padding);
            q_2 measurePolicy2 = z.p_2.a(top, start, composer, 0);
            int keyHash2 = composer.P;
            k0 localMap2 = composer.l();
            Z.p_2 materialized2 = Z.a_2.c(composer, modifier2PaddingEdges);
            composer.a0();
            if (composer.O_3) {
                composer.k(nodeFactory);
            } else {
                composer.k0();
            }
            N.c_2.u(setMeasurePolicy, composer, measurePolicy2);
            N.c_2.u(setLocalMap, composer, localMap2);
            if (composer.O_3 || !k_2.a(composer.K(), keyHash2)) {
                s.a_2.i(keyHash2, composer, keyHash2, setKeyHash);
            }
            N.c_2.u(setModifier, composer, materialized2);
            String headline = Translations.translate("Penagihan boleh,\nmeneror tidak");
            Typography typography = Typography.INSTANCE;
            K.g_2.a(headline, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                    Typography.createTextStyle(N2.a_2.I(25), 800, Typography.getTextColor(), N2.a_2.E(-0.03),
                            N2.a_2.I(28)), composer, 0, 65534);
            K.g_2.a(s.a_2.g(companion, 12, composer,
                    "Utang yang sah tetap harus diselesaikan. Ancaman, penyebaran data pribadi, dan penghubungan kontak Anda adalah hal yang berbeda."),
                    null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, typography.getSmallStyle(), composer, 0, 65534);
            composer.o(true);
            WidgetComponents.Divider(0.0F, 0L, composer, 0, 3);
            composer.W(-1253989411);
            // The rights items use their list positions 0 to 5 as ids, so the selection state
            // comparison and ToggleAction both receive those plain indexes.
            Iterator iterator = y2.j_2.L(new RightItem[]{new RightItem(Translations.translate("Apa yang dilarang saat menagih"),
                    Translations.translate("Ancaman, kekerasan, mempermalukan, menghubungi pihak lain"),
                    Translations.translate("Penagihan boleh dilakukan kepada peminjam, dengan cara yang sopan. Mengancam, memakai kekerasan, mempermalukan, menyebarkan data pribadi, atau menagih ke keluarga, teman, dan kantor bukan cara penagihan yang dibenarkan. Simpan buktinya: waktu, nomor, dan isi ancaman.")),
                    new RightItem(Translations.translate("Mengadu ke OJK"), Translations.translate("Berkas yang perlu disiapkan dan alur laporannya"),
                    Translations.translate("Siapkan identitas, nama aplikasi atau perusahaan pemberi pinjaman, kronologi, dan bukti (berkas PDF dari tab Bukti bisa dilampirkan). Pengaduan disampaikan lewat layanan konsumen OJK (Kontak OJK 157). Untuk pinjaman ilegal, laporan juga bisa diteruskan ke Satgas PASTI.")),
                    new RightItem(Translations.translate("Melapor ke kepolisian"), Translations.translate("Kapan sebaiknya, dan bukti apa yang dibawa"),
                    Translations.translate("Pertimbangkan melapor bila ada ancaman kekerasan, penyebaran data atau foto pribadi, atau pemerasan. Bawa tangkapan layar, berkas kronologi, dan nomor-nomor pelaku.")),
                    new RightItem(Translations.translate("Mencari pendamping hukum"),
                    Translations.translate("LBH dan lembaga bantuan hukum di kota Anda"),
                    Translations.translate("Lembaga Bantuan Hukum (LBH) di banyak kota menerima pengaduan korban pinjaman online dan dapat mendampingi pengaduan secara gratis.")),
                    new RightItem(Translations.translate("Melapor penipuan, bukan penagihan"),
                    Translations.translate("Komdigi, patrolisiber.id, Lapor.go.id, dan operator"),
                    Translations.translate("Untuk penipuan lewat SMS, WhatsApp, atau telepon (kurir palsu, bank palsu, undangan APK, salah transfer): laporkan nomor dan isi pesan ke aduannomor.id (Komdigi) agar nomornya diblokir operator, laporkan tautan phishing ke aduankonten.id, dan bila ada kerugian uang buat laporan di patrolisiber.id atau kantor polisi terdekat dengan bukti transfer. Rekening penipu bisa dicek dan dilaporkan di cekrekening.id. Untuk pengaduan lintas instansi pakai Lapor.go.id. Surat pengaduan di tab Bukti punya templat khusus penipuan.")),
                    new RightItem(Translations.translate("Memeriksa status izin pemberi pinjaman"),
                    Translations.translate("Hanya dari daftar resmi, beserta tanggal pembaruannya"),
                    Translations.translate("Periksa nama perusahaan di daftar penyelenggara berizin yang diterbitkan OJK. Jangan mengandalkan klaim \"terdaftar OJK\" di pesan promosi."))})
                    .iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    y2.l_2.z();
                    throw null;
                }
                RightItem rightItem = (RightItem) next;
                String str = rightItem.title;
                long highlight;
                // A row is highlighted only when its id matches the stored selection. Every other
                // row passes n_2.f as its colour.
                if (selectedIndex(selected) == index) {
                    Typography theme = Typography.INSTANCE;
                    highlight = Typography.getAccentColor();
                } else {
                    highlight = n_2.f;
                }
                composer.W(-1633490746);
                // The toggle is rebuilt when the selection state object or the row's index
                // changes. ToggleAction's third argument, 0 here and 1 in the FAQ loop, tells the
                // two item groups apart.
                boolean zChanged = composer.f(selected) | composer.d(index);
                Object objRememberedValue2 = composer.K();
                if (zChanged || objRememberedValue2 == emptyMarker) {
                    objRememberedValue2 = new ToggleAction(index, selected, 0);
                    composer.h0(objRememberedValue2);
                }
                K2.a_2 onToggle = (K2.a_2) objRememberedValue2;
                composer.o(false);
                // AnswerContent gets the same id, the item and the shared state, and is passed to
                // ListRow as the row's extra content under a fixed key.
                V.d_2 content = e_2.e(-524830133, new AnswerContent(index, rightItem, selected, 0), composer);
                WidgetComponents.ListRow(str, null, rightItem.sub, highlight, false, onToggle, content, composer,
                        1572864, 18);
                index = nextIndex;
            }
            composer.o(false);
            WidgetComponents.Caption(Translations.translate("Pertanyaan yang sering diajukan"), composer, 0);
            composer.W(-1253974077);
            Iterator iterator2 = y2.j_2.L(new RightItem[]{new RightItem(Translations.translate("Apakah utang saya hilang jika memblokir?"),
                    Translations.translate("Tidak"),
                    Translations.translate("Memblokir hanya menghentikan teror. Pinjaman yang sah dari penyelenggara berizin tetap harus diselesaikan. Untuk pinjaman ilegal, OJK dan Satgas PASTI menyatakan penagihan tidak sah, tetapi keputusan hukumnya tetap ada di pihak berwenang.")),
                    new RightItem(Translations.translate("Apa yang terjadi jika kontak saya dihubungi penagih?"),
                    Translations.translate("Kirim pesan peringatan dan simpan bukti"),
                    Translations.translate("Beranda \u203a Mode Tenang punya tombol \"Kirim pesan peringatan ke kontak\" berisi template agar keluarga dan teman mengabaikan penagih. Menghubungi kontak Anda dan menyebarkan data pribadi termasuk pelanggaran yang bisa dilaporkan.")),
                    new RightItem(Translations.translate("Apakah Zalrolin mengirim data saya ke mana pun?"), Translations.translate("Tidak"),
                    Translations.translate("Semua pemeriksaan berjalan di HP. Tidak ada akun, server, iklan, atau analitik. Kontak hanya dibaca untuk mengenali penelepon. Cuplikan notifikasi yang ditahan disimpan di HP sesuai retensi yang Anda pilih.")),
                    new RightItem(Translations.translate("Mengapa SMS promosi pinjol masih muncul?"), Translations.translate("Skor di bawah ambang"),
                    Translations.translate("Pesan promosi tanpa ancaman bisa bernilai di bawah ambang Seimbang (60). Pilih Sensitivitas Ketat, atau tambahkan kata khas pesan itu di Atur \u203a Kata kunci saya, lalu uji dengan \"Uji teks\".")),
                    new RightItem(Translations.translate("Bagaimana jika kurir atau dokter ikut tertolak?"),
                    Translations.translate("Izinkan nomornya atau hidupkan panggilan berulang"),
                    Translations.translate("Riwayat \u203a Panggilan \u203a ketuk nomornya \u203a Izinkan. Atau hidupkan \"Loloskan panggilan berulang\" di Atur agar nomor yang menelepon lagi dalam 3 menit berdering. Nomor darurat dan nomor layanan pendek tidak pernah ditolak.")),
                    new RightItem(Translations.translate("Apakah akun WhatsApp saya bisa dibatasi karena mesin ini?"),
                    Translations.translate("Bisa, walau jarang untuk pola pemakaian ini"),
                    Translations.translate("Mesin edisi Full bekerja sebagai perangkat tertaut pihak ketiga, dan WhatsApp dapat membatasi akun yang memakainya. Risiko naik bila sering tautkan-putus dalam waktu singkat, ada lebih dari satu perangkat tertaut pihak ketiga, atau akun dipakai mengirim pesan massal. Mesin ini tidak pernah mengirim pesan ke orang lain. Bila pembatasan terjadi, mesin berhenti sendiri dan menampilkan pemberitahuan; pulihkan lewat verifikasi ulang nomor di WhatsApp. Perlindungan panggilan seluler dan filter notifikasi tetap berjalan.")),
                    new RightItem(Translations.translate("Apakah WhatsApp ikut disaring?"), "Notifikasinya",
                    Translations.translate("Notifikasi chat WhatsApp dari pengirim yang bukan kontak dianalisis dan disembunyikan bila terdeteksi. Pesan aslinya tetap ada di WhatsApp. Anda juga bisa memakai fitur \"Bisukan penelepon tak dikenal\" di pengaturan WhatsApp."))})
                    .iterator();
            // After the 100 offset the FAQ ids run from 100 to 106: faqIndex starts at 0,
            // nextIndex keeps the plain 1, 2, …, and the offset is applied again on each pass. The
            // first FAQ item is therefore selected by storing 100.
            int faqIndex = 0;
            while (iterator2.hasNext()) {
                Object next = iterator2.next();
                int nextIndex = faqIndex + 1;
                if (faqIndex < 0) {
                    y2.l_2.z();
                    throw null;
                }
                RightItem rightItem2 = (RightItem) next;
                // Offset FAQ ids so they never match the rights items above.
                faqIndex += 100;
                String str2 = rightItem2.title;
                long highlight;
                if (selectedIndex(selected) == faqIndex) {
                    Typography theme = Typography.INSTANCE;
                    highlight = Typography.getAccentColor();
                } else {
                    highlight = n_2.f;
                }
                composer.W(-1633490746);
                boolean zChanged2 = composer.f(selected) | composer.d(faqIndex);
                Object objRememberedValue3 = composer.K();
                if (zChanged2 || objRememberedValue3 == emptyMarker) {
                    objRememberedValue3 = new ToggleAction(faqIndex, selected, 1);
                    composer.h0(objRememberedValue3);
                }
                K2.a_2 onToggle = (K2.a_2) objRememberedValue3;
                composer.o(false);
                V.d_2 content = e_2.e(1751044468, new AnswerContent(faqIndex, rightItem2, selected, 1), composer);
                WidgetComponents.ListRow(str2, null, rightItem2.sub, highlight, false, onToggle, content, composer,
                        1572864, 18);
                faqIndex = nextIndex;
            }
            composer.o(false);
            // The footnote sits below both groups and takes its translated text with flag 0.
            WidgetComponents.Footnote(Translations.translate("Ringkasan umum, bukan nasihat hukum, dan belum ditinjau ahli hukum. Zalrolin bukan aplikasi resmi OJK atau pemerintah. Diperbarui 13 September 2026."),
                    composer, 0);
            composer.o(true);
        }
        q0_2 recomposeScope = composer.s();
        if (recomposeScope != null) {
            // BackRestart receives changed, selector 4 and onBack.
            recomposeScope.d = new BackRestart(changed, 4, onBack);
        }
    }

    /**
     * Unboxes the selection state's value as an int. It throws ClassCastException if the stored
     * value is not a Number.
     */
    public static final int selectedIndex(Z_2 state) {
        return ((Number) state.getValue()).intValue();
    }

    /**
     * Computes and draws calls and held items over a 7- or 30-day window: a summary line, a
     * 72-unit bar chart, axis labels, a legend and up to three of the most frequent numbers. The
     * window length comes from the stored days state, and SpeedToggleAction switches it.
     */
    public static final void WeeklyStats(AppState appState, p_2 composer, int changed) {
        composer.Y(1617168239);
        // The change bits are computed inline. appState's slot is probed only when empty, and the
        // body is skipped when the low bits equal 2 and composer.A() is true.
        if ((((changed & 6) == 0 ? changed | (composer.h(appState) ? 4 : 2) : changed) & 3) == 2 && composer.A()) {
            composer.Q();
        } else {
            Object[] objArr = new Object[0];
            composer.W(1849434622);
            Object objRememberedValue = composer.K();
            N.U_2 emptyMarker = l_2.a;
            if (objRememberedValue == emptyMarker) {
                objRememberedValue = new WaLifecycleTask(14);
                composer.h0(objRememberedValue);
            }
            K2.a_2 initialValue = (K2.a_2) objRememberedValue;
            composer.o(false);
            e0_2 days = (e0_2) T2.i_2.t0(objArr, null, initialValue, composer, 3072, 6);
            long jCurrentTimeMillis = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
            // The window starts at midnight of the day that lies days − 1 days before today. With
            // days = 7 and today's midnight at T, it starts at T − 6 × 86 400 000 ms, so today is
            // the seventh day.
            long jTimeInMillis = calendar.getTimeInMillis() - (days.h() - 1) * 86400000L;
            List whitelist = appState.getWhitelist();
            List pendingItems = appState.getPendingItems();
            int dayCount = days.h();
            composer.W(-1224400529);
            // The snapshot key includes the window start. The snapshot therefore also rebuilds
            // after midnight passes, even when neither list changed.
            boolean zChanged = composer.f(whitelist) | composer.f(pendingItems) | composer.d(dayCount)
                    | composer.e(jTimeInMillis);
            Object objRememberedValue2 = composer.K();
            if (zChanged || objRememberedValue2 == emptyMarker) {
                Iterable iterable = appState.getWhitelist();
                ArrayList arrayList2 = new ArrayList<>();
                for (Object entry : iterable) {
                    if (((LogEntry) entry).timestamp >= jTimeInMillis) {
                        arrayList2.add(entry);
                    }
                }
                // Held items come from getAllHeldItems, not getPendingItems, even though the
                // pending list is a key for this block.
                ArrayList allHeld = appState.getAllHeldItems();
                ArrayList arrayList3 = new ArrayList<>();
                int heldSize = allHeld.size();
                int heldIndex = 0;
                while (heldIndex < heldSize) {
                    Object item = allHeld.get(heldIndex);
                    heldIndex++;
                    if (((HeldItem) item).time >= jTimeInMillis) {
                        arrayList3.add(item);
                    }
                }
                int[] callCounts = new int[days.h()];
                int[] heldCounts = new int[days.h()];
                int callSize = arrayList2.size();
                int callIndex = 0;
                while (callIndex < callSize) {
                    Object entry = arrayList2.get(callIndex);
                    callIndex++;
                    // Day index example: an entry 30 hours after the window start gives 108 000
                    // 000 / 86 400 000 = 1. Entries that fall outside 0 to days − 1 are dropped
                    // and never index past the array.
                    int day = (int) ((((LogEntry) entry).timestamp - jTimeInMillis) / 86400000L);
                    if (day >= 0 && day < days.h()) {
                        callCounts[day]++;
                    }
                }
                int keptHeldSize = arrayList3.size();
                int keptHeldIndex = 0;
                while (keptHeldIndex < keptHeldSize) {
                    Object item = arrayList3.get(keptHeldIndex);
                    keptHeldIndex++;
                    int day = (int) ((((HeldItem) item).time - jTimeInMillis) / 86400000L);
                    if (day >= 0 && day < days.h()) {
                        heldCounts[day]++;
                    }
                }
                // The numbers of calls in the window are passed through y2.k_2.F, and the result's
                // size becomes the snapshot's distinctCount shown in the summary line.
                ArrayList numbers = new ArrayList<>(m_2.A(arrayList2));
                int numberSize = arrayList2.size();
                int numberIndex = 0;
                while (numberIndex < numberSize) {
                    Object entry = arrayList2.get(numberIndex);
                    numberIndex++;
                    numbers.add(((LogEntry) entry).number);
                }
                int iSize = y2.k_2.F(numbers).size();
                // A LinkedHashMap groups calls by number and keeps first-seen order. The entries
                // are sorted with SortComparator(4), passed through V with 3, and turned into
                // x2.g_2 pairs of number and call list.
                LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                int groupSize = arrayList2.size();
                int groupIndex = 0;
                while (groupIndex < groupSize) {
                    Object entry = arrayList2.get(groupIndex);
                    groupIndex++;
                    String number = ((LogEntry) entry).number;
                    Object group = linkedHashMap.get(number);
                    if (group == null) {
                        ArrayList newGroup = new ArrayList<>();
                        linkedHashMap.put(number, newGroup);
                        group = newGroup;
                    }
                    ((List) group).add(entry);
                }
                Iterable iterableTake = y2.k_2.V(y2.k_2.U((Iterable) linkedHashMap.entrySet(), new SortComparator(4)),
                        3);
                ArrayList arrayList4 = new ArrayList<>(m_2.A(iterableTake));
                for (Map.Entry entry : (Iterable<Map.Entry>) iterableTake) {
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    arrayList4.add(new x2.g_2(key, value));
                }
                objRememberedValue2 = new StatsSnapshot(arrayList2, arrayList3, callCounts, heldCounts, iSize,
                        arrayList4);
                composer.h0(objRememberedValue2);
            }
            StatsSnapshot statsSnapshot = (StatsSnapshot) objRememberedValue2;
            composer.o(false);
            ArrayList calls = statsSnapshot.calls;
            int[] callCounts = statsSnapshot.callCounts;
            // The chart's scale value is the largest daily count across both arrays, floored at 1,
            // so an empty window still passes a positive value.
            int callMax = y2.j_2.Z(callCounts);
            int[] heldCounts = statsSnapshot.heldCounts;
            int iMaxOf = Math.max(1, Math.max(callMax, y2.j_2.Z(heldCounts)));
            Z.m_2 companion = Z.m_2.a;
            float padding = 20;
            float gap = 6;
            Z.p_2 modifier2PaddingEdges = androidx.compose.foundation.layout.a_2.i(companion, padding, padding, padding,
                    gap);
            q_2 measurePolicy = z.p_2.a(i_2.b, Z.c_2.p, composer, 0);
            int keyHash = composer.P;
            k0 localMap = composer.l();
            Z.p_2 materialized = Z.a_2.c(composer, modifier2PaddingEdges);
            j_2.c.getClass();
            h_2 nodeFactory = w0.i_2.b;
            composer.a0();
            if (composer.O_3) {
                composer.k(nodeFactory);
            } else {
                composer.k0();
            }
            g_2 setMeasurePolicy = w0.i_2.f;
            N.c_2.u(setMeasurePolicy, composer, measurePolicy);
            g_2 setLocalMap = w0.i_2.e;
            N.c_2.u(setLocalMap, composer, localMap);
            g_2 setKeyHash = w0.i_2.g;
            if (composer.O_3 || !k_2.a(composer.K(), keyHash)) {
                s.a_2.i(keyHash, composer, keyHash, setKeyHash);
            }
            g_2 setModifier = w0.i_2.d;
            N.c_2.u(setModifier, composer, materialized);
            Z.g_2 centerVertically = Z.c_2.n;
            G_2 startArrangement = i_2.a;
            V_2 rowPolicy = z.U_2.a(startArrangement, centerVertically, composer, 48);
            int keyHash2 = composer.P;
            k0 localMap2 = composer.l();
            Z.p_2 materialized2 = Z.a_2.c(composer, companion);
            composer.a0();
            if (composer.O_3) {
                composer.k(nodeFactory);
            } else {
                composer.k0();
            }
            N.c_2.u(setMeasurePolicy, composer, rowPolicy);
            N.c_2.u(setLocalMap, composer, localMap2);
            if (composer.O_3 || !k_2.a(composer.K(), keyHash2)) {
                s.a_2.i(keyHash2, composer, keyHash2, setKeyHash);
            }
            N.c_2.u(setModifier, composer, materialized2);
            // The caption names the current window, and the link beside it offers the other one.
            // SpeedToggleAction is built from the days state and rebuilt only when that state
            // object changes.
            String strTranslate = Translations.translate(days.h() == 7 ? "Tujuh hari" : "Tiga puluh hari");
            if (!(1.0F > 0.0)) {
                A.a_2.a("invalid weight; must be greater than zero");
            }
            WidgetComponents.CapsText(strTranslate,
                    new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true), 0L, composer, 0, 4);
            String strTranslate2 = Translations.translate(days.h() == 7 ? "30 hari" : "7 hari");
            Typography typography = Typography.INSTANCE;
            long hintColor = Typography.getHintColor();
            composer.W(5004770);
            boolean zChanged3 = composer.f(days);
            Object objRememberedValue3 = composer.K();
            if (zChanged3 || objRememberedValue3 == emptyMarker) {
                objRememberedValue3 = new SpeedToggleAction(1, days);
                composer.h0(objRememberedValue3);
            }
            K2.a_2 onToggleRange = (K2.a_2) objRememberedValue3;
            composer.o(false);
            WidgetComponents.ClickableText(strTranslate2, hintColor, onToggleRange, composer, 0, 0);
            composer.o(true);
            z.b_2.c(composer, androidx.compose.foundation.layout.a_2.d(companion, 10));
            int callTotal = calls.size();
            String callsLabel = Translations.translate("panggilan disaring dari");
            String numbersLabel = Translations.translate("nomor berbeda");
            int heldTotal = statsSnapshot.held.size();
            String heldLabel = Translations.translate("notifikasi ditahan");
            // The summary line is plain concatenation: calls in the window, distinctCount, then
            // held items in the window, each followed by its translated label.
            K.g_2.a(callTotal + " " + callsLabel + " " + statsSnapshot.distinctCount + " " + numbersLabel + ", "
                    + heldTotal + " " + heldLabel, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                    Typography.createTextStyle(N2.a_2.I(16), 800, Typography.getTextColor(), N2.a_2.E(-0.01),
                            N2.a_2.I(20)), composer, 0, 65534);
            z.b_2.c(composer, androidx.compose.foundation.layout.a_2.d(companion, 12));
            Z.p_2 chartModifier = androidx.compose.foundation.layout.a_2.d(
                    androidx.compose.foundation.layout.a_2.c(companion, 1.0F), 72);
            composer.W(-1224400529);
            boolean zChanged4 = composer.f(days) | composer.h(callCounts) | composer.d(iMaxOf) | composer.h(heldCounts);
            Object objRememberedValue4 = composer.K();
            // BarChartDrawer captures both count arrays, the scale value and the days state, and
            // is rebuilt only when one of them changes.
            if (zChanged4 || objRememberedValue4 == emptyMarker) {
                objRememberedValue4 = new BarChartDrawer(callCounts, iMaxOf, heldCounts, days);
                composer.h0(objRememberedValue4);
            }
            K2.c_2 onDraw = (K2.c_2) objRememberedValue4;
            composer.o(false);
            T2.k_2.b(chartModifier, onDraw, composer, 6);
            z.b_2.c(composer, androidx.compose.foundation.layout.a_2.d(companion, gap));
            Z.g_2 topAlignment = Z.c_2.m;
            V_2 rowPolicy2 = z.U_2.a(startArrangement, topAlignment, composer, 0);
            int keyHash3 = composer.P;
            k0 localMap3 = composer.l();
            Z.p_2 materialized3 = Z.a_2.c(composer, companion);
            composer.a0();
            if (composer.O_3) {
                composer.k(nodeFactory);
            } else {
                composer.k0();
            }
            N.c_2.u(setMeasurePolicy, composer, rowPolicy2);
            N.c_2.u(setLocalMap, composer, localMap3);
            if (composer.O_3 || !k_2.a(composer.K(), keyHash3)) {
                s.a_2.i(keyHash3, composer, keyHash3, setKeyHash);
            }
            N.c_2.u(setModifier, composer, materialized3);
            List labels;
            // For 7 days, one weekday label is made per day from the window start plus the day
            // offset. Each is formatted with "EEE" in the app locale and passed through T2.j_2.s0
            // with 3.
            if (days.h() == 7) {
                Q2.b_2 dayRange = a.a_2.X(0, 7);
                ArrayList dayLabels = new ArrayList<>(m_2.A(dayRange));
                labels = dayLabels;
                Iterator iterator = dayRange.iterator();
                while (((Q2.c_2) iterator).f) {
                    int day = ((Q2.c_2) iterator).a();
                    String strFormat = new SimpleDateFormat("EEE", AppLanguage.currentLocale())
                            .format(new Date(day * 86400000L + jTimeInMillis));
                    k_2.d(strFormat, "format(...)");
                    dayLabels.add(T2.j_2.s0(strFormat, 3));
                }
            } else {
                // For 30 days there are seven equal-weight slots. Only the first, fourth and last
                // hold text: the window start, start plus 15 days, and the current time. The rest
                // stay blank.
                labels = y2.j_2.L(new String[]{ScreeningTextKt.formatShortDate(jTimeInMillis), "", "",
                        ScreeningTextKt.formatShortDate(15 * 86400000L + jTimeInMillis), "", "",
                        ScreeningTextKt.formatShortDate(jCurrentTimeMillis)});
            }
            composer.W(-191073728);
            // Each label gets weight 1, so the slots share the row width equally whatever the
            // label text.
            for (String label : (List<String>) labels) {
                N_2 labelStyle = Typography.createTextStyleWithDefaults(Typography.INSTANCE, N2.a_2.I(10), 600,
                        Typography.getHintColor(), N2.a_2.E(0.04), 0L, 16);
                if (!(1.0F > 0.0)) {
                    A.a_2.a("invalid weight; must be greater than zero");
                }
                K.g_2.a(label, new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true), 0L, 0L,
                        0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 65532);
            }
            composer.o(false);
            composer.o(true);
            z.b_2.c(composer, androidx.compose.foundation.layout.a_2.d(companion, gap));
            V_2 rowPolicy3 = z.U_2.a(i_2.a, topAlignment, composer, 0);
            int keyHash4 = composer.P;
            k0 localMap4 = composer.l();
            Z.p_2 materialized4 = Z.a_2.c(composer, companion);
            j_2.c.getClass();
            h_2 nodeFactory2 = w0.i_2.b;
            composer.a0();
            if (composer.O_3) {
                composer.k(nodeFactory2);
            } else {
                composer.k0();
            }
            N.c_2.u(w0.i_2.f, composer, rowPolicy3);
            N.c_2.u(w0.i_2.e, composer, localMap4);
            g_2 setKeyHash2 = w0.i_2.g;
            if (composer.O_3 || !k_2.a(composer.K(), keyHash4)) {
                s.a_2.i(keyHash4, composer, keyHash4, setKeyHash2);
            }
            N.c_2.u(w0.i_2.d, composer, materialized4);
            String callsLegend = Translations.translate("\u25a0 panggilan disaring   ");
            Typography typography2 = Typography.INSTANCE;
            K.g_2.a(callsLegend, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, typography2.getLabelStyle(), composer, 0,
                    65534);
            // The second legend entry copies the label style with the held colour through N_2.a,
            // so it matches the held bars, while the first keeps the default label style.
            K.g_2.a(Translations.translate("\u25a0 notifikasi ditahan"), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                    N_2.a(typography2.getLabelStyle(), Typography.getHeldColor(), 0L, null, 16777214), composer, 0,
                    65534);
            composer.o(true);
            composer.o(true);
            composer.W(-679365892);
            // The caption and rows appear only when the snapshot found at least one call in the
            // window.
            ArrayList top = statsSnapshot.top;
            if (!top.isEmpty()) {
                WidgetComponents.Caption(Translations.translate("Nomor paling sering"), composer, 0);
                int topSize = top.size();
                int position = 0;
                int index = 0;
                while (position < topSize) {
                    Object next = top.get(position);
                    position++;
                    int nextIndex = index + 1;
                    if (index < 0) {
                        y2.l_2.z();
                        throw null;
                    }
                    x2.g_2 pair = (x2.g_2) next;
                    String number = (String) pair.d;
                    List entries = (List) pair.e;
                    String strFormatPhoneNumber = ScreeningTextKt.formatPhoneNumber(number);
                    // The repeat marker uses C.p_2.g with "×" and the group's call count.
                    String strRepeat = C.p_2.g("\u00d7", entries.size());
                    String strTranslate3 = Translations.translate("terakhir");
                    Iterator it = entries.iterator();
                    if (!it.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    // A group is never empty, since it is created only when a call is added, so
                    // these max scans cannot throw. The latest timestamp is scanned twice, once
                    // for the relative date and once for the clock time.
                    long latest = ((LogEntry) it.next()).timestamp;
                    while (it.hasNext()) {
                        long candidate = ((LogEntry) it.next()).timestamp;
                        if (latest < candidate) {
                            latest = candidate;
                        }
                    }
                    String lowerCase = ScreeningTextKt.formatRelativeDate(latest).toLowerCase(Locale.ROOT);
                    k_2.d(lowerCase, "toLowerCase(...)");
                    Iterator it2 = entries.iterator();
                    if (!it2.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    long latest2 = ((LogEntry) it2.next()).timestamp;
                    while (it2.hasNext()) {
                        long candidate = ((LogEntry) it2.next()).timestamp;
                        if (latest2 < candidate) {
                            latest2 = candidate;
                        }
                    }
                    WidgetComponents.ListRow(strFormatPhoneNumber, strRepeat,
                            strTranslate3 + " " + lowerCase + " " + ScreeningTextKt.formatTime(latest2), 0L,
                            index < y2.l_2.v(top), null, null, composer, 0, 104);
                    index = nextIndex;
                }
            }
            composer.o(false);
            WidgetComponents.Divider(0.0F, 0L, composer, 0, 3);
        }
        q0_2 recomposeScope = composer.s();
        if (recomposeScope != null) {
            // StatsRestart receives changed, selector 0 and appState.
            recomposeScope.d = new StatsRestart(changed, 0, appState);
        }
    }

    /**
     * Returns true only when other has exactly length elements and each equals array[offset + i]
     * by k_2.a. For example, array [x, a, b] with offset 1 and length 2 matches the list [a, b],
     * and a size mismatch returns false without comparing anything.
     */
    public static final boolean rangeEquals(Object[] array, int offset, int length, List other) {
        if (length == other.size()) {
            for (int i = 0; i < length; i++) {
                if (!k_2.a(array[offset + i], other.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Formats length elements starting at offset as "[e1, e2]". An element that is the owner
     * collection itself is written as "(this Collection)", so a collection that contains itself
     * does not recurse into its own toString.
     */
    public static final String rangeToString(Object[] array, int offset, int length, y2.f_2 owner) {
        // The starting capacity is only a size hint of three characters per element plus the
        // brackets. Longer output simply grows the builder.
        StringBuilder sb = new StringBuilder(length * 3 + 2);
        sb.append("[");
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            Object obj = array[offset + i];
            if (obj == owner) {
                sb.append("(this Collection)");
            } else {
                sb.append(obj);
            }
        }
        String string = sb.append("]").toString();
        k_2.d(string, "toString(...)");
        return string;
    }

    /**
     * Attaches exception as suppressed on target, and does nothing when they are the same object,
     * since Throwable.addSuppressed rejects self-suppression.
     */
    public static void addSuppressed(Throwable target, Throwable exception) {
        try {
            k_2.e(target, "<this>");
            k_2.e(exception, "exception");
            if (target != exception) {
                Integer sdkVersion = G2.a_2.a;
                // The reflective Method is used only when G2.a_2.a holds a version below 19. If
                // that method is null, nothing is attached. A null version, or 19 or above, calls
                // addSuppressed directly.
                if (sdkVersion != null && sdkVersion.intValue() < 19) {
                    Method method = F2.a_2.a;
                    if (method != null) {
                        method.invoke(target, exception);
                        return;
                    }
                } else {
                    target.addSuppressed(exception);
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the reflective call's checked exceptions unchanged.
            throw sneakyRethrow(thrown);
        }
    }

    /**
     * Worked values with start 5 and end 10, not reversed: value 7 gives 2, value 3 gives 3.
     * Reversed: value 3 gives 3, value 6 gives 1, value 5 gives 0. An empty or inverted range
     * (start ≥ end) gives 0 when reversed and end − start, which is zero or negative, otherwise.
     */
    public static final int clampedOffset(int value, int start, int end, boolean reverse) {
        if (start >= end) {
            if (reverse) {
                return 0;
            }
            return end - start;
        }
        if (!reverse ? start <= value : end - start > value) {
            if (!reverse) {
                return value - start;
            }
        } else {
            if (reverse ? start > value : end - start <= value) {
                if (!reverse) {
                    return 0;
                }
                return end - start;
            }
            if (reverse) {
                return value - start;
            }
        }
        return value;
    }

    /**
     * Calls k() on the builder and sets f. The builder itself is returned only when its e field is
     * positive; otherwise the shared z2.b_2.g instance is returned.
     */
    public static z2.b_2 sealList(z2.b_2 builder) {
        builder.k();
        builder.f = true;
        if (builder.e > 0) {
            return builder;
        }
        return z2.b_2.g;
    }

    /**
     * Sums the absolute step-to-step differences of each entry's packed e().a() value, with the
     * high 32 bits as x and the low 32 bits as y. It returns true only when the total y part is
     * strictly below the total x part. Lists with fewer than two entries return true.
     */
    public static final boolean isHorizontalDrag(ArrayList list) {
        if (list.size() >= 2) {
            List deltas;
            if (list.size() <= 1) {
                deltas = y2.s_2.d;
            } else {
                ArrayList computed = new ArrayList<>();
                Object previous = list.get(0);
                int lastIndex = y2.l_2.v(list);
                int index = 0;
                while (index < lastIndex) {
                    index++;
                    Object current = list.get(index);
                    E0.m_2 currentEntry = (E0.m_2) current;
                    E0.m_2 previousEntry = (E0.m_2) previous;
                    // Each difference is an absolute value, so moving back and forth along x adds
                    // up instead of cancelling out. Ten small left-right steps still count as
                    // large horizontal travel.
                    float dx = Math.abs(Float.intBitsToFloat((int) (previousEntry.e().a() >> 32))
                            - Float.intBitsToFloat((int) (currentEntry.e().a() >> 32)));
                    float dy = Math.abs(Float.intBitsToFloat((int) (previousEntry.e().a() & 0xffffffffL))
                            - Float.intBitsToFloat((int) (currentEntry.e().a() & 0xffffffffL)));
                    // dx goes into the high 32 bits and dy into the low 32 bits, using the same
                    // layout that is unpacked above, so the combined f0.b_2 values can be split
                    // the same way.
                    long packed = (long) Float.floatToRawIntBits(dx) << 32 | Float.floatToRawIntBits(dy) & 0xffffffffL;
                    computed.add(new f0.b_2(packed));
                    previous = current;
                }
                deltas = computed;
            }
            long total;
            // A single step is used as it is. Longer lists fold every step into the first with
            // f0.b_2.e.
            if (deltas.size() == 1) {
                total = ((f0.b_2) y2.k_2.G(deltas)).a;
            } else {
                if (deltas.isEmpty()) {
                    V0.a_2.b("Empty collection can't be reduced.");
                }
                Object sum = y2.k_2.G(deltas);
                int lastIndex = y2.l_2.v(deltas);
                if (1 <= lastIndex) {
                    int index = 1;
                    while (true) {
                        long delta = ((f0.b_2) deltas.get(index)).a;
                        long added = f0.b_2.e(((f0.b_2) sum).a, delta);
                        sum = new f0.b_2(added);
                        if (index == lastIndex) {
                            break;
                        }
                        index++;
                    }
                }
                total = ((f0.b_2) sum).a;
            }
            float totalX = Float.intBitsToFloat((int) (total >> 32));
            // Equal x and y totals, or a NaN, make the comparison false, and the method returns
            // false.
            if (!(Float.intBitsToFloat((int) (0xffffffffL & total)) < totalX)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Looks up the first content provider that answers the LOAD_EMOJI_FONT action, reads its
     * package's signing certificates and wraps them in a font request. Returns null when no
     * matching provider is found or its package cannot be read.
     */
    public static w1.q_2 createEmojiFontConfig(Context context) {
        PackageManager packageManager = context.getPackageManager();
        U.c_2.o(packageManager, "Package manager required to locate emoji font provider");
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        int index = 0;
        Iterator<ResolveInfo> iterator = packageManager.queryIntentContentProviders(intent, 0).iterator();
        w1.q_2 result;
        ProviderInfo info;
        while (true) {
            boolean hasNext = iterator.hasNext();
            result = null;
            if (!hasNext) {
                info = null;
                break;
            }
            info = iterator.next().providerInfo;
            if (info == null) {
                continue;
            }
            ApplicationInfo applicationInfo = info.applicationInfo;
            // Only a provider from a system app is accepted.
            if (applicationInfo != null && (applicationInfo.flags & 1) == 1) {
                break;
            }
        }
        h1.d_2 fontRequest;
        if (info != null) {
            try {
                String authority = info.authority;
                String packageName = info.packageName;
                // Flag 64 is PackageManager.GET_SIGNATURES. Each certificate's bytes go into one
                // list, which is then wrapped as the single certificate set of the request.
                Signature[] signatures = packageManager.getPackageInfo(packageName, 64).signatures;
                ArrayList list = new ArrayList<>();
                int length = signatures.length;
                for (; index < length; index++) {
                    list.add(signatures[index].toByteArray());
                }
                List certificates = Collections.singletonList(list);
                fontRequest = new h1.d_2(authority, packageName, "emojicompat-emoji-font", certificates);
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
                fontRequest = null;
            }
        } else {
            fontRequest = null;
        }
        // result stays null on every path, so the method returns either a new w1.q_2 or null.
        return fontRequest != null ? new w1.q_2(new w1.p_2(context, fontRequest)) : result;
    }

    /**
     * Returns a fresh z2.b_2 built with 10. HomeScreen fills one of these and passes it through
     * sealList.
     */
    public static z2.b_2 newListBuilder() {
        return new z2.b_2(10);
    }

    /**
     * Wraps the element in an immutable one-element list from Collections.singletonList. A null
     * element is allowed.
     */
    public static List listOfSingle(Object element) {
        List list = Collections.singletonList(element);
        k_2.d(list, "singletonList(...)");
        return list;
    }

    /**
     * Reads a header from a duplicate of the buffer, so the caller's buffer position is never
     * moved. It first finds a table by tag, then finds one of two entry tags inside that table,
     * and returns an x1.b_2 placed at the root found there. Any failure to find them throws
     * IOException.
     */
    public static x1.b_2 readMetadata(MappedByteBuffer buffer) throws IOException {
        ByteBuffer data = buffer.duplicate();
        data.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) data).position(data.position() + 4);
        // The header starts by skipping 4 bytes, then reads an unsigned 16-bit table count. A
        // count above 100 is rejected at once instead of scanning that many 16-byte records.
        int tableCount = data.getShort() & 0xffff;
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        ((Buffer) data).position(data.position() + 6);
        int entryIndex = 0;
        int tableIndex = 0;
        long metaOffset;
        // Each record is 16 bytes: a 4-byte tag, 4 skipped bytes, an unsigned 32-bit offset and 4
        // more skipped bytes. If no tag matches, metaOffset ends as −1.
        while (true) {
            if (tableIndex >= tableCount) {
                metaOffset = -1L;
                break;
            }
            int tag = data.getInt();
            ((Buffer) data).position(data.position() + 4);
            metaOffset = data.getInt() & 0xffffffffL;
            ((Buffer) data).position(data.position() + 4);
            if (1835365473 == tag) {
                break;
            }
            tableIndex++;
        }
        if (metaOffset != -1L) {
            // Moves the position forward to the table's absolute offset, then skips a 12-byte
            // prefix before reading the unsigned entry count.
            int skip = (int) (metaOffset - data.position());
            ((Buffer) data).position(data.position() + skip);
            ((Buffer) data).position(data.position() + 12);
            long entryCount = data.getInt() & 0xffffffffL;
            while (entryIndex < entryCount) {
                int tag = data.getInt();
                long dataOffset = data.getInt() & 0xffffffffL;
                data.getInt();
                // Each entry is 12 bytes: tag, unsigned offset relative to the table and one
                // ignored int. Only the two accepted tags stop the loop; everything else is
                // skipped.
                if (1164798569 != tag && 1701669481 != tag) {
                    entryIndex++;
                    continue;
                }
                ((Buffer) data).position((int) (dataOffset + metaOffset));
                x1.b_2 metadata = new x1.b_2();
                // Data past this point is read little-endian, while the header above is
                // big-endian. The switch applies only to this duplicate.
                data.order(ByteOrder.LITTLE_ENDIAN);
                int rootOffset = data.getInt(data.position());
                int root = data.position() + rootOffset;
                metadata.b = data;
                metadata.a = root;
                // root is the entry position plus the int stored there, and vtable is root minus
                // the int stored at root. The short at vtable is stored in d.
                int vtable = metadata.c = root - data.getInt(root);
                metadata.d = metadata.b.getShort(vtable);
                return metadata;
            }
        }
        throw new IOException("Cannot read metadata.");
    }

    /**
     * On API 30 and above, opens the listener detail settings for this app's NotifFilterService,
     * passing its flattened component name as an extra. Older versions open the general listener
     * list.
     */
    public static Intent notificationAccessIntent(MainActivity ctx) {
        k_2.e(ctx, "ctx");
        ComponentName name = new ComponentName(ctx, NotifFilterService.class);
        if (Build.VERSION.SDK_INT >= 30) {
            Intent intent = new Intent("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS")
                    .putExtra("android.provider.extra.NOTIFICATION_LISTENER_COMPONENT_NAME", name.flattenToString());
            k_2.d(intent, "putExtra(...)");
            return intent;
        }
        return new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
    }

    /**
     * Builds an x2.g_2 pair from the two values in the given order. WeeklyStats builds its
     * top-number pairs directly in the same way.
     */
    public static final x2.g_2 pairOf(Object first, Object second) {
        return new x2.g_2(first, second);
    }

    public boolean isSupported() {
        throw null;
    }

    /**
     * The unchecked cast to T lets a checked Throwable pass through a method that declares no
     * checked exceptions. It always throws and never returns its declared RuntimeException.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
