/*
 * Runnable that carries a kind selector and up to three arguments; kind 0 passes the service and
 * two strings to WaEngineListener.handleEvent.
 */
package id.zalrolin.app.wa;

public final class EngineTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public EngineTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Any kind other than 0 returns without doing anything.
        switch (kind) {
            case 0:
                WaEngineListener.handleEvent((WaEngineService) this.first, (String) this.second, (String) this.third);
                return;
        }
    }
}
