/*
 * For kind 0, collects the log files that exist out of three fixed names in the logs folder under
 * the directory from I0.g_2.h. If there are any, it writes them with a status.json entry into a
 * fixed zip under the cache's diag folder, then posts UiTask kind 10 with that file on the UI
 * thread. With no logs it posts a new instance of kind 1, which shows a toast; any other kind
 * shows a different toast. Any Throwable that escapes run is rethrown through sneakyThrow without
 * being wrapped.
 */
package app.backup;

import id.zalrolin.app.MainActivity;
import id.zalrolin.app.wa.WaEngineService;
import id.zalrolin.engine.mobile.Mobile;
import app.actions.UiTask;
import app.guard.ui.GuardScreens;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** kind 0: kemas log diagnostik dan status mesin ke berkas zip; kind lain: tampilkan toast. */
public final class DiagnosticsExporter implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public DiagnosticsExporter(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            MainActivity activity = this.activity;
            switch (kind) {
                case 0:
                    {
                        int engineState = WaEngineService.engineState;
                        File base = I0.g_2.h(activity);
                        File logDir = new File(base, "logs");
                        // The names become File objects in this order, so zip entries follow the
                        // order bot.log, bot.log.1, detections.jsonl, with absent files skipped.
                        Iterable names = y2.j_2.L(new String[]{"bot.log", "bot.log.1", "detections.jsonl"});
                        int count = y2.m_2.A(names);
                        ArrayList files = new ArrayList(count);
                        for (Iterator it = names.iterator(); it.hasNext();) {
                            files.add(new File(logDir, (String) it.next()));
                        }
                        ArrayList existing = new ArrayList();
                        int size = files.size();
                        // entryIndex is only advanced inside the zip loop, one step per existing
                        // file, and ends equal to existing.size().
                        int entryIndex = 0;
                        int scanIndex = 0;
                        while (scanIndex < size) {
                            Object file = files.get(scanIndex);
                            scanIndex++;
                            // Existence is checked only here. A file deleted after this point
                            // makes new FileInputStream throw while zipping, which ends the export
                            // with that error.
                            if (((File) file).exists()) {
                                existing.add(file);
                            }
                        }
                        // With no log file at all nothing is written, not even status.json, and
                        // control falls through to the kind 1 toast.
                        if (!existing.isEmpty()) {
                            File cacheDir = activity.getCacheDir();
                            File diagDir = new File(cacheDir, "diag");
                            // The mkdirs result is ignored. If the folder cannot be made, the
                            // FileOutputStream below throws and run rethrows it.
                            diagDir.mkdirs();
                            // The same name is used on every run, so FileOutputStream truncates
                            // and replaces the previous export.
                            File zip = new File(diagDir, "zalrolin-diagnostik.zip");
                            FileOutputStream outputStream = new FileOutputStream(zip);
                            ZipOutputStream zipOut = new ZipOutputStream(outputStream);
                            Throwable failure;
                            // Every failure inside this block is kept in failure and leaves
                            // through a break. The code after the block can then throw it, with
                            // zipOut handed to N2.a_2.s in a finally.
                            outer: {
                                int existingCount;
                                try {
                                    existingCount = existing.size();
                                } catch (Throwable error) {
                                    failure = error;
                                    break outer;
                                }
                                while (true) {
                                    FileInputStream input;
                                    entry: {
                                        try {
                                            // Each pass either opens the next existing file and
                                            // leaves the entry block with its stream, or, once all
                                            // files are added, writes status.json and finishes the
                                            // zip.
                                            if (entryIndex < existingCount) {
                                                Object item = existing.get(entryIndex);
                                                entryIndex++;
                                                File file = (File) item;
                                                String name = file.getName();
                                                // Entries use only the file name, so the zip is
                                                // flat. The three names are distinct, so
                                                // putNextEntry never meets a duplicate name.
                                                zipOut.putNextEntry(new ZipEntry(name));
                                                input = new FileInputStream(file);
                                                break entry;
                                            }
                                            zipOut.putNextEntry(new ZipEntry("status.json"));
                                            String json;
                                            // When Mobile is not running the entry holds an empty
                                            // JSON object, so a finished zip always contains
                                            // status.json.
                                            if (Mobile.isRunning()) json = Mobile.statusJSON();
                                            else json = "{}";
                                            L2.k_2.b(json);
                                            byte[] bytes = json.getBytes(T2.a_2.a);
                                            L2.k_2.d(bytes, "getBytes(...)");
                                            zipOut.write(bytes);
                                            zipOut.closeEntry();
                                        } catch (Throwable error) {
                                            failure = error;
                                            break;
                                        }
                                        // Success path only. zipOut is closed here to finish the
                                        // archive before UiTask kind 10 gets the file, and the
                                        // return skips the no-logs toast.
                                        zipOut.close();
                                        activity.runOnUiThread(new UiTask(10, zip, activity));
                                        return;
                                    }
                                    // o0.c_2.q receives the open file stream and the zip stream
                                    // for the current entry. If it throws, input and that error go
                                    // to N2.a_2.s, and the copy error, or whatever that call
                                    // throws, becomes failure.
                                    try {
                                        o0.c_2.q(input, zipOut);
                                    } catch (Throwable error) {
                                        try {
                                            throw error;
                                        } catch (Throwable rethrown) {
                                            try {
                                                N2.a_2.s(input, error);
                                                throw rethrown;
                                            } catch (Throwable closeError) {
                                                failure = closeError;
                                                break;
                                            }
                                        }
                                    }
                                    // The file stream is closed before the zip entry. An error in
                                    // either ends the loop with that error as failure.
                                    try {
                                        input.close();
                                        zipOut.closeEntry();
                                    } catch (Throwable error) {
                                        failure = error;
                                        break;
                                    }
                                }
                            }
                            // Reached only after a break. failure is thrown, the finally passes
                            // zipOut and that error to N2.a_2.s, and the throw reaches the outer
                            // catch, so the toast line below is skipped.
                            try {
                                throw failure;
                            } finally {
                                N2.a_2.s(zipOut, failure);
                            }
                        }
                        // Only reached when no log file exists, because the zip path either
                        // returns or throws. The new instance with kind 1 shows the toast on the
                        // UI thread.
                        activity.runOnUiThread(new DiagnosticsExporter(activity, 1));
                        return;
                    }
                case 1:
                    GuardScreens.showToast(activity, Translations.translate("Belum ada log"));
                    return;
                default:
                    GuardScreens.showToast(activity, Translations.translate("Percakapan dihapus"));
                    return;
            }
        } catch (Throwable thrown) {
            // Lets checked exceptions such as IOException leave run unchanged even though
            // Runnable.run declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Melempar ulang Throwable apa pun tanpa perlu dideklarasikan.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged.
        // The RuntimeException return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
