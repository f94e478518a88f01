/*
 * Runs one service action on the held ServiceActionHandler when c is called, picked by the int
 * given at construction.
 */
package app.spam.ui;

import app.backup.ServiceActionHandler;
import app.guard.ui.GuardScreens;
import kotlin.Unit;

public final class ActionRunner implements K2.a_2 {
    public final int guidePackages$annotations;
    public final ServiceActionHandler prev;

    public ActionRunner(ServiceActionHandler serviceActionHandler, int i) {
        this.guidePackages$annotations = i;
        this.prev = serviceActionHandler;
    }

    @Override
    public final Object c() {
        // 0 opens battery settings through GuardScreens with the handler's activity and
        // screenState. 1, 2 and 3 send Enable, Link and Stop to handleServiceAction. Any other
        // value, including a negative one, sends Unlink.
        switch (this.guidePackages$annotations) {
            case 0:
                ServiceActionHandler serviceActionHandler = this.prev;
                GuardScreens.openBatterySettings(serviceActionHandler.activity, serviceActionHandler.screenState);
                return Unit.INSTANCE;
            case 1:
                this.prev.handleServiceAction(ActionType.Enable);
                return Unit.INSTANCE;
            case 2:
                this.prev.handleServiceAction(ActionType.Link);
                return Unit.INSTANCE;
            case 3:
                this.prev.handleServiceAction(ActionType.Stop);
                return Unit.INSTANCE;
            default:
                this.prev.handleServiceAction(ActionType.Unlink);
                return Unit.INSTANCE;
        }
    }
}
