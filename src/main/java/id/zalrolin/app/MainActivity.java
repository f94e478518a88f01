/*
 * Hosts the Compose UI and passes navigation requests into it. onCreate loads the saved language
 * and records a "tab" extra. It then hands the intent to CallFilterUtils, schedules the weekly
 * report, reschedules every stored loan reminder, applies the theme colors and installs the
 * composable content. Static pending fields carry requests to the UI. onNewIntent bumps
 * recreateCounter so composables that read it run again.
 */
package id.zalrolin.app;

import android.graphics.Color;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;


import java.util.Iterator;

import app.backup.AppLanguage;
import app.backup.Loan;
import app.backup.MainContent;

import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import id.zalrolin.app.ui.Md;

import app.callfilter.CallFilterUtils;

import id.zalrolin.app.LoanStore;

import androidx.compose.ui.platform.ComposeView;

import androidx.fragment.app.FragmentActivity;

public final class MainActivity extends FragmentActivity {
    /**
     * Process-wide Compose state; composables that read it recompose whenever onNewIntent
     * increments it.
     */
    public static final MutableIntState recreateCounter = SnapshotIntStateKt.mutableIntStateOf(0);
    /**
     * Volatile so a value written on one thread is visible to the thread that later reads it.
     */
    public static volatile String pendingTab;
    public static volatile String pendingPage;
    public static volatile String pendingNumber;
    public static volatile String pendingPrefix;
    public static volatile long pendingTime;
    public static volatile String pendingQuery;
    public static volatile String pendingMessage;

    public final void applyThemeColors() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("antipinjol", Context.MODE_PRIVATE);
        String theme = "system";
        String saved = prefs.getString("theme", "system");
        if (saved != null) { theme = saved; }
        boolean systemDark = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        boolean darkApp = theme.equals("dark") ? true : theme.equals("light") ? false : systemDark; // selain dark/light → ikuti sistem
        // onCreate calls this before setContent, so the first composition already uses the chosen
        // palette.
        Md.INSTANCE.setDark(darkApp);

        int scrimDark = EdgeToEdge.getDefaultDarkScrim();
        int scrimLight = EdgeToEdge.getDefaultLightScrim();
        SystemBarStyle navScrim = darkApp ? SystemBarStyle.dark(scrimDark) : SystemBarStyle.light(scrimLight, scrimDark);
        // The status bar is transparent in both modes, while the navigation bar keeps the default
        // scrims.
        SystemBarStyle statusScrim = darkApp ? SystemBarStyle.dark(Color.TRANSPARENT) : SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT);

        View view = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(view, "window.decorView");
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        EdgeToEdge.enable(this, statusScrim, navScrim);

        // The window background follows the theme, so areas that Compose does not draw match it.
        int color = darkApp ? -15264235 : -789774;
        getWindow().setBackgroundDrawable(new ColorDrawable(color));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLanguage.loadSavedLanguage(this);
        Intent intent = getIntent();
        if (intent != null) {
            String tab = intent.getStringExtra("tab");
            if (tab != null) {
                pendingTab = tab;
            }
        }
        CallFilterUtils.handleIncomingIntent(getIntent());
        CallFilterUtils.scheduleWeeklyReport(this);
        LoanStore loanStore = new LoanStore(this);
        // Each stored loan is scheduled again every time the activity is created, so reminder
        // alarms are registered anew.
        Iterator it = loanStore.loans().iterator();
        while (it.hasNext()) {
            loanStore.schedule((Loan) it.next());
        }
        applyThemeColors();
        MainContent screen = new MainContent(0, this);

        ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-2002317320, true, screen);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Looks for a ComposeView already in the content root, so a repeated call reuses it
        // instead of adding a second one.
        View firstChild = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingView;
        if (firstChild instanceof ComposeView) {
            existingView = (ComposeView) firstChild;
        } else {
            existingView = null;
        }
        // Reusing the view only swaps its content; the owner tags and setContentView below are
        // skipped.
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent((Function2) lambda);
            return;
        }
        ComposeView composeView = new ComposeView(this);
        composeView.setParentCompositionContext(null);
        composeView.setContent((Function2) lambda);
        // Pasang pemilik lifecycle, ViewModelStore dan SavedStateRegistry pada decorView bila belum ada.
        View decorView = getWindow().getDecorView();
        // ComposeView looks these owners up in the view tree once it is attached. Each is set only
        // when absent, so existing owners are kept.
        if (ViewTreeLifecycleOwner.get(decorView) == null) {
            ViewTreeLifecycleOwner.set(decorView, this);
        }
        if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
            decorView.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
            decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }
        setContentView(composeView, layoutParams);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        // A "tab" extra replaces the pending tab; an intent without one leaves the earlier value
        // in place.
        String tab = intent.getStringExtra("tab");
        if (tab != null) {
            pendingTab = tab;
        }
        CallFilterUtils.handleIncomingIntent(intent);
        MutableIntState counter = recreateCounter;
        // Runs after handleIncomingIntent, so recomposition triggered by the new count sees the
        // updated pending values.
        counter.setIntValue(counter.getIntValue() + 1);
    }
}
