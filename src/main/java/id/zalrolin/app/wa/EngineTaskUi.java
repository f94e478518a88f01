package id.zalrolin.app.wa;

import state.AppStateRef;
import state.MutableState;
import navigation.Navigator;
import android.app.Activity;
import id.zalrolin.app.MainActivity;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import app.backup.ChainReportBuilder;
import app.backup.HeldStore;
import app.backup.SmsDeleteTask;
import collections.EmptyList;
import app.ui.common.AppScreens;
import app.ui.common.ComposeScreens;
import emoji.EmojiInitTarget;
import font.FontProvider;
import font.FontProviderHolder;
import font.FontRequestCallback;
import app.guard.ui.GuardScreens;
import screens.ReportScreens;
import app.sms.filter.SmsInboundTwins;
import app.sms.filter.SmsNotifier;
import app.spam.ui.AppState;
import util.ColorPair;
import util.Failure;

// The kinds of EngineTask that only the Java screens would construct (nothing in the tree does),
// and the EmojiCompat font loading (library internals); left out of the build.
final class EngineTaskUi {
    final int kind;
    final Object first;
    final Object second;
    final Object third;

    /**
     * The obj argument is dropped and the remaining arguments shift down one slot, so first holds
     * the activity.
     */
    EngineTaskUi(Object obj, MainActivity mainActivity, Object third, Object fourth, int i) {
        this.kind = i;
        this.first = mainActivity;
        this.second = third;
        this.third = fourth;
    }

    void runUi(int kind, Object first, Object second, Object third) {
        switch (kind) {
            case 1:
                AppState st = (AppState) this.first;
                // Both chains are verified here and the summary is built, then only the finished
                // ChainReportBuilder is posted to the UI thread, where it writes into the
                // MutableState in third.
                ColorPair retention = st.settingsStore.verifyLogChain();
                boolean retentionOk = ((Boolean) retention.first).booleanValue();
                int retentionCount = ((Number) retention.second).intValue();
                HeldStore contactsStore = st.contactsStore;
                ColorPair phoneBook = contactsStore.verifyChain();
                boolean phoneBookOk = ((Boolean) phoneBook.first).booleanValue();
                int phoneBookCount = ((Number) phoneBook.second).intValue();
                String retentionLast = st.settingsStore.getLatestLogHash();
                String phoneBookLast = contactsStore.getLatestPreview();
                ChainReportBuilder report = new ChainReportBuilder(retentionOk, retentionCount, phoneBookOk, phoneBookCount, retentionLast, phoneBookLast, (MutableState) this.third);
                ((MainActivity) this.second).runOnUiThread(report);
                return;
            case 2:
                ((MutableState) second).setValue(Boolean.FALSE);
                ((MutableState) third).setValue((List) first);
                return;
            case 3:
                Activity activity = (MainActivity) this.first;
                Object scanned;
                try {
                    scanned = SmsNotifier.scanInbox(activity);
                } catch (Throwable th) {
                    scanned = ComposeScreens.toFailure(th);
                }
                // A failed scan is published as an empty list
                EmptyList emptyList = EmptyList.INSTANCE;
                // Re-posting as kind 2 on the UI thread keeps both state writes off this thread.
                List found = (List) (scanned instanceof Failure ? emptyList : scanned);
                activity.runOnUiThread(() -> runUi(2, found, this.second, this.third));
                return;
            case 4:
                GuardScreens.launchRefresh((Navigator) this.first, (AppState) this.second, (AppStateRef) this.third);
                return;
            case 5:
                MainActivity mainActivity2 = (MainActivity) this.first;
                String str = (String) this.second;
                String str2 = (String) this.third;
                Object sent;
                try {
                    sent = SmsInboundTwins.sendSms(mainActivity2, str, str2);
                } catch (Throwable th2) {
                    sent = ComposeScreens.toFailure(th2);
                }
                // A failed send becomes id 0, and SmsDeleteTask still runs with that value.
                long longValue = ((Number) (sent instanceof Failure ? 0L : sent)).longValue();
                mainActivity2.runOnUiThread(new SmsDeleteTask(longValue, mainActivity2));
                return;
            default:
                EmojiInitTarget target = (EmojiInitTarget) this.first;
                AppScreens loaderCallback = (AppScreens) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    FontProviderHolder providerHolder = ReportScreens.findEmojiFontProvider(target.context);
                    if (providerHolder == null) {
                        // A missing provider is thrown here so that it reaches the same failure
                        // path as a load error.
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontProvider fontProvider = (FontProvider) providerHolder.provider;
                    // The executor is set under the provider's lock before load starts, so the
                    // load sees it.
                    synchronized (fontProvider.lock) {
                        fontProvider.executor = threadPoolExecutor;
                    }
                    providerHolder.provider.load(new FontRequestCallback(loaderCallback, threadPoolExecutor));
                    return;
                } catch (Throwable t) {
                    loaderCallback.onFailure(t);
                    // On any failure the executor passed in is shut down, because nothing else
                    // will use it.
                    threadPoolExecutor.shutdown();
                    return;
                }
        }
    }
}
