/*
 * Holds a start hour, end hour, silent flag and until timestamp, and on each i call passes them to
 * the sink's Content method together with the first argument cast to N.p_2.
 */
package app.backup;

public final class BlockWindowAction implements K2.e_2 {
    public final QuietWidget sink;
    public final int startHour;
    public final int endHour;
    public final boolean silent;
    public final long until;

    public BlockWindowAction(QuietWidget quietWidget, int i, int i2, boolean z, long j, int i3) {
        this.sink = quietWidget;
        this.startHour = i;
        this.endHour = i2;
        this.silent = z;
        this.until = j;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        // The second argument is not read; only the first one is cast and forwarded.
        this.sink.Content(this.startHour, this.endHour, this.silent, this.until, (N.p_2) obj, N.c_2.w(32769));
        return x2.n_2.a;
    }
}
