/*
 * Holds four static V.d_2 constants, each built once from a fixed integer key, a ListItemContent
 * entry and false.
 */
package app.spam.ui;

/** Composable lambda instances for list-row content, keyed for recomposition. */
public abstract class MenuSpecs {

    /**
     * dashboardSpec wraps ACTIVE_ROW; rely on the second argument, not the field name, to know
     * what the row shows.
     */
    public static final V.d_2 dashboardSpec =
            new V.d_2(-1122686974, ListItemContent.ACTIVE_ROW, false);

    public static final V.d_2 blockSpec =
            new V.d_2(1218253501, ListItemContent.CANCEL_ROW, false);

    public static final V.d_2 alertSpec =
            new V.d_2(-1294004515, ListItemContent.BLOCK_NUMBER_HINT, false);

    public static final V.d_2 reportSpec =
            new V.d_2(-1437946259, ListItemContent.KEYWORD_HINT, false);
}
