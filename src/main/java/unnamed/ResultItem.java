package unnamed;

/**
 * One overlay's settings as the chart presenter loads and hands them to the chart: an
 * OverlayConfig under the name the loading side uses.
 */
public interface ResultItem extends OverlayConfig {
}
