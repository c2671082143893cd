/*
 * Fixes the results of computeSegmentValue, called as (zoom, q, x0, x1, u0, u1): end values near
 * the ends, -1 inside, linear growth outside, and zero zoom.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class PiecewiseMathTest {
  // Segment centred on x0 = 10 with half-width x1 = 2: ends at 8 and 12.

  @Test
  fun valuesNearTheEndsSnapToTheEndValuesAndInsideTheSegmentIsMinusOne() {
    // 8.4 and 11.6 lie 0.4 inside the ends, yet the end values 1.5 and 3.0 are expected, not -1.
    assertEquals(1.5, PiecewiseMath.computeSegmentValue(4f, 8.4f, 10f, 2f, 1.5, 3.0), 1e-9)
    assertEquals(3.0, PiecewiseMath.computeSegmentValue(4f, 11.6f, 10f, 2f, 1.5, 3.0), 1e-9)
    assertEquals(-1.0, PiecewiseMath.computeSegmentValue(4f, 10f, 10f, 2f, 1.5, 3.0), 1e-9)
    // Outside the segment, a zero end value on that side gives -1: q = 5 with u0 = 0, and q = 15
    // with u1 = 0.
    assertEquals(-1.0, PiecewiseMath.computeSegmentValue(4f, 5f, 10f, 2f, 0.0, 3.0), 1e-9)
    assertEquals(-1.0, PiecewiseMath.computeSegmentValue(4f, 15f, 10f, 2f, 1.5, 0.0), 1e-9)
  }

  @Test
  fun outsideTheSegmentValuesGrowLinearlyScaledByTheZoomWhichMustNotBeZero() {
    // Left: u0 + (q - 8) / zoom ; right: u1 + (q - 12) / zoom.
    assertEquals(1.5 - 0.75, PiecewiseMath.computeSegmentValue(4f, 5f, 10f, 2f, 1.5, 3.0), 1e-6)
    assertEquals(3.0 + 0.75, PiecewiseMath.computeSegmentValue(4f, 15f, 10f, 2f, 1.5, 3.0), 1e-6)
    // With zoom 0 the expected result is 0.0 rather than the result of dividing by it.
    assertEquals(0.0, PiecewiseMath.computeSegmentValue(0f, 15f, 10f, 2f, 1.5, 3.0), 1e-9)
  }
}
