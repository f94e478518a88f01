/*
 * Applies a chosen Category to four states. The label is empty for Call and one other named
 * category, and is the category's own label otherwise. The tab key comes from the ordinal, the
 * screen is set to HomeTab.History, and the filter is reset to HelpTab.None.
 */
package app.backup;

/** Memilih kategori: set label dan kunci tab, pindah ke riwayat, dan reset bantuan. */
public final class TabSelection implements K2.c_2 {
    public final N.Z_2 label;
    public final N.Z_2 tabKey;
    public final N.Z_2 screen;
    public final N.Z_2 filter;
    

    public TabSelection(N.Z_2 label, N.Z_2 tabKey, N.Z_2 screen, N.Z_2 filter) {
        this.label = label;
        this.tabKey = tabKey;
        this.screen = screen;
        this.filter = filter;
    }

    @Override
    public final Object k(Object o) {
        Category category = (Category) o;
        L2.k_2.e(category, "p");
        String labelText = category != Category.Call && category != Category.WhatsApp ? category.label : "";
        label.setValue(labelText);
        int ordinal = category.ordinal();
        // The key depends on declaration order: ordinal 0 gives "calls", 1 gives "wa", and every
        // later category gives "held". Reordering Category changes which key each category gets.
        String tabKeyValue = ordinal != 0 ? ordinal != 1 ? "held" : "wa" : "calls";
        tabKey.setValue(tabKeyValue);
        HomeTab homeTab = HomeTab.History;
        screen.setValue(homeTab);
        HelpTab helpTab = HelpTab.None;
        filter.setValue(helpTab);
        return x2.n_2.a;
    }
}
