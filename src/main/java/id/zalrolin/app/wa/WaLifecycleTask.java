package id.zalrolin.app.wa;

import N.e0_2;

import id.zalrolin.engine.mobile.Mobile;

import java.util.concurrent.CopyOnWriteArraySet;

import app.backup.HelpTab;
import app.backup.HomeTab;

import x2.j_2;
import x2.n_2;

public final class WaLifecycleTask implements K2.a_2 {

    public final int kind;

    public WaLifecycleTask(int i) {
        this.kind = i;
    }

    public WaLifecycleTask(WaEngineService waEngineService) {
        this.kind = 0;
    }

    @Override
    public final Object c() {
        n_2 unitValue = n_2.a;
        switch (this.kind) {
            case 0: {
                int i3 = WaEngineService.DEFAULT_KIND;
                Object stopSafe_result;
                try {
                    // Logout is only tried while the engine runs; a failure is reported as an
                    // "error" event.
                    if (Mobile.isRunning()) {
                        Mobile.logout();
                    }
                    stopSafe_result = unitValue;
                } catch (Throwable t) {
                    stopSafe_result = v.f_2.z(t);
                }

                Throwable e = j_2.a(stopSafe_result);
                if (e != null) {
                    CopyOnWriteArraySet listeners = WaEventHub.listeners;
                    WaEventHub.dispatch("error", WaEngineService.errorJson(e));
                }
                // Runs even when logout failed; an exception from stop is not caught here.
                Mobile.stop();

                return unitValue;
            }
            case 1:
            // Used for the destroy-time and user stop paths; any failure from stop is swallowed.
            case 2: {
                int i2 = WaEngineService.DEFAULT_KIND;
                try {
                    Mobile.stop();
                } catch (Throwable t) {
                    v.f_2.z(t);
                }
                return unitValue;
            }
            case 3:
                return N.c_2.q(HelpTab.None);
            case 4:
                return N.c_2.q(HomeTab.Home);
            case 5:
                return new e0_2(0);
            case 6:
                return N.c_2.q("calls");
            case 7:
                return N.c_2.q("");
            case 8:
                return N.c_2.q("");
            case 9:
                return N.c_2.q("");
            case 10:
                return new e0_2(40);
            case 11:
                return N.c_2.q("");
            case 12:
                return N.c_2.q("");
            case 13:
                return N.c_2.q(Boolean.FALSE);
            case 14:
                return new e0_2(7);
            default:
                return N.c_2.q(-1);
        }
    }
}
