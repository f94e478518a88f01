package id.zalrolin.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.Handler;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.runtime.Recomposer;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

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
        wakeComposeDispatcher();
        UiDriver d = new UiDriver(Robolectric.buildActivity(MainActivity.class, intent).setup());
        d.idle();
        return d;
    }

    /**
     * Robolectric empties the main looper between tests. A dispatch that Compose's main
     * dispatcher had posted in an earlier test is lost with it, and the dispatcher then waits for
     * it for good; this posts it again.
     */
    private static void wakeComposeDispatcher() {
        Object main = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        Object callback = ReflectionHelpers.getField(main, "dispatchCallback");
        if (ReflectionHelpers.<Boolean>getField(main, "scheduledTrampolineDispatch")) {
            ReflectionHelpers.<Handler>getField(main, "handler").post((Runnable) callback);
        }
        if (ReflectionHelpers.<Boolean>getField(main, "scheduledFrameDispatch")) {
            ((AndroidUiDispatcher) main).getChoreographer().postFrameCallback((Choreographer.FrameCallback) callback);
        }
        // Nor does it destroy earlier tests' activities: their compositions would still answer
        // MainActivity's static pending extras, so they are stopped.
        for (Object info : Recomposer.Companion.getRunningRecomposers().getValue()) {
            ReflectionHelpers.<Recomposer>getField(info, "this$0").cancel();
        }
    }

    /** Starts past the intro and onboarding, as after a finished first run. */
    public static UiDriver startOnboarded(String... extras) {
        new BlockStore(RuntimeEnvironment.getApplication()).setOnboarded(true);
        return start(extras);
    }

    public void idle() {
        // State written outside composition (a click, a new intent) reaches the screen through the
        // apply notifications, as in Compose's own test rule.
        androidx.compose.runtime.snapshots.Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idle();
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
        for (SemanticsNode n : roots(windows())) walk(n, out);
        return out.toString();
    }

    public boolean shows(String s) {
        return text().contains(s);
    }

    /** Clicks the first clickable element whose text contains label. */
    public UiDriver click(String label) {
        idle();
        for (SemanticsNode n : roots(windows())) {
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
        for (SemanticsNode r : roots(windows())) fields(r, fields);
        if (n >= fields.size()) throw new AssertionError("only " + fields.size() + " text fields in:\n" + text());
        AccessibilityAction<?> a = fields.get(n).getConfig().get(SemanticsActions.INSTANCE.getSetText());
        @SuppressWarnings("unchecked")
        Function1<AnnotatedString, Boolean> f = (Function1<AnnotatedString, Boolean>) a.getAction();
        f.invoke(new AnnotatedString(value, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
        idle();
        return this;
    }

    /** The activity's window and, topmost first, the dialog windows open over it. */
    private List<View> windows() {
        List<View> out = new ArrayList<>();
        List<View> all = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance"), "mViews");
        for (View v : all) {
            Context c = v.getContext();
            while (c instanceof ContextWrapper && c != activity) c = ((ContextWrapper) c).getBaseContext();
            if (v != activity.getWindow().getDecorView() && c == activity && v.isAttachedToWindow()) out.add(0, v);
        }
        out.add(activity.getWindow().getDecorView());
        return out;
    }

    private static List<SemanticsNode> roots(List<View> windows) {
        List<SemanticsNode> found = new ArrayList<>();
        for (View v : windows) found.addAll(roots(v));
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
        StringBuilder own = new StringBuilder();
        walk(n, own);
        if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && own.toString().contains(label)) {
            AccessibilityAction<?> action = n.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
            // A disabled control takes the tap and does nothing, as on a device.
            if (!n.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())) ((Function0<?>) action.getAction()).invoke();
            return true;
        }
        for (SemanticsNode c : n.getChildren()) if (act(c, label, null)) return true;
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
