/*
 * Runnable that runs one UI or service action, picked by kind, on whichever thread it is posted
 * to, reading two untyped slots whose meaning depends on the kind. Several kinds are queued from
 * other threads: ActivityInitLambda posts kind 0 to the main looper, and kind 9 runs a self-test
 * and then queues kind 11 with runOnUiThread to show the text. Kinds 3, 7, 8 and 9 turn errors
 * into Failure values and show or log them instead of throwing.
 */
package app.actions;

import uistate.UiState;
import uistate.AppStateRef;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.ViewGroup;

import app.spam.ui.AppState;
import core.Failure;
import core.Results;
import core.UnitValue;
import fonts.FontCallback;
import fragment.HostActivity;
import helpers.AudioUtils;
import app.guard.ui.LambdaActionRunner;
import helpers.PhoneFormatter;
import id.zalrolin.app.MainActivity;
import id.zalrolin.app.wa.AppStore;
import id.zalrolin.app.wa.WaEngineService;
import id.zalrolin.app.wa.WaEventHub;
import id.zalrolin.engine.mobile.Mobile;
import navigation.Navigator;
import pairing.PairingSession;
import platform.ViewStateHost;
import runtime.Intrinsics;
import app.backup.ApkGuard;
import app.backup.SessionHolder;
import app.backup.Translations;

import java.io.File;
import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

/**
 * Runnable that dispatches on a task kind to one of several UI actions.
 */
public final class UiTask implements Runnable {
    /**
     * Kinds 0 to 11 have their own branch; any other value falls to the default view-transition
     * branch.
     */
    public final int kind;
    /**
     * Cast to the type its kind expects with no check, so pairing a kind with the wrong objects
     * throws ClassCastException inside run.
     */
    public final Object payload;
    public final Object target;

    public UiTask(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * The kind argument is ignored; this constructor always builds a kind-6 message task.
     */
    public UiTask(auth.AuthScreen payload, int kind, CharSequence target) {
        this.kind = 6;
        this.payload = payload;
        this.target = target;
    }

    /**
     * The first argument is discarded and the context is stored as payload, which is the form kind
     * 7 reads.
     */
    public UiTask(Object payload, Context context, Object target, int kind) {
        this.kind = kind;
        this.payload = context;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // ── Observer registration on the main thread ─────────────────
            case 0: {
                HostActivity host = (HostActivity) payload;
                BackDispatcher dispatcher = (BackDispatcher) target;
                int unused = AlertEvent.marker;
                DispatcherObserver observer = new DispatcherObserver(dispatcher, host);
                host.lifecycle.addObserver(observer);
                break;
            }
            case 1: {
                ViewStateHost host = (ViewStateHost) payload;
                AudioUtils.applyStates(host, (LongSparseArray) target);
                break;
            }
            case 2: {
                Typeface typeface = (Typeface) target;
                FontCallback callback = (FontCallback) payload;
                callback.onFontLoaded(typeface);
                break;
            }
            // ── Pairing result listener (WaEventHub callback) ─────────────
            case 3: {
                String action = (String) payload;
                String json = (String) target;
                // A CopyOnWriteArraySet iterates over a snapshot, so listeners added or removed
                // during this loop do not disturb it.
                for (SessionHolder holder : (CopyOnWriteArraySet<SessionHolder>) WaEventHub.listeners) {
                    UiState enabled = holder.enabled;
                    UiState count = holder.count;
                    MainActivity activity = holder.activity;
                    Navigator scope = holder.scope;
                    AppState appState = holder.state;
                    AppStateRef ref = holder.session;

                    // An unknown action changes nothing, but the refresh below still runs for that
                    // holder.
                    switch (action) {
                        case "pairing_code":
                            // The code shown comes from WaEventHub.pairingCode, not from the json
                            // argument.
                            enabled.setValue(WaEventHub.pairingCode);
                            // Setting this flag marks the holder as waiting for pairing, and the
                            // branches below read it.
                            PhoneFormatter.setActive(count, true);
                            break;
                        case "paired":
                        case "connected":
                            // Only a waiting holder shows the success message; the flag is
                            // cleared, so a "paired" followed by a "connected" shows it once.
                            if ((Boolean) count.getValue()) {
                                count.setValue(Boolean.FALSE);
                                PhoneFormatter.showMessage(activity, Translations.text("WhatsApp berhasil ditautkan"));
                            }
                            break;
                        case "pairing_error":
                        case "error":
                            PhoneFormatter.setActive(count, false);
                            Object jsonValue;
                            try {
                                // For a payload of {"error":"timeout"} the message is "timeout";
                                // text that is not JSON, or JSON without that key, becomes a
                                // Failure here.
                                jsonValue = new JSONObject(json).getString("error");
                            } catch (Throwable t) {
                                jsonValue = app.ui.common.ComposeScreens.createFailure(t);
                            }
                            // Fall back to the raw payload when it has no "error" field.
                            if (jsonValue instanceof Failure) jsonValue = json;
                            Intrinsics.checkNotNullExpressionValue(jsonValue, "getOrDefault(...)");
                            PhoneFormatter.showMessage(activity, (String) jsonValue);
                            break;
                        case "pairing_expired":
                            if ((Boolean) count.getValue()) {
                                count.setValue(Boolean.FALSE);
                                PhoneFormatter.showMessage(activity, Translations.text("Kode kedaluwarsa. Tekan Tautkan lagi."));
                            }
                            break;
                    }
                    // Runs for every holder whatever the action, so the screen is redrawn after
                    // each event.
                    PhoneFormatter.refresh(scope, appState, ref);
                }
                break;
            }
            case 4: {
                WaEngineService service = (WaEngineService) payload;
                PairingSession session = (PairingSession) target;
                // A stopped service ignores the event. An unset prefs field throws here and is not
                // treated as disabled.
                if (!service.stopped) {
                    AppStore prefs = service.prefs;
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    if (prefs.isEnabled()) {
                        // Pairing work is queued only while the stored setting is enabled.
                        service.enqueue(new LambdaActionRunner(1, service, session));
                    }
                }
                break;
            }
            case 5: {
                auth.AuthModel s = ((auth.AuthScreen) this.payload).model;
                // The events object is created on first use, so the first result or message does
                // not meet a null.
                if (s.events == null) s.events = new auth.AuthEvents();
                s.events.setResult((auth.AuthResult) this.target);
                break;
            }
            case 6: {
                auth.AuthModel s = ((auth.AuthScreen) this.payload).model;
                if (s.events == null) s.events = new auth.AuthEvents();
                s.events.setMessage((CharSequence) target);
                break;
            }
            // ── ApkGuard check ────────────────────────────────────────────
            case 7: {
                Context ctx = (Context) payload;
                String path = (String) target;
                Object result;
                try {
                    ApkGuard guard = ApkGuard.INSTANCE;
                    Context appCtx = ctx.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(appCtx, "getApplicationContext(...)");
                    // Any exception, including a failed check, is caught, logged as a warning with
                    // the path, and never reaches the caller.
                    ApkGuard.check(appCtx, path);
                    result = UnitValue.INSTANCE;
                } catch (Throwable t) {
                    result = app.ui.common.ComposeScreens.createFailure(t);
                }
                Throwable fail = Results.exceptionOrNull(result);
                if (fail != null) Log.w("ApkGuard", "Gagal memeriksa ".concat(path), fail);
                break;
            }
            // ── Export share sheet ────────────────────────────────────────
            case 8: {
                Serializable container = (Serializable) payload;
                MainActivity activity = (MainActivity) target;
                // The container is either a File or a Failure, so exactly one of the share sheet
                // and the error message appears.
                if (!(container instanceof Failure)) {
                    PhoneFormatter.shareFile(activity, (File) container, "application/pdf", Translations.text("Bagikan berkas bukti"));
                }
                Throwable error = Results.exceptionOrNull(container);
                if (error != null) {
                    PhoneFormatter.showMessage(activity, Translations.format("Gagal membuat PDF: {0}", error.getMessage()));
                }
                break;
            }
            // ── Mobile self-test ──────────────────────────────────────────
            case 9: {
                MainActivity activity = (MainActivity) payload;
                Object output;
                try {
                    // The self-test runs on the calling thread with a "selftest" folder in the
                    // cache directory, so this kind belongs off the main thread.
                    output = Mobile.selfTest(new File(activity.getCacheDir(), "selftest").getAbsolutePath());
                } catch (Throwable t) {
                    output = app.ui.common.ComposeScreens.createFailure(t);
                }
                Throwable err = Results.exceptionOrNull(output);
                // An error becomes text starting with "GAGAL" and a newline, followed by the
                // message, so the UI slot always gets a String.
                String result = (String) (err != null ? strings.StringOps.join("GAGAL\n", err.getMessage()) : output);
                // The state is set from the UI thread through kind 11, not from the worker thread.
                activity.runOnUiThread(new UiTask(11, result, (UiState) target));
                break;
            }
            // ── Diagnostic export ─────────────────────────────────────────
            case 10: {
                String title = Translations.text("Ekspor diagnostik");
                // The zip file arrives as payload and the activity as target, the reverse of kind
                // 8's order.
                PhoneFormatter.shareFile((MainActivity) target, (File) payload, "application/zip", title);
                break;
            }
            // ── SelfTest result display ───────────────────────────────────
            case 11: {
                ((UiState) target).setValue((String) payload);
                break;
            }
            default: {
                // Both values must be non-null, or the null checks throw before any view work.
                ViewGroup container = (ViewGroup) payload;
                Intrinsics.checkNotNullParameter(container, "$container");
                fragment.ContainerController owner = (fragment.ContainerController) target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                fragment.ContainerOperation operation = owner.operation;
                // The transition on the operation's view ends before the operation is marked
                // complete, so completion does not run while the view is still detaching.
                container.endViewTransition(operation.view);
                operation.complete();
                break;
            }
        }}
}
