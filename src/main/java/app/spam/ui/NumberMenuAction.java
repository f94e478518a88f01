/*
 * Handles four menu choices for a call event, chosen by kind: start an SMS batch task for the
 * sender, call markCall with false or with true, or copy the formatted number to the clipboard.
 */
package app.spam.ui;

import android.content.ClipData;
import android.content.ClipboardManager;

import app.backup.SmsBatchTask;
import app.guard.ui.GuardScreens;
import app.state.StateHolder;
import id.zalrolin.app.MainActivity;

public final class NumberMenuAction implements K2.a_2 {
    public final int kind;
    public final StateHolder holder;
    public final SpamCallEvent event;

    public NumberMenuAction(StateHolder holder, SpamCallEvent event, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.event = event;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                String nomor = this.event.sender;
                StateHolder batchHolder = this.holder;
                MainActivity batchActivity = (MainActivity) batchHolder.activity;
                AppState state = (AppState) batchHolder.settings;
                N.e0_2 appRef = (N.e0_2) batchHolder.appRef;
                V2.B_2 scope = (V2.B_2) batchHolder.navigator;
                // SmsBatchTask runs on a new plain thread, so c returns without waiting for it.
                new Thread(new SmsBatchTask(batchHolder, batchActivity, nomor, scope, state, appRef)).start();
                return x2.n_2.a;
            case 1:
                this.holder.markCall(this.event, false);
                return x2.n_2.a;
            case 2:
                this.holder.markCall(this.event, true);
                return x2.n_2.a;
            default:
                // The clipboard receives the formatted number, not the raw sender, under the clip
                // label "nomor". A fixed toast then confirms the copy.
                String text = ScreeningTextKt.formatPhoneNumber(this.event.sender);
                StateHolder copyHolder = this.holder;
                MainActivity copyActivity = (MainActivity) copyHolder.activity;
                copyActivity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("nomor", text));
                GuardScreens.showToast(copyActivity, "Disalin");
                return x2.n_2.a;
        }
    }
}
