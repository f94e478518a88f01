/*
 * Holds five static V.d_2 constants, each built once from a fixed integer key, a ListItemContent
 * entry and false.
 */
package app.spam.ui;

/** Composable lambda instances for list-row content, keyed for recomposition. */
public abstract class ItemSpecs {

    /**
     * Field names do not match the wrapped entries, e.g. hiddenSpec wraps SMS_FILTER_OFF; go by
     * the second argument, not the name.
     */
    public static final V.d_2 hiddenSpec =
            new V.d_2(412609998, ListItemContent.SMS_FILTER_OFF, false);

    public static final V.d_2 fingerprintSpec =
            new V.d_2(-348419917, ListItemContent.NOTIFICATION_HIDDEN, false);

    public static final V.d_2 screenLockSpec =
            new V.d_2(256056857, ListItemContent.WA_PROTECTION_OFF, false);

    public static final V.d_2 nightSpec =
            new V.d_2(-1196012784, ListItemContent.WA_EMPTY, false);

    public static final V.d_2 weeklySpec =
            new V.d_2(1332358718, ListItemContent.WA_LOG, false);
}
