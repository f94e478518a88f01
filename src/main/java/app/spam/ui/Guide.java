/*
 * Holds a title, a subtitle and a list of steps in final fields, with equality and hashing based
 * on all three.
 */
package app.spam.ui;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Guide {
    public final String sub;
    public final List steps;
    public final String title;

    public Guide(String str, String str2, List list) {
        this.title = str;
        this.sub = str2;
        this.steps = list;
    }

    /**
     * Two guides are equal only when title, sub and steps all match through Intrinsics.areEqual.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Guide)) {
            return false;
        }
        Guide guide = (Guide) obj;
        if (!Intrinsics.areEqual(this.title, guide.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sub, guide.sub)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.steps, guide.steps)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // title and steps are dereferenced directly, so both must be non-null before hashCode is
        // called.
        return this.steps.hashCode() + C.p_2.d(this.sub, this.title.hashCode() * 31, 31);
    }

    public final String toString() {
        return "Guide(title=" + this.title + ", sub=" + this.sub + ", steps=" + this.steps + ")";
    }
}
