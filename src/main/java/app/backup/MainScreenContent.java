/*
 * k does one of two unrelated jobs chosen by kind, and the four Object fields hold different
 * things for each. Kind 0 takes an e.a_2 and records "offered" in the call store, then refreshes.
 * If the app is the default SMS app, it requests the SMS permissions when one of the first three
 * is missing and shows a toast. Any other kind fills a LazyColumn scope with a head item, one item
 * per trusted number and a foot item.
 */
package app.backup;

import id.zalrolin.app.MainActivity;
import app.guard.ui.GuardScreens;
import app.spam.ui.AppState;
import app.spam.ui.ItemLabelFormatter;
import app.spam.ui.ListItemRenderer;
import app.spam.ui.MenuSpecs;
import app.sms.filter.SmsInboundTwins;

import java.util.ArrayList;

/** kind 0: tindak lanjut tawaran aplikasi SMS utama; lainnya: isi LazyColumn daftar. */
public final class MainScreenContent implements K2.c_2 {
    public final int kind;
    public final AppState appState;
    /**
     * Kind 0 casts context to MainActivity, permissionLauncher to c.h_2, scope to V2.B_2 and
     * pageIndex to N.e0_2. Other kinds cast the first three to K2.a_2 and pageIndex to K2.c_2. A
     * kind that does not match what was stored throws ClassCastException.
     */
    public final Object context;
    public final Object permissionLauncher;
    public final Object scope;
    public final Object pageIndex;


    public MainScreenContent(AppState appState, Object context, Object permissionLauncher, Object scope, Object pageIndex, int kind) {
        this.kind = kind;
        this.appState = appState;
        this.context = context;
        this.permissionLauncher = permissionLauncher;
        this.scope = scope;
        this.pageIndex = pageIndex;
    }


    @Override
    public final Object k(Object o) {
        switch (kind) {
            case 0:
                {
                    L2.k_2.e((e.a_2) o, "it");
                    AppState state = appState;
                    // The flag is written before the default-SMS check, so it is recorded
                    // whichever way that check goes.
                    s.a_2.j(state.callStore.prefs, "offered", true);
                    GuardScreens.launchRefresh((V2.B_2) scope, state, (N.e0_2) pageIndex);
                    MainActivity activity = (MainActivity) context;
                    if (SmsInboundTwins.isDefaultSmsApp(activity)) {
                        String[] smsPermissions = SmsInboundTwins.SMS_PERMISSIONS;
                        ArrayList permissions = new ArrayList(3);
                        int index = 0;
                        int count = 0;
                        // Copies entries from the start of SMS_PERMISSIONS and stops after the
                        // third. So only the first three are checked, and the array must have at
                        // least three entries or indexing throws.
                        for (int j = 0; j < 5; j++) {
                            permissions.add(smsPermissions[j]);
                            if (++count == 3) {
                                break;
                            }
                        }
                        if (!permissions.isEmpty()) {
                            int size = permissions.size();
                            while (index < size) {
                                Object permission = permissions.get(index);
                                index++;
                                // checkSelfPermission returns 0 (PERMISSION_GRANTED) when granted.
                                // At the first missing one, the whole SMS_PERMISSIONS array, not
                                // just the three checked, goes to B0 once, and the scan stops.
                                if (activity.checkSelfPermission((String) permission) != 0) {
                                    ((c.h_2) permissionLauncher).B0(smsPermissions);
                                    break;
                                }
                            }
                        }
                        // Shown whether or not permissions were requested, but only when
                        // isDefaultSmsApp is true.
                        GuardScreens.showToast(activity, Translations.translate("Zalrolin kini aplikasi SMS utama"));
                    }
                    return x2.n_2.a;
                }
            default:
                {
                    B.i_2 listScope = (B.i_2) o;
                    L2.k_2.e(listScope, "$this$LazyColumn");
                    AppState state = appState;
                    K2.a_2 contextLambda = (K2.a_2) context;
                    K2.a_2 launcherLambda = (K2.a_2) permissionLauncher;
                    K2.a_2 scopeLambda = (K2.a_2) scope;
                    DialogContent content = new DialogContent(state, contextLambda, launcherLambda, scopeLambda, 3);
                    B.i_2.b(listScope, "head", new V.d_2(400282356, content, true));
                    int lastIndex = y2.l_2.v(state.getTrustedNumbers());
                    int size = state.getTrustedNumbers().size();
                    ItemLabelFormatter labelFormatter = new ItemLabelFormatter(state, 0);
                    K2.c_2 itemRenderer = (K2.c_2) pageIndex;
                    ListItemRenderer renderer = new ListItemRenderer(state, lastIndex, itemRenderer, 0);
                    // The item count is the trusted-number list size. An empty list gives just the
                    // head and foot items, e.g. zero trusted numbers yields two items in total.
                    B.i_2.c(listScope, size, labelFormatter, new V.d_2(1526417291, renderer, true));
                    // The foot item reuses the shared MenuSpecs.alertSpec instead of creating a
                    // new content object.
                    B.i_2.b(listScope, "foot", MenuSpecs.alertSpec);
                    return x2.n_2.a;
                }
        }
    }
}
