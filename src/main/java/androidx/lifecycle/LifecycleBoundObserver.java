/*
 * Ties a LiveData observer to the lifecycle state read through mOwner.Q.c. Each state callback
 * re-checks whether the observer should be active, and reaching DESTROYED removes it from the
 * LiveData's observer map and detaches it from the owner.
 */
package androidx.lifecycle;

public final class LifecycleBoundObserver extends ObserverWrapper implements LifecycleEventObserver {

    public final z1.t_2 mOwner;
    public final LiveData i;

    public LifecycleBoundObserver(LiveData liveData, z1.t_2 owner, Observer observer) {
        super(liveData, observer);
        this.i = liveData;
        this.mOwner = owner;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycle, Lifecycle.Event source) {
        Lifecycle.State state2;
        z1.t_2 lifecycle2 = this.mOwner;
        // The event argument is never consulted; only the current state read here decides between
        // removal and reactivation.
        Lifecycle.State currentState = lifecycle2.Q.c;
        Lifecycle.State state = currentState;
        if (currentState == Lifecycle.State.DESTROYED) {
            LiveData liveData = this.i;
            liveData.getClass();
            LiveData.assertMainThread("removeObserver");
            ObserverWrapper removed = (ObserverWrapper) liveData.mObservers.remove(this.mObserver);
            if (removed == null) {
                return;
            }
            // This runs only when the map still held an entry for mObserver, so a repeated
            // DESTROYED callback returns early.
            removed.detachObserver();
            removed.activeStateChanged(false);
            return;
        }
        // Repeat until the owner's state stops changing during the callback.
        Lifecycle.State state3 = null;
        // state3 starts null, so the body runs at least once. For example, if a pass moves STARTED
        // to RESUMED, a second pass re-reads RESUMED and the loop stops.
        while (state3 != state) {
            activeStateChanged(shouldBeActive());
            state2 = lifecycle2.Q.c;
            Lifecycle.State state22 = state2;
            state3 = state;
            state = state22;
        }
    }

    @Override // androidx.lifecycle.ObserverWrapper
    public final void detachObserver() {
        this.mOwner.Q.f(this);
    }

    @Override // androidx.lifecycle.ObserverWrapper
    public final boolean isAttachedTo(z1.t_2 owner) {
        return this.mOwner == owner;
    }

    @Override // androidx.lifecycle.ObserverWrapper
    public final boolean shouldBeActive() {
        // Active means STARTED or RESUMED, by enum order.
        return this.mOwner.Q.c.compareTo(Lifecycle.State.STARTED) >= 0;
    }
}
