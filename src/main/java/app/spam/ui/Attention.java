/*
 * Immutable holder of a title, a subtitle and a Function0 action. Equality, hashing and the text
 * form all cover all three fields.
 */
package app.spam.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import strings.StringOps;

public final class Attention {
    public final String title;
    public final String sub;
    public final Function0 action;

    /**
     * Only action is null-checked here; title and sub are stored exactly as given.
     */
    public Attention(String title, String sub, Function0 action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.title = title;
        this.sub = sub;
        this.action = action;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Attention)) {
            return false;
        }
        Attention attention = (Attention) obj;
        // The actions are compared with their own equals. Two instances with identical text but
        // different action objects are unequal unless those objects define a shared equality.
        return Intrinsics.areEqual(this.title, attention.title) && Intrinsics.areEqual(this.sub, attention.sub) && Intrinsics.areEqual(this.action, attention.action);
    }

    public final int hashCode() {
        // Title's hash times 31 is folded with sub through StringOps.hashCombine, then action's
        // hash is added, so the hash uses the same three fields that equals compares.
        return this.action.hashCode() + StringOps.hashCombine(this.sub, this.title.hashCode() * 31, 31);
    }

    public final String toString() {
        return "Attention(title=" + this.title + ", sub=" + this.sub + ", action=" + this.action + ")";
    }
}
