package id.zalrolin.app.wa;

import android.os.Handler;
import android.os.Looper;

import app.actions.UiTask;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import x2.i_2;

/**
 * Meneruskan peristiwa mesin WhatsApp ke thread utama dan menyimpan kode
 * pemasangan terakhir.
 */
public abstract class WaEventHub {

    public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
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
                    codeOrFail = v.f_2.z(t);
                }
                String code = (String) (codeOrFail instanceof i_2 ? "" : codeOrFail);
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
        handler.post(new UiTask(3, type, payloadJson));
    }
}
