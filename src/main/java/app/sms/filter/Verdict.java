/*
 * Carries the outcome of judging a message: quarantine and dropped flags, a score, categories,
 * reasons, apk and otp flags, and an optional label. equals compares all eight fields, categories
 * and reasons by their own equals and the label null-tolerantly, and hashCode folds the same
 * fields in the same order.
 */
package app.sms.filter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import shared.PrefsHelper;

public final class Verdict {
    public final boolean quarantine;
    public final boolean dropped;
    public final double score;
    public final Object categories;
    public final ArrayList reasons;
    public final boolean apk;
    public final boolean otp;
    public final String label;

    public Verdict(boolean quarantine, boolean dropped, double score,
                   List categories, ArrayList reasons, boolean apk, boolean otp, String label) {
        this.quarantine = quarantine;
        this.dropped = dropped;
        this.score = score;
        this.categories = categories;
        this.reasons = reasons;
        this.apk = apk;
        this.otp = otp;
        this.label = label;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Verdict) {
                Verdict other = (Verdict) o;
                // Double.compare treats two NaN scores as equal and keeps 0.0 and -0.0 apart.
                if (quarantine == other.quarantine && dropped == other.dropped
                        && Double.compare(score, other.score) == 0 && categories.equals(other.categories)
                        && reasons.equals(other.reasons) && apk == other.apk && otp == other.otp
                        && Intrinsics.areEqual(label, other.label)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from 31 times the quarantine hash and then folds in dropped. Each later field
        // adds its hash and multiplies by 31, in the order equals uses.
        int h = PrefsHelper.mixBoolean(Boolean.hashCode(quarantine) * 31, 31, dropped);
        int h1 = (Double.hashCode(score) + h) * 31;
        int h2 = (categories.hashCode() + h1) * 31;
        int h3 = PrefsHelper.mixBoolean(PrefsHelper.mixBoolean((reasons.hashCode() + h2) * 31, 31, apk), 31, otp);
        // A null label adds 0, which matches equals treating two null labels as equal.
        return h3 + (label == null ? 0 : label.hashCode());
    }

    @Override
    public final String toString() {
        return "Verdict(quarantine=" + quarantine + ", dropped=" + dropped + ", score=" + score
                + ", categories=" + categories + ", reasons=" + reasons + ", apk=" + apk + ", otp=" + otp
                + ", label=" + label + ")";
    }
}
