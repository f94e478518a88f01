/*
 * Callback that applies a fixed index. Kinds 0 and 1 both pass index to the state holder's i
 * method, and any other kind passes the boxed index to a one-argument callback.
 */
package app.backup;

public final class IndexCallback implements K2.a_2 {
    public final int kind;
    public final int index;
    public final Object target;

    public IndexCallback(int i, N.e0_2 state, int i2) {
        this.kind = i2;
        this.index = i;
        this.target = state;
    }

    /**
     * This constructor always sets kind 2, so c() takes the callback branch.
     */
    public IndexCallback(int i, K2.c_2 callback) {
        this.kind = 2;
        this.target = callback;
        this.index = i;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                ((N.e0_2) this.target).i(this.index);
                return x2.n_2.a;
            case 1:
                ((N.e0_2) this.target).i(this.index);
                return x2.n_2.a;
            default:
                ((K2.c_2) this.target).k(Integer.valueOf(this.index));
                return x2.n_2.a;
        }
    }
}
