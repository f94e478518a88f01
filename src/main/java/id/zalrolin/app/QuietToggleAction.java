package id.zalrolin.app;

import androidx.glance.appwidget.action.ActionCallback;

import android.content.ComponentName;
import android.content.Context;
import android.service.quicksettings.TileService;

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
     * Tenang 24 jam"), then asks the tile to re-read the state and repaints every widget.
     */
    @Override // androidx.glance.appwidget.action.ActionCallback
    public Object onAction(Context context, GlanceId glanceId, ActionParameters parameters, Continuation<? super Unit> continuation) {
        if (new BlockStore(context).quietActive(System.currentTimeMillis())) {
            Quiet.INSTANCE.off(context);
        } else {
            // 86400000 ms is 24 hours.
            Quiet.INSTANCE.on(context, 86400000L);
        }
        TileService.requestListeningState(context, new ComponentName(context, QuietTileService.class));
        return QuietWidget.Companion.push(context, continuation);
    }
}
