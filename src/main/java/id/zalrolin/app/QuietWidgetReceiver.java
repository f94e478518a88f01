/*
 * Glance receiver for the quiet-mode widget. Updates run on the Default dispatcher and render the
 * single QuietWidget instance. onReceive handles locale changes and Glance debug updates itself,
 * redrawing either the ids named in the intent or every widget of this receiver. It checks that a
 * lambda trigger carries its action key and widget id before passing it on, and sends other
 * broadcasts to the superclass. Errors are logged and cancellations ignored.
 */
package id.zalrolin.app;

import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.GlanceAppWidgetReceiver;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.CancellationException;

/**
 * Receiver widget Mode Tenang — meneruskan siaran widget (tap, pembaruan, debug) ke
 * coroutine yang memperbarui [QuietWidget].
 */
public final class QuietWidgetReceiver extends GlanceAppWidgetReceiver {
    /**
     * The Default dispatcher keeps widget work off the main thread.
     */
    public final CoroutineContext workerContext = Dispatchers.getDefault();
    public final QuietWidget glanceAppWidget = new QuietWidget();

    @Override // androidx.glance.appwidget.GlanceAppWidgetReceiver
    public final GlanceAppWidget getGlanceAppWidget() {
        return this.glanceAppWidget;
    }

    @Override // androidx.glance.appwidget.GlanceAppWidgetReceiver
    public final CoroutineContext getCoroutineContext() {
        return this.workerContext;
    }

    /**
     * These overrides only delegate to the superclass.
     */
    @Override // androidx.glance.appwidget.GlanceAppWidgetReceiver
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override // androidx.glance.appwidget.GlanceAppWidgetReceiver
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        try {
            String actionString = intent.getAction();
            if (actionString != null) {
                switch (actionString.hashCode()) {
                    case -19011148:
                        // Hash first, then text. A different string with the same hash goes to the
                        // superclass unchanged.
                        if (!actionString.equals("android.intent.action.LOCALE_CHANGED")) {
                            super.onReceive(context, intent);
                            return;
                        }
                        // For a locale change or a debug update, break leads to the forced redraw
                        // below.
                        break;
                    case 649033583:
                        if (!actionString.equals("androidx.glance.appwidget.action.DEBUG_UPDATE")) {
                            super.onReceive(context, intent);
                            return;
                        }
                        break;
                    case 1989767543:
                        if (!actionString.equals("ACTION_TRIGGER_LAMBDA")) {
                            super.onReceive(context, intent);
                            return;
                        }
                        String actionKey = intent.getStringExtra("EXTRA_ACTION_KEY");
                        if (actionKey == null) {
                            // A missing extra throws, and the catch below logs it, so a malformed
                            // trigger never reaches the superclass.
                            throw new IllegalStateException("Intent is missing ActionKey extra");
                        }
                        int appWidgetId = intent.getIntExtra("EXTRA_APPWIDGET_ID", -1);
                        if (appWidgetId == -1) {
                            throw new IllegalStateException("Intent is missing AppWidgetId extra");
                        }
                        super.onReceive(context, intent);
                        return;
                    default:
                        super.onReceive(context, intent);
                        return;
                }
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                String packageName = context.getPackageName();
                // The component name must name this class so that getAppWidgetIds returns its
                // widgets. A class with no canonical name throws.
                String canonicalName = getClass().getCanonicalName();
                if (canonicalName == null) {
                    throw new IllegalStateException("no canonical name");
                }
                ComponentName componentName = new ComponentName(packageName, canonicalName);
                int[] appWidgetIds;
                // An "appWidgetIds" extra limits the redraw to those ids; otherwise every placed
                // widget of this receiver is redrawn.
                if (intent.hasExtra("appWidgetIds")) {
                    appWidgetIds = intent.getIntArrayExtra("appWidgetIds");
                    Intrinsics.checkNotNull(appWidgetIds);
                } else {
                    appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
                }
                onUpdate(context, appWidgetManager, appWidgetIds);
                return;
            }
            super.onReceive(context, intent);
        } catch (CancellationException ignored) {
        } catch (Throwable e) {
            // Every other throwable is logged under "GlanceAppWidget" and not rethrown, so
            // onReceive returns normally.
            Log.e("GlanceAppWidget", "Error in Glance App Widget", e);
        }
    }

    @Override // androidx.glance.appwidget.GlanceAppWidgetReceiver
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
