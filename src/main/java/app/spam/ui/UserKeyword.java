/*
 * Holds a user-defined keyword: its term, a numeric weight, a category and a label. Equality and
 * hashing use all four fields, and the string form lists them in that order.
 */
package app.spam.ui;

import kotlin.jvm.internal.Intrinsics;

public final class UserKeyword {
    public final String term;
    public final double weight;
    public final String category;
    public final String label;

    public UserKeyword(String term, double weight, String category, String label) {
        this.term = term;
        this.weight = weight;
        this.category = category;
        this.label = label;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserKeyword)) {
            return false;
        }
        UserKeyword other = (UserKeyword) o;
        String term = other.term;
        if (!Intrinsics.areEqual(this.term, term)) {
            return false;
        }
        // Double.compare treats two NaN weights as equal and treats 0.0 and -0.0 as different,
        // unlike ==, which keeps equals consistent with Double.hashCode.
        if (Double.compare(weight, other.weight) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(category, other.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(label, other.label)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Term and label are dereferenced directly, so hashCode needs both to be non-null.
        // Category goes through the combining helper instead. Each step multiplies by 31 before
        // adding the next field.
        int result = term.hashCode() * 31;
        int weightHash = (Double.hashCode(weight) + result) * 31;
        int categoryHash = hashing.StringOps.combineHash(category, weightHash, 31);
        return this.label.hashCode() + categoryHash;
    }

    @Override
    public final String toString() {
        return "UserKeyword(term=" + term + ", weight=" + weight + ", category=" + category + ", label=" + label + ")";
    }
}
