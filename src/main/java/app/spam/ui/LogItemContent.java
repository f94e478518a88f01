/*
 * Builds the body of one log row for four entry types from a payload object and the currently
 * selected key. Each branch casts the payload and forms a string key with a type prefix. The row
 * is marked selected when that key equals the query. The branch then picks a chip label and tone
 * and emits a ListRow. Its click handler is a remembered ItemClickAction, and its trailing content
 * is a SpamListRow or QuarantineRow built with the host. Tapping a row sends its key back through
 * the controller.
 */
package app.spam.ui;

import java.util.Iterator;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

// Renders one log row; kind selects the entry type (call, held notification, quarantined SMS, WhatsApp event).
public final class LogItemContent implements Function3 {
    public final int kind;
    /**
     * The entry to draw. Its runtime type must match kind: CallGroup for 0, HeldItem for 1,
     * QuarantinedSms for 2, and SpamCallEvent for any other value.
     */
    public final Object payload;
    /**
     * Key of the selected row, compared by equality with each row's key. A null or any key that
     * does not match leaves the row unselected.
     */
    public final String query;
    /**
     * Receives the row's key when the row is tapped, through the ItemClickAction remembered below.
     */
    public final Function1 controller;
    /**
     * Passed on to the trailing-content renderer of every row type.
     */
    public final actions.ActionContext host;

    public LogItemContent(Object payload, String query, Function1 controller, actions.ActionContext host, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.query = query;
        this.controller = controller;
        this.host = host;
    }

    @Override
    public final Object invoke(Object scopeObj, Object composerObj, Object flagsObj) {
        Unit unit = Unit.INSTANCE;
        // The marker the composer returns when nothing has been remembered at the current slot
        // yet, used to spot the first pass.
        runtime.EmptyMarker empty = runtime.ComposerEmpty.instance;
        Function1 controller = this.controller;
        String query = this.query;
        Object payload = this.payload;
        switch (this.kind) {
            case 0:
                {
                    lazy.LazyItemScope scope = (lazy.LazyItemScope) scopeObj;
                    runtime.Composer composer = (runtime.Composer) composerObj;
                    int intValue = ((Number) flagsObj).intValue();
                    Intrinsics.checkNotNullParameter(scope, "$this$item");
                    if ((intValue & 0x11) == 16 && composer.skipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        CallGroup group = (CallGroup) payload;
                        composer.startReplaceableGroup(-165162625);
                        String day = group.day;
                        String number = group.number;
                        // Call groups are keyed by day and number. For example, day "mon" and
                        // number "0812" give "call:mon:0812".
                        String key = "call:" + day + ":" + number;
                        boolean selected = Intrinsics.areEqual(query, key);
                        Pair pair = ScreeningTextKt.matchChip(group.reason);
                        String label = (String) pair.getFirst();
                        BadgeTone tone = (BadgeTone) pair.getSecond();
                        String subtitle = ScreeningTextKt.formatPhoneNumber(number);
                        // The time shown for the group is the timestamp of its first entry.
                        String time = ScreeningTextKt.formatTime(((app.backup.LogEntry) util.CollectionUtil.first(group.entries)).timestamp);
                        long color;
                        // A selected row gets the theme background colour; other rows use the
                        // plain colour value.
                        if (selected) {
                            Typography typography = Typography.instance;
                            color = Typography.getBackgroundColor();
                        } else {
                            color = graphics.Color.value;
                        }
                        composer.startReplaceableGroup(-1633490746);
                        // A bitwise OR runs both changed checks, so the composer records both the
                        // controller and the key on every pass; a short-circuit || would skip the
                        // second.
                        boolean changed = composer.changed(controller) | composer.changed(key);
                        Object callback = composer.rememberedValue();
                        // A new handler is built only when the controller or key changed or
                        // nothing is remembered. Otherwise the same instance is reused across
                        // recompositions.
                        if (changed || callback == empty) {
                            callback = new ItemClickAction(controller, key, 0);
                            composer.updateRememberedValue(callback);
                        }
                        Function0 onClick = (Function0) callback;
                        composer.endGroup(false);
                        // Call rows pass no snippet, so the row shows only the formatted number
                        // and time above the trailing chip content.
                        WidgetComponents.ListRow(subtitle, time, null, color, false, onClick,
                                lambdas.ComposableLambdaFactory.create(-1637330378, new SpamListRow(selected, label, tone, group, host), composer),
                                composer, 1572864, 20);
                        composer.endGroup(false);
                    }
                    return unit;
                }
            case 1:
                {
                    lazy.LazyItemScope scope = (lazy.LazyItemScope) scopeObj;
                    runtime.Composer composer = (runtime.Composer) composerObj;
                    int intValue = ((Number) flagsObj).intValue();
                    Intrinsics.checkNotNullParameter(scope, "$this$item");
                    if ((intValue & 0x11) == 16 && composer.skipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        app.backup.HeldItem item = (app.backup.HeldItem) payload;
                        composer.startReplaceableGroup(816740562);
                        // Held items are keyed by their id, for example "held:42".
                        String key = "held:" + item.id;
                        boolean selected = Intrinsics.areEqual(query, key);
                        Pair pair = ScreeningTextKt.appStatusChip(item);
                        String label = (String) pair.getFirst();
                        BadgeTone tone = (BadgeTone) pair.getSecond();
                        String subtitle = ScreeningTextKt.displaySender(item.sender);
                        String time = ScreeningTextKt.formatTime(item.time);
                        // Unlike call rows, held items supply a snippet line taken from the item.
                        String snippet = ScreeningTextKt.itemSubtitle(item);
                        long color;
                        if (selected) {
                            Typography typography = Typography.instance;
                            color = Typography.getBackgroundColor();
                        } else {
                            color = graphics.Color.value;
                        }
                        composer.startReplaceableGroup(-1633490746);
                        boolean changed = composer.changed(controller) | composer.changed(key);
                        Object callback = composer.rememberedValue();
                        if (changed || callback == empty) {
                            callback = new ItemClickAction(controller, key, 1);
                            composer.updateRememberedValue(callback);
                        }
                        Function0 onClick = (Function0) callback;
                        composer.endGroup(false);
                        WidgetComponents.ListRow(subtitle, time, snippet, color, false, onClick,
                                lambdas.ComposableLambdaFactory.create(-1713292616, new SpamListRow(item, selected, label, tone, host), composer),
                                composer, 1572864, 16);
                        composer.endGroup(false);
                    }
                    return unit;
                }
            case 2:
                {
                    lazy.LazyItemScope scope = (lazy.LazyItemScope) scopeObj;
                    runtime.Composer composer = (runtime.Composer) composerObj;
                    int intValue = ((Number) flagsObj).intValue();
                    Intrinsics.checkNotNullParameter(scope, "$this$item");
                    if ((intValue & 0x11) == 16 && composer.skipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        app.sms.filter.QuarantinedSms sms = (app.sms.filter.QuarantinedSms) payload;
                        composer.startReplaceableGroup(423983079);
                        // Quarantined messages are keyed by id, for example "q:7".
                        String key = "q:" + sms.id;
                        boolean selected = Intrinsics.areEqual(query, key);
                        String subtitle = ScreeningTextKt.displaySender(sms.address);
                        String time = ScreeningTextKt.formatTime(sms.time);
                        builders.FilterList list = screens.ReportScreens.createFilterList();
                        list.add("SMS");
                        // At most two category labels are shown
                        Iterator iterator = util.CollectionUtil.take(sms.categories, 2).iterator();
                        while (iterator.hasNext()) {
                            list.add(ScreeningTextKt.categoryLabel((String) iterator.next()));
                        }
                        // The score is truncated to an int, so 7.9 shows as "skor 7".
                        list.add(app.backup.Translations.translate("skor") + " " + (int) sms.score);
                        // The parts are joined with a middle dot. For example, three categories
                        // and a score of 7.9 give "SMS · label1 · label2 · skor 7", because only
                        // two categories are kept.
                        String snippet = util.CollectionUtil.joinToString(screens.ReportScreens.finalizeList(list), " \u00b7 ", null, null, null, 62);
                        long color;
                        if (selected) {
                            Typography typography = Typography.instance;
                            color = Typography.getBackgroundColor();
                        } else {
                            color = graphics.Color.value;
                        }
                        composer.startReplaceableGroup(-1633490746);
                        boolean changed = composer.changed(controller) | composer.changed(key);
                        Object callback = composer.rememberedValue();
                        if (changed || callback == empty) {
                            callback = new ItemClickAction(controller, key, 2);
                            composer.updateRememberedValue(callback);
                        }
                        Function0 onClick = (Function0) callback;
                        composer.endGroup(false);
                        WidgetComponents.ListRow(subtitle, time, snippet, color, false, onClick,
                                lambdas.ComposableLambdaFactory.create(1180475300, new QuarantineRow(selected, sms, host), composer),
                                composer, 1572864, 16);
                        composer.endGroup(false);
                    }
                    return unit;
                }
            default:
                {
                    lazy.LazyItemScope scope = (lazy.LazyItemScope) scopeObj;
                    runtime.Composer composer = (runtime.Composer) composerObj;
                    int intValue = ((Number) flagsObj).intValue();
                    Intrinsics.checkNotNullParameter(scope, "$this$item");
                    if ((intValue & 0x11) == 16 && composer.skipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        SpamCallEvent event = (SpamCallEvent) payload;
                        composer.startReplaceableGroup(-1978839107);
                        long time = event.time;
                        String sender = event.sender;
                        // Events are keyed by time and sender, for example "wa:1000:0812". Two
                        // events from one sender at the same time therefore share a key.
                        String key = "wa:" + time + ":" + sender;
                        boolean selected = Intrinsics.areEqual(query, key);
                        Pair pair = ScreeningTextKt.callEventChip(event);
                        String label = (String) pair.getFirst();
                        BadgeTone tone = (BadgeTone) pair.getSecond();
                        String subtitle = ScreeningTextKt.formatPhoneNumber(sender);
                        String timeText = ScreeningTextKt.formatTime(event.time);
                        String snippet = ScreeningTextKt.whatsappEventSubtitle(event);
                        long color;
                        if (selected) {
                            Typography typography = Typography.instance;
                            color = Typography.getBackgroundColor();
                        } else {
                            color = graphics.Color.value;
                        }
                        composer.startReplaceableGroup(-1633490746);
                        boolean changed = composer.changed(controller) | composer.changed(key);
                        Object callback = composer.rememberedValue();
                        if (changed || callback == empty) {
                            callback = new ItemClickAction(controller, key, 3);
                            composer.updateRememberedValue(callback);
                        }
                        Function0 onClick = (Function0) callback;
                        composer.endGroup(false);
                        WidgetComponents.ListRow(subtitle, timeText, snippet, color, false, onClick,
                                lambdas.ComposableLambdaFactory.create(66224123, new SpamListRow(selected, event, label, tone, host), composer),
                                composer, 1572864, 16);
                        composer.endGroup(false);
                    }
                    return unit;
                }
        }
    }
}
