/*
 * Builds a text key for a list index from the AppState. Selector 0 gives "n:", the index, ":" and
 * the trusted number at that index. Any other value gives "k:", the index, ":" and the term of the
 * UserKeyword at that index in recent activity. For example, index 2 gives "n:2:" followed by the
 * number.
 */
package app.spam.ui;

public final class ItemLabelFormatter implements K2.c_2 {
    public final AppState callKeyword;
    public final int mailPackages;

    public ItemLabelFormatter(AppState appState, int i) {
        this.mailPackages = i;
        this.callKeyword = appState;
    }

    @Override
    public final Object k(Object obj) {
        StringBuilder sb;
        switch (this.mailPackages) {
            case 0:
                int index = ((Number) obj).intValue();
                sb = new StringBuilder("n:");
                sb.append(index);
                sb.append(':');
                // The index has to be valid for the list, or get fails.
                sb.append(this.callKeyword.getTrustedNumbers().get(index));
                return sb.toString();
            default:
                int index2 = ((Number) obj).intValue();
                sb = new StringBuilder("k:");
                sb.append(index2);
                sb.append(':');
                sb.append(((UserKeyword) this.callKeyword.getRecentActivity().get(index2)).term);
                return sb.toString();
        }
    }
}
