/*
 * Runs one of five actions in invoke. The owner, argument and state fields hold different types in
 * each mode and are cast back there. Mode 0 requests the SMS role through a flow, and mode 1
 * checks the text in state against entry data and the engine's JSON analysis. Mode 2 hands a
 * string to a callback, mode 3 starts an SmsDeleteTask, and other modes start a WaTask with a
 * number and a body. The constructor's argument types must match what the mode's casts expect, or
 * invoke throws ClassCastException.
 */
package app.backup;

import android.app.role.RoleManager;
import android.content.Intent;
import android.net.Uri;

import app.guard.ui.GuardScreens;
import app.guard.ui.RegexMatchResult;
import app.guard.ui.StringExtensions;
import app.guard.ui.TextUtils;
import app.spam.ui.CheckResult;
import app.spam.ui.LinkCheckKt;
import app.ui.common.ComposeScreens;
import c.MutableFlow;
import id.zalrolin.app.MainActivity;
import id.zalrolin.app.wa.WaTask;
import id.zalrolin.engine.mobile.Mobile;
import K2.Function0;
import K2.Function1;
import L2.Intrinsics;
import N.MutableState;
import l2.ActivityHolder;
import screens.ReportScreens;
import x2.Failure;
import x2.UnitValue;
import y2.CollectionUtil;
import y2.EmptyList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import org.json.JSONObject;

public final class RoleOrAnalyzeTask implements Function0 {
    public final int mode;
    public final MutableState state;
    public final Object owner;
    public final Object argument;

    /**
     * This is the only constructor that sets mode 0, whose branch casts owner to MainActivity and
     * argument to MutableFlow.
     */
    public RoleOrAnalyzeTask(MutableState state, MainActivity activity, MutableFlow flow) {
        this.mode = 0;
        this.state = state;
        this.owner = activity;
        this.argument = flow;
    }

    /**
     * The two four-argument constructors differ only in parameter order and in whether argument is
     * typed as a MutableState.
     */
    public RoleOrAnalyzeTask(Object owner, MutableState state, MutableState argument, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.state = state;
        this.argument = argument;
    }

    public RoleOrAnalyzeTask(Object owner, Object argument, MutableState state, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.argument = argument;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                this.state.setValue(Boolean.FALSE);
                MainActivity activity = (MainActivity) this.owner;
                RoleManager roleManager = activity.getSystemService(RoleManager.class);
                Intent intentCreateRequestRoleIntent = null;
                // A null RoleManager or an unavailable SMS role leaves the intent null, which
                // shows a toast instead of emitting.
                if (roleManager != null && roleManager.isRoleAvailable("android.app.role.SMS")) {
                    intentCreateRequestRoleIntent = roleManager.createRequestRoleIntent("android.app.role.SMS");
                }
                if (intentCreateRequestRoleIntent == null) {
                    GuardScreens.showToast(activity, Translations.translate("Peran SMS tidak tersedia di HP ini"));
                } else {
                    ((MutableFlow) this.argument).emit(intentCreateRequestRoleIntent);
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                String strTrim = TextUtils.trim((String) this.state.getValue()).toString();
                Matcher matcher = LinkCheckKt.urlMatcher.pattern.matcher(strTrim);
                RegexMatchResult match = GuardScreens.findMatch(matcher, 0, strTrim);
                String domain;
                // With no URL match the domain stays empty, which sends the check down the number
                // search below.
                if (match == null) {
                    domain = "";
                } else {
                    String matchedText = match.matchedText();
                    String url = !TextUtils.contains(matchedText, "://") ? "https://".concat(matchedText) : matchedText;
                    Object hostResult;
                    try {
                        String host = Uri.parse(url).getHost();
                        String lowerHost = (host == null ? "" : host).toLowerCase(Locale.ROOT);
                        hostResult = TextUtils.removePrefix(lowerHost, "www.");
                    } catch (Throwable th) {
                        hostResult = ComposeScreens.toFailure(th);
                    }
                    // A parse failure becomes an empty domain, which also leads to the number
                    // search.
                    domain = (String) (hostResult instanceof Failure ? "" : hostResult);
                }
                Object analysis;
                try {
                    analysis = new JSONObject(Mobile.analyzeJSON(strTrim, "", false));
                } catch (Throwable th) {
                    analysis = ComposeScreens.toFailure(th);
                }
                // Engine or JSON errors leave the analysis null. The result then gets a score of
                // 0, a threshold of 60 and apk false.
                JSONObject jSONObjectN = (JSONObject) (analysis instanceof Failure ? null : analysis);
                Object objFindMatch = null;
                List listSingletonListOf = EmptyList.INSTANCE;
                // Mode 1 expects an EntryGroup owner and a MutableState argument, which receives
                // the CheckResult.
                Iterable ojkBrands = (Iterable) ((EntryGroup) this.owner).entries;
                if (domain.length() > 0) {
                    String strRemovePrefix = TextUtils.removePrefix(domain.toLowerCase(Locale.ROOT), "www.");
                    Iterator it = ojkBrands.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        OjkEntry ojkEntry = (OjkEntry) next;
                        // An entry matches when the domain equals its site or ends with "." plus
                        // the site. For the site "example.com", both "example.com" and
                        // "m.example.com" match, but "badexample.com" does not. Only the first
                        // match is kept.
                        if (strRemovePrefix.equals(ojkEntry.site) || StringExtensions.endsWith(strRemovePrefix, ".".concat(ojkEntry.site))) {
                            objFindMatch = next;
                            break;
                        }
                    }
                    OjkEntry ojkEntry2 = (OjkEntry) objFindMatch;
                    if (ojkEntry2 != null) {
                        listSingletonListOf = ReportScreens.singletonListOf(ojkEntry2);
                    }
                } else {
                    String strNormalizeNumber = BurstGuard.normalizeNumber(strTrim);
                    // Input that normalizes to fewer than 3 characters keeps the empty list.
                    // Otherwise every entry whose normalized platform, company or site contains
                    // the normalized input is collected and sorted by SortComparator.
                    if (strNormalizeNumber.length() >= 3) {
                        ArrayList arrayList = new ArrayList();
                        for (Object next2 : ojkBrands) {
                            OjkEntry ojkEntry3 = (OjkEntry) next2;
                            if (TextUtils.contains(BurstGuard.normalizeNumber(ojkEntry3.platform), strNormalizeNumber) || TextUtils.contains(BurstGuard.normalizeNumber(ojkEntry3.company), strNormalizeNumber) || TextUtils.contains(BurstGuard.normalizeNumber(ojkEntry3.site), strNormalizeNumber)) {
                                arrayList.add(next2);
                            }
                        }
                        listSingletonListOf = CollectionUtil.sortedWith(arrayList, new SortComparator(0, strNormalizeNumber));
                    }
                }
                ((MutableState) this.argument).setValue(new CheckResult(domain.length() > 0, domain, listSingletonListOf, LinkCheckKt.readStringList(jSONObjectN, "brands"), LinkCheckKt.readStringList(jSONObjectN, "reasons"), jSONObjectN != null ? (int) jSONObjectN.optDouble("score", 0.0d) : 0, jSONObjectN != null ? (int) jSONObjectN.optDouble("threshold", 60.0d) : 60, jSONObjectN != null && jSONObjectN.optBoolean("apk"), LinkCheckKt.readStringList(jSONObjectN, "categories")));
                return UnitValue.INSTANCE;
            }
            case 2: {
                ((Function1) this.owner).invoke((String) this.argument);
                // The callback gets the string fixed at construction, not the value in state, and
                // state is cleared after it returns.
                this.state.setValue("");
                return UnitValue.INSTANCE;
            }
            case 3: {
                long jLongValue = ((Number) this.state.getValue()).longValue();
                MainActivity mainActivity = (MainActivity) ((ActivityHolder) this.owner).activity;
                // state must hold a Number, and its long value is the id given to SmsDeleteTask.
                // The follow-up action in argument runs without waiting for the thread.
                new Thread(new SmsDeleteTask(mainActivity, jLongValue)).start();
                ((Function0) this.argument).invoke();
                return UnitValue.INSTANCE;
            }
            default: {
                final String strNumber = (String) this.state.getValue();
                final MutableState body = (MutableState) this.argument;
                final String strTrim2 = TextUtils.trim((String) body.getValue()).toString();
                final ActivityHolder holder = (ActivityHolder) this.owner;
                Intrinsics.checkNotNullParameter(strNumber, "address");
                Intrinsics.checkNotNullParameter(strTrim2, "body");
                // Only the body is trimmed, not the number. The body state is cleared as soon as
                // the thread starts, whatever the send's outcome.
                new Thread(new WaTask(holder, (MainActivity) holder.activity, strNumber, strTrim2, 5)).start();
                body.setValue("");
                return UnitValue.INSTANCE;
            }
        }
    }
}
