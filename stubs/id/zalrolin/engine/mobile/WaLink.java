package id.zalrolin.engine.mobile;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * STAND-IN for the WhatsApp connection. The real link needs WhatsApp's servers, which are not
 * available here, so this class makes no network calls at all. start() only marks the engine as
 * running and reports "not_linked" through the listener, or, when PAIRING_NUMBER is set in the
 * config, emits a "pairing_code" event with a locally generated 8-character code. stop() and
 * logout() only change the state. Detections are read from <dataDir>/logs/detections.jsonl
 * (one JSON object per line) when that file exists; this stand-in never writes it.
 */
final class WaLink {
    private static final String CODE_CHARS = "123456789ABCDEFGHJKLMNPQRSTVWXYZ";
    private final SecureRandom random = new SecureRandom();
    private boolean running, quiet;
    private String state = "stopped", mode = "", scope = "", calls = "", pairingCode = "";
    private File root;
    private Listener listener;
    private ExecutorService events;

    synchronized boolean isRunning() { return running; }

    synchronized void setQuiet(boolean q) { quiet = q; }

    synchronized void start(File root, JSONObject cfg, Listener l) {
        if (running) return;
        this.root = root;
        listener = l;
        mode = cfg.optString("MODE", "DELETE_AND_NOTIFY");
        scope = cfg.optString("DELETE_SCOPE", "chat");
        calls = cfg.optString("REJECT_CALLS", "off");
        events = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "wa-link-events");
            t.setDaemon(true);
            return t;
        });
        running = true;
        String phone = cfg.optString("PAIRING_NUMBER", "").replaceAll("[^0-9]", "");
        if (phone.startsWith("0")) phone = "62" + phone.substring(1);
        if (phone.length() >= 8) {
            StringBuilder c = new StringBuilder();
            for (int i = 0; i < 8; i++) c.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            pairingCode = c.toString();
            state = "pairing";
            emit("pairing_code", new JSONObject(Collections.singletonMap("code", pairingCode)).toString());
        } else {
            pairingCode = "";
            state = "not_linked";
            emit("not_linked", "{}");
        }
    }

    synchronized void stop() {
        if (!running) return;
        running = false;
        state = "stopped";
        pairingCode = "";
        events.shutdown(); // already queued events are still delivered
    }

    synchronized void logout() {
        pairingCode = "";
        state = running ? "not_linked" : "logged_out";
        if (running) emit("not_linked", "{}");
    }

    synchronized String statusJSON() {
        int checked = 0, deleted = 0, blocked = 0, rejected = 0;
        for (JSONObject d : detections()) {
            checked++;
            String a = d.optString("action");
            if (a.equals("message_deleted") || a.equals("chat_deleted")) deleted++;
            if (a.equals("call_rejected")) rejected++;
            if (d.optBoolean("blocked")) blocked++;
        }
        Map<String, Object> stats = new LinkedHashMap<>();
        stats.put("checked", checked); stats.put("deleted", deleted);
        stats.put("blocked", blocked); stats.put("callsRejected", rejected);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("state", state); m.put("running", running); m.put("linked", false); m.put("connected", false);
        m.put("user", ""); m.put("mode", mode); m.put("scope", scope); m.put("calls", calls);
        m.put("pairingCode", pairingCode); m.put("quiet", quiet); m.put("stats", new JSONObject(stats));
        return new JSONObject(m).toString();
    }

    /** Stored detections, newest first, at most limit (default 100 when limit <= 0). */
    synchronized String recentDetectionsJSON(long limit) {
        List<JSONObject> all = detections();
        Collections.sort(all, (a, b) -> b.optString("time").compareTo(a.optString("time")));
        JSONArray out = new JSONArray();
        long max = limit > 0 ? limit : 100;
        for (int i = 0; i < all.size() && i < max; i++) out.put(all.get(i));
        return out.toString();
    }

    private List<JSONObject> detections() {
        List<JSONObject> out = new ArrayList<>();
        File f = root == null ? null : new File(root, "logs/detections.jsonl");
        if (f == null || !f.isFile()) return out;
        try {
            for (String line : Mobile.readFile(f).split("\n")) {
                try {
                    if (!line.trim().isEmpty()) out.add(new JSONObject(line.trim()));
                } catch (Exception ignored) { } // skip a broken line
            }
        } catch (Exception ignored) { }
        return out;
    }

    private void emit(String type, String payload) {
        final Listener l = listener;
        if (l == null || events == null) return;
        events.execute(() -> {
            try { l.onEvent(type, payload); } catch (RuntimeException ignored) { }
        });
    }
}
