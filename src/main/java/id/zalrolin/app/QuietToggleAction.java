package id.zalrolin.app;

import actions.WidgetAction;

/**
 * Aksi widget untuk Mode Tenang.
 */
public final class QuietToggleAction implements WidgetAction {
}
