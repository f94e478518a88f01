/*
 * Immutable pair of a non-null number string and a long time. Equality, hashing and the printed
 * form all use both fields, so instances with the same pair are interchangeable as set members or
 * map keys.
 */
package app.backup;

import kotlin.jvm.internal.Intrinsics;

public final class Contact {

    public final String number;
    public final long time;

    public Contact(String number, long time) {
        Intrinsics.checkNotNullParameter(number, "number");
        this.number = number;
        this.time = time;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Contact)) {
            return false;
        }
        Contact contact = (Contact) obj;
        return Intrinsics.areEqual(this.number, contact.number) && this.time == contact.time;
    }

    @Override
    public int hashCode() {
        // Computes the time hash plus 31 times the number hash, so equal pairs always give equal
        // hashes, as equals requires.
        return Long.hashCode(this.time) + (this.number.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "Contact(number=" + this.number + ", time=" + this.time + ")";
    }
}
