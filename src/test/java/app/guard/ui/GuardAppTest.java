package app.guard.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import app.backup.PrefixSuggestion;
import id.zalrolin.app.BlockStore;
import id.zalrolin.app.MainActivity;
import id.zalrolin.app.ui.Md;
import id.zalrolin.app.wa.WaEventHub;
import id.zalrolin.app.wa.WaPrefs;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The app's start as MainActivity builds it: MainContent shows GuardScreens.GuardApp. */
@RunWith(RobolectricTestRunner.class)
public class GuardAppTest {

    @Test
    public void firstRunShowsIntroThenPermissionSteps() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        String intro = text(a);
        assertTrue(intro, intro.contains("Mulai"));
        assertFalse(intro, intro.contains("BERANDA"));
        click(a, "Mulai");
        assertTrue(text(a), text(a).contains("Menyaring\npanggilan masuk"));
    }

    @Test
    public void onboardedStartOpensHomeWithTabs() {
        new BlockStore(RuntimeEnvironment.getApplication()).setOnboarded(true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        String home = text(a);
        assertFalse(home, home.contains("Mulai"));
        assertTrue(home, home.contains("BERANDA") && home.contains("RIWAYAT"));
    }

    @Test
    public void darkThemeSettingDarkensThePalette() {
        new BlockStore(RuntimeEnvironment.getApplication()).setTheme("dark");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Md.INSTANCE.getDark());
    }

    @Test
    public void burstAlertOpensDialogAndBlockingClearsIt() {
        BlockStore store = new BlockStore(RuntimeEnvironment.getApplication());
        store.setOnboarded(true);
        store.saveSuggestions(Arrays.asList(new PrefixSuggestion(
            "62812345", Arrays.asList("6281234501", "6281234502", "6281234503"), 1000L, 60000L, 60000L, "pending", 0L)));
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(text(a), text(a).contains("3 nomor mirip menghubungi"));
        click(a, "3 nomor mirip");
        assertTrue(text(a), text(a).contains("Blokir awalan +62 812-345"));
        click(a, "Blokir");
        assertFalse(text(a), text(a).contains("nomor mirip"));
        assertTrue(store.numbers().contains("62812345*"));
    }

    @Test
    public void pairingCodeFromEngineShowsInPairingDialog() {
        new BlockStore(RuntimeEnvironment.getApplication()).setOnboarded(true);
        new WaPrefs(RuntimeEnvironment.getApplication()).setEnabled(true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(a, "WhatsApp belum ditautkan");
        type(a, "081234567890");
        click(a, "Buat kode pairing");
        assertTrue(text(a), text(a).contains("Membuat kode"));
        WaEventHub.dispatch("pairing_code", "{\"code\":\"ABCDEFGH\"}");
        assertTrue(text(a), text(a).contains("ABCD-EFGH"));
    }

    private static String text(MainActivity a) {
        androidx.compose.runtime.snapshots.Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder();
        for (SemanticsNode n : roots(a.getWindow().getDecorView())) walk(n, out);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) for (SemanticsNode n : roots(d.getWindow().getDecorView())) walk(n, out);
        }
        return out.toString();
    }

    private static void click(MainActivity a, String label) {
        androidx.compose.runtime.snapshots.Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) for (SemanticsNode n : roots(d.getWindow().getDecorView())) if (clickFirst(n, label)) return;
        }
        for (SemanticsNode n : roots(a.getWindow().getDecorView())) {
            if (clickFirst(n, label)) return;
        }
        throw new AssertionError("no clickable " + label);
    }

    /** Types into the first text field, looking in open dialogs first. */
    private static void type(MainActivity a, String value) {
        shadowOf(Looper.getMainLooper()).idle();
        List<SemanticsNode> all = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) all.addAll(roots(d.getWindow().getDecorView()));
        all.addAll(roots(a.getWindow().getDecorView()));
        for (SemanticsNode r : all) if (setFirst(r, value)) return;
        throw new AssertionError("no text field");
    }

    private static boolean setFirst(SemanticsNode n, String value) {
        if (n.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
            AccessibilityAction<?> action = n.getConfig().get(SemanticsActions.INSTANCE.getSetText());
            ((Function1<Object, ?>) action.getAction()).invoke(new AnnotatedString(value, Collections.emptyList(), Collections.emptyList()));
            return true;
        }
        for (SemanticsNode c : n.getChildren()) if (setFirst(c, value)) return true;
        return false;
    }

    private static List<SemanticsNode> roots(View v) {
        ArrayList<SemanticsNode> found = new ArrayList<>();
        if (v instanceof RootForTest) found.add(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(roots(((ViewGroup) v).getChildAt(i)));
        }
        return found;
    }

    private static boolean clickFirst(SemanticsNode n, String label) {
        StringBuilder own = new StringBuilder();
        walk(n, own);
        if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && own.toString().contains(label)) {
            AccessibilityAction<?> action = n.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
            ((Function0<?>) action.getAction()).invoke();
            return true;
        }
        for (SemanticsNode c : n.getChildren()) if (clickFirst(c, label)) return true;
        return false;
    }

    private static void walk(SemanticsNode n, StringBuilder out) {
        if (n.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (Object t : (List<?>) n.getConfig().get(SemanticsProperties.INSTANCE.getText())) out.append(t).append('\n');
        }
        for (SemanticsNode c : n.getChildren()) walk(c, out);
    }
}
