/*
 * Writes one fixed value into a single MutableState, with the value picked by the mode. The value
 * is true or false, an empty string, null, HelpTab.None or HomeTab.Evidence, or, for four modes, a
 * GuardScreens setter called with a flag. Nothing is read from the state first, so calling twice
 * has the same effect as calling once. Each mode has to be paired with a state meant to hold that
 * kind of value. Every call returns UnitValue.INSTANCE.
 */
package app.backup;

import K2.Function0;
import N.MutableState;
import app.guard.ui.GuardScreens;
import x2.UnitValue;

public final class FlagUpdateTask implements Function0 {
    public final int mode;
    public final MutableState state;

    public FlagUpdateTask(MutableState mutableState, int mode) {
        this.mode = mode;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            // Modes 0, 1, 18 and 19 go through GuardScreens helpers instead of setValue, each
            // passing the flag it sets: true for 0 and 1, false for 18 and 19.
            case 0: GuardScreens.setToggleState(this.state, true); return UnitValue.INSTANCE;
            case 1: GuardScreens.setShownState(this.state, true); return UnitValue.INSTANCE;
            case 2: this.state.setValue(Boolean.TRUE); return UnitValue.INSTANCE;
            case 3: this.state.setValue(HelpTab.None); return UnitValue.INSTANCE;
            case 4: this.state.setValue(Boolean.TRUE); return UnitValue.INSTANCE;
            case 5: this.state.setValue(Boolean.TRUE); return UnitValue.INSTANCE;
            case 6: this.state.setValue(HelpTab.None); return UnitValue.INSTANCE;
            case 7: this.state.setValue(HelpTab.None); return UnitValue.INSTANCE;
            case 8: this.state.setValue(HelpTab.None); return UnitValue.INSTANCE;
            case 9: this.state.setValue(HelpTab.None); return UnitValue.INSTANCE;
            case 10: this.state.setValue(HelpTab.None); return UnitValue.INSTANCE;
            case 11: this.state.setValue(HomeTab.Evidence); return UnitValue.INSTANCE;
            case 12: this.state.setValue(Boolean.TRUE); return UnitValue.INSTANCE;
            // Modes 13 and 15 store an empty string rather than null, unlike modes 22, 25 and 27.
            case 13: this.state.setValue(""); return UnitValue.INSTANCE;
            case 14: this.state.setValue(HelpTab.None); return UnitValue.INSTANCE;
            case 15: this.state.setValue(""); return UnitValue.INSTANCE;
            case 16: this.state.setValue(Boolean.FALSE); return UnitValue.INSTANCE;
            case 17: this.state.setValue(Boolean.FALSE); return UnitValue.INSTANCE;
            case 18: GuardScreens.setShownState(this.state, false); return UnitValue.INSTANCE;
            case 19: GuardScreens.setOpenState(this.state, false); return UnitValue.INSTANCE;
            case 20: this.state.setValue(Boolean.FALSE); return UnitValue.INSTANCE;
            case 21: this.state.setValue(Boolean.FALSE); return UnitValue.INSTANCE;
            case 22: this.state.setValue(null); return UnitValue.INSTANCE;
            case 23: this.state.setValue(Boolean.FALSE); return UnitValue.INSTANCE;
            case 24: this.state.setValue(Boolean.FALSE); return UnitValue.INSTANCE;
            case 25: this.state.setValue(null); return UnitValue.INSTANCE;
            case 26: this.state.setValue(Boolean.FALSE); return UnitValue.INSTANCE;
            case 27: this.state.setValue(null); return UnitValue.INSTANCE;
            case 28: this.state.setValue(Boolean.FALSE); return UnitValue.INSTANCE;
            // Any other mode clears the state to null, as modes 22, 25 and 27 do. That includes
            // every value above 28 and every negative one.
            default: this.state.setValue(null); return UnitValue.INSTANCE;
        }
    }
}
