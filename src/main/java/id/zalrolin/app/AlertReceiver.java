/*
 * Handles broadcast actions from notifications and alarms: quiet mode, the weekly report, loan
 * reminders, and allowing or blocking numbers and prefixes. onReceive first loads the saved
 * language so every translated string matches the user's choice. It then dispatches on the intent
 * action: the switch compares hash codes and confirms each with equals, and each matched case
 * returns. An action that matches no case, or whose hash matches but whose text does not, falls
 * through to a second dispatch that runs only when the intent carries a "prefix" extra.
 */
package id.zalrolin.app;


import kotlin.jvm.internal.Intrinsics;

import app.guard.ui.GuardScreens;

import androidx.core.app.NotificationCompat.BigTextStyle;
import androidx.core.app.NotificationCompat.Builder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import app.backup.AppLanguage;
import app.backup.Loan;
import app.backup.Translations;

import app.callfilter.CallFilterUtils;

import kotlin.ResultKt;
import id.zalrolin.app.ui.AppModelKt;




/**
 * Menerima aksi dari notifikasi dan alarm: Mode Tenang, ringkasan mingguan, pengingat
 * cicilan, serta mengizinkan atau memblokir nomor dan awalan.
 */
public final class AlertReceiver extends BroadcastReceiver {

    /**
     * Base for loan reminder ids. The posted id is this plus the loan id modulo 100, so loan 1234
     * gets 4434, while loans 7 and 107 both get 4407 and the later reminder replaces the earlier
     * one.
     */
    private static final int LOAN_NOTIF_ID = 4400;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Receiver bisa jalan tanpa Activity (mis. aksi notifikasi saat proses mati) — pakai
        // bahasa tersimpan agar teks turunannya (notifikasi cicilan) tetap benar.
        AppLanguage.loadSavedLanguage(context);
        String action = intent.getAction();
        // Scan index for the single linear loan lookup below.
        int i = 0;
        if (action != null) {
            switch (action.hashCode()) {
                case -1827319464:
                    if (action.equals("id.zalrolin.QUIET_OFF")) {
                        Quiet.off(context);
                        Toast.makeText(context, Translations.translate("Mode Tenang dimatikan"), 0).show();
                        return;
                    }
                    break;
                case 1226564685:
                    if (action.equals("id.zalrolin.WEEKLY")) {
                        CallFilterUtils.postWeeklyReport(context);
                        return;
                    }
                    break;
                case 90483409:
                    if (action.equals("id.zalrolin.LOAN_DUE")) {
                        LoanStore loanStore = new LoanStore(context);
                        // A missing "loanId" extra reads as 0, and a missing "kind" reads as 1,
                        // which selects the due-today wording.
                        long loanId = intent.getLongExtra("loanId", 0L);
                        int kind = intent.getIntExtra("kind", 1);
                        ArrayList list = loanStore.loans();
                        int size = list.size();
                        Object found = null;
                        // Takes the first stored loan whose id equals loanId; found stays null
                        // when none match.
                        while (i < size) {
                            Object candidate = list.get(i);
                            i++;
                            if (((Loan) candidate).id == loanId) {
                                found = candidate;
                                break;
                            }
                        }
                        Loan loan = (Loan) found;
                        // Lunas / entri terhapus sejak notifikasi dijadwalkan → jangan bunyikan.
                        if (loan == null || loan.paid) {
                            return;
                        }
                        // From here on, the store's own context is used for the channel, the
                        // notification and the PendingIntent.
                        Context ctx = loanStore.ctx;
                        Intrinsics.checkNotNullExpressionValue(ctx, "ctx");
                        // Channels are created before posting so the "filter_summary" channel used
                        // below exists even when no Activity has run in this process.
                        GuardScreens.createNotificationChannels(ctx);
                        // Kind 0 gives the three-days-ahead wording with the formatted due date;
                        // any other kind gives the due-today wording.
                        String dueText = kind == 0 ? Translations.format("Jatuh tempo 3 hari lagi, {0}. ",
                                LoanStore.fmtDate(loan.due)) : Translations.translate("Jatuh tempo hari ini. ");
                        String amountText = LoanStore.fmtAmount(loan.amount);
                        String note = loan.note;
                        // An empty note adds nothing; otherwise it follows a " · " separator, like
                        // the one between lender and amount.
                        String noteText = note.length() > 0 ? " · " + note : "";
                        String message = dueText + loan.lender + " · " + amountText + noteText + Translations.translate(". Bayar lewat jalur resmi penyelenggara, bukan lewat tautan atau rekening dari pesan.");
                        Builder builder = new Builder(ctx, "filter_summary");
                        builder.setSmallIcon(R.drawable.ic_stat);
                        builder.setContentTitle(Translations.format("Pengingat cicilan: {0}", loan.lender));
                        builder.setContentText(message);
                        // The same message goes into BigTextStyle so the expanded notification
                        // shows it in full rather than one truncated line.
                        BigTextStyle bigTextStyle = new BigTextStyle();
                        bigTextStyle.bigText(message);
                        builder.setStyle(bigTextStyle);
                        // Dismisses the reminder when it is tapped.
                        builder.setAutoCancel(true);
                        // With FLAG_ACTIVITY_SINGLE_TOP a running MainActivity gets onNewIntent
                        // with page=loans. Request code 30 is shared by every loan reminder, so
                        // they all point at one PendingIntent.
                        builder.setContentIntent(PendingIntent.getActivity(ctx, 30, new Intent(ctx, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("page", "loans"), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                        Notification notification = builder.build();
                        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
                        try {
                            // Any throwable from getSystemService or notify is caught below. The
                            // Result built by createFailure is discarded, so the failure is
                            // ignored and the receiver returns normally.
                            ctx.getSystemService(NotificationManager.class).notify((int) (loanId % 100) + LOAN_NOTIF_ID, notification);
                            return;
                        } catch (Throwable e) {
                            ResultKt.createFailure(e);
                            return;
                        }
                    }
                    break;
                case -1991956850:
                    if (action.equals("id.zalrolin.QUIET_EXPIRED")) {
                        Quiet.expired(context);
                        return;
                    }
                    break;
                case 1693407211:
                    if (action.equals("id.zalrolin.ALLOW_NUMBER")) {
                        // Without a "number" extra, handling ends with no store change and no
                        // toast.
                        String number = intent.getStringExtra("number");
                        if (number == null) {
                            return;
                        }
                        // The number is added to the allow list, then the notification posted
                        // under id 4304 is cancelled.
                        new BlockStore(context).allow(number);
                        try {
                            context.getSystemService(NotificationManager.class).cancel(4304);
                        } catch (Throwable e) {
                            ResultKt.createFailure(e);
                        }
                        Toast.makeText(context, AppModelKt.prettyNumber(number) + " diizinkan", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    break;
                case 2008678951:
                    if (action.equals("id.zalrolin.BLOCK_NUMBER")) {
                        String number = intent.getStringExtra("number");
                        if (number == null) {
                            return;
                        }
                        // add takes a list, so the single number is wrapped. As with allowing,
                        // notification 4304 is cancelled and a toast shows the formatted number.
                        new BlockStore(context).add(CollectionsKt.listOf(number));
                        try {
                            context.getSystemService(NotificationManager.class).cancel(4304);
                        } catch (Throwable e) {
                            ResultKt.createFailure(e);
                        }
                        Toast.makeText(context, AppModelKt.prettyNumber(number) + " diblokir", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    break;
            }
        }
        // Reached only when no earlier case returned. Without a "prefix" extra, nothing else
        // happens.
        String prefix = intent.getStringExtra("prefix");
        if (prefix != null) {
            String prefixAction = intent.getAction();
            if (prefixAction != null) {
                // Hash first, then equals. Any action other than the two prefix actions does
                // nothing.
                int hashCode = prefixAction.hashCode();
                if (hashCode != -1681515053) {
                    if (hashCode == 2062932336 && prefixAction.equals("id.zalrolin.BLOCK_PREFIX")) {
                        // Blocking is handed to Burst.accept. The toast shows the formatted prefix
                        // followed by an ellipsis.
                        Burst.INSTANCE.accept(context, prefix);
                        Toast.makeText(context, "Awalan " + AppModelKt.prettyNumber(prefix) + "… diblokir", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (prefixAction.equals("id.zalrolin.DISMISS_PREFIX")) {
                    // The prefix suggestion is marked "dismissed" in the store, then the
                    // notification posted under id 4302 is cancelled.
                    new BlockStore(context).setSuggestionStatus(prefix, "dismissed");
                    try {
                        context.getSystemService(NotificationManager.class).cancel(4302);
                        return;
                    } catch (Throwable e) {
                        ResultKt.createFailure(e);
                        return;
                    }
                }
            }
        }
    }
}
