package id.zalrolin.app;

import androidx.glance.appwidget.action.ActionCallback;

import android.content.Context;

import androidx.glance.GlanceId;
import androidx.glance.action.ActionParameters;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Aksi widget untuk Mode Tenang.
 */
public final class QuietToggleAction implements ActionCallback {

    /**
     * Turns Quiet Mode off while it is on, else on for 24 hours (the row reads "Hidupkan Mode
     * Tenang 24 jam"). Quiet.sync asks the tile to re-read the state; the widgets are repainted
     * here before the callback returns.
     */
    @Override // androidx.glance.appwidget.action.ActionCallback
    public Object onAction(Context context, GlanceId glanceId, ActionParameters parameters, Continuation<? super Unit> continuation) {
        if (Quiet.active(context)) {
            Quiet.off(context);
        } else {
            // 86400000 ms is 24 hours.
            Quiet.on(context, 86400000L);
        }
        return QuietWidget.Companion.push(context, continuation);
    }
}
