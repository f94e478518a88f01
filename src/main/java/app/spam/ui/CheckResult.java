/*
 * Immutable record of nine values: isLink, host, licensed, watchBrands, reasons, score, threshold,
 * apk and categories. Equality, hashing and the text form cover all nine. Three of the lists sit
 * in Object-typed fields and are read back through typed getters.
 */
package app.spam.ui;

import java.util.List;

import helpers.PrefsHelper;
import strings.StringOps;

public final class CheckResult {
    public final boolean isLink;
    public final String host;
    public final List licensed;
    /**
     * watchBrands, reasons and categories arrive as List but are stored as Object. Read them
     * through the getters, which cast them back to List.
     */
    public final Object watchBrands;
    public final Object reasons;
    public final int score;
    public final int threshold;
    public final boolean apk;
    public final Object categories;

    /**
     * Nothing is null-checked. equals and hashCode call methods directly on host and on every list
     * field, so those methods need all of these values to be non-null.
     */
    public CheckResult(boolean isLink, String host, List licensed, List watchBrands, List reasons, int score, int threshold, boolean apk, List categories) {
        this.isLink = isLink;
        this.host = host;
        this.licensed = licensed;
        this.watchBrands = watchBrands;
        this.reasons = reasons;
        this.score = score;
        this.threshold = threshold;
        this.apk = apk;
        this.categories = categories;
    }

    public final List getCategories() {
        return (List) this.categories;
    }

    public final List getReasons() {
        return (List) this.reasons;
    }

    public final List getWatchBrands() {
        return (List) this.watchBrands;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CheckResult) {
                CheckResult checkResult = (CheckResult) obj;
                // score and threshold are compared as ints with ==. The list fields use
                // List.equals, so element order matters.
                if (this.isLink == checkResult.isLink && this.host.equals(checkResult.host) && this.licensed.equals(checkResult.licensed) && this.watchBrands.equals(checkResult.watchBrands) && this.reasons.equals(checkResult.reasons) && this.score == checkResult.score && this.threshold == checkResult.threshold && this.apk == checkResult.apk && this.categories.equals(checkResult.categories)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash starts from isLink's Boolean hash. It folds in host, licensed, watchBrands,
        // reasons, score, threshold and apk in that order with 31 as the multiplier, and adds
        // categories' hash last. Reordering the steps changes every resulting value.
        return this.categories.hashCode() + PrefsHelper.hashCombineBoolean(PrefsHelper.hashCombine(this.threshold, PrefsHelper.hashCombine(this.score, (this.reasons.hashCode() + ((this.watchBrands.hashCode() + ((this.licensed.hashCode() + StringOps.hashCombine(this.host, Boolean.hashCode(this.isLink) * 31, 31)) * 31)) * 31)) * 31, 31), 31), 31, this.apk);
    }

    public final String toString() {
        return "CheckResult(isLink=" + this.isLink + ", host=" + this.host + ", licensed=" + this.licensed + ", watchBrands=" + this.watchBrands + ", reasons=" + this.reasons + ", score=" + this.score + ", threshold=" + this.threshold + ", apk=" + this.apk + ", categories=" + this.categories + ")";
    }
}
