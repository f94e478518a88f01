/*
 * Acts on a complaint letter for a report: kind 0 offers it through the system share chooser, and
 * kind 1 copies it to the clipboard with a "Surat disalin" toast. Both build the letter from the
 * report and from the authority picked out of ComplaintLetter.authorities by the index that
 * selection.h() returns. Both set copied to false afterwards.
 */
package app.backup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import app.guard.ui.GuardScreens;
import app.spam.ui.AppState;
import app.spam.ui.ComplaintLetter;
import app.ui.common.Failures;
import K2.Function0;
import x2.Unit;
import id.zalrolin.app.MainActivity;

public final class ReportAction implements Function0 {
    public final int kind;
    public final AppState report;
    public final MainActivity activity;
    public final N.e0_2 selection;
    public final N.Z_2 copied;

    public ReportAction(AppState report, MainActivity activity, N.e0_2 selection, N.Z_2 copied) {
        this.kind = 1;
        this.report = report;
        this.activity = activity;
        this.selection = selection;
        this.copied = copied;
    }

    /**
     * The constructor that takes a scope selects share mode, kind 0; the four-argument one selects
     * copy mode, kind 1.
     */
    public ReportAction(AppState report, z.r_2 scope, N.e0_2 selection, MainActivity activity, N.Z_2 copied) {
        this.kind = 0;
        this.report = report;
        this.selection = selection;
        this.activity = activity;
        this.copied = copied;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Context context = this.activity;
                // The picked element is cast to x2.g_2 and its e field is read as the authority
                // string; an index outside the list throws.
                String authority = (String)((x2.g_2)ComplaintLetter.authorities.get(this.selection.h())).e;
                String letter = ComplaintLetter.buildLetter(this.report, authority);
                try {
                    context.startActivity(Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", letter), Strings.text("Bagikan surat pengaduan")));
                }
                catch (Throwable throwable) {
                    // A failure to start the chooser is passed to Failures.create instead of
                    // propagating, and copied is reset either way.
                    Failures.create(throwable);
                }
                this.copied.setValue(false);
                return Unit.a;
            }
            default: {
                String authority = (String)((x2.g_2)ComplaintLetter.authorities.get(this.selection.h())).e;
                String letter = ComplaintLetter.buildLetter(this.report, authority);
                MainActivity mainActivity = this.activity;
                mainActivity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText((CharSequence)"surat", (CharSequence)letter));
                GuardScreens.showToast(mainActivity, Strings.text("Surat disalin"));
                this.copied.setValue(false);
                return Unit.a;
            }
        }
    }
}
