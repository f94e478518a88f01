/*
 * Changes an integer held in settings: kind 0 adds 40 to it, and any other kind switches it
 * between 7 and 30.
 */
package app.spam.ui;

public final class SpeedToggleAction implements K2.a_2 {

    public final int kind;

    public final N.e0_2 settings;

    public SpeedToggleAction(int kind, N.e0_2 settings) {
        super();
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public final Object c() {
        if (this.kind != 0) {
            // switch between 7 and 30
            N.e0_2 state = this.settings;
            // Any value other than 7 becomes 7, so 7 becomes 30, 30 becomes 7, and 14 also becomes
            // 7.
            state.i(state.h() != 7 ? 7 : 30);
            return x2.n_2.a;
        } else {
            N.e0_2 state = this.settings;
            // There is no upper bound here, so each call adds 40, as in 40, 80, 120.
            state.i(state.h() + 40);
            return x2.n_2.a;
        }
    }
}
