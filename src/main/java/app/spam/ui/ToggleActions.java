/*
 * Runs one settings action per instance, chosen by kind when invoked with no arguments. Most kinds
 * read a boolean from the settings state, write its negation to one of the screen state's
 * preference stores (waStore, callStore or settingsStore) and then call GuardScreens.launchRefresh
 * with the handler's navigator, screen state and refresher. The permission and access kinds check
 * a grant first and only launch a request when it is missing, and the app-lock kind checks device
 * authentication support before prompting. Kind 3 hands its refresh inputs to a background task
 * instead of refreshing directly.
 */
package app.spam.ui;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.util.Log;

import app.backup.LockEnableCallback;
import app.backup.LockToggleCallback;
import app.backup.ServiceActionHandler;
import app.backup.SystemBlockTask;
import app.backup.Translations;
import app.guard.ui.GuardActions;
import app.guard.ui.GuardScreens;
import dialogs.DialogActions;
import id.zalrolin.app.MainActivity;
import id.zalrolin.engine.mobile.Mobile;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import prefs.PrefsHelper;
import scheduling.WeeklyReportScheduler;

/** Settings toggle and action callbacks; kind selects which. */
public final class ToggleActions implements Function0 {

    /**
     * Selects the branch in invoke; 0 to 16 have their own cases, and any other value, including
     * negatives, runs the default apkGuard toggle.
     */
    public final int kind;
    /**
     * Supplies the activity, navigator, refresher, launchers and the screenState whose stores are
     * written.
     */
    public final ServiceActionHandler context;
    /**
     * Current values and permission checks are read from here, while writes and refreshes go to
     * context.screenState, which need not be this same object.
     */
    public final AppState settings;

    public ToggleActions(ServiceActionHandler context, AppState settings, int kind) {
        this.kind = kind;
        this.context = context;
        this.settings = settings;
    }

    /**
     * Sets the same fields as the other constructor with the first two parameters swapped, so
     * either argument order builds an equivalent action.
     */
    public ToggleActions(AppState settings, ServiceActionHandler context, int kind) {
        this.kind = kind;
        this.settings = settings;
        this.context = context;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            // Flips ml in waStore, then tells the engine. The preference is written first, and a
            // throw from Mobile.setMLEnabled is caught and dropped, so the refresh always runs and
            // the stored flag stays flipped even when the engine call fails.
            case 0: {
                // The Boolean cast unboxes the state value, so a null value would throw before
                // anything is written.
                boolean enabled = !(Boolean) settings.mlEnabled.getValue();
                ServiceActionHandler handler = context;
                AppState state = handler.screenState;
                PrefsHelper.putBoolean(state.waStore.prefs, "ml", enabled);
                try {
                    Mobile.setMLEnabled(enabled);
                } catch (Throwable t) {
                    v.f_2.z(t);
                }
                GuardScreens.launchRefresh(handler.navigator, state, handler.refresher);
                return Unit.INSTANCE;
            }
            case 1: {
                boolean enabled = !(Boolean) settings.deleteDirect.getValue();
                ServiceActionHandler handler = context;
                AppState state = handler.screenState;
                // delete_direct lives in callStore, not settingsStore, so anything reading it must
                // use that store.
                PrefsHelper.putBoolean(state.callStore.prefs, "delete_direct", enabled);
                GuardScreens.launchRefresh(handler.navigator, state, handler.refresher);
                return Unit.INSTANCE;
            }
            case 2: {
                boolean enabled = !settings.isEnabled();
                ServiceActionHandler handler = context;
                AppState state = handler.screenState;
                // This enabled key is in settingsStore; kind 14 writes a separate enabled key in
                // waStore, so the two never overwrite each other.
                PrefsHelper.putBoolean(state.settingsStore.prefs, "enabled", enabled);
                GuardScreens.launchRefresh(handler.navigator, state, handler.refresher);
                return Unit.INSTANCE;
            }
            case 3: {
                boolean enabled = !(Boolean) settings.systemBlock.getValue();
                ServiceActionHandler handler = context;
                // Written with a direct editor apply rather than PrefsHelper. No refresh is
                // launched here; the SystemBlockTask thread receives the new value together with
                // the activity, navigator, state and refresher.
                handler.screenState.callStore.prefs.edit().putBoolean("system_block", enabled).apply();
                new Thread(new SystemBlockTask(enabled, handler.activity, handler.navigator,
                        handler.screenState, handler.refresher)).start();
                return Unit.INSTANCE;
            }
            case 4:
                // Only requests the permission when it is missing; once granted, a tap does
                // nothing, since there is no stored flag to flip.
                if (!settings.hasNotificationPermission()) {
                    GuardScreens.requestNotificationPermission(context.notificationLauncher);
                }
                return Unit.INSTANCE;
            case 5: {
                boolean enabled = !(Boolean) settings.weeklyReport.getValue();
                ServiceActionHandler handler = context;
                AppState state = handler.screenState;
                PrefsHelper.putBoolean(state.settingsStore.prefs, "weeklyReport", enabled);
                // Rescheduling follows the write and uses the activity as its context; the refresh
                // comes last.
                WeeklyReportScheduler.reschedule(handler.activity);
                GuardScreens.launchRefresh(handler.navigator, state, handler.refresher);
                return Unit.INSTANCE;
            }
            case 6: {
                Unit unit = Unit.INSTANCE;
                // The disguise is switched through GuardActions.setDisguised to the negation of
                // this current value, and the outcome is kept in result so the toasts below can
                // tell success from a throw.
                boolean disguised = (Boolean) settings.disguised.getValue();
                boolean enabled = !disguised;
                ServiceActionHandler handler = context;
                MainActivity activity = handler.activity;
                Object result;
                try {
                    GuardActions.setDisguised(activity, enabled);
                    result = unit;
                } catch (Throwable t) {
                    result = v.f_2.z(t);
                }
                // The success toast wording is picked from the old value: disguised false means
                // the disguise was just turned on, so the first text is shown.
                if (!(result instanceof x2.i_2)) {
                    GuardScreens.showToast(activity,
                            Translations.translate(!disguised
                                    ? "Ikon launcher kini \"Catatan\""
                                    : "Ikon Zalrolin dikembalikan"));
                }
                // This check runs independently of the one above; a failure toast carries the
                // exception message, and the refresh below runs in every outcome.
                Throwable error = x2.j_2.a(result);
                if (error != null) {
                    GuardScreens.showToast(activity, "Gagal: " + error.getMessage());
                }
                AppState state = handler.screenState;
                N.e0_2 refresher = handler.refresher;
                GuardScreens.launchRefresh(handler.navigator, state, refresher);
                return unit;
            }
            case 7: {
                // When the lock is on, turning it off needs a successful authentication handled by
                // LockToggleCallback; when it is off, device support is checked first, and only a
                // status of 0 leads to the enable prompt with LockEnableCallback.
                boolean locked = (Boolean) settings.appLock.getValue();
                ServiceActionHandler handler = context;
                MainActivity activity = handler.activity;
                N.e0_2 refresher = handler.refresher;
                V2.B_2 navigator = handler.navigator;
                AppState state = handler.screenState;
                if (locked) {
                    GuardActions.authenticate(activity, Translations.translate("Matikan kunci aplikasi"),
                            Translations.translate("Konfirmasi dengan sidik jari, wajah, atau PIN HP"),
                            new LockToggleCallback(state, navigator, refresher, 1),
                            new DialogActions(9));
                } else {
                    // Availability check for biometric-weak or device-credential authentication (0x80FF).
                    Context applicationContext = activity.getApplicationContext();
                    // sdk and sdkInt hold the same SDK_INT reading; the first decides whether a
                    // fingerprint fallback object is built, and the second drives the checks
                    // below.
                    int sdk = Build.VERSION.SDK_INT;
                    BiometricManager manager = p.m_2.b(applicationContext);
                    L0.a_2 fingerprintCompat;
                    // The fingerprint fallback is only built up to API 29, because only the pre-30
                    // branches below use it.
                    if (sdk <= 29) {
                        fingerprintCompat = new L0.a_2(applicationContext, (byte) 0);
                    } else {
                        fingerprintCompat = null;
                    }
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Status starts at 1 and stays there when a needed manager is null, so those
                    // paths end in the screen-lock toast.
                    int status = 1;
                    // From API 30 the query with the 33023 mask goes to the biometric manager, and
                    // its answer becomes the status.
                    if (sdkInt >= 30) {
                        if (manager == null) {
                            Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
                        } else {
                            status = p.n_2.a(manager, 33023);
                        }
                    } else if (p.y_2.a(applicationContext) != null) {
                        // When allowsDeviceCredential accepts the mask, the keyguard alone
                        // decides: 11 if it is null or p.y_2.b returns false, and 0 otherwise.
                        if (GuardScreens.allowsDeviceCredential(33023)) {
                            KeyguardManager keyguard = p.y_2.a(applicationContext);
                            if (keyguard == null ? true : !p.y_2.b(keyguard)) {
                                status = 11;
                            } else {
                                status = 0;
                            }
                        } else if (sdkInt == 29) {
                            if (manager == null) {
                                Log.e("BiometricManager",
                                        "Failure in canAuthenticate(). BiometricManager was null.");
                            } else {
                                status = p.m_2.a(manager);
                            }
                        } else if (fingerprintCompat == null) {
                            Log.e("BiometricManager", "Failure in canAuthenticate(). FingerprintManager was null.");
                        } else {
                            // Below API 29 fingerprint hardware and then enrollment are checked:
                            // no hardware gives 12, no enrolled fingerprint gives 11, and both
                            // present give 0. Example: API 28 with hardware but nothing enrolled
                            // gives 11 and shows the screen-lock toast.
                            Context compatContext = fingerprintCompat.d;
                            FingerprintManager detector = L0.a_2.c(compatContext);
                            if (detector == null || !detector.isHardwareDetected()) {
                                status = 12;
                            } else {
                                FingerprintManager enrolled = L0.a_2.c(compatContext);
                                if (enrolled == null || !enrolled.hasEnrolledFingerprints()) {
                                    status = 11;
                                } else {
                                    status = 0;
                                }
                            }
                        }
                    } else {
                        status = 12;
                    }
                    // 0, 11 and 12 follow the platform BiometricManager success, none-enrolled and
                    // no-hardware codes; any non-zero status, including the initial 1, only shows
                    // a toast and enables nothing.
                    if (status == 0) {
                        GuardActions.authenticate(activity, Translations.translate("Hidupkan kunci aplikasi"),
                                Translations.translate("Konfirmasi dengan sidik jari, wajah, atau PIN HP"),
                                new LockEnableCallback(state, activity, navigator, refresher),
                                new DialogActions(10));
                    } else {
                        GuardScreens.showToast(activity,
                                Translations.translate("Atur kunci layar HP dulu (PIN, pola, sidik jari)"));
                    }
                }
                return Unit.INSTANCE;
            }
            case 8: {
                AppState current = settings;
                // Without contact permission the tap only launches the READ_CONTACTS request and
                // nothing is toggled; a later tap after the grant flips blockUnknown.
                boolean granted = current.hasContactsPermission();
                ServiceActionHandler handler = context;
                if (!granted) {
                    handler.permissionLauncher.B0("android.permission.READ_CONTACTS");
                } else {
                    boolean enabled = !current.isBlockUnknown();
                    AppState state = handler.screenState;
                    PrefsHelper.putBoolean(state.settingsStore.prefs, "blockUnknown", enabled);
                    GuardScreens.launchRefresh(handler.navigator, state, handler.refresher);
                }
                return Unit.INSTANCE;
            }
            // Kinds 9 to 12 share one pattern: negate the value read from settings, store it in
            // settingsStore under the key named in the call, then refresh.
            case 9: {
                boolean enabled = !settings.isScheduleOn();
                ServiceActionHandler handler = context;
                AppState state = handler.screenState;
                PrefsHelper.putBoolean(state.settingsStore.prefs, "scheduleOn", enabled);
                GuardScreens.launchRefresh(handler.navigator, state, handler.refresher);
                return Unit.INSTANCE;
            }
            case 10: {
                boolean enabled = !(Boolean) settings.blockHidden.getValue();
                ServiceActionHandler handler = context;
                AppState state = handler.screenState;
                PrefsHelper.putBoolean(state.settingsStore.prefs, "blockHidden", enabled);
                GuardScreens.launchRefresh(handler.navigator, state, handler.refresher);
                return Unit.INSTANCE;
            }
            case 11: {
                boolean enabled = !(Boolean) settings.repeatAllow.getValue();
                ServiceActionHandler handler = context;
                AppState state = handler.screenState;
                PrefsHelper.putBoolean(state.settingsStore.prefs, "repeatAllow", enabled);
                GuardScreens.launchRefresh(handler.navigator, state, handler.refresher);
                return Unit.INSTANCE;
            }
            case 12: {
                boolean enabled = !(Boolean) settings.burstEnabled.getValue();
                ServiceActionHandler handler = context;
                AppState state = handler.screenState;
                PrefsHelper.putBoolean(state.settingsStore.prefs, "burstEnabled", enabled);
                GuardScreens.launchRefresh(handler.navigator, state, handler.refresher);
                return Unit.INSTANCE;
            }
            case 13:
                // Only launches the access request when hasAccess is false; nothing is stored
                // here.
                if (!settings.hasAccess()) {
                    ServiceActionHandler handler = context;
                    GuardScreens.requestAccess(handler.activity, handler.accessLauncher);
                }
                return Unit.INSTANCE;
            case 14: {
                AppState current = settings;
                // Without notification access the system settings screen is opened instead of
                // toggling; once access is granted, the tap flips enabled in waStore.
                boolean granted = current.hasNotificationAccess();
                ServiceActionHandler handler = context;
                if (!granted) {
                    GuardScreens.openNotificationAccess(handler.activity);
                } else {
                    boolean enabled = !current.isWaEnabled();
                    AppState state = handler.screenState;
                    PrefsHelper.putBoolean(state.waStore.prefs, "enabled", enabled);
                    GuardScreens.launchRefresh(handler.navigator, state, handler.refresher);
                }
                return Unit.INSTANCE;
            }
            // Kinds 15, 16 and the default negate their flag and write it to waStore under the key
            // named in the call, the same store kind 0 uses, then refresh.
            case 15: {
                boolean enabled = !(Boolean) settings.sms.getValue();
                ServiceActionHandler handler = context;
                AppState state = handler.screenState;
                PrefsHelper.putBoolean(state.waStore.prefs, "sms", enabled);
                GuardScreens.launchRefresh(handler.navigator, state, handler.refresher);
                return Unit.INSTANCE;
            }
            case 16: {
                boolean enabled = !(Boolean) settings.whatsapp.getValue();
                ServiceActionHandler handler = context;
                AppState state = handler.screenState;
                PrefsHelper.putBoolean(state.waStore.prefs, "whatsapp", enabled);
                GuardScreens.launchRefresh(handler.navigator, state, handler.refresher);
                return Unit.INSTANCE;
            }
            default: {
                boolean enabled = !(Boolean) settings.apkGuard.getValue();
                ServiceActionHandler handler = context;
                AppState state = handler.screenState;
                PrefsHelper.putBoolean(state.waStore.prefs, "apkGuard", enabled);
                GuardScreens.launchRefresh(handler.navigator, state, handler.refresher);
                return Unit.INSTANCE;
            }
        }
    }
}
