package id.zalrolin.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.node.RootForTest;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start: launches MainActivity through the manifest, lets the main looper settle,
 * then writes the screen to target/screen.png and its visible text to target/screen.txt.
 * Run: mvn -o -q test -Dtest=StartApp   (extra "tab" via -Dtab=home|held)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        String tab = System.getProperty("tab");
        if (tab != null && !tab.isEmpty()) intent.putExtra("tab", tab);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("target/screen.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        StringBuilder text = new StringBuilder();
        collect(root, text);
        try (FileWriter w = new FileWriter("target/screen.txt")) { w.write(text.toString()); }
    }

    /** Visible text: TextViews, and the merged Compose semantics of every ComposeView. */
    static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (c instanceof RootForTest) walk(((RootForTest) c).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
                collect(c, out);
            }
        }
    }

    static void walk(SemanticsNode n, StringBuilder out) {
        if (n.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (Object t : (List<?>) n.getConfig().get(SemanticsProperties.INSTANCE.getText())) out.append(t).append('\n');
        }
        for (SemanticsNode c : n.getChildren()) walk(c, out);
    }
}
