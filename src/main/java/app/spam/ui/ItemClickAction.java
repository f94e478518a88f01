/*
 * Click handler for log rows. It holds a controller and one row's key, and invoking it sends that
 * key to the controller and returns Unit. LogItemContent creates one per row, and the composer
 * remembers it.
 */
package app.spam.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes the row key of the tapped item to the controller.
public final class ItemClickAction implements Function0 {
    /**
     * Records which row type built the handler: 0 call, 1 held notification, 2 quarantined SMS, 3
     * event. Every branch of invoke does the same thing, so kind does not change the behaviour.
     */
    public final int kind;
    public final Function1 controller;
    public final String key;

    public ItemClickAction(Function1 controller, String key, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    controller.invoke(key);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    controller.invoke(key);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    controller.invoke(key);
                    return Unit.INSTANCE;
                }
            default:
                {
                    controller.invoke(key);
                    return Unit.INSTANCE;
                }
        }
    }
}
