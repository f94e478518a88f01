package app.guard.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import app.actions.UiTask;
import app.backup.BurstGuard;
import app.backup.Category;
import app.backup.EntryGroup;
import app.backup.HomeTab;
import app.backup.Keywords;
import app.backup.Translations;
import app.init.AppInitializer;
import app.session.PairingSession;
import app.sms.filter.Conversation;
import app.spam.ui.AppState;
import app.spam.ui.SmsThread;
import app.spam.ui.UserKeyword;
import app.text.StringOps;
import app.ui.common.ComposeScreens;
import N.Z_2;
import N.e0_2;
import id.zalrolin.app.MainActivity;
import id.zalrolin.engine.mobile.Mobile;
import java.util.regex.Matcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// The kinds of LambdaActionRunner that only the Java screens construct; left out of the build with
// them.
final class LambdaActionRunnerUi {
    final int kind;
    final Object argument;
    final Object target;

    /**
     * Creates kind 4: analyzes text and writes the outcome into state; scope is not kept.
     */
    public LambdaActionRunnerUi(z.r_2 scope, String text, Z_2 state) {
        this.kind = 4;
        this.argument = text;
        this.target = state;
    }

    final Object invokeUi(int kind, Object target, Object argument) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                CompiledRegex regex = (CompiledRegex) target;
                String input = (String) argument;
                Matcher matcher = regex.pattern.matcher(input);
                return GuardScreens.findMatch(matcher, 0, input);
            }
            case 2: {
                ((Function1) target).invoke((HomeTab) argument);
                return unit;
            }
            case 3: {
                MainActivity activity = (MainActivity) target;
                activity.getSystemService(ClipboardManager.class)
                        .setPrimaryClip(ClipData.newPlainText(Translations.translate("kode pairing"),
                        (String) ((Z_2) argument).getValue()));
                GuardScreens.showToast(activity, Translations.translate("Kode disalin"));
                return unit;
            }
            case 4: {
                String input = (String) argument;
                Object result;
                try {
                    // Errors become a failure value instead of escaping, so the UI always shows
                    // either the analysis or a message.
                    result = Mobile.analyzeText(input);
                } catch (Throwable throwable) {
                    result = ComposeScreens.toFailure(throwable);
                }
                Throwable error = x2.j_2.a(result);
                // A failure shows "Gagal: " and its message; otherwise the analysis result is
                // shown as it is.
                String message = (String) (error != null ? StringOps.concat("Gagal: ", error.getMessage()) : result);
                ((Z_2) target).setValue(message);
                return unit;
            }
            case 5: {
                Context context = (Context) target;
                EntryGroup entry = (EntryGroup) argument;
                try {
                    // The entry's company field is opened as a URI; a parse failure or missing
                    // handler is caught so the tap does nothing.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(entry.company)));
                } catch (Throwable throwable) {
                    ComposeScreens.toFailure(throwable);
                }
                return unit;
            }
            case 6: {
                ((Function0) target).invoke();
                ((Function0) argument).invoke();
                return unit;
            }
            case 7: {
                ((Function1) target).invoke((Category) argument);
                return unit;
            }
            case 8: {
                String term = ((UserKeyword) argument).term;
                Keywords keywords = (Keywords) target;
                Object result;
                try {
                    Mobile.removeKeyword(term);
                    result = unit;
                } catch (Throwable throwable) {
                    result = ComposeScreens.toFailure(throwable);
                }
                String message;
                // Any result that is not a failure counts as success and shows the removed term in
                // quotes.
                if (!(result instanceof x2.i_2)) {
                    message = StringOps.concat3("\"", term, "\" dihapus");
                } else {
                    Throwable error = x2.j_2.a(result);
                    message = StringOps.concat("Gagal: ", error != null ? error.getMessage() : null);
                }
                GuardScreens.showToast(keywords.activity, message);
                AppState appState = keywords.appState;
                e0_2 buttonUpdate = keywords.buttonUpdate;
                // The list is refreshed after either outcome so it matches the engine's keyword
                // set.
                GuardScreens.launchRefresh(keywords.host, appState, buttonUpdate);
                return unit;
            }
            default: {
                Conversation conversation = (Conversation) argument;
                // Opens a thread built from the conversation with an empty third field.
                SmsThread thread = new SmsThread(conversation.threadId, conversation.address, "");
                ((Function1) target).invoke(thread);
                return unit;
            }
        }
    }
}
