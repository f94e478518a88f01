package id.zalrolin.app;

import androidx.glance.appwidget.action.ActionCallback;

import android.content.Context;
import android.text.format.DateUtils;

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
            Quiet.on(context, DateUtils.DAY_IN_MILLIS);
        }
        return QuietWidget.Companion.push(context, continuation);
    }
}
