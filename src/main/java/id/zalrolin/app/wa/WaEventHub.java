package id.zalrolin.app.wa;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * Meneruskan peristiwa mesin WhatsApp ke thread utama dan menyimpan kode
 * pemasangan terakhir.
 */
public abstract class WaEventHub {

    /** Receives every engine event on the main thread. */
    public interface Observer {
        void onEvent(String type, String payloadJson);
    }

    public static final CopyOnWriteArraySet<Observer> listeners = new CopyOnWriteArraySet<>();
    public static final Handler handler = new Handler(Looper.getMainLooper());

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
                    codeOrFail = ResultKt.createFailure(t);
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
        handler.post(() -> {
            for (Observer o : listeners) o.onEvent(type, payloadJson);
        });
    }

    public static void add(Observer o) {
        listeners.add(o);
    }

    public static void remove(Observer o) {
        listeners.remove(o);
    }

    public static void setLastPairingCode(String code) {
        pairingCode = code;
    }
}
