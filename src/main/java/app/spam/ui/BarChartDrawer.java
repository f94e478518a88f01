/*
 * Draws a bar chart from values and secondaryValues, with one slot per series.h(). It first lays a
 * thin baseline in surfaceAlt across the bottom, using the width and height unpacked from ds.d().
 * For each slot it then draws a wide primary bar and a narrow warning bar side by side. Both bar
 * heights are scaled against maxValue so they share the height above the baseline. Every shape
 * goes through i0.d_2.y with a colour, a packed top-left and a packed size.
 */
package app.spam.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BarChartDrawer implements Function1 {
    public final int[]         values;
    public final int           maxValue;
    public final int[]         secondaryValues;
    public final N.e0_2        series;
    public BarChartDrawer(int[] values, int maxValue, int[] secondaryValues, N.e0_2 series) {
        this.values          = values;
        this.maxValue        = maxValue;
        this.secondaryValues = secondaryValues;
        this.series          = series;
    }
    // Offsets and sizes are packed as two float bit patterns in one long (x/width high, y/height low).
    @Override
    public final Object invoke(Object obj) {
        i0.d_2 ds = (i0.d_2) obj;
        N.e0_2 appStateRef = this.series;
        // The gap between slots is ds.D(6) when there are exactly 7 slots and ds.D(2) for any
        // other count.
        float f = ds.D((float) (appStateRef.h() == 7 ? 6 : 2));
        int i = appStateRef.h();
        float canvasWidth = Float.intBitsToFloat((int) (ds.d() >> 32));
        float gapWidth = (float) (i - 1);
        // Slot width is the width left after the n-1 gaps, split evenly: width 300, 7 slots, gap 6
        // gives (300-36)/7 ≈ 37.7.
        float barW = (canvasWidth - (gapWidth * f)) / ((float) appStateRef.h());
        float canvasHeight = Float.intBitsToFloat((int) (ds.d() & 4294967295L));
        float f4 = ds.D((float) 2);
        // The bars get the height above a ds.D(2) strip at the bottom, and that strip holds the
        // baseline.
        float canvasH2 = canvasHeight - f4;
        float f5 = canvasHeight - f4;
        long surfaceAlt = AppColors.surfaceAlt();
        // The baseline starts at x 0 and y at the top of that strip, and spans the full width.
        long baselineY = ((long) Float.floatToRawIntBits(0.0f) << 32) | (Float.floatToRawIntBits(f5) & 4294967295L);
        float canvasWidth2 = Float.intBitsToFloat((int) (ds.d() >> 32));
        float baselineWidth = ds.D((float) 2);
        i0.d_2.y(ds, surfaceAlt, baselineY, (Float.floatToRawIntBits(baselineWidth) & 4294967295L) | ((long) Float.floatToRawIntBits(canvasWidth2) << 32), 120);
        int barCount = appStateRef.h();
        // Both arrays must hold at least series.h() entries, or indexing throws.
        for (int index = 0; index < barCount; ++index) {
            float xPos = (barW + f) * (float) index;
            // Heights scale linearly: value 5, maxValue 10, bar area 200 gives 100.
            float totalBarH  = (float) values[index] * canvasH2 / maxValue;
            float warningH   = (float) secondaryValues[index] * canvasH2 / maxValue;
            // Zero or negative heights draw nothing for that bar.
            if (totalBarH > 0.0f) {
                float primaryBarH = totalBarH;
                long primaryColor = AppColors.primary();
                // The top edge is the area height minus the bar height, so bars rise from the
                // baseline.
                float barYPos = canvasH2 - primaryBarH;
                long primaryYPos      = Float.floatToRawIntBits(barYPos) & 4294967295L;
                long primaryTopLeft   = primaryYPos | ((long) Float.floatToRawIntBits(xPos) << 32);
                long primaryH         = Float.floatToRawIntBits(primaryBarH);
                // The primary bar fills the slot's first 62%; the warning bar below starts at 66%
                // and is 34% wide, leaving a 4% gap inside the slot.
                float primaryBarWidth = 0.62f * barW;
                long primarySize      = ((long) Float.floatToRawIntBits(primaryBarWidth) << 32) | (primaryH & 4294967295L);
                i0.d_2.y(ds, primaryColor, primaryTopLeft, primarySize, 120);
            }
            if (warningH > 0.0f) {
                long warningColor   = AppColors.warning;
                float warningXPos   = xPos + (0.66f * barW);
                long warningYPos    = Float.floatToRawIntBits(canvasH2 - warningH) & 4294967295L;
                long warningTopLeft = warningYPos | ((long) Float.floatToRawIntBits(warningXPos) << 32);
                long warningH2      = Float.floatToRawIntBits(warningH);
                long warningW       = Float.floatToRawIntBits(0.34f * barW);
                i0.d_2.y(ds, warningColor, warningTopLeft, (warningW << 32) | (warningH2 & 4294967295L), 120);
            }
        }
        return Unit.INSTANCE;
    }
}
