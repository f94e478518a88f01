package id.zalrolin.app;

import hooks.ActivityHooks;

import functions.Function1;

import internal.Intrinsics;

import state.AppStateRef;

import runtime.ComposableBody;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.lifecycle.ViewTreeOwners;

import activity.ConstantDarkMode;
import activity.EdgeToEdge;
import activity.EdgeToEdgeApi30;
import activity.EdgeToEdgeImpl;
import activity.SystemBarStyle;

import compose.ComponentActivityKt;

import id.zalrolin.app.wa.WaEngineService;

import java.util.Iterator;

import app.backup.AppLanguage;
import app.backup.Loan;
import app.backup.MainContent;

import app.guard.ui.BiometricCallbackBase;

import app.spam.ui.ThemeState;

import settings.SettingsData;

import storage.BlocklistStore;

import platform.ComposeView;

import base.BaseActivity;

public final class MainActivity extends BaseActivity {
    public static final AppStateRef recreateCounter = new AppStateRef(0);
    public static volatile String pendingTab;
    public static volatile String pendingPage;
    public static volatile String pendingNumber;
    public static volatile String pendingPrefix;
    public static volatile long pendingTime;
    public static volatile String pendingQuery;
    public static volatile String pendingMessage;

    /**
     * Resolves the app theme from the saved "theme" preference. Values other than "dark" or
     * "light" follow the system night mode (uiMode & UI_MODE_NIGHT_MASK == UI_MODE_NIGHT_YES).
     */
    public final void applyThemeColors() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("antipinjol", 0);
        String theme = "system";
        String saved = prefs.getString("theme", "system");
        if (saved != null) { theme = saved; }
        boolean systemDark = (getResources().getConfiguration().uiMode & 48) == 32;
        boolean darkApp = theme.equals("dark") ? true : theme.equals("light") ? false : systemDark; // selain dark/light → ikuti sistem
        ThemeState.darkModeState.setValue(Boolean.valueOf(darkApp));

        ConstantDarkMode scrimDark = ConstantDarkMode.ALWAYS_FALSE;
        ConstantDarkMode scrimLight = ConstantDarkMode.ALWAYS_TRUE;
        // The bar style and its light/dark detector follow the app theme, not the system, so the
        // status-bar icon contrast matches the app background.
        SystemBarStyle navScrim = darkApp ? new SystemBarStyle(2, scrimLight) : new SystemBarStyle(1, scrimDark);
        SystemBarStyle statusScrim = darkApp ? new SystemBarStyle(2, scrimLight) : new SystemBarStyle(1, scrimDark);

        int lightScrim = EdgeToEdge.DefaultLightScrim;
        View view = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(view, "window.decorView");
        Resources resources = view.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "view.resources");
        boolean navDark = ((Boolean) ((Function1) navScrim.detectDarkMode).invoke(resources)).booleanValue();
        Resources resources2 = view.getResources();
        Intrinsics.checkNotNullExpressionValue(resources2, "view.resources");
        boolean statusDark = ((Boolean) ((Function1) statusScrim.detectDarkMode).invoke(resources2)).booleanValue();
        EdgeToEdgeImpl edgeToEdge = Build.VERSION.SDK_INT >= 30 ? new EdgeToEdgeApi30() : new EdgeToEdgeImpl();
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        edgeToEdge.setUp(navScrim, statusScrim, window, view, navDark, statusDark);
        Window window2 = getWindow();
        Intrinsics.checkNotNullExpressionValue(window2, "window");
        edgeToEdge.adjustLayoutInDisplayCutoutMode(window2);

        // These are the window background colors drawn behind Compose; they are opaque ARGB ints
        // chosen for dark and light.
        int color = darkApp ? -15264235 : -789774;
        getWindow().setBackgroundDrawable(new ColorDrawable(color));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Reading state touches WaEngineService before the UI is built; the value itself is not
        // used.
        int engineState = WaEngineService.state;
        ActivityHooks.install(this);
        AppLanguage.loadSavedLanguage(this);
        Intent intent = getIntent();
        if (intent != null) {
            String tab = intent.getStringExtra("tab");
            if (tab != null) {
                pendingTab = tab;
            }
        }
        SettingsData.handleIntent(getIntent());
        SettingsData.scheduleWeekly(this);
        BlocklistStore blocklistStore = new BlocklistStore(this);
        // Re-registers reminders for every stored loan each time the activity is created.
        Iterator it = blocklistStore.loans().iterator();
        while (it.hasNext()) {
            blocklistStore.scheduleReminders((Loan) it.next());
        }
        applyThemeColors();
        MainContent screen = new MainContent(0, this);

        ComposableBody lambda = new ComposableBody(-2002317320, screen, true);
        ViewGroup.LayoutParams layoutParams = ComponentActivityKt.DefaultActivityContentLayoutParams;
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingView;
        if (childAt instanceof ComposeView) {
            existingView = (ComposeView) childAt;
        } else {
            existingView = null;
        }
        // When the activity is recreated with a ComposeView already in place, only its content is
        // replaced; no second view is added.
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(lambda);
            return;
        }
        ComposeView composeView = new ComposeView(this);
        composeView.setParentCompositionContext(null);
        composeView.setContent(lambda);
        // Pasang pemilik lifecycle, ViewModelStore dan SavedStateRegistry pada decorView bila belum ada.
        View decorView = getWindow().getDecorView();
        if (ViewTreeOwners.getLifecycleOwner(decorView) == null) {
            ViewTreeOwners.setLifecycleOwner(decorView, this);
        }
        if (ViewTreeOwners.getViewModelStoreOwner(decorView) == null) {
            // These tags are the ViewTree owner keys for the ViewModelStore and
            // SavedStateRegistry; without them, Compose lookups from the view tree fail.
            decorView.setTag(2131362088, this);
        }
        if (BiometricCallbackBase.findSavedStateRegistryOwner(decorView) == null) {
            decorView.setTag(2131362087, this);
        }
        setContentView(composeView, ComponentActivityKt.DefaultActivityContentLayoutParams);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        String tab = intent.getStringExtra("tab");
        if (tab != null) {
            pendingTab = tab;
        }
        SettingsData.handleIntent(intent);
        AppStateRef counter = recreateCounter;
        // Incrementing the counter signals Compose to re-read the pending tab and page set by the
        // new intent.
        counter.setIntValue(counter.getIntValue() + 1);
    }
}
