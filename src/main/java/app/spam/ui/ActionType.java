/*
 * Declares four action kinds as plain enum constants with no fields.
 */
package app.spam.ui;

public enum ActionType {
    Enable,
    Link,
    Stop,
    Unlink;

    ActionType() {}
}
