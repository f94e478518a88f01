package id.zalrolin.app.wa;

import android.os.Handler;
import android.os.Looper;


import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import kotlin.Result;

/**
 * Meneruskan peristiwa mesin WhatsApp ke thread utama dan menyimpan kode
 * pemasangan terakhir.
 */
public abstract class WaEventHub {

    public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /** A screen that follows engine events; called on the main thread. */
    public interface Observer {
        void onEvent(String type, String payloadJson);
    }

    public static void add(Observer observer) {
        listeners.add(observer);
    }

    public static void remove(Observer observer) {
        listeners.remove(observer);
    }

    public static void setLastPairingCode(String code) {
        pairingCode = code;
    }

    /** Kode pemasangan terakhir dari mesin. */
    public static volatile String pairingCode = "";

    public static void dispatch(final String type, final String payloadJson) {
        switch (type) {
            case "pairing_code":
                Object codeOrFail;
                try {
                    // A missing or malformed code gives an empty string instead of an exception.
                    codeOrFail = new JSONObject(payloadJson).getString("code");
                } catch (Throwable t) {
                    codeOrFail = kotlin.ResultKt.createFailure(t);
                }
                String code = (String) (codeOrFail instanceof Result.Failure ? "" : codeOrFail);
                pairingCode = code;
                break;
            case "pairing_expired":
            case "connected":
            case "paired":
            // These states end pairing, so the stored code is cleared.
            case "not_linked":
                pairingCode = "";
                break;
        }
        // Observers are told on the main thread, in registration order.
        handler.post(() -> {
            for (Object observer : listeners) ((Observer) observer).onEvent(type, payloadJson);
        });
    }
}
