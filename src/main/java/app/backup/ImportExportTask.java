/*
 * Does the blocking part of a backup export or restore on a worker thread, then hands the outcome
 * to BackupTask on the UI thread. Export writes the encoded backup into resultState. Restore reads
 * the whole chosen document into memory and passes its bytes to BackupCodec.restore. Both use the
 * passphrase text from passphraseState as a char array. Any throwable becomes a failure value, so
 * the UI step still runs after an error.
 */
package app.backup;

import android.content.ContentResolver;
import android.net.Uri;

import app.flow.MutableFlow;
import app.io.StreamUtils;
import app.layout.ArrangementSpacing;
import app.nav.Navigator;
import app.runtime.AppStateRef;
import app.runtime.MutableState;
import app.spam.ui.AppState;
import app.ui.common.ComposeScreens;
import app.util.CompareUtils;
import id.zalrolin.app.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.List;

public final class ImportExportTask implements Runnable {
    public final MainActivity activity;
    public final String action;
    public final MutableState passphraseState;
    public final MutableState resultState;
    public final MutableState uriState;
    public final MutableState busyState;
    public final MutableFlow launcher;
    public final MutableState statusState;
    public final Navigator navigator;
    public final AppState settings;
    public final AppStateRef listRef;

    public ImportExportTask(MutableState passphraseState, MutableState resultState, MutableState uriState, MutableState busyState, MutableState statusState, AppStateRef listRef, Navigator navigator, MutableFlow launcher, MainActivity activity, String action, AppState settings, ArrangementSpacing scope) {
        this.activity = activity;
        this.action = action;
        this.passphraseState = passphraseState;
        this.resultState = resultState;
        this.uriState = uriState;
        this.busyState = busyState;
        this.launcher = launcher;
        this.statusState = statusState;
        this.navigator = navigator;
        this.settings = settings;
        this.listRef = listRef;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        String str = this.action;
        Serializable result;
        // Ekspor atau impor cadangan di luar thread UI, lalu laporkan hasilnya di thread UI.
        try {
            // Only the exact string "export" exports; any other action, including a differently
            // cased one, is treated as a restore.
            if (str.equals("export")) {
                List fileNames = BackupCodec.prefFileNames;
                char[] charArray = ((String) this.passphraseState.getValue()).toCharArray();
                this.resultState.setValue(BackupCodec.export(mainActivity, charArray));
                result = "";
            } else {
                ContentResolver contentResolver = mainActivity.getContentResolver();
                // uriState is read when the task runs, not when it is built.
                Uri uri = (Uri) this.uriState.getValue();
                InputStream openInputStream = contentResolver.openInputStream(uri);
                byte[] bytes;
                try {
                    // The buffer starts at available() or 8192 bytes, whichever is larger: an
                    // available() of 100 gives 8192, and one of 20000 gives 20000.
                    int max = Math.max(8192, openInputStream.available());
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(max);
                    StreamUtils.copy(openInputStream, byteArrayOutputStream);
                    bytes = byteArrayOutputStream.toByteArray();
                } catch (Throwable th) {
                    // On a read error the stream is closed through closeFinally, together with the
                    // error, before the error is rethrown to the outer catch.
                    CompareUtils.closeFinally(openInputStream, th);
                    throw th;
                }
                openInputStream.close();
                List fileNames = BackupCodec.prefFileNames;
                char[] charArray = ((String) this.passphraseState.getValue()).toCharArray();
                result = BackupCodec.restore(mainActivity, bytes, charArray);
            }
        } catch (Throwable th) {
            // Errors from either branch, including open and read failures, become a failure value
            // instead of escaping the thread.
            result = ComposeScreens.toFailure(th);
        }
        // BackupTask gets the result, the action string and the UI states it needs, posted with
        // runOnUiThread.
        mainActivity.runOnUiThread(new BackupTask(result, this.busyState, str, this.launcher, this.statusState, mainActivity, this.navigator, this.settings, this.listRef));
    }
}
