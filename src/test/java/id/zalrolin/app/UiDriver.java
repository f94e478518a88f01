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

    /**
     * Lets the screen settle. State written outside a composition (a click) reaches Compose through
     * the global snapshot's apply notifications, whose main-thread loop Robolectric's looper reset
     * between tests can stop: send them here, as that loop would.
     */
    public void idle() {
        androidx.compose.runtime.snapshots.Snapshot.Companion.sendApplyNotifications();
        unstickUiDispatcher();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Compose's main dispatcher is made once per test JVM; a dispatch it scheduled when an earlier
     * test ended was dropped with that test's looper and leaves it waiting. Running its frame
     * callback once clears that, as the next frame would on a phone.
     */
    private static void unstickUiDispatcher() {
        try {
            Object main = androidx.compose.ui.platform.AndroidUiDispatcher.Companion.getMain()
                    .get(kotlin.coroutines.ContinuationInterceptor.Key);
            java.lang.reflect.Field f = main.getClass().getDeclaredField("dispatchCallback");
            f.setAccessible(true);
            ((android.view.Choreographer.FrameCallback) f.get(main)).doFrame(System.nanoTime());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Every text the screen shows, one per line. */
    public String text() {
        idle();
        StringBuilder out = new StringBuilder();
        for (SemanticsNode n : windows()) walk(n, out);
        return out.toString();
    }

    public boolean shows(String s) {
        return text().contains(s);
    }

    /** Clicks the first innermost clickable element whose text contains label. */
    public UiDriver click(String label) {
        idle();
        for (SemanticsNode n : windows()) {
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
        for (SemanticsNode r : windows()) fields(r, fields);
        if (n >= fields.size()) throw new AssertionError("only " + fields.size() + " text fields in:\n" + text());
        AccessibilityAction<?> a = fields.get(n).getConfig().get(SemanticsActions.INSTANCE.getSetText());
        @SuppressWarnings("unchecked")
        Function1<AnnotatedString, Boolean> f = (Function1<AnnotatedString, Boolean>) a.getAction();
        f.invoke(new AnnotatedString(value, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
        idle();
        return this;
    }

    /** Compose roots of every window (dialogs too), the topmost window first. */
    private List<SemanticsNode> windows() {
        List<SemanticsNode> found = new ArrayList<>();
        try {
            Object g = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = g.getClass().getDeclaredField("mViews");
            f.setAccessible(true);
            List<?> views = new ArrayList<>((List<?>) f.get(g));
            for (int i = views.size() - 1; i >= 0; i--) found.addAll(roots((View) views.get(i)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return found;
    }

    private static List<SemanticsNode> roots(View v) {
        List<SemanticsNode> found = new ArrayList<>();
        if (v instanceof RootForTest) found.add(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(roots(((ViewGroup) v).getChildAt(i)));
        }
        return found;
    }

    private static boolean act(SemanticsNode n, String label, Object unused) {
        // The innermost clickable wins, so a link inside a clickable card is what gets clicked.
        for (SemanticsNode c : n.getChildren()) if (act(c, label, null)) return true;
        StringBuilder own = new StringBuilder();
        walk(n, own);
        if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && own.toString().contains(label)) {
            AccessibilityAction<?> action = n.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
            ((Function0<?>) action.getAction()).invoke();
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
