package unnamed;

/**
 * The Bollinger-bands overlay's settings, as the local store keeps them.
 */
public class BollConfigData {
}
