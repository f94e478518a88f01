package id.zalrolin.app.wa;

import id.zalrolin.app.Burst;
import id.zalrolin.engine.mobile.Mobile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 0 asks the running engine for a pairing code for the pairing number (stored in WaPrefs
 * before the session is made); kind 2 (run on a "detection" event) checks recent detections for a
 * burst of numbers sharing a prefix.
 */
public final class PairingSession implements Function0 {
    public final int kind;
    public final WaEngineService service;

    public PairingSession(WaEngineService service, String phone) {
        this.kind = 0;
        this.service = service;
    }

    public PairingSession(int kind, WaEngineService service) {
        this.kind = kind;
        this.service = service;
    }

    /** Called on the worker thread once the engine runs. */
    public void onReady() {
        // The engine requests a code for PAIRING_NUMBER when it starts; an engine that was already
        // running without a code is restarted with the stored number.
        String code;
        try {
            code = new JSONObject(Mobile.statusJSON()).optString("pairingCode");
        } catch (JSONException e) {
            code = "";
        }
        if (code.length() > 0 || !Mobile.isRunning()) {
            return;
        }
        Mobile.stop();
        Mobile.start(WaEngineService.engineDir(service).getAbsolutePath(), WaConfig.INSTANCE.json(new WaPrefs(service)), service.listener);
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            onReady();
        } else {
            Burst.INSTANCE.check(service);
        }
        return Unit.INSTANCE;
    }
}
