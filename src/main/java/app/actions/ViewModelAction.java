/*
 * Dispatches one no-argument action chosen by tag. c() casts the inherited field e to the type
 * that tag expects, runs a single branch, and every branch returns the same x2.n_2.a value. Tags 0
 * to 6 act on several other types, while tag 7 and every higher tag cast to ServiceActionHandler.
 * Those branches mostly set its state holders, show translated toasts, open system screens or
 * start background threads. The second constructor derives a name and a "()V" signature from the
 * tag through functionName, so the tag given there also decides the branch that runs.
 */
package app.actions;

import N.Z_2;

import android.app.StatusBarManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;

import id.zalrolin.app.MainActivity;
import id.zalrolin.app.QuietTileService;
import id.zalrolin.app.QuietWidgetReceiver;
import id.zalrolin.app.R;
import id.zalrolin.app.wa.WorkerRunnable;
import id.zalrolin.engine.mobile.Mobile;

import q.J_2;

import app.backup.BurstGuard;
import app.backup.DiagnosticsExporter;
import app.backup.HelpTab;
import app.backup.ProtectionState;
import app.backup.QuietWidget;
import app.backup.ScreenState;
import app.backup.ServiceActionHandler;
import app.backup.TileAddResultConsumer;
import app.backup.Translations;

import app.guard.ui.GuardScreens;

import report.WeeklyReport;

import w0.a0_2;

public final class ViewModelAction extends L2.i_2 implements K2.a_2 {
    /**
     * Selects the branch c() runs; any value above 28 falls to the default branch.
     */
    public final int tag;

    /**
     * Passes the arguments to the superclass reordered as arity, flags, owner, receiver, name,
     * signature. The caller's name and signature are used as given, independent of tag.
     */
    public ViewModelAction(int arity, Object receiver, Class owner, String name, String signature, int flags, int tag) {
        super(arity, flags, owner, receiver, name, signature);
        this.tag = tag;
    }

    /**
     * Tags 8 to 26 each have their own name; every other tag, including values below 8, maps to
     * "openBlocklist".
     */
    private static String functionName(int tag) {
        switch (tag) {
            case 8:
                return "addQuietTile";
            case 9:
                return "addWidget";
            case 10:
                return "shareTemplate";
            case 11:
                return "openKeywords";
            case 12:
                return "resetFeedback";
            case 13:
                return "openDefaultApps";
            case 14:
                return "cleanupSms";
            case 15:
                return "openSmsDialog";
            case 16:
                return "checkProtection";
            case 17:
                return "sendWeeklyNow";
            case 18:
                return "backup";
            case 19:
                return "restore";
            case 20:
                return "verifyIntegrity";
            case 21:
                return "wipeData";
            case 22:
                return "showOnboarding";
            case 23:
                return "openGuide";
            case 24:
                return "openRights";
            case 25:
                return "openCheck";
            case 26:
                return "openLoans";
            default:
                return "openBlocklist";
        }
    }

    /**
     * obj is cast according to the tag, so pairing a tag with an object of another type throws
     * ClassCastException at that cast.
     */
    @Override // K2.a_2
    public final Object c() {
        x2.n_2 unitValue;
        // inactive is the state given to event nodes that the tag-2 walk does not reach, and the
        // value tag 3 compares against.
        e0.r_2 inactive = e0.r_2.Inactive;
        x2.n_2 unitValue2 = x2.n_2.a;
        Object obj = this.e;
        switch (this.tag) {
            // Tags 0 and 1 behave identically: both call perform() on an ActionTarget.
            case 0:
                ((ActionTarget) obj).perform();
                return unitValue2;
            case 1:
                ((ActionTarget) obj).perform();
                return unitValue2;
            // With a null target every entry of e gets inactive. With a target whose q_3 is true,
            // states flow up its ancestors. In every case b.c(), b() on d and e, and f = false run
            // at the end.
            case 2:
                e0.g_2 manager = (e0.g_2) obj;
                e0.s_2 target = (e0.s_2) manager.c.get();
                J_2 targetNodes = manager.d;
                J_2 eventNodes = manager.e;
                if (target == null) {
                    // Every pending event node becomes inactive.
                    Object[] objArr = eventNodes.b;
                    long[] jArr = eventNodes.a;
                    // Visits words 0 to length of a, where length is a.length - 2. Within a word,
                    // each low byte below 128 selects entry word * 8 + byte of b, then the word
                    // shifts right by 8.
                    int length = jArr.length - 2;
                    if (length >= 0) {
                        int i2 = 0;
                        while (true) {
                            long j2 = jArr[i2];
                            if ((((~j2) << 7) & j2 & (-9187201950435737472L)) != -9187201950435737472L) {
                                // Gives 8 for every word before the last; for the last word (i2 ==
                                // length), ~0 >>> 31 is 1, giving 7, then the loop breaks. E.g.
                                // a.length 3 gives length 1, so word 0 checks 8 bytes and word 1
                                // checks 7.
                                int i3 = 8 - ((~(i2 - length)) >>> 31);
                                for (int i4 = 0; i4 < i3; i4++) {
                                    if ((255 & j2) < 128) {
                                        ((e0.e_2) objArr[(i2 << 3) + i4]).j(inactive);
                                    }
                                    j2 >>= 8;
                                }
                                if (i3 != 8) {
                                    break;
                                }
                            }
                            if (i2 == length) {
                                break;
                            }
                            i2++;
                        }
                    }
                } else if (target.q_3) {
                    // When d.c(target) is true, v0() runs on the target before u0() reads its
                    // state.
                    if (targetNodes.c(target)) {
                        target.v0();
                    }
                    e0.r_2 targetState = target.u0();
                    // Requires the target's own node d to have q_3 set before walking, reporting
                    // through t0.a_2.b otherwise.
                    if (!target.d.q_3) {
                        t0.a_2.b("visitAncestors called on an unattached node");
                    }
                    Z.o_2 node = target.d;
                    w0.F_2 layoutNode = w0.f_2.x(target);
                    // activeCount counts nodes carrying bit 1024 seen so far, starting from the
                    // target's own node.
                    int activeCount = 0;
                    // Walk the ancestors and hand each pending event node its new state.
                    while (layoutNode != null) {
                        // 5120 is 1024 | 4096; a layout node whose G.e.g has neither bit is passed
                        // over without walking its nodes.
                        if ((layoutNode.G.e.g & 5120) != 0) {
                            // The first layout node is walked from target.d onward through h, not
                            // from the head of its chain; later layout nodes start at G.d.
                            for (; node != null; node = node.h) {
                                int kinds = node.f;
                                if ((kinds & 5120) != 0) {
                                    if ((kinds & 1024) != 0) {
                                        activeCount++;
                                    }
                                    if (node instanceof e0.e_2 && eventNodes.c(node)) {
                                        // An event node met before any 1024 node, or with exactly
                                        // one seen, gets targetState. Once a second 1024 node has
                                        // been passed, event nodes further up get ActiveParent.
                                        if (activeCount <= 1) {
                                            ((e0.e_2) node).j(targetState);
                                        } else {
                                            ((e0.e_2) node).j(e0.r_2.ActiveParent);
                                        }
                                        // Applying l right after delivery is what keeps this node
                                        // out of the inactive sweep below.
                                        eventNodes.l(node);
                                    }
                                }
                            }
                        }
                        // node becomes G.d of the next layout node, or null when there is none or
                        // its G is null, which ends the inner walk.
                        layoutNode = layoutNode.u();
                        if (layoutNode != null) {
                            a0_2 nodeChain = layoutNode.G;
                            if (nodeChain != null) {
                                node = nodeChain.d;
                                continue;
                            }
                        }
                        node = null;
                    }
                    // Event nodes not reached above become inactive.
                    Object[] objArr2 = eventNodes.b;
                    long[] jArr2 = eventNodes.a;
                    int length2 = jArr2.length - 2;
                    if (length2 >= 0) {
                        int i7 = 0;
                        while (true) {
                            long j3 = jArr2[i7];
                            if ((((~j3) << 7) & j3 & (-9187201950435737472L)) != -9187201950435737472L) {
                                int i8 = 8 - ((~(i7 - length2)) >>> 31);
                                for (int i9 = 0; i9 < i8; i9++) {
                                    if ((255 & j3) < 128) {
                                        ((e0.e_2) objArr2[(i7 << 3) + i9]).j(inactive);
                                    }
                                    j3 >>= 8;
                                }
                                if (i8 != 8) {
                                    break;
                                }
                            }
                            if (i7 == length2) {
                                break;
                            }
                            i7++;
                        }
                    }
                }
                // Runs for all three outcomes above, with f reset to false last.
                manager.b.c();
                targetNodes.b();
                eventNodes.b();
                manager.f = false;
                return unitValue2;
            case 3:
                e0.l_2 focusOwner = (e0.l_2) obj;
                // Tag 3 skips c.c() only when l is set and f's u0() is not inactive; any other
                // combination calls it.
                if (focusOwner.l != null && focusOwner.f.u0() != inactive) {
                    return unitValue2;
                }
                focusOwner.c.c();
                return unitValue2;
            case 4:
                ((ScreenState) obj).visible.setValue(true);
                return unitValue2;
            case 5:
                ((ProtectionState) obj).refresh.setValue(true);
                return unitValue2;
            case 6:
                ProtectionState protectionState = (ProtectionState) obj;
                protectionState.code.setValue("");
                protectionState.error.setValue(null);
                return unitValue2;
            // Tags 7, 11 and 23 to 26 only set pendingAction to a HelpTab value.
            case 7:
                ((ServiceActionHandler) obj).getClass();
                ((ServiceActionHandler) obj).pendingAction.setValue(HelpTab.Blocklist);
                return unitValue2;
            case 8:
                ServiceActionHandler serviceActionHandler = (ServiceActionHandler) obj;
                // StatusBarManager.requestAddTileService exists from API 33, so older releases get
                // a toast with manual steps instead.
                if (Build.VERSION.SDK_INT < 33) {
                    MainActivity componentActivity = serviceActionHandler.activity;
                    GuardScreens.showToast(componentActivity, Translations.translate("Buka panel Quick Settings › ubah › seret \"Mode Tenang\" ke atas"));
                    unitValue = unitValue2;
                } else {
                    MainActivity componentActivity2 = serviceActionHandler.activity;
                    unitValue = unitValue2;
                    // The result of the tile request is delivered on the main executor to a
                    // TileAddResultConsumer built from the activity.
                    componentActivity2.getSystemService(StatusBarManager.class).requestAddTileService(new ComponentName(componentActivity2, QuietTileService.class), Translations.translate("Mode Tenang"), Icon.createWithResource(componentActivity2, R.drawable.ic_stat), componentActivity2.getMainExecutor(), new TileAddResultConsumer(componentActivity2));
                }
                return unitValue;
            case 9:
                ((ServiceActionHandler) obj).getClass();
                BurstGuard updater = QuietWidget.updater;
                MainActivity componentActivity3 = ((ServiceActionHandler) obj).activity;
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(componentActivity3);
                // pinned stays false when pinning is unsupported, when requestPinAppWidget returns
                // false, or when the stored value is an x2.i_2, which maps to FALSE. Each of these
                // cases shows the manual-steps toast.
                boolean pinned = false;
                if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                    Object objRequestPinAppWidget;
                    try {
                        objRequestPinAppWidget = Boolean.valueOf(appWidgetManager.requestPinAppWidget(new ComponentName(componentActivity3, QuietWidgetReceiver.class), null, null));
                    } catch (Throwable th) {
                        objRequestPinAppWidget = v.f_2.z(th);
                    }
                    pinned = (Boolean) (objRequestPinAppWidget instanceof x2.i_2 ? Boolean.FALSE : objRequestPinAppWidget);
                }
                if (!pinned) {
                    GuardScreens.showToast(componentActivity3, Translations.translate("Tahan layar utama › Widget › Zalrolin"));
                }
                return unitValue2;
            case 10:
                GuardScreens.shareHarassmentWarning(((ServiceActionHandler) obj).activity);
                return unitValue2;
            case 11:
                ((ServiceActionHandler) obj).getClass();
                ((ServiceActionHandler) obj).pendingAction.setValue(HelpTab.Keywords);
                return unitValue2;
            case 12:
                ServiceActionHandler serviceActionHandler2 = (ServiceActionHandler) obj;
                serviceActionHandler2.getClass();
                // A failure in resetCategoryBias goes to v.f_2.z and its result is discarded, so
                // the toast and refresh below still run.
                try {
                    Mobile.resetCategoryBias();
                } catch (Throwable th2) {
                    v.f_2.z(th2);
                }
                String strTranslate = Translations.translate("Penyesuaian umpan balik dihapus");
                GuardScreens.showToast(serviceActionHandler2.activity, strTranslate);
                GuardScreens.launchRefresh(serviceActionHandler2.navigator, serviceActionHandler2.screenState, serviceActionHandler2.refresher);
                return unitValue2;
            case 13:
                MainActivity componentActivity4 = ((ServiceActionHandler) obj).activity;
                Object objF = null;
                try {
                    // A throw from building the intent or starting the activity is caught. Success
                    // stores the unit value, and the fallback toast appears when x2.j_2.a returns
                    // non-null for the stored result.
                    Intent intentAddFlags = new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS").addFlags(268435456);
                    L2.k_2.d(intentAddFlags, "addFlags(...)");
                    componentActivity4.startActivity(intentAddFlags);
                    objF = unitValue2;
                } catch (Throwable th3) {
                    objF = v.f_2.z(th3);
                }
                if (x2.j_2.a(objF) != null) {
                    GuardScreens.showToast(componentActivity4, Translations.translate("Buka Setelan › Aplikasi › Aplikasi default › SMS"));
                }
                return unitValue2;
            case 14:
                ServiceActionHandler serviceActionHandler3 = (ServiceActionHandler) obj;
                Z_2 selection = serviceActionHandler3.selection;
                // selection acts as a guard: it is set before the worker starts, so taps while it
                // is true start nothing new. This branch never sets it back to false.
                if (!(Boolean) selection.getValue()) {
                    selection.setValue(true);
                    GuardScreens.showToast(serviceActionHandler3.activity, Translations.translate("Memindai kotak masuk…"));
                    MainActivity componentActivity5 = serviceActionHandler3.activity;
                    new Thread(new WorkerRunnable(serviceActionHandler3, componentActivity5, selection, serviceActionHandler3.toggle, 3)).start();
                }
                return unitValue2;
            case 15:
                GuardScreens.setFlag(((ServiceActionHandler) obj).export, true);
                return unitValue2;
            case 16:
                // Tags 16 and 27 run identical steps: the refresh first, then text set to true.
                ServiceActionHandler serviceActionHandler4 = (ServiceActionHandler) obj;
                GuardScreens.launchRefresh(serviceActionHandler4.navigator, serviceActionHandler4.screenState, serviceActionHandler4.refresher);
                serviceActionHandler4.text.setValue(true);
                return unitValue2;
            case 17:
                ServiceActionHandler serviceActionHandler5 = (ServiceActionHandler) obj;
                GuardScreens.requestNotificationPermission(serviceActionHandler5.consentState);
                MainActivity componentActivity6 = serviceActionHandler5.activity;
                WeeklyReport.send(componentActivity6);
                GuardScreens.showToast(componentActivity6, Translations.translate("Laporan dikirim sebagai notifikasi"));
                return unitValue2;
            case 18:
                ((ServiceActionHandler) obj).filterState.setValue("export");
                return unitValue2;
            case 19:
                ServiceActionHandler serviceActionHandler6 = (ServiceActionHandler) obj;
                c.h_2 mutableFlow = serviceActionHandler6.sessionFlow;
                Object objF2 = null;
                try {
                    mutableFlow.B0(new String[]{"application/octet-stream", "*/*"});
                    objF2 = unitValue2;
                } catch (Throwable th4) {
                    objF2 = v.f_2.z(th4);
                }
                if (x2.j_2.a(objF2) != null) {
                    GuardScreens.showToast(serviceActionHandler6.activity, Translations.translate("Tidak ada pemilih berkas"));
                }
                return unitValue2;
            case 20:
                ((ServiceActionHandler) obj).getClass();
                MainActivity componentActivity7 = ((ServiceActionHandler) obj).activity;
                // WorkerRunnable gets screenState, the activity, mode and selector 1, and runs on
                // a new thread; tag 14 passes a different argument list with selector 3.
                new Thread(new WorkerRunnable(((ServiceActionHandler) obj).screenState, componentActivity7, ((ServiceActionHandler) obj).mode, 1)).start();
                return unitValue2;
            case 21:
                ((ServiceActionHandler) obj).busy.setValue(true);
                return unitValue2;
            case 22:
                ServiceActionHandler serviceActionHandler7 = (ServiceActionHandler) obj;
                serviceActionHandler7.reloadAction.invoke(0);
                serviceActionHandler7.searchState.setValue(true);
                return unitValue2;
            case 23:
                ((ServiceActionHandler) obj).getClass();
                ((ServiceActionHandler) obj).pendingAction.setValue(HelpTab.Guide);
                return unitValue2;
            case 24:
                ((ServiceActionHandler) obj).getClass();
                ((ServiceActionHandler) obj).pendingAction.setValue(HelpTab.Rights);
                return unitValue2;
            case 25:
                ((ServiceActionHandler) obj).getClass();
                ((ServiceActionHandler) obj).pendingAction.setValue(HelpTab.Check);
                return unitValue2;
            case 26:
                ((ServiceActionHandler) obj).getClass();
                ((ServiceActionHandler) obj).pendingAction.setValue(HelpTab.Loans);
                return unitValue2;
            case 27:
                ServiceActionHandler serviceActionHandler8 = (ServiceActionHandler) obj;
                GuardScreens.launchRefresh(serviceActionHandler8.navigator, serviceActionHandler8.screenState, serviceActionHandler8.refresher);
                serviceActionHandler8.text.setValue(true);
                return unitValue2;
            case 28:
                ServiceActionHandler serviceActionHandler9 = (ServiceActionHandler) obj;
                serviceActionHandler9.getClass();
                Z_2 error = serviceActionHandler9.error;
                // The progress text is written into error before the thread starts, and the same
                // holder is handed to BackgroundTask with selector 9.
                error.setValue(Translations.translate("Menguji DNS, HTTPS, database, dan mesin deteksi…"));
                MainActivity componentActivity8 = serviceActionHandler9.activity;
                new Thread(new BackgroundTask(serviceActionHandler9, componentActivity8, error, 9)).start();
                return unitValue2;
            default:
                // Every tag above 28 lands here and starts a DiagnosticsExporter with argument 0
                // on a new thread.
                ServiceActionHandler serviceActionHandler10 = (ServiceActionHandler) obj;
                serviceActionHandler10.getClass();
                new Thread(new DiagnosticsExporter(serviceActionHandler10.activity, 0)).start();
                return unitValue2;
        }
    }

    /**
     * Sets arity and flags to zero and builds name and signature from the tag. For example, tag 18
     * gives "backup" and "backup()V".
     */
    public ViewModelAction(ServiceActionHandler serviceActionHandler, int tag) {
        super(0, 0, ServiceActionHandler.class, serviceActionHandler, functionName(tag), functionName(tag) + "()V");
        this.tag = tag;
    }
}
