package app.spam.ui;

/** Looks up a screen by its route id. */
public final class ScreenFinder {

    /** The screen whose route equals {@code id}, or null when none matches. */
    public static Screen findScreen(String id) {
        Iterable screens = Screen.screens;
        Object found = null;
        // The first screen with a matching route wins, so duplicate routes hide later entries.
        for (Object element : screens) {
            if (((Screen) element).route.equals(id)) {
                found = element;
                break;
            }
        }
        // Null when no route matches, including a null id, because equals never returns true for
        // null.
        return (Screen) found;
    }
}
