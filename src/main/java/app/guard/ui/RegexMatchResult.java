package app.guard.ui;

import app.util.RangeUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.ranges.IntRange;

/**
 * Wraps a matcher positioned on one match of the input string.
 */
public final class RegexMatchResult {
    public final Matcher matcher;
    public final String input;

    public RegexGroupList groupList;

    public RegexMatchResult(Matcher matcher, String str) {
        this.matcher = matcher;
        this.input = str;
    }

    public final List groups() {
        // Builds the group list once and reuses it afterwards.
        if (this.groupList == null) {
            this.groupList = new RegexGroupList(this);
        }
        List groupList = this.groupList;
        return groupList;
    }

    public final IntRange range() {
        Matcher matcher = this.matcher;
        // Range is end-exclusive; a match at 2 to 5 covers indices 2, 3, 4.
        return RangeUtils.until(matcher.start(), matcher.end());
    }

    public final RegexMatchResult nextMatch() {
        // Step past an empty match so the search always advances.
        int it = this.matcher.end() + (this.matcher.end() == this.matcher.start() ? 1 : 0);
        // For an empty match at the end of the input, it goes to length + 1, so no further match
        // is returned.
        if (it <= this.input.length()) {
            Pattern pattern = this.matcher.pattern();

            // A fresh matcher is used, so this result's matcher keeps its current state.
            Matcher nextMatcher = pattern.matcher(this.input);

            RegexMatchResult regexMatchResult = GuardScreens.findMatch(nextMatcher, it, this.input);
            return regexMatchResult;
        }
        return null;
    }
}
