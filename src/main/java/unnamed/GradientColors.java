/*
 * Pairs gradient stop positions with their colors; both arrays are kept as passed, not copied.
 */
package unnamed;

public class GradientColors {
    public final int[] colors;
    public final float[] positions;

    public GradientColors(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }
}
