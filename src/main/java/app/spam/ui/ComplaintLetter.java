/*
 * Builds the text of an Indonesian complaint letter from the call log and held messages in an
 * AppState. buildLetter reads calls from getWhitelist and held items from getImportantItems, works
 * out a date span, groups calls by number and items by category, and appends every section to one
 * StringBuilder in a fixed order: addressee, subject and opening, summary, frequent callers,
 * quotes, request, attachments and signature. Text in parentheses is left as placeholders for the
 * user to fill in. Both date formats use the id-ID locale, so month names come out in Indonesian.
 */
package app.spam.ui;

import core.CategoryLabeler;
import app.backup.HeldItem;
import app.backup.LogEntry;
import app.backup.ThreatCategories;
import app.backup.Translations;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public abstract class ComplaintLetter {
   /**
    * Fixed list of six pairs, each a short label and a full addressee line; two of the labels go
    * through Translations.translate.
    */
   public static final List authorities = y2.j_2.L(
      new Pair[]{
         new Pair("OJK", "Kepala Otoritas Jasa Keuangan, cq. Layanan Konsumen (Kontak OJK 157)"),
         new Pair(Translations.translate("Satgas PASTI"), "Satuan Tugas Pemberantasan Aktivitas Keuangan Ilegal (Satgas PASTI)"),
         new Pair("Kepolisian", "Kepala Kepolisian Resor setempat, cq. Satuan Reserse Kriminal"),
         new Pair("Penyelenggara", "Pimpinan penyelenggara pinjaman (isi nama perusahaan)"),
         new Pair(Translations.translate("Polisi siber"), "Direktorat Tindak Pidana Siber Bareskrim Polri (patrolisiber.id) / Kepolisian Resor setempat"),
         new Pair("Komdigi", "Kementerian Komunikasi dan Digital, cq. Layanan Aduan Nomor dan Aduan Konten")
      }
   );

   /**
    * Returns the whole letter as one string. The addressee is written under the greeting exactly
    * as given, and it also decides which of the two wordings is used. Throws through Intrinsics
    * when addressee is null.
    */
   public static String buildLetter(AppState state, String addressee) {
      Intrinsics.checkNotNullParameter(addressee, "addressee");
      // fullDate spells out the month and is used for the date span and the signature date. stamp
      // abbreviates the month and adds the time with a dot between hours and minutes, for per-call
      // and per-message lines.
      DateFormat fullDate = new SimpleDateFormat("d MMMM yyyy", new Locale("id", "ID"));
      DateFormat stamp = new SimpleDateFormat("d MMM yyyy HH.mm", new Locale("id", "ID"));
      List logs = state.getWhitelist();
      List items = state.getImportantItems();
      ArrayList callTimes = new ArrayList<>(y2.m_2.A(logs));

      for(Object log : logs) {
         callTimes.add(Long.valueOf(((LogEntry)log).timestamp));
      }

      ArrayList itemTimes = new ArrayList<>(y2.m_2.A(items));

      for(Object item : items) {
         itemTimes.add(Long.valueOf(((HeldItem)item).time));
      }

      ArrayList allTimes = y2.k_2.R(callTimes, itemTimes);
      Long first = (Long)y2.k_2.P(allTimes);
      String start = first != null ? fullDate.format(new Date(first.longValue())) : null;
      if (start == null) {
         start = "-";
      }

      // Finds the largest time with a linear scan. For times 5, 9, 3 it keeps 5, replaces it with
      // 9 and ignores 3, so latest is 9. An empty list leaves latest null, and end becomes "-".
      Iterator timeIterator = allTimes.iterator();
      Comparable latest;
      if (!timeIterator.hasNext()) {
         latest = null;
      } else {
         latest = (Comparable)timeIterator.next();
         while(timeIterator.hasNext()) {
            Comparable next = (Comparable)timeIterator.next();
            if (latest.compareTo(next) < 0) {
               latest = next;
            }
         }
      }

      Long last = (Long)latest;
      String end = last != null ? fullDate.format(new Date(last.longValue())) : null;
      if (end == null) {
         end = "-";
      }

      // LinkedHashMap keeps numbers in the order they first appear: logs with numbers A, B, A give
      // A holding the first and third entries, then B holding the second.
      LinkedHashMap byNumber = new LinkedHashMap<>();

      for(Object log : logs) {
         String number = ((LogEntry)log).number;
         Object group = byNumber.get(number);
         if (group == null) {
            group = new ArrayList<>();
            byNumber.put(number, group);
         }

         ((List)group).add(log);
      }

      List topNumbers = y2.k_2.V(y2.k_2.U((Iterable)byNumber.entrySet(), new TimeComparator(1)), 5);
      // Counts the entries whose isNightTime is true. The count only adds a clause to the summary
      // line when it is above zero.
      int night = 0;
      if (!logs.isEmpty()) {
         for(Object log : logs) {
            if (((LogEntry)log).isNightTime() && ++night < 0) {
               y2.l_2.y();
               throw null;
            }
         }
      }

      StringBuilder out = new StringBuilder();
      // Cyber-crime and telecom authorities get the fraud wording instead of the debt-collection one.
      boolean fraudReport;
      if (!T2.r_2.a0(addressee, "Direktorat Tindak Pidana Siber") && !T2.r_2.a0(addressee, "Kementerian Komunikasi")) {
         fraudReport = false;
      } else {
         fraudReport = true;
      }

      out.append("Kepada Yth.\n" + addressee + "\n\n");
      // Both branches use the same sentence frame and the same start and end dates; only the
      // subject line and the verb phrase differ.
      if (fraudReport) {
         out.append("Perihal: Pengaduan upaya penipuan lewat telepon, SMS, dan pesan instan\n\nDengan hormat,\n\n");
         out.append("Saya, (nama lengkap), pemilik nomor (nomor HP Anda), melaporkan upaya penipuan (tautan phishing, permintaan transfer, kiriman berkas APK, atau mengaku sebagai pihak resmi) yang saya terima sejak " + start + " sampai " + end + ".\n\n");
      } else {
         out.append("Perihal: Pengaduan teror penagihan pinjaman online\n\nDengan hormat,\n\n");
         out.append("Saya, (nama lengkap), pemilik nomor (nomor HP Anda), mengadukan tindakan penagihan yang tidak patut yang saya alami sejak " + start + " sampai " + end + ".\n\n");
      }

      out.append("Ringkasan kejadian yang tercatat di HP saya:\n");
      int callCount = logs.size();
      ArrayList numbers = new ArrayList<>(y2.m_2.A(logs));

      for(Object log : logs) {
         numbers.add(((LogEntry)log).number);
      }

      int distinctCount = y2.k_2.F(numbers).size();
      // The night clause is left out entirely when night is zero. For 12 calls with 3 at night the
      // line ends with ", 3 di antaranya ..."; with none it ends right after the filtering phrase.
      out.append("- " + callCount + " panggilan dari " + distinctCount + " nomor berbeda disaring aplikasi Zalrolin" + (night > 0 ? ", " + night + " di antaranya di luar jam 08.00\u201320.00" : "") + ".\n");
      // Held items are grouped by the category ThreatCategories.categoryOf returns for their
      // categories. Map order here is first-seen, but the summary below reorders it.
      LinkedHashMap byCat = new LinkedHashMap<>();

      for(Object item : items) {
         HeldItem held = (HeldItem)item;
         List categoryKeys = ThreatCategories.categoryKeys;
         String category = ThreatCategories.categoryOf(held.categories);
         Object group = byCat.get(category);
         if (group == null) {
            group = new ArrayList<>();
            byCat.put(category, group);
         }

         ((List)group).add(item);
      }

      int heldCount = items.size();
      // Stays empty when no item was held, so the line reads "- 0 pesan SMS/chat ditahan." with no
      // colon.
      String categorySummary = "";
      if (!byCat.isEmpty()) {
         ArrayList presentKeys = new ArrayList<>();

         // Keep the fixed category order, limited to categories that actually occurred.
         for(Object key : (Iterable)ThreatCategories.categoryKeys) {
            if (byCat.containsKey((String)key)) {
               presentKeys.add(key);
            }
         }

         categorySummary = ": " + y2.k_2.M(presentKeys, ", ", null, null, new CategoryLabeler(2, byCat), 30);
      }

      out.append("- " + heldCount + " pesan SMS/chat ditahan" + categorySummary + ".\n\n");
      // The frequent-caller heading, its rows and the trailing blank line are written only when
      // topNumbers has entries.
      if (!topNumbers.isEmpty()) {
         out.append("Nomor yang paling sering menghubungi:\n");

         for(Object element : topNumbers) {
            Map.Entry entry = (Map.Entry)element;
            String num = (String)entry.getKey();
            List group = (List)entry.getValue();
            String formatted = ScreeningTextKt.formatPhoneNumber(num);
            int count = group.size();
            // Picks the newest timestamp in the number's group: 100, 300, 200 gives 300. Every
            // group built above gets its first entry as soon as it is created; the throw covers a
            // group with no entries.
            Iterator groupIterator = group.iterator();
            if (!groupIterator.hasNext()) {
               throw new NoSuchElementException();
            }

            long lastCall = ((LogEntry)groupIterator.next()).timestamp;
            while(groupIterator.hasNext()) {
               long callTime = ((LogEntry)groupIterator.next()).timestamp;
               if (lastCall < callTime) {
                  lastCall = callTime;
               }
            }

            out.append("- " + formatted + ": " + count + " kali, terakhir " + stamp.format(new Date(lastCall)) + "\n");
         }

         out.append("\n");
      }

      // Only held items with a non-empty snippet can be quoted. Items without text still count in
      // the summary above.
      ArrayList withSnippet = new ArrayList<>();

      for(Object item : items) {
         if (((HeldItem)item).snippet.length() > 0) {
            withSnippet.add(item);
         }
      }

      List quotes = y2.k_2.V(withSnippet, 5);
      if (!quotes.isEmpty()) {
         out.append("Kutipan pesan yang diterima:\n");

         for(Object element : quotes) {
            HeldItem it = (HeldItem)element;
            out.append("- " + stamp.format(new Date(it.time)) + ", dari " + ScreeningTextKt.displaySender(it.sender) + ": \u201c" + it.snippet + "\u201d\n");
         }

         out.append("\n");
      }

      // The closing request follows the earlier choice: the fraud wording asks for blocking, and
      // the other wording lists kinds of collection conduct for the user to pick from.
      if (fraudReport) {
         out.append("Nomor pengirim, tautan, nomor rekening, dan nama yang dipakai terlampir. (Isi bila ada: kerugian sebesar Rp ..., ditransfer ke rekening ... pada tanggal ....) Saya mohon nomor dan tautan tersebut diblokir dan laporan ini ditindaklanjuti sesuai ketentuan yang berlaku.\n\n");
      } else {
         out.append("Tindakan tersebut mengandung (pilih yang sesuai): ancaman, intimidasi, penyebaran data pribadi, dan/atau penagihan kepada pihak yang bukan peminjam. Saya mohon pengaduan ini ditindaklanjuti sesuai ketentuan yang berlaku.\n\n");
      }

      out.append("Lampiran: berkas kronologi PDF dari aplikasi Zalrolin, tangkapan layar, dan bukti lain.\n\n");
      // The signature date is the current time when the letter is built, not any logged time.
      out.append("Hormat saya,\n\n(nama lengkap)\n(nomor HP)\n(alamat email)\n" + fullDate.format(new Date()) + "\n");
      String letter = out.toString();
      Intrinsics.checkNotNullExpressionValue(letter, "toString(...)");
      return letter;
   }
}
