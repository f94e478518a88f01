/*
 * k writes its argument into the one held state in one of three ways chosen by kind. Most kinds
 * store it as given, with kind 0 taking an SmsThread and kind 3 a Screen's route. Kinds 8, 9, 10
 * and 12 keep only its digits and pass them through T2.j_2.s0 with a number per kind. Kinds 17, 18
 * and 20 store the empty string instead when L2.k_2.a accepts the held value and the input. Kind
 * 21 writes nothing and returns a string key built from a list held in the state. Every other kind
 * returns x2.n_2.a.
 */
package app.backup;

import java.util.List;

import app.spam.ui.Screen;
import app.spam.ui.SmsThread;
import app.sms.filter.Conversation;

/**
 * Callback yang menulis nilai ke satu state: apa adanya, hanya digit dengan batas panjang,
 * atau bergantian kosong bila nilainya sama. kind 21 membuat kunci item percakapan.
 */
public final class StateSetter implements K2.c_2 {
    /**
     * Chooses the branch in k. Any value without its own case, including negatives and values
     * above 22, takes the default branch, which stores the string as given.
     */
    public final int kind;
    public final N.Z_2 state;
    

    public StateSetter(N.Z_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }


    @Override
    public final Object k(Object o) {
        switch (kind) {
            case 0:
                {
                    // Stored without the L2.k_2.e call the String branches make, after a cast that
                    // throws ClassCastException for any other type.
                    SmsThread thread = (SmsThread) o;
                    this.state.setValue(thread);
                    return x2.n_2.a;
                }
            case 1:
                {
                    // Kinds 1, 2, 4 to 7, 11, 13 to 16, 19 and 22 run this same code. They differ
                    // only in which state the caller passes in.
                    String value = (String) o;
                    L2.k_2.e(value, "it");
                    this.state.setValue(value);
                    return x2.n_2.a;
                }
            case 2:
                {
                    String value = (String) o;
                    L2.k_2.e(value, "it");
                    this.state.setValue(value);
                    return x2.n_2.a;
                }
            case 3:
                {
                    Screen screen = (Screen) o;
                    L2.k_2.e(screen, "it");
                    // The state receives the route string, not the Screen, so anything reading
                    // this state works with routes.
                    String route = screen.route;
                    this.state.setValue(route);
                    return x2.n_2.a;
                }
            case 4:
                {
                    String value = (String) o;
                    L2.k_2.e(value, "it");
                    this.state.setValue(value);
                    return x2.n_2.a;
                }
            case 5:
                {
                    String value = (String) o;
                    L2.k_2.e(value, "it");
                    this.state.setValue(value);
                    return x2.n_2.a;
                }
            case 6:
                {
                    String value = (String) o;
                    L2.k_2.e(value, "it");
                    this.state.setValue(value);
                    return x2.n_2.a;
                }
            case 7:
                {
                    String value = (String) o;
                    L2.k_2.e(value, "it");
                    this.state.setValue(value);
                    return x2.n_2.a;
                }
            case 8:
                {
                    String value = (String) o;
                    L2.k_2.e(value, "it");
                    // Keeps the characters for which Character.isDigit holds, in order, which also
                    // admits digits from non-Latin scripts. Example: "1a2-3 4" becomes "1234"
                    // before s0 is applied with 3. An input with no digits passes the empty
                    // string.
                    StringBuilder digits = new StringBuilder();
                    for (int i = 0, length = value.length(); i < length; i++) {
                        char ch = value.charAt(i);
                        if (Character.isDigit(ch)) {
                            digits.append(ch);
                        }
                    }
                    String truncated = T2.j_2.s0(digits.toString(), 3);
                    this.state.setValue(truncated);
                    return x2.n_2.a;
                }
            case 9:
                {
                    String value = (String) o;
                    L2.k_2.e(value, "it");
                    StringBuilder digits = new StringBuilder();
                    for (int i = 0, length = value.length(); i < length; i++) {
                        char ch = value.charAt(i);
                        if (Character.isDigit(ch)) {
                            digits.append(ch);
                        }
                    }
                    // Kinds 9 and 10 apply the same digit filter and pass 2 to s0.
                    String truncated = T2.j_2.s0(digits.toString(), 2);
                    this.state.setValue(truncated);
                    return x2.n_2.a;
                }
            case 10:
                {
                    String value = (String) o;
                    L2.k_2.e(value, "it");
                    StringBuilder digits = new StringBuilder();
                    for (int i = 0, length = value.length(); i < length; i++) {
                        char ch = value.charAt(i);
                        if (Character.isDigit(ch)) {
                            digits.append(ch);
                        }
                    }
                    String truncated = T2.j_2.s0(digits.toString(), 2);
                    this.state.setValue(truncated);
                    return x2.n_2.a;
                }
            case 11:
                {
                    String value = (String) o;
                    L2.k_2.e(value, "it");
                    this.state.setValue(value);
                    return x2.n_2.a;
                }
            case 12:
                {
                    String value = (String) o;
                    L2.k_2.e(value, "it");
                    StringBuilder digits = new StringBuilder();
                    for (int i = 0, length = value.length(); i < length; i++) {
                        char ch = value.charAt(i);
                        if (Character.isDigit(ch)) {
                            digits.append(ch);
                        }
                    }
                    // Same digit filter, with 12 passed to s0.
                    String truncated = T2.j_2.s0(digits.toString(), 12);
                    this.state.setValue(truncated);
                    return x2.n_2.a;
                }
            case 13:
                {
                    String value = (String) o;
                    L2.k_2.e(value, "it");
                    this.state.setValue(value);
                    return x2.n_2.a;
                }
            case 14:
                {
                    String value = (String) o;
                    L2.k_2.e(value, "it");
                    this.state.setValue(value);
                    return x2.n_2.a;
                }
            case 15:
                {
                    String value = (String) o;
                    L2.k_2.e(value, "it");
                    this.state.setValue(value);
                    return x2.n_2.a;
                }
            case 16:
                {
                    String value = (String) o;
                    L2.k_2.e(value, "it");
                    this.state.setValue(value);
                    return x2.n_2.a;
                }
            case 17:
                {
                    String value = (String) o;
                    L2.k_2.e(value, "it");
                    N.Z_2 state = this.state;
                    // The held value is cast to String, so this state must hold a String or null.
                    // When L2.k_2.a returns true for it and the input, "" is stored; otherwise the
                    // input is. Kinds 18 and 20 run the same code.
                    state.setValue(L2.k_2.a((String) state.getValue(), value) ? "" : value);
                    return x2.n_2.a;
                }
            case 18:
                {
                    String value = (String) o;
                    L2.k_2.e(value, "it");
                    N.Z_2 state = this.state;
                    state.setValue(L2.k_2.a((String) state.getValue(), value) ? "" : value);
                    return x2.n_2.a;
                }
            case 19:
                {
                    String value = (String) o;
                    L2.k_2.e(value, "it");
                    this.state.setValue(value);
                    return x2.n_2.a;
                }
            case 20:
                {
                    String value = (String) o;
                    L2.k_2.e(value, "it");
                    N.Z_2 state = this.state;
                    state.setValue(L2.k_2.a((String) state.getValue(), value) ? "" : value);
                    return x2.n_2.a;
                }
            case 21:
                {
                    int index = (Integer) o;
                    // Returns a key instead of writing. It takes the element at index from the
                    // held List, reads its d field as a Conversation, and prefixes that threadId
                    // with "c:", so threadId 42 gives "c:42". An index outside the list makes get
                    // throw IndexOutOfBoundsException.
                    return "c:" + ((Conversation) ((x2.g_2) ((List) this.state.getValue()).get(index)).d).threadId;
                }
            case 22:
                {
                    String value = (String) o;
                    L2.k_2.e(value, "it");
                    this.state.setValue(value);
                    return x2.n_2.a;
                }
            // Stores the string as given. This covers kind 23 and any other value without a case.
            default:
                {
                    String value = (String) o;
                    L2.k_2.e(value, "it");
                    this.state.setValue(value);
                    return x2.n_2.a;
                }
        }
    }
}
