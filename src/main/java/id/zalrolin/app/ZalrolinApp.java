package id.zalrolin.app;

import android.app.Application;

import app.backup.AppLanguage;

/** Kelas Application; memuat bahasa tersimpan saat proses dimulai. */
public final class ZalrolinApp extends Application {

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        // Language is loaded here at process start, so receivers and services that run without an
        // activity use the saved language.
        AppLanguage.loadSavedLanguage(this); // terapkan bahasa pilihan pengguna sebelum UI digambar
    }
}
