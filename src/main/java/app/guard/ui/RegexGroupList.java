package app.guard.ui;

import java.util.regex.Matcher;

/**
 * Exposes a match's groups as a list, with group 0 as the whole match.
 */
public final class RegexGroupList extends y2.d_2 {
    public final RegexMatchResult matchResult;

    public RegexGroupList(RegexMatchResult r2) {
        super(0);
        this.matchResult = r2;
    }

    @Override
    public final int b() {
        Matcher matcher = this.matchResult.matcher;
        // Group 0 is the whole match, so the size is one more than the capturing group count.
        return matcher.groupCount() + 1;
    }

    @Override
    public final boolean contains(Object element) {
        // Only strings can be elements, so other types are rejected before the superclass search.
        if (!(element instanceof String)) {
            return false;
        } else {
            return super.contains((String)element);
        }
    }

    @Override
    public final Object get(int index) {
        Matcher matcher = this.matchResult.matcher;
        String group = matcher.group(index);
        if (group == null) {
            // A group that did not take part in the match reads as an empty string, never null.
            group = "";
        }
        return group;
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof String)) {
            return -1;
        } else {
            return super.indexOf((String)element);
        }
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof String)) {
            return -1;
        } else {
            return super.lastIndexOf((String)element);
        }
    }
}
