/*
 * Keeps the app's settings, permission flags, engine status and detection lists as N.g0_2 holders,
 * each seeded with a default in the constructor and read back through getValue(). loadState()
 * collects fresh values in one pass from the SharedPreferences-backed stores, the Mobile engine,
 * system services and secure settings. It hands them, with this AppState, to a ConfigApplier.
 * applyInSnapshot() runs that applier through update.c() and compares stateHash() before and after
 * to report a change. The constructor does this load once. The getters and the filter methods only
 * read the current holder values.
 */
package app.spam.ui;

import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import H.BlocklistStore;

import id.zalrolin.app.MainActivity;
import id.zalrolin.app.notif.NotifFilterService;
import id.zalrolin.engine.mobile.Mobile;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.backup.CallRecord;
import app.backup.Category;
import app.backup.HeldItem;
import app.backup.HeldItemStore;
import app.backup.PrefixSuggestion;
import app.backup.ThreatCategories;
import app.backup.Translations;

import app.sms.filter.ReportStore;
import app.sms.filter.SmsInbound;

/**
 * One instance is built per MainActivity from that activity. The fields are public and final, so
 * no holder or store is ever replaced after construction.
 */
public final class AppState {

    // Last detections JSON seen from the engine; an unchanged payload is not parsed again.
    public String lastDetectionsJson;

    /**
     * Serves as the Context for every store, system service lookup, permission check,
     * SmsInbound.isActive call and secure-settings read below.
     */
    public final MainActivity activity;

    /**
     * Built with 1. Its prefs hold the general call-filter switches, quiet time, schedule, theme,
     * lang and burstEnabled. It also supplies the call log, the trusted numbers and the prefix
     * suggestion.
     */
    public final id.zalrolin.app.wa.AppStore settingsStore;
    public final id.zalrolin.app.wa.AppStore mainStore;
    /**
     * Source of pendingItems. Its loadAll result feeds both the pending list and the weekly
     * held-item counts.
     */
    public final HeldItemStore heldItemStore;
    /**
     * Built with 2. Its prefs hold ml, the action_<group> entries and the enabled, sms, whatsapp
     * and apkGuard switches that loadState reads.
     */
    public final id.zalrolin.app.wa.AppStore waSettings;

    /**
     * Every N.g0_2 field from here on is folded into stateHash(). A new holder must be added there
     * too, or applyInSnapshot will not report its changes.
     */
    public final N.g0_2 callLog;
    public final N.g0_2 trustedNumbers;
    /**
     * Holds the engine's Detection objects of both kinds, told apart by isCall. loadState reuses
     * this list as it is when the detections payload has not changed.
     */
    public final N.g0_2 whatsappEvents;
    /**
     * An EngineStatus. When the engine is not running, loadState copies linked, user, mode, scope,
     * calls, the pairing code and the counters from this value into a stopped status.
     */
    public final N.g0_2 status;
    public final N.g0_2 callScreening;
    public final N.g0_2 contactsPermission;
    public final N.g0_2 notifPermission;
    public final N.g0_2 batteryOptimizationIgnored;
    public final N.g0_2 enabled;
    public final N.g0_2 blockUnknown;
    public final N.g0_2 blockHidden;
    public final N.g0_2 quietUntil;
    public final N.g0_2 repeatAllow;
    public final N.g0_2 appLock;
    public final N.g0_2 retentionDays;
    public final N.g0_2 unknownAction;
    public final N.g0_2 weeklyReport;
    public final N.g0_2 scheduleOn;
    public final N.g0_2 scheduleStart;
    public final N.g0_2 scheduleEnd;
    public final N.g0_2 disguised;
    public final N.g0_2 theme;
    public final N.g0_2 lang;
    public final N.g0_2 ml;
    public final N.g0_2 blocklist;
    public final BlocklistStore blocklistStore;
    /**
     * Map from threat group name to its action string, filled from waSettings in
     * ThreatCategories.groups order.
     */
    public final N.g0_2 categoryActions;
    /**
     * Map from category key to a Double weight, taken from the engine's bias JSON.
     */
    public final N.g0_2 categoryBias;
    /**
     * Map from Category to its count over the last seven days. Each load rebuilds it with every
     * Category present.
     */
    public final N.g0_2 statsByCategory;
    public final N.g0_2 contactAction;
    /**
     * Built with the activity alone. Its prefs supply retention (default 7), delete_direct and
     * system_block, which back the retention, deleteDirectCalls and systemBlock holders.
     */
    public final id.zalrolin.app.wa.AppStore callStore;
    public final ReportStore reportStore;
    public final N.g0_2 smsInbound;
    public final N.g0_2 reports;
    public final N.g0_2 retention;
    public final N.g0_2 deleteDirectCalls;
    public final N.g0_2 systemBlock;
    /**
     * Score threshold from Mobile.threshold(). It falls back to 60.0 when that call yields an
     * x2.i_2.
     */
    public final N.g0_2 threshold;
    /**
     * List of UserKeyword objects parsed from the engine's keywords JSON.
     */
    public final N.g0_2 userKeywords;
    /**
     * List of HeldItem objects from heldItemStore. getHiddenItems and getBlockedItems filter it,
     * and loadState counts its recent entries per Category.
     */
    public final N.g0_2 pendingItems;
    public final N.g0_2 prefixSuggestion;
    /**
     * True when this app's package appears among the enabled notification listeners in secure
     * settings.
     */
    public final N.g0_2 notifListener;
    public final N.g0_2 waEnabled;
    public final N.g0_2 smsFilter;
    public final N.g0_2 whatsappFilter;
    public final N.g0_2 apkGuard;
    public final N.g0_2 burstEnabled;
    public final N.g0_2 autoRefresh;

    /**
     * Creates every store from the activity and seeds each N.g0_2 holder with a starting value. It
     * then loads the saved state through applyInSnapshot.
     */
    public AppState(MainActivity activity) {
        this.activity = activity;
        this.settingsStore = new id.zalrolin.app.wa.AppStore(activity, 1);
        this.mainStore = new id.zalrolin.app.wa.AppStore((ContextWrapper) activity);
        this.heldItemStore = new HeldItemStore(activity);
        this.waSettings = new id.zalrolin.app.wa.AppStore(activity, 2);

        // y2.s_2.d and, below, y2.t_2.d are the starting values of every list and map holder.
        // loadState also uses them when a read yields an x2.i_2.
        y2.s_2 emptyList = y2.s_2.d;
        this.callLog = N.c_2.q(emptyList);
        this.trustedNumbers = N.c_2.q(emptyList);
        this.whatsappEvents = N.c_2.q(emptyList);
        // Starting status: first flag false, state "stopped", not linked or connected, empty
        // strings and zero counters. With callScreening also false, statusLabel() gives "Mati"
        // until a load reports otherwise.
        this.status = N.c_2.q(new EngineStatus(false, "stopped", false, false, "", "", "", "", "", 0, 0, 0, 0));
        Boolean no = Boolean.FALSE;
        this.callScreening = N.c_2.q(no);
        this.contactsPermission = N.c_2.q(no);
        this.notifPermission = N.c_2.q(no);
        this.batteryOptimizationIgnored = N.c_2.q(no);
        Boolean yes = Boolean.TRUE;
        this.enabled = N.c_2.q(yes);
        this.blockUnknown = N.c_2.q(no);
        this.blockHidden = N.c_2.q(no);
        this.quietUntil = N.c_2.q(0L);
        this.repeatAllow = N.c_2.q(no);
        this.appLock = N.c_2.q(no);
        this.retentionDays = N.c_2.q(90);
        this.unknownAction = N.c_2.q("reject");
        this.weeklyReport = N.c_2.q(yes);
        this.scheduleOn = N.c_2.q(no);
        this.scheduleStart = N.c_2.q(20);
        this.scheduleEnd = N.c_2.q(8);
        this.disguised = N.c_2.q(no);
        this.theme = N.c_2.q("system");
        this.lang = N.c_2.q("id");
        this.ml = N.c_2.q(yes);
        this.blocklist = N.c_2.q(emptyList);

        this.blocklistStore = new BlocklistStore(activity);

        y2.t_2 emptyMap = y2.t_2.d;
        this.categoryActions = N.c_2.q(emptyMap);
        this.categoryBias = N.c_2.q(emptyMap);
        this.statsByCategory = N.c_2.q(emptyMap);
        this.contactAction = N.c_2.q("message");

        this.callStore = new id.zalrolin.app.wa.AppStore(activity);
        this.reportStore = new ReportStore(activity);
        this.smsInbound = N.c_2.q(no);
        this.reports = N.c_2.q(emptyList);

        this.retention = N.c_2.q(7);
        this.deleteDirectCalls = N.c_2.q(no);
        this.systemBlock = N.c_2.q(no);

        this.threshold = N.c_2.q(60.0);
        this.userKeywords = N.c_2.q(emptyList);
        this.pendingItems = N.c_2.q(emptyList);

        // Stays null until settingsStore.loadPrefixSuggestion() returns a value during a load.
        this.prefixSuggestion = N.c_2.q(null);
        Boolean off = Boolean.FALSE;
        this.notifListener = N.c_2.q(off);
        Boolean on = Boolean.TRUE;
        this.waEnabled = N.c_2.q(on);
        this.smsFilter = N.c_2.q(on);
        this.whatsappFilter = N.c_2.q(on);
        this.apkGuard = N.c_2.q(off);
        this.burstEnabled = N.c_2.q(on);
        this.autoRefresh = N.c_2.q(on);

        // Initial load; every state read by stateHash() is set up before this point.
        try {
            // loadState() runs to completion before applyInSnapshot takes the before-hash and runs
            // the ConfigApplier. The boolean change result is not used here.
            applyInSnapshot(loadState());
        } catch (Throwable th) {
            // The catch does not rethrow and drops the value of v.f_2.z. Construction therefore
            // goes on past a failed load, including one ended by a JSONException from loadState.
            v.f_2.z(th);
        }
    }

    /**
     * Reads the array under the key as strings, one per element through optString, in array order.
     * A missing key, or a value that is not an array, gives y2.s_2.d rather than a new list.
     * Example: {"brands":["x",5]} with key "brands" gives ["x","5"].
     */
    public static final List parseStringArray(JSONObject jSONObject, String str) {
        JSONArray optJSONArray = jSONObject.optJSONArray(str);
        if (optJSONArray != null) {
            int length = optJSONArray.length();
            ArrayList arrayList = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                arrayList.add(optJSONArray.optString(i));
            }
            return arrayList;
        }
        return y2.s_2.d;
    }

    /**
     * Three-way label built from call screening, the engine connection and the enabled switch.
     * Example: screening held but not connected gives the translated "Sebagian". Neither screening
     * nor a connection gives "Mati".
     */
    public final String statusLabel() {
        boolean connected = getStatus().connected;
        if (!isCallScreeningActive() && !connected) {
            return "Mati";
        }
        // Only this branch checks isEnabled(). With screening on and connected but the switch off,
        // the result falls through to "Sebagian".
        if (isCallScreeningActive() && connected && isEnabled()) {
            return Translations.tr("Aktif");
        }
        return Translations.tr("Sebagian");
    }

    /**
     * Gathers every value in one pass and hands them, with this AppState, to a ConfigApplier. It
     * writes no N.g0_2 holder; the only writes are lastDetectionsJson and the listener cache in
     * Z0.l_2. Each Mobile call is wrapped in try/catch, and its result is checked against x2.i_2
     * before a default takes over. A keyword entry that is not a JSON object makes getJSONObject
     * throw JSONException out of the method.
     */
    public final ConfigApplier loadState() throws JSONException {
        ArrayList callRecords = this.settingsStore.loadCallLog();
        ArrayList trusted = this.settingsStore.loadTrustedNumbers();
        boolean enabledValue = this.settingsStore.prefs.getBoolean("enabled", true);
        boolean blockUnknownValue = this.settingsStore.prefs.getBoolean("blockUnknown", false);
        boolean blockHiddenValue = this.settingsStore.prefs.getBoolean("blockHidden", false);
        long quietUntilValue = this.settingsStore.prefs.getLong("quietUntil", 0L);
        boolean repeatAllowValue = this.settingsStore.prefs.getBoolean("repeatAllow", false);
        boolean appLockValue = this.settingsStore.prefs.getBoolean("appLock", false);
        int retentionDaysValue = this.settingsStore.prefs.getInt("retentionDays", 90);
        String unknownActionValue = this.settingsStore.prefs.getString("unknownAction", "reject");
        // A null from getString is replaced by "reject". theme and lang below get the same
        // treatment with "system" and "id".
        if (unknownActionValue == null) {
            unknownActionValue = "reject";
        }
        boolean weeklyReportValue = this.settingsStore.prefs.getBoolean("weeklyReport", true);
        boolean scheduleOnValue = this.settingsStore.prefs.getBoolean("scheduleOn", false);
        int scheduleStartValue = this.settingsStore.prefs.getInt("scheduleStart", 20);
        int scheduleEndValue = this.settingsStore.prefs.getInt("scheduleEnd", 8);
        boolean disguisedValue = this.settingsStore.prefs.getBoolean("disguised", false);
        String storedTheme = this.settingsStore.prefs.getString("theme", "system");
        String themeValue = storedTheme == null ? "system" : storedTheme;
        String storedLang = this.settingsStore.prefs.getString("lang", "id");
        String langValue = storedLang == null ? "id" : storedLang;
        // ml is read from waSettings, not settingsStore.
        boolean mlValue = this.waSettings.prefs.getBoolean("ml", true);
        ArrayList blocklistValue = this.blocklistStore.loadAll();

        // Builds one action per threat group, keyed by group name in ThreatCategories.groups
        // order. The map starts with at least 16 slots.
        Iterable groups = ThreatCategories.groups;
        int capacity = y2.v_2.z(y2.m_2.A(groups));
        LinkedHashMap categoryActionsValue = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object group : groups) {
            String groupName = (String) group;
            String key = "action_".concat(groupName);
            SharedPreferences waPrefs = this.waSettings.prefs;
            // Lookup order: "action_<group>" first, then "action_scam" for link, payment and apk
            // only, then "hide". Example: group "payment" with no action_payment and action_scam
            // set to "block" maps to "block". With neither key it maps to "hide", as does any
            // other group lacking its own key.
            String action = waPrefs.getString(key, null);
            if (action == null) {
                // link, payment and apk fall back to the shared "action_scam" setting
                if (v.f_2.G(new String[]{"link", "payment", "apk"}).contains(groupName)) {
                    action = waPrefs.getString("action_scam", null);
                } else {
                    action = null;
                }
                if (action == null) {
                    action = "hide";
                }
            }
            categoryActionsValue.put(group, action);
        }

        Object thresholdResult;
        try {
            // The result is used as a Number unless it is an x2.i_2, in which case 60.0 is used.
            thresholdResult = Mobile.threshold();
        } catch (Throwable th) {
            thresholdResult = v.f_2.z(th);
        }
        Double defaultThreshold = 60.0;
        double thresholdValue = ((Number) (thresholdResult instanceof x2.i_2 ? defaultThreshold : thresholdResult)).doubleValue();

        Object keywordsResult;
        try {
            // Keywords arrive as JSON array text. An x2.i_2 result becomes "[]", and text that
            // JSONArray cannot parse leads to y2.s_2.d.
            keywordsResult = Mobile.userKeywordsJSON();
        } catch (Throwable th) {
            keywordsResult = v.f_2.z(th);
        }
        if (keywordsResult instanceof x2.i_2) {
            keywordsResult = "[]";
        }
        String keywordsJson = (String) keywordsResult;
        Object parsedKeywords;
        try {
            parsedKeywords = new JSONArray(keywordsJson);
        } catch (Throwable th) {
            parsedKeywords = v.f_2.z(th);
        }
        JSONArray keywordsArray = (JSONArray) (parsedKeywords instanceof x2.i_2 ? null : parsedKeywords);
        List userKeywordsValue;
        if (keywordsArray == null) {
            userKeywordsValue = y2.s_2.d;
        } else {
            int length = keywordsArray.length();
            ArrayList keywords = new ArrayList<>(length);
            userKeywordsValue = keywords;
            for (int index = 0; index < length; index++) {
                // Missing fields give "" for term, category and label and 15.0 for weight.
                // Example: {"term":"promo"} becomes UserKeyword("promo", 15.0, "", "").
                JSONObject keyword = keywordsArray.getJSONObject(index);
                String term = keyword.optString("term");
                double weight = keyword.optDouble("weight", 15.0);
                String category = keyword.optString("category");
                String label = keyword.optString("label");
                keywords.add(new UserKeyword(term, weight, category, label));
            }
        }

        Object biasResult;
        try {
            // The bias JSON is an object mapping category to number, e.g. {"scam":1.5} gives
            // {scam=1.5} in key order. A parse error or a getDouble on a non-numeric value throws
            // inside this block and discards the partly built map. biasResult then holds the
            // catch's value, and y2.t_2.d is used when that is an x2.i_2.
            String biasJson = Mobile.categoryBiasJSON();
            JSONObject biasObject = new JSONObject(biasJson);
            Iterator<String> keys = biasObject.keys();
            S2.m_2 keySequence = new S2.m_2(keys);
            S2.a_2 onceSequence = new S2.a_2(keySequence);
            LinkedHashMap biasMap = new LinkedHashMap<>();
            biasResult = biasMap;
            for (Iterator keyIterator = onceSequence.iterator(); keyIterator.hasNext();) {
                Object key = keyIterator.next();
                biasMap.put(key, biasObject.getDouble((String) key));
            }
        } catch (Throwable th) {
            biasResult = v.f_2.z(th);
        }
        y2.t_2 emptyMap = y2.t_2.d;
        Map categoryBiasValue = (Map) (biasResult instanceof x2.i_2 ? emptyMap : biasResult);

        Object contactActionResult;
        try {
            // The engine's contact action, or "message" when the result is an x2.i_2, matching the
            // constructor's default.
            contactActionResult = Mobile.contactAction();
        } catch (Throwable th) {
            contactActionResult = v.f_2.z(th);
        }
        String contactActionValue = (String) (contactActionResult instanceof x2.i_2 ? "message" : contactActionResult);

        boolean smsInboundValue = SmsInbound.isActive(this.activity);
        ArrayList reportsValue = this.reportStore.loadAll();
        // retention (default 7) comes from callStore and is separate from retentionDays (default
        // 90) in settingsStore.
        int retentionValue = this.callStore.prefs.getInt("retention", 7);
        boolean deleteDirectValue = this.callStore.prefs.getBoolean("delete_direct", false);
        boolean systemBlockValue = this.callStore.prefs.getBoolean("system_block", false);
        RoleManager roleManager = this.activity.getSystemService(RoleManager.class);
        // True only when the system offers the call-screening role and this app holds it. An
        // unavailable role counts as not held.
        boolean callScreeningValue = roleManager.isRoleAvailable("android.app.role.CALL_SCREENING")
                && roleManager.isRoleHeld("android.app.role.CALL_SCREENING");
        // 0 is PackageManager.PERMISSION_GRANTED.
        boolean contactsPermissionValue = this.activity.checkSelfPermission("android.permission.READ_CONTACTS") == 0;
        // Below API 33 POST_NOTIFICATIONS is not a runtime permission, so it counts as granted.
        boolean notifPermissionValue = Build.VERSION.SDK_INT < 33
                || this.activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0;
        boolean isIgnoringBatteryOptimizations = this.activity.getSystemService(PowerManager.class)
                .isIgnoringBatteryOptimizations(this.activity.getPackageName());
        ArrayList pendingItemsValue = this.heldItemStore.loadAll();
        PrefixSuggestion prefixSuggestionValue = this.settingsStore.loadPrefixSuggestion();
        Set activeKeys = NotifFilterService.active;
        Context context = this.activity;
        Object listenerLock = Z0.l_2.b;
        // The secure setting lists enabled notification listeners as flattened ComponentNames
        // separated by ':'. Z0.l_2.c keeps the last parsed string and Z0.l_2.d the package set
        // built from it. Both are read and written under the Z0.l_2.b lock.
        String enabledListeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        HashSet listenerPackages;
        synchronized (Z0.l_2.b) {
            // The set is rebuilt only when the string is non-null and differs from the cached one;
            // otherwise the earlier set is reused. Example: "p.one/p.one.Svc:p.two/.Svc" gives
            // {p.one, p.two}. Entries that do not unflatten are skipped.
            if (enabledListeners != null && !enabledListeners.equals(Z0.l_2.c)) {
                String[] components = enabledListeners.split(":", -1);
                HashSet packages = new HashSet<>(components.length);
                for (String component : components) {
                    ComponentName componentName = ComponentName.unflattenFromString(component);
                    if (componentName != null) {
                        packages.add(componentName.getPackageName());
                    }
                }
                Z0.l_2.d = packages;
                Z0.l_2.c = enabledListeners;
            }
            listenerPackages = Z0.l_2.d;
        }
        // The app counts as a listener when its own package is in the set, whichever of its
        // components is listed.
        boolean notifListenerValue = listenerPackages.contains(context.getPackageName());
        boolean waEnabledValue = this.waSettings.prefs.getBoolean("enabled", true);
        boolean smsFilterValue = this.waSettings.prefs.getBoolean("sms", true);
        boolean whatsappFilterValue = this.waSettings.prefs.getBoolean("whatsapp", true);
        boolean apkGuardValue = this.waSettings.prefs.getBoolean("apkGuard", true);
        // burstEnabled is read from settingsStore, while the four switches above come from
        // waSettings.
        boolean burstEnabledValue = this.settingsStore.prefs.getBoolean("burstEnabled", true);

        // loaded pairs a status with a detections list. The labelled block lets the
        // unchanged-payload case leave early through break load.
        x2.g_2 loaded;
        load: {
            // Engine not running: first flag false, state "stopped" and connected false. The other
            // fields carry over from the current status, and the detections stay as they are.
            if (!Mobile.isRunning()) {
                EngineStatus current = getStatus();
                EngineStatus stopped = new EngineStatus(false, "stopped", current.linked, false, current.user,
                        current.mode, current.scope, current.calls, current.pairingCode, current.checked,
                        current.deleted, current.blocked, current.callsRejected);
                loaded = new x2.g_2(stopped, getWhatsappEvents());
            } else {
                Object statusResult;
                try {
                    // The status JSON has top-level state, linked, connected and text fields, with
                    // counters under "stats". A missing stats object reads every counter as 0
                    // through optInt.
                    String statusJson = Mobile.statusJSON();
                    statusResult = new JSONObject(statusJson);
                } catch (Throwable th) {
                    statusResult = v.f_2.z(th);
                }
                JSONObject statusObject = (JSONObject) (statusResult instanceof x2.i_2 ? null : statusResult);
                if (statusObject == null) {
                    loaded = new x2.g_2(null, getWhatsappEvents());
                } else {
                    JSONObject stats = statusObject.optJSONObject("stats");
                    if (stats == null) {
                        stats = new JSONObject();
                    }
                    String state = statusObject.optString("state");
                    boolean linked = statusObject.optBoolean("linked");
                    boolean connected = statusObject.optBoolean("connected");
                    String user = statusObject.optString("user");
                    String mode = statusObject.optString("mode");
                    String scope = statusObject.optString("scope");
                    String calls = statusObject.optString("calls");
                    String pairingCode = statusObject.optString("pairingCode");
                    int checked = stats.optInt("checked");
                    int deleted = stats.optInt("deleted");
                    int blocked = stats.optInt("blocked");
                    int callsRejected = stats.optInt("callsRejected");
                    EngineStatus running = new EngineStatus(true, state, linked, connected, user, mode, scope, calls,
                            pairingCode, checked, deleted, blocked, callsRejected);
                    Object detectionsResult;
                    try {
                        // Detections are fetched with the argument 300. An x2.i_2 result becomes
                        // "[]".
                        detectionsResult = Mobile.recentDetectionsJSON(300L);
                    } catch (Throwable th) {
                        detectionsResult = v.f_2.z(th);
                    }
                    String detectionsJson = (String) (detectionsResult instanceof x2.i_2 ? "[]" : detectionsResult);
                    // The compare and the store of lastDetectionsJson happen under one lock on
                    // this. Two loads running together therefore cannot both see the old text and
                    // both parse the same payload.
                    synchronized (this) {
                        // On a match the new running status is kept, but the events list is the
                        // current one and parsing is skipped.
                        if (L2.k_2.a(detectionsJson, lastDetectionsJson)) {
                            loaded = new x2.g_2(running, getWhatsappEvents());
                            break load;
                        }
                        // The text is stored before parsing. A payload that then fails to parse is
                        // still remembered and is not parsed again until the text changes.
                        lastDetectionsJson = detectionsJson;
                    }
                    Object parsedDetections;
                    try {
                        parsedDetections = new JSONArray(detectionsJson);
                    } catch (Throwable th) {
                        parsedDetections = v.f_2.z(th);
                    }
                    JSONArray detectionsArray = (JSONArray) (parsedDetections instanceof x2.i_2 ? null : parsedDetections);
                    List detectionsValue;
                    if (detectionsArray == null) {
                        detectionsValue = y2.s_2.d;
                    } else {
                        int length = detectionsArray.length();
                        ArrayList parsed = new ArrayList<>(length);
                        int count = detectionsArray.length();
                        for (int index = 0; index < count; index++) {
                            // Elements that are not objects are skipped rather than failing the
                            // load.
                            JSONObject entry = detectionsArray.optJSONObject(index);
                            if (entry != null) {
                                Object timeResult;
                                try {
                                    // time must be an ISO-8601 instant. When an unparsable or
                                    // missing value yields an x2.i_2, time becomes 0, which puts
                                    // the detection outside the seven-day count below.
                                    timeResult = Instant.parse(entry.optString("time")).toEpochMilli();
                                } catch (Throwable th) {
                                    timeResult = v.f_2.z(th);
                                }
                                Long zero = 0L;
                                if (timeResult instanceof x2.i_2) {
                                    timeResult = zero;
                                }
                                long time = ((Number) timeResult).longValue();
                                // isCall is true only for type "call"; any other or missing type
                                // counts as a message.
                                boolean isCall = L2.k_2.a(entry.optString("type"), "call");
                                String sender = entry.optString("sender");
                                String action = entry.optString("action");
                                // score is null when the key is absent, so an absent score stays
                                // distinct from 0.0.
                                Double score = entry.has("score") ? Double.valueOf(entry.optDouble("score")) : null;
                                List categories = parseStringArray(entry, "categories");
                                List brands = parseStringArray(entry, "brands");
                                List reasons = parseStringArray(entry, "reasons");
                                String reason = entry.optString("reason");
                                parsed.add(new Detection(time, isCall, sender, action, score, categories, brands,
                                        reasons, reason));
                            }
                        }
                        // The parsed list is ordered through y2.k_2.U with DetectionComparator(0)
                        // before it becomes the new events list.
                        detectionsValue = y2.k_2.U(parsed, new DetectionComparator(0));
                    }
                    loaded = new x2.g_2(running, detectionsValue);
                }
            }
        }
        // loaded.d is the status and loaded.e the detections, matching the argument order used in
        // every x2.g_2 construction above.
        EngineStatus statusValue = (EngineStatus) loaded.d;
        List detections = (List) loaded.e;

        // Per-category counts over the last 7 days.
        long weekStart = System.currentTimeMillis() - 604800000L;
        // 604800000 ms is 7 × 24 × 3600 × 1000, so the window is the last seven days up to now.
        // Every Category starts at 0, so categories with no events still appear in the map.
        y2.d_2 categories = Category.entries;
        int statsCapacity = y2.v_2.z(y2.m_2.A(categories));
        Map initialStats = new LinkedHashMap<>(statsCapacity >= 16 ? statsCapacity : 16);
        for (Object category : categories) {
            initialStats.put(category, 0);
        }
        // Counts accumulate in the map from y2.v_2.E. Each increment reads the current count
        // through y2.v_2.y and adds 1.
        LinkedHashMap statsValue = y2.v_2.E(initialStats);

        ArrayList recentCalls = new ArrayList<>();
        // Every call record in the window adds one to Category.Call, and older records are
        // ignored. Example: three records from the last week and one from ten days ago give Call =
        // 3.
        for (int index = 0; index < callRecords.size(); index++) {
            Object record = callRecords.get(index);
            if (((CallRecord) record).time >= weekStart) {
                recentCalls.add(record);
            }
        }
        for (int index = 0; index < recentCalls.size(); index++) {
            Category category = Category.Call;
            statsValue.put(category, ((Number) y2.v_2.y(statsValue, category)).intValue() + 1);
        }

        ArrayList recentHeld = new ArrayList<>();
        for (int index = 0; index < pendingItemsValue.size(); index++) {
            Object held = pendingItemsValue.get(index);
            HeldItem item = (HeldItem) held;
            // A held item counts only when it falls in the window and is blocked, hidden or an
            // APK. Items that are none of these are left out even when recent.
            if (item.time >= weekStart && (item.blocked || item.hidden || item.isApk())) {
                recentHeld.add(held);
            }
        }
        for (int index = 0; index < recentHeld.size(); index++) {
            HeldItem item = (HeldItem) recentHeld.get(index);
            Category category;
            // APK items go to Category.Apk. Others go to the Category whose key equals
            // ThreatCategories.groupOf(item.category), found by a linear search; with no such key
            // the item counts as Harassment.
            if (!item.isApk()) {
                String group = ThreatCategories.groupOf(item.category);
                Iterator categoryIterator = Category.entries.iterator();
                Object match;
                do {
                    if (!categoryIterator.hasNext()) {
                        match = null;
                        break;
                    }
                    match = categoryIterator.next();
                } while (!((Category) match).key.equals(group));
                category = (Category) match;
                if (category == null) {
                    category = Category.Harassment;
                }
            } else {
                category = Category.Apk;
            }
            statsValue.put(category, ((Number) y2.v_2.y(statsValue, category)).intValue() + 1);
        }

        ArrayList recentDetections = new ArrayList<>();
        Iterator detectionIterator = detections.iterator();
        while (detectionIterator.hasNext()) {
            Object next = detectionIterator.next();
            Detection detection = (Detection) next;
            // Detections with action "none" and those older than the window are not counted,
            // including any whose time fell back to 0.
            if (detection.time >= weekStart && !detection.action.equals("none")) {
                recentDetections.add(next);
            }
        }
        // Calls and messages from the engine are both counted under WhatsApp.
        for (int index = 0; index < recentDetections.size(); index++) {
            if (((Detection) recentDetections.get(index)).isCall) {
                Category category = Category.WhatsApp;
                statsValue.put(category, ((Number) y2.v_2.y(statsValue, category)).intValue() + 1);
                continue;
            }
            Category category = Category.WhatsApp;
            statsValue.put(category, ((Number) y2.v_2.y(statsValue, category)).intValue() + 1);
        }

        // Values go to ConfigApplier in the same order as the Objects.hash call in stateHash().
        // The one exception is autoRefresh, which loadState does not read.
        return new ConfigApplier(this, callRecords, trusted, enabledValue, blockUnknownValue, blockHiddenValue,
                quietUntilValue, repeatAllowValue, appLockValue, retentionDaysValue, unknownActionValue,
                weeklyReportValue, scheduleOnValue, scheduleStartValue, scheduleEndValue, disguisedValue, themeValue,
                langValue, mlValue, blocklistValue, categoryActionsValue, thresholdValue, userKeywordsValue,
                categoryBiasValue, contactActionValue, smsInboundValue, reportsValue, retentionValue,
                deleteDirectValue, systemBlockValue, callScreeningValue, contactsPermissionValue,
                notifPermissionValue, isIgnoringBatteryOptimizations, pendingItemsValue, prefixSuggestionValue,
                notifListenerValue, waEnabledValue, smsFilterValue, whatsappFilterValue, apkGuardValue,
                burstEnabledValue, statusValue, detections, statsValue);
    }

    /**
     * Folds the current value of every N.g0_2 holder into one Objects.hash, reading through
     * getValue() or the getters. applyInSnapshot compares two of these to decide whether an update
     * changed anything. Equal hashes count as no change, so a hash collision between different
     * states also reads as unchanged. For lists and maps, the List and Map hashCode contracts make
     * contents, not identity, decide the result.
     */
    public final int stateHash() {
        List callLogValue = getCallLog();
        List trustedValue = getTrustedNumbers();
        boolean enabledValue = isEnabled();
        boolean blockUnknownValue = isBlockUnknown();
        boolean blockHiddenValue = ((Boolean) this.blockHidden.getValue()).booleanValue();
        Long quietUntilValue = getQuietUntil();
        boolean repeatAllowValue = ((Boolean) this.repeatAllow.getValue()).booleanValue();
        boolean appLockValue = ((Boolean) this.appLock.getValue()).booleanValue();
        Integer retentionDaysValue = getRetentionDays();
        String unknownActionValue = (String) this.unknownAction.getValue();
        boolean weeklyReportValue = ((Boolean) this.weeklyReport.getValue()).booleanValue();
        boolean scheduleOnValue = isScheduleOn();
        Integer scheduleStartValue = ((Number) this.scheduleStart.getValue()).intValue();
        Integer scheduleEndValue = ((Number) this.scheduleEnd.getValue()).intValue();
        boolean disguisedValue = ((Boolean) this.disguised.getValue()).booleanValue();
        String themeValue = (String) this.theme.getValue();
        String langValue = (String) this.lang.getValue();
        boolean mlValue = ((Boolean) this.ml.getValue()).booleanValue();
        List blocklistValue = (List) this.blocklist.getValue();
        Map categoryActionsValue = (Map) this.categoryActions.getValue();
        Double thresholdValue = getThreshold();
        List userKeywordsValue = getUserKeywords();
        Map categoryBiasValue = getCategoryBias();
        String contactActionValue = (String) this.contactAction.getValue();
        boolean smsInboundValue = isSmsInboundActive();
        List reportsValue = getReports();
        Integer retentionValue = ((Number) this.retention.getValue()).intValue();
        boolean deleteDirectValue = ((Boolean) this.deleteDirectCalls.getValue()).booleanValue();
        boolean systemBlockValue = ((Boolean) this.systemBlock.getValue()).booleanValue();
        boolean callScreeningValue = isCallScreeningActive();
        boolean contactsPermissionValue = hasContactsPermission();
        boolean notifPermissionValue = hasNotifPermission();
        boolean batteryValue = isBatteryOptimizationIgnored();
        List pendingItemsValue = getPendingItems();
        PrefixSuggestion prefixSuggestionValue = (PrefixSuggestion) this.prefixSuggestion.getValue();
        boolean notifListenerValue = isNotifListenerEnabled();
        boolean waEnabledValue = isWaEnabled();
        boolean smsFilterValue = ((Boolean) this.smsFilter.getValue()).booleanValue();
        boolean whatsappFilterValue = ((Boolean) this.whatsappFilter.getValue()).booleanValue();
        boolean apkGuardValue = ((Boolean) this.apkGuard.getValue()).booleanValue();
        boolean burstEnabledValue = ((Boolean) this.burstEnabled.getValue()).booleanValue();
        boolean autoRefreshValue = ((Boolean) this.autoRefresh.getValue()).booleanValue();
        EngineStatus statusValue = getStatus();
        List detectionsValue = getWhatsappEvents();
        Map statsValue = (Map) this.statsByCategory.getValue();
        return Objects.hash(callLogValue, trustedValue, enabledValue, blockUnknownValue, blockHiddenValue,
                quietUntilValue, repeatAllowValue, appLockValue, retentionDaysValue, unknownActionValue,
                weeklyReportValue, scheduleOnValue, scheduleStartValue, scheduleEndValue, disguisedValue, themeValue,
                langValue, mlValue, blocklistValue, categoryActionsValue, thresholdValue, userKeywordsValue,
                categoryBiasValue, contactActionValue, smsInboundValue, reportsValue, retentionValue,
                deleteDirectValue, systemBlockValue, callScreeningValue, contactsPermissionValue,
                notifPermissionValue, batteryValue, pendingItemsValue, prefixSuggestionValue, notifListenerValue,
                waEnabledValue, smsFilterValue, whatsappFilterValue, apkGuardValue, burstEnabledValue,
                autoRefreshValue, statusValue, detectionsValue, statsValue);
    }

    /**
     * Returns the current events whose action is not "none", in stored order. A new list is built
     * on each call.
     */
    public final ArrayList getActionableDetections() {
        ArrayList arrayList = new ArrayList<>();
        for (Object obj : getWhatsappEvents()) {
            if (!((Detection) obj).action.equals("none")) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    /**
     * Returns pending items with the hidden flag set, in stored order. An item that is also
     * blocked appears in getBlockedItems as well.
     */
    public final ArrayList getHiddenItems() {
        ArrayList arrayList = new ArrayList<>();
        for (Object obj : getPendingItems()) {
            if (((HeldItem) obj).hidden) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    // Runs the update inside a nested mutable snapshot and reports whether the state changed.
    public final boolean applyInSnapshot(K2.a_2 update) {
        // The hash is taken before the snapshot is opened, so the comparison covers everything
        // update.c() does.
        int hashBefore = stateHash();
        // The current X.o_2.k() value must be an X.d_2, and C(null, null) must return non-null.
        // Otherwise the method ends in the IllegalStateException below without running update.
        X.i_2 current = X.o_2.k();
        X.d_2 mutable;
        if (current instanceof X.d_2) {
            mutable = (X.d_2) current;
        } else {
            mutable = null;
        }
        if (mutable != null) {
            X.d_2 snapshot = mutable.C(null, null);
            if (snapshot != null) {
                try {
                    // update.c() runs between snapshot.j() and X.i_2.q(previous). The finally
                    // restores previous even when c() throws.
                    X.i_2 previous = snapshot.j();
                    try {
                        update.c();
                    } finally {
                        X.i_2.q(previous);
                    }
                } catch (Throwable th) {
                    // On a throw, snapshot.c() runs and the exception propagates. w().c() is then
                    // skipped and no hash comparison is made.
                    snapshot.c();
                    throw th;
                }
                // w().c() runs before snapshot.c(), and stateHash() is read only after both.
                snapshot.w().c();
                snapshot.c();
                // Example: an update that only moves theme from "system" to "dark" changes one
                // hashed value and returns true unless the hashes collide. An update that writes
                // back identical values returns false.
                return stateHash() != hashBefore;
            }
        }
        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
    }

    /**
     * Both the notification listener and the waEnabled switch must be on; either one off gives
     * false.
     */
    public final boolean isNotifFilterActive() {
        return isNotifListenerEnabled() && isWaEnabled();
    }

    public final boolean isBatteryOptimizationIgnored() {
        return (Boolean) this.batteryOptimizationIgnored.getValue();
    }

    public final boolean isBlockUnknown() {
        return (Boolean) this.blockUnknown.getValue();
    }

    public final List getCallLog() {
        return (List) this.callLog.getValue();
    }

    public final boolean hasContactsPermission() {
        return (Boolean) this.contactsPermission.getValue();
    }

    public final boolean isEnabled() {
        return (Boolean) this.enabled.getValue();
    }

    public final Map getCategoryBias() {
        return (Map) this.categoryBias.getValue();
    }

    public final boolean isWaEnabled() {
        return (Boolean) this.waEnabled.getValue();
    }

    public final boolean isNotifListenerEnabled() {
        return (Boolean) this.notifListener.getValue();
    }

    public final List getPendingItems() {
        return (List) this.pendingItems.getValue();
    }

    public final List getUserKeywords() {
        return (List) this.userKeywords.getValue();
    }

    public final boolean hasNotifPermission() {
        return (Boolean) this.notifPermission.getValue();
    }

    public final List getTrustedNumbers() {
        return (List) this.trustedNumbers.getValue();
    }

    public final List getReports() {
        return (List) this.reports.getValue();
    }

    /**
     * Read as any Number, so the Long seeded by the constructor and any other numeric value both
     * work.
     */
    public final long getQuietUntil() {
        return ((Number) this.quietUntil.getValue()).longValue();
    }

    public final int getRetentionDays() {
        return ((Number) this.retentionDays.getValue()).intValue();
    }

    public final boolean isCallScreeningActive() {
        return (Boolean) this.callScreening.getValue();
    }

    public final boolean isScheduleOn() {
        return (Boolean) this.scheduleOn.getValue();
    }

    public final boolean isSmsInboundActive() {
        return (Boolean) this.smsInbound.getValue();
    }

    public final id.zalrolin.app.wa.AppStore getCallStore() {
        return this.callStore;
    }

    public final double getThreshold() {
        return ((Number) this.threshold.getValue()).doubleValue();
    }

    /**
     * When the engine is not running, this is the stopped copy loadState builds from the previous
     * status.
     */
    public final EngineStatus getStatus() {
        return (EngineStatus) this.status.getValue();
    }

    public final List getWhatsappEvents() {
        return (List) this.whatsappEvents.getValue();
    }

    /**
     * Returns pending items with the blocked flag set, in stored order. A new list is built on
     * each call.
     */
    public final ArrayList getBlockedItems() {
        ArrayList arrayList = new ArrayList<>();
        for (Object obj : getPendingItems()) {
            if (((HeldItem) obj).blocked) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }
}
