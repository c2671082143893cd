package unnamed;

/**
 * The settings of one overlay drawn on the main chart (MA, EMA, Bollinger bands, lagging span,
 * index price); each overlay kind has its own class.
 */
public interface OverlayConfig {
}
