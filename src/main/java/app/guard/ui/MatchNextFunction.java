package app.guard.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to nextMatch, so a match sequence can advance by calling it on each result.
 */
public final class MatchNextFunction extends FunctionReferenceImpl implements Function1 {
    public static final MatchNextFunction NEXT;

    public MatchNextFunction(int i, Class klass, String s, String s2, int i2) {
        super(i, klass, s, s2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        RegexMatchResult regexMatchResult = (RegexMatchResult)obj;
        return regexMatchResult.nextMatch();
    }

    static {
        // Reused single instance; the signature string names the Kotlin MatchResult.next method it
        // stands for.
        NEXT = new MatchNextFunction(1, RegexMatchResult.class, "next", "next()Lkotlin/text/MatchResult;", 0);
    }
}
