/*
 * Fills the LazyColumn scope with items for the tab named by tabKey: quarantined SMS, call groups,
 * the wa list, or held messages for any other key. A tab with entries follows one pattern. It may
 * add an intro item, then a date header each time the relative date label changes, then one keyed
 * row per entry built with LogItemContent. After the rows come a paged range from addPagedRange,
 * given the shown and total counts, and a footer. An empty list gets a dedicated empty-state item
 * instead. The limit comes from settings and the query from textState, both read on each call, and
 * all rows share onItemClick and listState.
 */
package app.spam.ui;

import app.backup.ContentLambda;
import app.backup.DataContent;
import app.backup.HeldItem;
import app.backup.LogEntry;
import app.sms.filter.QuarantinedSms;
import app.ui.common.ComposeScreens;

import java.util.List;

public final class ListContent implements K2.c_2 {

    public final String tabKey;
    public final app.spam.ui.AppState viewModel;
    /**
     * Each list field is read only by its own tab branch.
     */
    public final List callItems;
    public final K2.c_2 onItemClick;
    public final H0.s_2 listState;
    public final K2.a_2 onScrollEnd;
    public final List waItems;
    public final List quarantineItems;
    public final List heldItems;
    public final N.e0_2 settings;
    public final N.Z_2 textState;

    public ListContent(
            String tabKey,
            app.spam.ui.AppState viewModel,
            List callItems,
            K2.c_2 onItemClick,
            H0.s_2 listState,
            K2.a_2 onScrollEnd,
            List waItems,
            List quarantineItems,
            List heldItems,
            N.e0_2 settings,
            N.Z_2 textState) {
        super();
        this.tabKey = tabKey;
        this.viewModel = viewModel;
        this.callItems = callItems;
        this.onItemClick = onItemClick;
        this.listState = listState;
        this.onScrollEnd = onScrollEnd;
        this.waItems = waItems;
        this.quarantineItems = quarantineItems;
        this.heldItems = heldItems;
        this.settings = settings;
        this.textState = textState;
    }

    @Override
    public final Object k(Object scopeObject) {
        B.i_2 scope = (B.i_2) scopeObject;
        L2.k_2.e(scope, "$this$LazyColumn");
        app.spam.ui.AppState viewModel = this.viewModel;
        H0.s_2 listState = this.listState;
        K2.c_2 onItemClick = this.onItemClick;
        K2.a_2 onScrollEnd = this.onScrollEnd;

        // A switch on a String uses equals, so a null tabKey throws, and any other unmatched key
        // falls to the default branch.
        switch (this.tabKey) {
            case "quarantine": {
                int limit = this.settings.h();
                String query = (String) this.textState.getValue();
                List items = this.quarantineItems;
                // An empty quarantine list adds only the empty item: no intro, rows, paged range
                // or footer.
                if (items.isEmpty()) {
                    BlockScreenContent emptyContent = new BlockScreenContent(viewModel, 3);
                    B.i_2.b(scope, "q-empty", new V.d_2(659691573, emptyContent, true));
                    break;
                }
                BlockScreenContent introContent = new BlockScreenContent(viewModel, 4);
                B.i_2.b(scope, "q-intro", new V.d_2(88945498, introContent, true));
                // shown is what the loop turns into rows, while items.size() is still passed to
                // addPagedRange as the total.
                List shown = y2.k_2.V(items, limit);
                String lastDay = "";
                // lastDay holds the previous entry's date label, so labels Today, Today, Yesterday
                // produce two headers and three rows.
                int index = 0;
                for (Object item : shown) {
                    QuarantinedSms entry = (QuarantinedSms) item;
                    String day = app.spam.ui.ScreeningTextKt.formatRelativeDate(entry.time);
                    if (!day.equals(lastDay)) {
                        // The running index goes into the header key so that a label recurring
                        // later in the list, such as A, B, A, still gets a distinct key.
                        String dayKey = "q-day-" + index + "-" + day;
                        DataContent dayContent = new DataContent(1, day);
                        scope.a(dayKey, "day", new V.d_2(1857339741, dayContent, true));
                        lastDay = day;
                    }
                    // Rows are keyed by entry.id, so ids must be unique within the list for the
                    // LazyColumn keys to stay distinct.
                    String itemKey = "q:" + entry.id;
                    // The last LogItemContent argument sets the row variant: 2 here, 0 for calls,
                    // 3 for wa and 1 for held.
                    LogItemContent itemContent = new LogItemContent(item, query, onItemClick, listState, 2);
                    scope.a(itemKey, "q", new V.d_2(89437144, itemContent, true));
                    index++;
                }
                ComposeScreens.addPagedRange(scope, shown.size(), items.size(), onScrollEnd);
                DataContent footerContent = new DataContent(2, listState);
                B.i_2.b(scope, "q-footer", new V.d_2(-897498095, footerContent, true));
                break;
            }
            case "calls": {
                int limit = this.settings.h();
                String query = (String) this.textState.getValue();
                List items = this.callItems;
                // Calls have no intro item, so an empty list shows the empty item alone.
                if (items.isEmpty()) {
                    BlockScreenContent emptyContent = new BlockScreenContent(viewModel, 0);
                    B.i_2.b(scope, "calls-empty", new V.d_2(-85616763, emptyContent, true));
                    break;
                }
                List shown = y2.k_2.V(items, limit);
                String lastDay = "";
                int index = 0;
                for (Object item : shown) {
                    CallGroup callGroup = (CallGroup) item;
                    // A group's date label comes from the LogEntry that y2.k_2.G returns for its
                    // entries, not from each entry.
                    String day = app.spam.ui.ScreeningTextKt.formatRelativeDate(
                            ((LogEntry) y2.k_2.G(callGroup.entries)).timestamp);
                    if (!day.equals(lastDay)) {
                        String dayKey = "call-day-" + index + "-" + day;
                        DataContent dayContent = new DataContent(1, day);
                        lastDay = day;
                        scope.a(dayKey, "day", new V.d_2(1857339741, dayContent, true));
                    }
                    // The key combines the group's day and number, so one number can have one row
                    // per distinct day value.
                    String itemKey = "call:" + callGroup.day + ':' + callGroup.number;
                    LogItemContent itemContent = new LogItemContent(item, query, onItemClick, listState, 0);
                    scope.a(itemKey, "call", new V.d_2(89437144, itemContent, true));
                    index++;
                }
                ComposeScreens.addPagedRange(scope, shown.size(), items.size(), onScrollEnd);
                BlockScreenContent footerContent = new BlockScreenContent(viewModel, 1);
                B.i_2.b(scope, "calls-footer", new V.d_2(-846646678, footerContent, true));
                break;
            }
            case "wa": {
                int limit = this.settings.h();
                String query = (String) this.textState.getValue();
                // When wa status is not enabled, only the wa-off item is added and waItems is
                // never read.
                if (!viewModel.waStatus().enabled) {
                    B.i_2.b(scope, "wa-off", app.spam.ui.ItemSpecs.screenLockSpec);
                    break;
                }
                List items = this.waItems;
                if (items.isEmpty()) {
                    B.i_2.b(scope, "wa-empty", app.spam.ui.ItemSpecs.nightSpec);
                    break;
                }
                List shown = y2.k_2.V(items, limit);
                String lastDay = "";
                int index = 0;
                for (Object item : shown) {
                    SpamCallEvent entry = (SpamCallEvent) item;
                    String day = app.spam.ui.ScreeningTextKt.formatRelativeDate(entry.time);
                    if (!day.equals(lastDay)) {
                        String dayKey = "wa-day-" + index + "-" + day;
                        DataContent dayContent = new DataContent(1, day);
                        scope.a(dayKey, "day", new V.d_2(1857339741, dayContent, true));
                        lastDay = day;
                    }
                    // These keys include the index as well as time and sender, so two events with
                    // the same time and sender still get different keys.
                    String itemKey = "wa:" + index + ':' + entry.time + ':' + entry.sender;
                    LogItemContent itemContent = new LogItemContent(item, query, onItemClick, listState, 3);
                    scope.a(itemKey, "wa", new V.d_2(89437144, itemContent, true));
                    index++;
                }
                ComposeScreens.addPagedRange(scope, shown.size(), items.size(), onScrollEnd);
                B.i_2.b(scope, "wa-footer", app.spam.ui.ItemSpecs.weeklySpec);
                break;
            }
            default: {
                // any other tab shows the held messages
                int limit = this.settings.h();
                String query = (String) this.textState.getValue();
                // This is not followed by a break, so the permission item sits above the held list
                // or its empty state.
                if (!viewModel.connected()) {
                    B.i_2.b(scope, "held-perm", app.spam.ui.ItemSpecs.hiddenSpec);
                }
                List items = this.heldItems;
                // Held items are listed whenever there are any, whatever the connected status.
                if (!items.isEmpty()) {
                    B.i_2.b(scope, "held-intro", app.spam.ui.ItemSpecs.fingerprintSpec);
                    List shown = y2.k_2.V(items, limit);
                    String lastDay = "";
                    int index = 0;
                    for (Object item : shown) {
                        HeldItem heldItem = (HeldItem) item;
                        String day = app.spam.ui.ScreeningTextKt.formatRelativeDate(heldItem.time);
                        if (!day.equals(lastDay)) {
                            String dayKey = "held-day-" + index + "-" + day;
                            DataContent dayContent = new DataContent(1, day);
                            lastDay = day;
                            scope.a(dayKey, "day", new V.d_2(1857339741, dayContent, true));
                        }
                        String itemKey = "held:" + heldItem.id;
                        LogItemContent itemContent = new LogItemContent(item, query, onItemClick, listState, 1);
                        scope.a(itemKey, "held", new V.d_2(89437144, itemContent, true));
                        index++;
                    }
                    ComposeScreens.addPagedRange(scope, shown.size(), items.size(), onScrollEnd);
                    ContentLambda footerContent = new ContentLambda(2, viewModel, listState);
                    B.i_2.b(scope, "held-footer", new V.d_2(-367251798, footerContent, true));
                } else if (viewModel.connected()) {
                    BlockScreenContent emptyContent = new BlockScreenContent(viewModel, 2);
                    B.i_2.b(scope, "held-empty", new V.d_2(246566304, emptyContent, true));
                }
                break;
            }
        }
        return x2.n_2.a;
    }
}
