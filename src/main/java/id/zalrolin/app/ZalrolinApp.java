package id.zalrolin.app;

import android.app.Application;

import app.backup.AppLanguage;
import id.zalrolin.app.wa.WaEngineService;
import id.zalrolin.engine.mobile.Mobile;

/** Kelas Application; memuat bahasa tersimpan saat proses dimulai. */
public final class ZalrolinApp extends Application {

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        // Language is loaded here at process start, so receivers and services that run without an
        // activity use the saved language.
        AppLanguage.loadSavedLanguage(this); // terapkan bahasa pilihan pengguna sebelum UI digambar
        // The engine's own settings (threshold, keywords, bias, lists) load from its data folder.
        Mobile.open(WaEngineService.engineDir(this).getAbsolutePath());
    }
}
