/*
 * Value type holding a status snapshot: running, linked and connected flags, several text fields,
 * a pairing code and four counters. Equality, hashing and the text form all cover the same
 * thirteen fields, so snapshots with the same contents compare equal and hash alike.
 */
package app.spam.ui;

public final class WaStatus {
    public final boolean running;
    public final String state;
    public final boolean linked;
    public final boolean connected;
    public final String user;
    public final String mode;
    public final String scope;
    public final String calls;
    public final String pairingCode;
    public final int checked;
    public final int deleted;
    public final int blocked;
    public final int callsRejected;

    public WaStatus(boolean running, String state, boolean linked, boolean connected, String user, String mode,
                    String scope, String calls, String pairingCode, int checked, int deleted, int blocked,
                    int callsRejected) {
        this.running = running;
        this.state = state;
        this.linked = linked;
        this.connected = connected;
        this.user = user;
        this.mode = mode;
        this.scope = scope;
        this.calls = calls;
        this.pairingCode = pairingCode;
        this.checked = checked;
        this.deleted = deleted;
        this.blocked = blocked;
        this.callsRejected = callsRejected;
    }

    public final boolean isConnected() {
        return this.connected;
    }

    public final String getUser() {
        return this.user;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two instances are equal only when all thirteen fields match. String fields are compared
        // through L2.k_2.a; booleans and ints are compared with ==.
        if (!(other instanceof WaStatus that)) {
            return false;
        }
        boolean otherRunning = that.running;
        if (this.running == otherRunning && L2.k_2.a(this.state, that.state) && this.linked == that.linked
                && this.connected == that.connected && L2.k_2.a(this.user, that.user)
                && L2.k_2.a(this.mode, that.mode) && L2.k_2.a(this.scope, that.scope)
                && L2.k_2.a(this.calls, that.calls) && L2.k_2.a(this.pairingCode, that.pairingCode)
                && this.checked == that.checked && this.deleted == that.deleted && this.blocked == that.blocked
                && this.callsRejected == that.callsRejected) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The chain starts with running's hash times 31. Each later field is folded in, in
        // declaration order, by a helper that receives the running hash and 31. callsRejected's
        // hash is added last with no further factor. Adding a field means updating equals, this
        // chain and toString together, so equal objects keep equal hashes.
        int result = Boolean.hashCode(this.running) * 31;
        int hash = s.a_2.e(s.a_2.e(C.p_2.d(this.state, result, 31), 31, this.linked), 31, this.connected);
        hash = C.p_2.d(this.user, hash, 31);
        hash = C.p_2.d(this.mode, hash, 31);
        hash = C.p_2.d(this.scope, hash, 31);
        hash = C.p_2.d(this.calls, hash, 31);
        hash = C.p_2.d(this.pairingCode, hash, 31);
        hash = s.a_2.c(this.checked, hash, 31);
        hash = s.a_2.c(this.deleted, hash, 31);
        hash = s.a_2.c(this.blocked, hash, 31);
        return Integer.hashCode(this.callsRejected) + hash;
    }

    @Override
    public final String toString() {
        // Fields are printed in declaration order, e.g. WaStatus(running=true, state=...,
        // callsRejected=0).
        return "WaStatus(running=" + this.running + ", state=" + this.state + ", linked=" + this.linked + ", connected=" + this.connected + ", user=" + this.user + ", mode=" + this.mode + ", scope=" + this.scope + ", calls=" + this.calls + ", pairingCode=" + this.pairingCode + ", checked=" + this.checked + ", deleted=" + this.deleted + ", blocked=" + this.blocked + ", callsRejected=" + this.callsRejected + ')';
    }
}
