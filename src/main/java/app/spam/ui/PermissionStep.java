/*
 * Holds one permission step: its kicker, title, body and text for when the permission is refused,
 * whether it is already granted, and the grant action, with equality, hashing and a text form over
 * all six fields.
 */
package app.spam.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionStep {
    public final String body;
    public final boolean granted;
    public final Function0 grant;
    public final String ifDenied;
    public final String kicker;
    public final String title;

    /**
     * grant is passed to Intrinsics.e before any field is set; the four strings are stored as
     * given.
     */
    public PermissionStep(String kicker, String title, String body, String ifDenied, boolean granted, Function0 grant) {
        Intrinsics.e(grant, "grant");
        this.kicker = kicker;
        this.title = title;
        this.body = body;
        this.ifDenied = ifDenied;
        this.granted = granted;
        this.grant = grant;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PermissionStep)) {
            return false;
        }
        PermissionStep permissionStep = (PermissionStep) other;
        if (!Intrinsics.a(this.kicker, permissionStep.kicker)) {
            return false;
        }
        if (!Intrinsics.a(this.title, permissionStep.title)) {
            return false;
        }
        if (!Intrinsics.a(this.body, permissionStep.body)) {
            return false;
        }
        if (!Intrinsics.a(this.ifDenied, permissionStep.ifDenied)) {
            return false;
        }
        if (this.granted != permissionStep.granted) {
            return false;
        }
        // grant is compared last, after the four strings and granted; the first mismatch returns
        // false.
        return Intrinsics.a(this.grant, permissionStep.grant);
    }

    public final int hashCode() {
        // kicker and grant are dereferenced directly here, while title, body, ifDenied and granted
        // are folded in through the 31-based helpers, so the hash covers the same fields equals
        // compares.
        return this.grant.hashCode() + s.a_2.e(C.p_2.d(this.ifDenied, C.p_2.d(this.body, C.p_2.d(this.title, this.kicker.hashCode() * 31, 31), 31), 31), 31, this.granted);
    }

    public final String toString() {
        return "PermissionStep(kicker=" + this.kicker + ", title=" + this.title + ", body=" + this.body + ", ifDenied=" + this.ifDenied + ", granted=" + this.granted + ", grant=" + this.grant + ")";
    }
}
