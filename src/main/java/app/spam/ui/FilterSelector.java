/*
 * Passes one fixed value to the stored K2.c_2 when c is called, picked by the int given at
 * construction.
 */
package app.spam.ui;

import kotlin.Unit;

public final class FilterSelector implements K2.a_2 {
    public final K2.c_2 activeProviderIds;
    public final int factoryProviders;

    public FilterSelector(int i, K2.c_2 function1) {
        this.factoryProviders = i;
        this.activeProviderIds = function1;
    }

    @Override
    public final Object c() {
        // 0 through 9 map in order to Screen.Calls, Quiet, Messages, Detect, WhatsApp, SmsDefault,
        // Device, Appearance, Security and Help, so 3 sends Screen.Detect.
        switch (this.factoryProviders) {
            case 0:
                this.activeProviderIds.k(Screen.Calls);
                return Unit.INSTANCE;
            case 1:
                this.activeProviderIds.k(Screen.Quiet);
                return Unit.INSTANCE;
            case 2:
                this.activeProviderIds.k(Screen.Messages);
                return Unit.INSTANCE;
            case 3:
                this.activeProviderIds.k(Screen.Detect);
                return Unit.INSTANCE;
            case 4:
                this.activeProviderIds.k(Screen.WhatsApp);
                return Unit.INSTANCE;
            case 5:
                this.activeProviderIds.k(Screen.SmsDefault);
                return Unit.INSTANCE;
            case 6:
                this.activeProviderIds.k(Screen.Device);
                return Unit.INSTANCE;
            case 7:
                this.activeProviderIds.k(Screen.Appearance);
                return Unit.INSTANCE;
            case 8:
                this.activeProviderIds.k(Screen.Security);
                return Unit.INSTANCE;
            case 9:
                this.activeProviderIds.k(Screen.Help);
                return Unit.INSTANCE;
            case 10:
                // 10 passes null, so the callback has to accept null.
                this.activeProviderIds.k(null);
                return Unit.INSTANCE;
            default:
                // Any other value, including a negative one, passes an SmsThread built from 0L and
                // two empty strings. A new instance is made on every call.
                this.activeProviderIds.k(new SmsThread(0L, "", ""));
                return Unit.INSTANCE;
        }
    }
}
