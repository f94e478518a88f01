/*
 * Adapts an authentication callback to two handlers: the error override passes its text as a
 * String to onError, and the success override ignores the result and calls onSuccess.
 */
package app.backup;

public final class BiometricCallback extends T2.k_2 {
    public final K2.a_2 onSuccess;
    public final K2.c_2 onError;

    public BiometricCallback(K2.a_2 function0, K2.c_2 function1) {
        this.onSuccess = function0;
        this.onError = function1;
    }

    @Override
    public final void H(CharSequence charSequence) {
        L2.k_2.e(charSequence, "errString");
        this.onError.k(charSequence.toString());
    }

    @Override
    public final void I(p.o_2 authenticationResult) {
        L2.k_2.e(authenticationResult, "result");
        this.onSuccess.c();
    }
}
