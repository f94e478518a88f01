/*
 * Edit block that writes four widget keys into a v1.b_2 object. Two come from values captured at
 * construction: the rejected reason and the held count. Two are read from the AppStore: the quiet
 * state through AppStore.quietState and the quietUntil timestamp from its prefs. b binds a new
 * instance to the given object as scope, and i does so with its first argument and then runs f at
 * once.
 */
package app.backup;

import app.ui.common.ComposeScreens;
import id.zalrolin.app.wa.AppStore;

public final class TileQuietStateCollector extends D2.i_2 implements K2.e_2 {
    public Object scope;
    public final int $reason;
    public final int $count;
    public final AppStore $tile;

    public TileQuietStateCollector(int i, int i2, AppStore tileStore, B2.d_2 continuation) {
        super(2, continuation);
        this.$reason = i;
        this.$count = i2;
        this.$tile = tileStore;
    }

    @Override
    public final B2.d_2 b(B2.d_2 continuation, Object obj) {
        TileQuietStateCollector tileQuietStateCollector = new TileQuietStateCollector(this.$reason, this.$count, this.$tile, continuation);
        tileQuietStateCollector.scope = obj;
        return tileQuietStateCollector;
    }

    @Override
    public final Object f(Object obj) {
        ComposeScreens.throwIfFailed(obj);
        v1.b_2 mutablePreferences = (v1.b_2) this.scope;
        mutablePreferences.b(QuietWidget.rejectedReason, Integer.valueOf(this.$reason));
        mutablePreferences.b(QuietWidget.heldReason, Integer.valueOf(this.$count));
        // The quiet state and the until time are read from the store when f runs, whereas reason
        // and count are fixed when the instance is built.
        mutablePreferences.b(QuietWidget.quietReason, AppStore.quietState(this.$tile));
        // A missing quietUntil preference is written as 0.
        mutablePreferences.b(QuietWidget.untilReason, Long.valueOf(this.$tile.prefs.getLong("quietUntil", 0L)));
        return x2.n_2.a;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        v1.b_2 mutablePreferences = (v1.b_2) obj;
        TileQuietStateCollector tileQuietStateCollector = (TileQuietStateCollector) b((B2.d_2) obj2, mutablePreferences);
        x2.n_2 unit = x2.n_2.a;
        tileQuietStateCollector.f(unit);
        return unit;
    }
}
