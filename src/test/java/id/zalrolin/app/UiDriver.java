package id.zalrolin.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper: starts the app as a user does and reads or drives what the screen shows. */
public final class UiDriver {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    private UiDriver(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** Starts MainActivity through the manifest; extras as "key", "value" pairs. */
    public static UiDriver start(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        UiDriver d = new UiDriver(Robolectric.buildActivity(MainActivity.class, intent).setup());
        d.idle();
        return d;
    }

    /** Starts past the intro and onboarding, as after a finished first run. */
    public static UiDriver startOnboarded(String... extras) {
        new BlockStore(RuntimeEnvironment.getApplication()).setOnboarded(true);
        return start(extras);
    }

    /** Recreates the activity, as a rotation does, and drives the new instance. */
    public UiDriver recreate() {
        controller.recreate();
        UiDriver d = new UiDriver(controller);
        d.idle();
        return d;
    }

    public void idle() {
        for (int i = 0; i < 2; i++) {
            // As the Compose test rule does: state written outside a composition is announced.
            androidx.compose.runtime.snapshots.Snapshot.Companion.sendApplyNotifications();
            frame();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Runs Compose's main-thread dispatcher once, as a display frame does. The dispatcher is one
     * per process; when Robolectric clears the looper at the end of a test while a dispatch is
     * queued, it stays marked as scheduled and the next tests' screens would never recompose.
     */
    private static void frame() {
        try {
            Object d = androidx.compose.ui.platform.AndroidUiDispatcher.Companion.getMain()
                .get(kotlin.coroutines.ContinuationInterceptor.Key);
            java.lang.reflect.Field f = d.getClass().getDeclaredField("dispatchCallback");
            f.setAccessible(true);
            ((android.view.Choreographer.FrameCallback) f.get(d)).doFrame(android.os.SystemClock.uptimeMillis() * 1_000_000L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits (up to 5 s) for work the app hands to a background thread and posts back. */
    public UiDriver waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 250; i++) {
            if (done.getAsBoolean()) return this;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        throw new AssertionError("still waiting; the screen shows:\n" + text());
    }

    /** Every text the screen shows, one per line. */
    public String text() {
        idle();
        StringBuilder out = new StringBuilder();
        for (SemanticsNode n : roots()) walk(n, out);
        return out.toString();
    }

    public boolean shows(String s) {
        return text().contains(s);
    }

    /** Clicks the first (innermost) clickable element whose text contains label. */
    public UiDriver click(String label) {
        idle();
        for (SemanticsNode n : roots()) {
            if (act(n, label, null)) {
                idle();
                return this;
            }
        }
        throw new AssertionError("nothing clickable shows \"" + label + "\" in:\n" + text());
    }

    /** Types into the n-th text field on the screen (0 = first). */
    public UiDriver type(int n, String value) {
        idle();
        List<SemanticsNode> fields = new ArrayList<>();
        for (SemanticsNode r : roots()) fields(r, fields);
        if (n >= fields.size()) throw new AssertionError("only " + fields.size() + " text fields in:\n" + text());
        AccessibilityAction<?> a = fields.get(n).getConfig().get(SemanticsActions.INSTANCE.getSetText());
        @SuppressWarnings("unchecked")
        Function1<AnnotatedString, Boolean> f = (Function1<AnnotatedString, Boolean>) a.getAction();
        f.invoke(new AnnotatedString(value, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
        idle();
        return this;
    }

    /** The activity's open dialogs (each a window of its own, on top), then the activity's window. */
    private List<SemanticsNode> roots() {
        List<SemanticsNode> found = new ArrayList<>();
        try {
            Object g = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = g.getClass().getDeclaredField("mViews");
            f.setAccessible(true);
            for (Object v : new ArrayList<>((List<?>) f.get(g))) {
                View view = (View) v;
                if (view != activity.getWindow().getDecorView() && ownedByActivity(view.getContext())) found.addAll(roots(view));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        found.addAll(roots(activity.getWindow().getDecorView()));
        return found;
    }

    private boolean ownedByActivity(android.content.Context c) {
        while (c instanceof android.content.ContextWrapper) {
            if (c == activity) return true;
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return false;
    }

    private static List<SemanticsNode> roots(View v) {
        List<SemanticsNode> found = new ArrayList<>();
        if (v instanceof RootForTest) found.add(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(roots(((ViewGroup) v).getChildAt(i)));
        }
        return found;
    }

    /** The innermost clickable wins, as under a finger: a link inside a clickable row is the link. */
    private static boolean act(SemanticsNode n, String label, Object unused) {
        for (SemanticsNode c : n.getChildren()) if (act(c, label, null)) return true;
        StringBuilder own = new StringBuilder();
        walk(n, own);
        if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && own.toString().contains(label)) {
            AccessibilityAction<?> action = n.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
            // A disabled control takes the tap and does nothing, as on a device.
            if (!n.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())) ((Function0<?>) action.getAction()).invoke();
            return true;
        }
        return false;
    }

    private static void fields(SemanticsNode n, List<SemanticsNode> out) {
        if (n.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) out.add(n);
        for (SemanticsNode c : n.getChildren()) fields(c, out);
    }

    private static void walk(SemanticsNode n, StringBuilder out) {
        if (n.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (Object t : (List<?>) n.getConfig().get(SemanticsProperties.INSTANCE.getText())) out.append(t).append('\n');
        }
        if (n.getConfig().contains(SemanticsProperties.INSTANCE.getEditableText())) {
            out.append(n.getConfig().get(SemanticsProperties.INSTANCE.getEditableText())).append('\n');
        }
        for (SemanticsNode c : n.getChildren()) walk(c, out);
    }
}
