/*
 * Supplies twelve pieces of list content as one Function3, choosing among them by variant inside
 * invoke. Each shared constant holds one variant, from 0 to 11. invoke casts its three arguments
 * to a scope, a composer and an int of change flags, checks that the scope is not null, and then
 * either calls Q or emits that variant's content. Most variants show one translated hint through a
 * SectionTitle, two show a tag through WidgetComponents.TagLabel, and variant 5 emits nothing.
 */
package app.spam.ui;

import app.ui.common.ComposeScreens;
import app.backup.Translations;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Instances carry no state besides variant, so the shared constants can be reused wherever the
 * matching content is needed.
 */
public final class ListItemContent implements Function3 {
   public static final ListItemContent WHATSAPP_EMPTY = new ListItemContent(0);
   public static final ListItemContent WHATSAPP_NOTE = new ListItemContent(1);
   public static final ListItemContent WHATSAPP_LOG_HINT = new ListItemContent(2);
   public static final ListItemContent WHATSAPP_OFF = new ListItemContent(3);
   public static final ListItemContent FILTER_NOT_ALLOWED = new ListItemContent(4);
   public static final ListItemContent EMPTY_ROW_CONTENT = new ListItemContent(5);
   public static final ListItemContent ACTIVE_TAG = new ListItemContent(6);
   public static final ListItemContent BLOCKLIST_HINT = new ListItemContent(7);
   public static final ListItemContent KEYWORD_HINT = new ListItemContent(8);
   public static final ListItemContent IRREVERSIBLE_TAG = new ListItemContent(9);
   public static final ListItemContent SMS_EMPTY = new ListItemContent(10);
   public static final ListItemContent SMS_INBOX_HINT = new ListItemContent(11);
   /**
    * Selects the switch branch in invoke. Any value other than 0 to 10 falls into the default
    * branch, which is the branch 11 uses.
    */
   public final int variant;

   public ListItemContent(int variant) {
      this.variant = variant;
   }

   /**
    * scope, composer and changed must match the types the chosen branch casts to, or a
    * ClassCastException is thrown; changed must be a Number.
    */
   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      switch (this.variant) {
         case 0: {
            B.c_2 $this$item = (B.c_2)scope;
            N.p_2 $composer = (N.p_2)composer;
            int $changed = ((Number)changed).intValue();
            Intrinsics.checkNotNullParameter($this$item, "$this$item");
            // The Q branch is taken only when the flags have bit 16 set and bit 1 clear and A()
            // returns true. changed 16 qualifies, while 17 or 0 always goes to the content.
            if (($changed & 17) == 16 && $composer.A()) {
               $composer.Q();
            } else {
               // Variants 0, 3, 4 and 10 draw through ComposeScreens.SectionTitle, while 2, 7, 8
               // and the default draw through WidgetComponents.SectionTitle. Changing one set
               // leaves the other untouched.
               ComposeScreens.SectionTitle(Translations.translate("Belum ada pesan atau panggilan WhatsApp yang ditandai."), $composer, 0);
            }

            return Unit.INSTANCE;
         }
         case 1: {
            B.c_2 $this$item = (B.c_2)scope;
            N.p_2 $composer = (N.p_2)composer;
            int $changed = ((Number)changed).intValue();
            Intrinsics.checkNotNullParameter($this$item, "$this$item");
            if (($changed & 17) == 16 && $composer.A()) {
               $composer.Q();
            } else {
               // Variant 1 wraps its text in a container node instead of a plain title. The node's
               // modifier is made from Z.m_2.a and the values 20 and 12.
               Z.p_2 padded = androidx.compose.foundation.layout.a_2.g(Z.m_2.a, 20, 12);
               z.q_2 columnPolicy = z.p_2.a(z.i_2.b, Z.c_2.p, $composer, 0);
               int keyHash = $composer.P;
               N.k0 localMap = $composer.l();
               Z.p_2 materialized = Z.a_2.c($composer, padded);
               w0.j_2.c.getClass();
               w0.h_2 factory = w0.i_2.b;
               // The calls from a0 to o(true) run in the same order in variants 1, 6, 9 and the
               // default: a0; then k with the factory when O_3 is set, or k0 otherwise; three u
               // calls; the conditional key call; a u with the materialized modifier; the child
               // content; and o(true) last. Keep the child content between the final u and
               // o(true).
               $composer.a0();
               if ($composer.O_3) {
                  $composer.k(factory);
               } else {
                  $composer.k0();
               }

               N.c_2.u(w0.i_2.f, $composer, columnPolicy);
               N.c_2.u(w0.i_2.e, $composer, localMap);
               w0.g_2 setKeyHash = w0.i_2.g;
               // s.a_2.i runs when O_3 is set, or when K() returns something other than the
               // keyHash read from P before the node was started.
               if ($composer.O_3 || !Intrinsics.areEqual($composer.K(), keyHash)) {
                  s.a_2.i(keyHash, $composer, keyHash, setKeyHash);
               }

               N.c_2.u(w0.i_2.d, $composer, materialized);
               // Rendered as plain text in AppTheme's muted colour rather than as a section title.
               K.g_2.a(Translations.translate("Zalrolin hanya menyembunyikan notifikasinya. Pesan aslinya tetap tersimpan di aplikasi asal."), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, AppTheme.INSTANCE.getMutedColor(), $composer, 0, 65534);
               $composer.o(true);
            }

            return Unit.INSTANCE;
         }
         case 2: {
            B.c_2 $this$item = (B.c_2)scope;
            N.p_2 $composer = (N.p_2)composer;
            int $changed = ((Number)changed).intValue();
            Intrinsics.checkNotNullParameter($this$item, "$this$item");
            if (($changed & 17) == 16 && $composer.A()) {
               $composer.Q();
            } else {
               // The 14-day retention is part of the fixed text here and is not read from any
               // setting.
               WidgetComponents.SectionTitle(Translations.translate("Log WhatsApp disimpan 14 hari di HP ini, tanpa isi pesan."), $composer, 0);
            }

            return Unit.INSTANCE;
         }
         case 3: {
            B.c_2 $this$item = (B.c_2)scope;
            N.p_2 $composer = (N.p_2)composer;
            int $changed = ((Number)changed).intValue();
            Intrinsics.checkNotNullParameter($this$item, "$this$item");
            if (($changed & 17) == 16 && $composer.A()) {
               $composer.Q();
            } else {
               ComposeScreens.SectionTitle(Translations.translate("Perlindungan WhatsApp mati. Nyalakan di tab Atur."), $composer, 0);
            }

            return Unit.INSTANCE;
         }
         case 4: {
            B.c_2 $this$item = (B.c_2)scope;
            N.p_2 $composer = (N.p_2)composer;
            int $changed = ((Number)changed).intValue();
            Intrinsics.checkNotNullParameter($this$item, "$this$item");
            if (($changed & 17) == 16 && $composer.A()) {
               $composer.Q();
            } else {
               ComposeScreens.SectionTitle(Translations.translate("Filter SMS dan notifikasi belum diizinkan. Beri izin di tab Atur."), $composer, 0);
            }

            return Unit.INSTANCE;
         }
         case 5: {
            z.r_2 $this$row = (z.r_2)scope;
            N.p_2 $composer = (N.p_2)composer;
            int $changed = ((Number)changed).intValue();
            // Variant 5 checks its row scope and then returns without emitting anything, whatever
            // the flags.
            Intrinsics.checkNotNullParameter($this$row, "<this>");
            if (($changed & 17) == 16 && $composer.A()) {
               $composer.Q();
            }

            return Unit.INSTANCE;
         }
         case 6: {
            z.r_2 $this$ListRow = (z.r_2)scope;
            N.p_2 $composer = (N.p_2)composer;
            int $changed = ((Number)changed).intValue();
            Intrinsics.checkNotNullParameter($this$ListRow, "$this$ListRow");
            if (($changed & 17) == 16 && $composer.A()) {
               $composer.Q();
            } else {
               // Variants 6 and 9 share the same row container and padding values. They differ
               // only in the tag text and the BadgeTone: AccentSolid here, Accent in variant 9.
               Z.p_2 padded = androidx.compose.foundation.layout.a_2.j(Z.m_2.a, 0.0F, 6, 0.0F, 0.0F, 13);
               z.V_2 rowPolicy = z.U_2.a(z.i_2.a, Z.c_2.m, $composer, 0);
               int keyHash = $composer.P;
               N.k0 localMap = $composer.l();
               Z.p_2 materialized = Z.a_2.c($composer, padded);
               w0.j_2.c.getClass();
               w0.h_2 factory = w0.i_2.b;
               $composer.a0();
               if ($composer.O_3) {
                  $composer.k(factory);
               } else {
                  $composer.k0();
               }

               N.c_2.u(w0.i_2.f, $composer, rowPolicy);
               N.c_2.u(w0.i_2.e, $composer, localMap);
               w0.g_2 setKeyHash = w0.i_2.g;
               if ($composer.O_3 || !Intrinsics.areEqual($composer.K(), keyHash)) {
                  s.a_2.i(keyHash, $composer, keyHash, setKeyHash);
               }

               N.c_2.u(w0.i_2.d, $composer, materialized);
               WidgetComponents.TagLabel(Translations.translate("Aktif"), BadgeTone.AccentSolid, null, $composer, 48, 4);
               $composer.o(true);
            }

            return Unit.INSTANCE;
         }
         case 7: {
            B.c_2 $this$item = (B.c_2)scope;
            N.p_2 $composer = (N.p_2)composer;
            int $changed = ((Number)changed).intValue();
            Intrinsics.checkNotNullParameter($this$item, "$this$item");
            if (($changed & 17) == 16 && $composer.A()) {
               $composer.Q();
            } else {
               // Variants 7 and 8 explain how blocklist entries and keywords are matched. They
               // only describe the rules and do not apply them.
               WidgetComponents.SectionTitle(Translations.translate("Nomor di daftar ditolak tanpa berdering. Akhiri dengan * untuk memblokir awalan, misalnya 62855123*."), $composer, 0);
            }

            return Unit.INSTANCE;
         }
         case 8: {
            B.c_2 $this$item = (B.c_2)scope;
            N.p_2 $composer = (N.p_2)composer;
            int $changed = ((Number)changed).intValue();
            Intrinsics.checkNotNullParameter($this$item, "$this$item");
            if (($changed & 17) == 16 && $composer.A()) {
               $composer.Q();
            } else {
               WidgetComponents.SectionTitle(Translations.translate("Kata dicocokkan tanpa memedulikan huruf besar, spasi ganda, dan angka pengganti huruf (p1nj0l). Disimpan di HP ini."), $composer, 0);
            }

            return Unit.INSTANCE;
         }
         case 9: {
            z.r_2 $this$ListRow = (z.r_2)scope;
            N.p_2 $composer = (N.p_2)composer;
            int $changed = ((Number)changed).intValue();
            Intrinsics.checkNotNullParameter($this$ListRow, "$this$ListRow");
            if (($changed & 17) == 16 && $composer.A()) {
               $composer.Q();
            } else {
               Z.p_2 padded = androidx.compose.foundation.layout.a_2.j(Z.m_2.a, 0.0F, 6, 0.0F, 0.0F, 13);
               z.V_2 rowPolicy = z.U_2.a(z.i_2.a, Z.c_2.m, $composer, 0);
               int keyHash = $composer.P;
               N.k0 localMap = $composer.l();
               Z.p_2 materialized = Z.a_2.c($composer, padded);
               w0.j_2.c.getClass();
               w0.h_2 factory = w0.i_2.b;
               $composer.a0();
               if ($composer.O_3) {
                  $composer.k(factory);
               } else {
                  $composer.k0();
               }

               N.c_2.u(w0.i_2.f, $composer, rowPolicy);
               N.c_2.u(w0.i_2.e, $composer, localMap);
               w0.g_2 setKeyHash = w0.i_2.g;
               if ($composer.O_3 || !Intrinsics.areEqual($composer.K(), keyHash)) {
                  s.a_2.i(keyHash, $composer, keyHash, setKeyHash);
               }

               N.c_2.u(w0.i_2.d, $composer, materialized);
               // The label warns that the action cannot be undone; apart from the text, the tone
               // is the only visual difference from the active tag.
               WidgetComponents.TagLabel(Translations.translate("Tidak bisa dibatalkan"), BadgeTone.Accent, null, $composer, 48, 4);
               $composer.o(true);
            }

            return Unit.INSTANCE;
         }
         case 10: {
            B.c_2 $this$item = (B.c_2)scope;
            N.p_2 $composer = (N.p_2)composer;
            int $changed = ((Number)changed).intValue();
            Intrinsics.checkNotNullParameter($this$item, "$this$item");
            if (($changed & 17) == 16 && $composer.A()) {
               $composer.Q();
            } else {
               // Points to the history section for quarantined SMS, so an empty list here does not
               // mean nothing arrived.
               ComposeScreens.SectionTitle(Translations.translate("Belum ada SMS. SMS penipuan yang dikarantina ada di Riwayat \u203a Karantina."), $composer, 0);
            }

            return Unit.INSTANCE;
         }
         default: {
            B.c_2 $this$item = (B.c_2)scope;
            N.p_2 $composer = (N.p_2)composer;
            int $changed = ((Number)changed).intValue();
            Intrinsics.checkNotNullParameter($this$item, "$this$item");
            if (($changed & 17) == 16 && $composer.A()) {
               $composer.Q();
            } else {
               // The default branch, used by variant 11, builds a container with the bare Z.m_2.a
               // modifier and no padding. It holds a SectionTitle followed by z.b_2.c with a
               // modifier from d(companion, 24).
               Z.m_2 companion = Z.m_2.a;
               z.q_2 columnPolicy = z.p_2.a(z.i_2.b, Z.c_2.p, $composer, 0);
               int keyHash = $composer.P;
               N.k0 localMap = $composer.l();
               Z.p_2 materialized = Z.a_2.c($composer, companion);
               w0.j_2.c.getClass();
               w0.h_2 factory = w0.i_2.b;
               $composer.a0();
               if ($composer.O_3) {
                  $composer.k(factory);
               } else {
                  $composer.k0();
               }

               N.c_2.u(w0.i_2.f, $composer, columnPolicy);
               N.c_2.u(w0.i_2.e, $composer, localMap);
               w0.g_2 setKeyHash = w0.i_2.g;
               if ($composer.O_3 || !Intrinsics.areEqual($composer.K(), keyHash)) {
                  s.a_2.i(keyHash, $composer, keyHash, setKeyHash);
               }

               N.c_2.u(w0.i_2.d, $composer, materialized);
               WidgetComponents.SectionTitle(Translations.translate("SMS penipuan, pinjol, dan judi tidak masuk ke sini; lihat Riwayat \u203a Karantina. SMS berisi kode OTP dan dari bank selalu masuk."), $composer, 0);
               // This call comes after the title inside the same container, so it follows the
               // text.
               z.b_2.c($composer, androidx.compose.foundation.layout.a_2.d(companion, 24));
               $composer.o(true);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
