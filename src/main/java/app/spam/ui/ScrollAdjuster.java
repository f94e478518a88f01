/*
 * Watches a pair of numbers from a flow and raises the limit in settings by 40 once the first
 * number is within 6 of the second.
 */
package app.spam.ui;

public final class ScrollAdjuster implements Y2.g_2 {

    public final int threshold;
    public final N.e0_2 settings;

    public ScrollAdjuster(int threshold, N.e0_2 settings) {
        this.threshold = threshold;
        this.settings = settings;
    }

    // near the end of the list, show 40 more items until the threshold is reached
    @Override
    public final Object a(Object obj, B2.d_2 continuation) {
        x2.g_2 pair = (x2.g_2) obj;
        int num = ((Number) pair.d).intValue();
        int num1 = ((Number) pair.e).intValue();
        // Example: with num1 = 50, any num of 44 or more triggers, and a num1 of 0 never does. The
        // check happens before adding, so a limit of 180 with threshold 200 becomes 220.
        if (num1 > 0 && num >= num1 - 6) {
            N.e0_2 settings = this.settings;
            if (settings.h() < this.threshold) {
                settings.i(settings.h() + 40);
            }
        }
        return x2.n_2.a;
    }

}
