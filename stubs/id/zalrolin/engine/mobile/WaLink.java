package id.zalrolin.engine.mobile;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN for the WhatsApp connection. The real link needs WhatsApp's servers and the user's
 * phone, which are not available here, so this class makes no network calls at all. Whoever plays
 * the phone's, the chats' and the server's part writes lines to <engine dir>/inbox.jsonl (the
 * folder given to Mobile.start, the app's files/engine), one JSON object a line:
 *   {"confirm":"ABCD-EFGH"}                                       the phone confirms the pairing code
 *   {"sender":"6281234567890","text":"…","file":"undangan.apk"}  a chat message ("file" optional)
 *   {"event":"logged_out"}    a server event: logged_out, stream_replaced, temporary_ban,
 *                             disconnected, connected again, or pairing_expired (the shown code)
 * The inbox is read, in order, and deleted only while the engine runs: on start() and whenever
 * the app asks for the status or the detections (its screens do on each refresh). Nothing runs on
 * a timer.
 *
 * start() reports "connected" when a link is stored (<engine dir>/session.json); else, when
 * PAIRING_NUMBER is set in the config, a "pairing_code" event with a locally generated
 * 8-character code; else "not_linked". The shown code, confirmed, links the pairing number: the
 * status turns linked and connected with that number as user, and "paired" and "connected" are
 * sent; a wrong code does nothing. While connected, a message goes through Mobile's analysis: one
 * at or over the threshold is appended to <engine dir>/logs/detections.jsonl with the action the
 * settings choose (a contact: Mobile.contactAction(); anyone else: DELETE_SCOPE, blocked when
 * AUTO_BLOCK), and "detection" is sent, with "phishing" when it holds a link; a message with
 * an APK file sends "apk" at any score. A server event is passed on as it is; logged_out also ends
 * the link. stop() keeps the link, logout() ends it.
 */
final class WaLink {
    private static final String CODE_CHARS = "123456789ABCDEFGHJKLMNPQRSTVWXYZ";
    private static final List<String> SERVER_EVENTS =
        Arrays.asList("logged_out", "stream_replaced", "temporary_ban", "disconnected", "connected");
    private static final Pattern LINK = Pattern.compile(Mobile.LINK_RE);
    private final SecureRandom random = new SecureRandom();
    private boolean running, quiet, linked, connected, autoBlock;
    private String state = "stopped", mode = "", scope = "", calls = "", pairingCode = "", phone = "", user = "";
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
        autoBlock = "true".equalsIgnoreCase(cfg.optString("AUTO_BLOCK"));
        events = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "wa-link-events");
            t.setDaemon(true);
            return t;
        });
        running = true;
        phone = cfg.optString("PAIRING_NUMBER", "").replaceAll("[^0-9]", "");
        if (phone.startsWith("0")) phone = "62" + phone.substring(1);
        pairingCode = "";
        try {
            user = new JSONObject(Mobile.readFile(new File(root, "session.json"))).optString("user");
        } catch (Exception e) {
            user = ""; // no stored link
        }
        linked = !user.isEmpty();
        if (linked) {
            serverEvent("connected");
        } else if (phone.length() >= 8) {
            StringBuilder c = new StringBuilder();
            for (int i = 0; i < 8; i++) c.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            pairingCode = c.toString();
            state = "pairing";
            emit("pairing_code", new JSONObject(Collections.singletonMap("code", pairingCode)).toString());
        } else {
            state = "not_linked";
            emit("not_linked", "{}");
        }
        takeInbox();
    }

    synchronized void stop() {
        if (!running) return;
        running = false;
        connected = false;
        state = "stopped";
        pairingCode = "";
        events.shutdown(); // already queued events are still delivered
    }

    synchronized void logout() {
        unlink();
        state = running ? "not_linked" : "logged_out";
        if (running) emit("not_linked", "{}");
    }

    synchronized String statusJSON() {
        takeInbox();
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
        m.put("state", state); m.put("running", running); m.put("linked", linked); m.put("connected", connected);
        m.put("user", user); m.put("mode", mode); m.put("scope", scope); m.put("calls", calls);
        m.put("pairingCode", pairingCode); m.put("quiet", quiet); m.put("stats", new JSONObject(stats));
        return new JSONObject(m).toString();
    }

    /** Stored detections, newest first, at most limit (default 100 when limit <= 0). */
    synchronized String recentDetectionsJSON(long limit) {
        takeInbox();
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

    /** Takes the lines handed in so far (see the class comment), in order. */
    private void takeInbox() {
        File taken = root == null ? null : new File(root, "inbox.jsonl.taken");
        if (!running || taken == null || !new File(root, "inbox.jsonl").renameTo(taken)) return;
        try {
            for (String line : Mobile.readFile(taken).split("\n")) {
                try {
                    if (!line.trim().isEmpty()) take(new JSONObject(line.trim()));
                } catch (Exception ignored) { } // skip a broken line
            }
        } catch (Exception ignored) { }
        taken.delete();
    }

    private void take(JSONObject in) throws Exception {
        if (in.has("confirm")) {
            String code = in.optString("confirm").replaceAll("[^0-9A-Za-z]", "").toUpperCase(Locale.ROOT);
            if (linked || pairingCode.isEmpty() || !code.equals(pairingCode)) return;
            user = phone;
            linked = true;
            pairingCode = "";
            Mobile.writeFile(new File(root, "session.json"), new JSONObject().put("user", user).toString());
            emit("paired", new JSONObject().put("user", user).toString());
            serverEvent("connected");
        } else if (in.has("event")) {
            String type = in.optString("event");
            if (type.equals("pairing_expired") && !pairingCode.isEmpty()) {
                pairingCode = "";
                state = "not_linked";
                emit(type, "{}");
            } else if (linked && SERVER_EVENTS.contains(type)) {
                serverEvent(type);
            }
        } else if (connected) {
            message(in.optString("sender"), in.optString("text"), in.optString("file"));
        }
    }

    private void serverEvent(String type) {
        if (type.equals("logged_out")) unlink();
        connected = type.equals("connected");
        state = type;
        emit(type, "{}");
    }

    private void unlink() {
        linked = connected = false;
        user = "";
        pairingCode = "";
        if (root != null) new File(root, "session.json").delete();
    }

    private void message(String from, String text, String file) throws Exception {
        String sender = Mobile.senderDigits(from);
        JSONObject a = new JSONObject(Mobile.analyzeJSON(file.isEmpty() ? text : text + "\n" + file, sender, false));
        boolean contact = listener != null && listener.isContact(sender);
        String own = Mobile.contactAction();
        String action = !a.optBoolean("detected") ? "none"
            : contact ? (own.equals("message") ? "message_deleted" : own.equals("label") ? "logged" : "none")
            : scope.equals("message") ? "message_deleted" : "chat_deleted";
        double score = a.optDouble("score", 0);
        if (!action.equals("none")) {
            a.put("time", Instant.now().toString()).put("type", "message").put("sender", sender)
                .put("action", action).put("blocked", !contact && autoBlock && action.endsWith("_deleted"));
            File log = new File(root, "logs/detections.jsonl");
            log.getParentFile().mkdirs();
            Mobile.writeFile(log, (log.isFile() ? Mobile.readFile(log) : "") + a + "\n");
            emit("detection", a.toString());
            JSONArray links = new JSONArray();
            for (Matcher m = LINK.matcher(text.toLowerCase(Locale.ROOT)); m.find(); ) links.put(m.group());
            if (links.length() > 0) emit("phishing", new JSONObject().put("sender", sender).put("links", links)
                .put("action", action).put("score", score).toString());
        }
        if (a.optBoolean("apk")) emit("apk", new JSONObject().put("sender", sender).put("files", a.optJSONArray("apkFiles"))
            .put("action", action).put("score", score).toString());
    }

    private void emit(String type, String payload) {
        final Listener l = listener;
        if (l == null || events == null) return;
        events.execute(() -> {
            try { l.onEvent(type, payload); } catch (RuntimeException ignored) { }
        });
    }
}
