package id.zalrolin.app.wa;

import N.e0_2;
import app.backup.HelpTab;
import app.backup.HomeTab;

// The kinds of WaLifecycleTask that are Compose remember{} initializers of the Java screens
// (AppScreens, ReportScreens); left out of the build with them.
final class WaLifecycleTaskUi {
    static Object invokeUi(int kind) {
        switch (kind) {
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
