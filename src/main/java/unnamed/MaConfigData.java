package unnamed;

/**
 * The moving-average overlay's settings, as the local store keeps them.
 */
public class MaConfigData {
}
