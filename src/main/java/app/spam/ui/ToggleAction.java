/*
 * Toggles which row index is expanded: invoke reads the current index from the shared holder
 * through ReportScreens.currentIndex and writes either -1 or this row's index back.
 */
package app.spam.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import screens.ReportScreens;

public final class ToggleAction implements Function0 {
   public final int variant;
   public final int index;
   public final N.Z_2 expanded;

   /**
    * Arguments arrive as index, holder, variant, which is a different order from the fields.
    */
   public ToggleAction(int index, N.Z_2 expanded, int variant) {
      this.variant = variant;
      this.index = index;
      this.expanded = expanded;
   }

   // Collapses the row when it is already expanded, otherwise expands it.
   @Override
   public final Object invoke() {
      // Both branches do the same thing, so variant does not change behaviour. For index 2, a
      // current value of 2 becomes -1 and any other value becomes 2.
      switch (this.variant) {
         case 0: {
            N.Z_2 expanded = this.expanded;
            int current = ReportScreens.currentIndex(expanded);
            int index = this.index;
            expanded.setValue(current == index ? -1 : index);
            return Unit.INSTANCE;
         }
         default: {
            N.Z_2 expanded = this.expanded;
            int current = ReportScreens.currentIndex(expanded);
            int index = this.index;
            expanded.setValue(current == index ? -1 : index);
            return Unit.INSTANCE;
         }
      }
   }
}
