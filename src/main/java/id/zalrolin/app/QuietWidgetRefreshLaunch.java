package id.zalrolin.app;

import glance.RefreshTask;

import coroutines.BuildersKt;
import coroutines.CoroutineScope;

import android.content.Context;

/**
 * Left out of the build: GlanceAppWidgetReceiver's private updateManager, which R8 merged into
 * QuietWidgetReceiver. Nothing in the program calls it; the receiver now extends
 * GlanceAppWidgetReceiver, which runs it itself.
 */
final class QuietWidgetRefreshLaunch {
    public static final void launchWidgetUpdate(QuietWidgetReceiver widgetReceiver, CoroutineScope scope, Context context) {
        BuildersKt.launch(scope, null, new RefreshTask(context, widgetReceiver, null), 3);
    }
}
