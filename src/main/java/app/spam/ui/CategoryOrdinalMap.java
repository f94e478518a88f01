/*
 * Declares an empty abstract class with no members or behavior.
 */
package app.spam.ui;

public abstract class CategoryOrdinalMap {
}
